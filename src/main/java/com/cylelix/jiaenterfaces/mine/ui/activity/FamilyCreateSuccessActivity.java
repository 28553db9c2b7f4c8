/*
 * A confirmation screen shown after a family is created, offering a back action and an invite
 * action. initViews reads the family id from the intent extra. The first invite tap requests an
 * invitation link for that family and the stored user, stores it in link, and opens the invite
 * screen with it. Later taps reuse the stored link and make no request.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.InvitationData;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FamilyCreateSuccessActivity extends BaseActivity {


    /**
     * familyId comes from the "familyId" extra. link stays null until a request returns.
     */
    private String familyId,link;

    @Override
    protected int getLayoutId() { return R.layout.activity_family_createsuccess; }

    @Override
    protected void setClickListener() {

    }

    @OnClick(R.id.back_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.invite_tv)
    public void invite() {
       // An empty or null link means no usable link has been fetched yet, so a request is made,
       // and the invite screen opens from its callback rather than here.
       if (TextUtils.isEmpty(link)){
           getLink(SPUtils.share().getString("userId"));
       }else{
           InviteFamilyMemberActivity.open(this,link, null, null);
       }
    }

    /**
     * This is the only shown way to supply the id; starting the screen without this extra leaves
     * familyId null.
     */
    public static void open(Context context, String id){
        Intent intent = new Intent(context, FamilyCreateSuccessActivity.class);
        intent.putExtra("familyId", id);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        familyId = getIntent().getStringExtra("familyId");
    }



    private void getLink(String userId){
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getInvitationLink(familyId, userId,"4",2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<InvitationData>() {
                    @Override
                    public void handleSuccess(InvitationData o) {
                       // The result is stored even when empty, so an empty URL leads to a new
                       // request on the next tap.
                       link  = o.getUrl();
                        if (!TextUtils.isEmpty(link)){
                            InviteFamilyMemberActivity.open(instance,link, null, null);
                        }
                    }

                });
    }

}
