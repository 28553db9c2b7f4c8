/*
 * Shows gift cards grouped by type as expandable rows. Each row hosts a nested TypeGiftCardAdapter
 * list, and all groups share one selection list, selectBeans. On every bind, each nested adapter
 * receives that same list and reports taps back through cardClick. cardClick edits the list and
 * rebinds every row, so all groups show the change. Tapping a row header flips its bean's showBot
 * flag to expand or collapse it, and callers seed or read the selection through setSelectBeans and
 * getSelectBeans.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.bean.TypeGiftCardBean;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderGiftCardAdapter extends RecyclerView.Adapter<OrderGiftCardAdapter.ViewHolder> implements TypeGiftCardAdapter.CardClickListener {

    private Context context;
    /**
     * Groups in display order, held by reference rather than copied, so a caller that changes this
     * list must notify the adapter itself.
     */
    private List<TypeGiftCardBean> beans;

    /**
     * Cards currently chosen across every group; it starts empty and is handed by reference to
     * each nested adapter during bind.
     */
    private List<GiftCardBean> selectBeans = new ArrayList<>();

    public OrderGiftCardAdapter(Context context, List<TypeGiftCardBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Clears the current selection first, unless the argument is that same list object. A
     * non-null, non-empty argument then replaces the field
     * with that same list object, so later selection changes show up in the caller's list.
     */
    public void setSelectBeans(List<GiftCardBean> beans) {
        if (beans != selectBeans) {
            selectBeans.clear();
        }
        if (beans != null && beans.size() > 0) {
            selectBeans = beans;
        }
    }

    /**
     * Returns the field itself, so later cardClick edits show up in a list the caller already
     * holds.
     */
    public List<GiftCardBean> getSelectBeans() {
        return selectBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_gift, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TypeGiftCardBean bean = beans.get(position);
        holder.title_text.setText(bean.getTitle());
        // The state label shows only for a title exactly equal to the invalid-card literal; the
        // isEmpty check keeps a null title away from equals.
        if (!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().equals("无效礼品卡")) {
            holder.state_tv.setVisibility(View.VISIBLE);
        } else {
            holder.state_tv.setVisibility(View.GONE);
        }
        // showBot drives both the nested list's visibility and the arrow: a down arrow when
        // expanded, a right arrow when collapsed.
        if (bean.isShowBot()) {
            holder.card_rcv.setVisibility(View.VISIBLE);
            holder.arrow_iv.setImageResource(R.drawable.icon_red_down_arrow);
        } else {
            holder.card_rcv.setVisibility(View.GONE);
            holder.arrow_iv.setImageResource(R.drawable.icon_red_right_arrow);
        }
        List<GiftCardBean> giftCardBeans = bean.getBeans();
        // A new layout manager and nested adapter are built on every bind, so the only state that
        // survives rebinding is in the beans and in selectBeans.
        holder.card_rcv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.card_rcv.setItemAnimator(new DefaultItemAnimator());
        TypeGiftCardAdapter adapter = new TypeGiftCardAdapter(context, giftCardBeans, bean.getType(), position);
        // Passing the shared list lets cards chosen in other groups render as selected in this
        // group as well.
        adapter.setSelectBeans(selectBeans, false);
        adapter.setCardClickListener(this);
        holder.choose_all_tv.setVisibility(View.GONE);
        holder.card_rcv.setAdapter(adapter);
        // Flipping the group flag and rebinding just this position redraws the row either expanded
        // or collapsed.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                bean.setShowBot(!bean.isShowBot());
                notifyItemChanged(position);
            }
        });
        holder.choose_all_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Select-all only changes the selection for the first two groups; at any other
                // position the tap just flips chooseAll.
                if (position == 0 || position == 1) {
                    if (!bean.isChooseAll()) {
                        // Copies each status-0 card into a new bean, so the selection holds copies
                        // rather than the nested list's objects; for example, cards with statuses
                        // 0, 1, 0 give a two-card selection.
                        List<GiftCardBean> list = new ArrayList<>();
                        for (GiftCardBean bean : giftCardBeans) {
                            if (bean.getStatus() == 0) {
                                GiftCardBean cardBean = new GiftCardBean();
                                cardBean.setStatus(bean.getStatus());
                                cardBean.setCardBatchId(bean.getCardBatchId());
                                cardBean.setGiftCardName(bean.getGiftCardName());
                                cardBean.setBalance(bean.getBalance());
                                cardBean.setGiftCardNumber(bean.getGiftCardNumber());
                                list.add(cardBean);
                            }
                        }
                        adapter.setSelectBeans(list, false);
                        // Replaces the shared field with the new list, so later cardClick calls
                        // and getSelectBeans work on the select-all result.
                        selectBeans = list;
                    } else {
                        // Deselect path: the nested adapter is cleared and the shared list is
                        // emptied in place, keeping the same list object.
                        adapter.setSelectBeans(null, true);
                        selectBeans.clear();
                    }
                }
                bean.setChooseAll(!bean.isChooseAll());
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void cardClick(GiftCardBean bean) {
        if (contain(bean)) {
            selectBeans.remove(bean);
        } else {
            selectBeans.clear();
            selectBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Compares by cardBatchId instead of object identity, so the copies made by select-all still
     * count as matches for the originals.
     */
    private boolean contain(GiftCardBean bean) {
        boolean isContain = false;
        for (GiftCardBean b : selectBeans) {
            if (b.getCardBatchId().equals(bean.getCardBatchId())) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }


    /**
     * Looks up the row's views once when the holder is created; binds reuse them when the row is
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView card_rcv;
        private TextView title_text, state_tv;
        private TextView choose_all_tv;
        private ImageView arrow_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            title_text = itemView.findViewById(R.id.title_text);
            choose_all_tv = itemView.findViewById(R.id.choose_all_tv);
            card_rcv = itemView.findViewById(R.id.card_rcv);
            arrow_iv = itemView.findViewById(R.id.arrow_iv);
            state_tv = itemView.findViewById(R.id.state_tv);
        }
    }

}
