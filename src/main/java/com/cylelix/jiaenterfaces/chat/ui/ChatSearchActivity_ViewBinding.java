/*
 * Connects ChatSearchActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, stores it in the activity field and attaches
 * debouncing click listeners that call onClearKey and onCancleClick. unbind reverses all of this
 * exactly once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  /**
   * Kept so unbind can detach the clear-key listener; it has no other use.
   */
  private View view2131296886;

  private View view2131298180;

  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.editSearchContent = Utils.findRequiredViewAsType(source, R.id.editSearchKey, "field 'editSearchContent'", EditText.class);
    target.tvChatHistoryName = Utils.findRequiredViewAsType(source, R.id.tvChatHistoryName, "field 'tvChatHistoryName'", TextView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerSearchContent, "field 'recyclerViewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClearKey, "method 'onClearKey'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onCancleClick'");
    view2131298180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatSearchActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchContent = null;
    target.tvChatHistoryName = null;
    target.recyclerViewHistory = null;

    // Removing the listeners drops the closures that hold the activity.
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131298180.setOnClickListener(null);
    view2131298180 = null;
  }
}
