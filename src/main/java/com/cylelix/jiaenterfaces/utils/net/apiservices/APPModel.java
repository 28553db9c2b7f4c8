/*
 * Declares the shared calls for reports, collections, family-service search and lists, and region
 * lookup by level. Each call returns an RxJava Observable of the server's BaseData envelope, and
 * nothing is sent until that Observable is subscribed. Callers get a proxy through getService,
 * which asks RetrofitUtils for its current client, so requests carry the stored cookies and go to
 * the address that client was built on. The paths start with '/', which Retrofit resolves against
 * the host of the base URL. Every parameter is a form field; apart from the report type, which is
 * an int, numbers such as page sizes travel as the strings the caller passes.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.community.bean.ColletionServiceBean;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.mine.entity.LevelAddressBean;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description: 应用公共接口（举报、收藏、家庭服务、地址）
 */
public interface APPModel {

    /**
     * Calls getInstance on every use, so a proxy taken after resetClient uses the rebuilt client.
     * Nothing is cached here, so a caller may keep one proxy or fetch a new one for each request.
     */
    static APPModel getService() {
        return RetrofitUtils.getInstance().getService(APPModel.class);
    }

    //举报 type 2 为圈子；violationId 为逗号分隔的违规类型，pictures 为 JSON 数组
    @FormUrlEncoded
    @POST("/violation/report")
    Observable<BaseData<Object>> reportCircle(@Field("violationId") String violationId,
                                              @Field("businessId") String businessId,
                                              @Field("type") int type,
                                              @Field("pictures") String pictures,
                                              @Field("content") String content);

    //收藏/取消收藏 type 1 企业 2 产品；isCollect 为当前状态 0 未收藏 1 已收藏
    @FormUrlEncoded
    @POST("/collection/manage")
    Observable<BaseData<String>> manageCollection(@Field("type") String type,
                                                  @Field("isCollect") String isCollect,
                                                  @Field("resourceId") String resourceId);

    //收藏的企业和产品
    @FormUrlEncoded
    @POST("/collection/list/data")
    Observable<BaseData<ColletionServiceBean>> getCollectionData(@Field("type") String type,
                                                                 @Field("keyWord") String keyWord,
                                                                 @Field("pageSize") String pageSize,
                                                                 @Field("pageNo") String pageNo);

    //家庭服务搜索
    @FormUrlEncoded
    @POST("/family/service/data")
    Observable<BaseData<FamilyServiceDataBean>> getFamilyServiceData(@Field("keyWord") String keyWord,
                                                                     @Field("productsCategoryOneId") String productsCategoryOneId,
                                                                     @Field("productsCategoryTwoId") String productsCategoryTwoId,
                                                                     @Field("transactionType") String transactionType,
                                                                     @Field("refundMechanismId") String refundMechanismId,
                                                                     @Field("pageNum") String pageNum,
                                                                     @Field("pageSize") String pageSize);

    //家庭服务首页
    @POST("/family/service/list")
    Observable<BaseData<FamilyServiceBean>> getFamilyService();

    //按级别获取地址 level 级别，previousCode 上一级编码
    @FormUrlEncoded
    @POST("/address/level/list")
    Observable<BaseData<ArrayList<LevelAddressBean>>> getAddressByLevel(@Field("level") String level,
                                                                        @Field("previousCode") String previousCode);
}
