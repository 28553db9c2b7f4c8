/*
 * Shows three pages (a service list, collections and orders) in a view pager that stays in step
 * with a bottom navigation bar, and handles sharing after a group purchase. Each intent, first in
 * initViews and later in onNewIntent, is read by handleIntent. A close flag there makes the screen
 * finish on its next resume, and an isBulk flag fetches the group-purchase result, which fills
 * shareJoinModelBean and groupInfoId and shows a dialog. Taps in that dialog dismiss it and then
 * share the join link to the WEIXIN or WEIXIN_CIRCLE targets, open a poster screen or pick an
 * in-app contact. The contact path returns through onActivityResult, which sends the link as a
 * chat message.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.community.bean.BulkData;
import com.cylelix.jiaenterfaces.community.ui.fragment.CollectionFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyServiceFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyServiceOrderListFragment;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class FamilyServiceActivity extends BaseActivity implements UMShareListener {
    @BindView(R.id.nav_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The order in which initViews adds fragments fixes the page positions: 0 is the service list,
     * 1 the collection and 2 the orders, matching the cases in both listeners.
     */
    private List<Fragment> fragments;
    private FamilyServiceFragment familyServiceFragment;
    private CollectionFragment collectionFragment;
    private FamilyServiceOrderListFragment orderFragment;
    private MainAdapter mAdapter;
    //标识关闭页面
    private boolean isClose;
    /**
     * Share data from the latest group-purchase result, read by the share taps and
     * onActivityResult, and null until getBulkInfo gets a non-null result.
     */
    private BulkData.ShareJoinModelBean shareJoinModelBean;
    //分享链接的友盟图片
    private UMImage umImage;
    /**
     * Built in showBulkSharePan and set back to null whenever a dialog view is tapped, so the next
     * result builds a fresh dialog.
     */
    private AlertDialog bulkDialog;
    /**
     * Request code given to the contact picker and matched in onActivityResult to send the join
     * link.
     */
    private static final int REQUEST_SHARE_BULK = 0x0A;
    /**
     * First read from the intent, then replaced by the value in the fetched result, and passed to
     * the poster screen.
     */
    private String groupInfoId;
    //开团成功时参数
    private boolean isBulk;
    private String bulkOrderId;
    private boolean showMyOrder;
    /**
     * Index of the visible page, written by both the navigation and page listeners so they agree.
     */
    private int currentPosition = 0;

    /**
     * Every tap on a dialog view first dismisses and drops the dialog, then acts by view id. The
     * close and see-more views have no case, so for them the dismiss is the whole effect.
     */
    private PerfectClickListener perfectClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (bulkDialog != null && bulkDialog.isShowing()) {
                bulkDialog.dismiss();
                bulkDialog = null;
            }
            switch (v.getId()) {
                case R.id.linearContacts:
                    //分享链接到会话或者群
                    ContactActivity.selectContact(FamilyServiceActivity.this, REQUEST_SHARE_BULK,
                            1, false, null);
                    break;
                case R.id.linearWechat:
                    // The link image is the cover URL when one is present and the app logo
                    // otherwise, and it is rebuilt on every tap.
                    if (TextUtils.isEmpty(shareJoinModelBean.getCover())) {
                        umImage = new UMImage(FamilyServiceActivity.this, R.mipmap.icon_logo);
                    } else {
                        umImage = new UMImage(FamilyServiceActivity.this, shareJoinModelBean.getCover());
                    }
                    // Passing this activity as the listener routes the share outcome to the empty
                    // callbacks at the end of the class.
                    UMengUtils.sharedLink(FamilyServiceActivity.this, FamilyServiceActivity.this,
                            SHARE_MEDIA.WEIXIN, shareJoinModelBean.getJoinUrl(), shareJoinModelBean.getTitle(),
                            shareJoinModelBean.getDescription(), umImage);
                    break;
                case R.id.linearWechatCircle:
                    if (TextUtils.isEmpty(shareJoinModelBean.getCover())) {
                        umImage = new UMImage(FamilyServiceActivity.this, R.mipmap.icon_logo);
                    } else {
                        umImage = new UMImage(FamilyServiceActivity.this, shareJoinModelBean.getCover());
                    }
                    UMengUtils.sharedLink(FamilyServiceActivity.this, FamilyServiceActivity.this,
                            SHARE_MEDIA.WEIXIN_CIRCLE, shareJoinModelBean.getJoinUrl(), shareJoinModelBean.getTitle(),
                            shareJoinModelBean.getDescription(), umImage);
                    break;
                case R.id.linearPoster:
                    // The poster screen takes the group id, while the detail case below takes the
                    // order id read from the intent.
                    GoodsPosterActivity.shareBulkPoster(FamilyServiceActivity.this, groupInfoId);
                    break;
                //查看详情
                case R.id.tvViewDetail:
                    ProductOrderDetailActivity.startProductDetail(FamilyServiceActivity.this, bulkOrderId);
                    break;
            }
        }
    };

    /**
     * The optional booleans become extras: the first is "close" and the second is "select". For
     * example, open(ctx, false, true) opens on the orders page, and open(ctx) sets neither, so
     * both read as false.
     */
    public static void open(Context context, boolean... isClose) {
        Intent intent = new Intent(context, FamilyServiceActivity.class);
        if (isClose != null && isClose.length > 0) {
            intent.putExtra("close", isClose[0]);
            if (isClose.length > 1) {
                intent.putExtra("select", isClose[1]);
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();
        familyServiceFragment = FamilyServiceFragment.newInstance();
        collectionFragment = CollectionFragment.newInstance();
        orderFragment = new FamilyServiceOrderListFragment();
        fragments.add(familyServiceFragment);
        fragments.add(collectionFragment);
        fragments.add(orderFragment);
        mAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        bottomNavigationView.setSelectedItemId(R.id.navigation_family_service);
        Intent intent = getIntent();
        // When "select" is true the pager starts on index 2, the orders page. Otherwise it stays
        // on index 0.
        showMyOrder = intent.getBooleanExtra("select", false);
        if (showMyOrder) {
            currentPosition = 2;
            viewPager.setCurrentItem(currentPosition);
        } else {
            viewPager.setCurrentItem(currentPosition);
        }
        // onNewIntent reads the same extras again, so a later intent delivered to this instance
        // can close it or show a new group-purchase result.
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Missing extras read as false or null, so an intent without "close" clears a close flag
        // left by an earlier intent.
        isClose = intent.getBooleanExtra("close", false);
        isBulk = intent.getBooleanExtra("isBulk",false);
        groupInfoId = intent.getStringExtra("groupInfoId");
        // The flag is cleared at once after use, and bulkOrderId is kept for the view-detail tap
        // in the dialog.
        if (isBulk){
            bulkOrderId = intent.getStringExtra("orderId");
            isBulk = false;
            getBulkInfo(bulkOrderId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_service;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows both creation and onNewIntent, so a close flag ends the screen as soon
        // as it comes to the front.
        if (isClose) {
            finish();
        }
    }

    @Override
    protected void setClickListener() {
        // Maps each navigation item to its page index and scrolls there with animation. Returning
        // true keeps the tapped item shown as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_family_service:
                    currentPosition = 0;
                    break;
                case R.id.navigation_collection:
                    currentPosition = 1;

                    break;
                case R.id.navigation_order:
                    currentPosition = 2;
                    break;
            }
            viewPager.setCurrentItem(currentPosition, true);
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the bar in step when the user swipes. Indexes outside 0 to 2 leave the bar
                // unchanged but still update currentPosition.
                switch (i) {
                    case 0:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_family_service);
                        break;
                    case 1:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_collection);
                        break;
                    case 2:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_order);
                        break;
                }
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /*****************
     * 开团成功后分享逻辑
     **********************/
    //获取开团成功信息
    private void getBulkInfo(String orderId) {
        // The request runs on the io scheduler and is handled on the main thread, because the
        // result sets fields and builds the dialog. A null result or a failure shows nothing, and
        // the request is dropped when the screen is destroyed.
        mDisposable.add(RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getBulkInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseData<BulkData>>() {
                    @Override
                    public void accept(BaseData<BulkData> bulkDataBaseData) throws Exception {
                        BulkData bulkData = bulkDataBaseData.getResult();
                        if (bulkData != null) {
                            // Both values are stored before the dialog opens because the share
                            // taps and onActivityResult read them later.
                            shareJoinModelBean = bulkData.getShareJoinModel();
                            groupInfoId = bulkData.getGroupInfoId();
                            showBulkSharePan(bulkData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    //创建拼团成功显示
    private void showBulkSharePan(BulkData bulkData) {
        // While a dialog already exists it is only shown again, and its content is not rebuilt
        // from the new bulkData.
        if (bulkDialog == null) {
            int collageStatus = bulkData.getCollageStatus();
            int userIdentityType = bulkData.getUserIdentityType();
            bulkDialog = new AlertDialog.Builder(this).create();
            View view = getLayoutInflater().inflate(R.layout.layout_create_group_purchase_successfully, null);
            ImageView imgClose = view.findViewById(R.id.imgClose);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            LinearLayout linearMembers = view.findViewById(R.id.linearMembers);
            EaseImageView imgFunder = view.findViewById(R.id.imgFunder);
            EaseImageView imgMemberAvatar = view.findViewById(R.id.imgMemberAvatar);
            EaseImageView imgDefaultMember = view.findViewById(R.id.imgDefaultMember);
            TextView tvMoreMember = view.findViewById(R.id.tvMoreMember);
            TextView tvSeeMore = view.findViewById(R.id.tvSeeMore);
            TextView tvInviteBulk = view.findViewById(R.id.tvInviteBulk);
            TextView tvViewDetail = view.findViewById(R.id.tvViewDetail);
            LinearLayout linearContacts = view.findViewById(R.id.linearContacts);
            LinearLayout linearWechat = view.findViewById(R.id.linearWechat);
            LinearLayout linearWechatCircle = view.findViewById(R.id.linearWechatCircle);
            LinearLayout linearPoster = view.findViewById(R.id.linearPoster);
          LinearLayout linearFirstLineShare=view.findViewById(R.id.linearFirstLineShare);
          LinearLayout linearSecondLineShare=view.findViewById(R.id.linearSecondLineShare);
            imgClose.setOnClickListener(perfectClickListener);
            tvViewDetail.setOnClickListener(perfectClickListener);
            linearContacts.setOnClickListener(perfectClickListener);
            linearWechat.setOnClickListener(perfectClickListener);
            linearWechatCircle.setOnClickListener(perfectClickListener);
            linearPoster.setOnClickListener(perfectClickListener);
            tvSeeMore.setOnClickListener(perfectClickListener);
            // A userIdentityType of 0 gets the started-group title and the invite line. A value of
            // 1 gets member avatars and a title chosen by collageStatus. Any other value leaves
            // the layout as inflated.
            if (userIdentityType == 0) { //发起人
                tvTitle.setText("您已开团成功！");
                // The remaining number is formatted into the string resource, and the text from
                // index 2 up to the first "人" is colored.
                String text = String.format(getString(R.string.text_start_bulk_for_more_space),
                        bulkData.getRemainNumber());
                tvInviteBulk.setText(Uiutils.setColoredText(text, 2, text.indexOf("人"),
                        "#FB5751"));
            } else if (userIdentityType == 1) {
                List<BulkData.UserListBean> userList = bulkData.getUserList();
                // The first user's portrait goes to the funder image and the second's to the
                // member image. The extra count appears only with three or more users; for
                // example, 4 users show "+3".
                if (userList != null && userList.size() > 2) {
                    tvMoreMember.setVisibility(View.VISIBLE);
                    tvMoreMember.setText("+" + (userList.size() - 1));
                } else {
                    tvMoreMember.setVisibility(View.GONE);
                }
                if (userList != null && !userList.isEmpty()) {
                    ImageLoadUitls.loadHeaderImage(imgFunder, userList.get(0).getPortraitUrl());
                }
                if (userList != null && userList.size() > 1) {
                    ImageLoadUitls.loadHeaderImage(imgMemberAvatar, userList.get(1).getPortraitUrl());
                }
                // Status 1 keeps the invite line under a payment title. Status 2 hides the invite
                // line, the default member image and both share rows, and shows the see-more view
                // instead.
                if (collageStatus == 1) {
                    linearMembers.setVisibility(View.VISIBLE);
                    tvTitle.setText("支付成功");
                    String text = String.format(getString(R.string.text_start_bulk_for_more_space),
                            bulkData.getRemainNumber());
                    tvInviteBulk.setText(Uiutils.setColoredText(text, 2, text.indexOf("人"),
                            "#FB5751"));
                } else if (collageStatus == 2) {//成团
                    linearMembers.setVisibility(View.VISIBLE);
                    tvInviteBulk.setVisibility(View.GONE);
                    tvSeeMore.setVisibility(View.VISIBLE);
                    imgDefaultMember.setVisibility(View.GONE);
                    linearFirstLineShare.setVisibility(View.GONE);
                    linearSecondLineShare.setVisibility(View.GONE);
                    tvTitle.setText("拼团成功");
                }
            }
            // requestFeature has to run before the dialog's content is created, which happens on
            // show, so it is called here while the dialog is being built.
            bulkDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            bulkDialog.setView(view);
            // A transparent background lets the inflated layout's own shape show in place of the
            // default dialog frame.
            bulkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            bulkDialog.setCancelable(true);
            bulkDialog.setCanceledOnTouchOutside(true);
        }
        // Width and gravity are set after show so the shown window uses them. For example, a
        // 1080-pixel-wide screen gives a 972-pixel dialog.
        if (!bulkDialog.isShowing()) {
            bulkDialog.show();
            Window window = bulkDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (Uiutils.getScreenWidth(this) * 0.9f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the contact request sends anything, and a canceled pick is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SHARE_BULK:
                    FriendBean friendBean = data.getParcelableExtra("data");
                    GroupData.SimpleGroupBean simpleGroupBean = data.getParcelableExtra("group");
                    // The picker returns a friend under "data" or a group under "group". The
                    // friend is checked first and gets a private message; otherwise the link goes
                    // to the group's id as a group message.
                    if (friendBean != null) {
                        RongUtils.sendAdverLink(shareJoinModelBean.getTitle(),
                                shareJoinModelBean.getDescription(),
                                shareJoinModelBean.getJoinUrl(),
                                friendBean.getUserId(), shareJoinModelBean.getCover(),
                                Conversation.ConversationType.PRIVATE);
                    } else if (simpleGroupBean != null) {
                        RongUtils.sendAdverLink(shareJoinModelBean.getTitle(),
                                shareJoinModelBean.getDescription(),
                                shareJoinModelBean.getJoinUrl(),
                                simpleGroupBean.getId(), shareJoinModelBean.getCover(),
                                Conversation.ConversationType.GROUP);
                    }
                    break;
            }
        }
    }

    /**
     * The share callbacks do nothing. The activity implements them only so it can be passed as the
     * listener for the WEIXIN shares.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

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
