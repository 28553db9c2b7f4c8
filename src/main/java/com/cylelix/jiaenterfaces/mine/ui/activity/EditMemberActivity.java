/*
 * Lets the user change a family member's nickname. The member arrives as a parcelable intent
 * extra, and the edit box is prefilled with its current nick. Confirming sends the new text to the
 * server together with the member's id. The clear icon empties the box, an empty box only shows a
 * prompt, and a successful reply shows a toast and closes the screen.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyMember;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditMemberActivity extends BaseActivity {
    @BindView(R.id.editCall)
    EditText editCall;

    /**
     * Read from the "member" extra in initViews; its id is used by the edit request.
     */
    private FamilyMember member;

    @OnClick(R.id.imgClear)
    void onClearClick(){
        editCall.setText("");
    }

    /**
     * 修改备注接口
     */
    @OnClick(R.id.tvConfirm)
    void onConfirmClick(){
        String call = editCall.getText().toString();
        // TextUtils.isEmpty only checks for zero length, so text of only spaces passes this check
        // and is sent as typed.
        if(!TextUtils.isEmpty(call)){
            commitCall(call);
        }else {
            ToastUtils.showShort(R.string.input_content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_family_member;
    }

    @Override
    protected void initViews() {
        member = getIntent().getParcelableExtra("member");
        editCall.setText(member.getNick());
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Puts the member under the key that initViews reads.
     */
    public static void startEditMemberActivity(Context context,FamilyMember member){
        context.startActivity(new Intent(context,EditMemberActivity.class)
                .putExtra("member",member)
        );
    }

    private void commitCall(String call) {
        // Progress is shown before the call and dismissed in the success handler.
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .editMember(member.getId(),call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object result) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.modify_successfully);
                        finish();
                    }

                });
    }
}
