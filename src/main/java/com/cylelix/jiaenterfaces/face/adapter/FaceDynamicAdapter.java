/*
 * Shows a feed of family or circle posts, optionally preceded by one header row with a new-message
 * hint and a family member strip. onBindViewHolder fills each post row from a
 * FaceListBean.ListBean and chooses at most one content block: the post's own pictures or video, a
 * forwarded product, a forwarded course or activity, or a forwarded post. Tapping a row's more
 * icon stores its list index in CurrentPosition and opens one lazily built bottom sheet whose
 * actions read that index. Network calls run on the io scheduler and handle replies on the main
 * thread, then update listBeans, notify the adapter or post EventBus events.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.OriginalCourseActivity;
import com.cylelix.jiaenterfaces.face.entity.OriginalServiceProducts;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.face.ui.DynamicReportActivity;
import com.cylelix.jiaenterfaces.face.ui.NewMessageListActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.mine.adapter.FamilyDynamicMemberAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyFamilyActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Raw RecyclerView.Adapter, so onCreateViewHolder can return either a HeaderViewHolder or a
 * ViewHolder, and onBindViewHolder casts the holder back according to the position and
 * isShowHeader. The list given to the constructor is kept by reference, so a deletion made here
 * also shrinks the caller's list, and the caller's changes to it appear here after a notify call.
 */
public class FaceDynamicAdapter extends RecyclerView.Adapter
{
    /**
     * Used to inflate layouts, load resources and open every screen the feed links to;
     * showBottomDialog calls context.getLayoutInflater(), which a plain Context does not offer, so
     * an Activity is required.
     */
    private Activity                     context;
    private List<FaceListBean.ListBean>  listBeans;
    /**
     * The BottomSheetDialog that holds the more-menu; it is created on the first showBottomDialog
     * call and reused after that, so handlers that dismiss it only run once it exists.
     */
    private BottomSheetDialog            bottomSheetBehavior;
    /**
     * Each bind replaces these with a new FacePicAdapter for the row being bound; every grid keeps
     * its own adapter through setAdapter.
     */
    private FacePicAdapter               picAdapter;
    private FacePicAdapter               productpicAdapter;
    /**
     * Views of the more-menu, looked up once when the sheet is built, then shown or hidden on
     * every opening according to how the viewer relates to the selected post.
     */
    private TextView                     set_choiceness;
    private TextView                     cancel_tv;
    private TextView                     shield_contact_tv;
    private TextView                     shield_dynamic_tv;
    private TextView                     report_tv;
    private View                         menu;
    /**
     * When true, position 0 is the header and every post sits one position lower; getItemCount,
     * getItemViewType, onCreateViewHolder and onBindViewHolder all read it, so a change only shows
     * after the adapter is notified.
     */
    private boolean                      isShowHeader;
    private boolean                      isShowDividerLine;
    private TextView                     tvEdit;
    private TextView                     tvDelete;
    /**
     * Unread count for the header hint; zero hides the hint, and any other value shows it.
     */
    private int                          msgCount;
    /**
     * Passed to MyFamilyActivity.open and matched in the member click handler, where only "0" and
     * "1" open a family feed; with the default "-1" a member tap does nothing.
     */
    private String                       type               = "-1";
    /**
     * Starts as an empty list so the header's size check works before setMembers is called; the
     * header shows these members only when source is "0".
     */
    private List<FamilyBean>             members            = new ArrayList<>();
    /**
     * The most recent delete confirmation; deleteDynamic dismisses it once the delete succeeds.
     */
    private CheckDialog                  checkDialog;
    /**
     * Passed through to NewMessageListActivity when the header hint is tapped.
     */
    private String                       circleId;
    /**
     * The header calls equals on this value, so setSource must not pass null.
     */
    private String                       source             = "-1";// 0家庭 1圈子
    private String                       showType = "0";
    private TextView tvTransmitFace;

    private Object obj;// 当前页面的上下文，分享动态到联系人页面选择联系人回来的的调用页面

    /**
     * Request code handed to ContactActivity.shareMessage when a post is shared to a contact, so
     * the resulting activity result can be told apart from others.
     */
    public static final int    REQUEST_SHARE_DYNAMIC = 20;
    /**
     * Also serves as the play tag of every video player set up in showVideo.
     */
    public static final  String TAG                   = "FaceDynamicAdapter";

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setMembers(List<FamilyBean> members)
    {
        this.members = members;
    }

    public void setMsgCount(int msgCount)
    {
        this.msgCount = msgCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setShowHeader(boolean isShowHeader)
    {
        this.isShowHeader = isShowHeader;
    }

    public void setShowDividerLine(boolean isShowDividerLine)
    {
        this.isShowDividerLine = isShowDividerLine;
    }

    /**
     * Only the activity and the list are set here; header, source, type, members and circleId come
     * from the setters, and binding reads those fields directly.
     */
    public FaceDynamicAdapter(Activity context, List<FaceListBean.ListBean> listBeans)
    {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * With the header on, getItemViewType returns the position itself, so i is a position here and
     * only 0 gets the header layout. Example: header on, view type 3 inflates item_face_dynamic.
     * With the header off, every view type comes from the superclass and inflates a post row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        if (isShowHeader)
        {
            if (i == 0)
            {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_header, viewGroup, false);
                return new HeaderViewHolder(view);
            }
            else
            {
                View view = LayoutInflater.from(context).inflate(R.layout.item_face_dynamic, viewGroup, false);
                return new ViewHolder(view);
            }
        }
        else
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_face_dynamic, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Returning the position makes every row its own view type while the header is shown, which is
     * how onCreateViewHolder picks out the header by comparing with 0. Without the header, the
     * superclass value applies to all rows.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (isShowHeader)
        {
            return position;
        }
        return super.getItemViewType(position);
    }

