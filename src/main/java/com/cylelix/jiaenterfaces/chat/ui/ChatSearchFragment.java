/*
 * Searches every private and group conversation for a keyword and lists all matching text
 * messages. setKey stores the keyword and searches right away if the fragment is resumed;
 * otherwise onResume starts the search. getResult first asks RongIMClient which conversations
 * match, then issues one searchMessages call per conversation, and each call adds its hits to the
 * messages list shared with the adapter. The list and the no-result view refresh only after the
 * last of those calls has reported back.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.adapter.ChatHistoryConversationAdapter;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchFragment extends BaseFragment{
    @BindView(R.id.rcv)
    RecyclerView recyclerMsgs;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    private ChatHistoryConversationAdapter adapter;
    private List<Message> messages;
    private String keyWord;
    private boolean hasInit;

    /**
     * Creates the messages list once and hands it to the adapter; later searches only mutate it.
     */
    @Override
    protected void setUpView(View rootView) {
        messages = new ArrayList<>();
        adapter = new ChatHistoryConversationAdapter(getContext(), messages);
        recyclerMsgs.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerMsgs.setItemAnimator(new DefaultItemAnimator());
        recyclerMsgs.addItemDecoration(new DeviderDecoration(getContext(), R.color.gray_EEE
                , ((int) getResources().getDimension(R.dimen.dimen_1dp))));
        recyclerMsgs.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs the search on resume whenever a keyword is set, which covers setKey calls made
        // while the fragment was not resumed.
        if (!hasInit && !TextUtils.isEmpty(keyWord)) {
            getResult();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_search;
    }

    public void setKey(String key) {
        this.keyWord = key;
        // Searching only while resumed keeps the callbacks from touching views before the fragment
        // is showing.
        if (isResumed()) {
            getResult();
        }
    }

    private void getResult() {
        showProgressDialog();
        // Restricted to private and group conversations and to the single message object name in
        // the array.
        RongIMClient.getInstance().searchConversations(keyWord, new Conversation.ConversationType[]{
                        Conversation.ConversationType.PRIVATE,
                        Conversation.ConversationType.GROUP},
                new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> list) {
                        // The progress dialog closes here, before the per-conversation searches
                        // have finished.
                        closeProgressDialog();
                        // Cleared before the sub-searches start, so results from an earlier
                        // keyword never mix with the new ones.
                        messages.clear();
                        if (list != null && list.size() > 0) {
                            int size = list.size();
                            // A one-element array lets the anonymous callbacks decrement a shared
                            // counter. With 3 conversations it goes 3→2→1→0, and only the third
                            // callback to arrive, whether a success or an error, refreshes the
                            // view.
                            final int[] remaining = {size};
                            for (int i = 0; i < size; i++) {
                                Conversation conversation = list.get(i).getConversation();
                                RongIMClient.getInstance().searchMessages(conversation.getConversationType(), conversation.getTargetId()
                                        , keyWord, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                                            @Override
                                            public void onSuccess(List<Message> list) {
                                                // A null page adds nothing, but the countdown still
                                                // runs.
                                                if (list != null) {
                                                    messages.addAll(list);
                                                }
                                                // The refresh and the empty-state check run only
                                                // once all conversations have answered.
                                                if (--remaining[0] == 0) {
                                                    adapter.notifyDataSetChanged();
                                                    showDataError(tvNoResult,1,messages,null);
                                                }
                                            }

                                            // A failed search for one conversation adds nothing but
                                            // still counts toward the refresh.
                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                if (--remaining[0] == 0) {
                                                    adapter.notifyDataSetChanged();
                                                    showDataError(tvNoResult,1,messages,null);
                                                }
                                            }
                                        });
                            }
                        } else {
                            // No conversation matched: the list is already empty, so refreshing
                            // shows the empty state.
                            adapter.notifyDataSetChanged();
                            showDataError(tvNoResult,1,messages,null);
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On this failure the list is left as it was, and showDataError is called
                        // with 2 instead of the 1 used after a success.
                        closeProgressDialog();
                        showDataError(tvNoResult,2,messages,null);
                    }
                });
    }
}
