/*
 * Feeds a RecyclerView of families from the caller's FamilyBean list in one of two modes, chosen
 * by the type string. With type "0", the adapter reports one extra row past the list end. It binds
 * that row as a create-family cell that opens CreateFamilyActivity, and binds every other row with
 * avatar, name, member count and type badge, opening FamilyDynamicListActivity on tap. With any
 * other type only family rows appear, and the showFamilyValue flag lets family type "1" also show
 * its score. getItemCount, getItemViewType and onBindViewHolder must agree that the extra row sits
 * at index familyBeans.size().
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.CreateFamilyActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.List;

public class MyFamilyHAdapter extends RecyclerView.Adapter<MyFamilyHAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: the caller's later edits to this list show up once the
     * RecyclerView is notified.
     */
    private List<FamilyBean> familyBeans;
    private Context context;
    /**
     * Mode switch read through equals("0") in four methods on every call, so it must be non-null;
     * there is no setter, so the mode is fixed after construction.
     */
    private String type;
    /**
     * Read only on the non-"0" binding path; changing it does not rebind rows already on screen.
     */
    private boolean showFamilyValue;//是否展示家庭值

    public MyFamilyHAdapter(Context context, List<FamilyBean> familyBeans, String type) {
        this.context = context;
        this.familyBeans = familyBeans;
        this.type = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder holder;
        if (type.equals("0")) {
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.item_family_add, parent, false);
                holder = new ViewHolder(view);
                return holder;
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_family, parent, false);
                holder = new ViewHolder(view);
                return holder;
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_family, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    //0是加号,1是不是加号
    @Override
    public int getItemViewType(int position) {
        // With type "0" and three families, positions 0 to 2 return 1 and position 3 (equal to
        // size) returns 0. The other mode defers to the base class, which returns 0 for every row.
        int type = 0;
        if (this.type.equals("0")) {
            if (position == familyBeans.size()) {
                type = 0;
            } else {
                type = 1;
            }
        } else {
            return super.getItemViewType(position);
        }
        return type;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // In type "0" the add cell is recognised by position alone, the same test getItemViewType
        // uses, so the two must change together.
        if (type.equals("0")) {
            //创建新的家庭
            if (position == familyBeans.size()) {
                //设置文字圆角边框
                holder.crate_new_family.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.white, R.color.red_FB5751, 1));
                // The add cell needs nothing from the list; its tap opens the create screen with
                // the adapter's context.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateFamilyActivity.open(context);
                    }
                });
            } else {

                // This branch never touches tvFamilyValue, so in type "0" its visibility is
                // whatever item_family declares.
                FamilyBean familyBean = familyBeans.get(position);
                // This mode passes a default drawable to the image loader; the other mode calls
                // the overload without one.
                ImageLoadUitls.loadCycleImage(holder.family_iv, familyBean.getUrl(), R.drawable.icon_family_default);
                holder.family_name_tv.setText(familyBean.getName());
                holder.family_number_tv.setText(String.format(context.getString(R.string.text_total_family_members), familyBean.getMemberNum()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FamilyDynamicListActivity.startDynamicList(context, familyBean.getFamilyId());
                    }
                });
                // The cast assumes family_iv sits in a FrameLayout in item_family. Type ids "1" to
                // "4" show the badge and give the avatar an 8dp bottom margin; any other id
                // hides the badge and clears the margin.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.family_iv.getLayoutParams();

                // Each case sets visibility, image and margin together, so a recycled row never
                // keeps another family's badge or spacing.
                switch (familyBean.getFamilyTypeId()) {
                    //亲人家庭
                    case "1":
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_relations);
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                        break;

                    //小区家庭
                    case "3":
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_community);
                        break;

                    //商户家庭
                    case "4":
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_shoper);
                        break;
                    //第一家庭
                    case "2":
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_firstflag);
                        break;
                    default:
                        holder.family_type_iv.setVisibility(View.GONE);
                        layoutParams.setMargins(0, 0, 0, 0);
                        break;
                }
                // Reassigning the mutated params makes the view request a new layout, which
                // applies the margin change.
                holder.family_iv.setLayoutParams(layoutParams);
            }

        } else {

            // Hidden first on every bind; only case "1" with the flag on shows it again, so a
            // recycled row starts without a stale score.
            holder.tvFamilyValue.setVisibility(View.GONE);
            FamilyBean familyBean = familyBeans.get(position);
            ImageLoadUitls.loadCycleImage(holder.family_iv, familyBean.getUrl());
            holder.family_name_tv.setText(familyBean.getName());
            holder.family_number_tv.setText(String.format(context.getString(R.string.text_total_family_members), familyBean.getMemberNum()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyDynamicListActivity.startDynamicList(context, familyBean.getFamilyId());
                }
            });
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.family_iv.getLayoutParams();

            switch (familyBean.getFamilyTypeId()) {
                //亲人家庭
                case "1":
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_relations);
                    // Example: with the flag on and getTotalScore() returning 120, the row shows
                    // 家庭值：120, built by string concatenation.
                    if (isShowFamilyValue()) {
                        holder.tvFamilyValue.setVisibility(View.VISIBLE);
                        holder.tvFamilyValue.setText("家庭值："+familyBean.getTotalScore());
                    }
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    break;

                //小区家庭
                case "3":
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_community);
                    break;

                //商户家庭
                case "4":
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_shoper);
                    break;
                //第一家庭
                case "2":
                    holder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    holder.family_type_iv.setImageResource(R.drawable.icon_mark_firstflag);
                    break;
                default:
                    holder.family_type_iv.setVisibility(View.GONE);
                    layoutParams.setMargins(0, 0, 0, 0);
                    break;
            }
            holder.family_iv.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemCount() {
        // Type "0" reports one more than the list size for the trailing add cell, so an empty list
        // still yields one row.
        if (type.equals("0")) {
            return familyBeans.size() + 1;
        } else {
            return familyBeans.size();
        }
    }

    /**
     * Caches the child views of either layout. Fields whose ids are absent from the inflated
     * layout stay null, so each binding branch touches only the views it needs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFamilyValue;//家庭值
        private ImageView family_iv;
        private ImageView family_type_iv;
        private TextView family_name_tv, family_number_tv, crate_new_family;

        public ViewHolder(View itemView) {
            super(itemView);
            family_iv = (ImageView) itemView.findViewById(R.id.family_iv);
            family_type_iv = (ImageView) itemView.findViewById(R.id.family_type_iv);
            family_name_tv = (TextView) itemView.findViewById(R.id.family_name_tv);
            family_number_tv = (TextView) itemView.findViewById(R.id.family_number_tv);
            crate_new_family = (TextView) itemView.findViewById(R.id.crate_new_family);
            tvFamilyValue = (TextView)itemView.findViewById(R.id.tvFamilyValue);
        }
    }

    public boolean isShowFamilyValue() {
        return showFamilyValue;
    }

    /**
     * Does not notify the adapter; the caller has to trigger a rebind for visible rows to reflect
     * the new value.
     */
    public void setShowFamilyValue(boolean showFamilyValue) {
        this.showFamilyValue = showFamilyValue;
    }




}
