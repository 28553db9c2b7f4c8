/*
 * Shows the user's families as cards, followed by one extra card for creating a new family.
 * getItemCount reports one more than the list size, and getItemViewType marks that last position
 * as type 0. onCreateViewHolder inflates the create layout for type 0 and the family layout
 * otherwise. Family cards show an image, name, member count and type badge, and a tap opens the
 * family's dynamic list. The last card opens CreateFamilyActivity.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.CreateFamilyActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class MyFamilyAdapter extends RecyclerView.Adapter<MyFamilyAdapter.ViewHolder> {
    private Context context;
    private List<FamilyBean> familyBeans;

    public MyFamilyAdapter(Context context, List<FamilyBean> familyBeans) {
        this.context = context;
        this.familyBeans = familyBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_add_banner, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_banner, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the trailing create card. With 3 families,
        // positions 0 to 2 are type 1 and position 3 is type 0; with an empty list the create card
        // is the only item.
        if (position == familyBeans.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Uses the same position test as getItemViewType, so this holder was inflated from the
        // create layout.
        if (i == familyBeans.size()) {
            viewHolder.crate_new_family.setBackground(Uiutils.getRoundRectDrawable(context, 90,
                    R.color.white, R.color.red_FB5751, 1));
            viewHolder.itemView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    CreateFamilyActivity.open(context);
                }
            });
        } else {
            FamilyBean bean = familyBeans.get(i);
            ImageLoadUitls.loadCycleImage(viewHolder.family_iv, bean.getUrl());
            viewHolder.family_name_tv.setText(bean.getName());
            // The member count is formatted into the text_total_family_members string resource.
            viewHolder.family_number_tv.setText(String.format(context.getString(R.string.text_total_family_members), bean.getMemberNum()));
            viewHolder.itemView.setOnClickListener(view -> {
                FamilyDynamicListActivity.startDynamicList(context, bean.getId());
            });
            // The cast requires family_iv's parent in the family layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.family_iv.getLayoutParams();
            // Types "1" to "4" show their badge and lift the image by 8dp. Any other type hides
            // the badge and clears the margin.
            switch (bean.getFamilyTypeId()) {
                case "1"://关系
                    viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_relations);
                    viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    break;
                case "2":
                    viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_firstflag);
                    break;
                case "3"://社区
                    viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_community);
                    break;
                case "4":
                    viewHolder.family_type_iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, 0, Uiutils.dip2px(context, 8));
                    viewHolder.family_type_iv.setImageResource(R.drawable.icon_mark_shoper);
                    break;
                default:
                    viewHolder.family_type_iv.setVisibility(View.GONE);
                    layoutParams.setMargins(0, 0, 0, 0);
                    break;
            }
            // Reassigning the params applies the changed bottom margin and requests a new layout.
            viewHolder.family_iv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list, for the trailing create card.
        return familyBeans.size() + 1;
    }

    /**
     * Serves both layouts. Fields whose ids are absent from the inflated layout are null, so each
     * bind branch touches only its own layout's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView family_iv;
        private TextView family_name_tv;
        private TextView family_number_tv;
        private TextView crate_new_family;
        private ImageView family_type_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            family_iv = itemView.findViewById(R.id.family_iv);
            family_name_tv = itemView.findViewById(R.id.family_name_tv);
            family_number_tv = itemView.findViewById(R.id.family_number_tv);
            crate_new_family = itemView.findViewById(R.id.crate_new_family);
            family_type_iv = itemView.findViewById(R.id.family_type_iv);
        }
    }
}
