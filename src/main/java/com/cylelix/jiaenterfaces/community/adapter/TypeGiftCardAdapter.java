/*
 * Lists gift cards in a RecyclerView, with a checkbox that marks the cards held in selectBeans.
 * Each row is styled by a type string and an outPosition value fixed at construction. Only type
 * "0" rows with status 0 or 1 show the checkbox and forward taps to CardClickListener. The adapter
 * never changes the selection itself, so the caller pushes the new selection back through
 * setSelectBeans, which rebinds every row. Cards are matched to the selection by cardBatchId.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;

import java.util.ArrayList;
import java.util.List;

public class TypeGiftCardAdapter extends RecyclerView.Adapter<TypeGiftCardAdapter.ViewHolder> {

    private Context context;
    private List<GiftCardBean> beans;
    private String type;
    private int outPosition = 0;
    private CardClickListener cardClickListener;


    public interface CardClickListener {
        void cardClick(GiftCardBean bean);
    }

    public void setCardClickListener(CardClickListener listener) {
        this.cardClickListener = listener;
    }

    private List<GiftCardBean> selectBeans = new ArrayList<>();

    public TypeGiftCardAdapter(Context context, List<GiftCardBean> beans, String type, int outPosition) {
        this.context = context;
        this.beans = beans;
        this.type = type;
        this.outPosition = outPosition;
    }

    /**
     * With isclear true, the passed list is ignored and the selection is emptied. Otherwise the
     * list's contents replace the current selection in the same order. In both cases every row is
     * rebound.
     */
    public void setSelectBeans(List<GiftCardBean> selectBeans, boolean isclear) {
        if (isclear) {
            this.selectBeans.clear();
        } else {
            this.selectBeans.clear();
            this.selectBeans.addAll(selectBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it alters what the next bind checks,
     * without any refresh.
     */
    public List<GiftCardBean> getSelectBeans() {
        return selectBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_gift_card, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftCardBean bean = beans.get(position);
        holder.card_name_tv.setText(bean.getGiftCardNumber());
        // Type "0" shows the checkbox only for status 0 or 1. Types "1" and "2" always hide it,
        // and "2" uses the gray card icon. Any other type leaves the checkbox and icon as the
        // reused holder last had them.
        switch (type) {
            case "0":
                //根据状态判断是否可选
                if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                    //未激活和赠送中可用
                    holder.gift_checkBox.setVisibility(View.VISIBLE);
                } else {
                    //不可用
                    holder.gift_checkBox.setVisibility(View.GONE);
                }
                holder.card_iv.setImageResource(R.drawable.icon_order_card);
                break;
            case "1":
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.card_iv.setImageResource(R.drawable.icon_order_card);
                break;
            case "2":
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.card_iv.setImageResource(R.drawable.icon_order_card_gray);
                break;
        }

        //如果已选择
        holder.gift_checkBox.setChecked(false);
        // The checkbox is cleared first because the holder may have been checked for another card.
        // Any selected card with an equal cardBatchId then checks it, so a selection of [A, B]
        // checks B's row on the second comparison.
        for (GiftCardBean selectBean : selectBeans) {
            if (selectBean.getCardBatchId().equals(bean.getCardBatchId())) {
                holder.gift_checkBox.setChecked(true);
                break;
            }
        }
        // An outPosition of 1 draws the state text in yellow; any other value uses black_666.
        if (outPosition == 1) {
            holder.card_state_tv.setTextColor(ContextCompat.getColor(context, R.color.yellow_F89D4C));
        } else {
            holder.card_state_tv.setTextColor(ContextCompat.getColor(context, R.color.black_666));
        }
        // Statuses 0 to 5 each map to a fixed label; any other value sets no text here.
        switch (bean.getStatus()) {
            case 0:
                holder.card_state_tv.setText("未激活");
                break;
            case 1:
                holder.card_state_tv.setText("赠送中");
                break;
            case 2:
                holder.card_state_tv.setText("已激活");
                break;
            case 3:
                holder.card_state_tv.setText("已结清");
                break;
            case 4:
                holder.card_state_tv.setText("已过期");
                break;
            case 5:
                holder.card_state_tv.setText("已作废");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored unless the type is "0" and the card's status is 0 or 1, the
                // same rule that shows the checkbox. With no listener set, the tap does nothing.
                if (!TextUtils.isEmpty(type) && type.equals("0")) {
                    if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                        //可用
                        if (cardClickListener != null) {
                            cardClickListener.cardClick(bean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true when any selected card has the same cardBatchId as bean, the same test
     * onBindViewHolder runs inline.
     */
    private boolean contain(GiftCardBean bean) {
        boolean isContin = false;
        for (GiftCardBean selectBean : selectBeans) {
            if (selectBean.getCardBatchId().equals(bean.getCardBatchId())) {
                isContin = true;
                break;
            }
        }
        return isContin;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView card_name_tv, card_state_tv;
        private ImageView card_iv;
        private AppCompatCheckBox gift_checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_name_tv = itemView.findViewById(R.id.card_name_tv);
            card_state_tv = itemView.findViewById(R.id.state_tv);
            gift_checkBox = itemView.findViewById(R.id.card_check);
            card_iv = itemView.findViewById(R.id.card_iv);
        }
    }
}
