/*
 * Shows the user's certification status for one of two roles, chosen by an int "type" extra, and
 * offers a button to start certification. initViews styles the screen for the role and calls
 * getCertResult, which fetches the status on an IO thread and updates the views on the main
 * thread. Tapping the button first checks real-name verification through getIsVerified. If that
 * succeeds, it launches ExpertAuthActivity for a result, and a RESULT_OK return with
 * REQUEST_CERTIFICATE reloads the status. The last fetched CertificationResult is kept in result
 * and handed to that flow.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertAuthResultActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.imgCertType)
    EaseImageView imgCertType;
    @BindView(R.id.tvCertType)
    TextView tvCertType;
    @BindView(R.id.tvCertResult)
    TextView tvCertResult;
    @BindView(R.id.tvCertDesc)
    TextView tvCertDesc;
    @BindView(R.id.linearRightInvitationAward)
    LinearLayout linearInvitation;
    @BindView(R.id.linearRightAttendActivity)
    LinearLayout linearAttendActivity;
    @BindView(R.id.linearRightChannel)
    LinearLayout linearChannel;
    @BindView(R.id.tvExpertAuth)
    TextView tvCommit;
    @BindView(R.id.tvSpeciacyTag)
    TextView tvSpeciatyTag;
    @BindView(R.id.tvCreatSuperCircle)
    TextView tvCreateSuperCircle;
    public static final int TYPE_COMMNUNITOR=1;//大使
    public static final int TYPE_EXPERT=2;//专家
    public static final int REQUEST_CERTIFICATE=0;
    /**
     * Role read from the intent in initViews; it is 0 when the extra is absent, which matches
     * neither role constant.
     */
    private int type;
    /**
     * Latest server result, stamped with type; it stays null until the first fetch succeeds.
     */
    private CertificationResult result;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_cert_result;
    }

    @Override
    protected void initViews() {
        // Any type other than TYPE_EXPERT or TYPE_COMMNUNITOR leaves the layout's default text and
        // visibility, but the status is still requested with that value.
        type = getIntent().getIntExtra("type", 0);
        if(type==TYPE_EXPERT) {
            titleView.setTitleText(getString(R.string.text_expert_cert));
            tvCommit.setText(R.string.text_expert_auth);
            imgCertType.setBackgroundResource(R.drawable.bg_expert_cert);
            tvCertType.setText(R.string.text_expert_cert_name);
            tvCertDesc.setText(R.string.text_expert_cert_desc);
            tvSpeciatyTag.setText("享有【精英专家】或【专家】专属标识，表明您是平台认证的专业人士，具备为平台用户提供专业顾问服务的资质。");
            tvCreateSuperCircle.setText("您可以在平台【家庭顾问服务】项下开通您的专属高级圈子，通过运营，进行更有效的专业服务推广、私域流量拓展和更完善的社群维护与学员互动。");
            // Only the expert role shows the channel row; only the other role shows the invitation
            // and activity rows.
            linearChannel.setVisibility(View.VISIBLE);
        }else if(type==TYPE_COMMNUNITOR){
            titleView.setTitleText(getString(R.string.text_communitor_cert));
            tvCommit.setText(R.string.text_communitor_cert);
            imgCertType.setBackgroundResource(R.drawable.bg_communitor_cert);
            tvCertType.setText(R.string.text_communitor_cert_name);
            tvCertDesc.setText(R.string.text_communitor_cert_desc);
            linearInvitation.setVisibility(View.VISIBLE);
            linearAttendActivity.setVisibility(View.VISIBLE);
        }
        getCertResult();
    }

    /**
     * Entry point; pass TYPE_EXPERT or TYPE_COMMNUNITOR so initViews can pick a layout variant.
     */
    public static void openExpertCertActivity(Context context, int type) {
        Intent intent = new Intent(context, ExpertAuthResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void getCertResult() {
        // Progress is dismissed in both handleSuccess and handleFailed, so every completed request
        // closes it.
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getCertificationResult(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CertificationResult>() {
                    @Override
                    public void handleSuccess(CertificationResult mResult) {
                        dismissProgress();
                        result = mResult;
                        if (result != null) {
                            // The response is tagged with the requested role so the screen that
                            // later receives result knows which role it describes.
                            result.setType(type);  // 1 大使，2 专家
                            int certResult = result.getTypeStatus();
                            // The response can arrive after the activity is finished or its views
                            // are unbound; these guards skip the view updates in that case.
                            if(!isAlive())
                                return;
                            if(tvCommit==null)
                                return;
                            // The button is hidden by default and shown only for statuses 0 and 3.
                            // For example, status 1 sets the certificating text and leaves the
                            // button hidden. Any other status leaves the button hidden and the
                            // result text unchanged.
                            tvCommit.setVisibility(View.GONE);
                            if (certResult == 0 || certResult == 3) {
                                tvCommit.setVisibility(View.VISIBLE);
                                tvCertResult.setText(R.string.text_uncertified);

                            } else if (certResult == 1) {
                                tvCertResult.setText(R.string.text_certificating);

                            } else if (certResult == 2) {
                                tvCertResult.setText(R.string.text_certificated);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // A failure leaves the previous result and the views as they were.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    @OnClick({R.id.tvExpertAuth})
    void onGoCert() {
        getIsVerified();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the certification screen returns RESULT_OK; a cancel leaves the shown
        // status in place.
        if (requestCode == REQUEST_CERTIFICATE && resultCode == RESULT_OK) {
            getCertResult();
        }
    }

    @Override
    protected void setClickListener() {

    }

    private void getIsVerified(){
        // The response body is ignored; only success or failure matters.
        CircleModel.getService().getIsVerified().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<String>() {
            @Override
            public void handleSuccess(String s) {
                // Opens the certification screen for a result, passing the last fetched result;
                // its return is handled in onActivityResult.
                ExpertAuthActivity.startAuth(ExpertAuthResultActivity.this, result, REQUEST_CERTIFICATE);
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                // On failure the user is told that real-name verification is not complete, after
                // the base handler runs; no navigation happens.
                ToastUtils.showShort("您当前还没有完成实名认证");
            }
        });
    }
}
