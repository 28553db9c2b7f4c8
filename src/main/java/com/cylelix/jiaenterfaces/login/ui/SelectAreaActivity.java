/*
 * Shows area codes in an indexed, searchable list and returns the one the user taps to the calling
 * activity. initViews hands the adapter the shared beans list and installs the search listener
 * once the adapter's index callback fires. getPhoneCode then loads codes from the login service in
 * a language picked from the app setting and refills beans in place. onSearchCallBack swaps
 * between the list and the no-result text for a given result list, and an empty query restores the
 * full list. Callers start the screen with open and read the chosen AreaCodeBean under the
 * RESULT_DATA key.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.adapter.SelectAreaAdapter;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.utils.multilanguage.MultiLanguageUtil;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class SelectAreaActivity extends BaseActivity implements SelectAreaAdapter.SelectAreaListener {

    
    @BindView(R.id.select_area_idl)
    IndexableLayout select_area_idl;

    /**
     * open takes its own request-code argument, which shadows this constant, so callers must pass
     * it in themselves.
     */
    public final static int REQUEST_CODE = 1;

    /**
     * Extra key under which onContentClick returns the chosen bean; callers must read the result
     * with this same key.
     */
    public static String RESULT_DATA = "SelectAreaBean";

    private SelectAreaAdapter adapter;

    /**
     * The same list instance is given to the adapter and refilled in place by getPhoneCode, so it
     * must never be replaced by a new list.
     */
    private List<AreaCodeBean> beans = new ArrayList<>();

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.tv_no_result)
    TextView tv_no_result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_area;
    }


    public static void open(Activity activity, int REQUEST_CODE) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initViews() {

        select_area_idl.setCompareMode(0);
        select_area_idl.setOverlayStyle_MaterialDesign(Color.parseColor("#282828"));
        adapter = new SelectAreaAdapter(this, beans, this);
        select_area_idl.setLayoutManager(new LinearLayoutManager(this));
        select_area_idl.setAdapter(adapter);
        adapter.setDatas(beans);
        // The search listener is set inside the callback, so search text typed before indexing
        // finishes is not handled.
        adapter.setDatas(beans, new IndexableAdapter.IndexCallback<AreaCodeBean>() {

            @Override
            public void onFinished(List<EntityWrapper<AreaCodeBean>> datas) {
               searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                   @Override
                   public boolean onQueryTextChange(String text) {
                       // An empty query brings back the full list and hides the no-result text,
                       // undoing whatever the last filter showed.
                       if (TextUtils.isEmpty(text)) {
                           adapter.setDatas(beans);
                           select_area_idl.setVisibility(View.VISIBLE);
                           tv_no_result.setVisibility(View.GONE);
                       } else {
                           // The query is lower-cased before filtering, so the adapter's filter
                           // sees "CN" and "cn" the same way.
                           adapter.getFilter().filter(text.toLowerCase());
                       }
                       // Returning false leaves the SearchView's default handling in place.
                       return false;
                   }

                   @Override
                   public boolean onQueryTextSubmit(String s) {
                       return false;
                   }
               });
            }
        });


        getPhoneCode();


    }

    @Override
    protected void setClickListener() {

    }

    private void getPhoneCode() {
        showProgress();
        String languageType = MultiLanguageUtil.getInstance()
                .getStringLanguageType(this);
        // Any setting other than "en" is sent as "cn", so the service only ever receives one of
        // those two values.
        languageType = languageType.equals("en")?"en":"cn";
        LoginModel.getLoginService().getPhoneCode(languageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<AreaCodeBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<AreaCodeBean> response) {
                        dismissProgress();
                        // A null response leaves the current list as it is rather than clearing
                        // it.
                        if (null != response) {
                            beans.clear();
                            beans.addAll(response);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onContentClick(AreaCodeBean bean) {
        Intent intent = new Intent();
        // putExtra only compiles for Serializable or Parcelable values, so AreaCodeBean is one of
        // those; the caller receives it with RESULT_OK.
        intent.putExtra(RESULT_DATA, bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearchCallBack(List<AreaCodeBean> result) {
        adapter.setDatas(result);
        // A null or empty result hides the list and shows the no-result text in its place.
        if (result != null && result.size() > 0) {
            select_area_idl.setVisibility(View.VISIBLE);
            tv_no_result.setVisibility(View.GONE);
        } else {
            select_area_idl.setVisibility(View.GONE);
            tv_no_result.setVisibility(View.VISIBLE);
        }

    }
}
