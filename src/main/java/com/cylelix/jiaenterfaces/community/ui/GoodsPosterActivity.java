/*
 * Builds a shareable goods poster: it reads launch extras, fetches poster data from one of four
 * endpoints, fills one of three layout variants and draws a QR code for the returned link on a
 * background task. A thumbnail strip lets the user swap the main poster image, and the save button
 * captures the poster_ll view as a bitmap and writes it to the gallery once write permission is
 * held. For group-buy posters, a static Handler that holds the activity weakly runs a one-second
 * countdown. The countdown is restarted in onResume and cleared in onDestroy.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.PosterPicAdapter;
import com.cylelix.jiaenterfaces.community.adapter.StackPicAdapter;
import com.cylelix.jiaenterfaces.community.bean.BulkData;
import com.cylelix.jiaenterfaces.community.bean.EvaluationUserList;
import com.cylelix.jiaenterfaces.community.bean.GoodsPosterBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品分享海报
 */

public class GoodsPosterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, PosterPicAdapter.ImageSelectListener {


    @BindView(R.id.user_icon_iv)
    ImageView user_icon_iv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.family_num_tv)
    TextView family_num_tv;
    @BindView(R.id.save_pic_tv)
    ImageView save_pic_tv;
    @BindView(R.id.poster_iv)
    ImageView poster_iv;
    @BindView(R.id.code_iv)
    ImageView code_iv;
    @BindView(R.id.poster_ll)
    LinearLayout poster_ll;
    @BindView(R.id.poster_pic_rcv)
    RecyclerView poster_pic_rcv;
    @BindView(R.id.stack_rcv)
    RecyclerView stack_rcv;

    @BindView(R.id.family_name_tv)
    TextView family_name_tv;
    @BindView(R.id.friend_invite_ll)
    LinearLayout friend_invite_ll;
    @BindView(R.id.desc_tv)
    TextView desc_tv;

    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.goods_test_ll)
    LinearLayout goods_test_ll;

    @BindView(R.id.goods_try_name_tv)
    TextView goods_try_name_tv;
    @BindView(R.id.try_price_tv)
    TextView try_price_tv;
    @BindView(R.id.original_price_tv)
    TextView original_price_tv;
    @BindView(R.id.goods_try_family_num_tv)
    TextView goods_try_family_num_tv;
    @BindView(R.id.goods_try_ll)
    LinearLayout goods_try_ll;

    @BindView(R.id.chargePriceType)
    TextView tvChargePriceType;
    @BindView(R.id.linearMembers)
    LinearLayout linearMembers;
    @BindView(R.id.imgFunder)
    EaseImageView imgFunder;
    @BindView(R.id.relaSecondMember)
    RelativeLayout relaSecondMember;
    @BindView(R.id.imgMember)
    EaseImageView imgSecondMember;
    @BindView(R.id.tvMemberSize)
    TextView tvMemberSize;

    /**
     * Horizontal thumbnail strip over posterBeans; it reports taps back through ImageSelect.
     */
    private PosterPicAdapter posterPicAdapter;
    /**
     * Renders the stacked avatars of recommending users from userLists; used only by the type 0
     * layout.
     */
    private StackPicAdapter stackPicAdapter;
    private List<PostFile> posterBeans = new ArrayList<>();
    private List<EvaluationUserList> userLists = new ArrayList<>();
    /**
     * Capture of poster_ll. It is set just before each saveCode call, so both save paths write the
     * latest screen state.
     */
    private Bitmap posterBitmap;

    private String businessId;
    private String businessType;
    private String id;
    private String productsApplyId;//商品申请id
    /**
     * Poster variant when no groupInfoId is given: 0 recommendation, 1 trial goods, 2 helper
     * invite.
     */
    private int type;
    private String link;
    private String groupInfoId;
    /**
     * Seconds left in the group buy. It stays null until a bulk poster loads, and onResume uses
     * that null to decide whether a countdown should run.
     */
    private Long bulkLeftTime;
    /**
     * Open slots in the group. The countdown carries this in Message.what instead of reading the
     * field on each tick.
     */
    private int bulkRemainNumber;


    /**
     * Starts the poster for the non-group variants; type picks which endpoint and layout are used.
     */
    public static void open(Context context, String businessId, String businessType, String id, String productsApplyId, int type) {
        Intent intent = new Intent(context, GoodsPosterActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("id", id);
        intent.putExtra("productsApplyId", productsApplyId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Starts the group-buy poster. Only groupInfoId is passed, and getGoodsTestData lets a
     * non-empty groupInfoId override type.
     */
    public static void shareBulkPoster(Context context, String groupInfoId) {
        Intent intent = new Intent(context, GoodsPosterActivity.class);
        intent.putExtra("groupInfoId", groupInfoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_poster;
    }

    @Override
    protected void initViews() {

        businessId = getIntent().getStringExtra("businessId");
        businessType = getIntent().getStringExtra("businessType");
        id = getIntent().getStringExtra("id");
        productsApplyId = getIntent().getStringExtra("productsApplyId");
        type = getIntent().getIntExtra("type", 0);
        groupInfoId = getIntent().getStringExtra("groupInfoId");

        poster_pic_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.HORIZONTAL, false));
        poster_pic_rcv.setItemAnimator(new DefaultItemAnimator());
        posterPicAdapter = new PosterPicAdapter(instance, posterBeans, false, this);
        poster_pic_rcv.setAdapter(posterPicAdapter);

        stackPicAdapter = new StackPicAdapter(instance, userLists);
        stack_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.HORIZONTAL, true));
        stack_rcv.setItemAnimator(new DefaultItemAnimator());
        stack_rcv.setAdapter(stackPicAdapter);

        // Integer division runs before the multiply: a 1080 px screen gives 270 * 3 = 810 and a
        // 1081 px screen also gives 810. The poster image is a square of that width.
        int width = Uiutils.getScreenWidth(instance) / 4 * 3;
        Uiutils.setViewWH(instance, poster_ll, width, 0);
        Uiutils.setViewWH(instance, poster_iv, width, width);

        // The progress shown here is dismissed only in handleSuccess or handleFailed.
        showProgress();
        getGoodsTestData();
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Chooses the request from the launch extras, then fills the views on the main thread from the
     * single GoodsPosterBean it returns.
     */
    private void getGoodsTestData() {

        Observable observable = null;

        // A group-buy id takes precedence over type, and the avatar stack is hidden because the
        // bulk layout shows members in linearMembers.
        if (!TextUtils.isEmpty(groupInfoId)) {
            observable = CommunityMoudel.getService().getBulkPoster(groupInfoId);
            stack_rcv.setVisibility(View.GONE);
        } else {
            switch (type) {
                case 0:
                    observable = CommunityMoudel.getService().getGoodsPoster(businessId, businessType);
                    break;
                case 1:
                    observable = CommunityMoudel.getService().generateGoodTryPoster(businessId, businessType, id);
                    break;
                case 2:
                    // The helper poster is personalised with the userId kept in shared
                    // preferences.
                    observable = CommunityMoudel.getService().generateHelperPoster(businessType, productsApplyId, SPUtils.share().getString("userId"));
                    break;
            }
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GoodsPosterBean>() {
                    @Override
                    public void handleSuccess(GoodsPosterBean bean) {
                        dismissProgress();
                        List<PostFile> picList = bean.getPictures();
                        if (null != picList && picList.size() > 0) {
                            posterBeans.clear();
                            posterBeans.addAll(picList);
                            // Preselects the first picture in the adapter and shows it as the main
                            // image, so the strip and the poster start out matching.
                            posterPicAdapter.setCheckedBeans(picList.subList(0, 1));
                            ImageLoadUitls.loadHeaderImage(poster_iv, picList.get(0).getUrl());
                            posterPicAdapter.notifyDataSetChanged();
                        }
                        if (!TextUtils.isEmpty(groupInfoId)) {
                            goods_try_family_num_tv.setTextColor(getResources().getColor(R.color.red_FB5751));
                            // openGroupEndTime is in milliseconds, so the difference is turned
                            // into whole seconds. An end time 90,500 ms ahead gives 90.
                            bulkLeftTime = (bean.getOpenGroupEndTime() - System.currentTimeMillis()) / 1000;
                            goods_test_ll.setVisibility(View.GONE);
                            friend_invite_ll.setVisibility(View.GONE);
                            goods_try_ll.setVisibility(View.VISIBLE);
                            goods_try_name_tv.setText(bean.getTitleName());
                            try_price_tv.setText("¥" + bean.getCollagePrice());
                            tvChargePriceType.setText("(拼团价格)");
                            // The bulk layout reuses the trial-goods block, with the collage price
                            // as the headline and the full charge struck through.
                            original_price_tv.setText("原价：¥" + bean.getChargeAmount());
                            original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            //拼團人數
                            List<BulkData.UserListBean> members = bean.getCollageUsers();
                            //至少一个参团人
                            if (null != members && members.size() >= 1){
                                // The first collage user fills the funder avatar.
                                ImageLoadUitls.loadHeaderImage(imgFunder, members.get(0).getPortraitUrl());
                            }
                            // A second avatar appears only with two or more members. The counter
                            // appears only above two members and shows size - 1, so four members
                            // show "+3".
                            if (null != members && members.size() >= 2) {
                                relaSecondMember.setVisibility(View.VISIBLE);
                                ImageLoadUitls.loadHeaderImage(imgSecondMember, members.get(1).getPortraitUrl());
                                if (members.size() > 2) {
                                    tvMemberSize.setVisibility(View.VISIBLE);
                                    tvMemberSize.setText("+" + (members.size() - 1));
                                } else {
                                    tvMemberSize.setVisibility(View.GONE);
                                }
                            } else {
                                relaSecondMember.setVisibility(View.GONE);
                            }
                            // Starts the countdown one second after load. The handler reads the
                            // remaining slots from what and the time from the activity field, not
                            // from obj.
                            Message message = Message.obtain();
                            message.obj = bulkLeftTime;
                            bulkRemainNumber = bean.getRemainNumber();
                            message.what = bulkRemainNumber;
                            handler.sendMessageDelayed(message, 1000);   //拼团倒计时
                        }else {
                            // The member avatars belong only to the bulk layout.
                            linearMembers.setVisibility(View.GONE);
                            //海报良心推存
                            switch (type) {
                                case 0:
                                    goods_test_ll.setVisibility(View.VISIBLE);
                                    friend_invite_ll.setVisibility(View.GONE);
                                    goods_try_ll.setVisibility(View.GONE);
                                    goods_name_tv.setText(bean.getTitleName());
                                    family_num_tv.setText(bean.getSoldNum() + "个黄金家庭良心推荐，再忙也要看！");
                                    List<EvaluationUserList> evaluationUserList = bean.getSoldUserList();
                                    if (null != evaluationUserList && evaluationUserList.size() > 0) {
                                        userLists.clear();
                                        userLists.addAll(evaluationUserList);
                                        // Reversing the list while the layout is also reversed
                                        // shows server order from left to right: [A,B,C] becomes
                                        // [C,B,A], and position 0 (C) is drawn at the right.
                                        Collections.reverse(userLists);
                                        stackPicAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 1:
                                    goods_test_ll.setVisibility(View.GONE);
                                    friend_invite_ll.setVisibility(View.GONE);
                                    goods_try_ll.setVisibility(View.VISIBLE);
                                    goods_try_name_tv.setText(bean.getTitleName());
                                    try_price_tv.setText("¥" + bean.getTryMoney());
                                    original_price_tv.setText("原价：¥" + bean.getChargeAmount());
                                    original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    goods_try_family_num_tv.setText(bean.getSoldNum() + "个黄金家庭良心推荐，再忙也要看！");
                                    break;
                                case 2:
                                    goods_test_ll.setVisibility(View.GONE);
                                    friend_invite_ll.setVisibility(View.VISIBLE);
                                    goods_try_ll.setVisibility(View.GONE);
                                    ImageLoadUitls.loadCycleImage(user_icon_iv, bean.getPortraitUrl());
                                    user_name_tv.setText(bean.getNickName());
                                    // Colors the family name after the two-character "来自" prefix,
                                    // over indices 2 to 2 + name length. An empty or null name
                                    // gives the range 2..2, so nothing is colored.
                                    family_name_tv.setText(Uiutils.setColoredText("来自" + bean.getFamilyName(), 2, TextUtils.isEmpty(bean.getFamilyName()) ? 2 : bean.getFamilyName().length() + 2, "#FA8E61"));
                                    desc_tv.setText(bean.getTryTitle());
                                    break;
                            }
                        }
                        // Every variant gets a QR code; an empty link leaves code_iv unchanged.
                        generateQRCode(bean.getQrCodeUrl());
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // The base subscriber handles the failure message; the progress dialog
                        // still has to be dismissed here.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.exit)
    public void exit() {
        // Goes to the main screen instead of just finishing, as close() does.
        MainActivity.open(instance, true);
    }

    /**
     * Saves right away if write permission is held. Otherwise it asks with request code 1, and
     * onPermissionsGranted repeats the capture and save.
     */
    @OnClick(R.id.save_pic_tv)
    void onDownloadPic() {
        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
            // Captures what is on screen now, including the selected image and QR code if they
            // have finished loading.
            posterBitmap = Utils.getScreenPhoto(GoodsPosterActivity.this, poster_ll);
            saveCode();
        } else {
            EasyPermissions.requestPermissions(instance,
                    getString(R.string.rationale_write_permission), 1, PermissionConstant.WRITE_FILE);
        }

    }

    private void saveCode() {

        // The outcome is shown only as a short toast; a failed save keeps the bitmap in
        // posterBitmap.
        if (Utils.saveImageToGallery(instance, posterBitmap)) {
            ToastUtils.showShortSafe("保存成功");
        } else {
            ToastUtils.showShortSafe("保存失败");
        }
    }


    /**
     * Encodes the link off the main thread and shows the result in code_iv.
     */
    private void generateQRCode(final String link) {

        AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                if (!TextUtils.isEmpty(link)) {
                    // The side length scales 240 by targetDensity. The background is transparent
                    // so the poster shows through, and the app logo is passed in as the centre
                    // image.
                    return QRCodeEncoder.syncEncodeQRCode(link, (int) (240 * targetDensity), Color.BLACK, Color.TRANSPARENT,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    return null;
                }

            }

            @Override
            protected void onPostExecute(final Bitmap bitmap) {
                // A null bitmap means the link was empty, so code_iv keeps whatever it had.
                if (null != bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            code_iv.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        };

        asyncTask.execute();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only code 1 is handled, matching the request made in onDownloadPic.
        if (requestCode == 1) {
            posterBitmap = Utils.getScreenPhoto(GoodsPosterActivity.this, poster_ll);
            saveCode();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    @Override
    public void ImageSelect(Object object) {
        if (object instanceof PostFile) {
            ImageLoadUitls.loadHeaderImage(poster_iv, ((PostFile) object).getUrl());
        }
    }


    /**
     * Created with the activity and shared by the first tick in handleSuccess, the restart in
     * onResume and the cleanup in onDestroy.
     */
    private ConverseHandler handler = new ConverseHandler(this);

    /**
     * Static, so pending delayed messages do not hold an implicit reference to the activity.
     */
    public static class ConverseHandler extends Handler {

        /**
         * Lets the activity be collected while ticks are still queued; get() then returns null and
         * the tick is dropped.
         */
        private WeakReference<GoodsPosterActivity> weakReference;

        public ConverseHandler(GoodsPosterActivity context) {
            weakReference = new WeakReference<GoodsPosterActivity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodsPosterActivity context = weakReference.get();
            // If the activity is gone or not in the foreground, the message is dropped and no
            // further tick is scheduled, so the countdown stops until onResume starts it again.
            if (context != null && context.isForeGround) {
                // A positive time shows one tick and schedules the next. Zero or less shows the
                // ended text and stops rescheduling.
                if (context.bulkLeftTime > 0) {
                    // Splits the seconds into hours, minutes and seconds. 3725 s gives 3725/3600 =
                    // 1 h, (3725 % 3600)/60 = 2 min and 125 % 60 = 5 s, shown as "01：02：05". Hours
                    // are not wrapped at 24.
                    int hour = (int) ((context.bulkLeftTime / 60) / 60);
                    int minute = (int) ((context.bulkLeftTime % (60 * 60)) / 60);
                    int second = (int) ((context.bulkLeftTime % (60 * 60)) % 60);
                    context.goods_try_family_num_tv.setText("仅剩" + msg.what + "个名额，" +
                            (hour < 10 ? ("0" + hour) : hour) + "：" +
                            (minute < 10 ? ("0" + minute) : minute) + "：" +
                            (second < 10 ? ("0" + second) : second) + "后结束");
                    // Decrements the shared field, so a restart from onResume continues from the
                    // current value and does not reload it.
                    context.bulkLeftTime--;
                    Message newMessage = Message.obtain();
                    // Carries the slot count forward in what, since each tick builds a fresh
                    // Message.
                    newMessage.what = msg.what;
                    sendMessageDelayed(newMessage, 1000);
                }else {
                    context.goods_try_family_num_tv.setText("该团购已结束");
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a bulk poster has set bulkLeftTime. Any queued tick is removed before a
        // new immediate one is posted, so two chains never tick at once and double the speed.
        if (bulkLeftTime != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(bulkRemainNumber);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks so none are delivered after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