    /**
     * Binds position 0 as the header when isShowHeader is set, and a post otherwise. Each post
     * branch sets the visibility of all four content blocks (current_rl, product_ll, course_ll,
     * original_ll) because rows are recycled and may still show another kind of post. Several
     * branches return early, which skips the viewer ban check at the end.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i)
    {
        if (i == 0 && isShowHeader)
        {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // Any nonzero count, negative included, shows the hint, with the count put into the
            // formatted string.
            if (msgCount != 0)
            {
                header.tvNewMsg.setVisibility(View.VISIBLE);
                header.tvNewMsg.setText(String.format(context.getString(R.string.text_new_message_hint), msgCount));
                header.tvNewMsg.setOnClickListener(new PerfectClickListener()
                {
                    @Override
                    protected void onNoDoubleClick(View v)
                    {
                        // Family feeds open the message list with kind 1 and circle feeds with
                        // kind 2; any other source makes the tap do nothing. The 100 and circleId
                        // are passed through unchanged.
                        if (source.equals("0"))
                        {
                            NewMessageListActivity.openNewMessageListActivity(context, 1, 100, circleId);
                        }
                        else if (source.equals("1"))
                        {
                            NewMessageListActivity.openNewMessageListActivity(context, 2, 100, circleId);
                        }
                    }
                });
            }
            else
            {
                header.tvNewMsg.setVisibility(View.GONE);
            }

            if (source.equals("0"))
            {
                // With no members the method returns before the more-members button and the member
                // list are set up, so linearFamilies keeps whatever visibility it already had.
                if (members.size() == 0)
                {
                    return;
                }

                header.imgMoreMember.setOnClickListener(new PerfectClickListener()
                {
                    @Override
                    protected void onNoDoubleClick(View v)
                    {
                        MyFamilyActivity.open(context, type);
                    }
                });
                header.linearFamilies.setVisibility(View.VISIBLE);
                // A new member adapter is built on every header bind. Types "0" and "1" both open
                // the feed of the tapped member's family; any other type ignores the tap.
                FamilyDynamicMemberAdapter adapter = new FamilyDynamicMemberAdapter(context, members, new FamilyDynamicMemberAdapter.MemberLinstener()
                {
                    @Override
                    public void onItemClick(Object object)
                    {
                        switch (type)
                        {
                            case "0":
                                FamilyDynamicListActivity.startDynamicList(context, ((FamilyBean) object).getFamilyId());
                                break;
                            case "1":
                                FamilyDynamicListActivity.startDynamicList(context, ((FamilyBean) object).getFamilyId());
                                break;
                        }
                    }
                });
                header.recyclerMembers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                header.recyclerMembers.setItemAnimator(new DefaultItemAnimator());
                header.recyclerMembers.setAdapter(adapter);
            }
            else if (source.equals("1"))
            {

                header.linearFamilies.setVisibility(View.GONE);
            }

        }
        else
        {
            ViewHolder viewHolder = (ViewHolder) holder;

            // With an empty list there is no post to read, and this guard keeps listBeans.get from
            // running on it.
            if (listBeans.size() == 0)
            {
                return;
            }

            // Turns the adapter position into a list index by skipping the header. Example: with
            // the header shown, adapter position 3 reads listBeans.get(2); with it hidden,
            // listBeans.get(3). The listeners below capture this value, so it is only as current
            // as the row's last bind.
            final int realPosition = isShowHeader ? i - 1 : i;

            if (isShowDividerLine)
            {
                viewHolder.divider_line.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.divider_line.setVisibility(View.GONE);
            }

            // Every listener set below captures this bean object, so a like that changes it is
            // seen by those listeners until the row is bound again.
            FaceListBean.ListBean bean = listBeans.get(realPosition);

            // 跳动态详情
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    X5DynamicDetailActivity.openDynamicDetail(context, bean,0);

                }
            });

            // 设置动态权限
            viewHolder.authority_tv.setVisibility(View.VISIBLE);
            // The label is made visible first and then filled by business type. Family posts (1)
            // map the authority type as 1 public, 2 chosen families, 3 contacts, and 4 or 5 chosen
            // contacts, while null hides the label. Circle posts (2) count as public only when
            // isOpen is 1. Any other authority or business type keeps the label visible with the
            // text and icon it already had.
            if (bean.getBusinessType() == 1)
            {
                if (bean.getAuthorityTypeType() != null)
                {
                    switch (bean.getAuthorityTypeType())
                    {
                        case 1:
                            viewHolder.authority_tv.setText("公开");
                            viewHolder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_public), null, null, null);
                            break;
                        case 2:
                            viewHolder.authority_tv.setText("指定家庭可见");
                            viewHolder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                            break;
                        case 3:
                            viewHolder.authority_tv.setText("联系人可见");
                            viewHolder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                            break;
                        case 4:
                        case 5:
                            viewHolder.authority_tv.setText("指定联系人可见");
                            viewHolder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                            break;
                    }
                }
                else
                {
                    viewHolder.authority_tv.setVisibility(View.GONE);
                }
            }
            else if (bean.getBusinessType() == 2)
            {

                if (bean.getIsOpen() != 1)
                {
                    viewHolder.authority_tv.setText("仅圈子成员可见");
                    viewHolder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_group), null, null, null);
                }
                else
                {
                    viewHolder.authority_tv.setText("公开");
                    viewHolder.authority_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dynamic_auth_public), null, null, null);
                }
            }

            // 设置动态头像
            viewHolder.icon_iv.setOnClickListener(new PerfectClickListener()
            {
                @Override
                protected void onNoDoubleClick(View v)
                {
                    FriendDetailActivity.openFriendInfo(context, bean.getUserId());
                }
            });
            ImageLoadUitls.loadCycleImage(viewHolder.icon_iv, bean.getUserPortraitUrl());

            viewHolder.nick_name_tv.setText(bean.getNickName());

            // 如果是圈主，则显示圈主标签
            if (bean.getBusinessType() == 2 && !TextUtils.isEmpty(bean.getIsCircleCreateUser()) && bean.getIsCircleCreateUser().equals("1"))
            {
                // Circle owners get an owner tag, and the nickname is capped at 110dp instead of
                // 160dp to leave room for it. The tag needs a circle post whose isCircleCreateUser
                // is exactly "1".
                viewHolder.circle_owner_tv.setVisibility(View.VISIBLE);
                viewHolder.nick_name_tv.setMaxWidth(Uiutils.dip2px(context, 110));
            }
            else
            {
                viewHolder.circle_owner_tv.setVisibility(View.GONE);
                viewHolder.nick_name_tv.setMaxWidth(Uiutils.dip2px(context, 160));
            }
            // 设置家庭标签
            if (!TextUtils.isEmpty(bean.getFamilyTypeId()))
            {
                // Width caps for the family or circle name: 185dp whenever a family type is set,
                // narrowed to 125dp for ordinary families because the score chip takes room, and
                // 200dp with no type at all. Types other than "1" to "4" keep 185dp and leave both
                // badge views as they were.
                viewHolder.family_name_tv.setMaxWidth(Uiutils.dip2px(context, 185));
                switch (bean.getFamilyTypeId())
                {
                    case "1"://普通家庭标签
                        viewHolder.family_type_iv.setVisibility(View.GONE);
                        viewHolder.family_score_tv.setVisibility(View.VISIBLE);
                        viewHolder.family_name_tv.setMaxWidth(Uiutils.dip2px(context, 125));

                        // Chip text is the level name, a colon and the score; for example, level
                        // name L with score 120 reads "L:120".
                        viewHolder.family_score_tv.setText(bean.getFamilyLevelName()+":"+bean.getFamilyScore());

                        // Levels "1" to "5" each pick their own icon, border color and text color
                        // for the chip, and any other level keeps the previous styling.
                        // getFamilyLevel must not return null here, because a switch on a null
                        // String throws NullPointerException.
                        switch (bean.getFamilyLevel()){
                            case "1":
                                viewHolder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context,90,R.color.white,R.color.gray_878787,1));
                                viewHolder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.icon_familylevel_normal),null,null,null);
                                viewHolder.family_score_tv.setTextColor(ContextCompat.getColor(context,R.color.gray_878787));
                                break;
                            case "2":
                                viewHolder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.icon_familylevel_broze),null,null,null);
                                viewHolder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context,90,R.color.white,R.color.green_E9B592,1));
                                viewHolder.family_score_tv.setTextColor(ContextCompat.getColor(context,R.color.green_E9B592));
                                break;
                            case "3":
                                viewHolder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.icon_familylevel_silver),null,null,null);
                                viewHolder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context,90,R.color.white,R.color.gray_7C8397,1));
                                viewHolder.family_score_tv.setTextColor(ContextCompat.getColor(context,R.color.gray_7C8397));
                                break;
                            case "4":
                                viewHolder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context,90,R.color.white,R.color.yellow_E09563,1));
                                viewHolder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.icon_familylevel_golden),null,null,null);
                                viewHolder.family_score_tv.setTextColor(ContextCompat.getColor(context,R.color.yellow_E09563));
                                break;
                            case "5":
                                viewHolder.family_score_tv.setCompoundDrawablesRelativeWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.icon_familylevel_diamond),null,null,null);
                                viewHolder.family_score_tv.setBackground(Uiutils.getRoundRectDrawable(context,90,R.color.white,R.color.gold_270876,1));
                                viewHolder.family_score_tv.setTextColor(ContextCompat.getColor(context,R.color.gold_270876));
                                break;
                        }
                        break;
                    case "2"://优家标签
                        viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                        viewHolder.family_score_tv.setVisibility(View.GONE);
                        viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_firstflag);
                        break;
                    case "3"://社区服务店
                        viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                        viewHolder.family_score_tv.setVisibility(View.GONE);
                        viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_community);
                        break;
                    case "4"://优质店铺
                        viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                        viewHolder.family_score_tv.setVisibility(View.GONE);
                        viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_shoper);
                        break;
                }
            }
            else
            {
                viewHolder.family_type_iv.setVisibility(View.GONE);
                viewHolder.family_score_tv.setVisibility(View.GONE);
                viewHolder.family_name_tv.setMaxWidth(Uiutils.dip2px(context, 200));
            }

            // 设置认证标签
            if (!TextUtils.isEmpty(bean.getAttestType()))
            {
                // Attest type "2" shows the expert label and "1" the community label; any other
                // value, empty included, hides the label.
                viewHolder.anth_type_tv.setVisibility(View.VISIBLE);
                if (bean.getAttestType().equals("2"))
                {
                    viewHolder.anth_type_tv.setText("精英专家");
                    Drawable  drawable = context.getResources().getDrawable(R.drawable.icon_v);
                    // setCompoundDrawables draws nothing for a drawable that has no bounds, so the
                    // bounds are set to its natural size first. The
                    // setCompoundDrawablesWithIntrinsicBounds calls used elsewhere do this on
                    // their own.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.anth_type_tv.setCompoundDrawables(drawable, null, null, null);
                }
                else if (bean.getAttestType().equals("1"))
                {
                    viewHolder.anth_type_tv.setText("社区长");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_shequzhang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.anth_type_tv.setCompoundDrawables(drawable, null, null, null);
                }
                else
                {
                    viewHolder.anth_type_tv.setVisibility(View.GONE);
                }
            }
            else
            {
                viewHolder.anth_type_tv.setVisibility(View.GONE);
            }

            viewHolder.nick_name_tv.setOnClickListener(v -> FriendDetailActivity.openFriendInfo(context, bean.getUserId()));

            // 设置家庭名称
            if (bean.getBusinessType() == 1)
            {
                // Family posts show the family name, and every other business type shows the
                // circle name. The tap below opens the family feed for type 1 and the circle feed
                // for type 2, both keyed by businessId.
                viewHolder.family_name_tv.setText(bean.getFamilyName());
            }
            else
            {
                viewHolder.family_name_tv.setText(bean.getCircleName());
            }
            viewHolder.family_name_tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (bean.getBusinessType() == 1)
                    {
                        FamilyDynamicListActivity.startDynamicList(context, bean.getBusinessId());
                    }
                    else if (bean.getBusinessType() == 2)
                    {
                        CircleDynamicActivity.open(context, bean.getBusinessId(), bean.getCircleName());
                    }
                }
            });

            // A missing location uses INVISIBLE rather than GONE, so the view still takes up its
            // space in the row.
            if (bean.getLocation() != null && bean.getLocation().getPlaceName() != null)
            {
                viewHolder.location_tv.setVisibility(View.VISIBLE);
                viewHolder.location_tv.setText(bean.getLocation().getPlaceName());
            }
            else
            {
                viewHolder.location_tv.setVisibility(View.INVISIBLE);
            }
            viewHolder.date_tv.setText(DateUtil.getDiffTime(bean.getPublishTime()));

            // Any isLike value other than "0" counts as liked and shows the red icon; isLike must
            // not be null, since equals is called on it.
            Drawable drawable;
            // 判断点赞状态
            if (bean.getIsLike().equals("0"))
            {
                drawable = context.getResources().getDrawable(R.drawable.icon_praise_black);
            }
            else
            {
                drawable = context.getResources().getDrawable(R.drawable.icon_praise_red);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.praise_num_tv.setCompoundDrawables(drawable, null, null, null);
            viewHolder.comments_num_tv.setText(String.format("%s", bean.getCommentNum()));
            viewHolder.praise_num_tv.setText(String.format("%s", bean.getLikeNum()));
            // A tap on the count toggles the like through operateDynamic, using the list index
            // captured at bind; posts blocked for a violation ignore the tap.
            viewHolder.praise_num_tv.setOnClickListener(new PerfectClickListener()
            {
                @Override
                protected void onNoDoubleClick(View v)
                {
                    if (bean.getViolation() == 1)
                    {
                        return;
                    }
                    operateDynamic(bean, realPosition);
                }
            });

            // The icon is reset on every bind because the violation branch below swaps it for a
            // close icon on the author's own blocked posts, and a recycled row would otherwise
            // keep that icon.
            viewHolder.more_tv.setImageResource(R.drawable.face_more);
            viewHolder.more_tv.setOnClickListener(new PerfectClickListener()
            {
                @Override
                protected void onNoDoubleClick(View v)
                {
                    // The menu handlers read CurrentPosition rather than a parameter, so it has to
                    // be set before showBottomDialog runs.
                    CurrentPosition = realPosition;
                    showBottomDialog();
                }
            });

            // 是否对动态举报
            if (bean.getViolation() == 1)
            {
                // A reported post hides every content block and the row's click, leaving only the
                // notice. Only its author, matched against the stored userId, keeps a button, and
                // that button now asks to delete instead of opening the menu; every other viewer
                // gets no button. The return skips the content code and the ban check.
                viewHolder.empty_tv.setVisibility(View.VISIBLE);
                viewHolder.empty_tv.setText("对不起，本条动态内容被用户举报，已屏蔽");
                viewHolder.content_tv.setVisibility(View.GONE);
                viewHolder.current_rl.setVisibility(View.GONE);
                viewHolder.pic_rcv.setVisibility(View.GONE);
                viewHolder.video_player.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.original_ll.setVisibility(View.GONE);
                viewHolder.product_ll.setVisibility(View.GONE);
                viewHolder.course_ll.setVisibility(View.GONE);
                final String userId = bean.getUserId();
                if (!TextUtils.isEmpty(userId) && userId.equals(SPUtils.share().getString("userId")))
                {
                    // 我发布的被举报了 就显示删除按钮
                    viewHolder.more_tv.setVisibility(View.VISIBLE);
                    viewHolder.more_tv.setImageResource(R.drawable.close_black);
                    viewHolder.more_tv.setOnClickListener(new PerfectClickListener()
                    {
                        @Override
                        protected void onNoDoubleClick(View v)
                        {
                            CurrentPosition = realPosition;
                            // A new dialog is made on every tap, and its yes action deletes the
                            // post at the CurrentPosition set on the line above.
                            checkDialog = new CheckDialog(context, true);
                            checkDialog.setMessageText("确定删除吗", null, "确定", "取消");
                            checkDialog.setYesOnclickListener(() -> deleteDynamic());
                            if (!checkDialog.isShowing())
                            {
                                checkDialog.show();
                            }
                        }
                    });
                }
                else
                {
                    viewHolder.more_tv.setVisibility(View.GONE);
                }
                viewHolder.itemView.setOnClickListener(null);
                return;
            }
            else
            {
                // Posts that were not reported get the button back and hide any notice a recycled
                // row may still show.
                viewHolder.more_tv.setVisibility(View.VISIBLE);
                viewHolder.empty_tv.setVisibility(View.GONE);
            }

            viewHolder.content_tv.setVisibility(View.VISIBLE);
            // The post's own text is formatted without an author prefix; the user id and name are
            // used only for forwarded text.
            formate(bean.getContent(), bean.getMentionUserJson(), viewHolder.content_tv, false, null, null);
            viewHolder.content_tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The detail page opens with flag 0 for the post itself, while the forwarded
                    // block below passes 1.
                    X5DynamicDetailActivity.openDynamicDetail(context, bean,0);

                }
            });
            // originalId为空说明不是转发动态
            if (bean.getOriginalId() == null)
            {
                // A post with its own media hides the three forwarded blocks and shows current_rl.
                viewHolder.product_ll.setVisibility(View.GONE);
                viewHolder.course_ll.setVisibility(View.GONE);
                viewHolder.original_ll.setVisibility(View.GONE);
                viewHolder.current_rl.setVisibility(View.VISIBLE);
                List<PublishFaceBean.Pictures> pictures = bean.getPictures();
                if (pictures != null && pictures.size() > 0)
                {
                    viewHolder.pic_rcv.setVisibility(View.VISIBLE);
                    viewHolder.video_player.setVisibility(View.GONE);

                    // One picture gets a single full-width column, and two or more get a
                    // three-column grid; for example, four pictures show as a row of three and a
                    // row of one.
                    if (pictures.size() == 1)
                    {
                        viewHolder.pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    }
                    else
                    {
                        viewHolder.pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    }
                    viewHolder.pic_rcv.setItemAnimator(new DefaultItemAnimator());
                    picAdapter = new FacePicAdapter(context, pictures, 1);
                    viewHolder.pic_rcv.setAdapter(picAdapter);
                    picAdapter.notifyDataSetChanged();
                    // A touch that ends on the grid also fires the row's click, which opens the
                    // detail page; returning false leaves the event to the grid's own handling.
                    viewHolder.pic_rcv.setOnTouchListener((v, event) ->
                    {
                        if (event.getAction() == MotionEvent.ACTION_UP)
                        {
                            viewHolder.itemView.performClick();
                        }
                        return false;
                    });
                }
                else
                {
                    viewHolder.pic_rcv.setVisibility(View.GONE);
                }

                // A video takes precedence over pictures: when both exist, the grid set up above
                // is hidden again and only the player shows.
                if (bean.getVideo() != null && bean.getVideo().getUrl() != null)
                {
                    viewHolder.pic_rcv.setVisibility(View.GONE);
                    viewHolder.video_player.setVisibility(View.VISIBLE);
                    showVideo(viewHolder.video_player, bean.getVideo().getUrl(), bean.getVideo().getThumbnail(), realPosition);
                }
                else
                {
                    viewHolder.video_player.setVisibility(View.GONE);
                }
            }
            else
            {
                // For a forwarded post, original_ll is the default block, and the product and
                // course cases below switch to their own block instead.
                viewHolder.current_rl.setVisibility(View.GONE);
                viewHolder.original_ll.setVisibility(View.VISIBLE);
                viewHolder.product_ll.setVisibility(View.GONE);
                viewHolder.course_ll.setVisibility(View.GONE);
                // 产品转发
                if (bean.getOriginalType() != null && bean.getOriginalType().equals("2") && bean.getOriginalServiceProducts() != null)
                {
                    // A product forward needs originalType "2" and a product object; without the
                    // object, the row falls through to the forwarded-post case.
                    viewHolder.original_ll.setVisibility(View.GONE);
                    viewHolder.product_ll.setVisibility(View.VISIBLE);
                    viewHolder.course_ll.setVisibility(View.GONE);

                    final OriginalServiceProducts originalServiceProducts = bean.getOriginalServiceProducts();
                    ImageLoadUitls.loadCycleImage(viewHolder.company_iv, originalServiceProducts.getResourcePortraitUrl());
                    viewHolder.company_name_tv.setText(originalServiceProducts.getResourceName());
                    viewHolder.company_fans_tv.setText("粉丝：" + originalServiceProducts.getResourceCollectNum());
                    viewHolder.product_content_tv.setText(originalServiceProducts.getProductsName());
                    // The charge amount shows only when it is non-empty and is struck through
                    // whenever a discount amount exists, and the discount shows in its own view.
                    // Example: charge "99" with discount "79" gives a struck "¥99" next to "¥79",
                    // and charge "99" alone gives a plain "¥99". The flag is cleared as well as
                    // set because a recycled row keeps its Paint flags.
                    if (!TextUtils.isEmpty(originalServiceProducts.getProductsChargeAmount()))
                    {
                        if (TextUtils.isEmpty(originalServiceProducts.getProductsDiscountAmount()))
                        {
                            viewHolder.real_price_tv.getPaint().setFlags(viewHolder.real_price_tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else
                        {
                            viewHolder.real_price_tv.getPaint().setFlags(viewHolder.real_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        viewHolder.real_price_tv.setVisibility(View.VISIBLE);
                        viewHolder.real_price_tv.setText("¥" + originalServiceProducts.getProductsChargeAmount());
                    }
                    else
                    {
                        viewHolder.real_price_tv.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(originalServiceProducts.getProductsDiscountAmount()))
                    {
                        viewHolder.normal_price_tv.setVisibility(View.VISIBLE);
                        viewHolder.normal_price_tv.setText("¥" + originalServiceProducts.getProductsDiscountAmount());
                    }
                    else
                    {
                        viewHolder.normal_price_tv.setVisibility(View.GONE);
                    }
                    if (originalServiceProducts.getProductsPictures() != null && originalServiceProducts.getProductsPictures().size() > 0)
                    {
                        // The first product picture fills the cover with corner radius 8, and the
                        // whole picture list also goes into product_rcv, using the same
                        // one-or-three column rule as post pictures.
                        ImageLoadUitls.loadCornerImage(context,viewHolder.product_pic_iv,originalServiceProducts.getProductsPictures().get(0).getUrl(),8);

                        List<PublishFaceBean.Pictures> productpictures = originalServiceProducts.getProductsPictures();
                        viewHolder.product_rcv.setVisibility(View.VISIBLE);
                        if (productpictures.size() == 1)
                        {
                            viewHolder.product_rcv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        }
                        else
                        {
                            viewHolder.product_rcv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                        }
                        viewHolder.product_rcv.setItemAnimator(new DefaultItemAnimator());
                        productpicAdapter = new FacePicAdapter(context, productpictures, 1);
                        viewHolder.product_rcv.setAdapter(productpicAdapter);
                    }
                    else
                    {
                        viewHolder.product_rcv.setVisibility(View.GONE);
                        // With no pictures, the grid is hidden and the cover loader gets an empty
                        // URL together with the no-data drawable.
                        ImageLoadUitls.loadCornerImage(context, viewHolder.product_pic_iv, "", 8, R.drawable.family_service_no_data);

                    }

                    viewHolder.product_head_ll.setOnClickListener(new PerfectClickListener()
                    {
                        @Override
                        protected void onNoDoubleClick(View v)
                        {
                            // The header opens the seller's page by resource id, with -1 passed
                            // through unchanged.
                            EnterpriseDetailActivity.openEnterpriseHomeActivity(context, originalServiceProducts.getResourceId(), -1);
                        }
                    });

                    viewHolder.product_bot_ll.setOnClickListener(new PerfectClickListener()
                    {
                        @Override
                        protected void onNoDoubleClick(View v)
                        {
                            //产品详情
                            String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + originalServiceProducts.getProductsId();
                            // The product page URL is built from API_HOME, the stored userId and
                            // the product id, and it opens in a web view with an empty title.
                            StaticWebView.open(context, url, "", true);
                        }
                    });

                    // Returning here skips the ban check at the end, so more_tv stays as the
                    // non-reported branch above left it.
                    return;
                }
                else
                {
                    // 课程或者活动
                    if (bean.getOriginalType() != null && bean.getOriginalType().equals("3") && bean.getOriginalCourseActivity() != null)
                    {
                        // A course or activity forward is chosen when originalType is "3" and a
                        // course object is present.
                        viewHolder.original_ll.setVisibility(View.GONE);
                        viewHolder.product_ll.setVisibility(View.GONE);
                        viewHolder.course_ll.setVisibility(View.VISIBLE);
                        final OriginalCourseActivity originalCourseActivity = bean.getOriginalCourseActivity();
                        ImageLoadUitls.loadCornerImage(context, viewHolder.course_iv, originalCourseActivity.getPortraitUrl(),8);
                        viewHolder.course_title_tv.setText(originalCourseActivity.getTitleName());
                        viewHolder.course_price_tv.setText("¥" + originalCourseActivity.getChargeAmount());

                        // Same strike rule as for products: with a discount, the charge price is
                        // struck through and the discount is shown; without one, the strike is
                        // cleared and the discount view is hidden. The charge price is always
                        // shown.
                        if (!TextUtils.isEmpty(originalCourseActivity.getDiscountAmount()))
                        {
                            viewHolder.course_price_tv.getPaint().setFlags(viewHolder.course_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            viewHolder.course_cube_price_tv.setVisibility(View.VISIBLE);
                            viewHolder.course_cube_price_tv.setText("¥" + originalCourseActivity.getDiscountAmount());
                        }
                        else
                        {
                            viewHolder.course_cube_price_tv.setVisibility(View.GONE);
                            viewHolder.course_price_tv.getPaint().setFlags(viewHolder.course_price_tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        viewHolder.course_ll.setOnClickListener(new PerfectClickListener()
                        {
                            @Override
                            protected void onNoDoubleClick(View v)
                            {
                                //活动详情
                                X5DynamicDetailActivity.openDynamicDetail(context, null,"活动详情",APIConstance.API_HOME + "/course/activity/jia/detail/" + originalCourseActivity.getId() + "/" + SPUtils.share().getString("userId"));

                            }
                        });

                        // This return skips the ban check, as in the product case.
                        return;
                    }
                    else
                    {
                        // A non-empty originalId with no original object is shown as a deleted
                        // post, and a reported original shows the blocked notice instead. Both
                        // cases hide the menu button, remove the block's click and return, so the
                        // viewer can neither open the forward nor act on it.
                        if (!TextUtils.isEmpty(bean.getOriginalId()) && bean.getOriginalDynamic() == null)
                        {
                            // id不会空 但是对象为空的表示动态已经删除了
                            viewHolder.original_empty_tv.setVisibility(View.VISIBLE);
                            viewHolder.original_empty_tv.setText("该动态已删除");
                            viewHolder.original_content_tv.setVisibility(View.GONE);
                            viewHolder.original_pic_rcv.setVisibility(View.GONE);
                            viewHolder.original_video_player.setVisibility(View.GONE);
                            viewHolder.more_tv.setVisibility(View.GONE);
                            viewHolder.original_ll.setOnClickListener(null);
                            return;
                        }
                        else if (bean.getOriginalDynamic().getViolation() == 1)
                        {
                            viewHolder.original_empty_tv.setVisibility(View.VISIBLE);
                            viewHolder.original_empty_tv.setText("对不起，本条动态内容被用户举报，已屏蔽");
                            viewHolder.original_content_tv.setVisibility(View.GONE);
                            viewHolder.original_pic_rcv.setVisibility(View.GONE);
                            viewHolder.original_video_player.setVisibility(View.GONE);
                            viewHolder.more_tv.setVisibility(View.GONE);
                            viewHolder.original_ll.setOnClickListener(null);
                            return;
                        }

                        // From here the forwarded post can be viewed: the notice is hidden again
                        // for recycled rows and the block gets a rounded background. Taps on the
                        // block and on its text open the detail page with flag 1.
                        viewHolder.original_empty_tv.setVisibility(View.GONE);
                        viewHolder.original_content_tv.setVisibility(View.VISIBLE);
                        viewHolder.original_ll.setBackground(Uiutils.getRoundRectDrawable(context,6,R.color.F9,R.color.F9,1));
                        viewHolder.original_ll.setOnClickListener(v -> X5DynamicDetailActivity.openDynamicDetail(context,bean,1));
                        // Passing true adds the original author's name in front of the forwarded
                        // text, and tapping the name opens that author's profile.
                        formate(bean.getOriginalDynamic().getContent(), bean.getOriginalDynamic().getMentionUserJson(), viewHolder.original_content_tv, true, bean.getOriginalDynamic().getUserId(), bean.getOriginalDynamic().getNickName());
                        viewHolder.original_content_tv.setOnClickListener(v -> X5DynamicDetailActivity.openDynamicDetail(context,bean,1));

                        List<PublishFaceBean.Pictures> pictures = bean.getOriginalDynamic().getPictures();
                        if (pictures != null && pictures.size() > 0)
                        {
                            viewHolder.original_pic_rcv.setVisibility(View.VISIBLE);
                            viewHolder.original_video_player.setVisibility(View.GONE);
                            if (pictures.size() == 1)
                            {
                                viewHolder.original_pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                            }
                            else
                            {
                                viewHolder.original_pic_rcv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                            }
                            viewHolder.original_pic_rcv.setItemAnimator(new DefaultItemAnimator());
                            picAdapter = new FacePicAdapter(context, pictures, 1);
                            viewHolder.original_pic_rcv.setAdapter(picAdapter);
                        }
                        else
                        {
                            viewHolder.original_pic_rcv.setVisibility(View.GONE);
                        }

                        if (bean.getOriginalDynamic().getVideo() != null && bean.getOriginalDynamic().getVideo().getUrl() != null)
                        {
                            viewHolder.original_pic_rcv.setVisibility(View.GONE);
                            viewHolder.original_video_player.setVisibility(View.VISIBLE);
                            // The forwarded video gets the row's list index as its play position,
                            // the same index the row's own video would use.
                            showVideo(viewHolder.original_video_player, bean.getOriginalDynamic().getVideo().getUrl(), bean.getOriginalDynamic().getVideo().getThumbnail(), realPosition);
                        }
                        else
                        {
                            viewHolder.original_video_player.setVisibility(View.GONE);
                        }

                        // As with the post's own grid, a touch that ends on the forwarded pictures
                        // fires the block's click.
                        viewHolder.original_pic_rcv.setOnTouchListener((v, event) ->
                        {
                            if (event.getAction() == MotionEvent.ACTION_UP)
                            {
                                viewHolder.original_ll.performClick();
                            }
                            return false;
                        });

                    }
                }
            }

            // 当被封禁的时候 也不能举报了
            if (!TextUtils.isEmpty(bean.getLoginUserIsProhibit()) && bean.getLoginUserIsProhibit().equals("1"))
            {
                // A viewer whose loginUserIsProhibit is "1" loses the menu, and with it reporting,
                // sharing and forwarding. Only posts with their own media and viewable forwards
                // reach this check.
                viewHolder.more_tv.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.more_tv.setVisibility(View.VISIBLE);
            }

        }
    }

    // 点赞
    private void operateDynamic(FaceListBean.ListBean bean, int position)
    {
        // Sends a like, with the business type and post id, when isLike is "0", and otherwise an
        // unlike by post id alone. On success the bean's flag and count are changed locally, e.g.
        // a count of "12" becomes "13" or "11". The count is parsed with Integer.valueOf, so it
        // must hold a decimal integer or the success handler throws NumberFormatException.
        if (bean.getIsLike().equals("0"))
        {
            FaceMoudle.getService()
                    .dynamicPraise(String.valueOf(bean.getBusinessType()), bean.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<String>()
                    {
                        @Override
                        public void handleSuccess(String o)
                        {
                            bean.setIsLike("1");
                            bean.setLikeNum(String.valueOf(Integer.valueOf(bean.getLikeNum()) + 1));
                            // The full refresh redraws the icon and count in whichever row now
                            // shows this bean.
                            listBeans.set(position, bean);
                            FaceDynamicAdapter.this.notifyDataSetChanged();
                        }
                    });
        }
        else
        {
            FaceMoudle.getService()
                    .dynamicUnPraise(bean.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<String>()
                    {
                        @Override
                        public void handleSuccess(String o)
                        {
                            bean.setIsLike("0");
                            bean.setLikeNum(String.valueOf(Integer.valueOf(bean.getLikeNum()) - 1));
                            listBeans.set(position, bean);
                            FaceDynamicAdapter.this.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void showBottomDialog()
    {
        // One listener routes every menu item by view id. A new one is made on each call, but
        // views receive it only when the sheet is first built, so handlers must read state such as
        // CurrentPosition from fields rather than from locals of this call.
        PerfectClickListener click = new PerfectClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.cancel_tv:
                        bottomSheetBehavior.dismiss();
                        break;
                    case R.id.set_choiceness:
                        // 精选接口
                        manageTop();
                        break;
                    case R.id.shield_contact_tv:
                        // 屏蔽联系人
                        shieldContact();
                        break;
                    case R.id.shield_dynamic_tv:
                        // 屏蔽动态
                        shieldDynamic();
                        break;
                    case R.id.report_tv:
                        // 举报
                        report();
                        break;
                    case R.id.tvTransmitToCircle:
                        // Forwarding to a circle passes the selected bean to SelectCircleActivity
                        // with the fixed arguments "2", "2" and false, and the sheet closes right
                        // away.
                        SelectCircleActivity.open(context, "2", "2", listBeans.get(CurrentPosition),false);
                        bottomSheetBehavior.dismiss();
                        break;
                    case R.id.tvContact:
                        // Sharing to a contact builds a message that carries the post text as
                        // title, the detail URL made from getPreUrl and the post id, the ids, and
                        // the whole bean as JSON in extra. A first picture becomes the image;
                        // failing that, a video's thumbnail is stored as videoUrl. The source is
                        // the family or circle name, and the share call gets obj when set,
                        // otherwise the activity.
                        bottomSheetBehavior.dismiss();
                        {
                            FaceListBean.ListBean bean = listBeans.get(CurrentPosition);
                            NewDynamicShareMessage message = new NewDynamicShareMessage();
                            message.setTitle(bean.getContent());
                            message.setUrl(X5DynamicDetailActivity.getPreUrl() + bean.getDynamicId());
                            message.setDynamicId(bean.getDynamicId());

                            message.setBusinessId(bean.getBusinessId());
                            message.setBusinessType(bean.getBusinessType());
                            Gson gson= new Gson();
                            message.setExtra(gson.toJson(bean));
                            List<PublishFaceBean.Pictures> pictures = bean.getPictures();
                            PublishFaceBean.Video video = bean.getVideo();
                            if (pictures != null&&pictures.size() > 0){
                                message.setImageUrl(pictures.get(0).getUrl());
                            }else if (video != null&&video.getUrl() != null){
                                message.setVideoUrl(video.getThumbnail());
                            }

                            switch (bean.getBusinessType()){
                                case 1:
                                    message.setSource(bean.getFamilyName());
                                    break;
                                case 2:
                                    message.setSource(bean.getCircleName());
                                    break;
                            }
                            ContactActivity.shareMessage(obj == null ? context : obj, null,message, 2, REQUEST_SHARE_DYNAMIC);

                        }
                        break;
                    case R.id.tvWechat:
                        bottomSheetBehavior.dismiss();
                        share(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.tvWechatCircle:
                        bottomSheetBehavior.dismiss();
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.tvEdit:
                        // Edit opens the publisher in mode "1" with the selected post, its
                        // business type, business id and circle name; forwarding to the family
                        // feed in getFamilyFace uses mode "2".
                        PublishFaceActivity.open(context, "1", String.valueOf(listBeans.get(CurrentPosition).getBusinessType()), listBeans.get(CurrentPosition), listBeans.get(CurrentPosition).getBusinessId(), listBeans.get(CurrentPosition).getCircleName());
                        bottomSheetBehavior.dismiss();
                        break;
                    case R.id.tvDelete:
                        // Delete keeps the sheet open while the confirmation shows; deleteDynamic
                        // closes both after it succeeds.
                        checkDialog = new CheckDialog(context, true);
                        checkDialog.setMessageText("确定删除吗", null, "确定", "取消");
                        checkDialog.setYesOnclickListener(() -> deleteDynamic());
                        if (!checkDialog.isShowing())
                        {
                            checkDialog.show();
                        }
                        break;
                    case R.id.tvTransmitToFace:// 转发到家庭动态
                        // The sheet is dismissed at once, while the family check in getFamilyFace
                        // is still waiting for its reply.
                        getFamilyFace();
                        bottomSheetBehavior.dismiss();
                        break;
                }
            }
        };
        // Runs on the first call only: inflate the menu, find its items, attach the shared
        // listener and create the dialog. Later calls reuse all of these.
        if (bottomSheetBehavior == null)
        {
            menu = context.getLayoutInflater().inflate(R.layout.layout_circle_dynamic_menu, null);
            set_choiceness = menu.findViewById(R.id.set_choiceness);
            cancel_tv = menu.findViewById(R.id.cancel_tv);
            set_choiceness.setOnClickListener(click);
            cancel_tv.setOnClickListener(click);
            tvTransmitFace = menu.findViewById(R.id.tvTransmitToFace);
            shield_contact_tv = menu.findViewById(R.id.shield_contact_tv);
            shield_dynamic_tv = menu.findViewById(R.id.shield_dynamic_tv);
            report_tv = menu.findViewById(R.id.report_tv);
            tvEdit = menu.findViewById(R.id.tvEdit);
            tvDelete = menu.findViewById(R.id.tvDelete);
            TextView tvTransmitToCircle = menu.findViewById(R.id.tvTransmitToCircle);
            TextView tvTransmitByContact = menu.findViewById(R.id.tvContact);
            TextView tvWechat = menu.findViewById(R.id.tvWechat);
            TextView tvWechatCircle = menu.findViewById(R.id.tvWechatCircle);
            tvTransmitFace.setOnClickListener(click);
            tvEdit.setOnClickListener(click);
            tvDelete.setOnClickListener(click);
            shield_contact_tv.setOnClickListener(click);
            shield_dynamic_tv.setOnClickListener(click);
            report_tv.setOnClickListener(click);
            tvTransmitToCircle.setOnClickListener(click);
            tvTransmitByContact.setOnClickListener(click);
            tvWechat.setOnClickListener(click);
            tvWechatCircle.setOnClickListener(click);
            tvTransmitFace.setOnClickListener(click);

            // The sheet can be cancelled with back or by touching outside it, and fit-to-contents
            // sizes it to the menu.
            bottomSheetBehavior = new BottomSheetDialog(context);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }

        // 圈主才能设置精选
        if (listBeans.get(CurrentPosition).getBusinessType() == 2)
        {
            // Requires a circleCreateUserId equal to the stored userId; the label and top icon
            // then switch on whether topId is empty, matching the branch manageTop will take.
            if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getCircleCreateUserId()) && listBeans.get(CurrentPosition).getCircleCreateUserId().equals(SPUtils.share().getString("userId")))
            {
                set_choiceness.setVisibility(View.VISIBLE);
                Drawable drawable;
                if (TextUtils.isEmpty(listBeans.get(CurrentPosition).getTopId()))
                {
                    drawable = context.getResources().getDrawable(R.drawable.icon_choiceness);
                    set_choiceness.setText("设为精选");
                }
                else
                {
                    drawable = context.getResources().getDrawable(R.drawable.un_choiceness);
                    set_choiceness.setText("取消精选");
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                set_choiceness.setCompoundDrawables(null, drawable, null, null);
            }
            else
            {
                set_choiceness.setVisibility(View.GONE);
            }
        }
        else
        {
            set_choiceness.setVisibility(View.GONE);
        }

        // On the viewer's own post, edit is shown and shield and report are hidden; on anyone
        // else's post it is the reverse.
        if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getUserId()) && listBeans.get(CurrentPosition).getUserId().equals(SPUtils.share().getString("userId")))
        {
            tvEdit.setVisibility(View.VISIBLE);
            shield_contact_tv.setVisibility(View.GONE);
            shield_dynamic_tv.setVisibility(View.GONE);
            report_tv.setVisibility(View.GONE);

        }
        else
        {
            tvEdit.setVisibility(View.GONE);
            shield_contact_tv.setVisibility(View.VISIBLE);
            shield_dynamic_tv.setVisibility(View.VISIBLE);
            report_tv.setVisibility(View.VISIBLE);
        }

        // Delete is offered to the circle creator, the author or the family creator, checked in
        // that order; any match gives the same result.
        if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getCircleCreateUserId()) && listBeans.get(CurrentPosition).getCircleCreateUserId().equals(SPUtils.share().getString("userId")))
        {
            tvDelete.setVisibility(View.VISIBLE);
        }
        else if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getUserId()) && listBeans.get(CurrentPosition).getUserId().equals(SPUtils.share().getString("userId")))
        {
            tvDelete.setVisibility(View.VISIBLE);
        }
        else if (!TextUtils.isEmpty(listBeans.get(CurrentPosition).getFamilyCreateUserId()) && listBeans.get(CurrentPosition).getFamilyCreateUserId().equals(SPUtils.share().getString("userId")))
        {
            tvDelete.setVisibility(View.VISIBLE);
        }
        else
        {
            tvDelete.setVisibility(View.GONE);
        }

        // The same menu view is reused, and Android refuses to add a view that already has a
        // parent, so the menu is detached from its previous container before setContentView.
        ViewGroup parent = (ViewGroup) menu.getParent();
        if (parent != null)
        {
            parent.removeView(menu);
        }
        bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setContentView(menu);
        // Clears the sheet container's background so the menu layout's own background shows
        // through.
        bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        if (!bottomSheetBehavior.isShowing())
        {
            bottomSheetBehavior.show();
        }
    }

    /**
     * List index of the row whose menu or delete button was tapped last. getSelectedBean and every
     * menu action read it, and since it comes from realPosition it counts list entries, not
     * adapter positions.
     */
    private int CurrentPosition;

