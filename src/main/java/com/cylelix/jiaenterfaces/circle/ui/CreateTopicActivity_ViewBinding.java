/*
 * Looks up linearContainer in the given root view, stores it in CreateTopicActivity.container, and
 * clears that field again on unbind.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CreateTopicActivity_ViewBinding implements Unbinder {
    private CreateTopicActivity target;

    public CreateTopicActivity_ViewBinding(CreateTopicActivity activity){
        this(activity, activity.getWindow().getDecorView());
    }

    public CreateTopicActivity_ViewBinding(CreateTopicActivity target,View view){
        this.target = target;
        target.container = Utils.findRequiredViewAsType(view,R.id.linearContainer,"field 'container'",LinearLayout.class);
    }

    @Override
    public void unbind(){
        CreateTopicActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
