/*
 * Shows an order's logistics track entries as a timeline that can be collapsed to two rows or
 * expanded to all of them. getItemCount and onBindViewHolder both read isExpand. Position 0 always
 * gets a 40dp red car icon and a line. In the collapsed view, row 1 gets a gray dot and a dotted
 * connector; in the expanded view, every later row gets a gray dot and a line. Each row's station
 * text passes through setPhoneStyle, which turns a phone number found in it into a blue tappable
 * span that calls Utils.call.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformInfoBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.MyLinkedMovementMethod;

import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {

    private List<OrderTransformInfoBean.DataMapBean._$0Bean.TrackListBean> tracks;
    private Context context;
    private LayoutInflater inflater;
    private boolean isExpand; //是否展开

    public TrackAdapter(Context context, List<OrderTransformInfoBean.DataMapBean._$0Bean.TrackListBean> tracks) {
        this.context = context;
        this.tracks = tracks;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_transport_track, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderTransformInfoBean.DataMapBean._$0Bean.TrackListBean bean = tracks.get(position);

        if (position == 0) {
            holder.linearDots.setVisibility(View.GONE);
            holder.imgLine.setVisibility(View.VISIBLE);

            // Both branches set the dot's size and image on every bind because holders are reused.
            // The edited LayoutParams take effect once they are passed back through
            // setLayoutParams.
            ViewGroup.LayoutParams params = holder.imgStartDot.getLayoutParams();
            params.width = Uiutils.dip2px(context, 40);
            params.height = Uiutils.dip2px(context, 40);
            holder.imgStartDot.setImageResource(R.drawable.icon_transport_car_red);
            holder.imgStartDot.setLayoutParams(params);

            holder.tvTrackInfo.setTextColor(context.getResources().getColor(R.color.black_333));
            holder.tvTrackTime.setTextColor(context.getResources().getColor(R.color.black_666));
        } else {
            //非第一条物流信息
            ViewGroup.LayoutParams params = holder.imgStartDot.getLayoutParams();
            params.width = Uiutils.dip2px(context, 16);
            params.height = Uiutils.dip2px(context, 16);
            holder.imgStartDot.setImageResource(R.drawable.shape_round_gray);
            holder.imgStartDot.setLayoutParams(params);

            holder.tvTrackInfo.setTextColor(context.getResources().getColor(R.color.black_999));
            holder.tvTrackTime.setTextColor(context.getResources().getColor(R.color.black_999));
            // When collapsed, getItemCount caps the list at two rows, so position 1 shows the
            // dotted connector in place of the line. Rows past index 1 are hidden with GONE.
            if (isExpand) {
                //展开
                holder.linearDots.setVisibility(View.GONE);
                holder.imgLine.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                //未展开
                if (position > 1) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.imgLine.setVisibility(View.GONE);
                    holder.linearDots.setVisibility(View.VISIBLE);
                }
            }

        }

        setPhoneStyle(holder.tvTrackInfo, bean.getAcceptStation());
        holder.tvTrackTime.setText(bean.getAcceptTime());

    }

    @Override
    public int getItemCount() {
        // A collapsed list with more than two entries reports only 2. For example, 5 tracks give 2
        // rows when collapsed and 5 when expanded. A list of 0 to 2 entries always reports its own
        // size.
        return isExpand || tracks.size() <= 2 ? tracks.size() : 2;
    }

    /**
     * Use this to toggle from the UI. It refreshes the whole list, so both the row count and each
     * row's styling follow the new flag.
     */
    public void changeExpand(boolean isExpand) {
        this.isExpand = isExpand;
        this.notifyDataSetChanged();
    }

    private void setPhoneStyle(TextView textView, String text) {
        // A non-empty result from Utils.findPhoneIndex is treated as the number to highlight. An
        // empty or null result leaves the text plain.
        final String phone = Utils.findPhoneIndex(text);
        if (!TextUtils.isEmpty(phone)) {
            SpannableString spannableString = new SpannableString(text);

            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    Utils.call(context, phone);
                }
            };

            // Only the first occurrence is styled, and both spans cover a fixed 11 characters from
            // its start. For example, a match at index 4 is colored and clickable over indexes 4
            // to 14.
            int startIndex = text.indexOf(phone);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3A91F3"));
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, startIndex, startIndex + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // A TextView only forwards taps to a ClickableSpan when a link-style movement method
            // is installed. Without this line the number would be colored but not tappable.
            textView.setMovementMethod(MyLinkedMovementMethod.getInstance());
        } else {
            textView.setText(text);
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Unlike changeExpand, this does not notify, so the caller must refresh the adapter before the
     * count and rows change.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgStartDot;
        public TextView tvTrackInfo;
        public TextView tvTrackTime;
        LinearLayout linearDots;
        View imgLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgStartDot = itemView.findViewById(R.id.imgStartDot);
            tvTrackInfo = itemView.findViewById(R.id.tvTrackInfo);
            tvTrackTime = itemView.findViewById(R.id.tvTrackTime);
            imgLine = itemView.findViewById(R.id.imgLine);
            linearDots = itemView.findViewById(R.id.linearDot);
        }
    }


}
