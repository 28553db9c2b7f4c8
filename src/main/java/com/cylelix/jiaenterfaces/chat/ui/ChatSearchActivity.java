/*
 * Lets the user search the messages of one conversation. openChatSearchActivity packs a target id,
 * a numeric conversation type and a UserInfo into the intent, and initViews reads them back, maps
 * the number to a ConversationType and configures a ChatHistoryAdapter over the messages list.
 * setClickListener wires the keyboard's search action to RongIMClient.searchMessages. Each result
 * replaces the list contents in place, so the adapter, which holds that same list, only needs
 * notifyDataSetChanged to show it.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.ChatHistoryAdapter;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索一个会话的内容
 */
public class ChatSearchActivity extends BaseActivity {
    @BindView(R.id.editSearchKey)
    EditText editSearchContent;
    @BindView(R.id.tvChatHistoryName)
    TextView tvChatHistoryName;
    @BindView(R.id.recyclerSearchContent)
    RecyclerView recyclerViewHistory;
    /**
     * Conversation target id, passed both to the adapter and to every searchMessages call.
     */
    private String targetId;
    private Conversation.ConversationType conversationType;
    private UserInfo userInfo;
    /**
     * Raw type number from the intent, 0 when the extra is absent, compared against each
     * ConversationType's getValue().
     */
    private int typeId;
    private ChatHistoryAdapter chatHistoryAdapter;
    /**
     * The adapter receives this exact list instance, and it is never reassigned after initViews,
     * so clearing and refilling it is how new results reach the adapter.
     */
    private List<Object> messages;

    @OnClick(R.id.imgClearKey)
    void onClearKey() {
        // Only empties the input; the results already shown stay until the next search.
        editSearchContent.setText("");
    }

    @OnClick(R.id.tvCancle)
    void onCancleClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_search;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Extra keys here must match the ones written in openChatSearchActivity.
        targetId = intent.getStringExtra("targetId");
        typeId = intent.getIntExtra("conversationType", 0);
        userInfo = intent.getParcelableExtra("userInfo");
        messages = new ArrayList<>();
        chatHistoryAdapter = new ChatHistoryAdapter(this, messages);
        chatHistoryAdapter.setSystemMsg(true);
        // For a private chat the UserInfo also becomes the adapter's target user, and the header
        // is set only when a UserInfo was passed; with the name N it reads N的聊天记录. A number
        // matching none of the four branches leaves conversationType null.
        if (typeId == Conversation.ConversationType.PRIVATE.getValue()) {
            chatHistoryAdapter.setTargetUser(userInfo);
            conversationType = Conversation.ConversationType.PRIVATE;
            if (userInfo != null) {
                tvChatHistoryName.setText(userInfo.getName() + "的聊天记录");
            }

        } else if (typeId == Conversation.ConversationType.GROUP.getValue()) {
            conversationType = Conversation.ConversationType.GROUP;
            tvChatHistoryName.setText(userInfo.getName() + "的组聊天记录");
        } else if (typeId == Conversation.ConversationType.SYSTEM.getValue()) {
            conversationType = Conversation.ConversationType.SYSTEM;
        } else if (typeId == Conversation.ConversationType.CHATROOM.getValue()) {
            conversationType = Conversation.ConversationType.CHATROOM;
        }
        // The adapter gets the same type and id that the search uses.
        chatHistoryAdapter.setConversationType(conversationType);
        chatHistoryAdapter.setTargetID(targetId);
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewHistory.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHistory.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE
                , ((int) getResources().getDimension(R.dimen.dimen_1dp))));
        recyclerViewHistory.setAdapter(chatHistoryAdapter);
    }

    @Override
    protected void setClickListener() {
        editSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; other editor actions fall through to
                // the return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes a whitespace-only query count as empty, which shows the
                    // input_content toast instead of searching.
                    final String key = editSearchContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        showProgress();
                        // Searches only the conversation given by conversationType and targetId;
                        // the two zero arguments are passed through as they are.
                        RongIMClient.getInstance().searchMessages(conversationType,
                                targetId, key, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                                    @Override
                                    public void onSuccess(List<Message> list) {
                                        dismissProgress();
                                        // The key is set before notifyDataSetChanged so the rows
                                        // rebound by that refresh see the new key.
                                        chatHistoryAdapter.setKey(key);
                                        // Clear plus addAll swaps the results while keeping the
                                        // list reference the adapter holds.
                                        messages.clear();
                                        messages.addAll(list);
                                        chatHistoryAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        // On error the previous results are cleared and the error
                                        // is shown.
                                        dismissProgress();
                                        messages.clear();
                                        chatHistoryAdapter.notifyDataSetChanged();
                                        ToastUtils.showShort(R.string.rc_notice_load_data_fail);
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.input_content);
                    }
                }
                // Returning true consumes every editor action, including those that are not a
                // search.
                return true;
            }
        });
    }

    /**
     * Starts the search screen; userInfo is required for group chats because initViews reads its
     * name in that branch.
     */
    public static void openChatSearchActivity(Context context, String targetId
            , int conversationType, UserInfo userInfo) {
        Intent intent = new Intent(context, ChatSearchActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }
}
