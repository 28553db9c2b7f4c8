/*
 * Shows the about screen: it highlights three phrases inside a string resource, rounds the
 * background of a bottom bar, underlines two text links and makes each link open a web page in
 * StaticWebView. The static opener starts the activity, getLayoutId names the layout, and
 * initViews does all of the setup because setClickListener is empty.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.bot_ll)
    LinearLayout bot_ll;

    @BindView(R.id.service_tv)
    TextView service_tv;

    @BindView(R.id.privacy_tv)
    TextView privacy_tv;

    /**
     * Six positions, read in pairs as the start and end of each highlighted phrase.
     */
    private int[] indexs;

    public static void openAboutFamilyFaces(Context context) {
        Intent intent = new Intent(context, AboutAppActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        indexs = new int[6];
        String tv_str = getString(R.string.about_hit);
        int start = tv_str.indexOf("家家互互");
        int end = tv_str.indexOf("私密空间");
        int end2 = tv_str.indexOf("“天涯若比邻”");

        // Each end is its start plus the length of the phrase searched for. Both four-character
        // phrases add 4, and the quoted phrase adds 7 because its two quote marks are counted. For
        // example, a phrase found at 10 gives the pair 10 and 14.
        indexs[0] = start;
        indexs[1] = start + 4;
        indexs[2] = end;
        indexs[3] = end + 4;
        indexs[4] = end2;
        indexs[5] = end2 + 7;

        tvDesc.setText(Uiutils.setTextColorAndSize(tv_str, indexs, "#FB5751", 1.3f));
        bot_ll.setBackground(Uiutils.getRoundRectDrawable(instance, 8, R.color.gray_F6, R.color.gray_F6, 1));

        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
        // so the next call turns it back on.
        service_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        service_tv.getPaint().setAntiAlias(true);

        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_tv.getPaint().setAntiAlias(true);

        service_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The page URL is the API_HOME base plus a fixed path. The privacy link below
                // follows the same pattern with its own path and title.
                StaticWebView.open(instance, APIConstance.API_HOME + "/pages/portal/h5/register/note_fw.html", "服务协议", false);
            }
        });

        privacy_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                StaticWebView.open(instance, APIConstance.API_HOME + "/pages/portal/h5/register/note_ys.html", "隐私政策", false);
            }
        });
    }

    @Override
    protected void setClickListener() {

    }
}
