/*
 * Shows a QR code for either a family group or a circle, chosen by the "type" extra, and saves a
 * snapshot of the card to the gallery. In family mode the header comes from a parcelable
 * GroupRmMsgBean, and the invitation link is fetched by family id. In circle mode the header and
 * the code string are fetched by circle id. Every path ends in createQRCodeWithLogo, which reads
 * the circleId and familyId fields to decide how the string is encoded. Saving needs write
 * permission, and a grant for request code 1 resumes the save through onPermissionsGranted.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.circle.entry.CircleCodeBean;
import com.cylelix.jiaenterfaces.mine.entity.InvitationData;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CircleCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * These are the values of the "type" extra; initViews falls back to TYPE_FAMILY when the extra
     * is missing.
     */
    public static final int TYPE_FAMILY = 0;// 家圈二维码
    public static final int TYPE_CIRCLE = 1;// 圈子二维码
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.save_pic_tv)
    TextView save_pic_tv;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.circle_name_tv)
    TextView circle_name_tv;
    @BindView(R.id.topic_num_tv)
    TextView topic_num_tv;// 话题数
    @BindView(R.id.member_num_tv)
    TextView member_num_tv;// 成员人数
    @BindView(R.id.code_iv)
    ImageView code_iv;
    @BindView(R.id.card_view)
    CardView card_view;
    /**
     * Only circle mode sets circleId and only family mode sets familyId, and createQRCodeWithLogo
     * relies on exactly one of them being non-empty.
     */
    private String circleId;
    private String familyId;
    private int type;
    /**
     * Captured when save is clicked and kept, so a save resumed after a permission grant writes
     * that same snapshot.
     */
    private Bitmap codeBitmap;
    private GroupInfo.GroupRmMsgBean msgBean;

    /**
     * 打开二维码界面
     **/
    public static void open(Context context, String circleId, int type, GroupInfo.GroupRmMsgBean bean) {
        // initViews reads the bean back only in family mode, with getParcelableExtra, and reads
        // circleId only in circle mode.
        Intent intent = new Intent(context, CircleCodeActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type", type);
        intent.putExtra("msgBean", bean);
        context.startActivity(intent);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.save_pic_tv)
    public void save() {
        // 保存图片
        codeBitmap = Utils.getScreenPhoto(instance, card_view);
        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
            saveCode();
        } else {
            // Request code 1 must match the check in onPermissionsGranted, or a grant will not
            // continue the save.
            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_write_permission),
                    1, PermissionConstant.WRITE_FILE);
        }
    }

    // 将二维码保存到相册
    private void saveCode() {
        // saveImageToGallery reports success as a boolean, and only that result picks which toast
        // is shown.
        boolean isSuccess = Utils.saveImageToGallery(instance, codeBitmap);
        if (isSuccess) {
            ToastUtils.showShortSafe("保存成功");
        } else {
            ToastUtils.showShortSafe("保存失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_code;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", TYPE_FAMILY);
        if (type == TYPE_FAMILY) {
            tvTitle.setText(R.string.family_qrcode);

            // Family mode requires this extra, because the bean is dereferenced without a null
            // check.
            msgBean = getIntent().getParcelableExtra("msgBean");
            familyId = msgBean.getFamilyId();
            // 赋值
            ImageLoadUitls.loadHeaderImage(icon_iv, APIConstance.API_FILE + msgBean.getCover());
            circle_name_tv.setText(msgBean.getChatName());

            topic_num_tv.setVisibility(View.GONE);
            // The family id itself is encoded first, as plain text because circleId is empty, so a
            // code shows at once; getFamilyData later replaces it with the invitation URL.
            createQRCodeWithLogo(familyId);
            getFamilyData();
        } else if (type == TYPE_CIRCLE) {
            tvTitle.setText(R.string.text_circle_qrcode);

            circleId = getIntent().getStringExtra("circleId");
            // getData dismisses this progress indicator on both success and failure.
            showProgress();
            getData();
        }
        save_pic_tv.setBackground(Uiutils.getRoundRectDrawable(instance,
                90, R.color.red_FB5751, R.color.red_FB5751, 1));
    }

    @Override
    protected void setClickListener() {

    }

    private void getData() {
        // In circle mode familyId is never assigned, so it is passed here as null.
        CircleModel.getService()
                .getCircleCode(circleId, familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleCodeBean>() {
                    @Override
                    public void handleSuccess(CircleCodeBean bean) {
                        dismissProgress();
                        ImageLoadUitls.loadCornerImage(instance, icon_iv, bean.getUrl(), 6);
                        circle_name_tv.setText(bean.getName());
                        member_num_tv.setText("成员：" + bean.getMembers());
                        topic_num_tv.setText("话题：" + bean.getTowntalks());
                        // Because circleId is non-empty here, the code is encoded as API_HOME +
                        // "/" + codeUrl; for example, a codeUrl of "abc" becomes API_HOME +
                        // "/abc".
                        createQRCodeWithLogo(bean.getCodeUrl());
                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        // The base handler runs first, then the progress shown by initViews is
                        // hidden so it does not stay on screen.
                        super.handleFailed(message, errorCode);
                        dismissProgress();
                    }
                });
    }

    // 获取家圈二维码地址
    private void getFamilyData() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class).getInvitationLink(familyId, null, "8", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<InvitationData>() {
                    @Override
                    public void handleSuccess(InvitationData data) {
                        dismissProgress();
                        String url = data.getUrl();
                        // If the URL is empty, the code generated earlier from familyId stays on
                        // screen.
                        if (!TextUtils.isEmpty(url)) {
                            createQRCodeWithLogo(url);// 生成二维码
                        }
                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        super.handleFailed(message, errorCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any other request code is ignored, so only the save request resumes here.
        if (requestCode == 1) {
            saveCode();
        }
    }

    /**
     * A denial does nothing: the snapshot in codeBitmap is kept but never written.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    // 生成二维码
    private void createQRCodeWithLogo(String code) {
        // Encoding runs off the main thread and the result is applied on it; in family mode two
        // tasks can run, and the image shown is whichever task finishes last.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // circleId is tested first, so circle mode always gets the API_HOME prefix even if
                // familyId were also set.
                if (!TextUtils.isEmpty(circleId)) {
                    return QRCodeEncoder.
                            syncEncodeQRCode(APIConstance.API_HOME + "/" + code,
                                    Uiutils.getScreenWidth(instance) / 3 * 2, Color.BLACK, Color.WHITE, null);
                } else if (!TextUtils.isEmpty(familyId)) {
                    return QRCodeEncoder.
                            syncEncodeQRCode(code,
                                    Uiutils.getScreenWidth(instance) / 3 * 2, Color.BLACK, Color.WHITE, null);
                }
                // With neither id set, no bitmap is produced and code_iv keeps its current image.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    code_iv.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
