/*
 * A RecyclerView adapter for the user's collected activities, showing a cover, a name and a time
 * for each one. A tap opens the activity's detail page in a web view, using a URL built from the
 * activity id and the stored user id. A long press opens a reused confirm dialog, and confirming
 * sends a cancel-collection request. On success the adapter does not change its own list; it
 * passes the position to CollectionLlistener, which removes the item.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.CollectionBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.CollectionHolder> {
    /**
     * The caller's list, used directly, so the listener that handles a removal must change this
     * same list and notify the adapter.
     */
    private List<CollectionBean> collectionBeans;
    private Context context ;
    private LayoutInflater inflater ;
    /**
     * Created on the first long press and kept for every later one.
     */
    private CheckDialog checkDialog ;
    private CollectionLlistener linstener ;
    public MyCollectionAdapter(Context context,List<CollectionBean> collectionBeans,CollectionLlistener linstener){
        this.context = context ;
        this.collectionBeans =collectionBeans ;
        inflater =LayoutInflater.from(context);
        this.linstener =linstener ;
    }
    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.item_activity_collection, parent, false);
        return new CollectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionHolder holder, final int position) {
        // The position is captured final, so the long-press action later reports the index the
        // item had when it was bound.
        final CollectionBean collectionBean =collectionBeans.get(position);
        String icon =collectionBean.getCoverPic();
        if (!TextUtils.isEmpty(icon)){
            // Relative cover paths get the file-server prefix, and values already starting with
            // "http" are used as they are. Empty covers clear the image.
            if (!icon.startsWith("http")){
                icon =APIConstance.API_FILE +icon ;
            }
            ImageLoadUitls.loadHeaderImage(holder.imgCourse, icon);
        }else {
            holder.imgCourse.setImageDrawable(null);
        }
        holder.tvCourseDesc.setText(collectionBean.getActivityName());
        holder.tvDate.setText(collectionBean.getCreateTime());
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCheckDialog(collectionBean ,position);
                // Returning true consumes the long press so the click does not also fire.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL is the ACTIVITY_URL prefix, then the activity id, "/", and the
                // userId read from SPUtils.
                X5DynamicDetailActivity.openDynamicDetail(context,null,"活动详情", X5DynamicDetailActivity.ACTIVITY_URL+collectionBean.getActivityId() +"/"+ SPUtils.share().getString("userId"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return collectionBeans.size();
    }
    public  static class CollectionHolder extends RecyclerView.ViewHolder{
        private EaseImageView imgCourse ;
        private TextView tvCourseDesc,tvDate ;
        public CollectionHolder(@NonNull View itemView) {
            super(itemView);
            imgCourse=itemView.findViewById(R.id.imgCourse);
            tvCourseDesc=itemView.findViewById(R.id.tvCourseDesc);
            tvDate =itemView.findViewById(R.id.tvDate);
        }
    }
    /**
     * The first call builds the dialog, its message and its cancel handler, which never change.
     * Later calls only rebind the confirm action and show the dialog.
     */
    private void showCheckDialog(final CollectionBean collectionBean, final int position){
        if (checkDialog ==null){
            checkDialog =new CheckDialog(context ,true);
            checkDialog.setMessageText(context.getString(R.string.text_collection_cancle),null,context.getString(R.string.confirm),context.getString(R.string.cancel));
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    checkDialog.dismiss();
                }
            });
        }
        // the dialog is reused, so bind the confirm action to the item pressed this time
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
                cancleCollect(collectionBean ,position);
            }
        });
        // Guards against calling show twice when a second long press comes in while the dialog is
        // already open.
        if (!checkDialog.isShowing()){
            checkDialog.show();
        }
    }
    /**
     * Sends the collection id, the activity id and the stored userId to the cancel endpoint. The
     * progress indicator is shown and hidden only when the context is a BaseActivity.
     */
    private void cancleCollect(CollectionBean collectionBean ,final int position){
        if (context instanceof  BaseActivity){
            ((BaseActivity) context).showProgress();
        }
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .cancleCollect(APIConstance.API_COMMUNITY +"/course/activity/collection/cancel",collectionBean.getCollectionId()
                        ,collectionBean.getActivityId() ,SPUtils.share().getString("userId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object data) {
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).dismissProgress();
                        }
                        // Removing the row is left to the listener, which gets the position
                        // captured at bind time.
                        linstener.onRemoveCollection(position);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // The base handler runs first, then the progress indicator is closed so it
                        // does not stay on screen after an error.
                        super.handleFailed(msg, code);
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).dismissProgress();
                        }
                    }
                });
    }
    /**
     * The only callback, fired after the server confirms the cancellation.
     */
    public interface CollectionLlistener{
        void onRemoveCollection(int position);
    }
}
