/*
 * Shows the exchange-success screen for one order, whose id comes from the intent. The title bar's
 * right text closes the screen. The view-order button opens the order detail for that id and then
 * closes this screen.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class ExchangeSuccessActivity extends BaseActivity {
    private String orderId;

    @BindView(R.id.tvTitleView)
    ZQTitleView tvTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_successfully;
    }

    @Override
    protected void initViews() {
        // Null if the activity was started without the extra; the value is passed on as given.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void setClickListener() {
        tvTitleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tvViewOrder)
    void onViewOrderClick(){
        // Finishing after starting the detail screen keeps the success page from staying in the
        // back stack.
        IntegrationOrderConfirmDetailActivity.openActivity(this,null,orderId);
        finish();
    }

    /**
     * Stores the id under the key that initViews reads.
     */
    public static void open(Context context,String orderId){
        context.startActivity(new Intent(context,ExchangeSuccessActivity.class)
            .putExtra("orderId",orderId)
        );
    }
}
