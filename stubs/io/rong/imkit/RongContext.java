// Stand-in for the RongCloud IM SDK: the kit's application context.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = context == null ? null : new RongContext(context.getApplicationContext());
    }

    /** Set by RongIM.init; null before it. */
    public static RongContext getInstance() {
        return instance;
    }
}
