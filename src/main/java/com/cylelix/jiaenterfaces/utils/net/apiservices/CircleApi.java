/*
 * Declares, as a Retrofit service interface, the HTTP endpoints behind circles: creating, editing,
 * joining and dissolving them, members and muting, join rules, privacy, labels, topics and
 * comments, pinned posts, payments and orders. CircleModel obtains the implementation through
 * RetrofitUtils. Each method returns an RxJava Observable whose BaseData type argument decides how
 * the reply body is parsed, and the request goes out only when that Observable is subscribed.
 * Methods marked @FormUrlEncoded send their arguments as form fields named by @Field, and the
 * others send a GET or an empty POST. Every path begins with a slash, so it resolves from the root
 * of the base URL's host.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.circle.entry.AppointCircleMemberBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleAdBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleApplyData;
import com.cylelix.jiaenterfaces.circle.entry.CircleCodeBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleCoverBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleOrderDetail;
import com.cylelix.jiaenterfaces.circle.entry.CirclePermissionBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleQuestion;
import com.cylelix.jiaenterfaces.circle.entry.CircleTopBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleType;
import com.cylelix.jiaenterfaces.circle.entry.CircleTypeBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleWayBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.entry.MyOrder;
import com.cylelix.jiaenterfaces.circle.entry.TopicListBean;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.circle.entry.UserTypeBean;
import com.cylelix.jiaenterfaces.circle.entry.WrightThoughtBean;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CircleApi {


    /**
     * 获取公告信息
     *
     * @return
     */
    @POST("/advertisement/getListForCircle")
    Observable<BaseData<ArrayList<CircleAdBean>>> getCircleAd();


    /**
     * v2.0圈子首页 热门推荐
     *
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/circleRecomment/getCircleListByType")
    Observable<BaseData<TypeCircleBean>> getTypeCircle(@Field("type") String type, @Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);
    /**
     *
     *我关注的圈子/圈子列表/我的圈子
     * @param pageNum(页数)
     * @param pageSize(每页显示条数)
     * @param status(状态 圈子列表/我的圈子 传递Y 我关注的圈子 不需要传递)
     * @param isProhibit(禁言状态：1表示禁言)
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/myCicleList")
    Observable<BaseData<CycleBean>> getMyCircle(@Field("pageNum") int pageNum,
                                                @Field("pageSize") int pageSize,
                                                @Field("status") String status,
                                                @Field("isProhibit") String isProhibit);

    /**
     * 圈子  更多
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/getCirclesByNav")
    Observable<BaseData<TypeCircleBean>> getCirclebyId(@Field("navId") String type,
                                                       @Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);

    /**
     * 热门人脉
     *
     * @return
     */
    @GET("/circleRecomment/getCircleListAllByType")
    Observable<BaseData<CircleTypeBean>> getCircleListAllByType();

    /**
     * Pages recommended circles with pageNum and pageSize form fields. Both are primitives, so
     * they always appear: getRecommendCircle(2, 20) posts pageNum=2&pageSize=20. The reply parses
     * into CycleBean, the same type as getMyCircle, getAllCircle and searchCircles, so code that
     * reads one of those lists can read this one too.
     */
    @FormUrlEncoded
    @POST("/circle/recommendList")
    Observable<BaseData<CycleBean>> getRecommendCircle(@Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);


    /**
     * 所有分类 圈子右上角点+按钮时 的调用的分类列表
     *
     * @return
     */
    @POST("/circletype/allList")
    Observable<BaseData<List<CircleType>>> getCircleTypes();

    /**
     * Sends a POST with no form annotation and no fields at all, unlike isAllowedToCreateCircle,
     * which names the user. The verification result comes back as a String inside BaseData rather
     * than as a number, so callers compare text.
     */
    @POST("/jia/user/isVerified")
    Observable<BaseData<String>> getIsVerified();

    /**
     * @param circleName     (数据库圈子名字)
     * @param circleTypeId   (有的话传值,没有的话不传)
     * @param introduction   (简介)
     * @param url            (背景图URL)
     * @param category       (圈子类别)
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/create")
    Observable<BaseData<Integer>> saveCircle(@Field("circleTypeId") String circleTypeId,
                                             @Field("name") String circleName,
                                             @Field("introduction") String introduction,
                                             @Field("url") String url,
                                             @Field("category") int category);

    /**
     * Pages the full circle list. Unlike getMyCircle, it sends no status or isProhibit field, and
     * like the other list calls it parses into CycleBean. pageNum and pageSize are ints, so both
     * always appear in the form.
     */
    @FormUrlEncoded
    @POST("/circle/list")
    Observable<BaseData<CycleBean>> getAllCircle(@Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize);

    /**
     * 获取入圈申请列表
     *
     * @param operationFalg
     * @param agreeFalg
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/circle/applylist")
    Observable<BaseData<CircleApplyData>> getApplyList(@Field("operationFalg") String operationFalg,
                                                       @Field("agreeFalg") String agreeFalg,
                                                       @Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);

    /**
     * 获取圈子详情（简单）
     *
     * @param circleId
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/detail")
    Observable<BaseData<CycleBean.ListBean>> getCircleDetail(@Field("id") String circleId);


    /**
     * 修改圈子
     *
     * @param circleId
     * @param circleName
     * @param circleBg
     * @param circleTypeId
     * @param introduction
     * @param isVerification
     */


    @FormUrlEncoded
    @POST("/circle/edit")
    Observable<BaseData<Integer>> editCircle(@Field("id") String circleId, @Field("name") String circleName,
                                             @Field("url") String circleBg, @Field("circleTypeId") String circleTypeId,
                                             @Field("introduction") String introduction, @Field("isVerification") String isVerification);

    /**
     * 编辑圈子
     *
     * @param circleId
     * @param circleName
     * @param circleBg
     * @param circleTypeId
     * @param introduction
     * @param isVerification
     * @return
     */
    @FormUrlEncoded
    @POST("/circle/edit")
    Observable<BaseData<Integer>> editCircleInfo(@Field("id") String circleId, @Field("name") String circleName,
                                                 @Field("url") String circleBg, @Field("circleTypeId") String circleTypeId,
                                                 @Field("introduction") String introduction, @Field("isVerification") int isVerification);


    /**
     * 申请加入圈子
     *
     * @param circleId
     * @param applyReason
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/apply")
    Observable<BaseData<Integer>> applyJoinCircle(@Field("circleId") String circleId,
                                                  @Field("applyReason") String applyReason);

    /**
     * 加入圈子
     *
     * @param users
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/joinCircle")
    Observable<BaseData<Integer>> JoinCircle(@Field("circles") String users);

    /**
     * 是否允许创建圈子
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/circle/allowedCreate")
    Observable<BaseData<Integer>> isAllowedToCreateCircle(@Field("userId") String userId);

    /**
     * 解散圈子
     *
     * @param circleId
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/dissolve")
    Observable<BaseData<Object>> dissolveCircle(@Field("circleId") String circleId, @Field("applyReason") String applyReason);


    /**
     * 同意或者拒绝 申请圈子
     *
     * @param circleApplyId
     * @param operationType
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/rember/applyConfirm")
    Observable<BaseData<Integer>> agreeApplyCircle(@Field("circleApplyId") String circleApplyId, @Field("operationType") int operationType);


    /**
     * 获取圈子成员列表
     *
     * @param rmId
     * @param pageSize
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/rember/remberlist")
    Observable<BaseData<CircleMemberBean>> getCircleMember(@Field("rmId") String rmId, @Field("pageSize") int pageSize);


    /**
     * 设置指定成员！
     *
     * @param rmId
     * @param nickName
     * @param operationType
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/rember/remberlists")
    Observable<BaseData<AppointCircleMemberBean>> getAppointCircleMember(@Field("rmId") String rmId, @Field("pageSize") int pageSize,
                                                                         @Field("nickName") String nickName, @Field("operationType") String operationType);


    /**
     * Searches a room's members by nickname and sends no paging fields, so one request yields the
     * whole result set. The reply is a bare ArrayList of CircleMemberBean.ListBean, not the
     * CircleMemberBean wrapper that getCircleMember returns, so callers read the items directly.
     * Because the fields are not marked as encoded, Retrofit percent-encodes a nickname that
     * contains spaces or non-ASCII characters, and passing null drops the nickName field from the
     * form.
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/rember/searchRemberlists")
    Observable<BaseData<ArrayList<CircleMemberBean.ListBean>>> searchCircleMember(@Field("rmId") String rmId,
                                                                                  @Field("nickName") String nickName);


    /**
     * 圈子成员禁言
     *
     * @param rmId
     * @param forbiddenUserId （可以传多个被禁言人的ID 用，分割）格式为1,2,3
     * @param operationType
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/rember/forbiddenwords")
    Observable<BaseData<Integer>> circleMemberMute(@Field("rmId") String rmId, @Field("forbiddenUserId") String forbiddenUserId, @Field("operationType") int operationType);


    /**
     * 邀请成员
     *
     * @param circleId
     * @param userIds  (list转字符串1,2,3传给后台)  【这样】
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/rember/invitationRember")
    Observable<BaseData<Integer>> inviteCircleMember(@Field("circleId") String circleId, @Field("userIds") String userIds);

    /**
     * 敲门砖问答
     *
     * @param circleId
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/getProblem")
    Observable<BaseData<CircleQuestion>> getCircleQuestion(@Field("circleId") String circleId);

    /**
     * 微信支付
     *
     * @param circleId
     * @param paymentType
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/getOrderMsg")
    Observable<BaseData<PayReq>> getWXCirclePayOrder(@Field("circleId") String circleId, @Field("paymentType") int paymentType);

    /**
     * 支付宝支付
     *
     * @param circleId
     * @param paymentType
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/getOrderMsg")
    Observable<BaseData<String>> getAliCirclePayOrder(@Field("circleId") String circleId, @Field("paymentType") int paymentType);

    /**
     * 退群  传一个userId
     * 群聊 解散   传多个人的userId
     *
     * @param rmId
     * @param userId
     * @return
     */

    @FormUrlEncoded
    @POST("/jiaChatRoom/dissolveGroup")
    Observable<BaseData<String>> dissolveGroup(@Field("rmId") String rmId, @Field("userIds") String userId, @Field("type") Integer frontType);


    /**
     * 设置入圈方式
     *
     * @param id
     * @param circleId
     * @param problem        敲门题
     * @param answer         答案
     * @param isVerification （1是直接入圈，2是回答问题后管理员验证，3付费入圈）
     * @param money          价格
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/problem")
    Observable<BaseData<Integer>> setCircleWay(@Field("id") String id,
                                               @Field("circleId") String circleId,
                                               @Field("problem") String problem,
                                               @Field("answer") String answer,
                                               @Field("isVerification") String isVerification,
                                               @Field("money") String money);


    /**
     * 获取入圈方式
     *
     * @param circleId
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/getProblem")
    Observable<BaseData<CircleWayBean>> getCircleWay(@Field("circleId") String circleId);


    /**
     * 升级为认证圈
     *
     * @param circleId
     * @return
     */

    @FormUrlEncoded
    @POST("/v2.0/circle/upgrade")
    Observable<BaseData<Integer>> upgradeCircle(@Field("circleId") String circleId);


    /**
     * 获取圈子动态列表
     *
     * @param circleId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/dynamic/circle/list/data")
    Observable<BaseData<FaceListBean>> getCircleDynamic(@Field("circleId") String circleId, @Field("pageNum") String pageNum,
                                                        @Field("pageSize") String pageSize, @Field("circleLabelId") String circleLabelId);


    /**
     * 删除话题
     *
     * @param topicId
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/delete")
    Observable<BaseData> deleteTopic(@Field("id") String topicId);


    /**
     * 获取话题更新列表
     *
     * @param flag
     * @param circleId
     * @param pageNum
     * @param pageSize
     * @return
     */

    @FormUrlEncoded
    @POST("/towntalk/list")
    Observable<BaseData<TopicListBean>> getTopicList(@Field("flag") String flag,
                                                     @Field("circleId") String circleId,
                                                     @Field("pageNum") String pageNum,
                                                     @Field("pageSize") String pageSize);

    /**
     * 话题成员操作
     *
     * @param topicId
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/member/join")
    Observable<BaseData<String>> operateTopic(@Field("towntalkId") String topicId, @Field("flag") String flag);

    /**
     * 创建话题
     *
     * @param topicId
     * @param topicName
     * @param circleId
     * @param topicPic
     * @param topicContent
     * @return
     */

    @FormUrlEncoded
    @POST("/towntalk/saveOrEdit")
    Observable<BaseData> saveCircleTopic(@Field("id") String topicId,
                                         @Field("name") String topicName,
                                         @Field("circleId") String circleId,
                                         @Field("url") String topicPic,
                                         @Field("introduction") String topicContent);

    /**
     * 写入评论
     *
     * @param topicId
     * @param content
     * @param beRepliedCommentId
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/comment/reply/save")
    Observable<BaseData<WrightThoughtBean>> saveComments(@Field("towntalkId") String topicId,
                                                         @Field("content") String content,
                                                         @Field("beReplyCommentId") String beRepliedCommentId,
                                                         @Field("beReplyCommentUserId") String beRepliedCommentUserrId);

    /**
     * 写入评论
     *
     * @param topicId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/comment/save")
    Observable<BaseData<WrightThoughtBean>> writeThroughts(@Field("towntalkId") String topicId,
                                                           @Field("content") String content,
                                                           @Field("pictures") String picturs);

    /**
     * 将话题置于顶部
     *
     * @param topicId
     * @param circleId
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/save/top")
    Observable<BaseData> setTopicTop(@Field("businessId") String topicId, @Field("rootId") String circleId);


    /**
     * 清除置顶话题
     *
     * @param topicId
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/top/delete")
    Observable<BaseData> clearTopicTop(@Field("id") String topicId);


    /**
     * 搜索话题
     *
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("/towntalk/search")
    Observable<BaseData<TopicListBean>> searchTopics(@Field("name") String name, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /**
     * 二维码
     *
     * @param id 圈子ID
     * @return
     */
    @FormUrlEncoded
    @POST("/circle/qrCode")
    Observable<BaseData<CircleCodeBean>> getCircleCode(@Field("circleId") String id, @Field("rmId") String userId);


    /**
     * 搜索圈子
     *
     * @param artclesName
     * @return
     */

    @FormUrlEncoded
    @POST("/circle/searchlist")
    Observable<BaseData<CycleBean>> searchCircles(@Field("circleTypeId") String artclesName, @Field("circleName") String value,
                                                  @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 获取圈子置顶动态列表／
     *
     * @param circleId 圈子ID
     * @return
     */
    @FormUrlEncoded
    @POST("/dynamic/circle/topList/data")
    Observable<BaseData<ArrayList<CircleTopBean>>> getCircleTopList(@Field("circleId") String circleId);


    /**
     * 对象置顶
     *
     * @param rootId     顶级节点 （置顶到圈子则为圈子ID）
     * @param businessId 界面置顶的ID
     * @return
     */
    @FormUrlEncoded
    @POST("/dynamic/circle/top")
    Observable<BaseData<Object>> topDynamic(@Field("rootId") String rootId, @Field("businessId") String businessId);

    /**
     * 对象取消置顶
     *
     * @param topId 置顶对象UUID
     * @return
     */
    @FormUrlEncoded
    @POST("/dynamic/circle/unTop")
    Observable<BaseData<Object>> unTopDynamic(@Field("topId") String topId);


    /**
     * 获取圈子权限设置
     *
     * @param circleId 圈子ID
     * @return
     */
    @FormUrlEncoded
    @POST("/circlePrivacy/getPrivacyByCircleId")
    Observable<BaseData<CirclePermissionBean>> getCirclePermission(@Field("circleId") String circleId);


    /**
     * 圈子权限设置
     *
     * @param privacyId 权限参数ID
     * @param type      -1为不可见，1为全员可加入，2为审核可加入，3为不可见且不可申请
     * @return
     */
    @FormUrlEncoded
    @POST("/circlePrivacy/update")
    Observable<BaseData<Object>> setCirclePerssion(@Field("circleId") String privacyId, @Field("type") String type);


    /**
     * v2.0.圈子首页 我的圈子
     *
     * @param userId 用户id
     * @param type   空为自己圈子
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle//byUserCircle")
    Observable<BaseData<List<CycleBean.ListBean>>> getHisCircles(@Field("userId") String userId, @Field("type") int type);


    /**
     * Pages orders into MyOrder. name is an optional filter that Retrofit leaves out when it is
     * null, while pageNum and pageSize are always sent; for example, getOrders(1, 10, null) posts
     * pageNum=1&pageSize=10 with no name field. getCircleOrderDetail and cancelOrder both identify
     * a single order by an orderId field.
     */
    @FormUrlEncoded
    @POST("/myOrder/list/data")
    Observable<BaseData<MyOrder>> getOrders(@Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize,
                                            @Field("name") String name);


    /**
     * Fetches one order by orderId and parses it as CircleOrderDetail. cancelOrder sends the same
     * orderId key, so the id used here can be passed to it unchanged.
     */
    @FormUrlEncoded
    @POST("/myOrder/info")
    Observable<BaseData<CircleOrderDetail>> getCircleOrderDetail(@Field("orderId") String orderId);

    /**
     * Cancels an order by orderId. The result is declared as raw BaseData with no type argument,
     * as deleteTopic, saveCircleTopic, setTopicTop and clearTopicTop also are, so the converter is
     * given no payload type and callers should rely only on the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("/myOrder/cancel")
    Observable<BaseData> cancelOrder(@Field("orderId") String orderId);


    /**
     * 搜索圈子相关动态
     */

    @FormUrlEncoded
    @POST("/dynamic/circle/search/list/data")
    Observable<BaseData<FaceListBean>> searchCircleDynamics(@Field("searchName") String name, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /**
     * 设置圈子标签
     *
     * @param id     标签ID（不传为新增）
     * @param name   标签名称（长度最大为10）
     * @param status 状态1为开启2为暂停3为关闭4为删除，（4为删除时不需要传name）
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/editCircleLabel")
    Observable<BaseData<Integer>> editCircleLabel(@Field("id") String id, @Field("name") String name, @Field("status") String status);


    /**
     * 圈子标签查询
     *
     * @param circleId 圈子ID
     * @param status   状态1为开启2为暂停3为.关闭 不传默认查询全部
     * @return
     */

    @FormUrlEncoded
    @POST("/v2.0/circle/circleLabelList")
    Observable<BaseData<CircleLabelBean>> getCircleLabel(@Field("circleId") String circleId, @Field("status") String status);


    /**
     * 圈子标签排序
     *
     * @param circleId 圈子ID
     * @param list     圈子标签ID，用,分隔
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/setCircleLabel")
    Observable<BaseData<Integer>> sortCircleLabel(@Field("circleId") String circleId, @Field("list") String list);


    /**
     * 查看加圈主页标签
     *
     * @param circleId 圈子ID
     * @return
     */
    @FormUrlEncoded
    @POST("/v2.0/circle/circleLabelListIndex")
    Observable<BaseData<CircleLabelBean>> getCircleHostLabel(@Field("circleId") String circleId);


    /**
     * v2.0获取圈子头像
     *
     * @param id 圈子id
     * @return
     */
    @FormUrlEncoded
    @POST("/circle/byCircleId")
    Observable<BaseData<CircleCoverBean>> getCircleCover(@Field("circleId") String id);


    /**
     * v2.0获取圈子导航
     *
     * @return
     */
    @POST("/v2.0/circle/select/navigation")
    Observable<BaseData<ArrayList<UserTypeBean>>> getUserTypeCircle();
}
