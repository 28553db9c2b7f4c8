/*
 * Shows the user's point total, consecutive sign-in days and today's sign-in state above a
 * three-page pager for earning points, exchanging rights and exchanging cash. initViews builds the
 * pages and their custom tabs, and setClickListener keeps the tab row and the pager in step in
 * both directions. The same method restyles the title bar and header as the scroll view passes the
 * header height. onResume refetches the totals every time the screen comes to the front. A launch
 * from a URI with the scheme "integration" opens on the second page, and back then opens
 * MainActivity instead of leaving normally.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueBean;
import com.cylelix.jiaenterfaces.mine.ui.fragment.ChangePersonnalMoneyFragment;
import com.cylelix.jiaenterfaces.mine.ui.fragment.ChangeRightFragment;
import com.cylelix.jiaenterfaces.mine.ui.fragment.EarnIntegrationFragment;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.FixHeightNestScrollView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚积分
 */
public class EarnIntegrationActivity extends BaseActivity {
    /**
     * Request code that openActivity passes to startActivityForResult, so the caller can recognise
     * the result of this screen.
     */
    public static final int REQUEST_EARN_INTEGRATION = 99;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.bgHeader)
    ImageView imgHeader;
    @BindView(R.id.scrollView)
    FixHeightNestScrollView scrollView;
    @BindView(R.id.tvIntegrationTotal)
    TextView tvIntegrationTotal;
    @BindView(R.id.tvSigninDays)
    TextView tvSigninDays;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;

    private List<Fragment> fragments;
    /**
     * Set only for a launch from an "integration" URI; onBackPressed reads it to decide where back
     * leads.
     */
    private boolean goMain;//是否跳转到主页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_integration;
    }

    @OnClick(R.id.imgQuestion)
    void onQuestionClick() {
        // Opens the points rules page under API_HOME with the rules title string.
        StaticWebView.open(this, APIConstance.API_HOME + "/pages/portal/shop/gifs/jifen_guize.html",
                getString(R.string.text_integration_rule), false);
    }

    /**
     * Both the sign-in days text and the sign-in button open the same calendar screen.
     */
    @OnClick(R.id.tvSigninDays)
    void onSigndaysClick() {
        SignInCalendarActivity.open(this);
    }

    @OnClick(R.id.tvSignIn)
    void onSigninClick() {
        SignInCalendarActivity.open(this);
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        fragments = new ArrayList<>();
        fragments.add(new EarnIntegrationFragment());
        // Page order matters: index 1 is the page the "integration" URI jumps to, and
        // initTablayout adds its titles in the same order.
        fragments.add(ChangeRightFragment.getInstance(APIConstance.API_HOME + "/gift/exchange/index"));
        fragments.add(new ChangePersonnalMoneyFragment());

        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Tabs are added by hand rather than linked to the pager, which is why setClickListener
        // needs a listener on each side to keep them in step.
        initTablayout();
        Uri data = getIntent().getData();
        if (data != null) {//跳转过来
            if (data.getScheme().equals("integration")) {//是积分跳转
                goMain = true;
                viewPager.setCurrentItem(1);
                // The tab is selected one second after the page is set; the null check skips the
                // selection if the field has been cleared by then.
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tabLayout != null) {
                            tabLayout.getTabAt(1).select();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than initViews refreshes the totals after the user returns,
        // for example from the sign-in calendar.
        getTotalAccount();//获取总积分
    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconBackBtnClickListener(new ZQTitleView.OnIconBackBtnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View v) {
                IntegrationBillActivity.openActivity(EarnIntegrationActivity.this);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The guard stops a loop: a page change selects the tab, and that selection must
                // not set the page again.
                if (viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
                // Selected styling is 16sp text in a darker colour with the indicator image
                // visible, matching the first tab's initial styling in initTablayout.
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    textView.setTextSize(16);
                    textView.setTextColor(getResources().getColor(R.color.black_333));
                    ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    // Unselected styling is 14sp in a lighter colour with the indicator kept
                    // INVISIBLE, so it still takes up space and the tab width stays the same.
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.black_666));
                    ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the tab listener's guard, so a selection made from the tab row does not
                // select the tab again.
                if (tabLayout.getSelectedTabPosition() != i) {
                    tabLayout.getTabAt(i).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        scrollView.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. With a header height of 300, an offset of
                // 320 switches to a light status bar, dark icons and text, and a plain white
                // header. An offset of 120 restores the translucent bar, white icons and text, and
                // the header image. The branch is re-applied on every scroll event, not only when
                // the threshold is crossed.
                if (i1 >= scrollView.getHeaderHeight()) {
                    Uiutils.StatusBarLightMode(EarnIntegrationActivity.this);
                    titleView.setBackIcon(R.drawable.icon_back);
                    titleView.setTitleTextColor(getResources().getColor(R.color.black_333));
                    titleView.setRightBtnTextColor(getResources().getColor(R.color.black_333));
                    imgHeader.setImageDrawable(getResources().getDrawable(R.drawable.white_8radius_bg));
                } else {
                    Uiutils.setTranslateMode(EarnIntegrationActivity.this);
                    titleView.setBackIcon(R.drawable.icon_back_white);
                    titleView.setTitleTextColor(getResources().getColor(R.color.white));
                    titleView.setRightBtnTextColor(getResources().getColor(R.color.white));
                    imgHeader.setImageDrawable(getResources().getDrawable(R.drawable.bg_eran_integration));
                }
            }
        });
    }

    private void initTablayout() {
        // Titles follow the same order as the fragments list in initViews.
        String[] titles = new String[]{"赚积分", "兑换权益", "兑换现金"};
        for (int i = 0; i < titles.length; i++) {
            View view = View.inflate(this, R.layout.text_tab_left_indicator, null);
            TextView textView = view.findViewById(android.R.id.text1);
            ImageView imageView = view.findViewById(android.R.id.icon);
            imageView.setBackgroundColor(getResources().getColor(R.color.red_FB517C));
            tabLayout.addTab(tabLayout.newTab().setCustomView(view).setText(titles[i]));
            // Only the first tab starts in the selected style; the rest start unselected, as the
            // tab listener would leave them.
            if (i == 0) {
                textView.setTextSize(16);
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.black_333));
            } else {
                textView.setTextSize(14);
                imageView.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(R.color.black_666));
            }
        }

    }

    /**
     * Starts this screen for a result using REQUEST_EARN_INTEGRATION.
     */
    public static void openActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, EarnIntegrationActivity.class), REQUEST_EARN_INTEGRATION);
    }

    /**
     * Built on first use and reused after that; cancelling the dialog sets it back to null, so the
     * next call builds a new one.
     */
    private CheckDialog checkDialog;

    /**
     * Fetches the totals on the io scheduler and handles the result on the main thread.
     */
    private void getTotalAccount() {
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getTotalScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyValueBean>() {
                    @Override
                    public void handleSuccess(FamilyValueBean familyValueBean) {
                        // Returns early when isAlive() is false, before any view is touched.
                        if (!isAlive())
                            return;
                        // A null result leaves the texts as they were.
                        if (familyValueBean != null) {
                            tvIntegrationTotal.setText(familyValueBean.getIntegralCount() + "");
                            // The number of days signed in a row is put into the formatted string
                            // resource.
                            tvSigninDays.setText(String.format(getString(R.string.text_signup_continuedays), familyValueBean.getSignDayCount()));
                            // Only a value of 1 shows the already-signed text and pink background;
                            // any other value shows the sign-in prompt in red.
                            if (familyValueBean.getTodayIsSign() == 1) {
                                tvSignIn.setText(R.string.text_signed_in_already);
                                tvSignIn.setBackground(getResources().getDrawable(R.drawable.shape_round_side_pink));
                            } else {
                                tvSignIn.setText(R.string.text_signed_in);
                                tvSignIn.setBackground(getResources().getDrawable(R.drawable.shape_round_side_red_17c));
                            }
                        }
                    }
                });
    }

    /**
     * Takes the tapped view and shows the explanation that matches its id.
     */
    public void onQuestionClick(View view) {
        showIntroductionDialog(view.getId());
    }

    private void showIntroductionDialog(int id) {
        // Built without cancel or OK buttons and with left-aligned content, so the dialog is
        // closed by cancelling it.
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setCancleVisible(false);
            checkDialog.setOkVisible(false);
            checkDialog.setContentGravity(Gravity.LEFT);
        }
        StringBuilder title = new StringBuilder();
        StringBuilder message = new StringBuilder();
        // The id chooses the title and message; an id not listed leaves both builders empty and
        // the dialog is still shown with blank text.
        switch (id) {
            case R.id.tvExchangeRule:
                title.append("积分兑换说明");
                message.append("1.平台根据活动运营能力设置不同档位的提现额度，具体以提现页面展示为准。用户每次积分兑换现金时可以选择所需档位对线，剩余积分可以用于下次满足兑换额度时申请兑换。\n\n");
                message.append("2.一个账号每日最多可兑换5次，一个设备每日最多可兑换5次。\n\n");
                message.append("3.积分兑换成功后，可在我的-账户中查看是否已到用户账户中。\n\n");
                message.append("4.如您遇到其他任何疑问，可拨打热线 000-00000000，工作时间 9:00 - 18:00");
                break;
            case R.id.imgQuestionHotTopic:
                title.append("什么是话题热度");
                message.append("自己创建的每个话题有5个及以上用户关注，即可获得1次50积分奖励【当日最多获得三次奖励】");
                break;
            case R.id.imgQuestionChat:
                title.append("什么是和朋友聊天超过25句");
                message.append("与朋友聊天可获得大量积分，聊得越多赚得越多。与单个朋友聊天满25句可获得1次50积分奖励【当日最多获得5次奖励】");
                break;
            case R.id.imgQuestionComment:
                title.append("什么是评论动态");
                message.append("给3个动态各评论一次，即可获得1次50积分的奖励（评论自己的动态不计入其中，一条动态多次评论只算一次） 【当日最多获得5次奖励】");
                break;
            case R.id.imgQuestionLiked:
                title.append("什么是动态被人点赞");
                message.append("自己发的每条动态被5个及以上用户点赞，即可获得1次60积分奖励【当日最多获得5次奖励】");
                break;
            case R.id.imgQuestionCommented:
                title.append("什么是动态被人评论");
                message.append("自己发的每条动态被3个及以上的用户评论即可获得1次100积分奖励，回复评论还可能获得额外奖励【当日最多获得5次奖励】");
                break;
            case R.id.imgQuestionGroupChat:
                title.append("什么是群聊发言超过25句");
                message.append("参与群聊（仅限社区、店家、圈子）可获得大量积分，聊得越多赚得越多。在单个群聊中发言满25次可获得1次300积分奖励【当日最多可获得5次奖励】");
                break;
            case R.id.imgQuestionAddFriend:
                title.append("什么是添加好友");
                message.append("每添加一位好友，可以获得1次30积分奖励【添加好友，以对方同意申请为时间点统计，当日最多获得5次奖励】，重复好友不计分");
                break;
        }
        // Text and cancel listener are set on each call, so a reused dialog always shows the
        // latest explanation.
        checkDialog.setMessageText(title.toString(), message.toString(), null, null);
        checkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                checkDialog = null;
            }
        });
        // Shown only when not already showing; the bottom line is hidden after show.
        if (!checkDialog.isShowing()) {
            checkDialog.show();
            checkDialog.setBottomLineVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When goMain is set, back opens MainActivity and does not call super, so this activity is
        // not finished here.
        if (goMain)
            MainActivity.open(this);
        else
            super.onBackPressed();
    }
}
