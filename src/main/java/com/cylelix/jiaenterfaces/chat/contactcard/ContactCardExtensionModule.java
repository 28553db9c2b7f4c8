package com.cylelix.jiaenterfaces.chat.contactcard;

import com.cylelix.jiaenterfaces.chat.custommsg.CustomExtensionModule;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The kit's default plugins, the video (CustomExtensionModule) and the contact card, for every conversation type.
 */
public class ContactCardExtensionModule extends CustomExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new ContactCardPlugin());
        return pluginModules;
    }
}
