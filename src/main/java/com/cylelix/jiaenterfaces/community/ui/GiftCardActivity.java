/*
 * Shows the gift cards of one order, grouped into status sections, and lets the user save the
 * selected cards to their card package or pass them on to a contact, a group or a WeChat share
 * link. getData fetches the order's cards by orderId, rebuilds the shared beans list into
 * sections, clears the adapter's selection and refreshes the list. Each successful save, link
 * fetch or send calls getData again. The selection lives in the adapter: each action first copies
 * it into selectBeans, and getCardIds turns that into the batch-id array sent as JSON. sendCard
 * opens a bottom sheet whose options lead either to the contact picker and then onActivityResult
 * and sendCardToFriend, or to a link fetch shared to WeChat.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.community.adapter.OrderGiftCardAdapter;
import com.cylelix.jiaenterfaces.community.bean.CardLinkBean;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.bean.OrderGiftCardBean;
import com.cylelix.jiaenterfaces.community.bean.TypeGiftCardBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen for one order's gift cards; start it through open so that orderId is set.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class GiftCardActivity extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    // Given to the adapter once in initViews; getData clears and refills this same list and then
    // notifies the adapter.
    private List<TypeGiftCardBean> beans = new ArrayList<>();
    // A snapshot of the adapter's selection, refreshed at the start of each action and read by
    // getCardIds.
    private List<GiftCardBean> selectBeans = new ArrayList<>();

    // Read from the "orderId" extra in initViews; it is null if the activity was started without
    // that extra.
    private String orderId;

    private OrderGiftCardAdapter adapter;

    // Built lazily by showSendDialog on first use and then reused.
    private BottomSheetDialog bottomSheetDialog;
    // Built in setClickListener; showSendDialog attaches it to the sheet's options, so it must
    // exist before the sheet is first built.
    private PerfectClickListener perfectClickListener;
    private CheckDialog checkDialog;

    // Request code for the contact picker, matched in onActivityResult.
    private final int REQUEST_SHARE = 10;

    // Passes the order id under the same "orderId" key that initViews reads.
    public static void open(Context context, String orderId) {
        Intent intent = new Intent(context, GiftCardActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.title_tv)
    public void showMention() {
        showIntroDialog();
    }

    // Opens the send sheet only when at least one card is selected; otherwise it shows a toast
    // asking the user to pick a card.
    @OnClick(R.id.send_ll)
    public void sendCard() {
        selectBeans = adapter.getSelectBeans();
        if (selectBeans != null && selectBeans.size() > 0) {
            showSendDialog();
        } else {
            ToastUtils.showShort("请选择礼品卡");
        }
    }

    // Saves the selected batches to the card package in one request, with the ids sent as a JSON
    // array.
    @OnClick(R.id.save_ll)
    public void saveCard() {
        selectBeans = adapter.getSelectBeans();
        if (selectBeans != null && selectBeans.size() > 0) {
            showProgress();
            // ids is captured now, so the check in the callback uses the cards that were sent, not
            // any later selection.
            final String[] ids = getCardIds();
            CommunityMoudel.getService().saveCard(new Gson().toJson(ids)).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<String>() {
                @Override
                public void handleSuccess(String data) {
                    dismissProgress();
                    ToastUtils.showShort("保存成功");
                    getData();
                    // A single saved card opens its service page, for example ids ["b1"] opens
                    // GiftCardServiceActivity for "b1"; two or more only trigger the reload.
                    if (ids.length == 1) {
                        GiftCardServiceActivity.open(GiftCardActivity.this, ids[0]);
                    }
                }

                @Override
                public void handleFailed(String msg, int code) {
                    dismissProgress();
                    super.handleFailed(msg, code);
                }
            });

        } else {
            ToastUtils.showShort("请选择礼品卡");
        }
    }

    @OnClick(R.id.exit_iv)
    public void exit() {
        MainActivity.open(instance, true);
    }

    @Override
    protected void initViews() {
        // Read before the first getData call, because that request is made with this id.
        orderId = getIntent().getStringExtra("orderId");
        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // Separates list rows with a gray_F6 gap of 12dp, converted to pixels for this device.
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_F6, Uiutils.dip2px(instance, 12f)));
        adapter = new OrderGiftCardAdapter(instance, beans);
        rcv.setAdapter(adapter);
        // The progress indicator is dismissed by whichever getData callback runs.
        showProgress();
        getData();
    }

    // Rebuilds the sections from the order's card lists, in a fixed order: the first two use type
    // "0", the next two "1" and the last "2".
    private void getData() {
        CommunityMoudel.getService().getOrderCard(orderId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<OrderGiftCardBean>() {
            @Override
            public void handleSuccess(OrderGiftCardBean data) {
                dismissProgress();
                // Cleared first so repeated reloads replace the sections instead of appending
                // duplicates.
                beans.clear();
                // A null list adds no section, but an empty list still adds a section with no
                // cards.
                if (data.getOriginalList() != null) {
                    TypeGiftCardBean item = new TypeGiftCardBean();
                    item.setTitle("待激活");
                    item.setType("0");
                    // Only this first section sets showBot to true; the second sets it to false
                    // and the rest leave it unset.
                    item.setShowBot(true);
                    item.setBeans(data.getOriginalList());
                    beans.add(item);
                }
                if (data.getGivingList() != null) {
                    TypeGiftCardBean item = new TypeGiftCardBean();
                    item.setTitle("赠送中");
                    item.setType("0");
                    item.setShowBot(false);
                    item.setBeans(data.getGivingList());
                    beans.add(item);
                }
                if (data.getGiveOtherList() != null) {
                    TypeGiftCardBean item = new TypeGiftCardBean();
                    item.setTitle("已转赠他人");
                    item.setType("1");
                    item.setBeans(data.getGiveOtherList());
                    beans.add(item);
                }
                if (data.getPutPackageList() != null) {
                    TypeGiftCardBean item = new TypeGiftCardBean();
                    item.setTitle("已存入卡包");
                    item.setType("1");
                    item.setBeans(data.getPutPackageList());
                    beans.add(item);
                }
                if (data.getInvalidCardList() != null) {
                    TypeGiftCardBean item = new TypeGiftCardBean();
                    item.setTitle("无效礼品卡");
                    item.setType("2");
                    item.setBeans(data.getInvalidCardList());
                    beans.add(item);
                }
                // Drops the previous selection so no card picked before the reload stays selected.
                adapter.setSelectBeans(null);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                dismissProgress();
            }
        });
    }

    @Override
    protected void setClickListener() {
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        break;
                    // Closes the sheet before opening the contact picker; the pick comes back
                    // through onActivityResult with REQUEST_SHARE.
                    case R.id.send_family_face:
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        ContactActivity.selectContact(GiftCardActivity.this, REQUEST_SHARE, 1, false, null);
                        break;
                    // Requests share links for the selected batches; on success it reloads, closes
                    // the sheet and shares to WeChat.
                    case R.id.send_wx:
                        selectBeans = adapter.getSelectBeans();
                        if (selectBeans != null && selectBeans.size() > 0) {
                            showProgress();
                            final String[] ids = getCardIds();
                            CommunityMoudel.getService().getCardLink(new Gson().toJson(ids)).subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<CardLinkBean>() {
                                @Override
                                public void handleSuccess(CardLinkBean data) {
                                    dismissProgress();
                                    getData();
                                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                                        bottomSheetDialog.dismiss();
                                    }
                                    // Nothing is shared when the link list is null or empty.
                                    if (data.getUrlList() != null && data.getUrlList().size() > 0) {
                                        UMImage image;
                                        // Falls back to a bundled drawable when there is no
                                        // portrait URL; otherwise the relative path is appended to
                                        // API_FILE.
                                        if (TextUtils.isEmpty(data.getServiceProductsPortraitUrl())) {
                                            image = new UMImage(instance, R.drawable.family_service_no_data);
                                        } else {
                                            image = new UMImage(instance, APIConstance.API_FILE + data.getServiceProductsPortraitUrl());
                                        }
                                        // Only the first URL in the list is shared, however many
                                        // it holds.
                                        UMengUtils.sharedLink(instance, null, SHARE_MEDIA.WEIXIN, data.getUrlList().get(0).getUrl(), data.getTitle(), data.getGiftCardSlogan(), image);
                                    }
                                }

                                @Override
                                public void handleFailed(String msg, int code) {
                                    dismissProgress();
                                    super.handleFailed(msg, code);
                                }
                            });

                        } else {
                            ToastUtils.showShort("请选择礼品卡");
                        }
                        break;
                }
            }
        };
    }

    // Builds the sheet only once; later calls reuse it and call show only when it is not already
    // visible.
    private void showSendDialog() {
        if (bottomSheetDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_send_card_menu, null);
            final TextView send_family_face = view.findViewById(R.id.send_family_face);
            final TextView send_wx = view.findViewById(R.id.send_wx);
            final TextView cancel_tv = view.findViewById(R.id.cancel_tv);
            send_family_face.setOnClickListener(perfectClickListener);
            send_wx.setOnClickListener(perfectClickListener);
            cancel_tv.setOnClickListener(perfectClickListener);
            bottomSheetDialog = new BottomSheetDialog(instance);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.getBehavior().setFitToContents(true);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.setContentView(view);
            // Makes the sheet's container transparent so the inflated layout's own background is
            // what shows.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    // Maps selectBeans to batch ids in the same order, for example cards from batches "b1" and
    // "b2" give ["b1","b2"]; two cards from one batch give that id twice. selectBeans must not be
    // null, which every caller checks first.
    public String[] getCardIds() {
        String[] tmp = new String[selectBeans.size()];
        for (int i = 0; i < selectBeans.size(); i++) {
            GiftCardBean card = selectBeans.get(i);
            tmp[i] = card.getCardBatchId();
        }
        return tmp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the result only when it answers the contact-picker request and the user confirmed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SHARE) {
            FriendBean bean = data.getParcelableExtra("data");
            GroupData.SimpleGroupBean group = data.getParcelableExtra("group");
            String userIds = null;
            String groupIds = null;
            List<String> ids = new ArrayList<>();
            // A picked friend takes priority over a group; if neither extra is present, both id
            // strings stay null.
            if (bean != null) {
                ids.add(bean.getUserId());
                // Serialised as a one-element JSON array, for example ["u1"].
                userIds = new Gson().toJson(ids);
            } else if (group != null) {
                ids.add(group.getId());
                groupIds = new Gson().toJson(ids);
            }
            sendCardToFriend(userIds, groupIds);
        }
    }

    // Reads the adapter's current selection again, then sends one share message with the user or
    // group ids and the card batch ids as JSON; on success it shows a toast and reloads.
    private void sendCardToFriend(String userIds, String groupIds) {
        selectBeans = adapter.getSelectBeans();
        if (selectBeans != null && selectBeans.size() > 0) {
            String[] cardIds = getCardIds();
            String cards = new Gson().toJson(cardIds);
            showProgress();
            // Called with 2 as the first argument and null as the fourth, as shown.
            RetrofitUtils.getInstance().getService(ChatAPI.class).
                    sendShareMessage(2, userIds, groupIds, null, cards).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {

                @Override
                public void handleSuccess(Integer data) {
                    dismissProgress();
                    ToastUtils.showShort("转赠成功");
                    getData();
                }

                @Override
                public void handleFailed(String msg, int code) {
                    super.handleFailed(msg, code);
                    dismissProgress();
                }
            });
        } else {
            ToastUtils.showShort("请选择礼品卡");
        }
    }

    // Builds the explanation dialog once: left-aligned text with both buttons hidden, so the user
    // dismisses it by cancelling. Later calls only show it again.
    public void showIntroDialog() {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            SpannableStringBuilder spanText = new SpannableStringBuilder();
            spanText.append("1、什么是转赠他人\n" +
                    "您购买的礼品卡初始状态为未激活，根据您的实际需求转赠给他人并接收该礼品卡为已激活状态。 注意：该过程不可逆，转赠成功后不可撤回\n\n" +
                    "2、什么是存入我的卡包\n" +
                    "您购买的礼品卡初始状态为未激活，存入我的卡包成功后该礼品卡状态变为已激活，不在支持转赠他人。您可以在我的--我的卡包中查看，注意：该过程不可逆，存入我的卡包成功后不可撤回\n\n" +
                    "3、状态说明\n" +
                    "待激活：您购买的卡还没有存入卡包或者转增他人的卡，可单张选择存入卡包活转增他人，操作成功后礼品卡状态变为已激活\n" +
                    "已转增他人：展示转赠他人后卡片\n" +
                    "已加入卡包：自己存入卡包后卡片无效礼品卡：包含未在有效期内激活的礼品卡");
            checkDialog.setCancleVisible(false);
            checkDialog.setOkVisible(false);
            checkDialog.setContentGravity(Gravity.LEFT);
            checkDialog.setMessageText(null, spanText, null, null);
        }
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card;
    }
}
