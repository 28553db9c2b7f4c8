/*
 * Extends the default chat extension by appending a VideoPlugin to the plugin list the parent
 * builds for each conversation type, so it comes after the default plugins.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class CustomExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new VideoPlugin());
        return pluginModules;
    }
}
