// Stand-in for the RongCloud IM SDK: the module the kit starts with. It brings no plugins of its own;
// apps extend it and add theirs to the list it returns.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    /** A new, changeable list each call. */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
