/*
 * Sets up the app process once at startup: it initialises the third-party SDKs (Umeng sharing,
 * LitePal, the language helper, Rong IM, the X5 web engine with Bugly, and ShanYan one-key login)
 * and records the starting network state. Most of the work is the Rong IM setup. It registers
 * custom message types with their view templates and swaps the default input extension for a
 * contact-card one. It then installs providers that return nothing at once and later fill Rong's
 * caches from Retrofit calls, plus listeners for conversation clicks, outgoing and incoming
 * messages, link taps and being kicked offline. Static state is shared with the rest of the app:
 * the instance, a network flag, and a flag that gates group send-count reports in `onSent`.
 */
package com.cylelix.jiaenterfaces.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.contactcard.ContactCardExtensionModule;
import com.cylelix.jiaenterfaces.chat.custommsg.CircleApplyMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.CircleApplyMessageProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.ContactMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.ContactMessageProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.CustomServiceMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessageProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.FriendApplyMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.FriendApplyMessageProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.JlpNoticeMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.JlpNotificationProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessageProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.ProductMessageProvider;
import com.cylelix.jiaenterfaces.chat.custommsg.RefreshGroupPortraitMsg;
import com.cylelix.jiaenterfaces.chat.custommsg.SealTextMessageItemProvider;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupAddNotification;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.chat.recognizer.Recognizer;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.chat.ui.NewFriendApplyListActivity;
import com.cylelix.jiaenterfaces.chat.ui.SystemMessageListActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleApplyListActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.multilanguage.MultiLanguageUtil;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Static setters let other code change the network and group-report flags without holding an
 * instance.
 */
