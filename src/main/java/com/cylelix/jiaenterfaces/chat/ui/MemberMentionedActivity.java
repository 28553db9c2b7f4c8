package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the group member to @-mention: the members come from the app's group members provider, and
 * the chosen one completes the "@" typed in the conversation's input box.
 */
public class MemberMentionedActivity extends Activity {
    private final List<UserInfo> members = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongMentionManager.getInstance().mentionMember(members.get(position));
                finish();
            }
        });
        RongIM.IGroupMembersProvider provider = RongIM.getInstance().getGroupMembersProvider();
        if (provider != null) {
            provider.getGroupMembers(getIntent().getStringExtra("targetId"), new RongIM.IGroupMemberCallback() {
                @Override
                public void onGetGroupMembersResult(final List<UserInfo> result) {
                    if (result == null) return;
                    // The provider may answer on a thread of its own: the list changes on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            members.addAll(result);
                            for (UserInfo member : result) {
                                adapter.add(member.getName());
                            }
                        }
                    });
                }
            });
        }
    }
}
