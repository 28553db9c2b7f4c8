/*
 * Declares the Retrofit HTTP endpoints for the circle and feed screens, including feed lists,
 * likes, shielding, unread messages, reports, publishing, paid circles and search. Retrofit
 * implements the interface, and FaceMoudle hands out that implementation. Each method returns an
 * RxJava Observable of the server's BaseData wrapper. Most calls are form-encoded POSTs, and the
 * @Field key, not the Java parameter name, is what the server receives: getWechatOrderInfo's
 * clientType goes out as spbillCreateIp. Paging uses pageNum and pageSize, except searchMember,
 * which sends pageNo. Retrofit rejects a form-encoded method that has no @Field, so
 * getRecommendFace sends an "empty" field.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.face.entity.ColumsBean;
import com.cylelix.jiaenterfaces.face.entity.FaceDynamicSearchData;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.FaceOrderData;
import com.cylelix.jiaenterfaces.face.entity.FamilyMemberListBean;
import com.cylelix.jiaenterfaces.face.entity.FriendsAndFocusBean;
import com.cylelix.jiaenterfaces.face.entity.MyPublishBean;
import com.cylelix.jiaenterfaces.face.entity.OpenFaceData;
import com.cylelix.jiaenterfaces.face.entity.PayInfo;
import com.cylelix.jiaenterfaces.face.entity.Recommendbean;
import com.cylelix.jiaenterfaces.face.entity.SearchMemberData;
import com.cylelix.jiaenterfaces.face.entity.UnreadMsgData;
import com.cylelix.jiaenterfaces.face.entity.UnreadMsgListData;
import com.cylelix.jiaenterfaces.face.entity.ViolationListBean;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * description: 广场接口
 */
public interface FaceAPI {

    /**
     * 公司版需根据家族Id来获得
     * 获取拒收信息的用户列表
     */
    @FormUrlEncoded
    @POST("/family/member/list")
    Observable<BaseData<FamilyMemberListBean>> getFamilyMembers(@Field("familyId") String FamilyId,@Field("userId") String UserId);

    /**
     * 获取关注和朋友圈信息
     */
    @GET("/jiaChatFriend/forcusAndFriend")
    Observable<BaseData<FriendsAndFocusBean>> getforcusAndFriend();


    /**
     * 搜索成员
     */
    @FormUrlEncoded
    @POST("/jia/user/selectUserByName")
    Observable<BaseData<SearchMemberData>> searchMember(@Field("nickName") String nickName,
                                                        @Field("pageSize") int pageSize,
                                                        @Field("pageNo") int pageNo);

    /**
     * 推荐的族圈接口 关注接口
     */

    @FormUrlEncoded
    @POST("/dynamic/openFamily/list/data")
    Observable<BaseData<FaceListBean>> getRecommendFaceList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 关注的族圈接口 关注接口
     */

    @FormUrlEncoded
    @POST("/dynamic/followAndMyFriendFamily/list/data")
    Observable<BaseData<FaceListBean>> getFocusFaceList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /**
     * 给族圈点赞 赞接口
     */
    @FormUrlEncoded
    @POST("/dynamicLike/like")
    Observable<BaseData<String>> dynamicPraise(@Field("businessType") String businessType,
                                               @Field("dynamicId") String dynamicId);


    /**
     * 动态取消赞
     */
    @FormUrlEncoded
    @POST("/dynamicLike/unLike")
    Observable<BaseData<String>> dynamicUnPraise(@Field("dynamicId") String dynamicId);

    //查询单个动态详情 动态详情接口

    /**
     * 查询单个动态详情
     *
     * @param id 动态id
     */
    @FormUrlEncoded
    @POST("/dynamic/info")
    Observable<BaseData<FaceListBean.ListBean>> getDynamicDetail(@Field("dynamicId") String id);

    /**
     * 删除动态
     *
     * @param id 动态id
     */
    @FormUrlEncoded
    @POST("/dynamic/delete")
    Observable<BaseData<Integer>> deleteDynamic(@Field("dynamicId") String id);

    /**
     * 获得 直营店接口
     */
    @FormUrlEncoded
    @POST("/dynamic/openStoreFamily/list/data")
    Observable<BaseData<FaceListBean>> getStoreFaceList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

//    获取塾园接口

    /**
     * 获得 塾园接口
     */
    @FormUrlEncoded
    @POST("/dynamic/circle/open/list/data")
    Observable<BaseData<FaceListBean>> getYouSheFaceList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /**
     * 获取栏目
     *
     */
    @POST("/column/list/data")
    Observable<BaseData<ArrayList<ColumsBean>>> getcolumns();

//    获取全部动态列表

