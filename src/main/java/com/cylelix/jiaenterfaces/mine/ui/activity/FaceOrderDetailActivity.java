/*
 * Shows the details of one order identified by an "orderId" extra. initViews fetches the order
 * only when the id is non-empty. getOrderDetail loads the order on an IO thread, then fills the
 * family header and the order fields on the main thread. A missing or empty id leaves the layout
 * as inflated and shows no progress indicator.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.entity.FaceOrderData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FaceOrderDetailActivity extends BaseActivity {
  @BindView(R.id.imgFamilyAvatar)
  EaseImageView imgAvatar;
  @BindView(R.id.tvFamilyName)
  TextView tvFamilyName;
  @BindView(R.id.tvPrice)
  TextView tvPrice;
  @BindView(R.id.tvOrderNo)
  TextView tvOrderNo;
  @BindView(R.id.tvOrderCreator)
  TextView tvOrderCreator;
  @BindView(R.id.tvRealPayer)
  TextView tvRealPayer;
  @BindView(R.id.tvPayChannel)
  TextView tvPayChannel;
  @BindView(R.id.tvPayingTime)
  TextView tvPayingTime;
  @BindView(R.id.tvBillNo)
  TextView tvBillNo;
  @BindView(R.id.tvOpeningTime)
  TextView tvOpeningTime;
  /**
   * Set once in initViews from the intent and read by getOrderDetail.
   */
  private String orderId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_face_order_detail;
  }

  @Override
  protected void initViews() {
    orderId = getIntent().getStringExtra("orderId");
    if (!TextUtils.isEmpty(orderId)) {
      getOrderDetail();
    }

  }
  /**
   * Entry point; the id must be non-empty, or nothing is loaded.
   */
  public static void openOrderDetail(Context context, String orderId) {
    Intent intent = new Intent(context, FaceOrderDetailActivity.class);
    intent.putExtra("orderId", orderId);
    context.startActivity(intent);
  }

  @Override
  protected void setClickListener() {
  }

  private void getOrderDetail(){
    showProgress();
    RetrofitUtils.getInstance().getService(FaceAPI.class)
        .getFaceOrderData(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new JiaSubscriber<com.cylelix.jiaenterfaces.face.entity.FaceOrderData>() {
          @Override
          public void handleSuccess(com.cylelix.jiaenterfaces.face.entity.FaceOrderData data) {
            dismissProgress();
            // Either part of the response may be null, and each part fills only its own views.
            if (data != null) {
              FamilyBean mFamily = data.getFamily();
              FaceOrderData.OrderBean order = data.getOrder();
              if (mFamily != null) {
                String imgUrl = mFamily.getUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                  // Relative paths get the file server prefix: "/a.png" becomes
                  // APIConstance.API_FILE + "/a.png", while values that already start with "http"
                  // are used as they are.
                  if (!imgUrl.startsWith("http")) {
                    imgUrl = APIConstance.API_FILE + imgUrl;
                  }
                  ImageLoadUitls.loadHeaderImage(imgAvatar, imgUrl);
                }
                tvFamilyName.setText(mFamily.getName());
              }
              if (order != null) {
                // The amount is appended after a yuan sign exactly as the getter returns it, with
                // no number formatting.
                tvPrice.setText("￥"+order.getPayAmount());
                tvOrderNo.setText(order.getOrderNumber());

                int type = order.getPayType();
                // Creator and payer both start as the order's user; only pay type 3 replaces the
                // payer with the dfUserName value.
                tvOrderCreator.setText(order.getUserName());
                tvRealPayer.setText(order.getUserName());
                // Pay types 1 to 4 each pick a label; any other value leaves the channel text
                // unset.
                switch (type) {
                  case 1:
                    tvPayChannel.setText(getString(R.string.text_alipay));
                    break;
                  case 2:
                    tvPayChannel.setText(getString(R.string.text_wechat_pay));
                    break;
                  case 3:
                    tvPayChannel.setText(getString(R.string.text_pay_else));
                    tvRealPayer.setText(order.getDfUserName());
                    break;
                  case 4:
                    tvPayChannel.setText(getString(R.string.text_pay_online));
                    break;
                }
                // The paying-time and opening-time rows both show getUpdateTime, formatted by
                // Utils.formatTime.
                tvPayingTime.setText(Utils.formatTime(order.getUpdateTime()));
                tvBillNo.setText(order.getTransactionNumber());
                tvOpeningTime.setText(Utils.formatTime(order.getUpdateTime()));

              }
            }

          }
          @Override
          public void handleFailed(String msg, int code) {
            // On failure only the progress indicator is closed; the views keep their layout
            // defaults.
            super.handleFailed(msg, code);
            dismissProgress();
          }
        });
  }
}
