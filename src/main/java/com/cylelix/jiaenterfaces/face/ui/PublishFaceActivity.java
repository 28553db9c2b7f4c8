/*
 * Lets the user write a new post, edit an existing one, or forward one, with text, @mentions,
 * pictures or a single video, a location, a visibility setting, and either family columns or one
 * circle label. The screen is launched through open(), and the showType and type extras passed
 * there decide which controls appear and which request is sent. Picked media is compressed and
 * uploaded before publishing, and only the server paths are stored, in picturesList and video.
 * Pictures and video exclude each other: attaching one greys out and disables the other's button.
 * publish() turns the collected state into JSON strings, calls the edit or publish service, posts
 * a BusEvent on success and closes the screen.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.ui.CirclePermissionActivity;
import com.cylelix.jiaenterfaces.face.adapter.AddPicAdapter;
import com.cylelix.jiaenterfaces.face.entity.ColumsBean;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.FriendsAndFocusBean;
import com.cylelix.jiaenterfaces.face.entity.OriginalCourseActivity;
import com.cylelix.jiaenterfaces.face.entity.OriginalServiceProducts;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.FileChooseUitls;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.FileUploadObserver;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.UploadFileListener;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.AtEditText;
import com.cylelix.jiaenterfaces.utils.view.LoadingDialog;
import com.cylelix.jiaenterfaces.utils.view.MySystemPlayerManager;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhpan.idea.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Takes callbacks from several sources: TakePhoto camera results and its permission checks
 * (invoke), the picture grid adapter's add and delete events, single-file upload results, and
 * EasyPermissions grant and deny events.
 */
public class PublishFaceActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, AddPicAdapter.addPicListner, UploadFileListener, EasyPermissions.PermissionCallbacks {
    /**
     * Holds one TextView per selected column. It is emptied and rebuilt each time the column
     * selection changes.
     */
    @BindView(R.id.columns_ll)
    LinearLayout columns_ll;
    /**
     * Row that opens the column picker. It is shown only when showType is "1".
     */
    @BindView(R.id.columns_root_ll)
    LinearLayout columns_root_ll;
    //内容
    @BindView(R.id.content_et)
    AtEditText content_et;
    //图片
    @BindView(R.id.pic_iv)
    ImageView pic_iv;
    //@
    @BindView(R.id.at_iv)
    ImageView at_iv;
    //视频
    @BindView(R.id.video_iv)
    ImageView video_iv;
    //位置布局
    @BindView(R.id.Location_ll)
    LinearLayout Location_ll;
    //关闭按钮
    @BindView(R.id.location_close_iv)
    ImageView location_close_iv;
    //位置信息
    @BindView(R.id.location_tv)
    TextView location_tv;
    //权限
    @BindView(R.id.family_tv)
    TextView family_tv;
    //发布
    @BindView(R.id.publish_tv)
    TextView publish_tv;
    //图片列表
    @BindView(R.id.pic_rcv)
    RecyclerView pic_rcv;
    //视频播放盒子
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    //删除视频
    @BindView(R.id.video_player_delete_iv)
    ImageView video_player_delete_iv;
    //底部
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    //顶部
    @BindView(R.id.top_ll)
    LinearLayout top_ll;
    /**
     * Bound here but not read anywhere else in this class.
     */
    @BindView(R.id.current_rl)
    RelativeLayout current_rl;
    /**
     * Shares picturesList with this screen, so adding to or clearing that list and then calling
     * notifyDataSetChanged redraws the grid.
     */
    private AddPicAdapter addPicAdapter;
    /**
     * Despite its name, this holds the picture-source bottom sheet dialog. It is built on first
     * use in showBottomDialog and reused after that.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private TextView tvGallery, tvCamera, tvCancel, tvUpdateNameCancel, tvUpdateNameConfirm;
    /**
     * Built lazily by getTakePhoto(). Reach it through that method, because the lifecycle methods
     * may run before any click.
     */
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    /**
     * Filled by the location listener with the city name and the coordinates as strings. publish()
     * sets it to null when the location row has been closed, and a null location is sent as a null
     * parameter.
     */
    private PublishFaceBean.Location location = new PublishFaceBean.Location();//位置信息
    /**
     * Starts at type 1, set in initViews. In circle mode the visibility result can set it to null,
     * and publish then sends no authority JSON.
     */
    private PublishFaceBean.AuthorityType authorityType = new PublishFaceBean.AuthorityType();//权限信息
    /**
     * Holds uploaded pictures as server paths with sizes. It can reach 18 entries, the limit
     * enforced in showBottomDialog.
     */
    private List<PublishFaceBean.Pictures> picturesList = new ArrayList<>();
    /**
     * A non-null url means a video is attached. publish() sends the video JSON only in that case,
     * and attaching pictures or deleting the video sets the url back to null.
     */
    private PublishFaceBean.Video video = new PublishFaceBean.Video();
    /**
     * Accumulates across publish attempts: each attempt adds the editor's current mentions and
     * removes them again if the request fails, so a retry does not duplicate them.
     */
    private List<PublishFaceBean.MentionUser> mentionUsers = new ArrayList<>();
    /**
     * Mentions read from the editor at publish time. They are sent as their own parameter and are
     * also merged into mentionUsers.
     */
    private List<PublishFaceBean.MentionUser> newMentionUsers = new ArrayList<>();
    /**
     * Latest editor text. The text watcher and the friend picker result keep it current, and the
     * column result uses it to recolour the publish button.
     */
    private String content;
    private Intent intent;
    /**
     * The post being edited or forwarded. It stays null when the screen is opened without a
     * FaceListBean extra.
     */
    private FaceListBean.ListBean listBean;
    /**
     * Local path of the last camera or gallery shot handed back by TakePhoto.
     */
    private String path;
    private List<CircleLabelBean.ListBean> labelBeans = new ArrayList<>();
    /**
     * Id of the circle label the user tapped, or the id restored from the edited post. It is sent
     * as is and may be null.
     */
    private String circleLabels;
    //key:显示类型
    private String showType;
    @BindView(R.id.label_rg)
    RadioGroup label_rg;
    //label布局
    @BindView(R.id.label_hs)
    HorizontalScrollView label_hs;
    /**
     * Every label RadioButton created by initLabels. EditPublish searches it to re-check the label
     * saved on the post.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * "1" means edit and "2" means forward, per the branches in publish(). Any other value
     * publishes a new post.
     */
    private String type;
    //原文类型
    private String originalType = "1";
    //原创根布局
    @BindView(R.id.original_ll)
    LinearLayout original_ll;
    //原文 文字内容
    @BindView(R.id.original_content_tv)
    TextView original_content_tv;
    //原创样式1的播放按钮
    @BindView(R.id.play_iv)
    ImageView play_iv;
    //原文 图片内容
    @BindView(R.id.original_pic_iv)
    ImageView original_pic_iv;
    //来源
    @BindView(R.id.source_tv)
    TextView source_tv;
    //周围的布局
    @BindView(R.id.video_player_rl)
    RelativeLayout video_player_rl;

    //按钮点击事件
    private PerfectClickListener perfectClickListener;
    /**
     * Request code for the system video picker, handled in onActivityResult.
     */
    public final int REQUEST_VIDEO = 110;  //选择视频
    /**
     * Declared but never assigned in this class.
     */
    private AlertDialog modifyNameDialog;
    /**
     * Progress dialog for video work. compressVideo creates it, uploadVideo writes percentages
     * into it, and the upload or thumbnail callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * File resolved from the picked video URI. compressVideo uploads it as is if compression
     * throws.
     */
    private File file;
    private String circleName;
    private OrientationUtils orientationUtils;
    /**
     * At most one client exists at a time. getLocation destroys the previous one before creating a
     * new one.
     */
    private AMapLocationClient mLocationClient;
    //选择栏目
    private List<ColumsBean> selectColumnsBeans = new ArrayList<>();
    private List<CircleLabelBean.ListBean> selectlabelBeans = new ArrayList<>();
    /**
     * URI of the picked video. compressVideo's worker thread reads metadata through this field, so
     * it must be set before compressVideo is called.
     */
    private Uri uri;
    /**
     * Set just before compression starts, so the elapsed time logged on the UI thread covers the
     * compression step.
     */
    private long startTime;
    private String circleId;
    //更新的id
    private String dynamicId;
    /**
     * Request code for the column picker.
     */
    public static final int REQUEST_COLUMNS = 371;
    public static final int REQUEST_VIEW_PERMISSION = 372;//选择查看权限

