/*
 * Connects SettingActivity's annotated fields and click methods to the views of its layout. The
 * constructor finds each required view by id and assigns it to the matching field. For the push
 * switch, the developer-option row and the environment row it also installs a debouncing listener
 * that calls the annotated method, and it keeps those three views so unbind can detach them.
 * unbind then nulls every field and listener, and it can succeed only once per binding.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f0906dc;

  private View view7f090878;

  private View view7f0907fd;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after the activity's
   * content view has been set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequired helpers throw with the field name in the message if an id is
   * missing or has the wrong type. Every bound view must therefore exist in activity_setting.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSwitchLaunguage = Utils.findRequiredViewAsType(source, R.id.tvSwitchLaunguage, "field 'tvSwitchLaunguage'", TextView.class);
    target.tvPlaySetting = Utils.findRequiredViewAsType(source, R.id.tvPlaySetting, "field 'tvPlaySetting'", TextView.class);
    target.tvMyAddress = Utils.findRequiredViewAsType(source, R.id.tvMyAddress, "field 'tvMyAddress'", TextView.class);
    // A view with both a field and a click method is looked up once, cast for the field, and kept
    // in a view field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.switchPush, "field 'switchView' and method 'OnPushClick'");
    target.switchView = Utils.castView(view, R.id.switchPush, "field 'switchView'", SwitchView.class);
    view7f0906dc = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so rapid taps on the switch call OnPushClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPushClick();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCache'", TextView.class);
    target.tvBillManage = Utils.findRequiredViewAsType(source, R.id.tvBillManage, "field 'tvBillManage'", TextView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenDevelopOption, "field 'tvOpenDevelop' and method 'openDeveloperOptions'");
    target.tvOpenDevelop = Utils.castView(view, R.id.tvOpenDevelopOption, "field 'tvOpenDevelop'", TextView.class);
    view7f090878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDeveloperOptions();
      }
    });
    target.linearEnvironment = Utils.findRequiredViewAsType(source, R.id.linearSwitchEnvironment, "field 'linearEnvironment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEnvironment, "field 'tvEnvironment' and method 'onSwitchEnvironment'");
    target.tvEnvironment = Utils.castView(view, R.id.tvEnvironment, "field 'tvEnvironment'", TextView.class);
    view7f0907fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchEnvironment();
      }
    });
    target.tvPrivacySetting = Utils.findRequiredViewAsType(source, R.id.tvPrivacySetting, "field 'tvPrivacySetting'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.tvAccountSecure = Utils.findRequiredViewAsType(source, R.id.account_security_tv, "field 'tvAccountSecure'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tvBindStatus, "field 'tvBindStatus'", TextView.class);
  }

  /**
   * target is nulled on the first call, so a second call hits the IllegalStateException. Listeners
   * are cleared as well, so the three views no longer reference the activity.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitchLaunguage = null;
    target.tvPlaySetting = null;
    target.tvMyAddress = null;
    target.switchView = null;
    target.tvVersion = null;
    target.tvAbout = null;
    target.tvCache = null;
    target.tvBillManage = null;
    target.tvFeedBack = null;
    target.tvOpenDevelop = null;
    target.linearEnvironment = null;
    target.tvEnvironment = null;
    target.tvPrivacySetting = null;
    target.tvLogout = null;
    target.tvAccountSecure = null;
    target.tvHelp = null;
    target.tvBindStatus = null;

    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f090878.setOnClickListener(null);
    view7f090878 = null;
    view7f0907fd.setOnClickListener(null);
    view7f0907fd = null;
  }
}
