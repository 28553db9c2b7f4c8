/*
 * Base for the app's fragments. onCreateView inflates getLayout once and returns the cached
 * rootView on later calls, and onViewCreated binds views. onActivityCreated then sets mActivity,
 * builds the loading dialog and retry text, and calls setUpView and setClickListener. EventBus
 * registration happens in onCreate only when isBindEvent is already true, and onDestroy undoes it.
 * The dialog helpers do nothing before onActivityCreated, and showDataError uses mActivity for
 * sizing, so it belongs after that callback.
 */
package com.cylelix.jiaenterfaces.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Kept across view destruction, so onCreateView can return the same view tree.
     */
    protected View rootView;//缓存Fragment的View
    protected LoadingDialog dialog;
    protected Activity mActivity;
    /**
     * Must be true before onCreate runs, for example through a subclass field initializer, or no
     * EventBus registration happens.
     */
    protected boolean isBindEvent;
    private Unbinder unbinder;

    protected abstract void setUpView(View rootView);

    protected abstract int getLayout();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public SpannableString failedString;

    /**
     * Needs mActivity, so it is called only from onActivityCreated; both spans cover the four
     * characters after the comma.
     */
    private void initFailedText() {
        String failedStr = "加载失败，重新加载";
        failedString = new SpannableString(failedStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.blue_1478F6));
        failedString.setSpan(colorSpan, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Without a connection a tap only shows a toast; otherwise the dialog appears and
                // RefreshListData reloads.
                if (!Utils.getNetConnected(mActivity)) {
                    ToastUtils.showShort(R.string.rc_notice_network_unavailable);
                    return;
                }
                showProgressDialog();
                RefreshListData();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去除点击后的下划线
            }
        };
        failedString.setSpan(clickableSpan, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //添加点击事件
    }

    /**
     * Called by the retry span; empty here, for subclasses to override.
     */
    public void RefreshListData() {

    }

    /**
     * 初始化监听器
     */
    protected void setClickListener() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding here and unbinding in onDestroyView ties the bindings to each view lifecycle,
        // even when rootView is reused.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the dialog and retry text, both of which need the activity.
        mActivity = getActivity();
        dialog = new LoadingDialog(mActivity);
        initFailedText();
        // rootView already exists here, since onCreateView runs before this callback.
        setUpView(rootView);
        setClickListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so a cached rootView is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        }

        rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }

    /**
     * Does nothing until onActivityCreated has set mActivity; otherwise it posts to the UI thread
     * and shows the dialog only if it is not already showing.
     */
    public void showProgressDialog() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Same guards as showProgressDialog.
     */
    public void closeProgressDialog() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions dispatch the grant or denial to this fragment's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks isRegistered rather than isBindEvent, so any registration of this fragment is
        // removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setNetworkChanged(boolean isNetworkConnected) {
        if (isResumed()) {
            return;
        }
    }

    //处理列表加载数据失败场景
    public void showDataError(TextView tv, int pageIndex, List dataList, View listView) {
        // listView may be null; dataList must be non-null on the first page, where its size is
        // read, while later pages always show the clickable retry text.
        if (tv == null) {
            return;
        }
        if (pageIndex == 1) {
            if (dataList.size() == 0) { //空数据 适用于刷新状态
                tv.setVisibility(View.VISIBLE);
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                tv.setText("啊哦，空空如也~");
                tv.setTextColor(getResources().getColor(R.color.black_666));
                tv.setCompoundDrawablePadding(Uiutils.dip2px(mActivity, 40));
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data),
                        null, null);
            } else {
                tv.setVisibility(View.GONE);
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            tv.setVisibility(View.VISIBLE);
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
            tv.setCompoundDrawablePadding(Uiutils.dip2px(mActivity, 40));
            // LinkMovementMethod lets the ClickableSpan in failedString receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(failedString);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed),
                    null, null);
        }
    }
}
