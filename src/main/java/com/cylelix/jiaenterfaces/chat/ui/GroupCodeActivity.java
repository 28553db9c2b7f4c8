/*
 * Shows a group's QR code built from the intent's group data and shares or sends a snapshot of the
 * card. initViews fills the header, sizes the card and calls loadBitmapImage, which turns the
 * portrait, or the app logo, into a bitmap and then encodes the QR code. The share board offers
 * WeChat targets that share a card snapshot, a button that saves it to the gallery and one that
 * opens a contact picker. The picked contact returns through onActivityResult, and generateADPic
 * then writes the card as a JPEG and sends it to that contact as an image message.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupCodeBean;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GroupCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.group_iv)
    EaseImageView group_iv;
    @BindView(R.id.group_name)
    TextView group_name;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.code_iv)
    ImageView code_iv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.code_ll)
    LinearLayout code_ll;

    /**
     * bitmap holds the latest snapshot of code_ll, taken by share or generateADPic; headBitmap
     * holds the portrait drawn in drawableToBitmap.
     */
    private Bitmap headBitmap,bitmap;
    /**
     * At most one poster task is kept; generateADPic cancels the previous one before starting
     * another.
     */
    private AsyncTask<Void, Void, File> task;
    /**
     * Contact chosen in the picker; it must be set before the poster is sent.
     */
    private FriendBean user;

    private GroupCodeBean groupCodeBean;
    private String groupId;
    private String groupName;
    private String groupUrl;
    private String content;
    private Long expireDate;

    /**
     * The bean travels as a parcelable extra under the key that initViews reads back.
     */
    public static void open(Activity activity,GroupCodeBean groupCodeBean){
        Intent intent = new Intent(activity,GroupCodeActivity.class);
        intent.putExtra("groupCodeBean",groupCodeBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_code;
    }

    @Override
    protected void initViews() {
        // Without that extra groupCodeBean is null and the next line throws, so this screen must
        // be started through open.
        groupCodeBean = getIntent().getParcelableExtra("groupCodeBean");
        groupId = groupCodeBean.getGroupId();
        groupName = groupCodeBean.getGroupName();
        groupUrl = groupCodeBean.getGroupPortail();
        expireDate = groupCodeBean.getExpireDate();
        ImageLoadUitls.loadCornerImage(this, group_iv, groupUrl,6);
        group_name.setText(groupName);
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        ViewGroup.LayoutParams layoutParams = code_ll.getLayoutParams();
        // Integer division runs first: a 1920-pixel screen gives 1920/3*2 = 1280, and 1921 gives
        // the same 1280.
        layoutParams.height = Uiutils.getScreenHeight(this)/3*2;
        code_ll.setLayoutParams(layoutParams);
        loadBitmapImage();
    }

    public void loadBitmapImage(){
        String coverImageUrl = groupUrl;
        // An empty URL and a failed load both fall back to the app logo, so QR creation starts
        // whether or not the portrait loads.
        if (TextUtils.isEmpty(coverImageUrl)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_logo);
            drawableToBitmap(drawable);
        } else {
            // Glide.with(this) ties the request to this activity, and the target receives the
            // drawable on the main thread.
            Glide.with(this)
                    .load(coverImageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            drawableToBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_logo);
                            drawableToBitmap(drawable);
                        }
                    });
        }
    }

    private void drawableToBitmap(Drawable drawable) {
        // The drawable needs a positive intrinsic width and height, since createBitmap rejects
        // zero or negative sizes.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565 at 2 bytes a pixel; others get ARGB_8888 at 4 bytes, which
        // keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        headBitmap = bitmap;
        // QR encoding is started here so it follows the portrait bitmap in every path of
        // loadBitmapImage.
        createQRCodeWithLogo(groupId);
    }

    private void createQRCodeWithLogo(String content) {
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The encoded text is a fixed prefix plus the Gson JSON of groupCodeBean, and the
                // size is two-thirds of the screen width: 1080 pixels gives 720.
                return QRCodeEncoder.syncEncodeQRCode("GINGroupQRCode:" + new Gson().toJson(groupCodeBean), Uiutils.getScreenWidth(GroupCodeActivity.this)/3*2);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    code_iv.setImageBitmap(bitmap);
                } else {
                    // A null bitmap from the encoder means encoding failed, and the toast says
                    // creation failed.
                    ToastUtils.showShortSafe("创建失败");
                }
            }
        };
        task.execute();
    }

    public void generateADPic() {
        // Without write permission the request goes out with code 1 and this call stops;
        // onPermissionsGranted calls back in with that code.
        if (!EasyPermissions.hasPermissions(this, PermissionConstant.WRITE_FILE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_write_permission), 1, PermissionConstant.WRITE_FILE);
            return;
        }

        // The group id names the file, so an empty id skips the poster.
        if (TextUtils.isEmpty(groupId)) return;
        final String fileName = groupId + ".jpeg";
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        task = new AsyncTask<Void, Void, File>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }

            @Override
            protected File doInBackground(Void... params) {
                try {
                    bitmap = Utils.generPoster(code_ll);
                    File file = FileUtils.getFile(fileName);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    //根据图片大小确定压缩质量
                    int quality = Math.max(0, 100 - bitmap.getByteCount() / 1024 / 250);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                    bos.flush();
                    bos.close();
                    return file;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Either exception returns null, so onPostExecute only hides the progress.
                return null;
            }

            @Override
            protected void onPostExecute(final File file) {
                dismissProgress();
                if (file != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no chosen contact the JPEG stays written but nothing is sent.
                            if (user != null) {
                                showConfirmDialog(file);
                            }
                        }
                    });
                }
            }
        };
        task.execute();
    }

    /**
     * Sends the file at once; no dialog is shown.
     */
    private void showConfirmDialog(File file) {
        sendMessage(file);
    }

    private void sendTextMessage(String content, String userId) {
        TextMessage textMessage = TextMessage.obtain(content);
        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, textMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void sendMessage(File file) {
        // A file URI built from the path serves as both URIs of the image message, which goes to
        // the chosen user's private conversation.
        Uri uri = Uri.parse("file://" + file.getPath());
        ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, user.getUserId(), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }


    @Override
    protected void setClickListener() {
    }

    private void share() {
        // The snapshot is taken as the board opens, so every button acts on the card as it looked
        // then.
        bitmap = Utils.generPoster(code_ll);
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        // Besides the two WeChat targets, the board gets two added buttons keyed enterface and
        // download, which the callback checks.
        new ShareAction(this)
                .setDisplayList(displaylist)
                .addButton(getString(R.string.app_name), "enterface", "icon_app_invite_share", "icon_app_invite_share")
                .addButton("保存到本地", "download", "icon_share_down", "icon_share_down")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Added buttons arrive with a null platform and are told apart by keyword;
                        // any other click is a WeChat target.
                        if (share_media == null) {
                            if (snsPlatform.mKeyword.equals("enterface")) {
                                // Request code 10 is the one onActivityResult waits for.
                                ContactActivity.selectContact(GroupCodeActivity.this, 10, 1, false, null);
                            }else  if (snsPlatform.mKeyword.equals("download")) {
                                String savedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,"","");
                                // insertImage returns null when saving fails.
                                if (savedUrl == null) {
                                    ToastUtils.showShort("保存失败");
                                    return;
                                }
                                // 最后通知图库更新
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.parse(savedUrl);
                                intent.setData(uri);
                                sendBroadcast(intent);
                                ToastUtils.showShort("图片已经保存到本地");
                            }
                        } else {
                            UMImage image = new UMImage(GroupCodeActivity.this, bitmap);
                            // The shared image doubles as its own thumbnail.
                            image.setThumb(image);
                            new ShareAction(GroupCodeActivity.this).setDisplayList(displaylist).withMedia(image).setPlatform(share_media).share();
                        }
                    }
                }).open();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only code 1, used by generateADPic, resumes the poster after a grant.
        if (requestCode == 1) {
            generateADPic();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial just shows a toast, and the poster is not retried.
        ToastUtils.showShort("打开权限才能进行分享");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with code 10 and a non-null friend starts the poster; data must
        // be non-null whenever the result is OK, or the lookup throws.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                FriendBean friendBean = data.getParcelableExtra("data");
                if (friendBean != null) {
                    user = friendBean;
                    generateADPic();
                }
            }
        }
    }
}
