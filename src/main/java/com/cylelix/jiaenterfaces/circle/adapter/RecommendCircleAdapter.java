/*
 * Binds recommended circles into item_recommend_circle rows with an icon, a name and a checkbox,
 * and lets the user toggle a row by clicking it. The selected beans are kept in the adapter rather
 * than in the views. Each bind restores the checkbox from that set, so recycled rows never carry
 * another circle's state. Every toggle updates the set and then tells CircleCheckListener which
 * bean changed and its new state.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Selectable list of recommended circles. Selection is kept per circle in the adapter and is
 * reported through CircleCheckListener.
 */
public class RecommendCircleAdapter extends RecyclerView.Adapter<RecommendCircleAdapter.ViewHolder> {

    public interface CircleCheckListener {
        void CircleClick(CycleBean.ListBean bean, boolean isChecked);
    }


    private Context context;
    private List<CycleBean.ListBean> beans;
    private CircleCheckListener circleCheckListener;
    /**
     * Membership is decided by the bean's equals and hashCode, as HashSet requires. Entries stay
     * as long as the adapter does, even if a bean leaves the list.
     */
    private final Set<CycleBean.ListBean> selectedBeans = new HashSet<>();

    public RecommendCircleAdapter(Context context, List<CycleBean.ListBean> beans, CircleCheckListener circleCheckListener) {
        this.context = context;
        this.beans = beans;
        this.circleCheckListener = circleCheckListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_circle, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final CycleBean.ListBean bean = beans.get(position);
        ImageLoadUitls.loadCornerImage(context, viewHolder.circle_iv, bean.getUrl(), 6);
        viewHolder.circle_name_tv.setText(bean.getName());
        viewHolder.check_cb.setChecked(selectedBeans.contains(bean));

        // The checkbox state decides the direction of the toggle, and because bind sets it from
        // selectedBeans, it matches the set at click time. Example: a bean not in the set shows
        // unchecked, and one click checks it, adds it and reports true.
        viewHolder.itemView.setOnClickListener(view -> {
            if (viewHolder.check_cb.isChecked()) {
                viewHolder.check_cb.setChecked(false);
                selectedBeans.remove(bean);
                if (circleCheckListener != null) {
                    circleCheckListener.CircleClick(bean, false);
                }
            } else {
                viewHolder.check_cb.setChecked(true);
                selectedBeans.add(bean);
                if (circleCheckListener != null) {
                    circleCheckListener.CircleClick(bean, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView circle_iv;
        private AppCompatCheckBox check_cb;
        private TextView circle_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_iv = itemView.findViewById(R.id.circle_iv);
            check_cb = itemView.findViewById(R.id.check_cb);
            circle_name_tv = itemView.findViewById(R.id.circle_name_tv);
        }
    }
}
