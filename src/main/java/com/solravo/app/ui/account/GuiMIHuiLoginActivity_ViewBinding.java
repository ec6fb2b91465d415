/*
 * Attaches GuiMIHuiLoginActivity's four views by id from the source tree into its public fields.
 * It gives three of them (bind button, delete icon and back arrow) debouncing click listeners that
 * call onViewClicked. It keeps those three views so unbind can detach their listeners and clear
 * every field.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuiMIHuiLoginActivity_ViewBinding implements Unbinder {
  private GuiMIHuiLoginActivity target;

  private View bindBtnView;

  private View deleteView;

  private View backView;

  @UiThread
  public GuiMIHuiLoginActivity_ViewBinding(GuiMIHuiLoginActivity target) {
    // Searches from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuiMIHuiLoginActivity_ViewBinding(final GuiMIHuiLoginActivity target, View source) {
    this.target = target;

    View view;
    // The ID field is only looked up; it gets no click listener.
    target.idEt = Utils.findRequiredViewAsType(source, R.id.act_guimihui_id_tv, "field 'idEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_gmh_bind, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = Utils.castView(view, R.id.act_gmh_bind, "field 'bindBtn'", Button.class);
    bindBtnView = view;
    // The debouncing listener lets only the first of rapid taps through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow id comes from com.qiannianai.app.R, the same R the activity uses for
    // iv_back_left, so it equals the value onViewClicked switches on.
    view = Utils.findRequiredView(source, com.qiannianai.app.R.id.iv_back_left, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, com.qiannianai.app.R.id.iv_back_left, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuiMIHuiLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idEt = null;
    target.bindBtn = null;
    target.iv_delete = null;
    target.backIv = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
