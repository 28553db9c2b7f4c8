/*
 * Shows the signed-in user's activity sign-ups in a list and lets a keyword narrow it. Five paths
 * lead into getSignups: first load, the search key, clearing the field, pull-to-refresh and the
 * base class refresh hook. getSignups always sends the current text of editSearch, so the field
 * alone holds the filter. Each response replaces the whole list in courses, which the adapter
 * shares, and then updates the empty view.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.SignupAdapter;
import com.cylelix.jiaenterfaces.community.bean.Course;
import com.cylelix.jiaenterfaces.community.bean.SignUpData;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名: the user's activity sign-ups, filtered by activity name. The request is not paged, so
 * the list only refreshes.
 */
public class MySignupActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerSignup)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Same list instance the adapter was given. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<Course> courses;
    private SignupAdapter adapter;

    public static void startMySignupActivity(Context context) {
        context.startActivity(new Intent(context, MySignupActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_signup;
    }

    @Override
    protected void initViews() {
        titleView.setTitleText(getString(R.string.text_my_signup));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DeviderDecoration(this, R.color.transparent,
                (int) getResources().getDimension(R.dimen.dimen_5dp)));
        // The list and adapter must exist before the first request, since the response handler
        // writes into courses and notifies adapter.
        courses = new ArrayList<>();
        adapter = new SignupAdapter(this, courses);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        // showProgress is called only here and on the search key, while both response handlers
        // always call dismissProgress.
        showProgress();
        getSignups();
    }

    @Override
    protected void setClickListener() {
        refreshLayout.setOnRefreshListener(this);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Empty text is refused with a toast, but TextUtils.isEmpty does not trim, so a
                // keyword of only spaces is still searched.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(editSearch.getText().toString())) {
                        showProgress();
                        getSignups();
                    } else {
                        ToastUtils.showShort(R.string.input_keyword);
                    }
                }
                // Returns true for every editor action, not only search, so the keyboard's default
                // handling never runs for this field.
                return true;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the keyword lists every sign-up again.
                if (TextUtils.isEmpty(editable)) {
                    // Runs whenever an edit leaves the field empty, including a programmatic
                    // clear; this reload shows no progress.
                    getSignups();
                }
            }
        });
    }

    /**
     * Keeps the current keyword, since getSignups reads it from the field.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getSignups();
    }

    @Override
    public void RefreshListData() {
        getSignups();
    }

    /**
     * The user id comes from SPUtils. The request runs on the io scheduler and the callbacks run
     * on the main thread, where the views are touched.
     */
    private void getSignups() {
        String keyword = editSearch.getText().toString();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getSignUpsData(APIConstance.API_COMMUNITY + "/course/activity/enroll/list",
                        SPUtils.share().getString("userId"), keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<SignUpData>() {
                    @Override
                    public void handleSuccess(SignUpData response) {
                        // finishRefresh and dismissProgress run on both outcomes so neither
                        // spinner is left running.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        // Clearing before adding makes each response replace the list; a null
                        // response or null list leaves it empty.
                        courses.clear();
                        if (response != null && response.getList() != null) {
                            courses.addAll(response.getList());
                        }
                        adapter.notifyDataSetChanged();
                        showDataError(tvEmpty, 1, courses);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        // courses is not cleared on failure, so showDataError receives the rows
                        // from the last successful load.
                        showDataError(tvEmpty, 2, courses);
                    }
                });
    }
}
