/*
 * Lets a user invite people to a family either by picking in-app contacts, each of whom is sent an
 * invitation message, or by sharing a link to WeChat through UMeng. open packs the link, the
 * family image path and the current members into the intent. initViews reads them back and builds
 * the share thumbnail, and setClickListener routes the three rows. Contacts chosen in
 * ContactActivity come back through onActivityResult under request code 10, the same code passed
 * when starting the picker.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyMember;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class InviteFamilyMemberActivity extends BaseActivity {

    @BindView(R.id.app_invite_ll) // 应用好友
    LinearLayout app_invite_ll;
    @BindView(R.id.linearWechat) // 微信好友
    LinearLayout linearWechat;
    @BindView(R.id.wechat_ll) // 朋友圈
    LinearLayout linearWechatCircle;

    private List<FamilyMember> familyMembers;
    private String familyUrl;
    /**
     * Share thumbnail built once in initViews and reused for every share.
     */
    private UMImage imgThumb;
    private String link;

    /**
     * Share callback: a successful share shows a toast and closes this screen, while a failed one
     * only shows a toast; start and cancel do nothing.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort(R.string.share_success);
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort(R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * familyMembers must be an ArrayList at runtime, because the cast for
     * putParcelableArrayListExtra throws ClassCastException otherwise; a null list passes through
     * as a null extra.
     */
    public static void open(Context context, String link, String familyUrl, List<FamilyMember> familyMembers) {
        Intent intent = new Intent(context, InviteFamilyMemberActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("familyUrl", familyUrl);
        intent.putParcelableArrayListExtra("fixedMembers", (ArrayList<? extends Parcelable>) familyMembers);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_family_member;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        familyUrl = intent.getStringExtra("familyUrl");
        familyMembers = intent.getParcelableArrayListExtra("fixedMembers");
        // With no family image path, the app logo becomes the thumbnail; otherwise the path is
        // appended to APIConstance.API_FILE, so a path x.png becomes API_FILE + x.png.
        if (TextUtils.isEmpty(familyUrl)) {
            imgThumb = new UMImage(this, R.mipmap.icon_logo);
        } else {
            imgThumb = new UMImage(this, APIConstance.API_FILE + familyUrl);
        }
    }

    @Override
    protected void setClickListener() {
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.app_invite_ll:
                        // Current members are passed to the picker as FriendBeans that hold only
                        // their user id; if no list arrived, an empty list is passed.
                        ArrayList<FriendBean> friendBeans = new ArrayList<>();
                        if (familyMembers != null) {
                            for (FamilyMember familyMember : familyMembers) {
                                FriendBean friendBean = new FriendBean();
                                friendBean.setUserId(familyMember.getUserId());
                                friendBeans.add(friendBean);
                            }
                        }

                        // Request code 10 must match the case in onActivityResult, or the picked
                        // contacts are never handled.
                        ContactActivity.selectContact(InviteFamilyMemberActivity.this, 10, 2, false, friendBeans);
                        break;
                    case R.id.linearWechat:
                    case R.id.wechat_ll:
                        // Both WeChat rows fall through to the same WEIXIN share. The qualified
                        // InviteFamilyMemberActivity.this.listener selects the share callback
                        // field, because the local PerfectClickListener here is also named
                        // listener. The description starts with the nickName stored in SPUtils.
                        UMengUtils.sharedLink(InviteFamilyMemberActivity.this, InviteFamilyMemberActivity.this.listener,
                                SHARE_MEDIA.WEIXIN, link, "【家人来信】我们一起回家吧",
                                SPUtils.share().getString("nickName") + "邀请您加入家庭，快回家看看吧~", imgThumb);
                        break;
                }
            }
        };
        // One listener instance serves all three rows and dispatches on view id.
        app_invite_ll.setOnClickListener(listener);
        linearWechat.setOnClickListener(listener);
        linearWechatCircle.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 is handled; any other result is ignored after the superclass call.
        switch (requestCode) {
            case 10:
                if(resultCode == Activity.RESULT_OK) {
                    // Each selected contact gets its own invitation carrying the stored userName,
                    // the family image path and the link; a failed result code or a null list
                    // sends nothing.
                    List<FriendBean> beans = data.getParcelableArrayListExtra("data");
                    if(beans != null) {
                        for (FriendBean bean : beans) {
                            RongUtils.sendInvitation(SPUtils.share().getString("userName"), familyUrl, link, bean.getUserId());
                        }
                    }
                }
                break;
        }
    }
}
