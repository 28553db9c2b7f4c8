/*
 * Adds toolbar icons and a floating check-in entry on top of the RongIM conversation list. One
 * click listener serves the toolbar icons, the floating close button, the check-in icon and the
 * items of an add menu shown as a drop-down popup under the add icon. The popup is built on the
 * first tap and reused after that. Create-group goes through the contact picker, and its result
 * opens group creation in onActivityResult.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.EarnIntegrationActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.ArrayList;

/**
 *  融云聊聊列表界面
 */
public class JiaConversationListFragment extends ConversationListFragment {

    /**
     * Floating check-in entry; it is lifted a quarter of the screen height above the bottom, and
     * hidden after the user confirms the close dialog.
     */
    private LinearLayout float_root_ll;
    private ImageView imgContact;
    /**
     * Request codes for the contact picker; only REQUEST_CREATE_GROUP results are acted on in
     * onActivityResult.
     */
    private final  static int REQUEST_VIEW_CONTACT=1;
    private final  static int REQUEST_CREATE_GROUP=0;
    private ImageView imgAdd;
    private ImageView imgSearch;
    private ImageView close_float_iv;
    private ImageView to_sign_iv;
    private TextView tvScan;
    private TextView tvAddFriend;
    private TextView tvCreateGroup;
    /**
     * Built on the first add tap; the three menu TextViews are assigned only then, and the menu
     * branches of the click listener dismiss it.
     */
    private PopupWindow popupWindow ;
    /**
     * Horizontal offset for the popup, computed once from the measured widths of the popup and the
     * icon.
     */
    private int offX;
    /**
     * Read only in onCreateView, so setGiftEntryVisibility must be called before the view is
     * created to take effect; while it is false, the check-in icon is neither made visible nor
     * given a listener.
     */
    private boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids below are looked up in the view returned by the base class, so its layout must
        // contain them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        imgContact = findViewById(view,R.id.imgContact);
        imgAdd = findViewById(view,R.id.imgAdd);
        imgSearch =findViewById(view,R.id.imgSearch);
        close_float_iv =findViewById(view,R.id.close_float_iv);
        to_sign_iv = findViewById(view,R.id.to_sign_iv);
        float_root_ll = findViewById(view,R.id.float_root_ll);

        imgContact.setOnClickListener(perfectClickListener);
        imgAdd.setOnClickListener(perfectClickListener);
        imgSearch.setOnClickListener(perfectClickListener);
        close_float_iv.setOnClickListener(perfectClickListener);

        if(visible) {//签到入口设为可见时才显示
         to_sign_iv.setVisibility(View.VISIBLE);
         to_sign_iv.setOnClickListener(perfectClickListener);
        }

        // The cast requires float_root_ll to sit in a RelativeLayout. The bottom margin is a
        // quarter of the screen height, so a 1920 px screen gives 480 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) float_root_ll.getLayoutParams();
        layoutParams.setMargins(0,0,0, Uiutils.getScreenHeight(getContext())/4);
        float_root_ll.setLayoutParams(layoutParams);

        return view;
    }

    /**
     * Single handler for every clickable view here, chosen by view id; the popup items close the
     * popup before they start their screen.
     */
    private PerfectClickListener perfectClickListener=new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId())
            {
                case R.id.imgSearch:
                    ContactsSearchActivity.openContactsSearch(getContext(), null, null);
                    break;
                case R.id.to_sign_iv:
                    EarnIntegrationActivity.openActivity(getActivity());
                    break;
                case R.id.imgAdd: showPopwindow();
                    break;
                case R.id.tvAddFriend:{
                    popupWindow.dismiss();
                    SearchFriendActivity.startOpenFriendSearch(getContext());
                }
                    break;
                case R.id.tvCreateGroup:{
                    popupWindow.dismiss();
                    // Picks contacts for a new group; the selection comes back under
                    // REQUEST_CREATE_GROUP.
                    ContactActivity.selectContact(JiaConversationListFragment.this,REQUEST_CREATE_GROUP,2,false,null);
                }
                    break;
                case R.id.tvScan:{
                    popupWindow.dismiss();
                    ToastUtils.showShortSafe(R.string.text_scan);
                    ScanActivity.startActivity(getContext());
                }
                    break;
                case R.id.imgContact:{
                    // Opens the contact list; its result is not acted on in this class.
                    ContactActivity.selectContact(JiaConversationListFragment.this,REQUEST_VIEW_CONTACT,0,false,null);
                }
                    break;
                case R.id.close_float_iv:
                    showCheckBox();
                    break;
                default:
                    break;
            }
        }
    };
    private void showPopwindow() {
         if(popupWindow==null)
         {
             // Inflated without a parent; the popup wraps its content in both directions.
             View popviewDown= getLayoutInflater().inflate(R.layout.layout_chat_add_menu, null);
             popupWindow= new PopupWindow(popviewDown, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
             tvScan = popviewDown.findViewById(R.id.tvScan);
             tvAddFriend = popviewDown.findViewById(R.id.tvAddFriend);
             tvCreateGroup = popviewDown.findViewById(R.id.tvCreateGroup);

             tvScan.setOnClickListener(perfectClickListener);
             tvAddFriend.setOnClickListener(perfectClickListener);
             tvCreateGroup.setOnClickListener(perfectClickListener);

             // A transparent background together with outside-touchable lets a tap outside the
             // popup close it.
             popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
             popupWindow.setOutsideTouchable(true);
             // Measured with UNSPECIFIED specs to get the menu's natural width before the popup is
             // ever shown.
             popviewDown.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                     View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
             // Shifts the popup left so its right edge lines up with the add icon's right edge. A
             // 300 px menu under a 60 px icon gives -240, and the popup is then shown 10 px
             // further left and 10 px down.
             offX= -popviewDown.getMeasuredWidth()+imgAdd.getWidth();//popwindow 宽度大于图片宽度,否则负   相对最左边
         }

        // Tapping add again while the popup is visible does nothing.
        if ( !popupWindow.isShowing())
          popupWindow.showAsDropDown(imgAdd,offX-10,10);
    }
    /**
     * 关闭签到福利入口
     */
    private void showCheckBox() {
        // On yes, the floating entry is hidden for this view only; nothing in this class stores
        // the choice.
        final CheckDialog checkBox = new CheckDialog(getContext(),true);
        checkBox.setMessageText("是否关闭签到领福利入口","关闭后可在“我的--赚积分中找到”","确认关闭","我再想想");
        checkBox.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkBox.dismiss();
                float_root_ll.setVisibility(View.GONE);
            }
        });
        if (!checkBox.isShowing())
            checkBox.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are used. A create-group result must carry the picked FriendBean list
        // under "data", and a null list is ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CREATE_GROUP)
            {
                ArrayList<FriendBean> arrayListExtra = data.getParcelableArrayListExtra("data");
                if (arrayListExtra!=null)
                   CreateGroupActivity.startCreateGroup(getContext(),arrayListExtra);
            }
        }
    }

    /**
     * Sets the flag read by onCreateView; calling this after the view exists does not change the
     * screen.
     */
    public void setGiftEntryVisibility(boolean visibility) {

        visible = visibility;

    }
}
