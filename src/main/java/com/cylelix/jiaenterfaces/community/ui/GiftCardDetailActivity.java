/*
 * Shows the detail page of one gift-card batch, loading it from CommunityAPI by the batch ID the
 * launcher put in the intent. initViews reads the ID, prepares the use-record list and starts the
 * request. handleSuccess then fills the header, status, validity, purchase and closing-time rows,
 * and replaces the shared record list. Tapping the card image or the related-services view opens
 * GiftCardServiceActivity for the same batch.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.CardUserRecordAdapter;
import com.cylelix.jiaenterfaces.community.bean.GiftCardDetailBean;
import com.cylelix.jiaenterfaces.community.bean.ProductInfo;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftCardDetailActivity extends BaseActivity {



    /**
     * Status labels indexed directly by the server's status code, so the code must be 0 to 5;
     * codes 3, 4 and 5 are the ones that later reveal a closing-time row.
     */
    private String[]status={"未激活","赠送中","已激活","已结清","已过期","已作废"};

    @BindView(R.id.imgCard)
    EaseImageView imgCard;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.tvOriginalValue)
    TextView tvOriginalValue;
    @BindView(R.id.tvExpertDate)
    TextView tvExpertDate;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.tvCardStatus)
    TextView tvCardStatus;
    @BindView(R.id.tvCardNo2)
    TextView tvCardNo2;
    @BindView(R.id.tvCardStatus2)
    TextView tvCardStatus2;
    @BindView(R.id.tvPurchaseDateTitle)
    TextView tvPurchaseDateTitle;
    @BindView(R.id.tvPurchaseDate)
    TextView tvPurchaseDate;
    @BindView(R.id.linearGiftPrice)
    LinearLayout linearGiftPrice;
    @BindView(R.id.tvPurchasePrice)
    TextView tvPurchasePrice;
    @BindView(R.id.tvActionDateTitle)
    TextView tvActionDateTitle;
    @BindView(R.id.tvGiftCardOverDate)
    TextView tvGiftCardOverDate;
    @BindView(R.id.linearGiftOverTime)
    LinearLayout linearGiftOverTime;
    @BindView(R.id.tvValidaDate)
    TextView tvValidaDate;
    @BindView(R.id.linearPurchaseDate)
    LinearLayout linearPurchaseDate;
    @BindView(R.id.tvUseTitle)
    TextView tvUseTitle;
    @BindView(R.id.recyclerUseRecord)
    RecyclerView recyclerViewRecords;

    /**
     * Read from the "batchId" extra that openCardDetai writes; it is also passed on to
     * GiftCardServiceActivity.
     */
    private String batchId;

    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<GiftCardDetailBean.CardUseListBean> userRecords;
    private CardUserRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card_detail;
    }

    /**
     * The list and adapter are set up before getGiftDetail runs, so they exist when the response
     * arrives on the main thread.
     */
    @Override
    protected void initViews() {
        //批次ID
        batchId = getIntent().getStringExtra("batchId");

        recyclerViewRecords.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // The 1dp dimension resource is converted to pixels and truncated to int for the divider
        // height.
        recyclerViewRecords.addItemDecoration(new DeviderDecoration(this,R.color.gray_EEE,(int)getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerViewRecords.setItemAnimator(new DefaultItemAnimator());
        userRecords = new ArrayList<>();
        adapter = new CardUserRecordAdapter(this,userRecords);
        recyclerViewRecords.setAdapter(adapter);

        // Starts the single load of this screen; nothing else in this class triggers a reload.
        getGiftDetail();
    }

    @Override
    protected void setClickListener() {

    }


    /**
     * Shows the progress indicator, fetches the detail on the io scheduler and applies it on the
     * main thread; both callbacks dismiss the progress indicator.
     */
    private void getGiftDetail(){
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class).getGiftDetail(batchId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GiftCardDetailBean>() {
                    @Override
                    public void handleSuccess(GiftCardDetailBean giftCardDetailBean) {
                        dismissProgress();

                        //礼品卡信息
                        ProductInfo.ProductsBean.PicturesBean coverUrl= giftCardDetailBean.getCoverUrl();
                        if(coverUrl!=null){
                            // The cover image is optional; without it the view keeps whatever the
                            // layout shows.
                            ImageLoadUitls.loadHeaderImage(imgCard,coverUrl.getUrl());
                        }
                        //礼品卡名称
                        tvCardName.setText(giftCardDetailBean.getGiftCardName());
                        //原始面值
                        tvOriginalValue.setText("面值："+"￥"+giftCardDetailBean.getDenomination());
                        //余额
                        tvBalance.setText("￥"+giftCardDetailBean.getBalance());
                        //卡号
                        tvCardNo.setText(giftCardDetailBean.getGiftCardNumber());
                        //状态
                        tvCardStatus.setText(status[giftCardDetailBean.getStatus()]);
                        //有效期
                        if(giftCardDetailBean.getUsefulLifeType()==1){//不限时
                            // Usefulness type 1 means no time limit, and both validity views say
                            // so instead of showing dates.
                            tvExpertDate.setText("不限时");
                            tvValidaDate.setText("不限时");
                        }else{//有限期
                            // The header shows the range with dotted dates, while the detail row
                            // below uses dashed dates joined by a different separator.
                            tvExpertDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getBeginDate(),"yyyy.MM.dd")+
                                    " - "+ DateUtil.formatUnixTime(giftCardDetailBean.getEndDate(),"yyyy.MM.dd"));
                            tvValidaDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getBeginDate(),"yyyy-MM-dd")+
                                    " 至 "+DateUtil.formatUnixTime(giftCardDetailBean.getEndDate(),"yyyy-MM-dd"));
                        }
                        //卡号
                        tvCardNo2.setText(giftCardDetailBean.getGiftCardNumber());
                        //卡状态
                        tvCardStatus2.setText(status[giftCardDetailBean.getStatus()]);

                        //采购日期
                        tvPurchaseDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getCreateTime()));
                        // Operation 2 marks a card received as a gift: the row is made visible,
                        // retitled, and its creation date is overwritten with the receive time.
                        if(giftCardDetailBean.getOperation()==2){
                            linearPurchaseDate.setVisibility(View.VISIBLE);
                            //如果是获赠的礼品卡
                            tvPurchaseDateTitle.setText("获赠礼品时间");
                            tvPurchaseDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getReceiveTime()));
                        }

                        //采购金额
                        tvPurchasePrice.setText("￥"+giftCardDetailBean.getBalance());

                        // This local int shadows the status label array, so the switch below works
                        // on the numeric code.
                        int status=giftCardDetailBean.getStatus();
                        // Example: status 4 makes the row visible and shows the end date as the
                        // expiry time; statuses 0 to 2 hide the row instead.
                        if(status>2){//展示过期时间或者作废时间或者结清时间
                            //过期作废结清时间
                            linearGiftOverTime.setVisibility(View.VISIBLE);
                            // Each of codes 3, 4 and 5 picks both the row title and its time
                            // source: settle time, end date or nullify time.
                            switch (status){
                                case 3:
                                    tvActionDateTitle.setText("礼品卡结清时间");
                                    tvGiftCardOverDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getSettleTime()));
                                    break;
                                case 4:
                                    tvActionDateTitle.setText("礼品卡过期时间");
                                    tvGiftCardOverDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getEndDate()));
                                    break;
                                case 5:
                                    tvActionDateTitle.setText("礼品卡作废时间");
                                    tvGiftCardOverDate.setText(DateUtil.formatUnixTime(giftCardDetailBean.getNullifyTime()));
                                    break;
                            }
                        }else{
                            linearGiftOverTime.setVisibility(View.GONE);
                        }
                        //使用记录
                        List<GiftCardDetailBean.CardUseListBean> useList = giftCardDetailBean.getCardUseList();
                        // Emptying first means a repeated response replaces the records rather
                        // than appending to them.
                        userRecords.clear();
                        if(useList!=null){
                            userRecords.addAll(useList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int responseCode) {
                        // The progress indicator is dismissed before the base handler deals with
                        // the error message.
                        dismissProgress();
                        super.handleFailed(message, responseCode);
                    }
                });

    }

    /**
     * Both the card image and the related-services view lead to the same screen.
     */
    @OnClick({R.id.tvRelatedServices,R.id.imgCard})
    void onRelatedServicesClick(){
        GiftCardServiceActivity.open(this,batchId);
    }
    /**
     * Builds the intent with the "batchId" extra that initViews reads back, so the two keys must
     * stay identical.
     */
    public static void openCardDetai(Context context, String batchId){
        Intent intent=new Intent(context,GiftCardDetailActivity.class);
        intent.putExtra("batchId",batchId);
        context.startActivity(intent);
    }

}
