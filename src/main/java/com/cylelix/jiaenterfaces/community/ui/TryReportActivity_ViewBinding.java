/*
 * Connects a TryReportActivity's layout to its fields and click methods for the report form:
 * product image and name, rating bar, score text, comment box, media list and spinner. The
 * question view at tvQuestionShow is both a field and a click target, so it is found once, cast to
 * TextView and given a listener. Back, close and commit views get debounced listeners that call
 * onBackClick, onImageCloseClick and onCommit. The four clickable views are held in fields so
 * unbind can remove their listeners after nulling every bound field on the target.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class TryReportActivity_ViewBinding implements Unbinder {
  private TryReportActivity target;

  private View tvQuestionShowView;

  private View imgBackView;

  private View imgCloseView;

  private View tvCommitView;

  /**
   * Searches the activity's whole window for the bound ids.
   */
  public TryReportActivity_ViewBinding(TryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TryReportActivity_ViewBinding(final TryReportActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up by the id tvQuestionShow but stored in target.tvTitle; castView throws
    // if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvQuestionShow, "field 'tvTitle' and method 'onShowQuestionDialog'");
    target.tvTitle = Utils.castView(view, R.id.tvQuestionShow, "field 'tvTitle'", TextView.class);
    tvQuestionShowView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
    // double tap calls onShowQuestionDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowQuestionDialog();
      }
    });
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", EaseImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tvScoreDesc, "field 'tvScoreDesc'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    // The layout id is recyclerMediaFile while the field is recyclerMediaFiles, so renaming either
    // one means updating this line.
    target.recyclerMediaFiles = Utils.findRequiredViewAsType(source, R.id.recyclerMediaFile, "field 'recyclerMediaFiles'", RecyclerView.class);
    target.relaSpinner = Utils.findRequiredViewAsType(source, R.id.relaSpinner, "field 'relaSpinner'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onImageCloseClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onCommit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    TryReportActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgProduct = null;
    target.tvProductName = null;
    target.ratingBar = null;
    target.tvScoreDesc = null;
    target.editComment = null;
    target.recyclerMediaFiles = null;
    target.relaSpinner = null;
    target.spinner = null;

    tvQuestionShowView.setOnClickListener(null);
    tvQuestionShowView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