public class JiaApplication extends Application {
    /**
     * Assigned first thing in `onCreate`, so it stays null until the framework creates the
     * application.
     */
    public static JiaApplication instance;
    /**
     * Seeded at the end of `onCreate` from `Utils.getNetConnected` and later overwritten through
     * `setNetState`.
     */
    private static boolean netConnected;
    /**
     * Read only in `onSent`; while false, successful group sends are not reported to the server.
     * It stays false until `setNotifyGroupMessageSend(true)` is called.
     */
    private static boolean analisisGroumMessageCount = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before any SDK init runs, so `getInstance()` is non-null for
        // everything that follows in this process.
        instance = this;
        initUmengShare();
        LitePal.initialize(this);
        MultiLanguageUtil.init(this);
        initRongConfig();
        initData();
        initBugly();
        initShanYan();
        // The network flag is taken last, as a one-time snapshot; later changes arrive only
        // through `setNetState`.
        netConnected = Utils.getNetConnected(this);
    }

    private void initShanYan() {
        // Debug logging is switched off, and the app id is read from a string resource. The init
        // status callback has an empty body, so the result code is not acted on.
        OneKeyLoginManager.getInstance().setDebug(false);
        OneKeyLoginManager.getInstance().init(getApplicationContext(), getString(R.string.SY_ID), new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
            }
        });
    }

    private void initBugly() {
        // The X5 web engine is initialised here with a null callback, alongside Bugly.
        QbSdk.initX5Environment(getApplicationContext(), null);
        // Bugly Beta is set to initialise on its own and to check for upgrades automatically.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        //设置版本的渠道号
        strategy.setAppChannel(APIConstance.ENVIRONMENT+"");
        // The channel is the `ENVIRONMENT` constant turned into a string. The `false` argument
        // keeps Bugly out of debug mode.
        Bugly.init(getApplicationContext(), "BUGLY_APP_ID", false, strategy);
    }

    private void initData() {
        if (TextUtils.isEmpty(SPUtils.share().getString("userRongToken"))){
            //没有融云的token
        }
    }

    /**
     * Returns the field set in `onCreate`, or null if it is called before the application has been
     * created.
     */
    public static synchronized JiaApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    private void initUmengShare() {
        // Umeng is initialised with its key from resources, channel "umeng", the phone device type
        // and an empty push secret. Logging is on.
        UMConfigure.setLogEnabled(true);

        /**
         * 预分享
         */
        UMConfigure.init(this, getString(R.string.UMENG_KEY), "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        // WeChat and QQ Zone credentials for social sharing both come from string resources.
        PlatformConfig.setWeixin(getString(R.string.WEIXIN_ID), getString(R.string.WEIXIN_SECRET));
        PlatformConfig.setQQZone(getString(R.string.QQ_ID), getString(R.string.QQ_SECRET));
    }

    /**
     * Must run after `RongIM.init`, which is its first call: every later registration and listener
     * goes to the SDK initialised there. Each custom message type is registered next to the
     * template that renders it.
     */
    private void initRongConfig() {
        //初始化
        RongIM.init(this,APIConstance.RC_KEY);
        //语音识别
        Recognizer.setAppId("RECOGNIZER_APP_ID");
        //注册自定义消息和消息模板
        RongIM.registerMessageType(DynamicShareMessage.class);
        RongIM.registerMessageTemplate(new DynamicShareMessageProvider());
        RongIM.registerMessageType(FriendApplyMessage.class);
        RongIM.registerMessageTemplate(new FriendApplyMessageProvider());
        RongIM.registerMessageType(ContactMessage.class);
        RongIM.registerMessageTemplate(new ContactMessageProvider());
        RongIM.registerMessageType(CircleApplyMessage.class);
        RongIM.registerMessageTemplate(new CircleApplyMessageProvider());
        RongIM.registerMessageType(JlpNoticeMessage.class);
        RongIM.registerMessageTemplate(new JlpNotificationProvider());
        RongIM.registerMessageType(SightMessage.class);
        RongIM.registerMessageTemplate(new SightMessageItemProvider());
        RongIM.registerMessageType(NewDynamicShareMessage.class);
        RongIM.registerMessageTemplate(new NewDynamicShareMessageProvider());

        //配置添加融云自定义扩展
        RongIM.registerMessageType(CustomServiceMessage.class);
        RongIM.registerMessageTemplate(new ProductMessageProvider());
        RongIM.registerMessageTemplate(new SealTextMessageItemProvider());
        // This type gets no template; it is used only by the receive listener further down, to
        // refresh a group's portrait.
        RongIM.registerMessageType(RefreshGroupPortraitMsg.class);//刷新群头像的自定义消息
        // The extension module swap happens after the message types are registered and before the
        // listeners are installed.
        setMyExtensionModule();
        //设置用户信息
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            // Returns null at once and fetches asynchronously. When the fetch succeeds, Rong's
            // cache is refreshed and the UI picks up the data. The `true` passed to the setter
            // asks Rong to cache what is provided.
            @Override
            public UserInfo getUserInfo(final String id) {
                //只提供username和唯一标识id，需要显示头像的去拿到FriendBean进行UserInfo的补全
                RetrofitUtils.getInstance().
                        getService(ChatAPI.class).
                        getFriendInfo(id).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new JiaSubscriber<FriendBean>() {
                            @Override
                            public void handleSuccess(FriendBean bean) {
                                // The display name is the friend remark, not the nickname. The
                                // portrait is the server-relative path appended to `API_FILE`.
                                UserInfo userInfo = new UserInfo(bean.getUserId(), bean.getFriendRemark(),
                                        Uri.parse(APIConstance.API_FILE + bean.getPortraitUrl()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                // When the fetched id is the logged-in user stored in `SPUtils`,
                                // the same info also becomes Rong's current-user info.
                                if (id.equals(SPUtils.share().getString("userId"))) {
                                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                                }
                            }
                        });
                //返回null，后续会更新用户信息
                return null;
            }
        }, true);
        //设置群组信息
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(final String id) {
                // Same pattern as the user provider: null now, and the group cache is refreshed
                // when the fetch succeeds.
                RetrofitUtils.getInstance().
                        getService(ChatAPI.class).
                        getGroupInfo(id).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new JiaSubscriber<GroupInfo>() {
                            @Override
                            public void handleSuccess(GroupInfo bean) {
                                GroupInfo.GroupRmMsgBean groupBean = bean.getGroupRmMsg();
                                // The group is built from the requested id, the chat name and the
                                // cover path appended to `API_FILE`.
                                Group group = new Group(id, groupBean.getChatName(), Uri.parse(APIConstance.API_FILE+groupBean.getCover()));
                                RongIM.getInstance().refreshGroupInfoCache(group);
                            }
                        });
                return null;
            }
        }, true);
        //设置群成员信息
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String s, String s1) {
                // Group-member info is never provided, so Rong shows its defaults for members.
                return null;
            }
        },true);

        // Returning false from any of these hands the event back to Rong's default handling.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                // Only SYSTEM conversations are intercepted; their sender id decides where to go.
                if (uiConversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                    // Unread status is cleared before any id is matched, so even an unmatched
                    // system conversation is marked read. The matched ids that go through
                    // `openSystemMsgActivity` clear it a second time there.
                    final String targetId = uiConversation.getConversationSenderId();
                    //清空该系统消息通知的未读列表
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, targetId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                        }
                    });
                    if (targetId.equals("system-new-friend-push")) {
                        // Friend applications and circle join requests open their own list
                        // screens.
                        openSystemMsgActivity(context, targetId, NewFriendApplyListActivity.class);
                        return true;
                    } else if (targetId.equals("system-join-circle-push")) {
                        openSystemMsgActivity(context, targetId, CircleApplyListActivity.class);
                        return true;
                    } else if (targetId.equals("system-agree-join-circle")
                            || targetId.equals("system-face-dynamic")
                            || targetId.equals("system-circle-dynamic")) {
                        // These ids start no screen and only clear unread. Returning true still
                        // stops Rong from opening its default conversation page.
                        openSystemMsgActivity(context, targetId, null);
                        return true;
                    } else if (targetId.equals("system-feed-back")) {
                        // All the ids from here down open the generic system message list, passing
                        // the id so the list knows which feed to load.
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-cashout-apply")) {
                        //提现记录
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-certificate-apply")) {
                        //捷享证
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-circle-apply")) {
                        //圈子加入请求
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-open-family-face-push")) {
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-family-service-push")) {
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-sign-push")) {
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    } else if (targetId.equals("system-products-try-push")) {
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    }else if (targetId.equals("system-collage-activity-success-push")) {
                        //拼团
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    }else if (targetId.equals("system-collage-activity-fail-push")) {
                        //拼团
                        SystemMessageListActivity.startMessageList(context, targetId);
                        return true;
                    }
                }


                // Non-system conversations, and system ids not listed above, return false, so Rong
                // opens its own conversation page.
                return false;
            }
        });

        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {

            @Override
            public Message onSend(Message message) {
                //@识别加入
                MessageContent msgContent = message.getContent();
                // Messages without content are sent unchanged.
                if (msgContent == null) {
                    return message;
                }
                if (msgContent.getMentionedInfo() != null) {
                    MentionedInfo mentionedInfo = msgContent.getMentionedInfo();
                    List<String> userIds = mentionedInfo.getMentionedUserIdList();
                    //查看是否满足@全体成员要求
                    StringBuilder aitagSb = new StringBuilder();
                    // The builder is emptied after each id, so each check compares a single
                    // mentioned id with the marker. For the ids ["u1",
                    // "com.cylelix.jiaenterface.totaluser"], the second pass matches, the mention
                    // type becomes ALL and the loop stops.
                    for (int i = 0; i < userIds.size(); i++) {
                        aitagSb.append(userIds.get(i));
                        if (aitagSb.toString().equals("com.cylelix.jiaenterface.totaluser")) {
                            mentionedInfo.setType(MentionedInfo.MentionedType.ALL);
                            msgContent.setMentionedInfo(mentionedInfo);
                            message.setContent(msgContent);
                            break;
                        }
                        //清空长度,继续,
                        aitagSb.setLength(0);
                    }
                }
                //视频替换为文件
                if (msgContent instanceof SightMessage) {
                    // A short-video message is not sent as is. A file message is built from its
                    // local path and sent in its place.
                    SightMessage sightMessage = (SightMessage) msgContent;
                    FileMessage fileMessage = FileMessage.obtain(sightMessage.getLocalPath());
                    String fileName = sightMessage.getName();
                    try {
                        // The type is the text after the last dot, so "clip.mp4" gives "mp4". With
                        // no dot, `lastIndexOf` returns -1 and the whole name becomes the type. If
                        // anything throws, for example on a null name, the type falls back to
                        // "mp4" and no name is set.
                        fileMessage.setType(fileName.substring(fileName.lastIndexOf(".") + 1));
                        fileMessage.setName(fileName);
                    } catch (Exception e) {
                        fileMessage.setType("mp4");
                    }
                    // The new message copies only the target and conversation type, and is marked
                    // as outgoing.
                    Message msg = new Message();
                    msg.setContent(fileMessage);
                    msg.setTargetId(message.getTargetId());
                    msg.setConversationType(message.getConversationType());
                    msg.setMessageDirection(Message.MessageDirection.SEND);
                    // Sent with null push content and push data; every callback is empty, so
                    // progress and failure are not surfaced.
                    RongIM.getInstance().sendMediaMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onCanceled(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    // Returning null from `onSend` stops Rong sending the original sight message,
                    // leaving only the file message.
                    return null;
                }


                return message;
            }

            // Returning false leaves Rong's default post-send handling in place.
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                //向服务器发送消息发送数量
                if (null == sentMessageErrorCode) {
                    Conversation.ConversationType conversationType = message.getConversationType();
                    if (conversationType == Conversation.ConversationType.PRIVATE) {
                        RongUtils.sendPrivateMessage(message.getTargetId());
                    } else if (conversationType == Conversation.ConversationType.GROUP) {
                        if (analisisGroumMessageCount) {
                            RongUtils.sendGroupMessage(message.getTargetId());
                        }
                    }
                }
                return false;
            }
        });

        //全局消息监听
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                // Incoming messages are routed by sender id. Most branches only post `EventBus`
                // events so that open screens refresh, then fall through to return false so Rong
                // still handles the message normally.
                String senderId = message.getSenderUserId();
                if (!TextUtils.isEmpty(senderId)) {
                    if (senderId.equals("system-agree-join-circle")) {
                        //圈子同意加入
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                    } else if (senderId.equals("system-circle-dynamic")) {
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_NEW_CIRCLE_DYNAMIC, null));
                    } else if (senderId.equals("system-family-member-delete-push")) {
                        //家人删除帐号，退出登录
                        LoginUtils.quit(getApplicationContext(), true);
                        // This is the only branch that returns true, marking the message handled
                        // after the user has been logged out.
                        return true;
                    } else if (senderId.equals("system-face-dynamic")) {
                        //捷脸动态消息
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_NEW_FACE_DYNAMIC, null));
                    } else if (senderId.equals("system-new-friend-push")) {
                        //好友申请消息
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_NEW_FRIEND_APPLY, null));
                    } else if (senderId.equals("system-join-circle-push")) {
                        //圈子申请消息
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_NEW_CIRCLE_APPLY, null));
                    } else if (senderId.equals("system-circle-apply")
                            || senderId.equals("system-certificate-apply")
                            || senderId.equals("system-cashout-apply")
                            || senderId.equals("system-feed-back")
                            || senderId.equals("system-family-service-push")
                            || senderId.equals("system-sign-push")
                            || senderId.equals("system-products-try-push")
                            || senderId.equals("system-collage-activity-success-push")
                            || senderId.equals("system-collage-activity-fail-push")) {
                        //捷享证/提现相关/审核是否操作请求
                        updateUserCache(senderId);
                        // The sender's cached user info is refreshed first. A system-notice event
                        // carrying the sender id and the message follows, then a circle refresh.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_SYSTEM_NOTICE, 0, false, senderId, message));
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                    } else if (message.getContent() instanceof GroupNotificationMessage) {
                        //群通知消息
                        GroupNotificationMessage issueMsg = (GroupNotificationMessage) message.getContent();
                        // The extra is read before the operation branches because it is parsed
                        // after them whatever the operation was.
                        String groupExtra = issueMsg.getExtra();
                        // The operation string is matched exactly: "Rename" refetches the group
                        // into the cache, and "Dismiss" removes the local group conversation.
                        // Other operations skip straight to parsing the extra.
                        if (issueMsg.getOperation().equals("Rename")) {
                            //群更名操作，刷新群信息缓存
                            final String id = message.getTargetId();
                            RetrofitUtils.getInstance().
                                    getService(ChatAPI.class).
                                    getGroupInfo(id).
                                    subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(new JiaSubscriber<GroupInfo>() {
                                        @Override
                                        public void handleSuccess(GroupInfo bean) {
                                            GroupInfo.GroupRmMsgBean groupBean = bean.getGroupRmMsg();
                                            Group group = new Group(id, groupBean.getChatName(), Uri.parse(APIConstance.API_FILE + groupBean.getCover()));
                                            RongIM.getInstance().refreshGroupInfoCache(group);
                                        }
                                    });

                        } else if (issueMsg.getOperation().equals("Dismiss")) {
                            //群解散操作，删除本地群会话
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }
                            });
                        }
                        // Gson returns null for null input, which the null check below catches; a
                        // malformed extra would throw instead.
                        Gson gson = new Gson();
                        GroupAddNotification notification = gson.fromJson(groupExtra, GroupAddNotification.class);
                        if (notification != null) {
                            List<String> ids = notification.getInvitedUserIds();
                            int operation = notification.getRmType();
                            String userId = SPUtils.share().getString("userId");
                            // The flag turns true only when the logged-in user's id is in the
                            // invited list.
                            boolean flag = false;
                            if (ids != null) {
                                for (String id : ids) {
                                    if (id.equals(userId)) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (flag) {
                                // `rmType` 2 posts a circle refresh and 3 posts a family refresh;
                                // any other value does nothing.
                                if (operation == 2) {
                                    //移出group
                                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                                } else if (operation == 3) {
                                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FAMILY, null));
                                }
                            }
                        }
                    } else if (message.getContent() instanceof RefreshGroupPortraitMsg) {
                        //手动刷新群头像
                        RefreshGroupPortraitMsg groupPortraitMsg = (RefreshGroupPortraitMsg) message.getContent();
                        // The room id, name and portrait URL come straight from the message.
                        // Unlike the provider paths, no `API_FILE` prefix is added to the
                        // portrait.
                        Group group = new Group(((RefreshGroupPortraitMsg) message.getContent()).getRoomId(), groupPortraitMsg.getGroupName(), Uri.parse(groupPortraitMsg.getGroupPortail()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                }
                // Returning false keeps Rong's normal processing for every message except the
                // account-deletion case.
                return false;
            }
        });

        // Returning true means the app handled the click, and Rong does nothing more with it.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Tapping a portrait opens the friend detail screen, except in customer-service
                // chats, where Rong's default applies.
                if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE) {
                    FriendDetailActivity.openFriendInfo(context, userInfo.getUserId());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                MessageContent content = message.getContent();
                if (content instanceof ImageMessage) {
                    // Images open through an implicit action limited to this app's package, with
                    // the whole message attached.
                    Intent intent = new Intent("com.cylelix.jiaenterfaces.intent.action.picturepagerview");
                    intent.setPackage(view.getContext().getPackageName());
                    intent.putExtra("message", message);
                    context.startActivity(intent);
                    return true;
                } else if (content instanceof FileMessage){
                    // Files use a different action and pass both the file content and the message.
                    // They are started from the view's context, not the callback's.
                    Intent intent = new Intent("com.cylelix.jialianpu.intent.action.openfile");
                    intent.setPackage(view.getContext().getPackageName());
                    intent.putExtra("FileMessage", content);
                    intent.putExtra("Message", message);
                    view.getContext().startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                // Only links inside text messages are intercepted, and never in customer-service
                // chats.
                if (message.getContent() instanceof TextMessage) {
                    if (message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE) {
                        return false;
                    }

                    // The circle id is the text between the marker and the next slash, so
                    // ".../circle/circleShare/abc/..." gives "abc". If no slash follows, substring
                    // throws and the catch returns false, leaving the link to the SDK.
                    if (s.contains("/circle/circleShare/")) {
                        String[] result = s.split("/circle/circleShare/");
                        try {
                            // When nothing follows the marker, no screen opens, but true is still
                            // returned and the tap is consumed.
                            if (!TextUtils.isEmpty(result[1])) {
                                String id = result[1].substring(0, result[1].indexOf("/"));
                                Intent intent = new Intent(context, CircleDynamicActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("cycleId", id);
                                context.startActivity(intent);
                            }
                        }catch (Exception e){
                            return false;
                        }
                        return true;
                    } else if (s.contains("/family/products/info/view/") || s.contains("/products/try/home/info/view/")) {
                        // Product and trial pages open in the static web view with an empty title.
                        // Gift-card links get a fixed title and the opposite flag.
                        StaticWebView.open(context, s, "", true);
                        return true;
                    }else if(s.contains("tbGiftCardBatch/real/gift/card")) {
						StaticWebView.open(context, s, "家庭服务礼品卡", false);
						return true;
					}else {
                        // Every other link in a text message opens the X5 detail page, so no text
                        // link reaches Rong's default handler.
                        Intent intent = new Intent(context, X5DynamicDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("link", s);
                        context.startActivity(intent);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });


        // Only the kicked-offline status is handled: the user is logged out and told that another
        // client signed in. Other status changes are ignored.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    //其他设备登录
                    LoginUtils.quit(getContext(), true);
                    ToastUtils.showShort(R.string.login_on_other_client);
                }
            }
        });
    }

    /**
     * When a class is given it starts in a new task, since the context passed in may not be an
     * activity. When it is null, only the unread status is cleared.
     */
    private void openSystemMsgActivity(Context context, String targetId, Class activity) {
        if (activity != null) {
            Intent intent = new Intent(context, activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        //清空该会话的未读状态
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
            }
        });
    }

    /**
     * Called from outside to keep the flag current after the startup snapshot.
     */
    public static void setNetState(boolean state) {
        netConnected = state;
    }

    public static boolean getNetconnected() {
        return netConnected;
    }

    /**
     * Finds the first `DefaultExtensionModule`, unregisters it and registers the contact-card
     * module in its place. If the list is null or holds no default module, nothing is registered.
     */
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ContactCardExtensionModule());
            }
        }
    }

    /**
     * Switches group send-count reporting in `onSent` on or off for the rest of the process.
     */
    public static void setNotifyGroupMessageSend(boolean IsAllow) {
        analisisGroumMessageCount = IsAllow;
    }

    /**
     * Refreshes Rong's cached info for a system sender. Unlike the user provider, it uses the
     * nickname rather than the remark and never sets the current-user info.
     */
    private void updateUserCache(String senderId) {
        RetrofitUtils.getInstance().
                getService(ChatAPI.class).
                getFriendInfo(senderId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean bean) {
                        UserInfo userInfo = new UserInfo(bean.getUserId(), bean.getNickName(),
                                Uri.parse(APIConstance.API_FILE + bean.getPortraitUrl()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                });
    }
}
