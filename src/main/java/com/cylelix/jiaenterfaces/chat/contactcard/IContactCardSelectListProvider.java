package com.cylelix.jiaenterfaces.chat.contactcard;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 选择通讯录列表进行发送。
 */
public interface IContactCardSelectListProvider {
    /**
     * 通讯录事件监听回调。
     *
     * @param fragment  当前{@link androidx.fragment.app.Fragment}。
     * @param extension {@link io.rong.imkit.RongExtension}。
     * @param module    插件模板。
     */
    void onContactPluginClick(int appidAndApppid, Fragment fragment, RongExtension extension, IPluginModule module);
}
