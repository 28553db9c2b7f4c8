/*
 * Shows gift cards and, depending on the mode passed to the constructor, either lets the user
 * toggle cards into a selection list or opens a card's detail page on tap. Selection is keyed by
 * card batch id: a row is shown checked when a selected card with status 2 shares its batch id,
 * and a tap either removes every selected entry with that id or appends the card. Each card's
 * status sets its state text, checkbox visibility and badge image, then the mode switch overrides
 * checkbox and badge visibility, the background layer type and the card width. A grayscale Paint
 * built once in the constructor is applied to the background image in modes 1 and 3.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.ui.GiftCardDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {
    private Context context;
    private List<GiftCardBean> beans;
    private int type;//0: cards can be selected on click; other values open the card detail
    private CardClickListener cardClickListener;
    /**
     * Current selection; it can be replaced by setSelectBeans and is read back through
     * getSelectBeans, which casts to ArrayList, so any list passed in must be an ArrayList.
     */
    private List<GiftCardBean> selectBeans = new ArrayList<>();
    /**
     * Built once and shared by every row; a saturation of 0 in the color matrix removes all color,
     * so images drawn through it appear in grayscale.
     */
    private final Paint paint;

    public GiftCardAdapter(Context context, List<GiftCardBean> beans, int type) {
        this.context = context;
        this.beans = beans;
        this.type = type;

        paint = new Paint();
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
    }

    public void setCardClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * A null argument is ignored and the current selection kept; a non-null list is stored as
     * given, so later taps add to and remove from the caller's list.
     */
    public void setSelectBeans(List<GiftCardBean> _beans) {
        if (_beans != null) {
            this.selectBeans = _beans;
        }
    }

    public ArrayList<GiftCardBean> getSelectBeans() {
        return (ArrayList<GiftCardBean>) selectBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_card, parent, false);
        return new GiftCardAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GiftCardBean bean = beans.get(position);
        holder.card_name_tv.setText(bean.getGiftCardName());
        // usefulLifeType 1 shows the face value with a no-time-limit label; any other type appends
        // the begin and end dates formatted as yyyy.MM.dd joined by a hyphen.
        if (bean.getUsefulLifeType() == 1) {
            holder.value_tv.setText("面值：￥" + bean.getDenomination() + "    不限时");
        } else {
            holder.value_tv.setText("面值：￥" + bean.getDenomination() + "    " + DateUtil.getDateToString(bean.getBeginDate(), "yyyy.MM.dd") + "-" + DateUtil.getDateToString(bean.getEndDate(), "yyyy.MM.dd"));
        }
        holder.balance_tv.setText(bean.getBalance());
        holder.card_num_tv.setText(bean.getGiftCardNumber());

        ImageLoadUitls.loadHeaderImage(holder.bg_iv, bean.getCoverUrl().getThumbnail());
        holder.card_rl.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.white, R.color.gray_EEE, 1));

        //已选中
        holder.gift_checkBox.setChecked(false);
        // Only selected entries with status 2 can mark a row checked, and an entry with an empty
        // batch id never matches; the checkbox was reset to unchecked just above because holders
        // are recycled.
        for (GiftCardBean selectBean : selectBeans) {
            if (selectBean.getStatus() == 2) {
                if (!TextUtils.isEmpty(selectBean.getCardBatchId()) && selectBean.getCardBatchId().equals(bean.getCardBatchId())) {
                    holder.gift_checkBox.setChecked(true);
                    break;
                }
            }
        }

        // Status decides the state text, whether the checkbox shows and which badge image is set;
        // statuses 0, 1 and 2 clear the badge, while 3, 4 and 5 each set their own icon.
        switch (bean.getStatus()) {
            case 0:
                holder.card_state_tv.setText("未激活");
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.state_iv.setImageBitmap(null);
                break;
            case 2:
                holder.card_state_tv.setText("已激活");
                holder.gift_checkBox.setVisibility(View.VISIBLE);
                holder.state_iv.setImageBitmap(null);
                break;
            case 4:
                holder.card_state_tv.setText("已过期");
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.state_iv.setImageResource(R.drawable.icon_overdue);
                break;
            case 1:
                holder.card_state_tv.setText("赠送中");
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.state_iv.setImageBitmap(null);
                break;
            case 3:
                holder.card_state_tv.setText("已结清");
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.state_iv.setImageResource(R.drawable.icon_over);
                break;
            case 5:
                holder.card_state_tv.setText("已作废");
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.state_iv.setImageResource(R.drawable.icon_waste);
                break;

        }

        // Runs after the status switch so the mode wins: in mode 0 the checkbox is shown even for
        // a card whose status hid it, and in modes 1 to 3 it is always hidden.
        switch (type) {
            case 0:
                holder.gift_checkBox.setVisibility(View.VISIBLE);
                holder.bg_iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                holder.state_iv.setVisibility(View.GONE);
                break;
            case 1:
                holder.gift_checkBox.setVisibility(View.GONE);
                // A hardware layer with the grayscale paint renders the background image without
                // color; mode 0 and mode 2 use a software layer with no paint instead.
                holder.bg_iv.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                holder.state_iv.setVisibility(View.GONE);
                // Integer division first, then multiplication: a screen width of 1080 gives 1080 /
                // 20 = 54 and 54 * 17 = 918, about 85 percent of the width.
                Uiutils.setViewWH(context, holder.card_ll, Uiutils.getScreenWidth(context) / 20 * 17, 0);
                break;
            case 2:
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.bg_iv.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                holder.state_iv.setVisibility(View.GONE);
                Uiutils.setViewWH(context, holder.card_ll, Uiutils.getScreenWidth(context) / 20 * 17, 0);
                break;
            case 3:
                holder.gift_checkBox.setVisibility(View.GONE);
                holder.bg_iv.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                holder.state_iv.setVisibility(View.VISIBLE);
                // Mode 3 swaps the text state for the badge image, hiding the state text and
                // showing state_iv.
                holder.card_state_tv.setVisibility(View.GONE);
                Uiutils.setViewWH(context, holder.card_ll, Uiutils.getScreenWidth(context) / 20 * 17, 0);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 0 a tap toggles selection; any other mode opens the detail page for the
                // card's batch id.
                if (type == 0) {
                    if (contain(bean)) {
                        // Removes every selected entry sharing the batch id, not just the first,
                        // and goes through the iterator so removing during the loop does not throw
                        // ConcurrentModificationException.
                        for (Iterator<GiftCardBean> iterator = selectBeans.iterator(); iterator.hasNext(); ) {
                            GiftCardBean selectBean = iterator.next();
                            if (selectBean.getCardBatchId().equals(bean.getCardBatchId()))
                                iterator.remove();
                        }
                    } else {
                        selectBeans.add(bean);
                    }
                    // Rebinds all rows rather than one, since other rows sharing the batch id may
                    // change their checked state too.
                    notifyDataSetChanged();
                    if (cardClickListener != null) {
                        // The listener runs after the selection list is updated, so it sees the
                        // new selection.
                        cardClickListener.cardClick(bean);
                    }
                } else {
                    GiftCardDetailActivity.openCardDetai(context, bean.getCardBatchId());
                }
            }
        });
    }

    /**
     * Matches by batch id only and ignores status, unlike the checked-state test in
     * onBindViewHolder, which also requires status 2.
     */
    private boolean contain(GiftCardBean item) {
        for (GiftCardBean selectBean : selectBeans) {
            if (selectBean.getCardBatchId().equals(item.getCardBatchId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Notified in mode 0 only, once per tap, after the selection has changed.
     */
    public interface CardClickListener {
        void cardClick(GiftCardBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout card_rl;
        private LinearLayout card_ll;
        private TextView card_name_tv, value_tv, balance_tv, card_num_tv, card_state_tv;
        private AppCompatCheckBox gift_checkBox;
        private ImageView bg_iv, state_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_rl = itemView.findViewById(R.id.card_rl);
            card_ll = itemView.findViewById(R.id.card_ll);
            card_name_tv = itemView.findViewById(R.id.card_name_tv);
            value_tv = itemView.findViewById(R.id.value_tv);
            balance_tv = itemView.findViewById(R.id.balance_tv);
            card_num_tv = itemView.findViewById(R.id.card_num_tv);
            card_state_tv = itemView.findViewById(R.id.card_state_tv);

            gift_checkBox = itemView.findViewById(R.id.gift_checkBox);
            bg_iv = itemView.findViewById(R.id.bg_iv);
            state_iv = itemView.findViewById(R.id.state_iv);
        }
    }
}
