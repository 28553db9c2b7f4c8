/*
 * Searches for a user by phone number. Pressing the keyboard's search action checks the text with
 * Utils.isPhoneNo, and a valid number is sent to ChatAPI.searchFriend. The FriendBean returned is
 * put into a list and handed to the FriendSearchFragment found in the layout, and a failed request
 * hands that fragment null instead.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseActivity {
    @BindView(R.id.editSearch)
    EditText editSearch;

    /**
     * Reused for every search and cleared first, so it holds at most one entry.
     */
    private List<FriendBean> friends;

    /**
     * The number read when search was pressed; getSearchResult sends this value.
     */
    private String phoneNo;
    private FriendSearchFragment fragment;

    @OnClick(R.id.imgClear)
    void onClearClick() {
        editSearch.setText("");
    }


    @Override
    protected void initViews() {
        friends = new ArrayList<>();
        // Looked up by id in the layout; bindDatas is called on it after each search.
        fragment = (FriendSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected void setClickListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a lookup, but true is returned for every action,
                // so none falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    phoneNo = editSearch.getText().toString();

                    // Empty or invalid numbers show a toast and send nothing.
                    if (TextUtils.isEmpty(phoneNo) || !Utils.isPhoneNo(phoneNo)) {
                        ToastUtils.showShort(R.string.phone_no_incorrect);
                    } else {
                        getSearchResult();
                    }
                }
                return true;
            }
        });
    }

    private void getSearchResult() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class).searchFriend(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean friendBean) {
                        dismissProgress();
                        // Clearing first drops the previous result; a null body leaves the list
                        // empty, so the fragment gets an empty list rather than null.
                        friends.clear();
                        if (friendBean != null) {
                            friends.add(friendBean);
                        }
                        fragment.bindDatas(friends);
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                        // Failure passes null, unlike the empty list that a successful but empty
                        // result produces.
                        fragment.bindDatas(null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_search_single;
    }

    public static void startOpenFriendSearch(Context context) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }
}