    //打开发布页
    public static void open(Context context, String type, String showType, FaceListBean.ListBean listBean, String circleId, String circleName) {
        // Packs the launch arguments under the keys that initViews and getLabel read back.
        // listBean travels as a Serializable extra; passing null opens an empty editor.
        Intent intent = new Intent(context, PublishFaceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showType", showType);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleName", circleName);
        intent.putExtra("FaceListBean", listBean);
        context.startActivity(intent);
    }

    //关闭
    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_face;
    }

    @Override
    protected void initViews() {
        // The publish button starts grey. It turns red only when the content rule is met:
        // non-empty text, plus at least one column when showType is "1".
        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
        Location_ll.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6F6F, R.color.gray_F6F6F, 1));
        family_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6F6F, R.color.gray_F6F6F, 1));
        addPicAdapter = new AddPicAdapter(instance, picturesList, 1, this);
        // Three-column grid of uploaded pictures plus the adapter's add tile.
        pic_rcv.setLayoutManager(new GridLayoutManager(instance, 3));
        pic_rcv.setItemAnimator(new DefaultItemAnimator());
        pic_rcv.setAdapter(addPicAdapter);

        intent = getIntent();
        type = intent.getStringExtra("type");
        showType = intent.getStringExtra("showType");
        // Default visibility before the user opens the visibility picker.
        authorityType.setType(1);

        // showType must be non-null. For "1" the column row and @ button are shown and edit data
        // is applied at once; for "2" they are hidden and circle labels are loaded. Any other
        // value skips both branches.
        if (showType.equals("1")) {
            columns_root_ll.setVisibility(View.VISIBLE);
            at_iv.setVisibility(View.VISIBLE);
            if (intent.getStringExtra("circleId") != null) {
                circleId = intent.getStringExtra("circleId");
            }
            if (intent.getStringExtra("circleName") != null) {
                circleName = intent.getStringExtra("circleName");
            }
            if (intent.getSerializableExtra("FaceListBean") != null) {
                listBean = (FaceListBean.ListBean) intent.getSerializableExtra("FaceListBean");
                // In family mode no labels have to exist first, so the edit state can be restored
                // immediately.
                EditPublish();
            }
        } else if (showType.equals("2")) {
            circleId = intent.getStringExtra("circleId");
            circleName = intent.getStringExtra("circleName");
            columns_root_ll.setVisibility(View.GONE);
            at_iv.setVisibility(View.GONE);
            // In circle mode EditPublish is deferred to getLabel's callbacks, so the RadioButtons
            // exist before the saved label is checked.
            getLabel(circleId);
        }

        // The request code 4 equals REQUEST_LOCATION. A later grant therefore reaches getLocation
        // through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(instance, PermissionConstant.LOCATION)) {
            getLocation();
        } else {
            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_related_permission), 4, PermissionConstant.LOCATION);
        }
        // Waits for the first layout so bottom_ll has a measured height. It then pads top_ll by
        // that height plus 15dp so the bottom bar does not cover content.
        bottom_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the padding run only once, not on every layout
                // pass.
                bottom_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                top_ll.setPadding(0, 0, 0, bottom_ll.getHeight() + Uiutils.dip2px(instance, 15));
            }
        });


    }

    //获取标签
    public void getLabel(String circleId) {
        // Fetches the circle's labels off the main thread and handles the result on the main
        // thread. The progress dialog is closed in both outcomes.
        showProgress();
        CircleModel.getService().getCircleLabel(circleId, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleLabelBean>() {
                    @Override
                    public void handleSuccess(CircleLabelBean circleLabelBean) {
                        dismissProgress();
                        // Cleared before adding, so a repeat call does not list labels twice.
                        labelBeans.clear();
                        if (circleLabelBean != null && circleLabelBean.getList() != null) {
                            //数据
                            labelBeans.addAll(circleLabelBean.getList());
                            initLabels();
                        }
                        // Edit data is restored in both the success and failure callbacks, so
                        // editing still works when the label request fails; in that case the saved
                        // label simply has no button to check.
                        if (intent.getSerializableExtra("FaceListBean") != null) {
                            listBean = (FaceListBean.ListBean) intent.getSerializableExtra("FaceListBean");
                            EditPublish();
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        dismissProgress();
                        if (intent.getSerializableExtra("FaceListBean") != null) {
                            listBean = (FaceListBean.ListBean) intent.getSerializableExtra("FaceListBean");
                            EditPublish();
                        }
                        super.handleFailed(errorMessage, code);
                    }
                });


    }

    //显示标签
    private void initLabels() {
        // Builds one styled RadioButton per label inside the RadioGroup, so only one can be
        // checked at a time. The scroll row is hidden when there are none.
        if (labelBeans.size() > 0) {
            label_hs.setVisibility(View.VISIBLE);
            label_rg.removeAllViews();
            for (int i = 0; i < labelBeans.size(); i++) {
                RadioButton radioButton = new RadioButton(instance);
                // The tag holds the label id. EditPublish compares it with equals against
                // circleLabels, so both must be the same type.
                radioButton.setTag(labelBeans.get(i).getId());
                radioButton.setText(labelBeans.get(i).getName());
                radioButton.setTextColor(getResources().getColorStateList(R.color.selector_red_gray));
                radioButton.setBackground(Uiutils.getRoundRectDrawable(instance, 8, R.color.gray_EEE, R.color.gray_EEE, 1));
                radioButton.setTextSize(12);
                radioButton.setButtonDrawable(null);
                // Tapping a button stores its id string as the selected label. The group keeps one
                // checked, so there is no path that clears circleLabels.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        circleLabels = String.valueOf(radioButton.getTag());
                    }
                });
                radioButton.setPadding(Uiutils.dip2px(instance, 8), Uiutils.dip2px(instance, 3), Uiutils.dip2px(instance, 8), Uiutils.dip2px(instance, 3));
                //设置大小
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginStart(Uiutils.dip2px(instance, 12));
                radioButton.setLayoutParams(layoutParams);
                label_rg.addView(radioButton);
                // Kept for EditPublish's lookup. label_rg is emptied at the top of this method but
                // this list is not.
                radioButtons.add(radioButton);
            }
            label_rg.invalidate();
        } else label_hs.setVisibility(View.GONE);
    }

    //编辑发布
    private void EditPublish() {
        // Copies the post id into dynamicId for both edit and forward, so publish() sends it in
        // either case.
        dynamicId = listBean.getDynamicId();
        if (!TextUtils.isEmpty(listBean.getOriginalType()))
            originalType = listBean.getOriginalType();
        // originalName fills the "shared from" caption. originalType "2" and "3" use fixed
        // captions; otherwise businessType 1 picks the family name and 2 the circle name. Example:
        // originalType "1" with businessType 2 gives the circle name.
        String originalName = "";
        if (originalType.equals("2")) {
            originalName = "家庭服务";
        } else if (originalType.equals("3")) {
            originalName = "课程活动";
        } else if (listBean.getBusinessType() == 1) {
            originalName = listBean.getFamilyName();
        } else if (listBean.getBusinessType() == 2) {
            originalName = listBean.getCircleName();
        }
        //栏目
        if (showType.equals("1") && type.equals("1")) {
            selectColumnsBeans = listBean.getColumnList();
            if (selectColumnsBeans != null) {
                columns_ll.removeAllViews();
                for (int i = 0; i < selectColumnsBeans.size(); i++) {
                    TextView columnTextView = new TextView(instance);
                    columnTextView.setGravity(Gravity.END);
                    columnTextView.setText(selectColumnsBeans.get(i).getName());
                    columnTextView.setTextSize(16);
                    columnTextView.setTextColor(getResources().getColor(R.color.blue_1478F6));
                    columnTextView.setPadding(0, Uiutils.dip2px(instance, 6), 0, Uiutils.dip2px(instance, 6));
                    columns_ll.addView(columnTextView);
                }
                columns_ll.invalidate();
            }
        }
        //标签
        if (showType.equals("2") && type.equals("1") && listBean.getCircleLabelList() != null && listBean.getCircleLabelList().size() > 0) {
            circleLabels = listBean.getCircleLabelList().get(0).getId();
            for (RadioButton radioButton : radioButtons) {
                if (radioButton.getTag().equals(circleLabels)) {
                    radioButton.setChecked(true);
                    break;
                }
            }

        }
        //朋友圈
        if (type.equals("1")) {
            if (listBean.getOriginalDynamic() == null) {
                original_ll.setVisibility(View.GONE);
                //显示内容
                formattingContent(listBean.getContent(), listBean.getMentionUserJson(), content_et);
                //显示图片
                if (listBean.getPictures() != null && listBean.getPictures().size() > 0) {
                    // Restored pictures switch the picture button on and the video button off,
                    // because a post carries one kind of media.
                    pic_rcv.setVisibility(View.VISIBLE);
                    video_player_rl.setVisibility(View.GONE);
                    pic_iv.setImageResource(R.drawable.publish_pic_black);
                    pic_iv.setEnabled(true);
                    video_iv.setImageResource(R.drawable.publish_video_gray);
                    video_iv.setEnabled(false);
                    picturesList.clear();
                    picturesList.addAll(listBean.getPictures());
                    addPicAdapter.notifyDataSetChanged();
                }
                //显示视频
                if (listBean.getVideo() != null && listBean.getVideo().getUrl() != null) {
                    // Copies the server video fields so publish() sends the same video unless the
                    // user deletes it.
                    pic_rcv.setVisibility(View.GONE);
                    video_player_rl.setVisibility(View.VISIBLE);
                    video.setUrl(listBean.getVideo().getUrl());
                    video.setThumbnail(listBean.getVideo().getThumbnail());
                    video.setHeight(listBean.getVideo().getHeight());
                    video.setWidth(listBean.getVideo().getWidth());
                    video_iv.setImageResource(R.drawable.publish_video_black);
                    video_iv.setEnabled(true);
                    pic_iv.setImageResource(R.drawable.publish_pic_gray);
                    pic_iv.setEnabled(false);
                    // Passing false takes the remote branch of showVideo: the cover is loaded from
                    // the URL and no new thumbnail is uploaded.
                    showVideo(listBean.getVideo().getUrl(), false);
                }
            } else {
                // A forward cannot carry its own media, so both media buttons are disabled and the
                // grid's add tile is hidden at 465.
                pic_iv.setImageResource(R.drawable.publish_pic_gray);
                pic_iv.setEnabled(false);
                video_iv.setImageResource(R.drawable.publish_video_gray);
                video_iv.setEnabled(false);
                FaceListBean.ListBean.OriginalDynamic originalDynamic = listBean.getOriginalDynamic();
                original_ll.setVisibility(View.VISIBLE);
                source_tv.setText("分享来自《" + originalName + "》");

                //原文
                formattingContent(originalDynamic.getContent(), originalDynamic.getMentionUserJson(), original_content_tv);
                addPicAdapter.setShowAdd(false);
                // The preview image is the first picture, otherwise the video thumbnail with a
                // play icon, otherwise the app logo.
                if (originalDynamic.getPictures() != null && originalDynamic.getPictures().size() > 0) {
                    play_iv.setVisibility(View.GONE);
                    ImageLoadUitls.loadHeaderImage(original_pic_iv, originalDynamic.getPictures().get(0).getUrl());
                } else if (originalDynamic.getVideo() != null && originalDynamic.getVideo().getUrl() != null) {
                    play_iv.setVisibility(View.VISIBLE);
                    ImageLoadUitls.loadHeaderImage(original_pic_iv, originalDynamic.getVideo().getThumbnail());
                } else {
                    play_iv.setVisibility(View.GONE);
                    ImageLoadUitls.loadLocalResource(original_pic_iv, R.mipmap.icon_logo);
                }

                //显示内容
                formattingContent(listBean.getContent(), listBean.getMentionUserJson(), content_et);
            }
        } else if (type.equals("2")) {
            // Forwarding: both media buttons are disabled and the source post is shown in the
            // preview box.
            video_iv.setImageResource(R.drawable.publish_video_gray);
            video_iv.setEnabled(false);
            pic_iv.setImageResource(R.drawable.publish_pic_gray);
            pic_iv.setEnabled(false);
            addPicAdapter.setShowAdd(false);
            original_ll.setVisibility(View.VISIBLE);
            source_tv.setText("分享来自《" + originalName + "》");
            if (originalType.equals("1")) {
                // Forwarding an original post: the preview shows that post, and the editor is left
                // empty for the user's own words.
                if (listBean.getOriginalDynamic() == null) {
                    formattingContent(listBean.getContent(), listBean.getMentionUserJson(), original_content_tv);
                    if (listBean.getPictures() != null && listBean.getPictures().size() > 0) {
                        play_iv.setVisibility(View.GONE);
                        ImageLoadUitls.loadHeaderImage(original_pic_iv, listBean.getPictures().get(0).getUrl());
                    } else if (listBean.getVideo() != null && listBean.getVideo().getUrl() != null) {
                        play_iv.setVisibility(View.VISIBLE);
                        ImageLoadUitls.loadHeaderImage(original_pic_iv, listBean.getVideo().getThumbnail());
                    } else {
                        play_iv.setVisibility(View.GONE);
                        ImageLoadUitls.loadLocalResource(original_pic_iv, R.mipmap.icon_logo);
                    }
                } else {
                    // Forwarding a forward: the preview shows the root post, and the forwarder's
                    // text is carried over, prefixed with a mention of the forwarder.
                    FaceListBean.ListBean.OriginalDynamic originalDynamic = listBean.getOriginalDynamic();
                    formattingContent(originalDynamic.getContent(), originalDynamic.getMentionUserJson(), original_content_tv);
                    if (originalDynamic.getPictures() != null && originalDynamic.getPictures().size() > 0) {
                        play_iv.setVisibility(View.GONE);
                        ImageLoadUitls.loadHeaderImage(original_pic_iv, originalDynamic.getPictures().get(0).getUrl());
                    } else if (originalDynamic.getVideo() != null && originalDynamic.getVideo().getUrl() != null) {
                        play_iv.setVisibility(View.VISIBLE);
                        ImageLoadUitls.loadHeaderImage(original_pic_iv, originalDynamic.getVideo().getThumbnail());
                    } else {
                        play_iv.setVisibility(View.GONE);
                        ImageLoadUitls.loadLocalResource(original_pic_iv, R.mipmap.icon_logo);
                    }
                    // Prefix example: nickname "Ann" with content "hi" becomes "//@Ann  hi". The
                    // mention below spans "//@Ann  ", start 0 and end 8, so formattingContent
                    // bolds it and links it to the user id.
                    listBean.setContent("//@" + listBean.getNickName() + "  " + listBean.getContent());
                    PublishFaceBean.MentionUser mentionUser = new PublishFaceBean.MentionUser();
                    mentionUser.setUserName("//@" + listBean.getNickName() + "  ");
                    mentionUser.setUserId(listBean.getUserId());
                    mentionUser.setStartIndex(0);
                    mentionUser.setEndIndex(mentionUser.getUserName().length());
                    List<PublishFaceBean.MentionUser> users = new ArrayList<>();
                    users.add(mentionUser);
                    // The forwarder's own earlier mentions are kept after the new leading mention.
                    if (listBean.getMentionUserJson() != null && listBean.getMentionUserJson().size() > 0)
                        users.addAll(listBean.getMentionUserJson());
                    listBean.setMentionUserJson(users);
                    formattingContent(listBean.getContent(), listBean.getMentionUserJson(), content_et);
                }
            } else if (originalType.equals("2")) {
                // Service product source: the preview shows the product name and its first
                // picture, or a placeholder drawable when there are none.
                OriginalServiceProducts originalServiceProducts = listBean.getOriginalServiceProducts();
                original_content_tv.setText(originalServiceProducts.getProductsName());
                if (originalServiceProducts.getProductsPictures() != null && originalServiceProducts.getProductsPictures().size() > 0) {
                    play_iv.setVisibility(View.GONE);
                    ImageLoadUitls.loadHeaderImage(original_pic_iv, originalServiceProducts.getProductsPictures().get(0).getUrl());
                } else {
                    play_iv.setVisibility(View.GONE);
                    ImageLoadUitls.loadLocalResource(original_pic_iv, R.drawable.family_service_no_data);
                }
                // The forwarder prefix is added only when the item already has an originalId,
                // meaning it is itself a forward of the product.
                if (!TextUtils.isEmpty(listBean.getOriginalId())) {
                    listBean.setContent("//@" + listBean.getNickName() + "  " + listBean.getContent());
                    PublishFaceBean.MentionUser mentionUser = new PublishFaceBean.MentionUser();
                    mentionUser.setUserName("//@" + listBean.getNickName() + "  ");
                    mentionUser.setUserId(listBean.getUserId());
                    mentionUser.setStartIndex(0);
                    mentionUser.setEndIndex(mentionUser.getUserName().length());
                    List<PublishFaceBean.MentionUser> users = new ArrayList<>();
                    users.add(mentionUser);
                    if (listBean.getMentionUserJson() != null && listBean.getMentionUserJson().size() > 0)
                        users.addAll(listBean.getMentionUserJson());
                    listBean.setMentionUserJson(users);
                }
                formattingContent(listBean.getContent(), listBean.getMentionUserJson(), content_et);
            } else if (originalType.equals("3")) {
                // Course or activity source: the preview shows the title and portrait image, and
                // is never marked as a video.
                OriginalCourseActivity courseActivity = listBean.getOriginalCourseActivity();
                original_content_tv.setText(courseActivity.getTitleName());
                play_iv.setVisibility(View.GONE);
                ImageLoadUitls.loadHeaderImage(original_pic_iv, courseActivity.getPortraitUrl());
                if (!TextUtils.isEmpty(listBean.getOriginalId())) {
                    listBean.setContent("//@" + listBean.getNickName() + "  " + listBean.getContent());
                    PublishFaceBean.MentionUser mentionUser = new PublishFaceBean.MentionUser();
                    mentionUser.setUserName("//@" + listBean.getNickName() + "  ");
                    mentionUser.setUserId(listBean.getUserId());
                    mentionUser.setStartIndex(0);
                    mentionUser.setEndIndex(mentionUser.getUserName().length());
                    List<PublishFaceBean.MentionUser> users = new ArrayList<>();
                    users.add(mentionUser);
                    if (listBean.getMentionUserJson() != null && listBean.getMentionUserJson().size() > 0)
                        users.addAll(listBean.getMentionUserJson());
                    listBean.setMentionUserJson(users);
                }
                formattingContent(listBean.getContent(), listBean.getMentionUserJson(), content_et);
            }

        }
        // Re-applies the publish button colour rule to the restored text. It is the same rule the
        // text watcher and the activity results use, so all of them must change together.
        content = content_et.getText().toString();
        if (showType.equals("1")) {
            if (!TextUtils.isEmpty(content) && selectColumnsBeans.size() > 0) {
                publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
            } else {
                publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
            }
        } else {
            if (!TextUtils.isEmpty(content)) {
                publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
            } else {
                publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
            }
        }

    }

    //格式化内容
    private void formattingContent(String content, List<PublishFaceBean.MentionUser> mentionUserJson, TextView atEditText) {
        // Highlights each mention by searching the text for the mention's user name, rather than
        // by trusting the stored indexes. Every occurrence gets a colour, bold and MyTextSpan;
        // without mentions the plain text is set.
        if (mentionUserJson != null && mentionUserJson.size() > 0) {
            if (content.length() < mentionUserJson.get(0).getUserName().length())//为了能高亮
                content = content + "  ";
            // Padding example: content "ab" with first name "//@Ann  " (length 8) becomes "ab  ".
            SpannableString ss = new SpannableString(content);
            for (PublishFaceBean.MentionUser user : mentionUserJson) {
                //用户名按原文匹配
                Pattern p = Pattern.compile(Pattern.quote(user.getUserName()));
                // Setting spans does not change the text, so the matcher stays valid while spans
                // are added inside the loop.
                Matcher m = p.matcher(ss);
                while (m.find()) {
                    //查找到字符串的起始位置
                    int start = m.start();
                    int end = m.start() + user.getUserName().length();
                    // If an earlier user's span already covers this range, the occurrence is
                    // skipped, so text matched by two names is not linked twice.
                    AtEditText.MyTextSpan[] spans = ss.getSpans(start, end, AtEditText.MyTextSpan.class);
                    if (spans.length > 0) {
                        continue;
                    }
                    //设置颜色
                    AtEditText atEditText1 = new AtEditText(instance);
                    // The AtEditText created just above exists only because MyTextSpan is an inner
                    // class and needs an enclosing instance for the "atEditText1.new" call.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the
                    // highlight.
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(atEditText1.new MyTextSpan(user.getUserName(), user.getUserId(), start, end), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The same method fills both the editable box and the read-only preview, since both
            // are TextViews.
            atEditText.setText(ss);
        } else {
            atEditText.setText(content);
        }

    }

    //初始化定位
    private void getLocation() {
        // Only a fix with error code 0 fills the location; the client stops after the first such
        // fix and keeps trying until then or until the screen is destroyed.
        if (mLocationClient != null) {
            // Destroys the previous client so that only one listener is ever delivering fixes.
            mLocationClient.onDestroy();
        }
        // The application context is used, so the client does not hold this activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Fixes with a non-zero error code are ignored and the client keeps trying.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        location_tv.setText(aMapLocation.getCity());
                        location.setPlaceName(aMapLocation.getCity());
                        location.setLatitude(aMapLocation.getLatitude() + "");
                        location.setLongitude(aMapLocation.getLongitude() + "");
                        // Stops after the first good fix, so the displayed city does not change
                        // afterwards.
                        mLocationClient.stopLocation();
                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();


    }


    //播放选中的视频
    public void showVideo(String videoUrl, boolean isLocoal, String... filePath) {
        // Relative paths get the file server prefix. For example, "video/a.mp4" becomes API_FILE +
        // "video/a.mp4", while any URL starting with "http" is used unchanged.
        String url = videoUrl;
        if (!url.startsWith("http")) {
            url = APIConstance.API_FILE + url;
        }
        // The player manager has to be chosen before setUp so this player uses it.
        PlayerFactory.setPlayManager(MySystemPlayerManager.class);
        videoPlayer.setUp(url, true, null);
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The local branch runs only when a file path is given, and only the first path is used.
        // It needs a frame from the local file to build and upload a thumbnail.
        if (isLocoal && filePath != null && filePath.length > 0) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //获取视频的缩略图
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // getFrameAtTime with no argument returns a representative frame. A null result is
            // handled below.
            media.setDataSource(filePath[0]);
            Bitmap bitmap = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a frame, the dialogs close and the method returns after setUp. No thumbnail,
            // orientation helper or button setup is applied in that case.
            if (bitmap == null) {
                dismissProgress();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            //缩略图地址
            File file = FileUtils.saveFile(bitmap, System.currentTimeMillis() + ".jpg");
            // The saved frame is uploaded as a one-item list. The server path and its width and
            // height become the video's thumbnail fields.
            List<File> list = new ArrayList<>();
            list.add(file);
            HttpFileUtils.uploadMultiFile(list, new JiaSubscriber<List<PostFile>>() {
                @Override
                public void handleSuccess(List<PostFile> postFileList) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (postFileList != null && postFileList.size() > 0) {
                        video.setThumbnail(postFileList.get(0).getPath());
                        video.setWidth(postFileList.get(0).getWidth());
                        video.setHeight(postFileList.get(0).getHeight());
                        // The bitmap is shown only after the thumbnail upload succeeds. On failure
                        // the dialog closes and the thumb view stays blank.
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void handleFailed(String errorMessage, int code) {
                    super.handleFailed(errorMessage, code);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            // Remote video: the cover is loaded straight from the resolved URL.
            ImageLoadUitls.loadCover(imageView, url, instance);
        }
        // The thumb view is attached immediately. In the local case its bitmap arrives later from
        // the upload callback.
        videoPlayer.setThumbImageView(imageView);
        // Made visible here and hidden again a few lines down, so it ends hidden; the click
        // handler set below runs only if it is shown.
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // The previous helper's listener is released before a new one is created, so repeated
        // calls do not stack orientation listeners.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //隐藏全屏和返回按键
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(i -> {
            //关闭并退出
            onBackPressed();
        });


    }


    //发布
    public void publish() {
        // Validates that the text is non-empty and, in family mode, that a column is chosen, then
        // builds the Dynamic object and sends it with each optional part as a JSON string or null.
        content = content_et.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        if (showType.equals("1") && selectColumnsBeans.size() == 0) {
            ToastUtils.showShort("请选择栏目");
            return;
        }
        // Closing the location row means no location is sent. The field stays null for any later
        // attempt on this screen.
        if (Location_ll.getVisibility() == View.GONE)
            location = null;
        PublishFaceBean.Dynamic dynamic = new PublishFaceBean.Dynamic();
        dynamic.setContent(content);
        dynamic.setOriginalType(originalType);
        // Family mode uses the passed circleId when present, otherwise the stored family id.
        // Circle mode always uses circleId.
        if (showType.equals("1"))
            dynamic.setBusinessId(TextUtils.isEmpty(circleId) ? SPUtils.share().getString("familyId") : circleId);
        else if (showType.equals("2"))
            dynamic.setBusinessId(circleId);
        // showType is "1" or "2" here, so the parse yields 1 or 2.
        dynamic.setType(Integer.valueOf(showType));
        dynamic.setDynamicId(dynamicId);
        // Mentions currently in the editor, as reported by AtEditText.
        newMentionUsers = content_et.getUserEntry();
        // Editing keeps the post's existing originalId. Forwarding points to the root: the item's
        // originalId if it has one, otherwise its own dynamicId.
        if (type.equals("1")) {//编辑
            dynamic.setOriginalId(listBean.getOriginalId());
        } else if (type.equals("2")) {//转发
            if (TextUtils.isEmpty(listBean.getOriginalId()))
                dynamic.setOriginalId(listBean.getDynamicId());
            else
                dynamic.setOriginalId(listBean.getOriginalId());
        }
        // Added before sending and removed again in handleFailed, so a failed try leaves
        // mentionUsers as it was.
        mentionUsers.addAll(newMentionUsers);
        Gson gson = new Gson();
        // Builds "id1,id2,…" and cuts the trailing comma. For example, ids 3 and 7 give "3,7". The
        // check at 737 guarantees at least one column in family mode, so the cut never sees an
        // empty builder there.
        String columnIds = null;
        if (showType.equals("1")) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectColumnsBeans.size(); i++) {
                sb.append(selectColumnsBeans.get(i).getId() + ",");
            }
            columnIds = sb.substring(0, sb.length() - 1);
        }
        Observable<BaseData<String>> observable;
        // Edit requests keep the current pictures and video.
        if (type.equals("1"))
            observable = FaceMoudle.getService().EditFace(gson.toJson(dynamic), mentionUsers.size() > 0 ? gson.toJson(mentionUsers) : null, location == null ? null : gson.toJson(location), picturesList.size() > 0 ? gson.toJson(picturesList) : null, video.getUrl() == null ? null : gson.toJson(video), newMentionUsers.size() > 0 ? gson.toJson(newMentionUsers) : null, authorityType != null ? gson.toJson(authorityType) : null, columnIds, circleLabels);
        else {
            // A forward never carries media, so the video url and picture list are cleared before
            // the request is built.
            if (type.equals("2")) {
                video.setUrl(null);
                picturesList.clear();
            }
            observable = FaceMoudle.getService().publishFace(gson.toJson(dynamic), mentionUsers.size() > 0 ? gson.toJson(mentionUsers) : null, location == null ? null : gson.toJson(location), picturesList.size() > 0 ? gson.toJson(picturesList) : null, video.getUrl() == null ? null : gson.toJson(video), newMentionUsers.size() > 0 ? gson.toJson(newMentionUsers) : null, authorityType != null ? gson.toJson(authorityType) : null, columnIds, circleLabels);
        }
        // Network work runs on the IO scheduler and results arrive on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        ToastUtils.showShort("发布成功");
                        // On success a BusEvent of type 11 carries showType as its message and
                        // circleId as its object; then the screen closes.
                        BusEvent busEvent = new BusEvent();
                        busEvent.setType(11);
                        busEvent.setMessage(showType);
                        busEvent.setObj(circleId);
                        EventBus.getDefault().post(busEvent);
                        finish();
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        mentionUsers.removeAll(newMentionUsers);
                    }
                });
    }


    @Override
    protected void setClickListener() {
        //监听光标位置
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the cursor at 0 there is no character before it to inspect, so the button
                // is greyed and the rest is skipped.
                if (content_et.getSelectionStart() == 0) {
                    publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
                    return;
                }
                String content = s.toString();
                // Takes the single character just before the cursor. For example, "hi@" with the
                // cursor at 3 gives "@".
                String indexChar = content.substring(content_et.getSelectionStart() - 1, content_et.getSelectionStart());
                // Both the ASCII '@' and the full-width '＠' trigger the picker.
                if (indexChar.equalsIgnoreCase("@") || indexChar.equalsIgnoreCase("＠")) {
                    int selectionIndex = content_et.getSelectionStart();
                    // The typed '@' is removed and the cursor moved back one place. The picker
                    // inserts a complete mention later, in onActivityResult.
                    s = s.delete(content_et.getSelectionStart() - 1, content_et.getSelectionStart());
                    // setText re-enters this watcher. The '@' has already been removed, so the
                    // nested pass does not open the picker again.
                    content_et.setText(s);
                    content_et.setSelection(selectionIndex - 1);
                    if (showType.equals("1")) {
                        // The request code must match the case in onActivityResult that inserts
                        // the chosen friends.
                        ChooseFriendActivity.open(instance, ChooseFriendActivity.REQUESTCODE);
                    }
                }
                //隐藏和显示发布按钮
                PublishFaceActivity.this.content = s.toString();
                // Same colour rule as in EditPublish and the friend result; keep them in step.
                if (showType.equals("1")) {
                    if (!TextUtils.isEmpty(PublishFaceActivity.this.content) && selectColumnsBeans.size() > 0) {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
                    } else {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
                    }
                } else {
                    if (!TextUtils.isEmpty(PublishFaceActivity.this.content)) {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
                    } else {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
                    }
                }

            }
        });
        // One listener serves every button and the bottom sheet rows, dispatching by view id.
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.columns_root_ll:
                        // Passes the current selection so the picker can preselect it. The answer
                        // comes back under REQUEST_COLUMNS.
                        AddColumnsActivity.open(instance, REQUEST_COLUMNS, selectColumnsBeans);
                        break;
                    case R.id.tvCancel:
                        bottomSheetBehavior.dismiss();
                        break;
                    case R.id.tvCamera:
                        bottomSheetBehavior.dismiss();
                        // The camera writes to a new timestamp-named file. The result arrives in
                        // takeSuccess through TakePhoto.
                        getTakePhoto().onPickFromCapture(Uri.fromFile(FileUtils.createFile(System.currentTimeMillis() + ".jpg")));

                        break;
                    case R.id.tvGallery:
                        bottomSheetBehavior.dismiss();
                        //带有压缩的多例选择
                        if (picturesList.size() > 9) {
                            openMutily(18 - picturesList.size());
                        } else {
                            openMutily(9);
                        }
                        break;
                    case R.id.pic_iv:
                        // Camera permission is requested with REQUEST_PIC, so a grant reopens the
                        // sheet through onPermissionsGranted.
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.CAMERA))
                            showBottomDialog();
                        else
                            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_related_permission), REQUEST_PIC, PermissionConstant.CAMERA);
                        break;
                    case R.id.video_iv:
                        // A file write permission grant leads to onWriteFileGranted, which opens
                        // the video picker.
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
                            openSystemVideo();
                        } else
                            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_related_permission), REQUEST_WRITE_FILE, PermissionConstant.WRITE_FILE);
                        break;
                    case R.id.at_iv:
                        ChooseFriendActivity.open(instance, ChooseFriendActivity.REQUESTCODE);
                        break;
                    case R.id.family_tv:
                        // Family mode opens the dynamic visibility picker; circle mode opens the
                        // circle variant. Both answer under REQUEST_VIEW_PERMISSION.
                        if (showType.equals("1")) {
                            DynamicViewPermissionActivity.openDynamicPermissionActivity(PublishFaceActivity.this, REQUEST_VIEW_PERMISSION, circleName, circleId);
                        } else {
                            CirclePermissionActivity.open(instance, REQUEST_VIEW_PERMISSION, circleName);
                        }
                        break;

                    case R.id.location_close_iv:
                        // Hiding the row is what publish() checks to drop the location.
                        Location_ll.setVisibility(View.GONE);
                        break;
                    case R.id.publish_tv:
                        publish();
                        break;
                    case R.id.video_player_delete_iv:
                        // Clearing the url stops the video being sent, and the picture button is
                        // turned back on.
                        video_player_rl.setVisibility(View.GONE);
                        video.setUrl(null);
                        pic_iv.setEnabled(true);
                        pic_iv.setImageResource(R.drawable.publish_pic_black);
                        break;
                }
            }
        };
        // The bottom sheet rows are attached to the same listener later, when showBottomDialog
        // first builds the sheet.
        columns_root_ll.setOnClickListener(perfectClickListener);
        pic_iv.setOnClickListener(perfectClickListener);
        video_iv.setOnClickListener(perfectClickListener);
        at_iv.setOnClickListener(perfectClickListener);
        location_close_iv.setOnClickListener(perfectClickListener);
        family_tv.setOnClickListener(perfectClickListener);
        publish_tv.setOnClickListener(perfectClickListener);
        video_player_delete_iv.setOnClickListener(perfectClickListener);
    }


    /**
     * Request code for the multi-image picker, handled in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 396;

    /**
     * Opens the image-only picker with numbered selection and the given cap. It returns URIs that
     * onActivityResult resolves and compresses.
     */
    private void openMutily(int max) {
        Matisse.from(instance)

                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(max)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    //打开系统视频选择
    private void openSystemVideo() {
        // Opens the system content picker for any video type if the write permission is held;
        // otherwise it requests it with REQUEST_WRITE_FILE.
        if (EasyPermissions.hasPermissions(this, PermissionConstant.WRITE_FILE)) {
            Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
            intent2.setType("video/*");
            startActivityForResult(intent2, REQUEST_VIDEO);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_write_permission),
                    REQUEST_WRITE_FILE, PermissionConstant.WRITE_FILE);
        }


    }

    /**
     * Runs after a grant of REQUEST_WRITE_FILE. The annotation needs that compile-time constant,
     * which is why the code is a static final int.
     */
    @AfterPermissionGranted(REQUEST_WRITE_FILE)
    public void onWriteFileGranted() {
        if (EasyPermissions.hasPermissions(this, PermissionConstant.WRITE_FILE)) {
            Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
            intent2.setType("video/*");
            startActivityForResult(intent2, REQUEST_VIDEO);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.make_sure_to_open_permissions), REQUEST_WRITE_FILE, PermissionConstant.WRITE_FILE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto must restore its own state at creation, so a capture started before a process
        // restart can still deliver its result.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves TakePhoto's state with the activity's.
        getTakePhoto().onSaveInstanceState(outState);
    }

    /**
     * Wraps TakePhotoImpl in a proxy that calls invoke() for permission checks before each
     * TakePhoto method runs.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        List<File> files = new ArrayList<>();

        // Camera shots have the external storage root prepended to the path; gallery picks use
        // their path as returned.
        if (image.getFromType() == TImage.FromType.CAMERA) {
            path = Environment.getExternalStorageDirectory().getPath() + image.getOriginalPath();
        } else {
            path = image.getOriginalPath();
        }
        if (!TextUtils.isEmpty(path)) {

            // The original file goes first and the compressed copy second. upLoadMultiFiles relies
            // on that order to pair each original with its thumbnail.
            files.add(new File(path));
            showProgress();
            // Compresses into the thumbnail folder. GIF files are excluded by the filter.
            Luban.with(instance).load(path).setTargetDir(getPath()).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    files.add(file);
                    upLoadMultiFiles(files);
                }

                @Override
                public void onError(Throwable e) {
                    // On a compression error the progress is closed and nothing is uploaded.
                    dismissProgress();
                }
            }).launch();
        }


    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures are only logged.
        Log.e("dsadsa", msg);

    }

    @Override
    public void takeCancel() {

    }


    /**
     * Remembered when TakePhoto has to wait for a permission, so the permission result can resume
     * the pending call.
     */
    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a request is in progress. TakePhoto then holds the call until
        // handlePermissionsResult below.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to TakePhoto with the saved invokeParam, so a waiting capture can
        // continue.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto sees every result first, so its own capture and crop codes are handled before
        // the switch.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_VIDEO:
                if (data == null) {
                    return;
                }
                uri = data.getData();
                if (uri != null) {
                    // URIs that cannot be resolved to a file are ignored.
                    file = FileChooseUitls.getFileFromUri(instance, uri);
                    if (file == null) {
                        return;
                    }
                    long size = file.length();
                    LogUtils.e("OKHSize1", size + "");
                    // The limit is 300 × 1024 × 1024 = 314,572,800 bytes. uploadVideo checks it
                    // again on the compressed file.
                    if (size > 300 * 1024 * 1024) {
                        ToastUtils.showShort("文件过大");
                        return;
                    }
                    int time = VideoUtils.getVideoTime(instance, uri);
                    LogUtils.e("OKhTime1", time + "");
                    // The limit is 5 × 60 × 1000 = 300,000 in the unit returned by
                    // VideoUtils.getVideoTime.
                    if (time > 5 * 60 * 1000) {
                        ToastUtils.showShort("视频过长");
                        return;
                    }
                    startTime = System.currentTimeMillis();
                    compressVideo(uri, file);
                }
                break;
            case REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    List<Uri> uriList = Matisse.obtainResult(data);
                    final List<File> files = new ArrayList<>();
                    // Sums the sizes of all picked images, so the 100 MB limit (104,857,600 bytes)
                    // applies to the whole batch, not to each image.
                    long l = 0;
                    if (uriList != null && uriList.size() > 0) {
                        for (Uri uri : uriList) {
                            if (uri != null) {
                                File file = FileChooseUitls.getFileFromUri(instance, uri);
                                if (file == null) {
                                    continue;
                                }
                                l = l + file.length();
                                files.add(file);
                            }
                        }
                        if (files.size() > 0) {
                            if (l > 100 * 1024 * 1024) {
                                ToastUtils.showShort("文件过大");
                                return;
                            }
                            // Only resolved files go on to compression. If none resolve, nothing
                            // happens.
                            compressPic(files);


                        }
                    }
                }
                break;
            // The friend-picker request code, used by at_iv and the '@' watcher.
            case ChooseFriendActivity.REQUESTCODE://@好友
                if (data == null)
                    break;
                FriendsAndFocusBean.NormalFriendLists serializableExtra = (FriendsAndFocusBean.NormalFriendLists) data.getSerializableExtra("selectFriendBeans");
                // Inserts the chosen friends as mention spans, using the names and user ids from
                // the picker result.
                content_et.addAtSpan(null, serializableExtra.getNames(), serializableExtra.getUserId());
                //隐藏和显示发布按钮
                content = content_et.getText().toString();
                if (showType.equals("1")) {
                    if (!TextUtils.isEmpty(content) && selectColumnsBeans.size() > 0) {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
                    } else {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
                    }
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
                    } else {
                        publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
                    }
                }
                break;
            //选择栏目
            case REQUEST_COLUMNS:
                if (data == null)
                    break;
                // The picker's list replaces the selection outright. A back press with no data
                // keeps the old selection through the null check above.
                selectColumnsBeans = (List<ColumsBean>) data.getSerializableExtra("selectColumnsBeans");
                columns_ll.removeAllViews();
                for (int i = 0; i < selectColumnsBeans.size(); i++) {
                    TextView columnTextView = new TextView(instance);
                    columnTextView.setGravity(Gravity.END);
                    // Picked columns are shown wrapped in '#', for example "#News#".
                    columnTextView.setText("#" + selectColumnsBeans.get(i).getName() + "#");
                    columnTextView.setTextSize(16);
                    columnTextView.setTextColor(getResources().getColor(R.color.blue_1478F6));
                    columnTextView.setPadding(0, Uiutils.dip2px(instance, 6), 0, Uiutils.dip2px(instance, 6));
                    columns_ll.addView(columnTextView);
                }
                columns_ll.invalidate();
                // Uses the content field rather than reading the editor, because the watcher keeps
                // it current.
                if (!TextUtils.isEmpty(content) && selectColumnsBeans.size() > 0) {
                    publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB7C73, R.color.red_FB7C73, 1));
                } else {
                    publish_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
                }
                break;
            case REQUEST_VIEW_PERMISSION:
                if (resultCode == RESULT_OK) {
                    int type = data.getIntExtra("type", 0);
                    // Recreated here because the circle scope branch below can set authorityType
                    // to null.
                    if (authorityType == null) {
                        authorityType = new PublishFaceBean.AuthorityType();
                    }
                    switch (type) {
                        // Result type 0: a data value of 0 gives authority type 1. Any other value
                        // gives type 3 in family mode, or no authority at all in circle mode,
                        // where the label shows the circle name.
                        case 0:
                            int back = data.getIntExtra("data", 0);
                            if (back == 0) {
                                authorityType.setType(1);
                                family_tv.setText("公开");
                            } else {
                                if (showType.equals("1")) {
                                    authorityType.setType(3);
                                    family_tv.setText("所有好友");
                                } else {
                                    authorityType = null;
                                    family_tv.setText(circleName);
                                }

                            }
                            break;
                        // Result types 1, 2 and 3 map to authority types 2, 4 and 5. Each stores
                        // the chosen ids joined by commas as groupSetId and shows the joined
                        // names.
                        case 1:
                            authorityType.setType(2);
                            List<String> SaveId = data.getStringArrayListExtra("data");
                            List<String> SaveName = data.getStringArrayListExtra("dataNames");
                            String groupIds = formattingIds(SaveId);
                            String typeNames = formattingIds(SaveName);
                            authorityType.setGroupSetId(groupIds);
                            family_tv.setText(typeNames);
                            break;
                        case 2:
                            authorityType.setType(4);
                            List<String> whiteSaveId = data.getStringArrayListExtra("data");
                            List<String> whiteSaveName = data.getStringArrayListExtra("dataNames");
                            String whiteIds = formattingIds(whiteSaveId);
                            String whiteNames = formattingIds(whiteSaveName);
                            authorityType.setGroupSetId(whiteIds);
                            family_tv.setText(whiteNames);
                            break;
                        case 3:
                            authorityType.setType(5);
                            List<String> blackSaveId = data.getStringArrayListExtra("data");
                            List<String> blackSaveName = data.getStringArrayListExtra("dataNames");
                            String blackIds = formattingIds(blackSaveId);
                            String blackNames = formattingIds(blackSaveName);
                            authorityType.setGroupSetId(blackIds);
                            family_tv.setText(blackNames);
                            break;
                    }
                }
                break;


        }
    }

    //压缩图片
    private void compressPic(List<File> files) {
        showProgress();
        // Compresses a batch off the main thread with Luban, then uploads the originals together
        // with the compressed copies.
        mDisposable.add(Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(new Function<List<File>, List<File>>() {
                    @Override
                    public List<File> apply(List<File> list) throws Exception {
                        // Luban's get() compresses synchronously, which is acceptable here because
                        // this map runs on the IO scheduler.
                        return Luban.with(instance)
                                .setTargetDir(getPath())
                                .load(list)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                                    }
                                })
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // Closes the progress dialog before the error is swallowed below.
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> list) {
                        // The compressed copies are appended after the originals. Example: [a, b]
                        // becomes [a, b, a', b'], which is the order upLoadMultiFiles splits in
                        // half.
                        files.addAll(list);
                        upLoadMultiFiles(files);
                    }
                }));
    }


    private String getPath() {
        // Compression output goes to a "thumbnail" folder under external storage.
        String path = Environment.getExternalStorageDirectory() + "/thumbnail";
        File file = new File(path);
        // mkdirs returns false when the folder already exists, so its result is ignored.
        if (file.mkdirs()) {
        }
        return path;
    }

    //上传多文件
    private void upLoadMultiFiles(List<File> files) {
        // Uploads files and turns the reply into picture entries. The reply is expected in the
        // same order as the upload: originals first, then thumbnails.
        if (files != null && files.size() != 0) {
            HttpFileUtils.uploadMultiFile(files, new JiaSubscriber<List<PostFile>>() {
                @Override
                public void handleSuccess(List<PostFile> filesdata) {
                    dismissProgress();
                    if (filesdata != null && filesdata.size() > 0) {
                        if (pic_rcv != null) {
                            pic_rcv.setVisibility(View.VISIBLE);
                            videoPlayer.setVisibility(View.GONE);
                        }
                        List<PublishFaceBean.Pictures> pictures = new ArrayList<>();
                        // The first half of the reply becomes the pictures. Example: 4 results
                        // give pictures from indexes 0 and 1.
                        List<PostFile> OriginalList = filesdata.subList(0, filesdata.size() / 2);
                        for (PostFile f : OriginalList) {
                            PublishFaceBean.Pictures picture = new PublishFaceBean.Pictures();
                            picture.setUrl(f.getPath());
                            picture.setHeight(f.getHeight());
                            picture.setWidth(f.getWidth());
                            pictures.add(picture);
                        }
                        // The second half supplies thumbnails by offset. Continuing the example,
                        // results 2 and 3 become thumbnails of pictures 0 and 1.
                        for (int i = filesdata.size() / 2; i < filesdata.size(); i++) {
                            pictures.get(i - filesdata.size() / 2).setThumbnail(filesdata.get(i).getPath());
                        }
                        // New pictures are appended to the existing ones rather than replacing
                        // them.
                        picturesList.addAll(pictures);
                        addPicAdapter.notifyDataSetChanged();
                        if (picturesList.size() > 0) {
                            // Pictures now exist, so any video is dropped and the video button is
                            // disabled.
                            video.setUrl(null);
                            if (pic_rcv != null) {
                                pic_rcv.setVisibility(View.VISIBLE);
                            }
                            video_iv.setImageResource(R.drawable.publish_video_gray);
                            video_iv.setEnabled(false);
                        } else {
                            if (pic_rcv != null) {
                                pic_rcv.setVisibility(View.GONE);
                            }
                            video_iv.setImageResource(R.drawable.publish_video_black);
                            video_iv.setEnabled(true);
                        }

                    }

                }

                @Override
                public void handleFailed(String errorMessage, int code) {
                    super.handleFailed(errorMessage, code);
                    dismissProgress();
                }
            });

        } else {
            // An empty or null list shows an error toast and closes the progress.
            ToastUtils.showShort(R.string.errorFile);
            dismissProgress();
        }

    }

    //压缩视频
    private void compressVideo(Uri uri, File file1) {
        // The dialog created here stays in use through uploadVideo and showVideo until an upload
        // callback closes it.
        loadingDialog = new LoadingDialog(instance, "处理中");
        loadingDialog.show();
        //压缩后的输出路径
        final String destinationPath = FileUtils.createFile(System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Compression runs on a plain thread because it blocks. The result is returned to the UI
        // thread at 1376.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    int width;
                    int height;
                    int bitrate;
                    try {
                        // Metadata is read from the uri field; onActivityResult sets it to the
                        // same value as the parameter.
                        retr.setDataSource(instance, PublishFaceActivity.this.uri);
                        width = Integer.parseInt(retr.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.parseInt(retr.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        bitrate = Integer.parseInt(retr.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    } finally {
                        retr.release();
                    }

                    // Halves the width, height and bitrate. For example, 1920×1080 at 8,000,000
                    // becomes 960×540 at 4,000,000.
                    VideoProcessor.processor(instance)
                            .input(uri)
                            .output(destinationPath)
                            .outWidth(width / 2)
                            .outHeight(height / 2)
                            .bitrate(bitrate / 2)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float v) {

                                }
                            }).process();
                    // Reached only when metadata reading and processing both finish without
                    // throwing.
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                final boolean finalSuccess = success;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("OKHM", (System.currentTimeMillis() - startTime) + "");
                        // On success the compressed output is uploaded; on any exception the
                        // original picked file is uploaded.
                        if (finalSuccess) {
                            File file = new File(destinationPath);
                            uploadVideo(file, PublishFaceActivity.this.uri);
                        } else {
                            uploadVideo(file1, PublishFaceActivity.this.uri);
                        }
                    }
                });
            }
        }).start();

    }

    //上传视频
    public void uploadVideo(final File file, Uri uri) {
        // Re-checks size on the file actually being uploaded, with the same 314,572,800-byte
        // limit.
        long size = file.length();
        LogUtils.e("OKHSize2", size + "");
        if (size > 300 * 1024 * 1024) {
            ToastUtils.showShort("文件过大");
            return;
        }
        // Duration is measured on the source URI, not the compressed file.
        int time = VideoUtils.getVideoTime(instance, uri);
        LogUtils.e("OKHTime2", time + "");
        if (time > 5 * 60 * 1000) {
            ToastUtils.showShort("视频过长");
            return;
        }
        // Relies on compressVideo having created loadingDialog; progress starts at "0%".
        loadingDialog.setText("0%");
        HttpFileUtils.uploadProgressFile(file, new FileUploadObserver<PostFile>() {
            @Override
            public void handleSuccess(PostFile postFile) {
                // The reply must be non-null for the video to be attached.
                if (postFile != null) {
                    if (pic_rcv != null) {
                        pic_rcv.setVisibility(View.GONE);
                        // Attaching a video clears the pictures, keeping media to one kind.
                        picturesList.clear();
                        video_player_rl.setVisibility(View.VISIBLE);
                        // getPath is stored for publishing, while getSrc is used below for
                        // playback and the local path for the thumbnail frame.
                        video.setUrl(postFile.getPath());
                        showVideo(postFile.getSrc(), true, file.getAbsolutePath());
                    }


                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress may be reported off the UI thread, so the dialog update is posted to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.setText(progress + "%");
                    }
                });

            }

            @Override
            public void handleFailed(String errorMessage, int code) {
                super.handleFailed(errorMessage, code);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    //格式化
    public String formattingIds(List<String> saveId) {
        // Joins the strings with commas and cuts the trailing one. For example, ["1","2"] gives
        // "1,2". It needs at least one element, because the cut expects a trailing comma.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < saveId.size(); i++) {
            sb.append(saveId.get(i) + ",");
        }
        return sb.substring(0, sb.length() - 1);
    }


    //底部弹窗
    private void showBottomDialog() {
        // 18 is the picture limit. At or above it the sheet does not open.
        if (picturesList.size() >= 18) {
            ToastUtils.showShort("最多选择18张图片");
            return;
        }
        // Built once. The rows are attached to the shared click listener here, since they do not
        // exist when setClickListener runs.
        if (bottomSheetBehavior == null) {
            View v = getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            tvGallery = (TextView) v.findViewById(R.id.tvGallery);
            tvCamera = (TextView) v.findViewById(R.id.tvCamera);
            tvCancel = (TextView) v.findViewById(R.id.tvCancel);
            tvGallery.setOnClickListener(perfectClickListener);
            tvCamera.setOnClickListener(perfectClickListener);
            tvCancel.setOnClickListener(perfectClickListener);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(v);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        // Avoids calling show again while the sheet is already visible.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    //添加图片回调
    @Override
    public void addPic() {
        // The adapter's add tile opens the same source sheet as the picture button.
        showBottomDialog();
    }

    //删除图片回调
    @Override
    public void deletePic(List<Object> picturesList) {
        // The parameter is the adapter's remaining list, not the field. An empty list hides the
        // grid and turns the video button back on.
        if (picturesList.size() == 0) {
            pic_rcv.setVisibility(View.GONE);
            video_iv.setImageResource(R.drawable.publish_video_black);
            video_iv.setEnabled(true);
        } else {
            pic_rcv.setVisibility(View.VISIBLE);
            video_iv.setImageResource(R.drawable.publish_video_gray);
            video_iv.setEnabled(false);
        }
    }

    @Override
    public void onUploadFileSuccess(PostFile postFile) {
        dismissProgress();
        pic_rcv.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        PublishFaceBean.Pictures picture = new PublishFaceBean.Pictures();
        picture.setUrl(postFile.getPath());
        picture.setWidth(postFile.getWidth());
        picture.setHeight(postFile.getHeight());
        picturesList.add(picture);
        addPicAdapter.notifyDataSetChanged();
        if (picturesList.size() > 0) {
            video.setUrl(null);
            pic_rcv.setVisibility(View.VISIBLE);
            video_iv.setImageResource(R.drawable.publish_video_gray);
            video_iv.setEnabled(false);
        } else {
            pic_rcv.setVisibility(View.GONE);
            video_iv.setImageResource(R.drawable.publish_video_black);
            video_iv.setEnabled(true);
        }
    }

    @Override
    public void onUploadFileFailed(String error) {
        dismissProgress();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_WRITE_FILE:
                // onWriteFileGranted, run right after this, opens the video picker.
                break;
            case REQUEST_PIC:
                // The camera grant reopens the sheet the user asked for.
                showBottomDialog();
                break;
            case REQUEST_LOCATION:
                // Location grant, from the request in initViews, starts locating.
                getLocation();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback along with the screen; onResume resumes it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players, the orientation listener and the location client when the screen
        // is destroyed.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, the first back press only leaves full screen through the fullscreen
            // button, and the screen stays open.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Player callbacks are cleared before leaving so none fire on a closing screen.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * Camera permission request code, handled in onPermissionsGranted.
     */
    private static final int REQUEST_PIC = 2;
    /**
     * Matches the literal 4 used in initViews, so the location grant reaches getLocation.
     */
    private static final int REQUEST_LOCATION = 4;
    private static final int REQUEST_WRITE_FILE = 1;
}
