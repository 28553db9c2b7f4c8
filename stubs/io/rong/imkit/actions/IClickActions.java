// Stand-in for the RongCloud IM SDK: an action of the conversation screen's multi-select bar.
package io.rong.imkit.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public interface IClickActions {
    Drawable obtainDrawable(Context context);

    void onClick(Fragment currentFragment);
}
