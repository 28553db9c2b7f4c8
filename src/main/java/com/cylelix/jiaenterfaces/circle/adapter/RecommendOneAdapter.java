/*
 * Renders recommendation sections, one row per CircleLocalBean. Each row has a title for its
 * category and a nested vertical list of that category's circles, shown by
 * RecommendCircleTypeAdapter. The title text and icon come from the bean's circle type "1", "2" or
 * "3", and a click on the title area opens RecommendCircleActivity with that same type. Every bind
 * gives the nested RecyclerView a new layout manager, item animator and adapter, built on a copy
 * of the bean's circle list.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CircleLocalBean;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.circle.ui.RecommendCircleActivity;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendOneAdapter extends RecyclerView.Adapter<RecommendOneAdapter.ViewHolder> {


    private Context context;
    private List<CircleLocalBean> beans;
    /**
     * Overwritten on every bind, so it refers to the nested adapter of the most recently bound
     * row.
     */
    private RecommendCircleTypeAdapter recommendCircleTypeAdapter;

    public RecommendOneAdapter(Context context, List<CircleLocalBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecommendOneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_circle_one, viewGroup, false);
        return new RecommendOneAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendOneAdapter.ViewHolder viewHolder, int position) {
        CircleLocalBean bean = beans.get(position);

        // Switching on a String throws NullPointerException when the type is null. A type other
        // than the three cases leaves the title text and icon as they were.
        switch (bean.getCircleType()) {
            case "1":
                viewHolder.circle_type_name_tv.setText("推新了");
                viewHolder.circle_type_name_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_new), null, null, null);
                break;
            case "2":
                viewHolder.circle_type_name_tv.setText("人气圈");
                viewHolder.circle_type_name_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_fire), null, null, null);
                break;
            case "3":
                viewHolder.circle_type_name_tv.setText("大咖圈");
                viewHolder.circle_type_name_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_v), null, null, null);

                break;
        }

        viewHolder.recommend_rcv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        viewHolder.recommend_rcv.setItemAnimator(new DefaultItemAnimator());
        // Copying into a new list turns a null circle list into an empty one, so the nested
        // adapter always gets a non-null list.
        List<TypeCircleBean.ListBean> newList = new ArrayList<>();
        if (bean.getCircleList() != null) {
            newList.addAll(bean.getCircleList());
        }
        recommendCircleTypeAdapter = new RecommendCircleTypeAdapter(context, newList);
        viewHolder.recommend_rcv.setAdapter(recommendCircleTypeAdapter);

        // The click reuses this bind's bean, so the opened screen gets the circle type that the
        // title shows.
        viewHolder.title_rl.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RecommendCircleActivity.open(context, bean.getCircleType());
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView circle_type_name_tv;
        private RecyclerView recommend_rcv;
        private RelativeLayout title_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_type_name_tv = itemView.findViewById(R.id.circle_type_name_tv);
            recommend_rcv = itemView.findViewById(R.id.recommend_rcv);
            title_rl = itemView.findViewById(R.id.title_rl);
        }
    }
}
