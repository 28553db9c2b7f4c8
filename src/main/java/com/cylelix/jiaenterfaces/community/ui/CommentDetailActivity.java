/*
 * Shows one product evaluation with its reply thread, loaded by the evaluation id passed to
 * open(), and lets the user like it, reply to it, or reply to and delete replies. getData()
 * fetches everything in one request and fills the header, star rows, picture grid and reply list.
 * It also resets the shared state that later clicks read: productId, businessType, islike,
 * evaluationId, familyId, friendId, currentCommentId and isAdd. The like button, the bottom send
 * box and the per-reply menu each call one endpoint chosen from that state. After a send or delete
 * succeeds, getData() runs again, so the screen and the reply target go back to the evaluation
 * itself.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.adapter.CommentAdapter;
import com.cylelix.jiaenterfaces.community.adapter.CommentPicAdapter;
import com.cylelix.jiaenterfaces.community.bean.CommentDetailBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情
 *
 */
public class CommentDetailActivity extends BaseActivity implements CommentAdapter.ContentClickListener {

    @BindView(R.id.goods_ll)
    LinearLayout goods_ll;

    @BindView(R.id.comment_et)
    EditText comment_et;

    @BindView(R.id.buy_tv)
    TextView buy_tv;

    @BindView(R.id.comment_user_iv)
    ImageView comment_user_iv;

    @BindView(R.id.comment_name_tv)
    TextView comment_name_tv;

    @BindView(R.id.comment_tv)
    TextView comment_tv;

    @BindView(R.id.comment_level_ll)
    LinearLayout comment_level_ll;

    @BindView(R.id.comment_rcv)
    RecyclerView comment_rcv;

    @BindView(R.id.family_num_tv)
    TextView family_num_tv;

    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;

    @BindView(R.id.products_score_ll)
    LinearLayout products_score_ll;

    /**
     * Evaluation id read from the "id" extra in initViews(); it is the only key getData() sends,
     * so it must be set before the first load.
     */
    private String id;

    @BindView(R.id.media_rcv)
    RecyclerView media_rcv;

    /**
     * getData() always requests page 1 with room for 1000 items, and nothing here changes either
     * value, so the whole thread arrives in one response and is never paged.
     */
    private int pageNo = 1;
    private int pageSize = 1000;

    /**
     * Backing list owned by commentPicAdapter; getData() clears and refills this same instance in
     * place, so the adapter must not be handed a new list.
     */
    private List<CommentDetailBean.EvaluationBean.ImageVideoListBean> picturesList = new ArrayList<>();
    private CommentPicAdapter commentPicAdapter;

    @BindView(R.id.goods_iv)
    ImageView goods_iv;
    /**
     * Backing list shared with commentAdapter; like picturesList, it is refilled in place and
     * followed by notifyDataSetChanged().
     */
    private List<CommentDetailBean.CommentListBean> commentListBeans = new ArrayList<>();

    private CommentAdapter commentAdapter;
    @BindView(R.id.comment_ll)
    LinearLayout comment_ll;
    @BindView(R.id.delete_tv)
    TextView delete_tv;

    @BindView(R.id.praise_tv)
    TextView praise_tv;

    @BindView(R.id.comment_family_name_tv)
    TextView comment_family_name_tv;

    @BindView(R.id.family_level_tv)
    TextView family_level_tv;

    @BindView(R.id.comment_name_ll)
    LinearLayout comment_name_ll;

    @BindView(R.id.comment_type_iv)
    ImageView comment_type_iv;

    @BindView(R.id.goods_score_tv)
    TextView goods_score_tv;

    @BindView(R.id.comment_level_tv)
    TextView comment_level_tv;

    @BindView(R.id.company_num_tv)
    TextView company_num_tv;

    @BindView(R.id.bot_comment_ll)
    LinearLayout bot_comment_ll;

    /**
     * Id that the next send targets. getData() sets it to the evaluation id, the reply menu sets
     * it to the chosen reply's id, and deleteComment() reads it as the id to delete.
     */
    private String currentCommentId;
    /**
     * When true, sends go through addCommentapply; when false, through commentapply. It becomes
     * false when reply is chosen in a comment's menu and returns to true after a successful send
     * or reload.
     */
    private boolean isAdd = true;

    /**
     * Holds the most recently built reply menu so the menu's own listeners and deleteComment() can
     * dismiss it; showCommentDialog() replaces it on every call.
     */
    private BottomSheetDialog bottomSheetDialog;

    private String productId;
    private String businessType;

