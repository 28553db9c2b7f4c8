/*
 * Shows an electronic check-in voucher for one order. initViews reads the "orderId" extra and, if
 * it is non-empty, getCardInfo fetches the card from the community API on an IO thread and fills
 * the text views on the main thread. When the order has an attendance URL, createQRCodeWithLogo
 * encodes it into a QR bitmap in the background and shows it in imgQRCode. A progress indicator
 * covers the request and is dismissed on success or failure.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.ElectronicSignData;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * function:电子签到凭证
 */
public class ElectronicSignActivity extends BaseActivity {

    @BindView(R.id.tvHost)
    TextView tvHost;
    @BindView(R.id.imgOrderCover)
    EaseImageView imgCover;
    @BindView(R.id.tvActivityName)
    TextView tvActivityName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvProvinceCity)
    TextView tvProvinceCity;
    @BindView(R.id.tvDetailAddr)
    TextView tvDetailAddr;
    @BindView(R.id.tvTelephone)
    TextView tvTelephone;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.tvTicketNo)
    TextView tvTicketNo;
    @BindView(R.id.tvSignStatus)
    TextView tvSignStatus;

    /**
     * Sent as the request parameter. With an empty value no request is made, and the views keep
     * their layout defaults.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eclectronic_sign;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {

        orderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            getCardInfo();
        }
    }

    private void getCardInfo() {
        // Paired with dismissProgress in both callbacks, so the indicator closes whatever the
        // outcome.
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getElectronicSignCard(APIConstance.API_COMMUNITY + "/course/activity/order/electronic/checkIn/card", orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ElectronicSignData>() {
                    @Override
                    public void handleSuccess(ElectronicSignData data) {
                        dismissProgress();
                        // A null response or null order leaves every field unchanged; the progress
                        // indicator is already dismissed.
                        if (data != null) {
                            ElectronicSignData.ElectronicBeanCard order = data.getOrder();
                            if (order != null) {
                                tvHost.setText("主办方：" + order.getResourceName());
                                String coverPic = order.getCoverPic();
                                if (!TextUtils.isEmpty(coverPic)) {

                                    // Relative paths get the API_FILE prefix: "/a.png" becomes
                                    // API_FILE + "/a.png", while any value starting with "http",
                                    // including https, is used as is.
                                    ImageLoadUitls.loadHeaderImage(imgCover,
                                            !coverPic.startsWith("http") ? APIConstance.API_FILE + coverPic : coverPic);
                                }
                                tvActivityName.setText(order.getActivityName());
                                tvStartTime.setText(order.getActivityStartTime());
                                tvEndTime.setText(order.getActivityEndTime());
                                // Joins province and city with a slash, e.g. "A" and "B" show as
                                // "A/B".
                                tvProvinceCity.setText(order.getProvinceName() + "/" + order.getCityName());
                                tvDetailAddr.setText(order.getActivityAddress());
                                tvTelephone.setText(order.getTelephone());
                                tvPayTime.setText(order.getPayTimeStr());
                                String attendanceUrl = order.getAttendanceUrl();
                                if (!TextUtils.isEmpty(attendanceUrl)) {
                                    createQRCodeWithLogo(attendanceUrl);
                                }
                                tvTicketNo.setText("电子票号：" + order.getOrderNumber());
                                // Status 0 shows the not-checked-in label; any other value shows
                                // the checked-in label.
                                tvSignStatus.setText(order.getAttendanceStatus() == 0 ? "未签到" : "已签到");
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // The subscriber's default failure handling runs before the progress
                        // indicator is closed.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Starting through this method puts the id under the "orderId" key that initViews reads.
     */
    public static void openElectronicCard(Context context, String orderId) {
        Intent intent = new Intent(context, ElectronicSignActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    private void createQRCodeWithLogo(String info) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // The side length is half the screen width, e.g. 540 pixels on a 1080-pixel-wide
                // screen. It is drawn black on white, and null is passed as the logo.
                return QRCodeEncoder.syncEncodeQRCode(info, Uiutils.getScreenWidth(instance) / 2,
                        Color.BLACK, Color.WHITE, null);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute already runs on the main thread, so the bitmap is set directly. A
                // null result leaves the view empty.
                if (bitmap != null) {
                    imgQRCode.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
