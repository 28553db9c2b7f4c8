/*
 * Shows a list of circles, where each row is a header that expands or collapses a nested list of
 * member entries, plus a status label that opens a bottom picker to filter those members. Each
 * CircleIncomeBean in circleBeans holds its own expansion flag and filter index, so every rebind
 * rebuilds the row from the bean. Filtering reads the unfiltered members from localBeans at the
 * same position. It writes the result into the bean, and notifyItemChanged then redraws the row.
 * setLocalBeans must be given a list parallel to circleBeans before any status is picked.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.CircleIncomeBean;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import java.util.ArrayList;
import java.util.List;

public class CircleFiltrateAdapter extends RecyclerView.Adapter<CircleFiltrateAdapter.ViewHolder> {

    private Context context;
    private List<CircleIncomeBean> circleBeans;
    /**
     * Unfiltered copy of each circle, matched to circleBeans by index, so each filter starts from
     * the full member list rather than from an already narrowed one.
     */
    private List<CircleIncomeBean> localBeans;
    /**
     * Picker labels: index 0 keeps every member, and any other index is compared with a member's
     * status value.
     */
    private List<String> strings;

    public CircleFiltrateAdapter(Context context, List<CircleIncomeBean> circleBeans, List<String> strings) {
        this.context = context;
        this.circleBeans=circleBeans;
        this.strings = strings;

    }

    public void setLocalBeans(List<CircleIncomeBean> localBeans) {
        this.localBeans = localBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_filtrater, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CircleIncomeBean bean=circleBeans.get(position);
        holder.circle_name_tv.setText(bean.getCircleName());

        holder.circle_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is stored on the bean rather than the holder because holders are
                // recycled; notifyItemChanged reruns onBindViewHolder, which reapplies the arrow
                // and the content visibility from the new flag.
                bean.setShow(!bean.isShow());
                circleBeans.set(position,bean);
                notifyItemChanged(position);
            }
        });

        holder.state_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showBottomChooser(holder.tvState,bean,position);
            }
        });

        if(bean.isShow()){
            holder.circle_iv.setImageResource(R.drawable.black_down_arrow);
        }else{
            holder.circle_iv.setImageResource(R.drawable.icon_black_arrow_up);
        }

        // getSelectPosition must be a valid index into strings; the picker sets it only to one of
        // its own options, which come from strings.
        holder.tvState.setText(strings.get(bean.getSelectPosition()));


        List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> memberList=bean.getMemberList();

        // The nested list gets a new layout manager and a new MyAccountAdapter on every bind, over
        // the bean's current, possibly filtered, member list.
        holder.rcv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.rcv.setItemAnimator(new DefaultItemAnimator());
        // Recycled holders keep their decorations, so the divider is added only when none is
        // present; otherwise each bind would stack another one.
        if (holder.rcv.getItemDecorationCount() == 0) {
            holder.rcv.addItemDecoration(new DeviderDecoration(context,R.color.gray_EEE,(int)context.getResources().getDimension(R.dimen.dimen_1dp)));
        }
        MyAccountAdapter adapter=new MyAccountAdapter(context,memberList);
        holder.rcv.setAdapter(adapter);

        if(bean.isShow()){
         holder.content_ll.setVisibility(View.VISIBLE);
        }else{
            holder.content_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return circleBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout circle_ll;
        private TextView circle_name_tv,tvState;
        private ImageView circle_iv;
        private LinearLayout content_ll,state_ll;
        private RecyclerView rcv;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_ll=itemView.findViewById(R.id.circle_ll);
            circle_name_tv=itemView.findViewById(R.id.circle_name_tv);
            tvState=itemView.findViewById(R.id.tvState);
            circle_iv=itemView.findViewById(R.id.circle_iv);
            content_ll=itemView.findViewById(R.id.content_ll);
            state_ll=itemView.findViewById(R.id.state_ll);
            rcv=itemView.findViewById(R.id.rcv);
        }
    }

    /**
     * Builds a one-column picker over strings, preselected to the bean's current filter. For
     * example, choosing option 2 keeps only those members of localBeans' list at this position
     * whose status is 2, while option 0 restores that whole list. The chosen index is then stored
     * on the bean, and the row is rebound.
     */
    private void showBottomChooser(TextView tvState,CircleIncomeBean bean,int position) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                tvState.setText(strings.get(options1));
                //0是全部
                if(options1==0){
                    bean.setMemberList(localBeans.get(position).getMemberList());
                }else{
                    List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> memberList=new ArrayList<>();
                    for(MyAccountBean.JiaAccountDetailedModelBean.ListBean memberbean:localBeans.get(position).getMemberList()){
                        if(memberbean.getStatus()==options1){
                            memberList.add(memberbean);
                        }

                    }
                    bean.setMemberList(memberList);
                }
                bean.setSelectPosition(options1);
                circleBeans.set(position,bean);
                notifyItemChanged(position);
                Log.e("dasda","sdadsa");
            }
        }).build();

        pvOptions.setPicker(strings);
        pvOptions.setSelectOptions(bean.getSelectPosition());
        tvState.setText(strings.get(bean.getSelectPosition()));
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }
}
