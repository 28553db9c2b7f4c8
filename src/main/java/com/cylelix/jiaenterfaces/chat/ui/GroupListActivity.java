/*
 * Lists the user's group conversations so shared content, either a file Uri or else text, can be
 * handed to the list adapter. Callers launch it through startActivity, which puts the Uri and text
 * in the intent. initViews reads them back, builds the list and loads the conversations. A
 * refresh-group event on the bus reloads the list. Registration with the default EventBus happens
 * in initViews and is undone in onDestroy.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.GroupListAdapter;
import com.cylelix.jiaenterfaces.chat.entity.User;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActivity
    extends BaseActivity {
    @BindView(R.id.group_search_rl)
    RelativeLayout group_search_rl;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.tv_no_result)
    TextView tv_no_result;
    @BindView(R.id.group_search_rcv)
    RecyclerView group_search_rcv;

    private RecyclerView mRecycler;
    private GroupListAdapter mAdapter;
    private List<Group> mList = new ArrayList<>();
    private List<User> searchList = new ArrayList<>();
    private String shareText;

    /**
     * The Uri goes into the intent data and the text into EXTRA_TEXT, the two places initViews
     * reads from. Either value may be null. The bundle passed is empty, so it adds no launch
     * options.
     */
    public static void startActivity(Context context, Uri fileUri, String shareText) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.setData(fileUri);
        intent.putExtra(Intent.EXTRA_TEXT, shareText); // 将要分享的文本内容添加到Intent中
        context.startActivity(intent, bundle);
    }

    private Uri fileUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initViews() {
        // The check is needed because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 使用getData()方法获取Uri
        fileUri = getIntent().getData();
        shareText = getIntent().getStringExtra(Intent.EXTRA_TEXT); // 从Intent中获取要分享的文本内容
        mRecycler = (RecyclerView) findViewById(R.id.recyclerGroupList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mAdapter = new GroupListAdapter(this);

        // 如果Uri不为null，则设置给Adapter
        if (fileUri != null) {
            //传进来一个文件
            mAdapter.setFileUri(fileUri);
        } else {
            //不是一个文件，有可能就是一个链接或者是别的文本内容
            if (!TextUtils.isEmpty(shareText)){
                // Text is used only when there is no Uri, so a Uri always wins. For example, a Uri
                // plus the text "hi" passes only the Uri. Null or empty text with no Uri leaves
                // the adapter with no share content.
                mAdapter.setShareText(shareText);
            }
        }
        // The adapter is attached before getGroupList so the data and the notify apply to the
        // adapter the list shows.
        mRecycler.setAdapter(mAdapter);
        getGroupList();
    }

    @Override
    protected void setClickListener() {

    }

    private void getGroupList() {
        // Each call reads the group conversations from the Rong IM client, replaces the adapter's
        // data, and then redraws the whole list.
        mAdapter.setConversations(RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Events arrive on the main thread, so the adapter can be touched directly. Events of any
     * other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshGroup(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_GROUP_DETAIL){
            getGroupList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The activity unregisters before super.onDestroy so no event reaches it once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
