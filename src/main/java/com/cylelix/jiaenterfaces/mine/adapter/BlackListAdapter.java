/*
 * Feeds an indexed contact-style list of blocked users, with letter headers and rows showing an
 * avatar and a remark or nickname. Tapping a row opens a bottom-sheet menu whose action depends on
 * the type passed to the constructor: type 0 removes the user from the blacklist and type 1 lifts
 * a shield. The action goes through the mine service on an IO thread, with results delivered on
 * the main thread. On success the sheet is dismissed and the ClickListener's refresh tells the
 * host to reload.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.ShieldListBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.yokeyword.indexablerv.IndexableAdapter;

public class BlackListAdapter extends IndexableAdapter<ShieldListBean.ListBean> {
    private Activity context;
    /**
     * Selects the menu action: 0 calls setBlackList and 1 calls shieldRelieve; any other value
     * leaves the action button without effect.
     */
    private int type;
    private ClickListener listener;
    /**
     * Holds the menu opened most recently; each row tap replaces it with a new dialog, and the
     * network callbacks dismiss whichever dialog is stored here when they complete.
     */
    private BottomSheetDialog bottomSheetBehavior;


    public BlackListAdapter(Activity context, ClickListener clickListener, int type) {
        this.context = context;
        this.type = type;
        this.listener = clickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shield, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final ShieldListBean.ListBean entity) {
        final ViewHolder contentVH = (ViewHolder) holder;
        // The friend remark is shown when it is non-empty; otherwise the nickname is used.
        if (TextUtils.isEmpty(entity.getFriendRemark())) {
            contentVH.tvName.setText(entity.getNickName());
        } else {
            contentVH.tvName.setText(entity.getFriendRemark());
        }

        ImageLoadUitls.loadCornerImage(context, contentVH.imgAvatar, entity.getPortraitUrl(), 8);
        contentVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBotDialog(entity);
            }
        });

    }


    private void showBotDialog(final ShieldListBean.ListBean listBean) {
        bottomSheetBehavior = new BottomSheetDialog(context);
        View view = context.getLayoutInflater().inflate(R.layout.layout_shield_menu, null);
        TextView unShieldTv = view.findViewById(R.id.unShield_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        // Only type 0 relabels the button as removing from the blacklist; for type 1 the label
        // comes from the inflated layout.
        if (type == 0) {
            unShieldTv.setText("解除黑名单");
        }

        unShieldTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0://解除黑名单
                        setBlackList(listBean);
                        break;

                    case 1://解除屏蔽
                        shieldRelieve(listBean);
                        break;
                }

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
        bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setContentView(view);
        // Clearing the background of the dialog's sheet container, found through its window,
        // leaves the inflated menu layout's own background as the only one drawn.
        View vv = bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet);
        vv.setBackgroundResource(android.R.color.transparent);
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }

    }


    private void setBlackList(ShieldListBean.ListBean listBean) {
        // The service takes a JSON array of user ids, so the single id is wrapped; an id of abc
        // goes out as ["abc"], together with the literal first argument "0".
        String[] userIds = new String[]{listBean.getUserId()};
        MineMoudle.getMineService().setBlackList("0", new Gson().toJson(userIds)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer bean) {
                        // The dialog is dismissed only if it is still showing; then refresh asks
                        // the host to reload its data.
                        if (bottomSheetBehavior != null & bottomSheetBehavior.isShowing()) {
                            bottomSheetBehavior.dismiss();
                        }
                        if (listener != null) {
                            listener.refresh();
                        }

                    }

                    // Failure is left to JiaSubscriber's default handling, and the sheet stays
                    // open.
                    @Override
                    public void handleFailed(String message, int errorCode) {
                        super.handleFailed(message, errorCode);
                    }
                });

    }

    private void shieldRelieve(ShieldListBean.ListBean listBean) {
        // Unlike setBlackList, this lifts the shield by the entry's own id rather than its user
        // id; success handling is the same.
        MineMoudle.getMineService().shieldRelieve(listBean.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer bean) {
                        if (bottomSheetBehavior != null & bottomSheetBehavior.isShowing()) {
                            bottomSheetBehavior.dismiss();
                        }
                        if (listener != null) {
                            listener.refresh();
                        }

                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        super.handleFailed(message, errorCode);
                    }
                });

    }


    /**
     * Header row holding the index title passed to onBindTitleViewHolder.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgAvatar;
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
        }

    }

    /**
     * Implemented by the host to reload the list after a successful blacklist removal or unshield.
     */
    public interface ClickListener {
        void refresh();
    }
}
