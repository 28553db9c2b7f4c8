/*
 * Lists circle members with their portrait, nickname, membership period and payment state, and
 * lets a long press lift a restriction. A long press on a member of type 3 opens a confirm dialog.
 * Confirming calls circleMemberMute with 0 for that user in roomId off the main thread, and on
 * success removes the member from the shared list. When that removal empties the list, the
 * registered MemberRefreshListener is asked to refresh with "0".
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CircleMemberNewAdapter extends RecyclerView.Adapter<CircleMemberNewAdapter.ViewHolder> {

    /**
     * Caller's list, kept by reference; dissolve removes entries from it directly.
     */
    private List<CircleMemberBean.ListBean> listBeans;
    private Activity context;
    private String roomId;
    /**
     * Holds the most recent dialog from showDialog; the success callback dismisses whichever
     * dialog this field holds at that moment.
     */
    private CheckDialog checkDialog ;
    /**
     * Optional; it is called only when a removal empties the list.
     */
    private MemberRefreshListener listener ;

    public CircleMemberNewAdapter(Activity context, List<CircleMemberBean.ListBean> listBeans,String roomId) {
        this.context = context;
        this.listBeans = listBeans;
        this.roomId = roomId ;
    }

    public MemberRefreshListener getListener() {
        return listener;
    }

    public void setListener(MemberRefreshListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_member_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are set again on every bind because holders are reused.
        CircleMemberBean.ListBean bean = listBeans.get(position) ;
        ImageLoadUitls.loadCycleImage(holder.icon_iv,bean.getPortraitUrl());
        holder.name_tv.setText(bean.getNickName());
        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name opens the member detail with request code 13 and the manager
                // flag always true.
                CircleMemberDetailActivity.openFriendInfo(context,13,bean.getUserId(),true,roomId,bean.getIsProhibit());
            }
        });
        // Start and end times are numeric strings passed to Long.parseLong, and a non-numeric
        // value throws NumberFormatException. With no start time, time_tv is cleared. With a
        // start but no end, only the start date is shown.
        if (!TextUtils.isEmpty(bean.getStartTime())){
            if (TextUtils.isEmpty(bean.getEndTime())){
                holder.time_tv.setText(DateUtil.getDateToString(Long.parseLong(bean.getStartTime()),"yyyy/MM/dd"));
            }else {
                holder.time_tv.setText(String.format("%s - %s",
                        DateUtil.getDateToString(Long.parseLong(bean.getStartTime()),"yyyy/MM/dd"),
                        DateUtil.getDateToString(Long.parseLong(bean.getEndTime()),"yyyy/MM/dd")));
            }
        }else {
            holder.time_tv.setText("");
        }
        // Type 1 shows the paid amount in red and type 2 shows the free label in grey. For any
        // other type, state_tv is cleared.
        switch (bean.getMemberType()){
            case 1:
                holder.state_tv.setText("+￥"+bean.getPayAmount());
                holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.red_FB5751));
                break;
            case 2:
                holder.state_tv.setText("免费");
                holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.black_666));
                break;
            default:
                holder.state_tv.setText("");
                break;
        }
        // Only type 3 members react to a long press; returning false leaves the event unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bean.getMemberType() == 3){
                    showDialog(bean,position);
                }
                return false;
            }
        });
    }
    //解除限制
    private void showDialog(CircleMemberBean.ListBean bean,int position){
        checkDialog = new CheckDialog(context, true);
        checkDialog.setMessageText("确定解除限制吗？", null,
                context.getString(R.string.confirm),
                context.getString(R.string.cancel));
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dissolve(bean,position);
            }
        });
        checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                checkDialog.dismiss();
            }
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }
    /**
     * Sends mute value 0 for the member on an IO thread and handles the reply on the main thread,
     * where list and adapter changes must happen.
     */
    private void dissolve(CircleMemberBean.ListBean bean,int position){
        CircleModel.getService()
                .circleMemberMute(roomId,bean.getUserId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer data) {
                        // the bound position may be stale after earlier removals
                        int index = listBeans.indexOf(bean);
                        if (index >= 0) {
                            listBeans.remove(index);
                            notifyItemRemoved(index);
                        }
                        // The empty check runs after the removal, so removing the only remaining
                        // member triggers refresh("0").
                        if (listBeans.size() == 0 && listener != null){
                            listener.refresh("0");
                        }
                        if (checkDialog != null && checkDialog.isShowing()){
                            checkDialog.dismiss();
                        }
                    }

                    // The failure goes to the base subscriber; this override does not touch the
                    // list or the dialog.
                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Caches the four views of item_circle_member_new.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon_iv;
        private TextView name_tv;
        private TextView time_tv;
        private TextView state_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            state_tv = itemView.findViewById(R.id.state_tv);

        }
    }

    /**
     * Callback set through setListener; this adapter passes "0" as the type.
     */
    public interface MemberRefreshListener{
        void refresh(String type);
    }


}
