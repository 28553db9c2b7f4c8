/*
 * Prepares the contact search results list as a vertical RecyclerView with a default item animator
 * and a thin divider, using the fragment_chat_search layout. friends starts as an empty list on
 * each setUpView.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView recyclerContacts;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    private List<FriendBean> friends;
    private boolean hasInit;

    @Override
    protected void setUpView(View view) {
        friends = new ArrayList<>();
        recyclerContacts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerContacts.setItemAnimator(new DefaultItemAnimator());
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 2.625 becomes a 2-pixel divider.
        recyclerContacts.addItemDecoration(new DeviderDecoration(getContext(), R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_search;
    }
}
