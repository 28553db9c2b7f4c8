/*
 * Shows recommended families as cards with an avatar, a name and a follow button, and opens a
 * family's dynamic list when its card is tapped. A button tap goes to manageGroup, which sends a
 * follow or unfollow request depending on the bean's current isFocus. The request runs on the io
 * scheduler and its result is delivered on the main thread. On success the bean's isFocus is
 * flipped in the shared beans list and the whole list is redrawn, so the button style comes from
 * the model and not from the tap. isFirstFocus ties the first successful follow to a single dialog
 * shown through the FocusClickListener.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.RecommendFaceBean;
import com.cylelix.jiaenterfaces.face.view.FocusClickListener;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecommendGroupAdapter extends RecyclerView.Adapter<RecommendGroupAdapter.ViewHolder> {
    private List<RecommendFaceBean> beans;
    private Context context;
    private FocusClickListener clickListener;
    /**
     * While true, the next successful follow shows clickListener's dialog. Any successful follow
     * sets it to false, and setFirstFocus lets the owner set it back or turn it off ahead of time.
     */
    private boolean isFirstFocus = true;
    /**
     * Set to true as soon as any follow or unfollow request is sent, before its result is known,
     * and nothing in this class sets it back, so isManage() reports whether the user has tapped a
     * follow button at least once.
     */
    private boolean isManage;

    public void setFirstFocus(boolean firstFocus) {
        isFirstFocus = firstFocus;
    }

    public boolean isManage() {
        return isManage;
    }

    /**
     * The list is kept by reference: follow results are written into these same bean objects and
     * list slots, so the caller's list reflects the changes.
     */
    public RecommendGroupAdapter(Context context, List<RecommendFaceBean> beans, FocusClickListener clickListener) {
        this.context = context;
        this.beans = beans;
        this.clickListener = clickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_group
                , parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecommendFaceBean bean = beans.get(position);
        ImageLoadUitls.loadCycleImage(holder.group_iv, beans.get(position).getUrl());
        holder.group_name_tv.setText(beans.get(position).getName());
        // isFocus 0 means not followed and gives the red-outlined "加关注" button; any other value,
        // such as 1 after a successful follow, gives the plain white "已关注" button.
        if (beans.get(position).getIsFocus() == 0) {
            holder.focus_tv.setText("加关注");
            holder.focus_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.red_FB5751, 1));
        } else {
            holder.focus_tv.setText("已关注");
            holder.focus_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.white, 0));
        }

        // The tap re-reads beans.get(position) when it fires and passes that bean and its position
        // to manageGroup, which decides between following and unfollowing.
        holder.focus_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                manageGroup(beans.get(position), position);
            }
        });

        holder.top_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured at bind time to open the dynamic list of that family's
                // familyId.
                FamilyDynamicListActivity.startDynamicList(context, bean.getFamilyId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView group_iv;
        private TextView group_name_tv;
        private TextView focus_tv;
        private CardView top_card;

        public ViewHolder(View itemView) {
            super(itemView);
            group_iv = itemView.findViewById(R.id.group_iv);
            group_name_tv = itemView.findViewById(R.id.group_name_tv);
            focus_tv = itemView.findViewById(R.id.focus_tv);
            top_card = itemView.findViewById(R.id.top_card);
        }
    }

    /**
     * The branch is chosen from the bean's isFocus when tapped. A value of 0 calls saveFocus with
     * the familyId and the "userId" read from SPUtils, and any other value calls unFollowFamily
     * with only the familyId. Observing on the main thread is what lets the success handlers call
     * notifyDataSetChanged safely from the view's thread.
     */
    private void manageGroup(RecommendFaceBean recommendFaceBean, int position) {
        isManage = true;
        if (recommendFaceBean.getIsFocus() == 0) {
            FaceMoudle.getService().saveFocus(recommendFaceBean.getFamilyId(), SPUtils.share().getString("userId")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber() {
                        @Override
                        public void handleSuccess(Object result) {
                            // With isFirstFocus true on the first follow, the dialog appears once.
                            // A second follow finds it false and shows nothing, even if the
                            // listener was null the first time.
                            if (clickListener != null && isFirstFocus) {
                                clickListener.showDialog();
                            }
                            isFirstFocus = false;
                            recommendFaceBean.setIsFocus(1);
                            // Puts the updated bean back in its slot and redraws every row, so
                            // onBindViewHolder re-runs and the button switches to the followed
                            // style.
                            beans.set(position, recommendFaceBean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void handleFailed(String errorMsg, int result) {
                            // Only JiaSubscriber's default failure handling runs. The bean is left
                            // unchanged, so the button keeps its previous state.
                            super.handleFailed(errorMsg, result);
                        }
                    });
        } else {
            FaceMoudle.getService().unFollowFamily(recommendFaceBean.getFamilyId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber() {
                        @Override
                        public void handleSuccess(Object result) {
                            recommendFaceBean.setIsFocus(0);
                            beans.set(position, recommendFaceBean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void handleFailed(String errorMsg, int result) {
                            super.handleFailed(errorMsg, result);
                        }
                    });
        }

    }
}
