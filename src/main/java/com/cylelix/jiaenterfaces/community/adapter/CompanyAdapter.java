/*
 * Shows a list of collected companies, each row with a round logo, name, product count and
 * follower count. A tap opens the company's home page, unless the item is flagged as removed, in
 * which case a toast is shown instead. When hideUnStar is false, a long press asks for
 * confirmation and then calls the collection service for that company. On success the row is
 * removed from the caller's list in place. If that leaves the list empty, the LongClickListener is
 * told.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.community.ui.EnterpriseDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, shared by reference; successful removals shrink it directly.
     */
    private List<FamilyServiceDataBean.ProductsListBean> beans;
    private int fromType;
    private boolean hideUnStar;
    /**
     * Holds the most recent confirmation dialog, which the success handler dismisses if it is
     * still showing.
     */
    private CheckDialog checkDialog;
    /**
     * May be null; it is called only when a removal leaves the list empty.
     */
    private LongClickListener longClickListener;

    public CompanyAdapter(Context context, List<FamilyServiceDataBean.ProductsListBean> beans, LongClickListener longClickListener) {
        this.context = context;
        this.beans = beans;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_family_service_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyServiceDataBean.ProductsListBean bean = beans.get(position);
        ImageLoadUitls.loadCycleImage(holder.logo_iv, bean.getUrl());
        holder.company_name_tv.setText(bean.getName());
        holder.product_num_tv.setText("服务产品数量：" + bean.getProductNum());
        holder.focus_num_tv.setText("关注人数：：" + bean.getCollectNum());
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only an explicit 0 counts as removed; a null flag or any other value opens the
                // company page.
                if (bean.getResourceIsDel() != null && bean.getResourceIsDel() == 0) {
                    //此内容不存在
                    ToastUtils.showShort("无该企业信息");
                } else {
                    EnterpriseDetailActivity.openEnterpriseHomeActivity(context, bean.getId(), 0);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // When hideUnStar is true, or the row has no position, this returns false and the
                // long press is not consumed, so Android can still treat the release as an
                // ordinary tap.
                if (!hideUnStar) {
                    // A row already being removed has no adapter position.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        showCheckDialog(bean);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A new dialog is made on every long press.
     */
    private void showCheckDialog(FamilyServiceDataBean.ProductsListBean bean) {
        checkDialog = new CheckDialog(context, true);
        checkDialog.setMessageText("取消收藏", null, "确定", "取消");
        // Confirming starts the removal request for the company this dialog was opened for.
        checkDialog.setYesOnclickListener(() -> {
            manageCollection(bean);
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    @SuppressLint("CheckResult")
    private void manageCollection(FamilyServiceDataBean.ProductsListBean bean) {
        // Sends two fixed "1" arguments with the company id. The request runs on the io scheduler
        // and its result arrives on the main thread, where the list and the adapter may be
        // changed.
        APPModel
                .getService()
                .manageCollection(
                        "1",
                        "1",
                        bean.getId()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String data) {
                        // The row is looked up again, as earlier removals may have moved it.
                        int index = beans.indexOf(bean);
                        // Removing at the found index and notifying that same index keeps
                        // RecyclerView's animation in step with the list; a bean no longer present
                        // is skipped, so a repeated success does nothing here.
                        if (index != -1) {
                            beans.remove(index);
                            notifyItemRemoved(index);
                        }
                        if (checkDialog != null && checkDialog.isShowing()) {
                            checkDialog.dismiss();
                        }
                        // Runs after the removal, so the listener is only called once the list is
                        // already empty.
                        if (longClickListener != null && beans != null && beans.size() == 0) {
                            longClickListener.onLongClick();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public boolean isHideUnStar() {
        return hideUnStar;
    }

    /**
     * Read at each long press, so changing it takes effect without rebinding rows.
     */
    public void setHideUnStar(boolean hideUnStar) {
        this.hideUnStar = hideUnStar;
    }

    /**
     * Looks up the four row views once per holder, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView logo_iv;
        private TextView company_name_tv;
        private TextView product_num_tv;
        private TextView focus_num_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            logo_iv = itemView.findViewById(R.id.logo_iv);
            company_name_tv = itemView.findViewById(R.id.company_name_tv);
            product_num_tv = itemView.findViewById(R.id.product_num_tv);
            focus_num_tv = itemView.findViewById(R.id.focus_num_tv);

        }
    }

    /**
     * Its onLongClick is called only when a successful removal leaves the list empty, not on each
     * long press.
     */
    public interface LongClickListener {
        void onLongClick();
    }
}
