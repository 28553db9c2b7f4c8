// Stand-in for the RongCloud IM SDK: which push channel brought a notification.
package io.rong.push;

public enum PushType {
    RONG
}
