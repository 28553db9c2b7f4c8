/*
 * Shows account ledger entries. Each row has a source label, time, a signed amount coloured by
 * status and the status text; order entries also show the order amount and payment method. When
 * type is not "0", rows get a checkbox that is checked when selectBeans holds an entry with the
 * same orderRecordId. A checkbox click posts a TYPE_REFRESH_ACCOUNT BusEvent to EventBus with the
 * new state, showType and the bean. setSelectBeans replaces the selection and rebinds all rows,
 * while setType and setShowType only store values read on the next bind. Tapping a row opens
 * AccountDetailActivity for that entry.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.AccountDetailActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.ViewHolder> {
    private Context context;
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans;
    /**
     * Selection mode: "0" hides the checkboxes and any other value shows them. It is compared with
     * equals, so it must not be set to null.
     */
    private String type = "0";
    /**
     * Not read by this adapter except to be passed along in the checkbox event.
     */
    private String showType = "0";
    /**
     * Starts empty; getSelectBeans returns this same list, and setSelectBeans swaps in the
     * caller's list.
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> selectBeans = new ArrayList<>();

    public void setType(String type) {
        this.type = type;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> getSelectBeans() {
        return selectBeans;
    }

    public void setSelectBeans(List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> selectBeans) {
        this.selectBeans = selectBeans;
        notifyDataSetChanged();
    }

    public MyAccountAdapter(Context context, List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_account, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MyAccountBean.JiaAccountDetailedModelBean.ListBean bean = listBeans.get(i);
        if (type.equals("0")) {
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            // Status 4 entries get no checkbox, so they cannot be selected from this list.
            if (bean.getStatus() == 4) {
                viewHolder.checkBox.setVisibility(View.GONE);
            } else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            }
            // Reset before the lookup because holders are reused and the previous row may have
            // been checked.
            viewHolder.checkBox.setChecked(false);
            // Linear scan on each bind: the box is checked if any selected bean has an equal
            // orderRecordId.
            if (selectBeans != null && selectBeans.size() > 0) {
                for (MyAccountBean.JiaAccountDetailedModelBean.ListBean simpleModel : selectBeans) {
                    if (simpleModel.getOrderRecordId().equals(bean.getOrderRecordId())) {
                        viewHolder.checkBox.setChecked(true);
                    }
                }
            }
            // The click has already toggled the box, so isChecked gives the new state. The adapter
            // never changes selectBeans itself; the event is its only output.
            viewHolder.checkBox.setOnClickListener(view -> {
                EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_ACCOUNT,
                        0, viewHolder.checkBox.isChecked(), showType, bean));
            });
        }

        // Channel 6 entries are orders and show the order amount and payment method; other
        // channels hide both views.
        if (bean.getChannel() == 6) {
            //订单交易
            viewHolder.pay_way_tv.setVisibility(View.VISIBLE);
            viewHolder.order_num_tv.setVisibility(View.VISIBLE);
            viewHolder.order_num_tv.setText("订单金额：" + bean.getOrderAmount() + "元");
            // Pay types 1, 2, 4 and 5 have labels; any other value leaves the text unchanged.
            switch (bean.getPayType()) {
                case 1:
                    viewHolder.pay_way_tv.setText("支付宝支付");
                    break;
                case 2:
                    viewHolder.pay_way_tv.setText("微信支付");
                    break;
                case 4:
                    viewHolder.pay_way_tv.setText("苹果支付");
                    break;
                case 5:
                    viewHolder.pay_way_tv.setText("网银支付");
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.pay_way_tv.setVisibility(View.GONE);
            viewHolder.order_num_tv.setVisibility(View.GONE);
        }
        // mxOperationTime is formatted by DateUtil with this pattern, which puts three spaces
        // between the date and the time.
        viewHolder.time_tv.setText(DateUtil.getDateToString(bean.getMxOperationTime(), "yyyy.MM.dd   HH:mm:ss"));
        // Statuses 1, 4 and 6 show a plus sign and 2, 3 and 5 a minus sign, with colour and label
        // following the status. Other values change none of these views.
        switch (bean.getStatus()) {
            case 1:
                //可提现
                viewHolder.income_num_tv.setText("+" + bean.getPayAmount() + "元");
                viewHolder.income_num_tv.setTextColor(context.getResources().getColor(R.color.red_FB5751));
                viewHolder.income_status_tv.setText("可提现");
                break;
            case 2:
                //已提现
                viewHolder.income_num_tv.setText("-" + bean.getPayAmount() + "元");
                viewHolder.income_num_tv.setTextColor(context.getResources().getColor(R.color.green_00C45D));
                viewHolder.income_status_tv.setText("已提现");
                break;
            case 3:
                //提现中
                viewHolder.income_num_tv.setText("-" + bean.getPayAmount() + "元");
                viewHolder.income_num_tv.setTextColor(context.getResources().getColor(R.color.yellow_F89D4C));
                viewHolder.income_status_tv.setText("提现中");
                break;
            case 4:
                //提现失败,
                viewHolder.income_num_tv.setText("+" + bean.getPayAmount() + "元");
                viewHolder.income_num_tv.setTextColor(context.getResources().getColor(R.color.black_999));
                viewHolder.income_status_tv.setText("提现失败");
                break;
            case 5:
                //冻结,
                viewHolder.income_num_tv.setText("-" + bean.getPayAmount() + "元");
                viewHolder.income_num_tv.setTextColor(context.getResources().getColor(R.color.black_999));
                viewHolder.income_status_tv.setText("冻结");
                break;
            case 6:
                //待结算
                viewHolder.income_num_tv.setText("+" + bean.getPayAmount() + "元");
                viewHolder.income_num_tv.setTextColor(context.getResources().getColor(R.color.yellow_F89D4C));
                viewHolder.income_status_tv.setText("待结算");
                break;
            default:
                break;
        }

        // Channels 1, 6, 7 and 8 get a source label. Any other channel clears it, so no label from
        // a reused row remains.
        if (bean.getChannel() == 1) {
            viewHolder.income_type_tv.setText("邀请好友并激活（" + bean.getNickName() + "）");
        } else if (bean.getChannel() == 6) {
            viewHolder.income_type_tv.setText(bean.getCircleName() + "圈子收入（用户:" + bean.getNickName() + "）");
        } else if (bean.getChannel() == 7) {
            viewHolder.income_type_tv.setText("积分兑换奖励");
        } else if (bean.getChannel() == 8) {
            viewHolder.income_type_tv.setText("现金奖励");
        } else {
            viewHolder.income_type_tv.setText("");
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument tells the detail screen whether this entry is channel 8.
                AccountDetailActivity.open(context, bean.getOrderRecordId(), bean.getChannel() == 8);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView income_type_tv;
        private TextView time_tv;
        private TextView income_num_tv;
        private TextView income_status_tv;
        private TextView order_num_tv;
        private TextView pay_way_tv;
        private AppCompatCheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            income_type_tv = itemView.findViewById(R.id.income_type_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            income_num_tv = itemView.findViewById(R.id.income_num_tv);
            income_status_tv = itemView.findViewById(R.id.income_status_tv);
            order_num_tv = itemView.findViewById(R.id.order_num_tv);
            pay_way_tv = itemView.findViewById(R.id.pay_way_tv);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
