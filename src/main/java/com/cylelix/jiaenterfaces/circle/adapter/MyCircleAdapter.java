/*
 * Renders a list of circles, optionally preceded by a create-circle tile at position 0, and
 * handles taps on each row and on its join button. When showCreateView is true, every adapter
 * position after 0 maps to circles[position - 1], and getItemCount adds one row for the tile. Row
 * badges and join-button state come from status, approvalStatus, approvalType, isjoin and
 * isVerification. A tap either opens a circle screen, calls the server for a direct join or a
 * create-permission check, or delegates to the OnCreateCircleLinster. That listener must be set
 * with setLinster before any tap reaches it.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleBasicInfoActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.mine.ui.UpdatePersonalInfoActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCircleAdapter extends RecyclerView.Adapter<MyCircleAdapter.CircleHolder> {
    /**
     * Tags passed to onShowBanDialog: TAG_CIRCLE_BANED comes with the circle name,
     * TAG_CIRCLE_INVITED_ONLY with null.
     */
    public static final int TAG_CIRCLE_BANED = 0;
    public static final int TAG_CIRCLE_INVITED_ONLY = 1;
    private Context context;
    private List<CycleBean.ListBean> circles;
    private boolean showCreateView;
    private LayoutInflater inflater;
    /**
     * Built once by showVerifyDialog and reused on later calls.
     */
    private AlertDialog dialog;
    private OnCreateCircleLinster linster;
    /**
     * Changed only by setVerified, and only to true; it decides whether the create tile runs the
     * permission check or shows the verify prompt.
     */
    private boolean isVerified;
    /**
     * When true the join button is hidden on every row, just as it is whenever showCreateView is
     * true.
     */
    private boolean hideJoin;

    public MyCircleAdapter(Context context, List<CycleBean.ListBean> circles) {
        this.context = context;
        this.circles = circles;
        inflater = LayoutInflater.from(this.context);
    }

    public void setLinster(OnCreateCircleLinster linster) {
        this.linster = linster;
    }

    @Override
    public CircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CircleHolder(inflater.inflate(R.layout.item_my_circles, parent, false));
    }

    public void setHideJoin(boolean hideJoin) {
        this.hideJoin = hideJoin;
    }

    @Override
    public void onBindViewHolder(CircleHolder holder, final int position) {
        // Create tile: only the tile text shows, while the content block and the status badge are
        // hidden.
        if (showCreateView && position == 0) {
            holder.imgCircleStatus.setVisibility(View.GONE);
            holder.linearContent.setVisibility(View.GONE);
            holder.tvCreateCircle.setVisibility(View.VISIBLE);
        } else {
            holder.linearContent.setVisibility(View.VISIBLE);
            holder.tvCreateCircle.setVisibility(View.GONE);
            // Example: with showCreateView true and three circles there are four rows, and
            // position 2 binds circles[1].
            CycleBean.ListBean bean = circles.get(showCreateView ? position - 1 : position);
            ImageLoadUitls.loadHeaderImage(holder.imgCircleAvatar,
                    APIConstance.API_FILE + bean.getUrl());
            holder.tvCircleName.setText(bean.getName());
            holder.tvCircleMember.setText(String.format(context.getString(R.string.text_circle_member_count), bean.getMembers()));
            holder.tvCircleTopics.setText(String.format(context.getString(R.string.text_circle_topic_count), bean.getTowntalks()));
            holder.tvDynamics.setText(String.format(context.getString(R.string.text_dynamic_count), bean.getDynamics()));
            int status = bean.getStatus();
            int approvalStatus = bean.getApprovalStatus();
            int approvalType = bean.getApprovalType();
            // Badge and join button are reset first so a recycled holder does not keep another
            // row's state; the checks below only change things from this baseline.
            holder.imgCircleStatus.setVisibility(View.GONE);
            holder.tvJoinCircle.setVisibility(View.VISIBLE);

            //处理状态图片的显示
            if (approvalStatus == 2) {
                holder.imgCircleStatus.setVisibility(View.GONE);
            } else if (approvalStatus == 1) {
                holder.imgCircleStatus.setVisibility(View.VISIBLE);
                switch (approvalType) {
                    case 2:
                        holder.imgCircleStatus.setImageResource(R.drawable.icon_circle_status_levle_up);
                        break;
                    case 1:
                        holder.imgCircleStatus.setImageResource(R.drawable.icon_circle_status_create_highlevel);
                        holder.tvJoinCircle.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.imgCircleStatus.setImageResource(R.drawable.icon_cirlce_status_apply_dismiss);
                        holder.tvJoinCircle.setVisibility(View.GONE);
                        break;
                }
            } else if (approvalStatus == 3 && approvalType == 1) {
                holder.tvJoinCircle.setVisibility(View.GONE);
                holder.imgCircleStatus.setVisibility(View.VISIBLE);
                holder.imgCircleStatus.setImageResource(R.drawable.icon_circle_status_failure);
            }

            // Runs after the approval checks, so status 2 or 3 replaces any approval badge with
            // the forbidden one and hides the button.
            if (status == 2 || status == 3) {
                holder.tvJoinCircle.setVisibility(View.GONE);
                holder.imgCircleStatus.setVisibility(View.VISIBLE);
                holder.imgCircleStatus.setImageResource(R.drawable.icon_circle_status_forbidden);
            }
            if (bean.getCategory() == 2) {
                holder.imgCircleType.setVisibility(View.VISIBLE);
            } else {
                holder.imgCircleType.setVisibility(View.GONE);
            }
            // The price line is shown only when isCharge is 1 and is built from getMoney().
            if (bean.getIsCharge() == 1) {
                holder.tvCirclePrice.setVisibility(View.VISIBLE);
                holder.tvCirclePrice.setText("￥ " + bean.getMoney() + "/年");
            } else {
                holder.tvCirclePrice.setVisibility(View.GONE);
            }
            // In the else branch a GONE set by the status checks above is kept; the button is
            // additionally hidden for unjoined circles whose isVerification is 3 or 4.
            if (showCreateView || hideJoin) holder.tvJoinCircle.setVisibility(View.GONE);
            else {
                int isjoin = bean.getIsjoin();
                // isjoin 0 gets the join text, white text and a gradient background; any other
                // value gets the joined text, red text and an outlined background.
                holder.tvJoinCircle.setText(isjoin == 0 ? R.string.join : R.string.text_joined);
                if (isjoin == 0&&(bean.getIsVerification()==3||bean.getIsVerification()==4)) {
                    holder.tvJoinCircle.setVisibility(View.GONE);
                }
                holder.tvJoinCircle
                        .setTextColor(context.getResources().getColor(isjoin == 0 ? R.color.white : R.color.red_FB5751));
                holder.tvJoinCircle.setBackgroundResource(
                        isjoin == 0 ? R.drawable.shape_gradient : R.drawable.shape_red_stork_round_side);
            }

        }
        // position is captured when the row is bound, so these listeners use the index the row had
        // at its last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showCreateView && position == 0) {
                    // Verified users go to the server permission check; everyone else gets the
                    // verification prompt.
                    if (isVerified) {
                        getIsAllowedToCreateCircle();
                    } else showVerifyDialog();
                } else {
                    CycleBean.ListBean bean = circles.get(showCreateView ? position - 1 : position);
                    // Status 2 or 3 blocks entry and reports TAG_CIRCLE_BANED with the circle's
                    // name instead of opening anything.
                    if (bean.getStatus() == 2
                            || bean.getStatus() == 3) {
                        linster.onShowBanDialog(TAG_CIRCLE_BANED, bean.getName());
                    } else {
                        CycleBean.ListBean bean2 = circles.get(showCreateView ? position - 1 : position);

                        // Circles with approvalType 1 and approvalStatus 1 or 3 open the
                        // basic-info screen, which receives isjoin as a string. Every other circle
                        // opens the dynamic screen by id and name.
                        if (bean2.getApprovalType() == 1
                                && (bean2.getApprovalStatus() == 1
                                || bean2.getApprovalStatus() == 3)) {
                            CircleBasicInfoActivity.open(context, bean2.getId(), bean2.getIsjoin() + "");
                        } else {
                            CircleDynamicActivity.open(context, bean.getId(),
                                    circles.get(showCreateView ? position - 1 : position).getName());
                        }
                    }
                }
            }
        });
        holder.tvJoinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CycleBean.ListBean bean = circles.get(showCreateView ? position - 1 : position);
                // Only unjoined circles go through the join flow; on a joined circle the button
                // opens its dynamic screen.
                if (bean.getIsjoin() == 0) {
                    if (bean.getStatus() == 2
                            || bean.getStatus() == 3) {
                        linster.onShowBanDialog(TAG_CIRCLE_BANED, bean.getName());
                        return;
                    }
                    // 加入方式（0:直接加入，1、2:验证问题，3、4:仅限邀请，5:付费）
                    int isVerification = bean.getIsVerification();
                    // isVerification values outside 0 to 5 match no case, and the tap then does
                    // nothing.
                    switch (isVerification) {
                        case 0:
                            // The index into circles, not the adapter position, is passed so
                            // applyJoin can write back into the list.
                            applyJoin(bean, showCreateView ? position - 1 : position);
                            break;
                        case 1:
                        case 2:
                            //跳转到验证问题界面
                            linster.onShowQuestion(bean.getId(), isVerification);
                            break;
                        case 3:
                        case 4:
                            linster.onShowBanDialog(TAG_CIRCLE_INVITED_ONLY, null);
                            break;
                        case 5:
                            linster.onJoinPayingCircle(bean.getId());
                            break;
                    }
                } else {
                    CircleDynamicActivity.open(context, circles.get(showCreateView ? position - 1 : position).getId(),
                            circles.get(showCreateView ? position - 1 : position).getName());
                }
            }
        });
    }

    /**
     * 直接加入圈子，无需审核
     *
     * @param bean     圈子信息
     * @param position 圈子的位置
     */
    private void applyJoin(CycleBean.ListBean bean, int position) {
        // Sends the join request with a null second argument on an IO thread and handles the
        // result on the main thread. On success it posts a TYPE_REFRESH_CIRCLE event, shows a
        // toast, marks the bean as joined and rebinds all rows so the button switches to the
        // joined style.
        CircleModel.getService().applyJoinCircle(bean.getId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        ToastUtils.showShort("加入成功");
                        // The next bind reads isjoin, so setting it to 1 here is what changes the
                        // button; set() stores the same bean back at its index.
                        bean.setIsjoin(1);
                        circles.set(position, bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Failure is left to JiaSubscriber's own handling, and the bean and list
                        // stay unchanged.
                        super.handleFailed(message, code);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // One extra row for the create tile when it is shown; an empty circles list then gives a
        // count of 1.
        return showCreateView ? (circles.size() + 1) : circles.size();
    }

    public void setVerified() {
        isVerified = true;
    }

    public static class CircleHolder extends RecyclerView.ViewHolder {
        private TextView tvCreateCircle;
        private EaseImageView imgCircleAvatar;
        private TextView tvCircleName;
        private TextView tvCircleMember;
        private TextView tvCircleTopics;
        private TextView tvDynamics;
        private TextView tvJoinCircle;
        private TextView tvCirclePrice;
        private ImageView imgCircleType;
        private ImageView imgCircleStatus;
        private LinearLayout linearContent;

        public CircleHolder(View itemView) {
            super(itemView);
            linearContent = (LinearLayout) itemView.findViewById(R.id.linearContent);
            tvCreateCircle = (TextView) itemView.findViewById(R.id.tvCreateCircle);
            imgCircleAvatar = (EaseImageView) itemView.findViewById(R.id.imgCircleAvatar);
            tvCircleName = (TextView) itemView.findViewById(R.id.tvCircleName);
            tvCircleMember = (TextView) itemView.findViewById(R.id.tvMemberCount);
            tvCircleTopics = (TextView) itemView.findViewById(R.id.tvTopicCount);
            tvDynamics = (TextView) itemView.findViewById(R.id.tvDynamicCount);
            tvJoinCircle = (TextView) itemView.findViewById(R.id.tvJoinCircle);
            tvCirclePrice = itemView.findViewById(R.id.tvCirclePrice);
            imgCircleStatus = itemView.findViewById(R.id.imgCircleStaus);
            imgCircleType = itemView.findViewById(R.id.imgCircleType);
        }
    }

    public void setShowCreateView(boolean showCreateView) {
        this.showCreateView = showCreateView;
    }

    private void showVerifyDialog() {
        // The dialog and its two click handlers are created only on the first call; later calls
        // reuse them.
        if (dialog == null) {
            View view = inflater.inflate(R.layout.hint_verify, null);
            TextView tvVerify = view.findViewById(R.id.tvVerify);
            ImageView imgClose = view.findViewById(R.id.imgClose);
            tvVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UpdatePersonalInfoActivity.startUpdatePersonalActivity(context);
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .create();
            // requestFeature has to be called before the dialog's content is shown, so it runs
            // here while the dialog is built, not after show().
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setView(view);
        }
        // Skipped while the dialog is already showing, so repeated taps do not show it again.
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window size is set after show(); the width is 90% of the screen width, for
            // example 972 px on a screen 1080 px wide.
            attributes.width = (int) (0.9f * Uiutils.getScreenWidth(context));
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    /**
     * Callbacks that take over decisions from the adapter: creating a circle, showing a ban or
     * invite-only notice, opening the verification questions, and joining a paid circle.
     */
    public interface OnCreateCircleLinster {
        void onCreateCircle();

        void onShowBanDialog(int tag, String reason);

        void onShowQuestion(String circleId, int verification);

        void onJoinPayingCircle(String circleId);
    }

    /**
     * 检查是否可以创建社区，可以进行创建社区的操作
     */
    private void getIsAllowedToCreateCircle() {
        // Only success is overridden: any Integer result lets the listener start circle creation,
        // and other outcomes go to JiaSubscriber's own handling.
        JiaSubscriber<Integer> subscriber = new JiaSubscriber<Integer>() {

            @Override
            public void handleSuccess(Integer bean) {
                linster.onCreateCircle();
            }
        };
        // The request runs on an IO thread with a null argument, and the callback runs on the main
        // thread, where the listener may update views.
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .isAllowedToCreateCircle(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
