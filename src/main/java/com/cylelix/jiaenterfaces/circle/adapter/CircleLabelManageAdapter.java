/*
 * Lists a circle's labels with an edit icon and a mute icon. Status 0 shows a gray mute icon and
 * the edit icon; any other status shows a red mute icon and hides edit. Tapping mute opens a
 * CheckDialog, and confirming calls muteLabel, which sends the toggled status to the server. On
 * success, muteLabel updates the bean, rebinds the row, and posts a TYPE_REFRESH_CIRCLE_LABEL
 * event carrying the circle id. Editing is passed to the EditClickListener given to the
 * constructor.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：标签管理  编辑、禁用
 */
public class CircleLabelManageAdapter extends RecyclerView.Adapter<CircleLabelManageAdapter.ViewHolder> {
    private Context context;
    private List<CircleLabelBean.ListBean> beans;
    private EditClickListener editClickListener;
    /**
     * Holds only the latest dialog; muteLabel's success handler dismisses whatever this field
     * points to when the response arrives.
     */
    private CheckDialog checkDialog;

    public CircleLabelManageAdapter(Context context, List<CircleLabelBean.ListBean> beans, EditClickListener editClickListener) {
        this.context = context;
        this.beans = beans;
        this.editClickListener = editClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleLabelBean.ListBean bean = beans.get(position);
        holder.name_tv.setText(bean.getName());
        //status是0是正常，status != 0 是被禁用的标签  status==1是弹窗是否要解禁
        if (bean.getStatus() == 0) {
            holder.mute_iv.setImageResource(R.drawable.icon_mute_gray);
            holder.edit_iv.setVisibility(View.VISIBLE);
            // Set only for status 0; in other states the icon is GONE, so a listener left from a
            // recycled row cannot be tapped.
            holder.edit_iv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (editClickListener != null) {
                        editClickListener.editClick(bean);
                    }
                }
            });
        } else {
            holder.mute_iv.setImageResource(R.drawable.icon_mute_red);
            holder.edit_iv.setVisibility(View.GONE);
        }
        holder.mute_iv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new dialog is built per tap, and the prompt is chosen from the status at click
                // time: 1 asks to enable, anything else asks to disable.
                checkDialog = new CheckDialog(context, true);
                //1是弹窗是否要解禁
                if (bean.getStatus() == 1) {
                    checkDialog.setMessageText("确定要解禁该标签吗", null, context.getString(R.string.confirm), context.getString(R.string.cancel));
                } else {
                    checkDialog.setMessageText("确定要禁用该标签吗", null, context.getString(R.string.confirm), context.getString(R.string.cancel));
                }
                checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Passes the position captured when this row was bound.
                        muteLabel(bean, position);
                    }
                });
                if (!checkDialog.isShowing()) {
                    checkDialog.show();
                }
            }
        });
    }

    private void muteLabel(CircleLabelBean.ListBean bean, int position) {
        // Toggles the status: 1 becomes 0 and any other value becomes 1, sent as a string. For
        // example, an active label with status 0 is sent "1".
        int status = bean.getStatus() == 1 ? 0 : 1;
        // The request runs on the IO scheduler and results arrive on the main thread, so
        // handleSuccess may touch views.
        CircleModel.getService().editCircleLabel(bean.getId(), bean.getName(), status + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        if (checkDialog != null && checkDialog.isShowing()) {
                            checkDialog.dismiss();
                        }
                        // The status changes locally only after the server accepts it, so a failed
                        // request leaves the row unchanged.
                        bean.setStatus(status);
                        beans.set(position, bean);
                        // Rebinding makes the mute icon and edit visibility follow the new status.
                        notifyItemChanged(position);
                        // Lets other screens showing this circle's labels reload.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE_LABEL, bean.getCircleId()));
                    }

                    @Override
                    public void handleFailed(String error, int code) {
                        // Uses JiaSubscriber's default failure handling; this override does not
                        // dismiss the dialog.
                        super.handleFailed(error, code);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name_tv;
        private ImageView edit_iv;
        private ImageView mute_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            edit_iv = itemView.findViewById(R.id.edit_iv);
            mute_iv = itemView.findViewById(R.id.mute_iv);
        }
    }

    /**
     * Receives the bean of an active label whose edit icon was tapped.
     */
    public interface EditClickListener {
        void editClick(CircleLabelBean.ListBean bean);
    }
}
