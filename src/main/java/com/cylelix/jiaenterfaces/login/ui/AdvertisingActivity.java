/*
 * Shows a full-screen splash advertisement, either an image or a looping video, with a countdown
 * on the skip button before moving on to MainActivity. onCreate reads the AdsBean from the intent
 * and sizes the top area. It then calls initView, which picks image or video and wires the skip
 * and ad-tap handlers, and excuteTimerTask, which starts the countdown. Countdown ticks run on a
 * Timer thread and are posted to the UI thread. Reaching zero or pressing skip opens MainActivity,
 * while tapping the ad opens a link-type-specific screen instead. onDestroy cancels the timer and
 * releases the shared GSYVideoManager players.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.login.entity.AdsBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFriendActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingActivity extends Activity {


    private AdsBean adsBean;

    private RelativeLayout top_rl;
    private ImageView iv;
    private EmptyControlVideo video_player;
    private View view;
    private TextView skip_tv;
    private RelativeLayout voice_rl;
    private ImageView voice_iv;
    private TextView wifi_tv;

    private Timer timer;
    private TimerTask task;
    private int timeLeft;
    private boolean ismute = true;

    /**
     * 静态方法启动当前的activity
     *
     * @param context
     */
    public static void open(Context context, AdsBean bean) {
        Intent intent = new Intent(context, AdvertisingActivity.class);
        // The key must match the one read in onCreate, and the bean is carried as a Serializable
        // extra.
        intent.putExtra("adsBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        // There is no null check here, and initView and excuteTimerTask both dereference adsBean,
        // so the activity has to be started through open with a bean.
        adsBean = (AdsBean) getIntent().getSerializableExtra("adsBean");

        Uiutils.hideNavigationBar(this);
        Uiutils.setTranslateMode(this);

        top_rl = (RelativeLayout) findViewById(R.id.top_rl);
        iv = (ImageView) findViewById(R.id.iv);
        video_player = (EmptyControlVideo) findViewById(R.id.video_player);
        view = findViewById(R.id.view);
        skip_tv = (TextView) findViewById(R.id.skip_tv);
        voice_rl = (RelativeLayout) findViewById(R.id.voice_rl);
        voice_iv = (ImageView) findViewById(R.id.voice_iv);
        wifi_tv = (TextView) findViewById(R.id.wifi_tv);

        skip_tv.setBackground(Uiutils.getRoundRectDrawable(this,90,R.color.black_4d,R.color.black_4d,0));
        voice_rl.setBackground(Uiutils.getRoundRectDrawable(this,90,R.color.black_4d,R.color.black_4d,0));
        wifi_tv.setBackground(Uiutils.getRoundRectDrawable(this,90,R.color.black_4d,R.color.black_4d,0));

        ViewGroup.LayoutParams params = top_rl.getLayoutParams();
        int screenW = Uiutils.getScreenWidth(this);
        params.width = screenW;
        // Keeps a 375:672 width-to-height ratio at full screen width. For example, width 1080
        // gives 1080*672/375 = 1935 after integer division. Multiplying first avoids losing
        // precision to the division.
        params.height = screenW*672/375;
        top_rl.setLayoutParams(params);


        initView();
        excuteTimerTask();

        // Playback starts muted, matching ismute's initial true, so the first tap on the voice
        // button unmutes.
        GSYVideoManager.instance().setNeedMute(true);
        voice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ismute) {
                    voice_iv.setImageResource(R.drawable.icon_un_mute);
                    ismute = false;
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    voice_iv.setImageResource(R.drawable.icon_mute);
                    ismute = true;
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });
    }

    private void initView() {
        // A resource type other than 0 or 1 changes no visibility and loads nothing. For images
        // the voice button is only made INVISIBLE, so it still takes layout space.
        if (adsBean.getResourcesType() == 0) {//表示图片
            iv.setVisibility(View.VISIBLE);
            video_player.setVisibility(View.GONE);
            voice_rl.setVisibility(View.INVISIBLE);
            ImageLoadUitls.loadHeaderImage(iv, adsBean.getUrl());
        } else if (adsBean.getResourcesType() == 1) {//表示视屏
            iv.setVisibility(View.GONE);
            video_player.setVisibility(View.VISIBLE);
            voice_rl.setVisibility(View.VISIBLE);
            initVideo(adsBean.getUrl());
        }
        skip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops further ticks before leaving, so the countdown cannot open MainActivity a
                // second time after this handler already has.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (task != null) {
                    task.cancel();
                    task = null;
                }
                MainActivity.open(AdvertisingActivity.this);
                finish();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int link_type = adsBean.getLinkType();
                JSONObject jsonObject  = null;
                // Only link types 1 and 2 carry JSON in appLink. If parsing fails, jsonObject
                // stays null, those branches do nothing, and the activity still finishes below.
                if (link_type ==1||link_type ==2){
                    try {
                        jsonObject  = new JSONObject(adsBean.getAppLink());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (link_type ==3){
                    InviteFriendActivity.open(AdvertisingActivity.this);
                }else if (link_type ==1){

                    if (jsonObject!=null){
                        try{
                            CircleDynamicActivity.open(AdvertisingActivity.this,jsonObject.getString("businessId"),jsonObject.getString("businessName"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }else  if (link_type ==4){
                    // The page path is built from API_HOME and the userId stored in SPUtils.
                    StaticWebView.open(AdvertisingActivity.this,APIConstance.API_HOME+"/plus/service/page/"+ SPUtils.share().getString("userId")+"/null","家家互互PLUS服务礼包",true);
                }else if(link_type ==2){
                    if (jsonObject!=null){
                        try{
                            FamilyDynamicListActivity.startDynamicList(AdvertisingActivity.this,jsonObject.getString("businessId"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }else if(link_type ==0){
                    X5DynamicDetailActivity.openDynamicDetail(AdvertisingActivity.this,null,"活动详情",adsBean.getLink());
                }
                // Every tap finishes the activity, whatever the link type, and none of the
                // branches opens MainActivity. The timer is left for onDestroy to cancel.
                AdvertisingActivity.this.finish();

            }
        });
    }

    private void initVideo(String url) {
        String play_url = "";
        // A null or empty url is passed to the player unchanged. A url starting with "http" (which
        // covers https) is used as is, while any other value is treated as relative to API_FILE.
        // For example, "ads/a.mp4" becomes API_FILE + "ads/a.mp4".
        if (TextUtils.isEmpty(url)) {
            play_url = url;
        } else {
            if (url.startsWith("http")) {
                play_url = url;
            } else {
                play_url = APIConstance.API_FILE + url;
            }
        }
        video_player.setUp(play_url,true,null);
        video_player.setLooping(true);
        video_player.startPlayLogic();
    }


    private void excuteTimerTask(){

        // The countdown starts from the bean's total time in seconds. The label reads the skip
        // string followed by the number and "s".
        timeLeft =adsBean.getTotalTime();
        skip_tv.setText(getString(R.string.skip)+timeLeft+"s");

        // Any earlier timer and task are cancelled first, so calling this again restarts the
        // countdown instead of running two at once.
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if (task!=null){
            task.cancel();
            task = null;
        }

        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the decrement, the label
                // update and the navigation are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeLeft--;
                        if (skip_tv == null) return;
                        skip_tv.setText(getString(R.string.skip)+timeLeft+"s");
                        // Only an exact zero ends the countdown. For example, a total time of 5
                        // shows 5 at start, then 4, 3, 2, 1 and 0 at one-second ticks, and leaves
                        // on the fifth tick, about five seconds in.
                        if (timeLeft == 0){
                            timer.cancel();
                            task.cancel();
                            MainActivity.open(AdvertisingActivity.this);
                            finish();
                        }
                    }
                });
            }
        };
        // The first tick comes after a full second, so the starting value stays visible for one
        // second before the first decrement.
        timer.schedule(task,1000,1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching a destroyed activity. releaseAllVideos frees
        // the player held by the GSYVideoManager singleton, which also carries the mute setting
        // changed above.
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        if (task!=null){
            task.cancel();
            task = null;
        }
        GSYVideoManager.releaseAllVideos();
    }
}
