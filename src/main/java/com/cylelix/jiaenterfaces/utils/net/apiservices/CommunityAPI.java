/*
 * Declares the community, order, payment, review, trial and gift-card calls as Retrofit POST
 * methods, most sending form-encoded fields, each returning an RxJava Observable of BaseData that
 * issues its request when subscribed. Methods whose first argument is @Url post to whatever
 * address the caller passes; the rest use fixed paths resolved against the Retrofit base URL. A
 * leading slash replaces the base URL's path, so the two jiaScoreRecord paths, lacking it, are
 * appended to that path instead. Some paths back two methods that differ only in result type or in
 * a status value the caller picks.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.community.bean.ActivityCategoryBean;
import com.cylelix.jiaenterfaces.community.bean.ActivityListBean;
import com.cylelix.jiaenterfaces.community.bean.ActivityTypeBean;
import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.bean.BookDetailData;
import com.cylelix.jiaenterfaces.community.bean.BookOnLineData;
import com.cylelix.jiaenterfaces.community.bean.BulkData;
import com.cylelix.jiaenterfaces.community.bean.CardLinkBean;
import com.cylelix.jiaenterfaces.community.bean.CollectionData;
import com.cylelix.jiaenterfaces.community.bean.CommentDetailBean;
import com.cylelix.jiaenterfaces.community.bean.ElectronicSignData;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseBean;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseData;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceOrderData;
import com.cylelix.jiaenterfaces.community.bean.FamilyTryBean;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.bean.GiftCardDetailBean;
import com.cylelix.jiaenterfaces.community.bean.GiftServiceBean;
import com.cylelix.jiaenterfaces.community.bean.GoodsCommentsListBean;
import com.cylelix.jiaenterfaces.community.bean.GoodsLoopBean;
import com.cylelix.jiaenterfaces.community.bean.GoodsPosterBean;
import com.cylelix.jiaenterfaces.community.bean.GoodsProbationBean;
import com.cylelix.jiaenterfaces.community.bean.HotSelect;
import com.cylelix.jiaenterfaces.community.bean.Master;
import com.cylelix.jiaenterfaces.community.bean.MasterData;
import com.cylelix.jiaenterfaces.community.bean.MasterMark;
import com.cylelix.jiaenterfaces.community.bean.MyCommentBean;
import com.cylelix.jiaenterfaces.community.bean.NoticeData;
import com.cylelix.jiaenterfaces.community.bean.OrderData;
import com.cylelix.jiaenterfaces.community.bean.OrderDetailBean;
import com.cylelix.jiaenterfaces.community.bean.OrderGiftCardBean;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformInfoBean;
import com.cylelix.jiaenterfaces.community.bean.ProductInfo;
import com.cylelix.jiaenterfaces.community.bean.ProductOrderDetail;
import com.cylelix.jiaenterfaces.community.bean.RankBean;
import com.cylelix.jiaenterfaces.community.bean.RankData;
import com.cylelix.jiaenterfaces.community.bean.ReasonBean;
import com.cylelix.jiaenterfaces.community.bean.ShareBulkData;
import com.cylelix.jiaenterfaces.community.bean.SignUpData;
import com.cylelix.jiaenterfaces.community.bean.TryGoodInfo;
import com.cylelix.jiaenterfaces.community.bean.WxPayReq;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommunityAPI {
    //获取报名信息
    @FormUrlEncoded
    @POST
    Observable<BaseData<SignUpData>> getSignUpsData(@Url() String url, @Field("userId") String userId, @Field("activityName") String activityName);

    //获取收藏列表
    @FormUrlEncoded
    @POST
    Observable<BaseData<CollectionData>> getCollections(@Url() String url, @Field("terminalsUserId") String terminalsUserId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //取消收藏
    @FormUrlEncoded
    @POST
    Observable<BaseData> cancleCollect(@Url() String url, @Field("collectionId") String collectionId, @Field("activityId") String activityId, @Field("userId") String userId);

    //获取订单列表
    @FormUrlEncoded
    @POST
    Observable<BaseData<OrderData>> getOrdersList(@Url() String url, @Field("terminalsUserId") String terminalsUserId, @Field("activityName") String activityName, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //获取活动类别
    @POST()
    Observable<BaseData<ActivityCategoryBean>> getActivityCategory(@Url() String url);

    //活动类别
    @FormUrlEncoded
    @POST()
    Observable<BaseData<ArrayList<ActivityTypeBean>>> getActivityType(@Url() String url, @Field("empty") String empty);

    //获取活动列表
    @FormUrlEncoded
    @POST()
    Observable<BaseData<ActivityListBean>> getActivityList(@Url() String url, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("activityTpe") String activityTpe,
                                                           @Field("keyWord") String keyWord, @Field("activityStatus") int activityStatus, @Field("userId") String userId,
                                                           @Field("courseCategoryOneId") String courseCategoryOneId, @Field("courseCategoryTwoId") String courseCategoryTwoId);

    //通讯录
    @FormUrlEncoded
    @POST("/master/list/data")
    Observable<BaseData<MasterData>> getMasterData(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("searchName") String searchName, @Field("industryIds") String industryIds, @Field("pageLanguage") String pageLanguage);

    //通讯录标签
    @FormUrlEncoded
    @POST("/masterCap/getIndustry")
    Observable<BaseData<ArrayList<MasterMark>>> getMasterMarks(@Field("id") String id);

    //搜索大师
    @FormUrlEncoded
    @POST("/master/search")
    Observable<BaseData<ArrayList<Master>>> searchMaster(@Field("masterType") String masterType, @Field("keyword") String keyword);


    //支付宝组装订单调用统一下单
    @FormUrlEncoded
    @POST
    Observable<BaseData<AliPayReq>> getCourseAlipayOrder(@Url() String url, @Field("orderId") String orderId);

    //微信组装订单调用统一下单
    @FormUrlEncoded
    @POST
    Observable<BaseData<PayReq>> getWXPayInfo(@Url() String url, @Field("orderId") String orderId);

    //获取退款原因
    @FormUrlEncoded
    @POST
    Observable<BaseData<ReasonBean>> getRefundReasons(@Url() String url, @Field("userId") String userId);

    //取消支付
    @FormUrlEncoded
    @POST
    Observable<BaseData<Object>> cancelPay(@Url() String url, @Field("orderId") String orderId, @Field("orderStatus") String orderStatus, @Field("refundReasonId") String refundReasonId, @Field("refundDesc") String refundDesc);

    //获取订单详情
    @FormUrlEncoded
    @POST
    Observable<BaseData<OrderDetailBean>> getOrderDetail(@Url() String url, @Field("orderId") String orderId);

    //获取电子签约卡
    @FormUrlEncoded
    @POST
    Observable<BaseData<ElectronicSignData>> getElectronicSignCard(@Url() String url, @Field("orderId") String orderId);

    //获取通知消息列表
    @FormUrlEncoded
    @POST
    Observable<BaseData<NoticeData>> getCommunityNotices(@Url() String url, @Field("userId") String userId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //获取确认订单详情
    @FormUrlEncoded
    @POST("/family/products/confirmOrderDetail")
    Observable<BaseData<BookDetailData>> getBookorderDetail(@Field("id") String id, @Field("specsId") String specsId, @Field("groupInfoId") String groupInfoId, @Field("collageInfoId") String collageInfoId);

    //获取严选服务
    @FormUrlEncoded
    @POST("/family/products/strict/election")
    Observable<BaseData<List<HotSelect>>> getHotSelectService(@Field("userId") String userId);

    //获取预约单
    @FormUrlEncoded
    @POST("/family/products/subscribe")
    Observable<BaseData<BookOnLineData>> getBookOrder(@Field("serviceProductsId") String serviceProductsId, @Field("customForm") String customForm, @Field("specsId") String specsId);

    //取消订单
    @FormUrlEncoded
    @POST("/family/products/order/cancel")
    Observable<BaseData> cancleOrder(@Field("orderId") String orderId, @Field("orderStatus") int orderStatus);

    //申请退款
    @FormUrlEncoded
    @POST("/family/products/order/cancel")
    Observable<BaseData> applyDrawback(@Field("orderId") String orderId, @Field("orderStatus") int orderStatus);

    //开团活动支付宝
    @FormUrlEncoded
    @POST("/family/products/collage/getOrderMsg")
    Observable<BaseData<AliPayReq>> getBulkAliBoughtOrder(@Field("specsId") String specsId, @Field("paymentType") int paymentType, @Field("customForm") String customForm, @Field("buyNum") int buyNum, @Field("collageInfoId") String collageInfoId, @Field("groupInfoId") String groupInfoId);

    //开团活动微信
    @FormUrlEncoded
    @POST("/family/products/collage/getOrderMsg")
    Observable<BaseData<WxPayReq>> getBulkWXBoughtOrder(@Field("specsId") String specsId, @Field("paymentType") int paymentType, @Field("customForm") String customForm, @Field("buyNum") int buyNum, @Field("collageInfoId") String collageInfoId, @Field("groupInfoId") String groupInfoId);

    //分享开团
    @FormUrlEncoded
    @POST("/collage/share/wait")
    Observable<BaseData<ShareBulkData>> getShareBulkData(@Field("groupInfoId") String groupInfoId);

    //开团信息
    @FormUrlEncoded
    @POST("/collage/info/get/data")
    Observable<BaseData<BulkData>> getBulkInfo(@Field("orderId") String orderId);

    //生成开团海报
    @FormUrlEncoded
    @POST("/collage/share/createPoster/info")
    Observable<BaseData<GoodsPosterBean>> getBulkPoster(@Field("groupInfoId") String groupInfoId);


    //获取商品评价列表
    @FormUrlEncoded
    @POST("/products/evaluation/goodProductsEvaluation/list/data")
    Observable<BaseData<GoodsCommentsListBean>> getGoodsCommentsList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    //获取免费试用商品
    @FormUrlEncoded
    @POST("/products/try/home/get/products/list")
    Observable<BaseData<GoodsProbationBean>> getGoodsData(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //跑马灯
    @POST("/products/try/home/get/message")
    Observable<BaseData<GoodsLoopBean>> getGoodsLoop();

    //获取可以分享成海报
    @FormUrlEncoded
    @POST("/products/evaluation/createPoster/info/data")
    Observable<BaseData<GoodsPosterBean>> getGoodsPoster(@Field("businessId") String businessId, @Field("businessType") String businessType);

    //点赞
    @FormUrlEncoded
    @POST("/products/evaluation/like/like")
    Observable<BaseData<Object>> goodsPraise(@Field("evaluationId") String evaluationId);

    /**
     * Reverses goodsPraise for the same evaluationId on the paired unLike path; the data part is
     * typed Object, so no bean shape is assumed for the reply.
     */
    @FormUrlEncoded
    @POST("/products/evaluation/like/unLike")
    Observable<BaseData<Object>> goodsUnPraise(@Field("evaluationId") String evaluationId);

    /**
     * Likes one comment rather than a whole evaluation: the Java parameter is named evaluationId,
     * but the annotation sends it under the key commentId, so a comment id belongs here.
     */
    @FormUrlEncoded
    @POST("/products/evaluation/commentLike/like")
    Observable<BaseData<Object>> goodsCommentPraise(@Field("commentId") String evaluationId);

    /**
     * Reverses goodsCommentPraise, with the same commentId key and the same parameter naming.
     */
    @FormUrlEncoded
    @POST("/products/evaluation/commentLike/unLike")
    Observable<BaseData<Object>> goodsCommentUnPraise(@Field("commentId") String evaluationId);

    //获取评价详情
    @FormUrlEncoded
    @POST("/products/evaluation/info/data")
    Observable<BaseData<CommentDetailBean>> getCommentDetail(@Field("id") String id, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //删除自己评价
    @FormUrlEncoded
    @POST("/products/evaluation/comment/delete")
    Observable<BaseData<Object>> deleteComment(@Field("commentId") String commentId);

    //发表评论内
    @FormUrlEncoded
    @POST("/products/evaluation/comment/save")
    Observable<BaseData<String>> addCommentapply(@Field("evaluationId") String evaluationId, @Field("content") String content);

    //回复评论
    @FormUrlEncoded
    @POST("/products/evaluation/comment/reply")
    Observable<BaseData<String>> commentapply(@Field("commentId") String commentId, @Field("content") String content);

    //我发表的评论
    @FormUrlEncoded
    @POST("/products/evaluation/myList")
    Observable<BaseData<MyCommentBean>> getMyCommentList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //获取商品订单详情
    @FormUrlEncoded
    @POST("/family/products/order/detail")
    Observable<BaseData<ProductOrderDetail>> getProductDetail(@Field("orderId") String orderId);

    //获取试用商品订单详情
    @FormUrlEncoded
    @POST("/productsUseApply/order/detail")
    Observable<BaseData<ProductOrderDetail>> getGoodOrderDetail(@Field("orderId") String orderId);

    //确认收货物流
    @FormUrlEncoded
    @POST("/logisticsInfo/receiveGoods")
    Observable<BaseData<Integer>> confirmReceiveService(@Field("orderId") String ordedId, @Field("logisticCode") String logisticCode);

    //获取订单物流信息
    @FormUrlEncoded
    @POST("/jia/logistics/infos")
    Observable<BaseData<OrderTransformInfoBean>> getAllOrderTransformInfo(@Field("orderId") String orderId);

    //获取物流轨迹
    @FormUrlEncoded
    @POST("/jia/logistics/code/info")
    Observable<BaseData<OrderTransformInfoBean.DataMapBean._$0Bean>> getOrderTransportSpots(@Field("logisticCode") String logisticCode, @Field("orderId") String orderId);

    //获取商品信息
    @FormUrlEncoded
    @POST("/family/products/info/data")
    Observable<BaseData<ProductInfo>> getProductInfo(@Field("id") String id);

    //保存试用报告
    @FormUrlEncoded
    @POST("/products/evaluation/saveTrialReport")
    Observable<BaseData<String>> reportTry(@Field("evaluation") String evaluation, @Field("imageVideoList") String imageVideoList, @Field("orderId") String orderId);

    //支付宝商品
    @FormUrlEncoded
    @POST("/plusShop/getOrderMsg")
    Observable<BaseData<String>> getProductAlipayOrder(@Field("productId") String productId, @Field("paymentType") int paymentType, @Field("totalAmount") double totalAmount);

    //微信商品
    @FormUrlEncoded
    @POST("/plusShop/getOrderMsg")
    Observable<BaseData<PayReq>> getProductWXOrder(@Field("productId") String productId, @Field("paymentType") int paymentType, @Field("totalAmount") double totalAmount);

    //点赞排行
    @FormUrlEncoded
    @POST("/family/products/ranked/list")
    Observable<BaseData<RankBean>> getGoodsRank(@Field("productsTryId") String productsTryId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("productsApplyId") String productsApplyId);

    //是否打分评价
    @FormUrlEncoded
    @POST("jiaScoreRecord/getScoreRecord")
    Observable<BaseData<RankData>> getIfShowRankDialog(@Field("userId") String userId);

    //提交打分记录
    @FormUrlEncoded
    @POST("jiaScoreRecord/markScore")
    Observable<BaseData<Integer>> commitRankRecord(@Field("status") int status);

    //家政申请单
    @FormUrlEncoded
    @POST("/productsUseApply/list")
    Observable<BaseData<FamilyTryBean>> getFamilyTryData(@Field("applyStatus") String applyStatus, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //确认收货
    @FormUrlEncoded
    @POST("/productsUseApply/receiveGoods")
    Observable<BaseData<Object>> confirm(@Field("productApplyId") String productApplyId);

    //确认领取
    @FormUrlEncoded
    @POST("/productsUseApply/receiveGoods")
    Observable<BaseData<Integer>> receiveGoodTry(@Field("productApplyId") String productApplyId);

    //获取申请试用商品详情
    @FormUrlEncoded
    @POST("/productsUseApply/productTry/info")
    Observable<BaseData<BookDetailData>> getGoodConfirmInfo(@Field("productTryId") String productTryId);

    //免费商品订单
    @FormUrlEncoded
    @POST("/family/products/try/placeFreeOrder")
    Observable<BaseData<BookOnLineData>> getGoodFreeOrder(@Field("productsApplyId") String productTryId, @Field("customForm") String customForm);

    //获取试用商品详情
    @FormUrlEncoded
    @POST("/products/try/home/get/products/info")
    Observable<BaseData<TryGoodInfo>> getTryProductInfo(@Field("id") String id);

    //生成试用商品海报
    @FormUrlEncoded
    @POST("/products/try/home/createPoster/info")
    Observable<BaseData<GoodsPosterBean>> generateGoodTryPoster(@Field("businessId") String businessId, @Field("businessType") String businessType, @Field("id") String id);

    //家政订单列表
    @FormUrlEncoded
    @POST("/family/products/order/list")
    Observable<BaseData<FamilyServiceOrderData>> getServiceOrders(@Field("pageNum") int pageNum,@Field("pageSize") int pageSize,@Field("keyWord") String keyWord);

    //生成家政海报
    @FormUrlEncoded
    @POST("/family/products/ranked/createPoster/info")
    Observable<BaseData<GoodsPosterBean>> generateHelperPoster(@Field("businessType") String businessType, @Field("productsApplyId") String productsApplyId, @Field("shareUserId") String shareUserId);

    //家政支付宝订单
    @FormUrlEncoded
    @POST("/family/products/getOrderMsg")
    Observable<BaseData<AliPayReq>> getAliBoughtOrder(@Field("specsId") String specsId, @Field("paymentType") int paymentType,
                                                     @Field("customForm") String customForm, @Field("buyNum") int buyNum,
                                                     @Field("cardBatchIds") String cardBatchIds,
                                                      @Field("invitationId") String invitationId,@Field("consigneeObj") String consigneeObj);

    //家政微信订单
    @FormUrlEncoded
    @POST("/family/products/getOrderMsg")
    Observable<BaseData<WxPayReq>> getWXBoughtOrder(@Field("specsId") String specsId, @Field("paymentType") int paymentType,
                                                    @Field("customForm") String customForm, @Field("buyNum") int buyNum,
                                                    @Field("cardBatchIds") String cardBatchIds,
                                                    @Field("invitationId") String invitationId, @Field("consigneeObj") String consigneeObj);

    //家政免费服务支付宝订单
    @FormUrlEncoded
    @POST("/family/products/try/getHWOrderMsg")
    Observable<BaseData<AliPayReq>> getAliTryGoodOrder(@Field("productsApplyId") String productsApplyId, @Field("paymentType") int paymentType, @Field("customForm") String customForm);

    //家政免费服务微信订单
    @FormUrlEncoded
    @POST("/family/products/try/getHWOrderMsg")
    Observable<BaseData<WxPayReq>> getWXTryGoodOrder(@Field("productsApplyId") String productsApplyId, @Field("paymentType") int paymentType, @Field("customForm") String customForm);

    //评论
    @FormUrlEncoded
    @POST("/products/evaluation2/saveCommon")
    Observable<BaseData<String>> writeComment(@Field("evaluation") String evaluation, @Field("imageVideoList") String imageVideoList);

    //保存到卡包
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/putPackage")
    Observable<BaseData<String>> saveCard(@Field("cardBatchIds") String cardBatchIds);

    //获取礼品卡链接
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/gift/card/url/get")
    Observable<BaseData<CardLinkBean>> getCardLink(@Field("cardBatchIds") String cardBatchIds);

    //获取订单礼品卡
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/list")
    Observable<BaseData<OrderGiftCardBean>> getOrderCard(@Field("orderId") String orderId);

    //获取企业服务产品
    @FormUrlEncoded
    @POST("/resourceService/searchServiceProduct")
    Observable<BaseData<EnterpriseData>> getEnterpriseProducts(@Field("resourceId") String resourceId);

    //获取企业信息
    @FormUrlEncoded
    @POST("/resourceService/searchResourceInfoById")
    Observable<BaseData<EnterpriseBean>> getEnterpriseData(@Field("resourceId") String resourceId);


    //获取礼品卡详情
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/cardDetail")
    Observable<BaseData<GiftCardDetailBean>> getGiftDetail(@Field("cardBatchId") String cardBatchId);

    //获取礼品卡可下单服务
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/getServiceProductsByCardId")
    Observable<BaseData<GiftServiceBean>> getGiftService(@Field("cardBatchId") String cardBatchId);

    //查询商品有效的礼品卡
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/myGiftCardList")
    Observable<BaseData<ArrayList<GiftCardBean>>> getGoodsCard(@Field("specsId") String specsId, @Field("isCurrentService") int isCurrentService);

    //删除地址
    @FormUrlEncoded
    @POST("/gift/exchange/address/delete")
    Observable<BaseData> deleteAddr(@Field("id") String id);
}
