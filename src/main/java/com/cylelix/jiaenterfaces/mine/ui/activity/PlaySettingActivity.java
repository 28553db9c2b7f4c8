/*
 * Settings screen with a single switch whose state is stored as a boolean under the key
 * user_play_setting through SPUtils. initViews first copies the stored value into the switch, then
 * installs a click listener that writes the switch's state back on each tap. The close icon
 * finishes the activity.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

//播放设置
public class PlaySettingActivity extends BaseActivity {
    @BindView(R.id.sv_play)
    SwitchView sv_play;


    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, PlaySettingActivity.class));
    }

    @Override
    protected void initViews() {
        if (SPUtils.share().getBoolean("user_play_setting")) {
            sv_play.setOpened(true);
        } else {
            sv_play.setOpened(false);
        }
        sv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stores whatever isOpened reports when the click arrives, so the
                // preference follows the state the switch shows.
                if (sv_play.isOpened()) {
                    SPUtils.share().put("user_play_setting", true);
                } else {
                    SPUtils.share().put("user_play_setting", false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_setting;
    }

    @Override
    protected void setClickListener() {

    }
}
