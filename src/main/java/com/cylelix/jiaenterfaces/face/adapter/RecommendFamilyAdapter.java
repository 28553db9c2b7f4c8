/*
 * Shows recommended families, each with an image, a name and a follow button whose label and
 * outline come from isFocus. Tapping the button calls manageGroup, which follows or unfollows
 * through FaceMoudle depending on the current flag; on success it flips the flag and redraws the
 * list. The first successful follow asks the FocusClickListener to show its dialog, after which
 * isFirstFocus stays false unless setFirstFocus resets it. Tapping the top area opens the family's
 * dynamic list.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * 家族推荐适配器
 */
public class RecommendFamilyAdapter extends RecyclerView.Adapter<RecommendFamilyAdapter.ViewHolder> {

    private List<RecommendFaceBean> beans;
    private Context context;
    /**
     * True until the first successful follow; it controls the one-time showDialog call.
     */
    private boolean isFirstFocus = true;
    private FocusClickListener clickListener;
    /**
     * Set true once any follow or unfollow has been started and never reset in this class; callers
     * read it through isManage().
     */
    private boolean isManage;

    public RecommendFamilyAdapter(Context context, List<RecommendFaceBean> beans, FocusClickListener clickListener) {
        this.context = context;
        this.beans = beans;
        this.clickListener = clickListener;
    }

    public void setFirstFocus(boolean firstFocus) {
        isFirstFocus = firstFocus;
    }

    public boolean isManage() {
        return isManage;
    }

    @NonNull
    @Override
    public RecommendFamilyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_family, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RecommendFaceBean bean = beans.get(position);
        // The URL is passed on unchanged, with no server prefix added.
        ImageLoadUitls.loadCycleImage(holder.group_iv, beans.get(position).getUrl());
        holder.group_name_tv.setText(beans.get(position).getName());
        // An isFocus of 0 means not followed, so the button offers to follow and gets a red
        // outline; any other value shows the followed label on a plain white background.
        if (beans.get(position).getIsFocus() == 0) {
            holder.focus_tv.setText("加关注");
            holder.focus_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.red_FB5751, 1));
        } else {
            holder.focus_tv.setText("已关注");
            holder.focus_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.white, 0));
        }

        holder.focus_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the bean and the position captured at bind time; manageGroup writes the
                // updated bean back at that index.
                manageGroup(beans.get(position), position);
            }
        });

        holder.top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyDynamicListActivity.startDynamicList(context, bean.getFamilyId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    private void manageGroup(final RecommendFaceBean recommendFaceBean, final int position) {

        isManage = true;
        // The request is chosen from the bean's current flag, so a tap on a followed family
        // unfollows it and a tap on an unfollowed one follows it.
        if (recommendFaceBean.getIsFocus() == 0) {
            // A follow sends the family id together with the signed-in user id from SPUtils.
            FaceMoudle.getService().saveFocus(recommendFaceBean.getFamilyId()
                    , SPUtils.share().getString("userId")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber() {
                        @Override
                        public void handleSuccess(Object o) {
                            if (clickListener != null) {
                                // The dialog appears only on the first success and only if a
                                // listener was supplied.
                                if (isFirstFocus) {
                                    clickListener.showDialog();
                                }
                            }
                            // Cleared even when no listener exists, so later follows never show
                            // the dialog.
                            isFirstFocus = false;

                            // The flag changes only after the server reports success;
                            // notifyDataSetChanged then rebinds every row so the new label shows.
                            recommendFaceBean.setIsFocus(1);
                            beans.set(position, recommendFaceBean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void handleFailed(String message, int code) {
                            // A failure only delegates to JiaSubscriber, so the flag and the
                            // button label stay as they were.
                            super.handleFailed(message, code);
                        }
                    });
        } else {
            FaceMoudle.getService().unFollowFamily(recommendFaceBean.getFamilyId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber() {
                        @Override
                        public void handleSuccess(Object o) {
                            recommendFaceBean.setIsFocus(0);
                            beans.set(position, recommendFaceBean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void handleFailed(String message, int code) {
                            super.handleFailed(message, code);
                        }
                    });
        }

    }

    /**
     * A non-static inner class, so each holder keeps a reference to this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView group_iv;
        private TextView group_name_tv, focus_tv;
        private LinearLayout top_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            group_iv = (ImageView) itemView.findViewById(R.id.group_iv);
            group_name_tv = (TextView) itemView.findViewById(R.id.group_name_tv);
            focus_tv = (TextView) itemView.findViewById(R.id.focus_tv);
            top_ll = itemView.findViewById(R.id.top_ll);
        }
    }
}
