package com.cylelix.jiaenterfaces.chat.contactcard;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The kit's default plugins plus the contact card, for every conversation type.
 */
public class ContactCardExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new ContactCardPlugin());
        return pluginModules;
    }
}
