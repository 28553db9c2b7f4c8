/*
 * Shows the saved phone number in masked form and opens SetPhoneOldActivity when the change-phone
 * text is tapped, with repeat taps throttled.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 安全中心,展示已识别的手机号码和绑定新手机号码
 */
public class PhoneBindingDetailActivity extends BaseActivity {

    @BindView(R.id.tvChangePhone)
    TextView tvChangePhone;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_binding;
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void initViews() {
        // Reads the number stored under "phone" in SPUtils. The mask keeps the first 3 and last 4
        // characters, so "12345678901" becomes "123****8901".
        String phone = SPUtils.share().getString("phone");
        String s = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        tvPhoneNum.setText("已绑定手机号" + s);
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap opens the next screen once.
        RxView.clicks(tvChangePhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // 验证原手机号
                SetPhoneOldActivity.open(instance);
            }
        });
    }

    /**
     * Starts the screen with no extras; initViews gets everything it shows from SPUtils.
     */
    public static void openPhoneBinding(Context context) {
        context.startActivity(new Intent(context, PhoneBindingDetailActivity.class));
    }
}
