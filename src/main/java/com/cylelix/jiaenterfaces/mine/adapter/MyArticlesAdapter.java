/*
 * Renders a list of posts under one header row that shows a family's avatar, name and post count,
 * and lets the viewer like, repost, share, shield, report, edit, delete or feature each post.
 * Adapter position 0 is the header and adapter position n shows listBeans index n − 1; the menu,
 * like and network helpers work on list indexes, not adapter positions. Tapping a row's more icon
 * stores its list index in CurrentPosition and opens one reusable bottom sheet, and every menu
 * action and response handler then reads the post at that index. Requests run on the io scheduler
 * and their results arrive on the Android main thread, where the list is changed and the adapter
 * notified.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.SelectCircleActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.ui.EnterpriseDetailActivity;
import com.cylelix.jiaenterfaces.face.adapter.FacePicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.OriginalCourseActivity;
import com.cylelix.jiaenterfaces.face.entity.OriginalServiceProducts;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.face.ui.DynamicReportActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.MyLinkedMovementMethod;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the caller's listBeans by reference and edits it in place on like, unlike and delete, so
 * the caller's list changes as well. The context must be an Activity because the bottom sheet is
 * inflated through its layout inflater.
 */
public class MyArticlesAdapter extends RecyclerView.Adapter {
    /**
     * Passed to setPlayTag for every video player configured in showVideo.
     */
    public static final String TAG = "FaceDynamicAdapter";
    private Activity context;
    /**
     * Reassigned on every bind that shows a picture grid, so it refers only to the grid bound most
     * recently; productpicAdapter works the same way for product pictures.
     */
    private FacePicAdapter picAdapter;
    private FacePicAdapter productpicAdapter;
    private List<FaceListBean.ListBean> listBeans;
    /**
     * List index, not adapter position, of the post whose more icon or delete icon was tapped
     * last. It starts at 0, and every menu action, share and response handler reads listBeans at
     * this index when it runs.
     */
    private int CurrentPosition;
    private TextView set_choiceness;
    private TextView shield_contact_tv;
    private TextView shield_dynamic_tv;
    private TextView report_tv;
    private TextView cancel_tv;
    private TextView tvTransmitFace;
    /**
     * Request code passed to ContactActivity.shareMessage when a post is sent to a contact.
     */
    public static final int REQUEST_SHARE_DYNAMIC = 20;
    /**
     * Optional fragment; when it is set, contact sharing starts from it instead of from the
     * activity.
     */
    private Object obj;
    private TextView tvDelete;
    private TextView tvEdit;
    /**
     * Built once, on the first showBottomDialog call, and reused for every later menu; the menu
     * text views above live inside it.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Menu layout inflated once; it is detached from its previous parent before each show.
     */
    private View menu;
    /**
     * Handed to every UMengUtils share call; all four callbacks are empty, so share results have
     * no effect on the list.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Latest delete confirmation. A new one is created on each delete tap, and deleteDynamic
     * dismisses it after a successful delete.
     */
    private CheckDialog checkDialog;
    private LayoutInflater inflater;
    /**
     * 家记录信息
     */
    private FamilyBean familyBean;

    public FamilyBean getFamilyBean() {
        return familyBean;
    }

    /**
     * Only stores the bean; the header shows it on its next bind.
     */
    public void setFamilyBean(FamilyBean familyBean) {
        this.familyBean = familyBean;
    }

