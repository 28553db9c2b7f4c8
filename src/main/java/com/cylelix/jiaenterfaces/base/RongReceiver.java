package com.cylelix.jiaenterfaces.base;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongReceiver extends PushMessageReceiver {

    /**
     * 通知消息监听事件，通知消息到达客户端时触发
     *
     * @param context
     * @param pushType              对应服务端接口中的 pushType 字段，用于区分后台调用的是哪家厂商推送。
     * @param pushNotificationMessage 通知消息实体类
     * @return false 表示 SDK 需要继续发送通知到通知栏
     */
    @Override
    public boolean onNotificationMessageArrived(Context context,
                                                PushType pushType,
                                                PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    /**
     * 点击通知消息时触发。
     *
     * @param context
     * @param pushType              对应服务端接口中的 pushType 字段，用于区分后台调用的是哪家厂商推送。
     * @param pushNotificationMessage 通知消息实体类
     * @return false 表示SDK 会自动打开融云默认的会话界面。
     */
    @Override
    public boolean onNotificationMessageClicked(Context context,
                                                PushType pushType,
                                                PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