    // 设置精选
    private void manageTop()
    {
        // Features the post when topId is empty, sending the circle id and post id and storing the
        // server's reply as the new topId; otherwise it unfeatures by topId and clears it. Both
        // branches refresh the row, close the sheet and post TYPE_REFRESH_CHOICENESS with the
        // circle id for subscribers.
        if (TextUtils.isEmpty(listBeans.get(CurrentPosition).getTopId()))
        {
            CircleModel.getService()
                    .topDynamic(listBeans.get(CurrentPosition).getBusinessId(), listBeans.get(CurrentPosition).getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Object>()
                    {
                        @Override
                        public void handleSuccess(Object o)
                        {
                            listBeans.get(CurrentPosition).setTopId(String.valueOf(o));
                            notifyItemChanged(CurrentPosition);
                            if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing())
                            {
                                bottomSheetBehavior.dismiss();
                            }
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CHOICENESS, listBeans.get(CurrentPosition).getBusinessId()));
                        }

                        @Override
                        public void handleFailed(String failed, int code)
                        {
                            super.handleFailed(failed, code);
                        }
                    });
        }
        else
        {
            CircleModel.getService()
                    .unTopDynamic(listBeans.get(CurrentPosition).getTopId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Object>()
                    {
                        @Override
                        public void handleSuccess(Object o)
                        {
                            listBeans.get(CurrentPosition).setTopId(null);
                            notifyItemChanged(CurrentPosition);
                            if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing())
                            {
                                bottomSheetBehavior.dismiss();
                            }
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CHOICENESS, listBeans.get(CurrentPosition).getBusinessId()));
                        }

                        @Override
                        public void handleFailed(String failed, int code)
                        {
                            super.handleFailed(failed, code);
                        }
                    });
        }
    }

    // 屏蔽联系人
    private void shieldContact()
    {
        // Shields the selected post's author. The sheet closes on success and on failure. Only a
        // positive count from the server shows the toast and posts a BusEvent of type 11 with
        // message "0", while a count of zero closes the sheet without a message.
        FaceMoudle.getService()
                .shieldUser(listBeans.get(CurrentPosition).getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>()
                {
                    @Override
                    public void handleSuccess(Integer s)
                    {
                        bottomSheetBehavior.dismiss();
                        if (s > 0)
                        {
                            ToastUtils.showShort("已屏蔽");
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String failed, int code)
                    {
                        bottomSheetBehavior.dismiss();
                        super.handleFailed(failed, code);
                    }
                });
    }

    // 屏蔽动态
    private void shieldDynamic()
    {
        // Same flow as shieldContact, but it shields the selected post itself, by its id.
        FaceMoudle.getService()
                .shieldDynamic(listBeans.get(CurrentPosition).getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>()
                {
                    @Override
                    public void handleSuccess(Integer s)
                    {
                        bottomSheetBehavior.dismiss();
                        if (s > 0)
                        {
                            ToastUtils.showShort("已屏蔽");
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String failed, int code)
                    {
                        bottomSheetBehavior.dismiss();
                        super.handleFailed(failed, code);
                    }
                });
    }

    // 举报
    private void report()
    {
        // Asks the server whether the post may be reported, and opens the report screen for that
        // post, with 1 passed through, only on success. On failure the base handler runs first and
        // then the sheet closes.
        FaceMoudle.getService()
                .checkReport(listBeans.get(CurrentPosition).getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>()
                {
                    @Override
                    public void handleSuccess(Object s)
                    {
                        bottomSheetBehavior.dismiss();
                        DynamicReportActivity.open(context, listBeans.get(CurrentPosition).getDynamicId(), 1);
                    }

                    @Override
                    public void handleFailed(String failed, int code)
                    {
                        super.handleFailed(failed, code);
                        bottomSheetBehavior.dismiss();
                    }
                });
    }

    // 转发到家庭动态，判断是否打开了动态，打开了就跳转添加页面
    private void getFamilyFace()
    {
        // 判断是否开启家庭动态
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyInfo(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>()
                {
                    @Override
                    public void handleSuccess(FamilyBean Json)
                    {
                        // isOpen must be exactly 1. The publisher then opens in mode "2" with
                        // business type "1" and the bean at CurrentPosition, which is read when
                        // the reply arrives, not when the menu item was tapped.
                        if (Json.getIsOpen() == 1)
                        {
                            PublishFaceActivity.open(context, "2", "1", listBeans.get(CurrentPosition), null, null);
                            // 跳转发布动态页面
                        }
                        else
                        {
                            ToastUtils.showShort(R.string.text_pls_open_face);
                        }

                    }

                    @Override
                    public void handleFailed(String failed, int code)
                    {
                        super.handleFailed(failed, code);
                    }
                });
    }

    //分享
    private void share(SHARE_MEDIA share_media) {
        // Shares the post's detail link, with the post text as title and a description naming the
        // family or circle when present, e.g. family name Garden gives "分享来自《Garden》". The preview
        // image is the first picture, else the video thumbnail, both prefixed with API_FILE, else
        // the app logo. Videos go through sharedVideoLink with a UMVideo wrapping the same link
        // and return early; everything else goes through sharedLink.
        FaceListBean.ListBean bean = listBeans.get(CurrentPosition);
        String title = bean.getContent();
        String description = "";

        if (listBeans.get(CurrentPosition).getBusinessType() == 1 && !TextUtils.isEmpty(listBeans.get(CurrentPosition).getFamilyName())) {
            description = "分享来自《" + listBeans.get(CurrentPosition).getFamilyName() + "》";
        } else if (listBeans.get(CurrentPosition).getBusinessType() == 2 && !TextUtils.isEmpty(listBeans.get(CurrentPosition).getCircleName())) {
            description = "分享来自《" + listBeans.get(CurrentPosition).getCircleName() + "》";
        }

        List<PublishFaceBean.Pictures> pictures = bean.getPictures();
        PublishFaceBean.Video video = bean.getVideo();

        UMImage umImage;
        if (pictures != null && pictures.size() > 0) {
            String requestHeaderPath = APIConstance.API_FILE + pictures.get(0).getUrl();
            umImage = new UMImage(context, requestHeaderPath);
        } else if (video != null && video.getUrl() != null) {

            String requestHeaderPath = APIConstance.API_FILE + video.getThumbnail();
            umImage = new UMImage(context, requestHeaderPath);
            UMVideo umVideo = new UMVideo(X5DynamicDetailActivity.getPreUrl() + bean.getDynamicId());
            umVideo.setTitle(title);
            umVideo.setThumb(umImage);
            umVideo.setDescription(description);
            UMengUtils.sharedVideoLink(context, listener, share_media, X5DynamicDetailActivity.getPreUrl() + bean.getDynamicId(), title, description, umVideo);
            return;
        } else {

            umImage = new UMImage(context, R.mipmap.icon_logo);
        }

        UMengUtils.sharedLink(context, listener, share_media, X5DynamicDetailActivity.getPreUrl() + bean.getDynamicId(), title, description, umImage);
    }

    /**
     * Callbacks passed to both UMeng share calls; all four are empty, so results, errors and
     * cancels produce no feedback here.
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


    // 删除动态
    private void deleteDynamic()
    {
        FaceListBean.ListBean deleted = listBeans.get(CurrentPosition);
        FaceMoudle.getService()
                .deleteDynamic(deleted.getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>()
                {
                    @Override
                    public void handleSuccess(Integer s)
                    {
                        // The deleted row is the one the request was made for, even if another
                        // row's menu was opened meanwhile.
                        if (deleted.getBusinessType() == 2 && !TextUtils.isEmpty(deleted.getTopId()))
                        {
                            // A featured circle post also leaves the featured list, so subscribers
                            // are told to refresh the featured list for that circle.
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CHOICENESS, deleted.getBusinessId()));
                        }
                        // indexOf finds the bean by equals, and -1, meaning the post is already
                        // gone, skips the removal. The full refresh that follows binds every row
                        // again, so the list indices captured by listeners move down with the
                        // removal.
                        int index = listBeans.indexOf(deleted);
                        if (index >= 0)
                        {
                            listBeans.remove(index);
                            notifyItemRemoved(index);
                        }
                        notifyDataSetChanged();
                        if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing())
                        {
                            bottomSheetBehavior.dismiss();
                        }
                        if (checkDialog != null && checkDialog.isShowing())
                        {
                            checkDialog.dismiss();
                        }
                    }

                    @Override
                    public void handleFailed(String failed, int code)
                    {
                        super.handleFailed(failed, code);
                    }
                });
    }

    /**
     * Builds the displayed text in four steps: links become an icon plus a blue link word, an
     * author prefix is added when asked for, mentioned names get bold clickable spans, and text of
     * 100 or more characters is cut. The plain text is set first and replaced at the end by the
     * styled builder.
     */
    private void formate(String originalContent, List<PublishFaceBean.MentionUser> mentions, final TextView content, boolean isReward, final String userId, String userName)
    {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalContent == null ? "" : originalContent);
        content.setText(stringBuilder);
        if (!TextUtils.isEmpty(originalContent))
        {
            // Matches an optional http or https scheme, then "://", a host of letters, digits,
            // dots and dashes, an optional port and optional path segments; text without "://" is
            // never treated as a link.
            Pattern pattern = Pattern.compile("(https|http)?://[a-zA-Z0-9\\-.]+(?::(\\d+))?(?:(?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?");
            Matcher m = pattern.matcher(stringBuilder);
            // differentNum counts how much shorter the builder has become from earlier
            // replacements, and subtracting it maps a match position back onto the builder.
            // Example: a 20-character link at index 5 becomes three characters at 5 to 7, and
            // differentNum grows by 17.
            int differentNum = 0;
            while (m.find())
            {
                // 开始匹配，链接替换为图标加“链接”两字
                CharSequence urlstr = stringBuilder.subSequence(m.start() - differentNum, m.end() - differentNum).toString();

                // The URLSpan opens urlstr when tapped; the override only removes the underline.
                URLSpan span = new URLSpan(urlstr.toString())
                {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds)
                    {
                        ds.setUnderlineText(false);
                    }
                };
                // Each link is replaced by three characters: the first carries the link icon
                // through an ImageSpan, and the last two carry the URL and the blue color.
                // Example: at builder index 5, the icon covers 5 to 6 and the link covers 6 to 8,
                // end exclusive.
                stringBuilder = stringBuilder.replace(m.start() - differentNum, m.end() - differentNum, "链链接");
                stringBuilder.setSpan(span, m.start() + 1 - differentNum, m.start() + 3 - differentNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_1478F6)), m.start() + 1 - differentNum, m.start() + 3 - differentNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.icon_link);
                stringBuilder.setSpan(imageSpan, m.start() - differentNum, m.start() + 1 - differentNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                differentNum += m.end() - m.start() - 3;
            }
        }

        // Only forwarded text with a known author gets the "name: " prefix; the name part, without
        // the colon and space, opens userId's profile.
        if (isReward && !TextUtils.isEmpty(userName))
        {
            SpannableStringBuilder userNameSpan = new SpannableStringBuilder(userName + ": ");
            userNameSpan.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    FriendDetailActivity.openFriendInfo(context, userId);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds)
                {
                    ds.setUnderlineText(false);
                }
            }, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.insert(0, userNameSpan);
        }

        // Mentions are styled only when the text is non-empty. Pattern.quote makes each name match
        // literally, and every occurrence in the builder is colored, bolded and made clickable to
        // that user's profile. The search runs after the prefix and link replacements, so a name
        // inside the prefix also matches.
        if (!TextUtils.isEmpty(originalContent) && mentions != null && mentions.size() > 0)
        {
            for (final PublishFaceBean.MentionUser mentionUser : mentions)
            {
                if (!TextUtils.isEmpty(mentionUser.getUserName()))
                {
                    Pattern pattern = Pattern.compile(Pattern.quote(mentionUser.getUserName()));
                    Matcher m = pattern.matcher(stringBuilder);
                    while (m.find())
                    {
                        // 开始匹配
                        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_333)), m.start(), m.start() + mentionUser.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.setSpan(new ClickableSpan()
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                FriendDetailActivity.openFriendInfo(context, mentionUser.getUserId());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds)
                            {
                                ds.setUnderlineText(false);
                            }
                        }, m.start(), m.start() + mentionUser.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.start() + mentionUser.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
        }
        // Text of 100 characters or more is cut: everything from index 95 on becomes "...全文",
        // which makes the result exactly 100 characters, and the last two are colored blue.
        // Example: 150 characters become 95 kept plus 5 added. The count includes the author
        // prefix and the three-character link replacements, not the original link lengths.
        if (stringBuilder.length() >= 100)
        {
            stringBuilder = stringBuilder.replace(95, stringBuilder.length(), "...全文");
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_1478F6)), 98, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setMovementMethod(MyLinkedMovementMethod.getInstance());
        content.setText(stringBuilder);
    }

    /**
     * Prepares a list video player: relative paths get the API_FILE prefix, and anything starting
     * with "http", https included, is used as it is. The inline player plays muted and looping,
     * with touch gestures off and no title or back button. Entering fullscreen unmutes, and
     * leaving fullscreen mutes again.
     */
    public void showVideo(final StandardGSYVideoPlayer videoPlayer, String url, String thumbnail, int position)
    {
        if (!url.startsWith("http"))
        {
            url = APIConstance.API_FILE + url;
        }
        // GSYVideoPlayer's setUp takes the URL, true to cache while playing, and null for no
        // custom cache path.
        videoPlayer.setUp(url, true, null);
        // A new center-cropped cover ImageView is made on every bind and filled by
        // ImageLoadUitls.loadCover from the video URL.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUitls.loadCover(imageView, url, context);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //直接横屏
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack()
        {
            @Override
            public void onPrepared(String url, Object... objects)
            {
                super.onPrepared(url, objects);
                //非全屏时静音
                if (!videoPlayer.isIfCurrentIsFullscreen())
                {
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects)
            {
                super.onQuitFullscreen(url, objects);
                //退出全屏静音
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects)
            {
                super.onEnterFullscreen(url, objects);
                //全屏不静音
                GSYVideoManager.instance().setNeedMute(false);
            }
        });
        // The play tag and list position identify this player to GSYVideoManager, so the current
        // playback can be matched to its row.
        videoPlayer.setPlayTag(TAG);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setLooping(true);
        // The shared manager is also muted at setup, so the first playback starts muted before
        // onPrepared runs.
        GSYVideoManager.instance().setNeedMute(true);
    }

    /**
     * Adds one row for the header when it is shown; with the header on and an empty list the count
     * is 1, and only the header binds.
     */
    @Override
    public int getItemCount()
    {
        if (isShowHeader)
        {
            return listBeans.size() + 1;
        }
        else
        {
            return listBeans.size();
        }
    }

    /**
     * Looks up every view of a post row once, in the constructor, so binding only sets values.
     * Each content block has its own views: current_rl for pictures and video, original_ll for
     * forwarded posts, and product_ll and course_ll for forwarded products and courses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        private View                        empty_v;
        private ImageView                   icon_iv;// 头像
        private TextView                    nick_name_tv;// 昵称
        private TextView                    circle_owner_tv;//圈主标签
        private TextView                    anth_type_tv;//认证标签
        private TextView                    family_name_tv;// 家庭名字
        private ImageView                   more_tv;// 更多
        private TextView                    content_tv;// 动态内容
        private RecyclerView                pic_rcv;// 动态图片
        private StandardGSYVideoPlayer      video_player;// 动态视频
        private TextView                    location_tv;// 位置
        private TextView                    date_tv;// 发布时间
        private TextView                    comments_num_tv;// 评论数
        private TextView                    praise_num_tv;// 点赞数
        private LinearLayout                original_ll;//原始动态布局
        private TextView                    original_content_tv;//原始动态内容
        private RecyclerView                original_pic_rcv;//原始动态图片
        private StandardGSYVideoPlayer      original_video_player;//原始动态视频
        private RelativeLayout              current_rl;// 原生动态布局
        private LinearLayout                root_ll;
        /**
         * Shown or hidden on every bind according to isShowDividerLine.
         */
        private View      divider_line;
        /**
         * Notice shown in place of the content of a reported post.
         */
        private TextView                    empty_tv;
        /**
         * Notice inside original_ll for a forwarded post that was deleted or reported.
         */
        private TextView                    original_empty_tv;
        private TextView authority_tv;
        private ImageView family_type_iv;

        private  LinearLayout product_ll;
        private  LinearLayout product_head_ll;
        private  ImageView company_iv;
        private  TextView company_name_tv;
        private  TextView company_fans_tv;
        private  TextView product_content_tv;
        /**
         * Charge price, struck through when a discount price exists; normal_price_tv holds the
         * discount price.
         */
        private  TextView real_price_tv;
        private  TextView normal_price_tv;
        private  RecyclerView product_rcv;
        private  LinearLayout product_bot_ll;
        private  LinearLayout course_ll;
        private  ImageView course_iv;
        private  TextView course_title_tv;
        /**
         * Charge price of a course, struck through when course_cube_price_tv shows a discount
         * price.
         */
        private  TextView course_price_tv;
        private  TextView course_cube_price_tv;
        private ImageView                      product_pic_iv;
        private TextView                    family_score_tv;

        public ViewHolder(View itemView)
        {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            nick_name_tv = itemView.findViewById(R.id.nick_name_tv);
            circle_owner_tv = itemView.findViewById(R.id.circle_owner_tv);
            anth_type_tv = itemView.findViewById(R.id.anth_type_tv);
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
            family_type_iv = itemView.findViewById(R.id.family_type_iv);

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
            family_score_tv = itemView.findViewById(R.id.family_score_tv);
        }
    }

    /**
     * Holds the header's new-message hint and the family member strip; linearFamilies wraps the
     * strip and is hidden for circle feeds.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        private RecyclerView recyclerMembers;
        private LinearLayout linearFamilies;
        private ImageView    imgMoreMember;
        private TextView     tvNewMsg;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);
            linearFamilies = itemView.findViewById(R.id.linearFamilies);
            recyclerMembers = itemView.findViewById(R.id.recyclerMembers);
            imgMoreMember = itemView.findViewById(R.id.imgMoreMember);
            tvNewMsg = itemView.findViewById(R.id.tvNewMsg);
        }
    }

    /**
     * Returns the object set by setFragment; sharing to a contact passes it to
     * ContactActivity.shareMessage in place of the activity whenever it is not null.
     */
    public Object getFragment() {
        return obj;
    }

    public void setFragment(Object obj) {
        this.obj = obj;
    }

    /**
     * Returns the post whose menu was last opened, read at CurrentPosition; it throws
     * IndexOutOfBoundsException if that index no longer exists, for example after deletions shrink
     * the list.
     */
    public FaceListBean.ListBean getSelectedBean(){
        return listBeans.get(CurrentPosition);
    }

}
