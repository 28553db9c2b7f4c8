/*
 * Shows a list of blocked posts and lets the user unblock one from a bottom-sheet menu.
 * onBindViewHolder fills each row from a FaceListBean.ListBean and sets a click listener that
 * opens showBotDialog. The sheet's unshield button calls shieldRelieve, which sends the item's
 * shieldId to the mine service. The reply is handled on the main thread: the sheet is closed and,
 * on a positive result, the item is removed and a BusEvent is posted. The shared field
 * bottomSheetBehavior links these steps, because the callbacks dismiss whichever dialog it holds
 * at that moment.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShieldDynamicAdapter extends RecyclerView.Adapter<ShieldDynamicAdapter.ViewHolder> {

    /**
     * Typed as Activity rather than Context because showBotDialog calls getLayoutInflater, which
     * Activity provides.
     */
    private Activity context;
    /**
     * The caller's own list object, so removals made in shieldRelieve also change the caller's
     * list.
     */
    private List<FaceListBean.ListBean> listBeans;

    /**
     * Replaced by a new dialog on every row tap; the cancel button and the success callback both
     * dismiss the dialog held here when they run.
     */
    private BottomSheetDialog bottomSheetBehavior;

    public ShieldDynamicAdapter(Activity context, List<FaceListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shield_dynamic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the anonymous click listener can capture this row's item.
        final FaceListBean.ListBean bean = listBeans.get(position);

        ImageLoadUitls.loadCornerImage(context, holder.icon_iv, bean.getUserPortraitUrl(), 8);
        holder.user_name.setText(bean.getNickName());
        // Null content is set to an empty string so a recycled holder doesn't keep the text of the
        // row it showed before.
        if (bean.getContent() != null) {
            holder.info_tv.setText(bean.getContent());
        } else {
            holder.info_tv.setText("");
        }

        // Replaced on every bind, so the listener always holds the bean and position of the row
        // currently shown in this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBotDialog(bean, position);
            }
        });

    }

    private void showBotDialog(FaceListBean.ListBean listBean, int position) {
        bottomSheetBehavior = new BottomSheetDialog(context);
        // Inflated with no parent; setContentView below places the view into the dialog's own
        // container.
        View view = context.getLayoutInflater().inflate(R.layout.layout_shield_menu, null);
        TextView unShieldTv = view.findViewById(R.id.unShield_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        unShieldTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shieldRelieve(listBean, position);
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.dismiss();
            }
        });

        bottomSheetBehavior.setCancelable(true);
        bottomSheetBehavior.getBehavior().setFitToContents(true);
        bottomSheetBehavior.setCanceledOnTouchOutside(true);
        bottomSheetBehavior.getBehavior().setFitToContents(true);
        // Opens the sheet fully expanded instead of at its peek height.
        bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setContentView(view);

        // Looks up the material bottom-sheet container by its library id after setContentView and
        // clears its background, so only the inflated menu's own drawing shows.
        bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    private void shieldRelieve(FaceListBean.ListBean listBean,int position){
        // Runs the request on the io scheduler and delivers the result on the main thread, which
        // the callback needs because it closes a dialog and updates the adapter.
        MineMoudle.getMineService().shieldRelieve(listBean.getShieldId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        // Closes the sheet before the result is checked, so it also closes when
                        // the server returns 0.
                        bottomSheetBehavior.dismiss();
                        // Only a positive count is handled as a success; zero or a negative value
                        // leaves the list unchanged.
                        if (integer> 0) {
                            // Removes by object equality rather than index, so the right item is
                            // removed even if its index has changed.
                            listBeans.remove(listBean);
                            notifyItemRemoved(position);
                            // The full refresh rebinds every row, so the rows after the removed
                            // one get listeners with their new positions. Without it, tapping the
                            // row below a removed item would pass its old, off-by-one position.
                            notifyDataSetChanged();

                            // Notifies other EventBus subscribers of a successful unshield; a
                            // subscriber that filters on type 11 or message "0" depends on these
                            // exact values.
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Looks up the avatar, name and content views once for each created row view, so binding
     * doesn't search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon_iv;
        private TextView user_name, info_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            user_name = itemView.findViewById(R.id.user_name);
            info_tv = itemView.findViewById(R.id.info_tv);
        }
    }
}
