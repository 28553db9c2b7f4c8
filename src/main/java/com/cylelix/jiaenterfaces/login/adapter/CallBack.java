/*
 * Callbacks fired when paging reaches a given position or the last page.
 */
package com.cylelix.jiaenterfaces.login.adapter;

public interface CallBack {
    //页面滑动到具体位置
    void callSlidingPosition(int position);

    //滑动至引导页最后一页
    void callSlidingLast();
}
