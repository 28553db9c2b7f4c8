/*
 * Declares, through Retrofit annotations, the HTTP calls behind the personal area of the app.
 * These cover the ledger and withdrawals, identity and role certification, circle creation and
 * membership, points, tasks, sign-in and gift packs, gift exchange with delivery addresses,
 * shielding and blacklists, and file uploads. Each method returns an RxJava Observable of
 * BaseData, so no request is sent until something subscribes, and the payload is decoded into the
 * type named in the type argument. Most calls post a form body built from their @Field arguments.
 * A null String argument drops that field, which is how optional filters are left out, while int
 * arguments are always sent. Some calls feed others: the gift exchange calls take an addressId
 * that belongs to an address saved or listed through the address endpoints.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.bean.WxPayReq;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.entity.AccountDetaiBean;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.CircleIncomeBean;
import com.cylelix.jiaenterfaces.mine.entity.DeleteFamilyMemberBean;
import com.cylelix.jiaenterfaces.mine.entity.EarnIntegrationBean;
import com.cylelix.jiaenterfaces.mine.entity.ExchangePersonalMoneyBean;
import com.cylelix.jiaenterfaces.mine.entity.FaceRecordData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyDynamicData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyFansData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyIllegleBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyInfoCompleteBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLevelData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLikeBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueRecord;
import com.cylelix.jiaenterfaces.mine.entity.FieldParent;
import com.cylelix.jiaenterfaces.mine.entity.FocusFamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FocusTopicBean;
import com.cylelix.jiaenterfaces.mine.entity.GiftPackage;
import com.cylelix.jiaenterfaces.mine.entity.HotActivityBean;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationAddr;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationBillBean;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationOrderBean;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationOrderDetail;
import com.cylelix.jiaenterfaces.mine.entity.InvitationData;
import com.cylelix.jiaenterfaces.mine.entity.InviteRecordBean;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.mine.entity.MyGiftCardBean;
import com.cylelix.jiaenterfaces.mine.entity.NewTaskBean;
import com.cylelix.jiaenterfaces.mine.entity.PersonalAuthBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.mine.entity.ProvinceBean;
import com.cylelix.jiaenterfaces.mine.entity.RadarDataBean;
import com.cylelix.jiaenterfaces.mine.entity.RecommendGoodData;
import com.cylelix.jiaenterfaces.mine.entity.RecommendTask;
import com.cylelix.jiaenterfaces.mine.entity.ShieldListBean;
import com.cylelix.jiaenterfaces.mine.entity.SignInBean;
import com.cylelix.jiaenterfaces.mine.entity.SignMentionBean;
import com.cylelix.jiaenterfaces.mine.entity.WithdrawalAuthBean;
import com.cylelix.jiaenterfaces.utils.net.BaseData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface MineAPI {

    //获取我的账户（账本）
    @FormUrlEncoded
    @POST("/account/list/new")
    Observable<BaseData<MyAccountBean>> getMyAccount(
            @Field("quickKey") String quickKey,//快捷筛选条件 （'monthIncome'=月收入 'monthRefund'=月退款 'monthDeduction'=月扣款 不传=不使用快捷方式）
            @Field("status") String status,//账目类型(-1、退款 0、提现中 1、正常 2、坏账) 不传=账目类型为汇总
            @Field("channel") String channel,//账目渠道：1圈子
            @Field("startTime") String startTime,//开始日期 不传=无限制
            @Field("endTime") String endTime//结束日期 不传=无限制
            , @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize

    );

    //获取提现渠道
    @FormUrlEncoded
    @POST("/account/binding/select")
    Observable<BaseData<WithdrawalAuthBean>> getWithdrawalAccount(
            @Field("empty") String empty//不传值
    );

    //个人认证信息表查询
    @POST("/jia/user/realNrameCerAppli/info")
    Observable<BaseData<PersonalAuthBean>> getPersonalRealnameInfo();

    //实名认证
    @FormUrlEncoded
    @POST("/jia/user/realNrameCerAppli/save")
    Observable<BaseData> doRealNameVerify(
            @Field("userName") String userName//姓名
            , @Field("idType") String idType//证件类型 1、身份证 2、营业执照
            , @Field("idNumber") String idNumber//证件号码
            , @Field("attachments") String attachments
    );

    //提现申请
    @FormUrlEncoded
    @POST("/account/save")
    Observable<BaseData<Object>> withdrawal(
            @Field("money") String money//提现金额
            , @Field("type") String type//提现方式 参考TIXIANTYPE前3个
    );

    //提现申请(新)
    @FormUrlEncoded
    @POST("/account/save/new")
    Observable<BaseData<Object>> withdrawalNew(
            @Field("accountIdStr") String accountIdStr//账目IDS 多个以逗号分隔
            , @Field("cashMoney") String cashMoney//提现金额
            , @Field("type") String type//提现方式 参考TIXIANTYPE
    );

    //获取账目详情
    @FormUrlEncoded
    @POST("/account/order/detailed")
    Observable<BaseData<AccountDetaiBean>> getAccountDetail(
            @Field("orderId") String orderId//订单号
    );
//账目服务产品订单详情
    @FormUrlEncoded
    @POST("/account/order/detailed/service/products")
    Observable<BaseData<AccountDetaiBean>> getFamilyServiceAccountDetail(@Field("orderId") String orderId
    , @Field("channel") int channel//渠道 1圈子
    );

    //根据me现在状态获取圈子账目
    @FormUrlEncoded
    @POST("/account/circle/detailed/list")
    Observable<BaseData<ArrayList<CircleIncomeBean>>> getCircleIncome(
            @Field("quickKey") String quickKey//快捷筛选条件 （'monthIncome'=月收入 'monthRefund'=月退款 'monthDeduction'=月扣款 空字符串='不使用快捷方式）
            , @Field("status") String status//账目类型(-1、退款 1 正常 2、坏账) 不传=账目类型为汇总 0、提现中 不查询给该值 返回圈子查账目状态列表自己判断
            , @Field("startTime") String startTime//开始日期 不传=无限制
            , @Field("endTime") String endTime//结束日期 不传=无限制
            , @Field("circleId") String circleId//圈ID 查账目下圈子详情需要该值
    );

    //获取所有领域 信息
    @POST("/jia/field/list")
    Observable<BaseData<List<FieldParent>>> getAllCategories();

    //获取所有地域
    @POST("/region/list/region")
    Observable<BaseData<ArrayList<ProvinceBean>>> getAllArea();

    //创建圈子
    @FormUrlEncoded
    @POST("/family/create")
    Observable<BaseData<FamilyBean>> CreateFamily(@Field("name") String name//圈子名称
            , @Field("provinceId") String provinceId//详情地址所属省份,市ID
            , @Field("cityId") String cityId//详情地址所属城市ID

            , @Field("url") String url//圈子门脸照(网络地址)
            , @Field("description") String description//简介(描写家分与当地优势,等等)
    );

    //检测是否创建过圈子
    @POST("/family/is/create")
    Observable<BaseData<Object>> checkCreateFamily();

    //获取我的圈子列表
    @FormUrlEncoded
    @POST("/family/list/{more}")
    Observable<BaseData<FamilyListBean>> getFamilies(
            @Field("userId") String userId //圈子管理员用户ID 不传值=后端取当前登录用户
            , @Field("familyName") String familyName //模糊查询圈子名称
            , @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize
            , @Field("isOpen") String isOpen //开启状态
            //，仅用于更多圈子查询该参数
            , @Path("more") String more
    );

    //更改圈子开启状态
    @FormUrlEncoded
    @POST("/family/change")
    Observable<BaseData<FamilyBean>> changeFamily(
            @Field("familyId") String familyId //圈子ID
            , @Field("userId") String userId
    );

    //获取圈子详情

    @FormUrlEncoded
    @POST("/family/get/info")
    Observable<BaseData<FamilyBean>> getFamilyInfo(@Field("id") String id);

    //获取圈子动态列表

    @FormUrlEncoded
    @POST("/family/detail/dynamic")
    Observable<BaseData<FamilyDynamicData>> getFamilyDynamics(
            @Field("id") String id //圈子ID
            , @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize
    );

    //获取圈子粉丝列表

    @FormUrlEncoded
    @POST("/family/user/follow/list")
    Observable<BaseData<FamilyFansData>> getFamilyFans(
            @Field("familyId") String familyId //圈子ID
            , @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize
    );

    //获取圈子属性接口  格式和 获取所有圈子
    @FormUrlEncoded
    @POST("/family/value/type/total")
    Observable<BaseData<RadarDataBean>> getRadarData(@Field("familyId") String familyId);


    //更新圈子信息(暂时通用)
    @FormUrlEncoded
    @POST("/family/update")
    Observable<BaseData<String>> updateFamily(
            @Field("id") String id// 圈子ID(后台必传)
            , @Field("name") String name//圈子名称
            , @Field("provinceId") String provinceId//详情地址所属省份,市ID
            , @Field("cityId") String cityId//详情地址所属城市ID cityId

            , @Field("url") String url//圈子门脸照(网络地址)
            , @Field("description") String description//简介(描写家分与当地优势,等等)
            , @Field("attachment") String attachment// 附件
            , @Field("detailedAddress") String detailedAddress//详情地址

            , @Field("areaId") String areaId//详情地址所属地区ID
            , @Field("streetId") String streetId//详情地址所属街道ID
            , @Field("location") String location//详情地址所属经纬度逗号隔开

            , @Field("longitudeLatitude") String longitudeLatitude//详情地址所属经经度纬度map
            , @Field("likeStr") String likeStr
    );

    //获取热门专家列表
    @FormUrlEncoded
    @POST("/family/get/recommend/list")
    Observable<BaseData<RecommendGoodData>> getRecommendGoods(
            @Field("familyId") String familyId //圈子id 不传默认取随机家分圈id
    );

    //获取当前用户圈子 获取猜你喜欢圈子列表.分圈组,总圈组都是走这个接口 区别仅仅是多传个参数
    @FormUrlEncoded
    @POST("/family/list/other")
    Observable<BaseData<FamilyListBean>> getOtherFamilies(
            @Field("userId") String userId//根据用户查询 过滤当前用户家分列表 传当前登陆用户ID userId
            , @Field("familyName") String familyName //模糊查询名称 非必传
            , @Field("familyId") String familyId //圈子id 有值则为获取猜你喜欢家分列表 无值则为获取所有家分列表
            , @Field("pageNum") int pageNum//跳转页数
            , @Field("pageSize") int pageSize//每页数据量
    );

    //取消关注圈子

    @FormUrlEncoded
    @POST("/family/follow/delete")
    Observable<BaseData<String>> unFocusFamily(@Field("familyId") String familyId);

    //获取关注的专家
    @FormUrlEncoded
    @POST("/family/follow/my/list")
    Observable<BaseData<FocusFamilyBean>> getFocusFamily(
            @Field("userId") String userId //用户编号
    );

    //获取关注的讨论圈
    @FormUrlEncoded
    @POST("/towntalk/follow/my/list")
    Observable<BaseData<FocusTopicBean>> getFocusTopic(
            @Field("userId") String userId //用户编号
    );

    //获取开盒子订单
    @FormUrlEncoded
    @POST("/family/face/order")
    Observable<BaseData<FaceRecordData>> getOpenRecord(
            @Field("userId") String userId //用户编号
    );

    //获取根据圈子 转发像转分享动态,匹配推荐几个圈子
    @FormUrlEncoded
    @POST("/products/try/home/get/family/list")
    Observable<BaseData<ArrayList<FamilyBean>>> getRelationFamilies(
            @Field("userId") String userId //用户编号 不传值=用于站在游客视角查找首页关联圈子,传值=用于站在用户视角查找收入关联圈子,好友关联圈子等
    );

    //主营公司 圈子动态 审核管理
    @FormUrlEncoded
    @POST("/dynamic/family/list/allData")
    Observable<BaseData<FaceListBean>> getManageArticles(
            @Field("familyId") String familyId //圈子ID 仅主营公司管理自己圈子动态需要
            , @Field("pageNum") int pageNum //跳转页数
            , @Field("pageSize") int pageSize //每页数据量
    );

    //查找我的动态,观察点赞评论等
    @FormUrlEncoded
    @POST("/dynamic/my/list")
    Observable<BaseData<FaceListBean>> getCertainDynamics(
            @Field("businessId") String businessId//根据cid没一种检索
            , @Field("isOpen") int isOpen
            , @Field("businessType") int businessType
            , @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize

    );

    //家分值相关接口
    @GET("/userIntegral/count")
    Observable<BaseData<FamilyValueBean>> getTotalScore();

    //获取家分总量 详细值

    @FormUrlEncoded
    @POST("/integralModular/earnPointsPage")
    Observable<BaseData<EarnIntegrationBean>> getDaylyTaskStatus(@Field("userId") String userId);

    //推荐任务
    @FormUrlEncoded
    @POST("/integralModular/recommendedList")
    Observable<BaseData<List<RecommendTask>>> getRecommendTask(@Field("userId") String userId);

    //仅返回单个任务状态

    @FormUrlEncoded
    @POST("/userNoviceTaskOperation/noviceTaskCompleted")
    Observable<BaseData<NewTaskBean>> getNewTasks(@Field("userId") String userId);

    //查询家分详情相关
    @FormUrlEncoded
    @POST("/family/value/check/family/complete")
    Observable<BaseData<FamilyInfoCompleteBean>> getFamilyCompleteInfo(@Field("familyId") String familyId);

    //家分等级接口

    @FormUrlEncoded
    @POST("/family/value/level")
    Observable<BaseData<FamilyLevelData>> getFamilyLevel(@Field("familyId") String familyId);

    //违规数据接口

    @FormUrlEncoded
    @POST("/family/value/weekly/list")
    Observable<BaseData<FamilyIllegleBean>> getFamilyIllegleData(@Field("familyId") String familyId);

    //获取最受家分欢迎接口
    @POST("/family/get/like/list")
    Observable<BaseData<ArrayList<FamilyLikeBean>>> getFamilyLikeData();

    //家分相关

    @FormUrlEncoded
    @POST("/family/value/record")
    Observable<BaseData<List<FamilyValueRecord>>> getFamilyValueReocrd(@Field("familyId") String familyId);

    //获取圈子邀请链接
    @FormUrlEncoded
    @POST("/invitation/url/get")
    Observable<BaseData<InvitationData>> getInvitationLink(@Field("familyId") String familyId//圈子ID
            , @Field("memberId") String memberId//圈子成员ID 圈主传0
            , @Field("source") String source//邀请源
            , @Field("type") int type//被邀请者类型 0、专家 1.城市总监2、区域总监 3、首席体验官
    );

    /**
     * Leaves a circle by sending both the member id and the circle id in the form body. The reply
     * is typed as BaseData<Object>, so callers get no typed payload and should read only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("/family/member/exit")
    Observable<BaseData<Object>> exitFamily(@Field("memberId") String memberId//用户id
            , @Field("familyId") String familyId//家分id
    );

    /**
     * Removes a member identified only by the member record id, with no circle id sent, in
     * contrast to exitFamily, which sends both. The reply is decoded into DeleteFamilyMemberBean
     * rather than a bare envelope.
     */
    @FormUrlEncoded
    @POST("/family/member/delete")
    Observable<BaseData<DeleteFamilyMemberBean>> deleteMember(@Field("id") String id//成员编号
    );

    /**
     * Renames a member. The raw BaseData type leaves the response payload untyped, so a caller
     * reads only the envelope fields. Passing a null nick drops the field from the form rather
     * than sending an empty name.
     */
    @FormUrlEncoded
    @POST("/family/member/update")
    Observable<BaseData> editMember(@Field("id") String id//成员编号
            , @Field("nick") String nick//成员昵称
    );

    //激活专家
    @FormUrlEncoded
    @POST("/jia/user/activate/send/msg")
    Observable<BaseData<InvitationData>> activate(@Field("activateUserId") String activateUserId// 成员编号(修改(包括激活)必填)
            , @Field("activateFamilyd") String activateFamilyd// 圈子编号(修改(包括激活)必填)
    );

    //修改个人信息
    @FormUrlEncoded
    @POST("/jia/user/update")
    Observable<BaseData> updatePersonalInfo(@Field("nickName") String nickName//用户昵称(用户头像, 用户昵称修改必传)
            , @Field("portraitUrl") String portraitUrl//用户头像(用户头像, 用户昵称修改必传)
            , @Field("sex") String sex//性别(用户头像, 用户昵称修改必传），1、男 2、女
            , @Field("birthday") String birthday//生日(用户头像, 用户昵称修改必传）,如：2018-12-01
    );

    //绑定手机号

    @FormUrlEncoded
    @POST("/jia/user/cellphone/update")
    Observable<BaseData<ChangePhoneData>> changePhone(@Field("telephone") String telephone//电话
            , @Field("verificationCode") String verificationCode//验证码
            , @Field("type") String type//修改手机（1），绑定并确认更改（2）
            , @Field("interCode") String interCode//国际电话码, 如86
            , @Field("token") String token//通过一键登陆更换手机号的免验证口令
            , @Field("clientType") int clientType//客户端类型（1、家分  2、jiajia）
    );

    //绑定微信号

    @FormUrlEncoded
    @POST("/jia/user/wxnumber/update")
    Observable<BaseData<Object>> bindWXAccount(@Field("openId") String openId//微信open ID
            , @Field("nickName") String nickName//微信昵称
            , @Field("unionid") String unionid//微信唯一表示
    );

    /**
     * Saves a withdrawal binding under the same /account/binding prefix that getWithdrawalAccount
     * queries. Every argument is a String, so fields a given channel does not use, such as the
     * WeChat openId for another channel, can be passed as null and are then omitted from the form.
     * The reply is decoded as an Integer.
     */
    @FormUrlEncoded
    @POST("/account/binding/save")
    Observable<BaseData<Integer>> bindAccount(
            @Field("accountName") String accountName//绑定账号信息 例如微信+微信号码 支付宝+支付宝账号
            , @Field("nickName") String nickName//昵称
            , @Field("userName") String userName//用户名字
            , @Field("type") String type//提现方式 参考TIXIANTYPE前5个
            , @Field("portraitUrl") String portraitUrl//头像
            , @Field("openId") String openId//微信openid
    );


    //绑定支付宝号
    @POST("/alipay/get/accountAuthSign")
    Observable<BaseData<String>> getAliPayAuth();


    //公共意见反馈(通用,无参数时nul值,即可取得，)
    @FormUrlEncoded
    @POST("/jia/feedBack/save")
    Observable<BaseData> commitFeedBack(@Field("type") int type//反馈类型（1、问题 2、建议）
            , @Field("content") String content//内容
    );

    //获取签到模块信息
    @GET("/userSign/sign")
    Observable<BaseData<SignInBean>> signIn();

    /**
     * Asks for the hint tied to an operation, chosen by the integer code, so the sign-in case
     * sends 2. Because the parameter is an int, the field is always present in the form. Unlike
     * the String fields elsewhere, it cannot be left out by passing null.
     */
    @FormUrlEncoded
    @POST("/userNoviceTaskOperation/firstTimeCheck")
    Observable<BaseData<SignMentionBean>> toggleSignInHinter(@Field("operationType") int operationType//操作方式 第一次暂时传调用：1
            //，签到：2  ，兑换礼品: 3, 每个业务之后后台会有提示 第一次要花多少家分，每次不同的文案
    );

    //获取礼品包模块信息
    @GET("/giftBag/listByType")
    Observable<BaseData<GiftPackage>> getGifts();

    //礼品包列表打开礼品包 type 根据点击获得1、50
    @FormUrlEncoded
    @POST("/giftBag/open")
    Observable<BaseData<Integer>> openGiftPackage(@Field("giftBagType") int giftBagType);

    //获取卡券列表  type=1积分id
    @FormUrlEncoded
    @POST("/tbGiftCardBatch/cardPackageList")
    Observable<BaseData<MyGiftCardBean>> getMyGiftCard(
            @Field("type") String type
            , @Field("pageNum") int pageNum//跳转页数
            , @Field("pageSize") int pageSize//每页申请的数量
    );

    //获取积分流水
    @FormUrlEncoded
    @POST("/integralRecord/list")
    Observable<BaseData<IntegrationBillBean>> getIntegrationBills(
            @Field("pageNum") int pageNum//跳转页数
            , @Field("pageSize") int pageSize//每页申请的数量
            , @Field("type") int type//流水类型 0:全部, 1:收入, 2:支出
    );
    //微信兑换积分商品

    @FormUrlEncoded
    @POST("/gift/getOrderMsg")
    Observable<BaseData<WxPayReq>> exchangeGiftwithIntegrationWechat(
            @Field("giftId") String giftId//礼品ID
            , @Field("paymentType") int paymentType//1支付宝2微信3家分币
            , @Field("addressId") String addressId//家分礼品地址ＩＤ（在家分礼品地址接口创建)
    );


    //支付宝兑换积分商品
    @FormUrlEncoded
    @POST("/gift/getOrderMsg")
    Observable<BaseData<AliPayReq>> exchangeGiftwithIntegrationAlipay(
            @Field("giftId") String giftId//礼品ID
            , @Field("paymentType") int paymentType//1支付宝2微信3家分币
            , @Field("addressId") String addressId//家分礼品地址 ＩＤ（在家分礼品地址接口创建)

    );

    //家分通证兑换积分商品
    @FormUrlEncoded
    @POST("/gift/exchange/exchangeGift")
    Observable<BaseData<String>> exchangeGiftWithIntegration(
            @Field("giftId") String giftId//礼品ID
            , @Field("addressId") String addressId//家分礼品地址ＩＤ（在家分礼品地址接口创建)
    );

    /**
     * Loads one gift-exchange order by its order id. Compare getIntegrationOrderInfo, which
     * despite its name posts a gift id to the gift detail path. Swapping the two ids between these
     * calls targets the wrong record.
     */
    @FormUrlEncoded
    @POST("/gift/exchange/order/getDetailById")
    Observable<BaseData<IntegrationOrderDetail>> getIntegrationOrderDetail(@Field("id") String id//订单ID
    );

    /**
     * Fetches a gift's details from the gift path, decoded as IntegrationOrderBean. The id sent is
     * the same gift id that exchangeGiftWithIntegration and the two payment variants take as
     * giftId.
     */
    @FormUrlEncoded
    @POST("/gift/exchange/gift/getDetailById")
    Observable<BaseData<IntegrationOrderBean>> getIntegrationOrderInfo(@Field("id") String id//礼品ID
    );

    /**
     * Saves a delivery address. With a null id, the id field is left out of the form entirely.
     * With an existing id, the fields replace that address's values. The address ids this endpoint
     * family deals in are what the gift exchange calls expect as addressId. In isDefault, 0 marks
     * the default, so sending 1 as a boolean-style true does the opposite.
     */
    @FormUrlEncoded
    @POST("/gift/exchange/address/saveOrEdit")
    Observable<BaseData<IntegrationAddr>> saveIntegrationAddr(
            @Field("id") String id//地址ID（用于修改地址信息)
            , @Field("name") String name//姓名
            , @Field("cellphone") String cellphone//手机
            , @Field("province") String province//省
            , @Field("city") String city//市
            , @Field("area") String area//区
            , @Field("town") String town//街道
            , @Field("detailsAddress") String detailsAddress//详细地址

            , @Field("isDefault") int isDefault//是否默认(0、 是，1不是）
    );

    @FormUrlEncoded
    @POST("/gift/exchange/address/list")
    Observable<BaseData<List<IntegrationAddr>>> getIntegrationOrderAddrs(@Field("userId") String userId//用户ID 默认当前登陆用户，不用传
    );

    /**
     * Performs an exchange selected only by the int type code. No amount is sent, and the reply is
     * an untyped BaseData envelope carrying no payload type.
     */
    @FormUrlEncoded
    @POST("/userExchangeFrequency/exChange")
    Observable<BaseData> exchangeIntegration(@Field("type") int type//兑换方式 1、家分币兑个人币的比例 2、家分币兑积分的比例 3、家分币微信的比例
    );

    /**
     * Plain GET with no parameters under the same /userExchangeFrequency prefix as
     * exchangeIntegration, decoded into ExchangePersonalMoneyBean. As a GET, it has no form
     * annotation and no body.
     */
    @GET("/userExchangeFrequency/msg")
    Observable<BaseData<ExchangePersonalMoneyBean>> getExchangePersonalMoneyData();

    /**
     * Fetches popular activities with a bare GET and no arguments, decoded as an ArrayList of
     * HotActivityBean. No paging fields are sent, unlike getShieldList or getInviteRecord.
     */
    @GET("/jiaActivity/popularActivityList")
    Observable<BaseData<ArrayList<HotActivityBean>>> getHotActivity();

    //圈组发言

    @FormUrlEncoded
    @POST("/chatIntegral/groupChatCount")
    Observable<BaseData<Integer>> sendGroupMessage(@Field("rmId") String rmId);

    //好友私信
    @FormUrlEncoded
    @POST("/chatIntegral/privateChatCount")
    Observable<BaseData<Integer>> sendPrivateMessage(@Field("friendId") String friendId);

    //判断权限信息
    @FormUrlEncoded
    @POST("/chatIntegral/getPointsOrNot")
    Observable<BaseData<Integer>> checkIfSendGroupChatMessage(@Field("rmId") String rmId);

    //获取圈组屏蔽信息

    @FormUrlEncoded
    @POST("/dynamic/shieldUserList")
    Observable<BaseData<ShieldListBean>> getShieldList(
            @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize
    );

    /**
     * Lifts a shield by its shield id. This path lacks the leading slash that the other paths here
     * have. Retrofit therefore resolves it relative to the base URL, keeping any path segment the
     * base URL ends with, while slashed paths start from the host root. With a base URL that is
     * only a host, both resolve to the same address.
     */
    @FormUrlEncoded
    @POST("dynamic/shieldRelieve")
    Observable<BaseData<Integer>> shieldRelieve(@Field("shieldId") String shieldId);

    //审核专家
    @FormUrlEncoded
    @POST("/jia/user/expertsOrCommChief/apply")
    Observable<BaseData> certificateExpert(
            @Field("type") int type//0、专家 1.城市总监2、区域总监 3、首席体验官
            , @Field("fields") String fields
    );

    //获取审核的审核进度
    @FormUrlEncoded
    @POST("/jia/user/expertsOrCommChief/info")
    Observable<BaseData<CertificationResult>> getCertificationResult(
            @Field("type") int type//0、专家 1.城市总监2、区域总监 3、首席体验官
    );

    /**
     * Posts to the same endpoint as getCertificationResult, but type is a String. Passing null
     * omits the field, so the request carries no type at all, which the int version can never do.
     * Passing a numeric string such as "0" sends the same form as getCertificationResult(0).
     */
    @FormUrlEncoded
    @POST("/jia/user/expertsOrCommChief/info")
    Observable<BaseData<CertificationResult>> getCertificationResultWithNoParam(
            @Field("type") String type//0、专家 1.城市总监2、区域总监 3、首席体验官
    );

    //文件上传
    @Multipart
    @POST("/jia/portal/image/upload")
    Observable<BaseData<PostFile>> uploadFile(@Header("cookie") String token, @Part MultipartBody.Part file);

    //文件上传
    @Multipart
    @POST("/jia/portal/image/upload")
    Observable<BaseData<PostFile>> uploadFiles(@Header("handle") String token, @Part MultipartBody.Part file);

    //文件上传
    @POST("/jia/portal/image/upload")
    Observable<BaseData<PostFile>> uploadFiles(@Header("handle") String token, @Body RequestBody body);

    @POST("")
    Observable<BaseData<PostFile>> uploadFilesss(@Url String url,@Header("cookie") String token, @Body RequestBody body);
    //文件上传
    @POST
    Observable<BaseData<List<PostFile>>> uploadMultiFiles(@Url String url, @Header("handle") String token, @Body RequestBody body);


    //主营取消绑定微信号
    @FormUrlEncoded
    @POST("/u/unBundling")
    Observable<BaseData> unbindWX(
            @Field("type") int type //绑定类型（0 绑定QQ，1 绑定微信）
    );

    //黑名单管理查询
    @GET("/jiaChatFriend/blackFriendList")
    Observable<BaseData<ArrayList<ShieldListBean.ListBean>>> getBlackList();


    //设置黑名单管理

    @FormUrlEncoded
    @POST("/jiaChatFriend/setBlackList")
    Observable<BaseData<Integer>> setBlackList(
            @Field("isInBlackList") String isInBlackList //是否在黑名单(0 是 1否)
            , @Field("blackIdList") String blackIdList //对方idList
    );

    //获取邀请人列表

    @FormUrlEncoded
    @POST("/jia/user/invitation/info")
    Observable<BaseData<InviteRecordBean>> getInviteRecord(
            @Field("pageNum") int pageNum//页码(没有能传0)
            , @Field("pageSize") int pageSize//页面内容量
    );

}
