/*
 * Shows a group-buy (拼团) invitation screen for the group named by the groupInfoId extra and lets
 * the user share its join link. initViews reads the extra and calls getShareData, which fetches
 * the data on an io thread. Back on the main thread it fills the product, price, member and avatar
 * views, stores the share model and starts a once-a-second countdown run by ConverseHandler. The
 * stored share model feeds the WeChat buttons through sharePlatform and the contact picker result
 * in onActivityResult, which sends the link as a chat message. The poster button passes
 * groupInfoId on to GoodsPosterActivity.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.community.bean.ShareBulkData;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareBulkOrderActivity extends BaseActivity implements UMShareListener {

    @BindView(R.id.imgProduct)
    EaseImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvBulkPrice)
    TextView tvPrice;
    @BindView(R.id.tvBulkScale)
    TextView tvScale;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;
    @BindView(R.id.tvLeftNum)
    TextView tvLeftNum;
    @BindView(R.id.tvLeftHour)
    TextView tvLeftHour;
    @BindView(R.id.tvLeftMinute)
    TextView tvLeftMinute;
    @BindView(R.id.tvLeftSecond)
    TextView tvLeftSecond;

    @BindView(R.id.imgFunder)
    EaseImageView imgFunder;
    @BindView(R.id.imgMemberAvatar
    )
    EaseImageView imgMemberAvatar;
    @BindView(R.id.tvMoreMember)
    TextView tvMoreMember;

    @BindView(R.id.imgDefaultMember)
    EaseImageView imgDefaultMember;

    /**
     * Holds the activity only through a WeakReference, so a queued countdown message does not keep
     * the activity strongly reachable.
     */
    private ConverseHandler handler = new ConverseHandler(this);
    /**
     * Seconds left until the group closes. It is null until the first successful load, and
     * onResume uses that to tell whether a countdown exists. Each handler tick lowers it by one,
     * and it can start at zero or below if the end time has already passed.
     */
    private Long leftTime;
    /**
     * Hour, minute and second parts of leftTime, recomputed on every tick.
     */
    private int leftHour;
    private int leftMinute;
    private int leftSecond;

    /**
     * Comes from the intent extra written by open; it is sent with the data request and handed to
     * the poster screen.
     */
    private String groupInfoId;

    private ShareBulkData.ShareJoinModelBean shareJoinModelBean;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_bulkorder;
    }

    @Override
    protected void initViews() {

        // Must be set before getShareData runs, because the request reads it.
        groupInfoId = getIntent().getStringExtra("groupInfoId");
        getShareData();

    }

    @OnClick(R.id.tvContact)
    void onContactClick() {
        // Request code 10 is the value onActivityResult checks before reading the picked friend or
        // group.
        ContactActivity.selectContact(this, 10, 1, false, null);
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // removeMessages comes before the send so that only one tick chain runs; two chains would
        // count down two seconds per second.
        if (handler != null && leftTime != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tvWechat)
    void onWechatClick() {
        sharePlatform(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.tvWechatCircle)
    void onWechatCircleClick() {
        sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.tvPoster)
    void onPosterClick() {
        GoodsPosterActivity.shareBulkPoster(this, groupInfoId);
    }

    /**
     * Launch helper; the "groupInfoId" key must match the one initViews reads.
     */
    public static void open(Context context, String groupInfoId) {
        Intent intent = new Intent(context, ShareBulkOrderActivity.class);
        intent.putExtra("groupInfoId", groupInfoId);
        context.startActivity(intent);
    }

    /**
     * 获取分享拼团数据
     */
    public void getShareData() {
        // Both handleSuccess and handleFailed dismiss the progress indicator.
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getShareBulkData(groupInfoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ShareBulkData>() {
                    @Override
                    public void handleSuccess(ShareBulkData shareBulkData) {
                        dismissProgress();
                        ShareBulkData.CollageShareModelBean collageShareModel = shareBulkData.getCollageShareModel();
                        // sharePlatform and onActivityResult skip sharing while this is null, so
                        // sharing waits for this load to succeed.
                        shareJoinModelBean = shareBulkData.getShareJoinModel();

                        if (collageShareModel != null) {
                            ImageLoadUitls.loadHeaderImage(imgProduct, collageShareModel.getFirstPicture());
                            tvProductName.setText(collageShareModel.getProductsName());
                            tvPrice.setText("￥" + collageShareModel.getCollagePrice());
                            tvScale.setText(collageShareModel.getGroupNumber() + "人团");
                            tvSaleCount.setText("已拼" + collageShareModel.getSpelledNum() + "件");
                            tvLeftNum.setText("还差" + collageShareModel.getRemainNumber() + "人，快去邀请好友");
                            // imgDefaultMember shows only when the group size is above 2; for
                            // example a 3-person group shows it and a 2-person group hides it.
                            if (collageShareModel.getGroupNumber() > 2) {
                                imgDefaultMember.setVisibility(View.VISIBLE);
                            } else {
                                imgDefaultMember.setVisibility(View.GONE);
                            }

                            //倒计时
                            leftTime = (collageShareModel.getOpenGroupEndTime() - System.currentTimeMillis()) / 1000;
                            // Starts the countdown; after this, each later tick is scheduled by
                            // handleMessage itself.
                            handler.sendEmptyMessage(0);
                            List<ShareBulkData.CollageShareModelBean.CollageUsersBean> users = collageShareModel.getCollageUsers();
                            // The first user fills the founder avatar and the second fills
                            // imgMemberAvatar. With three or more users tvMoreMember shows "+" and
                            // size minus one, so 4 users give "+3". With exactly two users it is
                            // hidden, and with one user both member views stay as the layout set
                            // them.
                            if (users != null && users.size() > 0) {
                                ImageLoadUitls.loadHeaderImage(imgFunder, users.get(0).getPortraitUrl());
                                if (users.size() > 1) {
                                    tvMoreMember.setVisibility(View.GONE);
                                    ImageLoadUitls.loadHeaderImage(imgMemberAvatar, users.get(1).getPortraitUrl());
                                    if (users.size() > 2) {
                                        tvMoreMember.setVisibility(View.VISIBLE);
                                        tvMoreMember.setText("+" + (users.size() - 1));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String message, int status) {
                        super.handleFailed(message, status);
                        dismissProgress();
                    }
                });

    }


    /**
     * Drives the countdown. Each message it receives renders the time left into the three text
     * views, then re-posts itself one second later while leftTime is still positive.
     */
    public static class ConverseHandler extends Handler {
        private WeakReference<ShareBulkOrderActivity> weakReference;

        public ConverseHandler(ShareBulkOrderActivity activity) {
            super();
            weakReference = new WeakReference<ShareBulkOrderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareBulkOrderActivity activity = weakReference.get();
            // A tick that arrives while the activity is not in the foreground is dropped without
            // rescheduling; onResume starts the countdown chain again.
            if (activity != null && activity.isForeGround) {

                if (activity.isForeGround && activity.leftTime > 0) {
                    // Example: leftTime 3725 gives 1 hour (3725/3600), 2 minutes (125/60) and 5
                    // seconds (125%60), shown as 01:02:05. Values under 10 get a leading zero, and
                    // hours are not capped, so 90000 shows 25.
                    activity.leftHour = (int) (activity.leftTime / 60 / 60);
                    activity.tvLeftHour.setText(activity.leftHour < 10 ? "0" + activity.leftHour : activity.leftHour + "");
                    activity.leftMinute = (int) ((activity.leftTime % (60 * 60)) / 60);
                    activity.tvLeftMinute.setText(activity.leftMinute < 10 ? "0" + activity.leftMinute : activity.leftMinute + "");
                    activity.leftSecond = (int) ((activity.leftTime % (60 * 60)) % 60);
                    activity.tvLeftSecond.setText(activity.leftSecond < 10 ? "0" + activity.leftSecond : activity.leftSecond + "");
                } else {
                    activity.tvLeftHour.setText("00");
                    activity.tvLeftMinute.setText("00");
                    activity.tvLeftSecond.setText("00");
                }

                // With leftTime at 1 the screen shows 00:00:01, the value drops to 0 and one more
                // tick is posted. That last tick shows 00:00:00 and posts nothing, which ends the
                // chain.
                if (activity.leftTime > 0) {
                    activity.leftTime--;
                    activity.handler.sendEmptyMessageDelayed(0, 1000);
                }

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker started with request code 10, and only after the share data has
        // loaded. If both extras are present, the friend wins over the group.
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && shareJoinModelBean != null) {
            FriendBean friendBean = (FriendBean) data.getParcelableExtra("data");
            GroupData.SimpleGroupBean groupBean = (GroupData.SimpleGroupBean) data.getParcelableExtra("group");
            if (friendBean != null) {
                // Sends the join link, title, description and cover as a message in a private chat
                // with the picked friend's user id.
                RongUtils.sendAdverLink(shareJoinModelBean.getTitle(), shareJoinModelBean.getDescription(),
                        shareJoinModelBean.getJoinUrl(), friendBean.getUserId(), shareJoinModelBean.getCover(), Conversation.ConversationType.PRIVATE);

            } else if (groupBean != null) {
                // Same message, sent to a group conversation by the picked group's id.
                RongUtils.sendAdverLink(shareJoinModelBean.getTitle(), shareJoinModelBean.getDescription(),
                        shareJoinModelBean.getJoinUrl(), groupBean.getId(), shareJoinModelBean.getCover(), Conversation.ConversationType.GROUP);

            }
        }
    }

    private void sharePlatform(SHARE_MEDIA shareMedia) {
        if (shareJoinModelBean == null) {
            return;
        }

        UMImage image = null;
        // Falls back to the bundled app logo when the cover URL is null or empty.
        if (TextUtils.isEmpty(shareJoinModelBean.getCover())) {
            image = new UMImage(this, R.mipmap.icon_logo);
        } else {
            image = new UMImage(this, shareJoinModelBean.getCover());
        }

        // This activity serves as both context and UMShareListener, so share outcomes arrive at
        // the empty callbacks below.
        UMengUtils.sharedLink(this, this, shareMedia, shareJoinModelBean.getJoinUrl(), shareJoinModelBean.getTitle(),
                shareJoinModelBean.getDescription(), image);
    }

    /**
     * 友盟分享回调
     *
     * @param share_media
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Share success, error and cancel are all ignored; the screen does not change after any of
     * them.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
