/*
 * Builds a five-tab feed screen in which each tab shows a FaceDynamicFragment, created with an
 * index string from "0" to "4", inside a ViewPager tied to a TabLayout. Each tab gets a custom
 * view that shows larger text and an indicator while selected. The publish button looks up the
 * stored family's isOpen value and, depending on it, shows an open-hint bottom sheet, opens
 * SelectFaceActivity or shows a toast. A floating sign-in entry sits a quarter of the screen
 * height above the bottom, and its close icon asks for confirmation before hiding it. Network
 * changes are passed to the five pages only once onResume has set shouldLoadData.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.face.ui.fragment.FaceDynamicFragment;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.EarnIntegrationActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FaceFragment extends BaseFragment {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.imgPublish)
    ImageView imgPublish;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.face_dynamic_vp)
    ViewPager face_dynamic_vp;

    /**
     * fragmentList and titleList run in parallel, so index i of each is the page and the label at
     * position i; setUpView appends to both and never clears them.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private CustomVPAdapter vpAdapter;
    /**
     * Direct references to the five pages let setNetworkChanged reach them without going through
     * the adapter; they are null until setUpView has run.
     */
    private FaceDynamicFragment face1, face2, face3, face4, face5;
    /**
     * Set to false in setUpView and to true in onResume, so network events that arrive between the
     * two are not passed to the pages.
     */
    private boolean shouldLoadData;
    /**
     * Request code given to OpenFaceActivity when it is started from the bottom sheet.
     */
    private static final int REQUEST_OPEN_FACE = 34;
    private View menu, openFace;
    /**
     * Despite its name, this holds the BottomSheetDialog itself; showBottomDialog builds it on
     * first use and reuses it afterwards.
     */
    private BottomSheetDialog bottomSheetBehavior;
    @BindView(R.id.close_float_iv)
    ImageView close_float_iv;
    @BindView(R.id.float_root_ll)
    LinearLayout float_root_ll;
    @Override
    protected int getLayout() {
        return R.layout.fragment_face;
    }

    /**
     * A publish tap does not open an editor directly; getFamilyFace first checks whether the
     * family has faces opened.
     */
    @OnClick(R.id.imgPublish)
    void onPublishClick() {
        getFamilyFace();
    }

    @Override
    protected void setUpView(View view) {
        // Resets the gate so network events are ignored until the fragment resumes.
        shouldLoadData = false;
        titleList.add(getString(R.string.text_familiar));
        titleList.add("串门");
        titleList.add("左邻");
        titleList.add("右舍");
        titleList.add("逛店");
        // throttleFirst lets the first click through and drops the rest for 2 seconds; for
        // example, taps at 0 s, 0.5 s and 2.5 s open the search screen twice, at 0 s and at 2.5 s.
        RxView.clicks(tvSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                FaceSearchActivity.openFaceSearchActivity(getContext(), FaceSearchActivity.SEARCH_FACE);
            }
        });

        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        // The strings "0" to "4" follow the order of titleList, so page i is created with index i.
        fragmentList.add(face1 = FaceDynamicFragment.newInstance("0"));
        fragmentList.add(face2 = FaceDynamicFragment.newInstance("1"));
        fragmentList.add(face3 = FaceDynamicFragment.newInstance("2"));
        fragmentList.add(face4 = FaceDynamicFragment.newInstance("3"));
        fragmentList.add(face5 = FaceDynamicFragment.newInstance("4"));
        vpAdapter = new CustomVPAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        face_dynamic_vp.setAdapter(vpAdapter);
        //设置viewpager可以缓存几个fragment
        face_dynamic_vp.setOffscreenPageLimit(titleList.size());
        //绑定
        tabLayout.setupWithViewPager(face_dynamic_vp);
        // Custom views are set after setupWithViewPager because that call recreates the tabs and
        // would drop views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // 给每一个Tab设置View
            View view2 = View.inflate(mActivity, R.layout.text_tab, null);
            TextView textView = view2.findViewById(R.id.tv);
            View indicator = view2.findViewById(R.id.indicator);

            indicator.setVisibility(View.VISIBLE);
            //设置文字
            textView.setText(titleList.get(i));
            // 第一个tab默认显示为选中样式
            if (i == 0) {
                textView.setTextSize(18);
                indicator.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            } else {
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                indicator.setVisibility(View.GONE);
            }
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(view2);
        }

        // 添加tab选中监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Mirrors the initial styling: a selected tab gets 18 sp text and a visible indicator,
            // an unselected one gets 16 sp text and a gone indicator, and the colour is white in
            // both cases.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv);
                    View indicator = view.findViewById(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {

                    TextView textView = view.findViewById(R.id.tv);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    textView.setTextSize(16);
                    View indicator = view.findViewById(R.id.indicator);
                    indicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When the stored first-login flag equals 1, the recommend screen opens one second later
        // through a Handler on the current thread's looper.
        if (SPUtils.share().getInt("user_is_first_login") == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecommendFaceActivity.open(mActivity);
                }
            }, 1000);
        }
        // The cast requires that float_root_ll sits in a RelativeLayout; a 2000 px screen gives a
        // bottom margin of 2000 / 4 = 500 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) float_root_ll.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, Uiutils.getScreenHeight(mActivity) / 4);
        float_root_ll.setLayoutParams(layoutParams);
        close_float_iv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCheckBox();
            }
        });
        to_sign_iv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                EarnIntegrationActivity.openActivity(mActivity);

            }
        });
    }

    @BindView(R.id.to_sign_iv)
    ImageView to_sign_iv;

    /**
     * Builds a new dialog on every call, and only the confirm button gets a listener here;
     * confirming dismisses the dialog and sets the whole floating entry to GONE.
     */
    private void showCheckBox() {
        CheckDialog checkBox = new CheckDialog(mActivity, true);
        checkBox.setMessageText("是否关闭签到领福利入口", "关闭后可在“我的--赚积分中找到”", "确认关闭", "我再想想");
        checkBox.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkBox.dismiss();
                float_root_ll.setVisibility(View.GONE);
            }
        });
        if (!checkBox.isShowing()) {
            checkBox.show();
        }
    }

    public static FaceFragment newInstance() {
        return new FaceFragment();
    }

    /**
     * Opens the gate that setUpView closed, so later network changes reach the pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        shouldLoadData = true;
    }

    /**
     * Shows a progress dialog and requests family info for the stored familyId on the io
     * scheduler, with results delivered on the main thread; success and failure both close the
     * progress dialog.
     */
    private void getFamilyFace() {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyInfo(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean familyBean) {
                        closeProgressDialog();
                        // Per the comment below, 0 leads to the open hint, 1 opens selection and 2
                        // shows a toast telling the user to contact the owner; any other value
                        // does nothing after the progress dialog closes.
                        int openFace = familyBean.getIsOpen();
                        // 0未开通 1已开通 2非管理员开通
                        if (openFace == 0) {
                            showBottomDialog();

                        } else if (openFace == 1) {
                            SelectFaceActivity.open(mActivity, "0", "1",
                                    null, false);
                        } else if (openFace == 2) {
                            ToastUtils.showShort(R.string.text_contact_owner_open_face);

                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int code) {
                        super.handleFailed(errorMsg, code);
                        closeProgressDialog();
                    }
                });
    }

    /**
     * The sheet is inflated and configured only on the first call; later calls just show it again
     * if it is not already showing.
     */
    private void showBottomDialog() {
        if (bottomSheetBehavior == null) {
            openFace = getLayoutInflater().inflate(R.layout.layout_open_face_hint, null);
            TextView tvOpenFace = (TextView) openFace.findViewById(R.id.tvOpenFace);
            tvOpenFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is dismissed before OpenFaceActivity starts, which receives
                    // REQUEST_OPEN_FACE and the stored familyId.
                    bottomSheetBehavior.dismiss();
                    OpenFaceActivity.startOpenFaceActivity(mActivity, REQUEST_OPEN_FACE,
                            SPUtils.share().getString("familyId"), null);
                }
            });
            bottomSheetBehavior = new BottomSheetDialog(getContext());
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setContentView(openFace);

            // design_bottom_sheet is the Material container that wraps the content; it exists once
            // setContentView has run, and making it transparent lets the layout's own background
            // show.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    /**
     * Whenever the fragment is reported as not visible, the shared GSYVideoManager playback is
     * paused.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!menuVisible) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Passes the state to all five pages, but only after onResume has set shouldLoadData.
     */
    @Override
    public void setNetworkChanged(boolean isAvailable) {
        super.setNetworkChanged(isAvailable);
        if (shouldLoadData) {
            face1.setNetworkChanged(isAvailable);
            face2.setNetworkChanged(isAvailable);
            face3.setNetworkChanged(isAvailable);
            face4.setNetworkChanged(isAvailable);
            face5.setNetworkChanged(isAvailable);

        }
    }
}
