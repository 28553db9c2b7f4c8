package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.ui.fragment.CircleDynamicNewFragment;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Circle:同圈动态</p>
 */
public class CircleDynamicActivity extends BaseActivity implements CircleDynamicNewFragment.UpadateLinstener {

    @BindView(R.id.container_ll)
    LinearLayout container_ll;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.publish_iv)
    ImageView publish_iv;
    /**
     * When this is empty after parsing, no fragment is added and only a toast is shown.
     */
    private String cycleId;
    private String cycleName;
    /**
     * Passed to the fragment as its starting selection; -1 never reaches it.
     */
    private int selection;
    /**
     * Set only when open passes a selection of -1; the link path leaves it false.
     */
    private boolean isBackHome;


    @OnClick({R.id.close_iv})
    public void close() {
        // This opens the main screen instead of finishing, for launches that asked to go back
        // home.
        if (isBackHome) {
            MainActivity.open(instance);
        } else {
            finish();
        }
    }

    /**
     * selections 传 -1 时返回首页
     */
    public static void open(Context context, String cycleId, String cycleName, int... selections) {
        // Only the first element of selections is used; with none, the extra is absent and
        // initViews reads 0.
        Intent intent = new Intent(context, CircleDynamicActivity.class);
        intent.putExtra("cycleId", cycleId);
        intent.putExtra("cycleName", cycleName);
        if (selections.length > 0) {
            intent.putExtra("selection", selections[0]);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_dynamic;
    }

    @Override
    protected void initViews() {
        // 通过 circle:// 链接跳转进入
        Uri uri = getIntent().getData();
        // The link path ignores any selection, so the fragment starts at 0 and closing just
        // finishes.
        if (uri != null && uri.getScheme().equals("circle")) {
            // Without a login the method returns before any view is filled or any fragment is
            // added.
            if (!SPUtils.share().getBoolean("loginState")) {
                // 没有登录，先要退出账号
                LoginUtils.quit(this, true);
                return;
            }
            String cyclId = uri.getQueryParameter("circleId");
            String cyclName = uri.getQueryParameter("circleName");
            try {
                // A missing query parameter stays null; since UTF-8 is always a supported charset,
                // the catch is not reached in practice.
                cycleId = cyclId == null ? null : URLDecoder.decode(cyclId, "UTF-8");
                cycleName = cyclName == null ? null : URLDecoder.decode(cyclName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            cycleId = getIntent().getStringExtra("cycleId");
            cycleName = getIntent().getStringExtra("cycleName");
            selection = getIntent().getIntExtra("selection", 0);
            // For example, open(ctx, id, name, -1) gives a selection of 0 with isBackHome set to
            // true, while open(ctx, id, name, 2) gives 2 with isBackHome left false.
            if (selection == -1) {
                selection = 0;
                isBackHome = true;
            }
        }

        // 防空处理
        if (!TextUtils.isEmpty(cycleName)) {
            title_tv.setText(cycleName);
        }
        // The title is still set above even when the id is missing.
        if (TextUtils.isEmpty(cycleId)) {
            ToastUtils.showShort(R.string.rc_notice_load_data_fail);
            return;
        }

        // A fragment restored with the activity is kept, so no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.container_ll) != null) {
            return;
        }
        // 加载圈子动态页面
        CircleDynamicNewFragment fragment = CircleDynamicNewFragment.newInstance(cycleId, selection);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container_ll, fragment);
        ft.show(fragment);
        // Allowing state loss lets the add go through even after the state has been saved, at the
        // cost that this add may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void setClickListener() {
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // which prevents duplicate publish screens.
        RxView.clicks(publish_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Passes the current cycleId and cycleName, read when the click happens, so the
                // publish screen targets this circle.
                PublishFaceActivity.open(instance, "0", "2", null, cycleId, cycleName);
            }
        });

    }

    /**
     * Delivered on the main thread, because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_REFRESH_DYNAMIC_ACTIVITY:
                // 更新权限
                String msg = event.getMessage();
                // An empty message leaves the button as it is; "0" hides it, and any other value
                // shows it.
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.equals("0")) {// 无权限
                        publish_iv.setVisibility(View.GONE);
                    } else {// 有权限
                        publish_iv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    // 更新标题
    @Override
    public void updateName(String name) {
        // Unlike initViews, this sets the title even when the name is empty.
        title_tv.setText(name);
    }

    @Override
    public void onBackPressed() {
        // Mirrors close, so the back key and the close button lead to the same place.
        if (isBackHome) {
            MainActivity.open(instance);
        } else {
            finish();
        }
    }
}
