/*
 * Renders check-in calendar cells from a list of CalendarBean, one per position. Each cell shows a
 * sign-in mark when its state is anything but "0", and most cells show the name as a date badge
 * colored by that state. At every fifth position the cell shows an image instead of the date: a
 * gift for the first five such cells and the gift_money image for the sixth. Either image is
 * replaced by the opened gift image once the cell is signed in.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.CalendarBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    private Context context;
    private List<CalendarBean> beans;


    /**
     * The list is kept by reference, and items are read from it at bind time.
     */
    public CalendarAdapter(Context context, List<CalendarBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calender, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarBean bean = beans.get(position);
        //0 ---》未签到    其他--》已签到
        holder.date_tv.setText(bean.getName());
        // The mark uses INVISIBLE rather than GONE, so the cell keeps its layout space whether
        // signed in or not.
        if (bean.getState().equals("0")) {
            holder.sign_in_state_iv.setVisibility(View.INVISIBLE);
        } else {
            holder.sign_in_state_iv.setVisibility(View.VISIBLE);
        }
        // The one-based position decides the reward cells: position 4 gives 5 % 5 == 0 and 5 / 5
        // == 1, a gift; position 29 gives 30 / 5 == 6, the gift_money image; position 7 gives 8 %
        // 5 == 3 and falls through to the plain date cell below.
        if ((position + 1) % 5 == 0) {
            switch ((position+1) / 5) {
                case 0:
                    //日期
                    holder.date_tv.setVisibility(View.VISIBLE);
                    holder.gift_iv.setVisibility(View.GONE);
                    if (bean.getState().equals("0")) {
                        holder.date_tv.setTextColor(ContextCompat.getColor(context, R.color.blue_6386FF));
                        holder.date_tv.setBackground(Uiutils.getRoundRectDrawable(context, 8, R.color.white, R.color.white, 0));
                    } else {
                        holder.date_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.date_tv.setBackground(Uiutils.getRoundRectDrawable(context, 8, R.color.blue_6386FF, R.color.blue_6386FF, 0));
                    }
                    break;
                // Reward cells hide the date text and show the image; both visibilities are set
                // because a recycled holder may come from a date cell.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    //礼物
                    holder.date_tv.setVisibility(View.GONE);
                    holder.gift_iv.setVisibility(View.VISIBLE);
                    if (bean.getState().equals("0")) {
                        //未签到
                        holder.gift_iv.setImageResource(R.drawable.gift);
                    } else {
                        //已签到  gift_opened
                        holder.gift_iv.setImageResource(R.drawable.gift_opened);
                    }
                    break;
                case 6:
                    //金币
                    holder.date_tv.setVisibility(View.GONE);
                    holder.gift_iv.setVisibility(View.VISIBLE);
                    if (bean.getState().equals("0")) {
                        //未签到
                        holder.gift_iv.setImageResource(R.drawable.gift_money);
                    } else {
                        //已签到  gift_opened
                        holder.gift_iv.setImageResource(R.drawable.gift_opened);
                    }
                    break;
            }
        } else {
            // Plain date cells show blue text on a white rounded background when unsigned and
            // white text on blue when signed, both drawn with a radius argument of 8.
            holder.date_tv.setVisibility(View.VISIBLE);
            holder.gift_iv.setVisibility(View.GONE);
            if (bean.getState().equals("0")) {
                holder.date_tv.setTextColor(ContextCompat.getColor(context, R.color.blue_6386FF));
                holder.date_tv.setBackground(Uiutils.getRoundRectDrawable(context, 8, R.color.white, R.color.white, 0));
            } else {
                holder.date_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.date_tv.setBackground(Uiutils.getRoundRectDrawable(context, 8, R.color.blue_6386FF, R.color.blue_6386FF, 0));
            }
        }


    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView date_tv;
        private ImageView gift_iv;
        private ImageView sign_in_state_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            date_tv = itemView.findViewById(R.id.date_tv);
            gift_iv = itemView.findViewById(R.id.gift_iv);
            sign_in_state_iv = itemView.findViewById(R.id.sign_in_state_iv);
        }
    }


}