    /**
     * 全部动态 接口
     *
     * @param pageNum  页码
     * @param pageSize 条数
     */
    @FormUrlEncoded
    @POST("/dynamic/allMyFamily/list/data")
    Observable<BaseData<FaceListBean>> getAllFaceList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 单个家族的动态列表
     *
     * @param familyId 家族id
     * @param pageNum  页码
     * @param pageSize 条数
     */
    @FormUrlEncoded
    @POST("/dynamic/family/list/data")
    Observable<BaseData<FaceListBean>> getFamilyFaceList(@Field("familyId") String familyId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 获取推荐家族列表(仅用于检测是否有推荐家族)
     */
    @FormUrlEncoded
    @POST("/jiaRecommendFamily/list")
    Observable<BaseData<Recommendbean>> getRecommendFace(@Field("empty") String pageNum);

    /**
     * 屏蔽的动态列表
     */
    @FormUrlEncoded
    @POST("/dynamic/shieldList")
    Observable<BaseData<FaceListBean>> getShieldDynamic(@Field("pageNum") int pageNum,
                                                        @Field("pageSize") int pageSize);

    /**
     * 关注族圈
     */
    @FormUrlEncoded
    @POST("/family/follow/save")
    Observable<BaseData> saveFocus(@Field("familyId") String familyId,@Field("userId") String UserId);



    /**
     * 取消关注族圈
     */
    @FormUrlEncoded
    @POST("/family/follow/delete")
    Observable<BaseData> unFollowFamily(@Field("familyId") String familyId);


    /**
     * 屏蔽单个动态
     */
    @FormUrlEncoded
    @POST("dynamic/shield")
    Observable<BaseData<Integer>> shieldDynamic(@Field("dynamicId") String dynamicId);

    /**
     * 屏蔽单个用户
     */
    @FormUrlEncoded
    @POST("/dynamic/shieldUser")
    Observable<BaseData<Integer>> shieldUser(@Field("userId") String userId);


    /**
     * 获取所有未读信息
     */
    @FormUrlEncoded
    @POST("/msgManager/ifHaveNewMsg2")
    Observable<BaseData<UnreadMsgData>> getUnreadMsgData(@Field("businessType") int businessType,@Field("businessBusinessId") String businessBusinessId);

    /**
     * 获取未读信息列表
     */
    @FormUrlEncoded
    @POST("/msgManager/list")
    Observable<BaseData<UnreadMsgListData>> getUnReadMsgList(@Field("businessType") int businessType,
                                                             @Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("businessBusinessId") String businessBusinessId);


    /**
     * 同步通知状态 设置单条信息为已读
     */
    @FormUrlEncoded
    @POST("/msgManager/readMsgByBusinessId")
    Observable<BaseData> syncDynamicNoticeState(@Field("businessId") String businessId);

    /**
     * 设置单条信息为已读
     */
    @FormUrlEncoded
    @POST("/msgManager/readMsg")
    Observable<BaseData> setMessageReadstatus(@Field("msgId") String msgId);

    /**
     * 更新该模块未读信息
     */
    @FormUrlEncoded
    @POST("/msgUserLastRead/updateReadTime")
    Observable<BaseData<String>> updateUnreadMsg(@Field("businessType") int businessType);


    /**
     * 获取违规类型列表
     */
    @FormUrlEncoded
    @POST("/violation/list")
    Observable<BaseData<ArrayList<ViolationListBean>>> getViolationList(@Field("type") String type);


    /**
     * 获取是否已举报
     */
    @FormUrlEncoded
    @POST("/violation/check/is/submit")
    Observable<BaseData<Object>> checkReport(@Field("dynamicId")String id);

    //转发到其他族圈
    @FormUrlEncoded
    @POST("/dynamic/forwardToCircle")
    Observable<BaseData<String>> forwardToCircle(@Field("circleIds") String circleIds, @Field("dynamic") String dynamic, @Field("location") String location,
                                                 @Field("authorityType") String authorityType, @Field("mentionUserJson") String mentionUserJson, @Field("circleLabels") String circleLabels);

    //编辑动态
    @FormUrlEncoded
    @POST("/dynamic/update")
    Observable<BaseData<String>> EditFace(@Field("dynamic") String dynamic, @Field("mentionUserJson") String mentionUserJson,
                                          @Field("location") String location, @Field("pictures") String pictures,
                                          @Field("video") String video, @Field("newMention") String newMention , @Field("authorityType") String authorityType,
                                          @Field("columns") String columns, @Field("circleLabels") String circleLabels);

    //发布新动态
    @FormUrlEncoded
    @POST("/dynamic/insert")
    Observable<BaseData<String>> publishFace(@Field("dynamic") String dynamic, @Field("mentionUserJson") String mentionUserJson,
                                             @Field("location") String location, @Field("pictures") String pictures,
                                             @Field("video") String video, @Field("newMention") String newMention , @Field("authorityType") String authorityType,
                                             @Field("columns") String columns, @Field("circleLabels") String circleLabels);


    //我的发布列表
    @FormUrlEncoded
    @POST("/family/my/list")
    Observable<BaseData<MyPublishBean>> getMyPublishList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    // 我的发布远程订单id参数查询
    @FormUrlEncoded
    @POST("/family/face/order/detail")
    Observable<BaseData<FaceOrderData>> getFaceOrderData(@Field("orderId") String orderId);

    /**
     * 获取公开族圈详情 id与订单id二选一
     */

    @FormUrlEncoded
    @POST("/family/open/detail")
    Observable<BaseData<OpenFaceData>> getOpenFaceData(@Field("id") String id, @Field("orderId") String orderId);




    /**
     * 获取微信订单信息
     */

    @FormUrlEncoded
    @POST("/family/wxPay/getOrderMsg")
    Observable<BaseData<PayReq>> getWechatOrderInfo(@Field("familyId") String familyId, @Field("memberId") String memberId, @Field("spbillCreateIp") String clientType, @Field("optionType") String payway);

    /**
     * 获取支付宝订单信息
     */

    @FormUrlEncoded
    @POST("/family/pay/getAliPayOrderMsg")
    Observable<BaseData<String>> getAlipayInfo(@Field("familyId") String familyId, @Field("memberId") String memberId, @Field("optionType") String optionType);

    /**
     * Posts the same familyId and memberId pair as the WeChat and Alipay order methods above, but
     * sends no optionType, and expects a PayInfo body rather than a WeChat PayReq or a string.
     */
    @FormUrlEncoded
    @POST("/family/send/msg")
    Observable<BaseData<PayInfo>> sendPayInfo(@Field("familyId") String familyId, @Field("memberId") String memberId);


    /**
     * 搜索 动态
     */
    @FormUrlEncoded
    @POST("/face/dynamic/search")
    Observable<BaseData<FaceDynamicSearchData>> searchFaceDynamic(@Field("searchName") String searchName, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

}
