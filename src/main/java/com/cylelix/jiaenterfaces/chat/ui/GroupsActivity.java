/*
 * Hosts a GroupListFragment built from the intent's extras. When that fragment confirms a
 * selection over EventBus, the activity returns the chosen groups to the caller and closes.
 * startGroupsActivity writes the extras that initViews reads back.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsActivity extends BaseActivity {


    private int type;
    private int mode;
    private ArrayList<GroupData.SimpleGroupBean> selects;
    private GroupListFragment groupListFragment;
    private boolean sendFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groups;
    }

    @Override
    protected void initViews() {
       Intent intent = getIntent();
       // The defaults are the normal group list, mode 0, no preselection and no file sending.
       type = intent.getIntExtra("type", GroupListFragment.TYPE_NORMAL_GROUP);
       mode = intent.getIntExtra("mode", 0);
       selects= intent.getParcelableArrayListExtra("selects");
        sendFile = intent.getBooleanExtra("sendFile",false);
       FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
       // showFilter is false here, so the fragment lists every loaded group and keeps its title
       // bar.
       groupListFragment = GroupListFragment.newInstance(type,false,mode,selects);
       // Set before the fragment is added; the fragment hands the flag to its adapter on resume.
       if(sendFile){
           groupListFragment.setSendFile(true);
       }
       ft.add(R.id.linearContainer, groupListFragment).commit();
    }

    @Override
    protected void setClickListener() {

    }


    public static void startGroupsActivity(Context context, int type, int mode, ArrayList<GroupData.SimpleGroupBean> selects,boolean sendFile) {
        Intent intent = new Intent(context, GroupsActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("mode",mode);
        intent.putParcelableArrayListExtra("selects",selects);
        intent.putExtra("sendFile",sendFile);
        // From an Activity, the group type doubles as the request code, so the caller can tell
        // which list answered; for example, TYPE_HOME_GROUP starts with request code 3. Other
        // contexts start the activity without expecting a result.
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent,type);
        }else{
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event){
        // 26: selected groups confirmed
        if(event.getType()==BusEvent.EventType.TYPE_SELECT_GROUP){
            ArrayList<GroupData.SimpleGroupBean> checkedGroups = (ArrayList<GroupData.SimpleGroupBean>) event.getObj();
            Intent intent = new Intent();
            // The result goes under "selects", the same key the caller passes in, so it can be
            // handed back as the next preselection.
            intent.putParcelableArrayListExtra("selects", checkedGroups);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
