package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.chat.entity.ContactData;
import com.cylelix.jiaenterfaces.chat.entity.Customer;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.chat.entity.NewFriendData;
import com.cylelix.jiaenterfaces.chat.entity.SearchGroup;
import com.cylelix.jiaenterfaces.chat.entity.TagGroup;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.utils.net.BaseData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * description: 聊天（好友、群组、标签）接口封装
 */
public interface ChatAPI {

    //通讯录：好友、群组
    @GET("/jiaChatFriend/contact")
    Observable<BaseData<ContactData>> getContact();

    //好友信息
    @FormUrlEncoded
    @POST("/jiaChatFriend/info")
    Observable<BaseData<FriendBean>> getFriendInfo(@Field("userId") String userId);

    //按手机号搜索用户
    @FormUrlEncoded
    @POST("/jiaChatFriend/search")
    Observable<BaseData<FriendBean>> searchFriend(@Field("telephone") String telephone);

    //按关键字搜索好友
    @FormUrlEncoded
    @POST("/jiaChatFriend/searchByKey")
    Observable<BaseData<List<FriendBean>>> searchFriendByKey(@Field("key") String key);

    //申请加好友
    @FormUrlEncoded
    @POST("/jiaChatFriend/apply")
    Observable<BaseData<Integer>> applyFriend(@Field("friendId") String friendId,
                                              @Field("applyMsg") String applyMsg);

    //新的好友申请
    @GET("/jiaChatFriend/apply/list")
    Observable<BaseData<NewFriendData>> getNewFriendApply();

    //处理好友申请 type 1 拒绝 2 同意
    @FormUrlEncoded
    @POST("/jiaChatFriend/apply/operate")
    Observable<BaseData<Integer>> operateNewfriendApply(@Field("friendId") String friendId,
                                                        @Field("type") int type);

    //删除好友
    @FormUrlEncoded
    @POST("/jiaChatFriend/delete")
    Observable<BaseData<Integer>> deleteFriend(@Field("friendId") String friendId);

    //星标好友 star 1 设为星标 0 取消
    @FormUrlEncoded
    @POST("/jiaChatFriend/star")
    Observable<BaseData<Integer>> addStarFriend(@Field("friendId") String friendId,
                                                @Field("star") int star);

    //黑名单 type 0 移出 1 加入；ids 为 JSON 数组
    @FormUrlEncoded
    @POST("/jiaChatFriend/blackList")
    Observable<BaseData<Integer>> addToBlackList(@Field("type") int type,
                                                 @Field("userIds") String userIds);

    //隐私设置：不看他、不让他看我
    @FormUrlEncoded
    @POST("/jiaChatFriend/privacy")
    Observable<BaseData<Integer>> setPrivacity(@Field("friendId") String friendId,
                                               @Field("dontLookAtHim") int dontLookAtHim,
                                               @Field("dontLookAtMe") int dontLookAtMe);

    //客户列表
    @FormUrlEncoded
    @POST("/jiaChatFriend/customer/list")
    Observable<BaseData<List<Customer>>> getCustomers(@Field("key") String key);

    //他的家 / 他的圈子
    @FormUrlEncoded
    @POST("/family/his/list")
    Observable<BaseData<FamilyListBean>> getHisFamilies(@Field("userId") String userId,
                                                        @Field("type") int type,
                                                        @Field("pageNo") int pageNo,
                                                        @Field("pageSize") int pageSize);

    //用户发布的全部动态
    @FormUrlEncoded
    @POST("/dynamic/user/list/data")
    Observable<BaseData<FaceListBean>> getAllDynamicByUser(@Field("userId") String userId,
                                                           @Field("pageNo") int pageNo,
                                                           @Field("pageSize") int pageSize);

    //群组列表
    @FormUrlEncoded
    @POST("/jiaChatRoom/list")
    Observable<BaseData<GroupData>> getGroupsList(@Field("type") int type);

    //搜索群组
    @FormUrlEncoded
    @POST("/jiaChatRoom/search")
    Observable<BaseData<List<SearchGroup>>> searchGroups(@Field("key") String key,
                                                         @Field("type") int type);

    //群信息
    @FormUrlEncoded
    @POST("/jiaChatRoom/info")
    Observable<BaseData<GroupInfo>> getGroupInfo(@Field("rmId") String rmId);

    //创建群聊，userIds 为 JSON 数组
    @FormUrlEncoded
    @POST("/jiaChatRoom/create")
    Observable<BaseData<String>> createGroup(@Field("name") String name,
                                             @Field("userIds") String userIds);

    //添加群成员，userIds 为 JSON 数组
    @FormUrlEncoded
    @POST("/jiaChatRoom/addMember")
    Observable<BaseData<String>> addGroupMember(@Field("userIds") String userIds,
                                                @Field("rmId") String rmId);

    //修改群名称
    @FormUrlEncoded
    @POST("/jiaChatRoom/modifyName")
    Observable<BaseData<Integer>> modifyGroupName(@Field("rmId") String rmId,
                                                  @Field("name") String name);

    //修改我在群里的昵称
    @FormUrlEncoded
    @POST("/jiaChatRoom/modifyNick")
    Observable<BaseData<Integer>> modifyGroupNick(@Field("rmId") String rmId,
                                                  @Field("nickName") String nickName);

    //修改群公告
    @FormUrlEncoded
    @POST("/jiaChatRoom/modifyNotice")
    Observable<BaseData<Integer>> modifyGroupNotice(@Field("rmId") String rmId,
                                                    @Field("notice") String notice);

    //设置群成员备注名
    @FormUrlEncoded
    @POST("/jiaChatRoom/modifyMarkName")
    Observable<BaseData<Integer>> modifyNickName(@Field("rmId") String rmId,
                                                 @Field("markName") String markName);

    //群禁言 1 禁言 0 解除
    @FormUrlEncoded
    @POST("/jiaChatRoom/forbidden")
    Observable<BaseData<Integer>> forbiddenMessage(@Field("rmId") String rmId,
                                                   @Field("isForbidden") int isForbidden);

    //标签列表
    @GET("/jiaChatTag/list")
    Observable<BaseData<List<TagGroup>>> getTagGroups();

    //标签成员
    @FormUrlEncoded
    @POST("/jiaChatTag/members")
    Observable<BaseData<List<FriendBean>>> getTagMembers(@Field("tagId") String tagId);

    //新建标签，userIds 为 JSON 数组
    @FormUrlEncoded
    @POST("/jiaChatTag/create")
    Observable<BaseData<Integer>> createTag(@Field("name") String name,
                                            @Field("userIds") String userIds);

    //编辑标签，userIds 为 JSON 数组
    @FormUrlEncoded
    @POST("/jiaChatTag/edit")
    Observable<BaseData<Integer>> editTag(@Field("name") String name,
                                          @Field("tagId") String tagId,
                                          @Field("userIds") String userIds);

    //删除标签
    @FormUrlEncoded
    @POST("/jiaChatTag/delete")
    Observable<BaseData<Integer>> removeTag(@Field("tagId") String tagId);

    //分享给好友和群：sType 0 动态 1 新动态 2 礼品卡；ids 为 JSON 数组
    @FormUrlEncoded
    @POST("/jiaChatShare/send")
    Observable<BaseData<Integer>> sendShareMessage(@Field("sType") int sType,
                                                   @Field("userIds") String userIds,
                                                   @Field("groupIds") String groupIds,
                                                   @Field("message") String message,
                                                   @Field("cards") String cards);
}
