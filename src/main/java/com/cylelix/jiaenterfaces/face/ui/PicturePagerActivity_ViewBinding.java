/*
 * Connects the activity's pic_vp field to the R.id.pic_vp view in its layout, and unbind clears
 * that field so it is not used after teardown.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.TouchViewpager;

public class PicturePagerActivity_ViewBinding implements Unbinder {
  private PicturePagerActivity target;

  public PicturePagerActivity_ViewBinding(PicturePagerActivity target) {
    // Without an explicit root view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PicturePagerActivity_ViewBinding(PicturePagerActivity target, View source) {
    this.target = target;

    target.pic_vp = Utils.findRequiredViewAsType(source, R.id.pic_vp, "field 'pic_vp'", TouchViewpager.class);
  }

  @Override
  public void unbind() {
    PicturePagerActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_vp = null;
  }
}
