/*
 * Connects LoginActivity's fields and click handlers to the views in its layout and releases them
 * again in unbind. The constructor looks up each view by id, assigns it to the target's field, and
 * attaches a debounced listener that calls the matching activity method. Views that only have a
 * listener are kept in this object's own fields so unbind can detach them.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These hold the views that got click listeners, so unbind can remove the listeners even for
   * views with no field on the activity.
   */
  private View llLoginView;

  private View btn_loginView;

  private View rememberPassView;

  private View llRegView;

  private View tvFindPassView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type; the quoted text names the
    // field in that error message.
    target.isCheckBox = Utils.findRequiredViewAsType(source, R.id.is_check_box, "field 'isCheckBox'", CheckBox.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", ImageView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", ClearWriteEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearWriteEditText.class);
    // Needs both the field and a click handler, so it fetches the plain view first and casts it
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btn_loginView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one has been
    // handled, so a double tap cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.login_agree = Utils.findRequiredViewAsType(source, R.id.login_agree, "field 'login_agree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llReg, "field 'llReg' and method 'register'");
    target.llReg = Utils.castView(view, R.id.llReg, "field 'llReg'", TextView.class);
    llRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindPass, "field 'tvFindPass' and method 'tvFindPassWord'");
    target.tvFindPass = Utils.castView(view, R.id.tvFindPass, "field 'tvFindPass'", TextView.class);
    tvFindPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFindPassWord();
      }
    });
    // llLogin and rememberPass only get a listener and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'login_agreement'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.rememberPass, "method 'rememberPassword'");
    rememberPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rememberPassword();
      }
    });
  }

  /**
   * Can run only once: it drops the target first, then clears the activity's fields and detaches
   * every listener, so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isCheckBox = null;
    target.checkbox1 = null;
    target.pass = null;
    target.phone = null;
    target.btn_login = null;
    target.icon = null;
    target.login_agree = null;
    target.llReg = null;
    target.tvFindPass = null;

    llLoginView.setOnClickListener(null);
    llLoginView = null;
    btn_loginView.setOnClickListener(null);
    btn_loginView = null;
    rememberPassView.setOnClickListener(null);
    rememberPassView = null;
    llRegView.setOnClickListener(null);
    llRegView = null;
    tvFindPassView.setOnClickListener(null);
    tvFindPassView = null;
  }
}
