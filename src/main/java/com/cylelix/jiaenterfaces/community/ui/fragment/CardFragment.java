/*
 * Lists gift cards for one goods spec in one of two modes, chosen by the type argument, and loads
 * them from the server on setup or refresh. The adapter shares the beans list and starts from a
 * copy of the cards already chosen. In type 0 the confirm button returns the adapter's selection
 * to the host as the activity result. After every load, success or failure, the fragment reports
 * its page title with the card count to SelectGiftCardActivity when that is its host.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.GiftCardAdapter;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.ui.SelectGiftCardActivity;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of SelectGiftCardActivity: type 0 lists the cards usable for the goods' specs, which can
 * be chosen and confirmed; type 1 lists the unusable ones, greyed.
 */
public class CardFragment extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    /**
     * Read from the arguments. Any value other than 0 hides confirm, requests isCurrentService 0
     * and takes the unusable title.
     */
    private int type;
    private String specsId;
    /**
     * Shared with the adapter and refilled in place, so it must not be reassigned.
     */
    private List<GiftCardBean> beans = new ArrayList<>();
    private GiftCardAdapter adapter;

    /**
     * selectBeans are the cards already chosen on the order; null when none are.
     */
    public static CardFragment newInstance(int type, String specsId, ArrayList<GiftCardBean> selectBeans) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("specsId", specsId);
        // A null list is stored as is and read back as null in setUpView.
        args.putParcelableArrayList("selectBeans", selectBeans);
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_card;
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        // The chosen cards go back to the order screen under "selectBeans".
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectBeans", adapter.getSelectBeans());
        // Sets RESULT_OK however many cards are selected, then closes the host activity.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    protected void setUpView(View view) {
        // getArguments must be non-null here, which holds when the fragment was made through
        // newInstance.
        type = getArguments().getInt("type");
        specsId = getArguments().getString("specsId");
        confirm_tv.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.transparent, (int) getResources().getDimension(R.dimen.dimen_5dp)));
        adapter = new GiftCardAdapter(mActivity, beans, type);
        ArrayList<GiftCardBean> selectBeans = getArguments().getParcelableArrayList("selectBeans");
        // The selection is copied so the adapter's changes do not write into the list held in the
        // arguments; null passes through as null.
        adapter.setSelectBeans(selectBeans == null ? null : new ArrayList<>(selectBeans));
        rcv.setAdapter(adapter);
        getCards();
    }

    @Override
    public void RefreshListData() {
        getCards();
    }

    private void getCards() {
        // isCurrentService 1 asks for the cards usable on this specs, 0 for the others.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getGoodsCard(specsId, type == 0 ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<GiftCardBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<GiftCardBean> list) {
                        // Each load replaces the list; a null body leaves it empty.
                        beans.clear();
                        if (list != null) {
                            beans.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        showDataError(empty_tv, 1, beans, rcv);
                        refreshTitle();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // beans is not cleared on failure, so the title shows the count from the
                        // last successful load, or 0 if there was none.
                        super.handleFailed(msg, code);
                        showDataError(empty_tv, 2, beans, rcv);
                        refreshTitle();
                    }
                });
    }

    /**
     * The host builds its tabs once both pages have reported, so this runs on failure too.
     */
    private void refreshTitle() {
        // Hosts other than SelectGiftCardActivity get no title update, so the fragment can live
        // elsewhere without a cast failure.
        if (mActivity instanceof SelectGiftCardActivity) {
            ((SelectGiftCardActivity) mActivity).refreshTitle(type, getString(
                    type == 0 ? R.string.text_card_usable : R.string.text_card_unusable, beans.size()));
        }
    }
}
