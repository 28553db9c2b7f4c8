/*
 * Sends custom chat messages through the RongIM client and reports chat activity to the app's own
 * server. Each send helper fills a DynamicShareMessage or ContactMessage, wraps it with
 * Message.obtain for a target id and conversation type, and sends it with the one shared callback,
 * so every successful send shows the same share_success toast. connectToRCloud opens the
 * connection with a token kept in SPUtils and, on success, registers the stored user as the
 * current user. The last three methods call MineAPI on the io scheduler and deliver their results
 * on the main thread.
 */
package com.cylelix.jiaenterfaces.utils.rongutils;

import android.net.Uri;
import android.text.TextUtils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.JiaApplication;
import com.cylelix.jiaenterfaces.chat.custommsg.ContactMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongUtils {

    /**
     * Shared by every send method in this class. Only onSuccess acts, showing a toast; attach,
     * error, progress and cancel events are ignored.
     */
    private static IRongCallback.ISendMediaMessageCallback callback = new IRongCallback.ISendMediaMessageCallback() {
        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {
            ToastUtils.showShort(R.string.share_success);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

        }

        @Override
        public void onProgress(Message message, int i) {

        }

        @Override
        public void onCanceled(Message message) {

        }

    };

    /**
     * 创建一条分享消息的内容
     *
     * @param title
     * @param des
     * @param url
     * @param imgUrl
     * @param infomationID
     * @return
     */
    public static DynamicShareMessage createMessage(String title, String des, String url, String imgUrl, String infomationID) {
        // Only builds the message content and sends nothing, so the caller must wrap it in a
        // Message and send it.
        DynamicShareMessage message = new DynamicShareMessage();
        message.setInfomationImageUri(imgUrl);
        message.setInfomationTitle(title);
        message.setLink(url);
        message.setResourceId(infomationID);
        message.setInfomationDes(des);
        return message;
    }

    /**
     * 发送动态分享信息
     *
     * @param listBean, targetID 对方的id
     */
    public static void sendDynamicMessage(FaceListBean.ListBean listBean, String targetID) {

        DynamicShareMessage message = new DynamicShareMessage();
        //头像
        message.setInfomationImageUri(listBean.getUserPortraitUrl());
        //ID
        message.setId(listBean.getDynamicId());
        //分享人
        message.setInfomationCreaterUserId(listBean.getUserId());
        message.setFamilyId(listBean.getFamilyId());
        // The nickname is used twice, here as the title and below as the creator name. The detail
        // link is the X5DynamicDetailActivity prefix with the dynamic id appended and no
        // separator, so prefix P and id 42 give P42.
        message.setInfomationTitle(listBean.getNickName());
        //详情的地址
        message.setLink(X5DynamicDetailActivity.getPreUrl() + listBean.getDynamicId());
        //详细介绍
        message.setInfomationDes(listBean.getContent());
        //分享人的名称
        message.setInfomationCreaterUserName(listBean.getNickName());

        // Always a private conversation addressed to targetID. The two null arguments are RongIM's
        // push content and push data.
        Message rongMessage = Message.obtain(targetID, Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(rongMessage, null, null, callback);

    }

    /**
     * 发送一张朋友的卡片消息给对方
     *
     * @param from 被分享的好友
     * @param to   发送给谁
     */
    public static void sendFrinedCard(FriendBean from, FriendBean to) {

        // The card describes the shared friend (from) and is delivered to the recipient (to), so
        // the two beans play different roles and must not be swapped.
        ContactMessage message = new ContactMessage();
        message.setFriendId(from.getUserId());
        message.setFriendName(from.getNickName());
        // The shared friend's phone number travels in the instruction field.
        message.setInstruction(from.getCellphone());
        // The portrait path is joined onto the API_FILE base by plain concatenation.
        message.setImgUrl(APIConstance.API_FILE + from.getPortraitUrl());

        Message rongMessage = Message.obtain(to.getUserId(), Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(rongMessage, null, null, callback);

    }

    /**
     * 发送一张邀请加入家庭的链接
     *
     * @param currentName
     * @param portraitUrl
     * @param url
     * @param targetId
     */
    public static void sendInvitation(String currentName, String portraitUrl, String url, String targetId) {

        DynamicShareMessage message = new DynamicShareMessage();
        message.setInfomationImageUri(portraitUrl);
        // Title and description are fixed text; only the inviter's name is spliced into the
        // description.
        message.setInfomationTitle("【家人来信】 我们一起回家吧");
        message.setInfomationDes(currentName + "邀请您入加入家庭，快来看看吧~");
        message.setLink(url);
        Message rongMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(rongMessage, null, null, callback);

    }

    /**
     * 发送开通face支付的链接
     *
     * @param portraitUrl
     * @param orderNumber
     * @param fromId
     * @param targetId
     * @param payFee
     */
    public static void sendOpenFacePay(String portraitUrl, String orderNumber, String fromId, String targetId, double payFee) {

        DynamicShareMessage message = new DynamicShareMessage();
        message.setInfomationImageUri(portraitUrl);
        message.setInfomationTitle("【支付请求】");
        // payFee is concatenated as a double, so a fee of 30 appears as 30.0.
        message.setInfomationDes("请您帮我支付FACE开通费用~【费用金额：" + payFee + "元】");
        // The link is a dash-joined token rather than a web address: order number A1 and fromId u9
        // give JLPOrder-A1-u9.
        message.setLink("JLPOrder-" + orderNumber + "-" + fromId);
        Message rongMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(rongMessage, null, null, callback);

    }

    /**
     * 发送分享链接的消息
     *
     * @param title
     * @param content
     * @param orderNumber
     * @param targetId
     * @param portraitUrl
     * @param type
     */
    public static void sendAdverLink(String title, String content, String orderNumber, String targetId, String portraitUrl, Conversation.ConversationType type) {

        DynamicShareMessage message = new DynamicShareMessage();
        message.setInfomationTitle(title);
        message.setInfomationDes(content);
        message.setInfomationImageUri(portraitUrl);
        // The orderNumber argument is stored as the link, so the receiver gets exactly the string
        // the caller passes.
        message.setLink(orderNumber);
        // Unlike the other senders, this one takes the conversation type from the caller instead
        // of fixing it to PRIVATE.
        Message rongMessage = Message.obtain(targetId, type, message);
        RongIM.getInstance().sendMessage(rongMessage, null, null, callback);

    }

    /**
     * 发送赚钱邀请
     *
     * @param name
     * @param infomationImageUri
     * @param link
     * @param targetId
     */
    public static void sendInviteToEarnMoney(String name, String infomationImageUri, String link, String targetId) {
        // Same layout as sendInvitation, with a different fixed title and description and a link
        // supplied by the caller.
        DynamicShareMessage message = new DynamicShareMessage();
        message.setInfomationImageUri(infomationImageUri);
        message.setInfomationTitle("【好友邀请】");
        message.setInfomationDes(name + "邀请您一起赚钱啦，快来看看吧~");
        message.setLink(link);
        Message rongMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(rongMessage, null, null, callback);

    }

    /**
     * 连接融云服务
     */
    public static void connectToRCloud() {
        // 未连接时才发起连接
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // The token is read from SPUtils under the key userRongToken at call time, so it must
            // be stored before this is called.
            RongIM.connect(SPUtils.share().getString("userRongToken"), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    String userId = SPUtils.share().getString("userId");
                    // Current-user info is set only when a userId is stored. The name and portrait
                    // also come from SPUtils, with the portrait joined onto API_FILE.
                    if (!TextUtils.isEmpty(userId)) {
                        UserInfo info = new UserInfo(userId, SPUtils.share().getString("nickName"), Uri.parse(APIConstance.API_FILE + SPUtils.share().getString("portraitUrl")));
                        // The same UserInfo both refreshes RongIM's cached entry for this id and
                        // becomes the current user.
                        RongIM.getInstance().refreshUserInfoCache(info);
                        RongIM.getInstance().setCurrentUserInfo(info);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }

                @Override
                public void onTokenIncorrect() {
                }
            });
        }
    }

    /**
     * 添加一条私聊消息
     *
     * @param userId
     */
    public static void sendPrivateMessage(String userId) {
        // The request runs on the io scheduler and its callback on the main thread; the returned
        // count is not used.
        RetrofitUtils.getInstance().getService(MineAPI.class).sendPrivateMessage(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer data) {

            }
        });
    }

    /**
     * 添加一条群聊消息
     *
     * @param groupId
     */
    public static void sendGroupMessage(String groupId) {
        // Same pattern as sendPrivateMessage, keyed by group id.
        RetrofitUtils.getInstance().getService(MineAPI.class).sendGroupMessage(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer data) {

            }
        });

    }

    /**
     * 获取是否有添加一条新的群聊消息
     *
     * @param groupId
     */
    public static void checkIHasmorePoint(String groupId) {
        // Asks the server whether a new group message was added and keeps the answer as a global
        // flag in JiaApplication.
        RetrofitUtils.getInstance().getService(MineAPI.class).checkIfSendGroupChatMessage(groupId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer data) {

                // Only a value of 1 sets the flag; any other value, such as 0, clears it.
                if (data == 1) {
                    JiaApplication.setNotifyGroupMessageSend(true);
                } else {
                    JiaApplication.setNotifyGroupMessageSend(false);
                }
            }
        });
    }
}
