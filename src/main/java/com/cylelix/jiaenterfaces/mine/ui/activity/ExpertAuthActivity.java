/*
 * Runs the certification screen for two kinds of applicant, chosen by the type of the
 * CertificationResult in the "result" extra: type 1 hides field selection and type 2 requires it.
 * The name and phone come from that result. A field chooser is opened with request code 0, and its
 * chosen names and ids come back through onActivityResult. The agreement text gets a link that
 * opens the PDF for the type. Commit checks that fields are chosen when needed and that the box is
 * ticked, sends the type and field ids, and returns RESULT_OK to the caller on success.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 专家认证
 */
public class ExpertAuthActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvProtocal)
    TextView tvProtocal;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.linearSelectField)
    LinearLayout linearSelectField;
    @BindView(R.id.tvExpertiseField)
    TextView tvField;

    private CertificationResult result;
    /**
     * Copied from the result in initViews; the values 1 and 2 select the title, protocol text and
     * PDF, and whether fields are required.
     */
    private int type;
    /**
     * Field ids returned by the chooser; stays null until the chooser returns, which blocks commit
     * for type 2.
     */
    private String fields;
    /**
     * Created on first use and then reused, so its views and listeners are set up only once.
     */
    private AlertDialog modifyNameDialog;
    private TextView tvUpdateNameConfirm,tvUpdateNameCancel;
    private EditText editNewName;
    /**
     * 0 when the dialog edits the name and 1 when it edits the phone number; onClick reads it to
     * pick the target view and the check to apply.
     */
    private int tag;

    /**
     * The caller receives the outcome under requestCode, with RESULT_OK after a successful commit.
     */
    public static void startAuth(Activity activity, CertificationResult data,int requestCode){
        Intent intent = new Intent(activity,ExpertAuthActivity.class);
        intent.putExtra("result",data);
        activity.startActivityForResult(intent,requestCode);
    }

    @OnClick(R.id.tvName)
    void onNameClick(){
    }

    @OnClick(R.id.tvMobile)
    void onMobileClick(){
    }



    /**
     * Opens the field chooser with request code 0, which onActivityResult matches to take back the
     * chosen names and ids.
     */
    @OnClick(R.id.tvExpertiseField)
    void onFieldClick(){
        //专家领域
        FieldCategoryActivity.startCategories(this,0);
    }

    @OnClick(R.id.tvCommit)
    void onCommitClick(){
        // Fields are required only for type 2; type 1 hides the selector, so fields stays null and
        // is sent that way.
        if(type == 2 && TextUtils.isEmpty(fields)){
            ToastUtils.showShort(R.string.text_field_null);
            return;
        }
        if(!checkBox.isChecked()){
            ToastUtils.showShort(R.string.text_read_and_agree_pls);
            return;
        }
        // Progress is dismissed in both the success and the failure handler.
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .certificateExpert(type,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object result) {
                        dismissProgress();
                        // RESULT_OK tells the starting activity that certification was submitted.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_auth;
    }

    @Override
    protected void initViews() {
        // The type is read first because the title, the field selector and the protocol text all
        // depend on it.
        result = getIntent().getParcelableExtra("result");
        type = result.getType();
        // Any type other than 1 or 2 keeps the layout's default title.
        if(type == 1){
            titleView.setTitleText(getString(R.string.text_communitor_cert));
            linearSelectField.setVisibility(View.GONE);
        }else if(type == 2){
            titleView.setTitleText(getString(R.string.text_expert_auth));
        }
        tvName.setText(result.getUserName());
        tvMobile.setText(result.getCellphone());
        setMinder();
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Turns the tail of the protocol sentence into a blue underlined link covering index 7 to the
     * end of the type's string; for a 20-character string, characters 7 to 19 respond to taps and
     * the first seven stay plain.
     */
    private void setMinder(){
        int string = 0;
        if(type == 1){
            string = R.string.text_expert_spread_protocal;
        }else if(type == 2){
            string = R.string.text_expert_coorper_protocal;
        }
        SpannableString spannableString = new SpannableString(getString(string));

        // Overrides the draw state so the link uses a fixed blue with an underline instead of the
        // theme's link color.
        UnderlineSpan span = new UnderlineSpan(){
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1478F6"));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if(type == 1){
                                            PDFActivity.openPdfViewActivity(ExpertAuthActivity.this,"家家互互推广服务协议","spread.pdf");
                                        }else if(type == 2){
                                            PDFActivity.openPdfViewActivity(ExpertAuthActivity.this,"专家合作框架协议","expert.pdf");
                                        }
                                    }
                                }
                ,7,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same range, so the tap target and the styling line up.
        spannableString.setSpan(span,7,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocal.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The tag is stored first so that onClick, which runs later, knows which value the entered
     * text replaces.
     */
    private void showModifyNameDialog(int tag){
        this.tag = tag;
        if(modifyNameDialog == null){
            View view = getLayoutInflater().inflate(R.layout.layout_input_content,null);
            tvUpdateNameConfirm = view.findViewById(R.id.tvConfirm);
            tvUpdateNameCancel = view.findViewById(R.id.tvModifyCancel);
            editNewName = view.findViewById(R.id.editNewName);
            tvUpdateNameConfirm.setOnClickListener(this);
            tvUpdateNameCancel.setOnClickListener(this);
            modifyNameDialog = new AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setView(view)
                    .create();
            // Dropping the title leaves only the inflated input layout in the dialog.
            modifyNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modifyNameDialog.setCanceledOnTouchOutside(true);
        }
        // The dialog is shown only if not already visible, and its window attributes are adjusted
        // after show.
        if(!modifyNameDialog.isShowing()){
            modifyNameDialog.show();
            Window window = modifyNameDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 90 percent of the screen, cut to an int; on a 1080-pixel-wide screen
            // that is 972 pixels.
            params.width = (int)(Uiutils.getScreenWidth(this) * 0.9f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the dialog's two buttons; showModifyNameDialog registers the activity as
        // their listener.
        switch (v.getId()){
            case R.id.tvConfirm:
                String name = editNewName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showShort(R.string.input_content);
                    return;
                }
                // A name edit is accepted whenever the text is not empty; a phone edit must also
                // pass Utils.isPhoneNo, otherwise the dialog stays open with an error toast.
                if(tag == 0){
                    modifyNameDialog.dismiss();
                    tvName.setText(name);
                }else if(tag == 1){
                    if(Utils.isPhoneNo(name)){
                        modifyNameDialog.dismiss();
                        tvMobile.setText(name);
                    }else {
                        ToastUtils.showShort(R.string.phone_no_incorrect);
                    }
                }
                break;
            case R.id.tvModifyCancel:
                modifyNameDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the field chooser started with code 0 is handled; its "names" go on screen and its
        // "ids" are what commit sends.
        if(requestCode == 0 && resultCode == RESULT_OK){
            String fs = data.getStringExtra("names");
            tvField.setText(fs);
            fields = data.getStringExtra("ids");
        }
    }
}
