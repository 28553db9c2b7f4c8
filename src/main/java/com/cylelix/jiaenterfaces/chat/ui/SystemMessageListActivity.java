/*
 * Lists the system notices from one sender. initViews reads the sender id from the launch intent,
 * attaches a vertical list to a NoticeAdapter backed by msgs, and loads the history through
 * RongIM. Notices that arrive later for the same sender on the event bus are inserted at the top,
 * and RefreshListData repeats the full load. The adapter, the load and the event handler all share
 * the one msgs list, which is changed in place and never replaced.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.NoticeAdapter;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：系统通知消息列表
 */

public class SystemMessageListActivity extends BaseActivity {

    @BindView(R.id.recyclerNotice)
    RecyclerView recyclerNotice;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private NoticeAdapter adapter;
    /**
     * Passed to the adapter by reference, so each update changes this list in place and then
     * notifies the adapter.
     */
    private List<Message> msgs;
    /**
     * Null when the intent carries no "senderId" extra.
     */
    private String senderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_noticelist;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        senderId = getIntent().getStringExtra("senderId");
        recyclerNotice.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerNotice.setItemAnimator(new DefaultItemAnimator());
        msgs = new ArrayList<>();
        adapter = new NoticeAdapter(this,msgs);
        adapter.setSenderId(senderId);
        recyclerNotice.setAdapter(adapter);
        getData();
    }

    //获取数据
    private void getData() {
        showProgress();
        // Requests system-conversation history from this sender filtered to the
        // "JLPCircleBusinessMessage" object name, with -1 and Integer.MAX_VALUE as the start and
        // count arguments.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, senderId,"JLPCircleBusinessMessage" , -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>> () {
            @Override
            public void onSuccess(List<Message> messages) {
                dismissProgress();
                // A null or empty result leaves the current list untouched, so a refresh that
                // returns nothing keeps the earlier entries. The empty-view helper is still
                // called, with 1.
                if (messages != null && messages.size() != 0 ) {
                    msgs.clear();
                    msgs.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
                showDataError(tvNoData,1,msgs);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                dismissProgress();
                // On error the list keeps what it held, and the helper is called with 2 instead of
                // 1.
                showDataError(tvNoData,2,msgs);

            }
        });
    }

    @Override
    public void RefreshListData() {
        getData();
    }

    public static void startMessageList(Context context,String senderId){
        Intent intent = new Intent(context,SystemMessageListActivity.class);
        intent.putExtra("senderId",senderId);
        // Required because the caller's context may not be an Activity, and such a context can
        // only start an activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSystemNotice(BusEvent event){
        // Only type 34 events whose message equals this screen's senderId are used. The new
        // message is added at the top of the list, matching the newest-first history.
        if (event.getType() == BusEvent.EventType.TYPE_SYSTEM_NOTICE &&
                event.getMessage().equals(senderId)){
            Message msg = (Message) event.getObj();
            if (msg != null){
                msgs.add(0, msg);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