    /**
     * Like state of the evaluation as "0" (not liked) or any other value (liked), copied from the
     * server in getData(); it stays null until the first successful load.
     */
    private String islike;
    /**
     * Kept apart from currentCommentId because the reply menu overwrites that field, while liking
     * must always target the evaluation itself.
     */
    private String evaluationId;

    private String familyId;
    private String friendId;

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.exit)
    public void exit() {
        MainActivity.open(instance, true);
    }

    @OnClick(R.id.goods_ll)
    public void toGoods() {
        // Opens the product's evaluation page, built as API_HOME + path + stored userId + "/" +
        // productId + "/" + businessType. Both ids come from getData(), so before a load they are
        // null and the URL contains the text "null".
        StaticWebView.open(instance, APIConstance.API_HOME + "/products/evaluation/goodProductsEvaluation/info/view/" + SPUtils.share().getString("userId") + "/" + productId + "/" + businessType, "",true);
    }

    @OnClick(R.id.buy_tv)
    public void buy() {
        // productId is only known after getData() succeeds, so taps before then do nothing.
        if (!TextUtils.isEmpty(productId)){
            String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + productId;
            StaticWebView.open(instance, url,"",true);
        }
    }

    @OnClick(R.id.praise_tv)
    public void praise(){
        // islike is null until getData() has filled it, so taps before the first load are ignored.
        if (islike == null) return;
        (islike.equals("0") ?
                CommunityMoudel.getService().goodsPraise(evaluationId) :
                CommunityMoudel.getService().goodsUnPraise(evaluationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        // Flips the local state and icon only after the server accepts. Example:
                        // islike "0" sends goodsPraise, then becomes "1" with the red icon; the
                        // next tap sends goodsUnPraise and goes back to "0" and gray.
                        if (islike.equals("0")) {
                            islike = "1";
                            praise_tv.setCompoundDrawablesWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.praise_red), null, null, null);
                        } else {
                            islike = "0";
                            praise_tv.setCompoundDrawablesWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.praise_gray), null, null, null);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        // On failure islike and the icon are left unchanged, so the UI keeps
                        // matching the last confirmed state.
                        super.handleFailed(message, errorCode);
                    }
                });
    }

    /**
     * Entry point for other screens; the id put here is the one initViews() reads back.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        // Rounded backgrounds are built in code, so the layout XML alone does not show the final
        // shapes.
        goods_ll.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.gray_F6, R.color.gray_F6, 0));
        comment_et.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6, R.color.gray_F6, 0));
        buy_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 0));
        commentPicAdapter = new CommentPicAdapter(instance, picturesList, 1);
        // Evaluation pictures and videos are laid out three per row.
        media_rcv.setLayoutManager(new GridLayoutManager(instance, 3));
        media_rcv.setItemAnimator(new DefaultItemAnimator());
        media_rcv.setAdapter(commentPicAdapter);

        comment_rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        // No item animator on the reply list, because getData() replaces the whole list after
        // every send or delete.
        comment_rcv.setItemAnimator(null);
        commentAdapter = new CommentAdapter(instance, commentListBeans, this);
        comment_rcv.setAdapter(commentAdapter);

        // Waits for the first layout pass, since comment_name_ll has width 0 before it.
        comment_name_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int nameWidth = comment_name_ll.getWidth();
                // Splits the row into 23 parts: 13 for the family name and 9 for the nickname.
                // Division happens first, so a 470 px row gives 470/23 = 20, then maxWidths of 260
                // and 180, leaving the remainder unused.
                comment_family_name_tv.setMaxWidth(nameWidth / 23 * 13);
                comment_name_tv.setMaxWidth(nameWidth / 23 * 9);
                // The listener removes itself, so the caps are computed once and are not updated
                // by later layout changes.
                comment_name_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The progress shown here is dismissed in both getData() callbacks. Calls to getData()
        // made later do not show it again.
        showProgress();
        getData();
    }

    private void getData() {
        // One request returns both the evaluation and its reply list; pageNo and pageSize never
        // change, so each reload fetches the same full page.
        CommunityMoudel.getService().getCommentDetail(id, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CommentDetailBean>() {
                    @Override
                    public void handleSuccess(CommentDetailBean commentDetailBean) {
                        // Dismissed first so the indicator goes away even if binding the views
                        // below throws.
                        dismissProgress();
                        CommentDetailBean.EvaluationBean evaluationBean = commentDetailBean.getEvaluation();
                        // With no evaluation in the response, the header keeps whatever it showed
                        // before and only the reply list below is updated.
                        if (evaluationBean != null) {
                            ImageLoadUitls.loadCycleImage(comment_user_iv, evaluationBean.getUserPortraitUrl());
                            // The nickname is prefixed with a full-width opening parenthesis so it
                            // reads as a suffix after the family name shown beside it.
                            comment_name_tv.setText("（" + evaluationBean.getNickName());
                            //留一个头像进行任务页面判断
                            friendId = evaluationBean.getUserId();
                            comment_family_name_tv.setText(evaluationBean.getFamilyName());
                            comment_tv.setText(evaluationBean.getContent());
                            // getProducts() is used without a null check, so every evaluation
                            // returned is expected to carry its product.
                            ImageLoadUitls.loadCornerImage(instance, goods_iv, evaluationBean.getProducts().getPortraitUrl(), 8, R.drawable.family_service_no_data);
                            family_num_tv.setText(evaluationBean.getProducts().getSoldNum() + "个家庭已推荐");
                            productId = evaluationBean.getProducts().getId();
                            businessType = evaluationBean.getProducts().getBusinessType();
                            goods_name_tv.setText(evaluationBean.getProducts().getTitleName());
                            goods_score_tv.setText(evaluationBean.getProducts().getScore() + "");

                            //根据状态显隐底部回复框
                            if (evaluationBean.getStatus()==0){
                                comment_ll.setVisibility(View.VISIBLE);
                                delete_tv.setVisibility(View.GONE);
                            }else{
                                comment_ll.setVisibility(View.GONE);
                                delete_tv.setVisibility(View.VISIBLE);
                            }

                            //评论本体点赞
                            islike = evaluationBean.getIsLike();
                            //评论本体点赞的id单独拿出来
                            evaluationId = evaluationBean.getId();
                            //从而初始化底部要是id的状态
                            currentCommentId = evaluationBean.getId();
                            // Every reload points the send box back at the evaluation and selects
                            // addCommentapply, undoing any reply target chosen from the menu.
                            isAdd = true;

                            // Only the exact string "0" shows the gray icon; every other value
                            // shows red, matching how praise() picks its endpoint.
                            if (islike.equals("0")){
                                praise_tv.setCompoundDrawablesWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.praise_gray), null, null, null);
                            }else{
                                praise_tv.setCompoundDrawablesWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.praise_red), null, null, null);
                            }

                            //图片
                            picturesList.clear();
                            // getImageVideoList() is passed straight to addAll, so a null list
                            // would throw here.
                            picturesList.addAll(evaluationBean.getImageVideoList());
                            commentPicAdapter.notifyDataSetChanged();

                            //评论星级
                            int commentLevel = (int) evaluationBean.getStarValue();
                            initCommentStar(commentLevel);

                            // 商品分数
                            double productScore = evaluationBean.getProducts().getScore();
                            // Draws five 20 dp slots from a score where two points make one star;
                            // see initProductStar for the split.
                            initProductStar(productScore);

                            // Only values 1 to 5 set a label; any other value leaves the previous
                            // text in place.
                            switch (commentLevel) {
                                case 1:
                                    comment_level_tv.setText("不太好");
                                    break;
                                case 2:
                                    comment_level_tv.setText("踩到坑");
                                    break;
                                case 3:
                                    comment_level_tv.setText("凑合吧");
                                    break;
                                case 4:
                                    comment_level_tv.setText("还不错");
                                    break;
                                case 5:
                                    comment_level_tv.setText("闭眼入");
                                    break;
                            }

                            //家庭等级
                            String familyLevel = evaluationBean.getFamilyLevelName();
                            // Shows "levelName:score"; a null name or score appears as the text
                            // "null".
                            family_level_tv.setText(familyLevel + ":" + evaluationBean.getFamilyScore());

                            //是都是宝特达人和家庭自己推荐
                            if (evaluationBean.getType() == 2) {
                                comment_type_iv.setImageResource(R.drawable.icon_test_recommend);
                            } else {
                                if (!TextUtils.isEmpty(evaluationBean.getAttestType()) && evaluationBean.getAttestType().equals("2")) {
                                    comment_type_iv.setImageResource(R.drawable.icon_expert_recommend);
                                } else {
                                    comment_type_iv.setImageResource(R.drawable.icon_family_recommend);
                                }
                            }

                            String familyLevelCode = evaluationBean.getFamilyLevel();
                            familyId = evaluationBean.getFamilyId();
                            // Codes "1" to "5" each set a level icon and a text color; an empty or
                            // unknown code keeps the previous look.
                            if (!TextUtils.isEmpty(familyLevelCode)){
                                switch (familyLevelCode) {
                                    case "1":
                                        //普通
                                        family_level_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.icon_familylevel_normal), null, null, null);
                                        family_level_tv.setTextColor(ContextCompat.getColor(instance, R.color.gray_878787));
                                        break;
                                    case "2":
                                        //铜牌
                                        family_level_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.icon_familylevel_broze), null, null, null);
                                        family_level_tv.setTextColor(ContextCompat.getColor(instance, R.color.green_E9B592));
                                        break;
                                    case "3":
                                        //银牌
                                        family_level_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.icon_familylevel_silver), null, null, null);
                                        family_level_tv.setTextColor(ContextCompat.getColor(instance, R.color.gray_7C8397));
                                        break;
                                    case "4":
                                        //金牌
                                        family_level_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.icon_familylevel_golden), null, null, null);
                                        family_level_tv.setTextColor(ContextCompat.getColor(instance, R.color.yellow_E09563));
                                        break;
                                    case "5":
                                        //钻石
                                        family_level_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(instance.getResources().getDrawable(R.drawable.icon_familylevel_diamond), null, null, null);
                                        family_level_tv.setTextColor(ContextCompat.getColor(instance, R.color.gold_270876));
                                        break;
                                }
                            }
                        }

                        //评论条数
                        List<CommentDetailBean.CommentListBean> commentList = commentDetailBean.getCommentList();
                        // When the response has no list, the count reads 0, but commentListBeans
                        // and the adapter are not cleared.
                        if (commentList != null) {
                            commentListBeans.clear();
                            commentListBeans.addAll(commentDetailBean.getCommentList());
                            commentAdapter.notifyDataSetChanged();
                            // The count is wrapped in full-width parentheses, e.g. 3 replies show
                            // "（3）".
                            company_num_tv.setText("（" + commentDetailBean.getCommentList().size() + "）");
                        } else {
                            company_num_tv.setText("（0）");
                        }

                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        dismissProgress();
                        super.handleFailed(message, errorCode);
                    }
                });
    }

    /**
     * Draws the product score as full stars, then one partly filled star, then gray stars, five
     * slots in all when the score is between 0 and 10.
     */
    private void initProductStar(double productScore) {
        products_score_ll.removeAllViews();
        // One LayoutParams object is shared by every star: 20x20 dp with a 4 dp start gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Uiutils.dip2px(instance, 4), Uiutils.dip2px(instance, 0), Uiutils.dip2px(instance, 0), Uiutils.dip2px(instance, 0));
        params.width = Uiutils.dip2px(instance, 20);
        params.height = Uiutils.dip2px(instance, 20);
        // Full stars are half the score, truncated; 7.3 gives 3 and 10 gives 5.
        int full = (int) (productScore / 2);
        for (int i = 0; i < full; i++) {
            ImageView itemStar = new ImageView(instance);
            itemStar.setLayoutParams(params);
            itemStar.setImageResource(R.drawable.goods_star);
            products_score_ll.addView(itemStar);
        }

        // A score of 10 or more fills every slot with full stars, so the partial star and gray
        // stars are skipped.
        if (full < 5) {
            View inflate = LayoutInflater.from(instance).inflate(R.layout.layout_star, null, false);
            inflate.setLayoutParams(params);
            ProgressBar bgProgress = inflate.findViewById(R.id.star_bg_progress);
            bgProgress.setMax(200);
            // The fraction of the next star is (score mod 2) over 2, scaled to a 0 to 200 bar. For
            // 7.3 this is 730 % 200 = 130 of 200, about two thirds filled. An even score such as 6
            // gives 0, an empty partial star.
            int progress = (int) (productScore * 100 % 200);
            bgProgress.setProgress(progress);
            products_score_ll.addView(inflate);

            // Fills the rest: 3 full stars plus the partial leaves 4 - 3 = 1 gray star, five slots
            // in total.
            for (int i = 0; i < 4 - full; i++) {
                ImageView itemStar = new ImageView(instance);
                itemStar.setLayoutParams(params);
                itemStar.setImageResource(R.drawable.goods_star_gray);
                products_score_ll.addView(itemStar);
            }
        }
        products_score_ll.invalidate();
    }

    /**
     * Draws only filled stars, one per level, with no gray placeholders; a level of 0 or below
     * leaves the row empty.
     */
    private void initCommentStar(int commentLevel) {
        comment_level_ll.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Uiutils.dip2px(instance, 4), Uiutils.dip2px(instance, 0), Uiutils.dip2px(instance, 0), Uiutils.dip2px(instance, 0));
        params.width = Uiutils.dip2px(instance, 20);
        params.height = Uiutils.dip2px(instance, 20);
        for (int i = 0; i < commentLevel; i++) {
            ImageView itemStar = new ImageView(instance);
            itemStar.setImageResource(R.drawable.goods_star);
            itemStar.setLayoutParams(params);
            comment_level_ll.addView(itemStar);
        }
        comment_level_ll.invalidate();
    }

    @Override
    protected void setClickListener() {
        // Sends when the keyboard's send action fires. The listener returns true for every action,
        // so no editor action falls through to default handling.
        comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The text is not trimmed despite the name, so spaces-only input passes the
                    // empty check and is sent.
                    String trim = comment_et.getText().toString();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.showShort(R.string.input_content);
                    } else {
                        sendComments(trim);
                    }
                }
                return true;
            }
        });
        comment_family_name_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // familyId and friendId come from getData(), so these taps do nothing until the
                // evaluation has loaded.
                if (TextUtils.isEmpty(familyId)) return;
                FamilyDynamicListActivity.startDynamicList(instance, familyId);
            }
        });
        comment_user_iv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(friendId)) return;
                FriendDetailActivity.openFriendInfo(instance, friendId);
            }
        });
    }

    /**
     * Endpoint and target come from shared state: isAdd true sends addCommentapply to the
     * evaluation id set by getData(); after reply is chosen in the menu, commentapply goes to that
     * reply's id.
     */
    private void sendComments(String content) {
        (isAdd ?
                CommunityMoudel.getService().addCommentapply(currentCommentId, content) :
                CommunityMoudel.getService().commentapply(currentCommentId, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        // Clears the box and resets the mode before the reload, which also sets
                        // currentCommentId back to the evaluation.
                        comment_et.setText("");
                        isAdd = true;
                        Uiutils.hideSoftInputmethod(comment_et, instance);
                        getData();
                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        // On failure the typed text, isAdd and currentCommentId are kept, so
                        // sending again targets the same comment.
                        super.handleFailed(message, errorCode);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void contentClick(String evaluationId, String content, String commentUserId) {
        // The flag is switched when reply is chosen in the menu so that a reply typed afterwards
        // goes through commentapply.
        showCommentDialog(evaluationId, content, commentUserId);
    }

    /**
     * Builds a fresh bottom sheet for each tap, with reply and cancel always shown and delete only
     * for the current user's own replies.
     */
    private void showCommentDialog(String evaluationId, String content, String userId) {
        View inflate = getLayoutInflater().inflate(R.layout.layout_comment_menu, null);
        TextView reply_content_tv = inflate.findViewById(R.id.reply_content_tv);
        TextView reply_tv = inflate.findViewById(R.id.reply_tv);
        // This local delete_tv shadows the header field of the same name, so the code below only
        // touches the menu's button.
        TextView delete_tv = inflate.findViewById(R.id.delete_tv);
        TextView cancel_tv = inflate.findViewById(R.id.cancel_tv);
        //判断是什么用户发布的再决定是否显示删除按钮
        if (!TextUtils.isEmpty(userId) && userId.equals(SPUtils.share().getString("userId"))){
            delete_tv.setVisibility(View.VISIBLE);
        }else{
            delete_tv.setVisibility(View.GONE);
        }
        reply_content_tv.setText("评论内容：" + content);
        bottomSheetDialog = new BottomSheetDialog(instance);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getBehavior().setFitToContents(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Expanded and fit to contents, so the whole menu opens at once without a half-height
        // stop.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(inflate);
        //点击外面消失背景设置透明
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        cancel_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

        reply_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Points the send box at this reply and switches to commentapply. The next
                // successful send or any reload resets both.
                currentCommentId = evaluationId;
                isAdd = false;
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                // The 200 ms delay moves the focus and keyboard request until after the sheet's
                // dismissal has begun.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        comment_et.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(comment_et, 0);
                    }
                }, 200);
            }
        });

        delete_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // currentCommentId is set before deleteComment() because that method reads its
                // target only from the field.
                currentCommentId = evaluationId;
                deleteComment();
            }
        });

        // The guard avoids calling show() on a sheet that is already showing.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Deletes whatever currentCommentId holds, so callers must set it first, as the menu's delete
     * button does.
     */
    private void deleteComment() {
        CommunityMoudel.getService().deleteComment(currentCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        // The reload rebuilds the reply list and resets currentCommentId and isAdd
                        // to the evaluation.
                        getData();
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()){
                            bottomSheetDialog.dismiss();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        // On failure the menu stays open and currentCommentId still names the
                        // reply chosen for deletion.
                        super.handleFailed(message, errorCode);
                    }
                });
    }
}