    /**
     * Keeps the given list itself, not a copy, and creates the inflater used for both row layouts.
     */
    public MyArticlesAdapter(Activity context, List<FaceListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Because getItemViewType returns the position itself, i equals the adapter position here, so
     * only position 0 receives the header layout and every other position receives a post item
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            //头部布局
            View headView = inflater.inflate(R.layout.layout_article_manage_header, viewGroup, false);
            return new ArticleHeaderHolder(headView);
        }
        View view = inflater.inflate(R.layout.item_face_dynamic, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Binds the header at position 0, or else the post at listBeans[i − 1]. Post binding ends
     * through a chain of early returns: a reported post, a shared product, a shared course, and a
     * deleted or reported source post each stop before the final check of the prohibit flag, so
     * only plain posts and visible reposts reach it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (i == 0) {
            //家记录基本信息
            if (familyBean != null) {
                // The header is bound only when familyBean is set; the post count from
                // getDynamicNum is formatted into the text_family_article_accout string.
                ArticleHeaderHolder articleHeaderHolder = ((ArticleHeaderHolder) viewHolder);
                ImageLoadUitls.loadHeaderImage(articleHeaderHolder.imgFamilyAvatar, familyBean.getUrl());
                articleHeaderHolder.tvFamilyName.setText(familyBean.getName());
                articleHeaderHolder.tvArticleAccount.setText(String.format(context.getString(R.string.text_family_article_accout), familyBean.getDynamicNum()));
            }
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        // Shifts past the header: adapter position 3 reads listBeans.get(2).
        int position = i - 1;
        FaceListBean.ListBean bean = listBeans.get(position);
        // A tap on the whole row opens the post detail in mode 0; the reported-post branch clears
        // this listener again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X5DynamicDetailActivity.openDynamicDetail(context, bean, 0);
            }
        });

        // Shown by default. For a family post (type 1) with no authority type it hides; authority
        // types 4 and 5 share one label, and a type outside 1 to 5 keeps the text and icon from
        // the last bind.
        holder.authority_tv.setVisibility(View.VISIBLE);
        if (bean.getBusinessType() == 1) {
            if (bean.getAuthorityTypeType() != null) {
                switch (bean.getAuthorityTypeType()) {
                    case 1:
                        holder.authority_tv.setText("公开");
                        holder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_public), null, null, null);
                        break;
                    case 2:
                        holder.authority_tv.setText("指定家庭可见");
                        holder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                        break;
                    case 3:
                        holder.authority_tv.setText("联系人可见");
                        holder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                        break;
                    case 4:
                    case 5:
                        holder.authority_tv.setText("指定联系人可见");
                        holder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                        break;
                }
            } else {
                holder.authority_tv.setVisibility(View.GONE);
            }
        } else if (bean.getBusinessType() == 2) {
            if (bean.getIsOpen() != 1) {
                holder.authority_tv.setText("仅圈子成员可见");
                holder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
            } else {
                holder.authority_tv.setText("公开");
                holder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_public), null, null, null);
            }
        }
        ImageLoadUitls.loadCycleImage(holder.icon_iv, bean.getUserPortraitUrl());
        holder.nick_name_tv.setText(bean.getNickName());
        //是否圈主
        if (bean.getBusinessType() == 2 && !TextUtils.isEmpty(bean.getIsCircleCreateUser()) && bean.getIsCircleCreateUser().equals("1")) {
            holder.circle_owner_tv.setVisibility(View.VISIBLE);
            holder.nick_name_tv.setMaxWidth(Uiutils.dip2px(context, 110));
        } else {
            holder.circle_owner_tv.setVisibility(View.GONE);
            holder.nick_name_tv.setMaxWidth(Uiutils.dip2px(context, 160));
        }
        //是否认证
        if (!TextUtils.isEmpty(bean.getAttestType())) {
            holder.anth_type_tv.setVisibility(View.VISIBLE);
            if (bean.getAttestType().equals("2")) {
                holder.anth_type_tv.setText("精英专家");
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_v);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.anth_type_tv.setCompoundDrawables(drawable, null, null, null);
            } else if (bean.getAttestType().equals("1")) {
                holder.anth_type_tv.setText("社区长");
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_shequzhang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.anth_type_tv.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.anth_type_tv.setVisibility(View.GONE);
            }
        } else {
            holder.anth_type_tv.setVisibility(View.GONE);
        }


        // A tap on the nickname opens the author's profile by userId.
        holder.nick_name_tv.setOnClickListener(v -> FriendDetailActivity.openFriendInfo(context, bean.getUserId()));

        // The source label shows the family name for type 1 and the circle name for any other
        // type. Its tap opens the family post list or the circle feed, and only types 1 and 2
        // react.
        if (bean.getBusinessType() == 1) {
            holder.family_name_tv.setText(bean.getFamilyName());
        } else {
            holder.family_name_tv.setText(bean.getCircleName());
        }
        holder.family_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getBusinessType() == 1) {
                    FamilyDynamicListActivity.startDynamicList(context, bean.getBusinessId());
                } else if (bean.getBusinessType() == 2) {
                    CircleDynamicActivity.open(context, bean.getBusinessId(), bean.getCircleName());
                }
            }
        });

        // Uses INVISIBLE rather than GONE, so the location slot keeps its space when there is no
        // place name.
        if (bean.getLocation() != null && bean.getLocation().getPlaceName() != null) {
            holder.location_tv.setVisibility(View.VISIBLE);
            holder.location_tv.setText(bean.getLocation().getPlaceName());
        } else {
            holder.location_tv.setVisibility(View.INVISIBLE);
        }
        Drawable drawable;
        // isLike must not be null, because equals is called on it; "0" picks the black icon and
        // any other value the red one.
        if (bean.getIsLike().equals("0")) {
            drawable = context.getResources().getDrawable(R.drawable.icon_praise_black);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_praise_red);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.praise_num_tv.setCompoundDrawables(drawable, null, null, null);

        // Family types "4", "3" and "2" show a mark image and hide the score. Type "1" hides the
        // image, narrows the source label to 125dp and shows "levelName:score". Other values leave
        // both views as they were last set, and an empty or null id hides both.
        if (!TextUtils.isEmpty(bean.getFamilyTypeId())) {
            switch (bean.getFamilyTypeId()) {
                case "4":
                    //商家
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    holder.family_score_tv.setVisibility(View.GONE);
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_shoper);
                    break;
                case "3":
                    //社区
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    holder.family_score_tv.setVisibility(View.GONE);
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_community);

                    break;
                case "2":
                    //官方旗舰店
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    holder.family_score_tv.setVisibility(View.GONE);
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_firstflag);

                    break;
                case "1":
                    //号主
                    holder.family_type_iv.setVisibility(View.GONE);
                    holder.family_score_tv.setVisibility(View.VISIBLE);
                    holder.family_name_tv.setMaxWidth(Uiutils.dip2px(context, 125));
                    holder.family_score_tv.setText(bean.getFamilyLevelName() + ":" + bean.getFamilyScore());
                    // Each level "1" to "5" sets its own outline color, icon and text color on the
                    // score pill, drawn as a white rounded rectangle with radius 90 from Uiutils.
                    // A level outside that range keeps the previous styling, and a null level
                    // throws NullPointerException, as a string switch does.
                    switch (bean.getFamilyLevel()) {
                        case "1":
                            holder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.gray_878787, 1));
                            holder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_familylevel_normal), null, null, null);
                            holder.family_score_tv.setTextColor(ContextCompat.getColor(context, R.color.gray_878787));
                            break;
                        case "2":
                            holder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_familylevel_broze), null, null, null);
                            holder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.green_E9B592, 1));
                            holder.family_score_tv.setTextColor(ContextCompat.getColor(context, R.color.green_E9B592));

                            break;
                        case "4":
                            holder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.yellow_E09563, 1));
                            holder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_familylevel_golden), null, null, null);
                            holder.family_score_tv.setTextColor(ContextCompat.getColor(context, R.color.yellow_E09563));

                            break;
                        case "3":
                            holder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_familylevel_silver), null, null, null);
                            holder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.gray_7C8397, 1));
                            holder.family_score_tv.setTextColor(ContextCompat.getColor(context, R.color.gray_7C8397));

                            break;
                        case "5":
                            holder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_familylevel_diamond), null, null, null);
                            holder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.gold_270876, 1));
                            holder.family_score_tv.setTextColor(ContextCompat.getColor(context, R.color.gold_270876));

                            break;
                    }
                    break;
            }
        } else {
            holder.family_type_iv.setVisibility(View.GONE);
            holder.family_score_tv.setVisibility(View.GONE);
        }

        // Shows time relative to publishTime via DateUtil. The counts are formatted with %s, so
        // they print as text whatever their type.
        holder.date_tv.setText(DateUtil.getDiffTime(bean.getPublishTime()));
        holder.comments_num_tv.setText(String.format("%s", bean.getCommentNum()));
        holder.praise_num_tv.setText(String.format("%s", bean.getLikeNum()));
        // PerfectClickListener delivers taps through onNoDoubleClick. A reported post (violation
        // 1) ignores the tap, so it can't be liked or unliked.
        holder.praise_num_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //是否举报
                if (bean.getViolation() == 1) return;
                operateDynamic(bean, position);
            }
        });
        // Reset to the menu image on every bind, because the reported-post branch below may
        // replace it with a close icon.
        holder.more_tv.setImageResource(R.drawable.face_more);
        holder.more_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Stores the list index before the sheet opens, since every menu branch reads the
                // post from CurrentPosition.
                CurrentPosition = position;
                showBottomDialog();
            }
        });
        // A reported post hides every content section and shows a notice. Only its author, whose
        // userId matches the userId stored in SPUtils, keeps the more icon, now a close icon that
        // asks to confirm deletion. The early return skips content, media and the final prohibit
        // check.
        if (bean.getViolation() == 1) {
            holder.empty_tv.setVisibility(View.VISIBLE);
            holder.empty_tv.setText("对不起，本条动态内容被用户举报，已屏蔽");
            holder.content_tv.setVisibility(View.GONE);
            holder.current_rl.setVisibility(View.GONE);
            holder.pic_rcv.setVisibility(View.GONE);
            holder.video_player.setVisibility(View.GONE);
            holder.original_ll.setVisibility(View.GONE);
            holder.product_ll.setVisibility(View.GONE);
            holder.course_ll.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            //如果是自己可以删除自己提交的内容
            if (bean.getUserId().equals(SPUtils.share().getString("userId"))) {
                holder.more_tv.setVisibility(View.VISIBLE);
                holder.more_tv.setImageResource(R.drawable.close_black);
                holder.more_tv.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        CurrentPosition = position;
                        checkDialog = new CheckDialog(context, true);
                        checkDialog.setMessageText("确定删除吗", null, "确定", "取消");
                        checkDialog.setYesOnclickListener(() -> deleteDynamic());
                        if (!checkDialog.isShowing()) {
                            checkDialog.show();
                        }
                    }
                });
            } else {
                holder.more_tv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(null);
            return;
        } else {
            //原创内容
            holder.more_tv.setVisibility(View.VISIBLE);
            holder.empty_tv.setVisibility(View.GONE);
            holder.content_tv.setVisibility(View.VISIBLE);
        }
        // Renders links, mentions and the length cut into the content view. isOriginal is false,
        // so no nickname prefix is added.
        formate(bean.getContent(), bean.getMentionUserJson(), holder.content_tv, false, null, null);
        holder.content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X5DynamicDetailActivity.openDynamicDetail(context, bean, 0);
            }
        });

        // A null originalId marks the user's own post: its pictures or video show in current_rl,
        // and every repost panel is hidden.
        if (bean.getOriginalId() == null) {
            //原创动态
            holder.original_ll.setVisibility(View.GONE);
            holder.current_rl.setVisibility(View.VISIBLE);
            holder.product_ll.setVisibility(View.GONE);
            holder.course_ll.setVisibility(View.GONE);
            List<PublishFaceBean.Pictures> pictures = bean.getPictures();
            if (pictures != null && pictures.size() > 0) {
                holder.pic_rcv.setVisibility(View.VISIBLE);
                holder.video_player.setVisibility(View.GONE);
                // One picture uses a one-column staggered grid and two or more use three columns;
                // for example, four pictures fill one row of three plus one more.
                if (pictures.size() == 1) {
                    holder.pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
                } else {
                    holder.pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
                }
                holder.pic_rcv.setItemAnimator(new DefaultItemAnimator());
                picAdapter = new FacePicAdapter(context, pictures, 1);
                holder.pic_rcv.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                // On ACTION_UP the picture grid passes the touch on as a click on the whole row,
                // which opens the detail. Returning false lets the grid still handle the event
                // itself.
                holder.pic_rcv.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return false;
                });
            } else {
                holder.pic_rcv.setVisibility(View.GONE);
            }
            // A video with a URL takes over the media area: the picture grid is hidden even when
            // pictures exist, and showVideo gets the list index as the play position.
            if (bean.getVideo() == null || bean.getVideo().getUrl() == null) {
                holder.video_player.setVisibility(View.GONE);
            } else {
                holder.pic_rcv.setVisibility(View.GONE);
                holder.video_player.setVisibility(View.VISIBLE);
                showVideo(holder.video_player, bean.getVideo().getUrl(), bean.getVideo().getThumbnail(), position);
            }
        } else {
            //转发动态
            holder.current_rl.setVisibility(View.GONE);
            // A repost starts with the source-post panel shown; the product and course branches
            // below swap in their own panels.
            holder.original_ll.setVisibility(View.VISIBLE);
            holder.product_ll.setVisibility(View.GONE);
            holder.course_ll.setVisibility(View.GONE);
            //分享的是服务产品
            if (bean.getOriginalType() != null && bean.getOriginalType().equals("2") && bean.getOriginalServiceProducts() != null) {
                //分享服务产品动态数据
                holder.original_ll.setVisibility(View.GONE);
                holder.product_ll.setVisibility(View.VISIBLE);
                holder.course_ll.setVisibility(View.GONE);
                // Source type "2" with product data shows the product card: provider avatar, name,
                // fan count and product name, then the regular price and the discounted price.
                // Each price view hides when its amount is empty.
                OriginalServiceProducts originalServiceProducts = bean.getOriginalServiceProducts();
                ImageLoadUitls.loadCycleImage(holder.company_iv, originalServiceProducts.getResourcePortraitUrl());
                holder.company_name_tv.setText(originalServiceProducts.getResourceName());
                holder.company_fans_tv.setText("粉丝：" + originalServiceProducts.getResourceCollectNum());
                holder.product_content_tv.setText(originalServiceProducts.getProductsName());
                //正常价格
                if (!TextUtils.isEmpty(originalServiceProducts.getProductsChargeAmount())) {
                    // The original price is struck through only when a discounted price exists.
                    // Only the strike-through flag changes; other paint flags stay.
                    if (TextUtils.isEmpty(originalServiceProducts.getProductsDiscountAmount())) {
                        holder.real_price_tv.getPaint().setFlags(holder.real_price_tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.real_price_tv.getPaint().setFlags(holder.real_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.real_price_tv.setVisibility(View.VISIBLE);
                    holder.real_price_tv.setText("¥" + originalServiceProducts.getProductsChargeAmount());
                } else {
                    holder.real_price_tv.setVisibility(View.GONE);
                }

                //现价
                if (!TextUtils.isEmpty(originalServiceProducts.getProductsDiscountAmount())) {
                    holder.normal_price_tv.setVisibility(View.VISIBLE);
                    holder.normal_price_tv.setText("¥" + originalServiceProducts.getProductsDiscountAmount());
                } else {
                    holder.normal_price_tv.setVisibility(View.GONE);

                }

                //图片
                if (originalServiceProducts.getProductsPictures() != null && originalServiceProducts.getProductsPictures().size() > 0) {
                    // The first product picture fills product_pic_iv with corner radius 8, and the
                    // full list also fills product_rcv using the same one-or-three-column rule.
                    // With no pictures the grid hides and the placeholder drawable is loaded for
                    // an empty URL.
                    ImageLoadUitls.loadCornerImage(context, holder.product_pic_iv, originalServiceProducts.getProductsPictures().get(0).getUrl(), 8);
                    List<PublishFaceBean.Pictures> productsPictures = originalServiceProducts.getProductsPictures();
                    holder.product_rcv.setVisibility(View.VISIBLE);
                    if (productsPictures.size() == 1) {
                        holder.product_rcv.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
                    } else {
                        holder.product_rcv.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
                    }
                    holder.product_rcv.setItemAnimator(new DefaultItemAnimator());
                    productpicAdapter = new FacePicAdapter(context, productsPictures, 1);
                    holder.product_rcv.setAdapter(productpicAdapter);
                } else {
                    holder.product_rcv.setVisibility(View.GONE);
                    ImageLoadUitls.loadCornerImage(context, holder.product_pic_iv, "", 8, R.drawable.family_service_no_data);
                }
                //点击进入详情
                holder.product_head_ll.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The card header opens the provider's enterprise home by resourceId,
                        // passing -1.
                        EnterpriseDetailActivity.openEnterpriseHomeActivity(context, originalServiceProducts.getResourceId(), -1);
                    }
                });
                holder.product_bot_ll.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The detail page URL is API_HOME + "/family/products/info/view/" + the
                        // current userId + "/" + productsId, opened in the in-app web view with an
                        // empty title.
                        String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + originalServiceProducts.getProductsId();
                        StaticWebView.open(context, url, "", true);
                    }
                });
                // Returning here and in the course branch skips the final prohibit check, so the
                // more icon keeps the visibility set earlier in this bind.
                return;
            } else if (bean.getOriginalType() != null && bean.getOriginalType().equals("3") && bean.getOriginalCourseActivity() != null) {
                //分享课程/活动动态数据
                holder.original_ll.setVisibility(View.GONE);
                holder.product_ll.setVisibility(View.GONE);
                holder.course_ll.setVisibility(View.VISIBLE);
                // For source type "3", the course card always shows the charge amount. When a
                // discount amount exists the charge is struck through and the discount shows in
                // course_cube_price_tv; only the strike flag is set or cleared, so the other paint
                // flags stay.
                OriginalCourseActivity originalCourseActivity = bean.getOriginalCourseActivity();
                ImageLoadUitls.loadCornerImage(context, holder.course_iv, originalCourseActivity.getPortraitUrl(), 8);
                holder.course_title_tv.setText(originalCourseActivity.getTitleName());
                holder.course_price_tv.setText("¥" + originalCourseActivity.getChargeAmount());
                if (!TextUtils.isEmpty(originalCourseActivity.getDiscountAmount())) {
                    holder.course_price_tv.getPaint().setFlags(holder.course_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.course_cube_price_tv.setVisibility(View.VISIBLE);
                    holder.course_cube_price_tv.setText("¥" + originalCourseActivity.getDiscountAmount());
                } else {
                    holder.course_cube_price_tv.setVisibility(View.GONE);
                    holder.course_price_tv.getPaint().setFlags(holder.course_price_tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                }
                return;
            } else {
                // An originalId with no embedded source post means the shared post is gone: a
                // deletion notice replaces its content and media, and the more icon is hidden.
                if (!TextUtils.isEmpty(bean.getOriginalId()) && bean.getOriginalDynamic() == null) {
                    holder.original_empty_tv.setVisibility(View.VISIBLE);
                    holder.original_empty_tv.setText("该动态已删除");
                    holder.original_content_tv.setVisibility(View.GONE);
                    holder.original_pic_rcv.setVisibility(View.GONE);
                    holder.original_video_player.setVisibility(View.GONE);
                    holder.more_tv.setVisibility(View.GONE);
                    return;

                } else if (bean.getOriginalDynamic().getViolation() == 1) {
                    //转发的原创内容被屏蔽了
                    holder.original_empty_tv.setVisibility(View.VISIBLE);
                    // For a reported source post, the notice replaces content and media, and taps
                    // on the panel are cleared so the detail can't be opened from it.
                    holder.original_empty_tv.setText("对不起，本条动态内容被用户举报，已屏蔽");
                    holder.original_content_tv.setVisibility(View.GONE);
                    holder.original_pic_rcv.setVisibility(View.GONE);
                    holder.original_video_player.setVisibility(View.GONE);
                    holder.more_tv.setVisibility(View.GONE);
                    holder.original_ll.setOnClickListener(null);
                    return;

                } else {
                    //转发原创动态不被屏蔽数据
                    holder.original_empty_tv.setVisibility(View.GONE);
                    // For a visible source post, the panel gets a rounded background of radius 6,
                    // and taps on it or its text open the detail in mode 1. Its content is
                    // rendered with isOriginal true, so the source author's nickname is put in
                    // front and is clickable.
                    holder.original_content_tv.setVisibility(View.VISIBLE);
                    holder.original_ll.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.F9, R.color.F9, 1));
                    holder.original_ll.setOnClickListener(v -> X5DynamicDetailActivity.openDynamicDetail(context, bean, 1));
                    formate(bean.getOriginalDynamic().getContent(), bean.getOriginalDynamic().getMentionUserJson(), holder.original_content_tv, true, bean.getOriginalDynamic().getUserId(), bean.getOriginalDynamic().getNickName());
                    holder.original_content_tv.setOnClickListener(v -> X5DynamicDetailActivity.openDynamicDetail(context, bean, 1));

                    // Uses the same grid rules as the user's own posts, and a video again hides
                    // the grid.
                    List<PublishFaceBean.Pictures> pictures = bean.getOriginalDynamic().getPictures();
                    if (pictures != null && pictures.size() > 0) {
                        holder.original_pic_rcv.setVisibility(View.VISIBLE);
                        holder.original_video_player.setVisibility(View.GONE);
                        if (pictures.size() == 1) {
                            holder.original_pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
                        } else {
                            holder.original_pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
                        }
                        holder.original_pic_rcv.setItemAnimator(new DefaultItemAnimator());
                        picAdapter = new FacePicAdapter(context, pictures, 1);
                        holder.original_pic_rcv.setAdapter(picAdapter);
                    } else {
                        holder.original_pic_rcv.setVisibility(View.GONE);
                    }
                    if (bean.getOriginalDynamic().getVideo() == null || bean.getOriginalDynamic().getVideo().getUrl() == null) {
                        holder.original_video_player.setVisibility(View.GONE);
                    } else {
                        holder.original_pic_rcv.setVisibility(View.GONE);
                        holder.original_video_player.setVisibility(View.VISIBLE);
                        showVideo(holder.original_video_player, bean.getOriginalDynamic().getVideo().getUrl(), bean.getOriginalDynamic().getVideo().getThumbnail(), position);
                    }
                    //手指抬起时触发原动态区域的点击
                    holder.original_pic_rcv.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            holder.original_ll.performClick();
                        }
                        return false;
                    });
                }

            }

        }
        // The more icon hides only when loginUserIsProhibit is "1"; an empty or null value, or any
        // other value, shows it.
        if (TextUtils.isEmpty(bean.getLoginUserIsProhibit()) || !bean.getLoginUserIsProhibit().equals("1")) {
            holder.more_tv.setVisibility(View.VISIBLE);
        } else {
            holder.more_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the like. An isLike of "0" calls dynamicPraise with the business type as text and
     * the post id; any other value calls dynamicUnPraise. Only a successful response changes the
     * local flag and count and redraws the whole list, and a failure leaves the row as it was.
     * likeNum must parse as a decimal integer, since Integer.valueOf throws otherwise; for example
     * "12" becomes "13" after a like.
     */
    private void operateDynamic(FaceListBean.ListBean bean, int position) {

        if (bean.getIsLike().equals("0")) {
            FaceMoudle.getService().dynamicPraise(String.valueOf(bean.getBusinessType()), bean.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<String>() {
                        @Override
                        public void handleSuccess(String string) {
                            bean.setIsLike("1");
                            bean.setLikeNum(String.valueOf(Integer.valueOf(bean.getLikeNum()) + 1));
                            // Writes the same object back at position, which is the list index
                            // captured when the row was bound.
                            listBeans.set(position, bean);
                            notifyDataSetChanged();
                        }
                    });

        } else {
            FaceMoudle.getService().dynamicUnPraise(bean.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<String>() {
                        @Override
                        public void handleSuccess(String string) {

                            bean.setIsLike("0");
                            bean.setLikeNum(String.valueOf(Integer.valueOf(bean.getLikeNum()) - 1));
                            listBeans.set(position, bean);
                            notifyDataSetChanged();

                        }
                    });
        }

    }

    /*圈子动态*/
    private void manageTop() {
        /*置顶或者取消置顶*/
        if (TextUtils.isEmpty(listBeans.get(CurrentPosition).getTopId())) {
            // An empty topId means the post isn't featured. In that case topDynamic is called with
            // the circle id (businessId) and the dynamicId, and the response becomes the new
            // topId; otherwise unTopDynamic is called by topId, and a success sets it to null.
            // Both handlers read CurrentPosition when the response arrives and pass that list
            // index to notifyItemChanged.
            CircleModel.getService().topDynamic(listBeans.get(CurrentPosition).getBusinessId(), listBeans.get(CurrentPosition).getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Object>() {

                        @Override
                        public void handleSuccess(Object object) {
                            // The response object is stored through String.valueOf; for example a
                            // result of 57 becomes "57", and a null result becomes the text
                            // "null".
                            listBeans.get(CurrentPosition).setTopId(String.valueOf(object));
                            notifyItemChanged(CurrentPosition);
                        }

                        @Override
                        public void handleFailed(String message, int code) {
                            super.handleFailed(message, code);
                        }
                    });
        } else {
            CircleModel.getService().unTopDynamic(listBeans.get(CurrentPosition).getTopId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Object>() {

                        @Override
                        public void handleSuccess(Object object) {
                            listBeans.get(CurrentPosition).setTopId(null);
                            notifyItemChanged(CurrentPosition);
                        }

                        @Override
                        public void handleFailed(String message, int code) {
                            super.handleFailed(message, code);
                        }
                    });
        }
    }


    /**
     * Shields the post's author by userId. The sheet is dismissed on both success and failure. The
     * toast and a BusEvent of type 11 with message "0" are sent only when the returned count is
     * above zero, and this adapter's list isn't changed here.
     */
    private void shieldContact() {
        FaceMoudle.getService().shieldUser(listBeans.get(CurrentPosition).getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        bottomSheetBehavior.dismiss();
                        if (integer > 0) {
                            ToastUtils.showShort("已屏蔽");
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");  //0：屏蔽联系人
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        bottomSheetBehavior.dismiss();
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Same flow as shieldContact, but it shields a single post by dynamicId and posts the same
     * event type and message.
     */
    private void shieldDynamic() {
        FaceMoudle.getService().shieldDynamic(listBeans.get(CurrentPosition).getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        bottomSheetBehavior.dismiss();
                        if (integer > 0) {
                            ToastUtils.showShort("已屏蔽");
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        bottomSheetBehavior.dismiss();
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Calls checkReport first, and only a successful response opens the report screen for the post
     * in mode 1. A failure goes to the default handler first, and then the sheet is dismissed.
     */
    private void report() {
        FaceMoudle.getService().checkReport(listBeans.get(CurrentPosition).getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        bottomSheetBehavior.dismiss();
                        DynamicReportActivity.open(context, listBeans.get(CurrentPosition).getDynamicId(), 1);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        bottomSheetBehavior.dismiss();
                    }
                });
    }


    /*分享到家脸*/
    private void getFamilyFace() {
        //先判断号主是否开通了家脸
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyInfo(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {

                    // Fetches family info for the familyId stored in SPUtils before reposting. An
                    // isOpen of 1 opens the publish screen with modes "2" and "1" and the selected
                    // post; any other value shows the text_pls_open_face toast. The response
                    // parameter shadows the familyBean field, so the field is left unchanged.
                    @Override
                    public void handleSuccess(FamilyBean familyBean) {
                        if (familyBean.getIsOpen() == 1) {
                            PublishFaceActivity.open(context, "2", "1", listBeans.get(CurrentPosition), null, null);
                        } else {
                            ToastUtils.showShort(R.string.text_pls_open_face);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Shares a link to the detail page, built as getPreUrl + dynamicId, with the post content as
     * its title. The description names the family for type 1 or the circle for type 2 when that
     * name is non-empty, and is empty otherwise. The preview is the first picture with API_FILE in
     * front; without pictures, a post with a video URL is shared as a video link with its
     * thumbnail and the method returns early; otherwise the app logo is used.
     */
    private void share(SHARE_MEDIA media) {
        FaceListBean.ListBean listBean = listBeans.get(CurrentPosition);
        String content = listBean.getContent();
        String mContent = listBeans.get(CurrentPosition).getBusinessType() == 1 && !TextUtils.isEmpty(listBeans.get(CurrentPosition).getFamilyName()) ?
                "分享来自《" + listBeans.get(CurrentPosition).getFamilyName() + "》" :
                listBeans.get(CurrentPosition).getBusinessType() == 2 && !TextUtils.isEmpty(listBeans.get(CurrentPosition).getCircleName()) ? "分享来自《" + listBeans.get(CurrentPosition).getCircleName() + "》" : "";
        List<PublishFaceBean.Pictures> pictures = listBean.getPictures();
        PublishFaceBean.Video video = listBean.getVideo();
        UMImage umImage;
        if (pictures != null && pictures.size() > 0) {
            String umImageUrl = APIConstance.API_FILE + pictures.get(0).getUrl();
            umImage = new UMImage(context, umImageUrl);
        } else {
            //如果是视频类型分享超链接，否则分享网页
            if (video != null && video.getUrl() != null) {
                //视频动态
                String umImageUrl = APIConstance.API_FILE + video.getThumbnail();
                UMImage umImage1 = new UMImage(context, umImageUrl);
                UMVideo umVideo = new UMVideo(X5DynamicDetailActivity.getPreUrl() + listBean.getDynamicId());
                umVideo.setTitle(content);
                umVideo.setThumb(umImage1);
                umVideo.setDescription(mContent);
                UMengUtils.sharedVideoLink(context, listener, media, X5DynamicDetailActivity.getPreUrl() + listBean.getDynamicId(), content, mContent, umVideo);
                return;
            }
            umImage = new UMImage(context, R.mipmap.icon_logo);
        }
        UMengUtils.sharedLink(context, listener, media, X5DynamicDetailActivity.getPreUrl() + listBean.getDynamicId(), content, mContent, umImage);
    }

    /**
     * Captures the post object before the request, so a success finds it again with indexOf even
     * if CurrentPosition changed in the meantime. A featured circle post (type 2 with a topId)
     * also posts TYPE_REFRESH_CHOICENESS with its circle id. A failure leaves the list, the sheet
     * and the dialog untouched.
     */
    private void deleteDynamic() {
        FaceListBean.ListBean deleted = listBeans.get(CurrentPosition);
        FaceMoudle.getService().deleteDynamic(deleted.getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer returnBean) {
                        if (deleted.getBusinessType() == 2 && !TextUtils.isEmpty(deleted.getTopId())) {
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CHOICENESS, deleted.getBusinessId()));

                        }
                        // Removal uses the deleted row's current list index.
                        int index = listBeans.indexOf(deleted);
                        // When indexOf returns -1 nothing is removed, but the full redraw below
                        // still runs.
                        if (index >= 0) {
                            listBeans.remove(index);
                            notifyItemRemoved(index);
                        }
                        notifyDataSetChanged();
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.dismiss();
                        }
                        if (checkDialog != null && checkDialog.isShowing()) {
                            checkDialog.dismiss();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Builds the shown text in four passes over one SpannableStringBuilder. URLs become a
     * three-character placeholder with an icon and a link, an optional clickable "nickname: "
     * prefix is inserted, each mentioned name is colored, bolded and made clickable, and text of
     * 100 or more characters is cut. A null body becomes empty text and skips both the URL pass
     * and the mention pass.
     */
    private void formate(String strings, List<PublishFaceBean.MentionUser> users, TextView view, boolean isOriginal, String orginalId, String nickName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strings == null ? "" : strings);
        // Plain text goes in first; the styled builder replaces it at the end.
        view.setText(spannableStringBuilder);
        if (!TextUtils.isEmpty(strings)) {
            // Matches an optional http or https scheme, "://", a host of letters, digits, hyphens
            // and dots, an optional port, and optional path segments.
            Matcher matcher = Pattern.compile("(https|http)?://[a-zA-Z0-9\\-.]+(?::(\\d+))?(?:(?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?").matcher(spannableStringBuilder);
            ForegroundColorSpan foregroundColorSpan;
            // Counts the characters removed by earlier replacements; it is subtracted from the
            // matcher's offsets before the builder is indexed.
            int cumulative = 0;
            while (matcher.find()) {
                // The link target is read from the matched range before that range is replaced;
                // the subclass turns the underline off.
                URLSpan urlSpan = new URLSpan(spannableStringBuilder.subSequence(matcher.start() - cumulative, matcher.end() - cumulative).toString()) {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // Example: a 20-character URL reported at 5 to 25 with cumulative 0 becomes three
                // characters at 5 to 8. The icon span covers 5 to 6, the link and blue color cover
                // 6 to 8, and cumulative becomes 17 for the next match.
                spannableStringBuilder = spannableStringBuilder.replace(matcher.start() - cumulative, matcher.end() - cumulative, "链链接");
                spannableStringBuilder.setSpan(urlSpan, matcher.start() + 1 - cumulative, matcher.start() + 3 - cumulative, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_1478F6));
                spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start() + 1 - cumulative, matcher.start() + 3 - cumulative, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.icon_link) {
                };
                spannableStringBuilder.setSpan(imageSpan, matcher.start() - cumulative, matcher.start() + 1 - cumulative, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cumulative += matcher.end() - matcher.start() - 3;
            }
        }

        //原创内容前加上可点击的昵称
        if (isOriginal && !TextUtils.isEmpty(nickName)) {
            // The ": " separator follows the name, and only the name's characters get the
            // clickable span that opens the source author's profile. Inserting at 0 moves the link
            // spans already set to the right by the prefix length.
            SpannableStringBuilder styleBuilder = new SpannableStringBuilder(nickName + ": ");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    FriendDetailActivity.openFriendInfo(context, orginalId);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);

                }
            };
            styleBuilder.setSpan(clickableSpan, 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.insert(0, styleBuilder);
        }
        // Runs only for a non-empty body. Each non-empty userName is searched literally, through
        // Pattern.quote, across the whole built text, prefix included, and every occurrence gets a
        // color, a tap that opens that user's profile, and bold. When two mentioned users share a
        // name, spans for both land on every occurrence.
        if (!TextUtils.isEmpty(strings)) {//@人
            if (users != null && users.size() > 0) {
                for (PublishFaceBean.MentionUser mentionUser : users) {
                    if (!TextUtils.isEmpty(mentionUser.getUserName())) {
                        Matcher matcher = Pattern.compile(Pattern.quote(mentionUser.getUserName())).matcher(spannableStringBuilder);
                        while (matcher.find()) {
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_333));
                            spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start(), matcher.start() + mentionUser.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    FriendDetailActivity.openFriendInfo(context, mentionUser.getUserId());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            //设置点击事件
                            spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.start() + mentionUser.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                            //设置加粗
                            spannableStringBuilder.setSpan(styleSpan, matcher.start(), matcher.start() + mentionUser.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                }
            }
        }
        // Text of 100 or more characters keeps its first 95 and gets a five-character ending of
        // "..." plus a two-character label, so the result is exactly 100 long and the label at 98
        // and 99 turns blue. For example, 130 characters become 100. The length counts after the
        // URL placeholders and the prefix.
        if (spannableStringBuilder.length() >= 100) {
            spannableStringBuilder = spannableStringBuilder.replace(95, spannableStringBuilder.length(), "...全文");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_1478F6)), 98, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The movement method is installed before the final setText of the styled builder.
        view.setMovementMethod(MyLinkedMovementMethod.getInstance());
        view.setText(spannableStringBuilder);
    }

    /*设置视频播放器*/
    public void showVideo(StandardGSYVideoPlayer videoPlayer, String videoUrl, String videoCover, int position) {
        // Paths that don't start with "http" get API_FILE in front; https URLs also start with
        // "http", so they're used as given. videoUrl must be non-null. The cover image is loaded
        // from the resolved video URL through ImageLoadUitls.loadCover and set as the player's
        // thumbnail.
        String mVideoUrl = videoUrl;
        //不是完整链接时补全文件地址
        if (!mVideoUrl.startsWith("http")) {
            mVideoUrl = APIConstance.API_FILE + mVideoUrl;
        }
        videoPlayer.setUp(mVideoUrl, true, null);
        //设置播放缩略图
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String finalMVideoUrl = mVideoUrl;
        ImageLoadUitls.loadCover(imageView, finalMVideoUrl, context);
        videoPlayer.setThumbImageView(imageView);
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(false);
        // Playback loops. The mute setting below is kept in the shared GSYVideoManager instance,
        // not per player: it mutes when a player is prepared inline or leaves full screen, and
        // unmutes on entering full screen.
        videoPlayer.setLooping(true);
        //全屏时的其它设置
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (!videoPlayer.isIfCurrentIsFullscreen()) {
                    //非全屏时静音
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //退出全屏静音
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                //全屏不静音
                GSYVideoManager.instance().setNeedMute(false);
            }
        });
        //设置播放tag和播放位置
        videoPlayer.setPlayTag(TAG);
        // The tag and the list position identify this player to GSYVideoManager; the position is
        // the list index passed in by the bind.
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        videoPlayer.setShowFullAnimation(true);
    }

    /**
     * Adds one row for the header, so an empty list still shows the header alone.
     */
    @Override
    public int getItemCount() {
        return listBeans.size() + 1;
    }

    public Object getFragment() {
        return obj;
    }

    /**
     * When this is set, contact sharing passes this object to ContactActivity instead of the
     * activity.
     */
    public void setFragment(Object fragment) {
        this.obj = fragment;
    }

    /**
     * Returns the post the menu last targeted; on an empty list, with CurrentPosition still 0,
     * this throws IndexOutOfBoundsException.
     */
    public FaceListBean.ListBean getSelectedBean() {
        return listBeans.get(CurrentPosition);
    }

    /**
     * Shows the shared action sheet for the post at CurrentPosition. A new click listener is
     * created on every call but attached only when the sheet is first built, so the first listener
     * keeps handling taps; it still acts on the right post because every branch reads
     * CurrentPosition at tap time.
     */
    private void showBottomDialog() {
        //点击事件
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The forwarding, sharing, editing and cancel branches dismiss the sheet
                // themselves; shielding and reporting dismiss it in their response handlers, while
                // featuring and delete leave it open, and a successful delete closes it.
                switch (v.getId()) {
                    case R.id.set_choiceness:
                        /*设置精选*/
                        manageTop();
                        break;

                    case R.id.cancel_tv:
                        /*取消*/
                        bottomSheetBehavior.dismiss();
                        break;

                    case R.id.tvTransmitToCircle:
                        /*分享到圈子*/
                        SelectCircleActivity.open(context, "2", "2", listBeans.get(CurrentPosition), false);
                        bottomSheetBehavior.dismiss();

                        break;
                    case R.id.tvContact:
                        /*分享给好友*/
                        bottomSheetBehavior.dismiss();
                        // Builds a chat share message: the content as title, the detail link as
                        // URL, and the whole post as Gson JSON in extra. The image is the first
                        // picture, or for a video post the thumbnail path, stored in the videoUrl
                        // field. The source is the circle name for type 2 or the family name for
                        // type 1; other types leave it unset.
                        FaceListBean.ListBean bean = listBeans.get(CurrentPosition);
                        NewDynamicShareMessage msg = new NewDynamicShareMessage();
                        msg.setTitle(bean.getContent());
                        String link = X5DynamicDetailActivity.getPreUrl() + bean.getDynamicId();
                        msg.setUrl(link);
                        msg.setDynamicId(bean.getDynamicId());
                        msg.setBusinessId(bean.getBusinessId());
                        msg.setBusinessType(bean.getBusinessType());
                        String beanStr = new Gson().toJson(bean);
                        msg.setExtra(beanStr);
                        List<PublishFaceBean.Pictures> pictures = bean.getPictures();
                        PublishFaceBean.Video video = bean.getVideo();
                        if (pictures != null && pictures.size() > 0) {
                            msg.setImageUrl(pictures.get(0).getUrl());
                        } else if (video != null && video.getUrl() != null) {
                            // Only reached when there are no pictures, so a post with both keeps
                            // just the picture.
                            msg.setVideoUrl(video.getThumbnail());
                        }
                        switch (bean.getBusinessType()) {
                            case 2:
                                msg.setSource(bean.getCircleName());
                                break;
                            case 1:
                                msg.setSource(bean.getFamilyName());
                                break;
                        }
                        ContactActivity.shareMessage(obj == null ? context : obj, null, msg, 2, REQUEST_SHARE_DYNAMIC);
                        break;

                    case R.id.tvTransmitToFace:
                        // getFamilyFace is asynchronous, so the sheet closes before the family
                        // check returns.
                        getFamilyFace();
                        bottomSheetBehavior.dismiss();

                        break;

                    case R.id.tvWechatCircle:
                        /*分享至朋友圈*/
                        bottomSheetBehavior.dismiss();
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;

                    case R.id.tvWechat:
                        /*分享至微信*/
                        bottomSheetBehavior.dismiss();
                        share(SHARE_MEDIA.WEIXIN);
                        break;

                    case R.id.shield_contact_tv:
                        /*屏蔽成员*/
                        shieldContact();
                        break;

                    case R.id.shield_dynamic_tv:
                        /*屏蔽动态*/
                        shieldDynamic();
                        break;

                    case R.id.report_tv:
                        /*举报不良动态*/
                        report();
                        break;

                    case R.id.tvEdit:
                        /*编辑*/
                        PublishFaceActivity.open(context, "1", String.valueOf(listBeans.get(CurrentPosition).getBusinessType()), listBeans.get(CurrentPosition), listBeans.get(CurrentPosition).getBusinessId(), listBeans.get(CurrentPosition).getCircleName());
                        bottomSheetBehavior.dismiss();

                        break;

                    case R.id.tvDelete:
                        /*删除*/
                        checkDialog = new CheckDialog(context, true);
                        checkDialog.setMessageText("确定删除吗", null, "确定", "取消");
                        checkDialog.setYesOnclickListener(() -> deleteDynamic());
                        if (!checkDialog.isShowing()) {
                            checkDialog.show();
                        }

                        break;
                }

            }
        };
        // Only on the first call: inflates the menu, binds its views to the listener, and creates
        // the dialog, cancelable by back press or an outside touch, with fit-to-contents turned
        // on.
        if (bottomSheetBehavior == null) {
            menu = context.getLayoutInflater().inflate(R.layout.layout_circle_dynamic_menu, null);
            set_choiceness = (TextView) menu.findViewById(R.id.set_choiceness);
            cancel_tv = (TextView) menu.findViewById(R.id.cancel_tv);
            set_choiceness.setOnClickListener(listener);
            cancel_tv.setOnClickListener(listener);


            tvTransmitFace = (TextView) menu.findViewById(R.id.tvTransmitToFace);
            shield_contact_tv = (TextView) menu.findViewById(R.id.shield_contact_tv);
            shield_dynamic_tv = (TextView) menu.findViewById(R.id.shield_dynamic_tv);
            report_tv = (TextView) menu.findViewById(R.id.report_tv);
            tvEdit = (TextView) menu.findViewById(R.id.tvEdit);
            tvDelete = (TextView) menu.findViewById(R.id.tvDelete);
            TextView tvTransmitToCircle = (TextView) menu.findViewById(R.id.tvTransmitToCircle);
            TextView tvContact = (TextView) menu.findViewById(R.id.tvContact);
            TextView tvWechat = (TextView) menu.findViewById(R.id.tvWechat);
            TextView tvWechatCircle = (TextView) menu.findViewById(R.id.tvWechatCircle);

            tvTransmitFace.setOnClickListener(listener);
            tvEdit.setOnClickListener(listener);
            tvDelete.setOnClickListener(listener);

            shield_contact_tv.setOnClickListener(listener);
            shield_dynamic_tv.setOnClickListener(listener);
            report_tv.setOnClickListener(listener);
            tvTransmitToCircle.setOnClickListener(listener);

            //分享
            tvContact.setOnClickListener(listener);
            tvWechat.setOnClickListener(listener);
            tvWechatCircle.setOnClickListener(listener);
            tvTransmitFace.setOnClickListener(listener);


            bottomSheetBehavior = new BottomSheetDialog(context);
            bottomSheetBehavior.setCancelable(true);
            //获取mBottomSheetBehavior
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            //设置可触摸外部消失
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            BottomSheetBehavior behavior = bottomSheetBehavior.getBehavior();
            behavior.setFitToContents(true);
        }
        // The featuring toggle shows only for circle posts whose circle creator is the current
        // user; its label and top icon depend on whether topId is empty.
        if (listBeans.get(CurrentPosition).getBusinessType() == 2) {
            if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getCircleCreateUserId()) && listBeans.get(CurrentPosition).getCircleCreateUserId().equals(SPUtils.share().getString("userId"))) {
                set_choiceness.setVisibility(View.VISIBLE);
                Drawable drawable;
                if (TextUtils.isEmpty(listBeans.get(CurrentPosition).getTopId())) {
                    drawable = context.getResources().getDrawable(R.drawable.icon_choiceness);
                    set_choiceness.setText("设为精选");
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.un_choiceness);
                    set_choiceness.setText("取消精选");
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                set_choiceness.setCompoundDrawables(null, drawable, null, null);
            } else {
                set_choiceness.setVisibility(View.GONE);
            }
        } else {
            set_choiceness.setVisibility(View.GONE);

        }

        // The author sees Edit and not the shield or report options; every other viewer, including
        // a post with an empty userId, sees the reverse.
        if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getUserId()) && listBeans.get(CurrentPosition).getUserId().equals(SPUtils.share().getString("userId"))) {
            tvEdit.setVisibility(View.VISIBLE);
            shield_contact_tv.setVisibility(View.GONE);
            shield_dynamic_tv.setVisibility(View.GONE);
            report_tv.setVisibility(View.GONE);
        } else {
            tvEdit.setVisibility(View.GONE);
            shield_contact_tv.setVisibility(View.VISIBLE);
            shield_dynamic_tv.setVisibility(View.VISIBLE);
            report_tv.setVisibility(View.VISIBLE);

        }

        //圈主、发布者或家庭创建者可删除
        if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getCircleCreateUserId()) && listBeans.get(CurrentPosition).getCircleCreateUserId().equals(SPUtils.share().getString("userId"))) {
            // Each check skips an empty id, so a post without a circle creator falls through to
            // the author check and then to the family-creator check.
            tvDelete.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getUserId()) && (listBeans.get(CurrentPosition).getUserId()).equals(SPUtils.share().getString("userId"))) {
            tvDelete.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getFamilyCreateUserId()) && (listBeans.get(CurrentPosition).getFamilyCreateUserId()).equals(SPUtils.share().getString("userId"))) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);

        }


        // A View can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so the menu is removed from the sheet's previous container before
        // setContentView adds it again.
        ViewGroup parent = (ViewGroup) menu.getParent();
        if (parent != null) {
            parent.removeView(menu);
        }
        //展开
        BottomSheetBehavior bottomSheetBehaviore = bottomSheetBehavior.getBehavior();
        // Forces the sheet fully expanded; after setContentView, its design_bottom_sheet container
        // background is set to transparent.
        bottomSheetBehaviore.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setContentView(menu);
        bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and onCreateViewHolder can test for type 0 to choose the header.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holder for the header row; tvArticleAccount is bound to the view with id
     * tvFamilyArticleCount.
     */
    public static class ArticleHeaderHolder extends RecyclerView.ViewHolder {

        public EaseImageView imgFamilyAvatar;
        public TextView tvFamilyName;
        public TextView tvArticleAccount;

        public ArticleHeaderHolder(@NonNull View itemView) {
            super(itemView);
            imgFamilyAvatar = itemView.findViewById(R.id.imgFamilyAvatar);
            tvFamilyName = itemView.findViewById(R.id.tvFamilyName);
            tvArticleAccount = itemView.findViewById(R.id.tvFamilyArticleCount);
        }

    }

    /**
     * Holder for a post row that caches the views onBindViewHolder shows and hides: the own-post
     * area, the source-post panel, the product card and the course card, each with its own picture
     * grid or video player.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View empty_v;
        private ImageView icon_iv;
        private TextView family_name_tv;
        private TextView nick_name_tv;

        private ImageView more_tv;
        private TextView content_tv;
        private RecyclerView pic_rcv;
        private StandardGSYVideoPlayer video_player;
        private TextView location_tv;
        private TextView date_tv;
        private TextView comments_num_tv;
        private TextView praise_num_tv;
        private LinearLayout original_ll;
        private TextView original_content_tv;
        private RecyclerView original_pic_rcv;
        private StandardGSYVideoPlayer original_video_player;
        private RelativeLayout current_rl;
        private LinearLayout root_ll;
        private View divider_line;
        private TextView empty_tv;
        private TextView original_empty_tv;
        private TextView authority_tv;
        private TextView circle_owner_tv;
        private TextView anth_type_tv;
        private ImageView family_type_iv;
        private TextView family_score_tv;

        private LinearLayout product_ll;
        private LinearLayout product_head_ll;

        private ImageView company_iv;
        private TextView company_name_tv;
        private TextView company_fans_tv;
        private RecyclerView product_rcv;
        private ImageView product_pic_iv;
        private TextView product_content_tv;
        private TextView normal_price_tv;
        private TextView real_price_tv;
        private LinearLayout product_bot_ll;

        private LinearLayout course_ll;
        private ImageView course_iv;
        private TextView course_title_tv;
        private TextView course_cube_price_tv;
        private TextView course_price_tv;


        /**
         * Each view is looked up by id once, when the holder is created, and binds reuse the
         * cached references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            nick_name_tv = itemView.findViewById(R.id.nick_name_tv);
            family_name_tv = itemView.findViewById(R.id.family_name_tv);
            more_tv = itemView.findViewById(R.id.more_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            pic_rcv = itemView.findViewById(R.id.pic_rcv);
            video_player = itemView.findViewById(R.id.video_player);
            location_tv = itemView.findViewById(R.id.location_tv);
            date_tv = itemView.findViewById(R.id.date_tv);
            comments_num_tv = itemView.findViewById(R.id.comments_num_tv);
            praise_num_tv = itemView.findViewById(R.id.praise_num_tv);
            original_ll = itemView.findViewById(R.id.original_ll);
            original_content_tv = itemView.findViewById(R.id.original_content_tv);
            original_pic_rcv = itemView.findViewById(R.id.original_pic_rcv);
            original_video_player = itemView.findViewById(R.id.original_video_player);
            current_rl = itemView.findViewById(R.id.current_rl);
            root_ll = itemView.findViewById(R.id.root_ll);
            divider_line = itemView.findViewById(R.id.divider_line);
            empty_tv = itemView.findViewById(R.id.empty_tv);
            original_empty_tv = itemView.findViewById(R.id.original_empty_tv);
            authority_tv = itemView.findViewById(R.id.authority_tv);
            circle_owner_tv = itemView.findViewById(R.id.circle_owner_tv);
            anth_type_tv = itemView.findViewById(R.id.anth_type_tv);
            family_type_iv = itemView.findViewById(R.id.family_type_iv);
            family_score_tv = itemView.findViewById(R.id.family_score_tv);

            product_ll = itemView.findViewById(R.id.product_ll);
            product_head_ll = itemView.findViewById(R.id.product_head_ll);
            company_iv = itemView.findViewById(R.id.company_iv);
            company_name_tv = itemView.findViewById(R.id.company_name_tv);
            company_fans_tv = itemView.findViewById(R.id.company_fans_tv);
            product_rcv = itemView.findViewById(R.id.product_rcv);
            product_pic_iv = itemView.findViewById(R.id.product_pic_iv);
            product_content_tv = itemView.findViewById(R.id.product_content_tv);
            normal_price_tv = itemView.findViewById(R.id.normal_price_tv);
            real_price_tv = itemView.findViewById(R.id.real_price_tv);
            product_bot_ll = itemView.findViewById(R.id.product_bot_ll);

            course_ll = itemView.findViewById(R.id.course_ll);
            course_iv = itemView.findViewById(R.id.course_iv);
            course_title_tv = itemView.findViewById(R.id.course_title_tv);
            course_cube_price_tv = itemView.findViewById(R.id.course_cube_price_tv);
            course_price_tv = itemView.findViewById(R.id.course_price_tv);
        }
    }
}
