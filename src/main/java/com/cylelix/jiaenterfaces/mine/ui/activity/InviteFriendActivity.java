/*
 * Lets the user send a family invitation link in one of three ways: share it to WEIXIN, share it
 * to WEIXIN_CIRCLE, or show it in a FaceInviteDialog. One click listener serves all three routes.
 * For the two share routes it first checks the file-write permission. It then either reuses a link
 * already held in a field, or calls getLinkAndSend, which fetches the link for a platform code,
 * stores it and performs the same action. The link fields start empty and are filled only by a
 * successful, non-empty response, so normally only the first click on each route makes a network
 * request.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.InvitationData;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.FaceInviteDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class InviteFriendActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final int REQUEST_INVITE_MEMBER = 369;
    /**
     * The bound views are package-private so the binding class in the same package can assign them
     * and later set them back to null.
     */
    @BindView(R.id.wechat_invite_ll)
    LinearLayout wechat_invite_ll;
    @BindView(R.id.wechat_cycle_invite_ll)
    LinearLayout wechat_cycle_invite_ll;
    @BindView(R.id.face_invite_ll)
    LinearLayout face_invite_ll;
    /**
     * Holds this activity for use inside the anonymous listener and subscriber, where this would
     * refer to those objects instead.
     */
    private InviteFriendActivity instance;
    /**
     * Thumbnail for every shared link, built once from the app logo in initViews and reused by
     * both the fetch path and the stored-link path.
     */
    private UMImage umImage;
    /**
     * Built on the first face-invite action with the app link known at that moment, then reused by
     * later clicks.
     */
    private FaceInviteDialog inviteDialog;
    /**
     * Per-route stored links; an empty value means not fetched yet, which makes the click handler
     * call getLinkAndSend instead of acting directly.
     */
    private String wechatLink,wechatCircleLink,appLink;

    @OnClick(R.id.back_iv)
    public void close(){
        finish();
    }

    /**
     * 打开页面
     *
     * @param context
     */
    public static void open(final Context context) {
        // Starts the screen with no extras; the ids and nickname it needs are read from SPUtils
        // when a link is requested or shared.
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initViews() {
        instance=this;
        Uiutils.setTranslateMode(instance);
        umImage=new UMImage(instance, R.mipmap.icon_logo);
    }

    /**
     * 请求邀请链接
     * @param platform 请求的平台   1-微信， 5-朋友圈， 8-app(分享弹窗)
     */
    private void getLinkAndSend(final String platform){
        showProgress();
        // The request sends the stored familyId and userId, the platform code and a fixed 1. The
        // network work runs on the io scheduler and the result is delivered on the main thread,
        // because the handlers open share screens and dialogs.
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getInvitationLink(SPUtils.share().getString("familyId"),
                        SPUtils.share().getString("userId"),platform,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<InvitationData>() {
                    @Override
                    public void handleSuccess(InvitationData invitationData) {
                        // The progress indicator is closed before the url is checked, so it also
                        // closes when the response carries no link.
                        dismissProgress();
                        final String url=invitationData.getUrl();
                        // An empty url ends the call with nothing stored and nothing shown, so the
                        // next click on that route requests again.
                        if (TextUtils.isEmpty(url)){
                            return;
                        }else {
                            // The codes match those sent by the click handler: "1" stores the link
                            // and shares to WEIXIN, "5" shares to WEIXIN_CIRCLE, and "8" shows the
                            // invite dialog; any other code stores nothing.
                            switch (platform){
                                case "1":
                                    wechatLink=url;
                                    // The title puts the stored nickName into the invitation text;
                                    // the stored-link path in setClickListener builds the same
                                    // title, description and image, so edits must be made in both
                                    // places.
                                    UMengUtils.sharedLink(instance,null, SHARE_MEDIA.WEIXIN,wechatLink,"【家人来信】"+SPUtils.share().getString("nickName")+"喊您来加入家家互互",
                                            "与您的家人朋友在家家互互上记录点滴",umImage);
                                    break;
                                case "5":
                                    wechatCircleLink=url;
                                    UMengUtils.sharedLink(instance,null, SHARE_MEDIA.WEIXIN_CIRCLE,wechatCircleLink,"【家人来信】"+SPUtils.share().getString("nickName")+"喊您来加入家家互互",
                                            "与您的家人朋友在家家互互上记录点滴",umImage);
                                    break;
                                case "8":
                                    appLink=url;
                                    // The dialog is built only once; the isShowing check keeps
                                    // show from being called on a dialog that is already on
                                    // screen.
                                    if (inviteDialog==null){
                                        inviteDialog=new FaceInviteDialog(instance,appLink);
                                    }
                                    if (!inviteDialog.isShowing()){
                                        inviteDialog.show();
                                    }
                                    break;
                            }

                        }
                    }

                    @Override
                    public void handleFailed(String errorString, int errorCode) {
                        // The parent handling runs first, then the progress indicator is closed so
                        // it does not stay up after an error.
                        super.handleFailed(errorString, errorCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void setClickListener() {
        // One listener is attached to all three invite views and picks the action by the clicked
        // view's id.
        PerfectClickListener clickListener=new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(final View view) {
                switch (view.getId()){
                    case R.id.wechat_invite_ll:
                        // Both share routes need the WRITE_FILE permission before anything is
                        // fetched or shared; without it, a request with code 1 is made and the
                        // click ends there.
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
                            if (TextUtils.isEmpty(wechatLink)){
                                getLinkAndSend("1");
                            }else {
                                UMengUtils.sharedLink(instance,null, SHARE_MEDIA.WEIXIN,wechatLink,"【家人来信】"+SPUtils.share().getString("nickName")+"喊您来加入家家互互",
                                        "与您的家人朋友在家家互互上记录点滴",umImage);
                            }
                        } else {
                            // The permission callbacks below do nothing, so after granting the
                            // user has to tap the route again to share.
                            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_write_permission),
                                    1, PermissionConstant.WRITE_FILE);
                        }
                        break;
                    case R.id.wechat_cycle_invite_ll:
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
                            if (TextUtils.isEmpty(wechatCircleLink)){
                                getLinkAndSend("5");
                            }else {
                                UMengUtils.sharedLink(instance,null, SHARE_MEDIA.WEIXIN_CIRCLE,wechatCircleLink,"【家人来信】"+SPUtils.share().getString("nickName")+"喊您来加入家家互互",
                                        "与您的家人朋友在家家互互上记录点滴",umImage);
                            }
                        } else {
                            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_write_permission),
                                    1, PermissionConstant.WRITE_FILE);
                        }
                        break;
                    case R.id.face_invite_ll:
                        // The face invite checks no permission; it fetches with code "8" on first
                        // use and otherwise reuses the stored link and the dialog.
                        if (TextUtils.isEmpty(appLink)){
                            getLinkAndSend("8");
                        }else {
                            if (inviteDialog==null){
                                inviteDialog=new FaceInviteDialog(instance,appLink);
                            }
                            if (!inviteDialog.isShowing()){
                                inviteDialog.show();
                            }
                        }
                        break;
                }
            }
        };
        // All three views share the same listener instance.
        wechat_invite_ll.setOnClickListener(clickListener);
        wechat_cycle_invite_ll.setOnClickListener(clickListener);
        face_invite_ll.setOnClickListener(clickListener);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
