/*
 * Shows an identity that has already been verified: the name, the ID number, and the front and
 * back ID photos from a PersonalAuthBean passed in as an extra. openActivity starts the page for a
 * result. Tapping the change link opens PersonalAuthActivity with the same bean. When that returns
 * RESULT_OK, this page sends RESULT_OK to its own caller and closes.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.PersonalAuthBean;
import com.cylelix.jiaenterfaces.mine.ui.PersonalAuthActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class AuthSuccessActivity extends BaseActivity {
    /**
     * Request code for opening PersonalAuthActivity; onActivityResult matches on it to pass the
     * result up and close.
     */
    public static final int REQUEST_CHANGE_AUTH = 0;

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIDNum)
    TextView tvNum;
    @BindView(R.id.imgFront)
    EaseImageView imgFront;
    @BindView(R.id.imgBack)
    EaseImageView imgBack;

    private PersonalAuthBean authBean;
    private boolean hasChangeAuthInfo;

    public static void openActivity(Activity context, int requestCode, PersonalAuthBean authBean) {
        Intent intent = new Intent(context, AuthSuccessActivity.class);
        intent.putExtra("authBean", authBean);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.tvChangeAuth)
    void onChangeAuthClick() {
        PersonalAuthActivity.openActivity(this, REQUEST_CHANGE_AUTH, null, authBean);
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void initViews() {
        //有认证信息
        authBean = getIntent().getParcelableExtra("authBean");
        if (authBean != null) {
            tvName.setText(authBean.getUserName());
            tvNum.setText(authBean.getIdNum());
            // Each attachment is loaded into the front or back image by its flag, and other flag
            // values are ignored; a later attachment with the same flag is loaded into the same
            // view after the earlier one.
            for (PersonalAuthBean.AttachmentListBean bean : authBean.getAttachmentList()) {
                int flag = bean.getFrontOrBack();//0正面  1反面
                String url = bean.getUrl();
                if (flag == 0)//正面
                    ImageLoadUitls.loadHeaderImage(imgFront, url.startsWith("http") ? url : APIConstance.API_FILE + url);
                else if (flag == 1)//反面
                    ImageLoadUitls.loadHeaderImage(imgBack, url.startsWith("http") ? url : APIConstance.API_FILE + url);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful change is handled; a cancelled change leaves this page open.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUEST_CHANGE_AUTH:
                    hasChangeAuthInfo = true;
                    // Sets RESULT_OK before finishing so the caller learns that the verification
                    // details changed.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_successful;
    }
}
