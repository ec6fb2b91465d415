/*
 * Connects the five view fields of YouMiActivity to views found by id and sets them all back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, so the
 * views can be anywhere in its layout. The two-argument constructor searches under any root view
 * passed to it. Each lookup throws if a view is missing or has the wrong type, and calling unbind
 * twice throws.
 */
package com.solravo.app.ui.my.youmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.solravo.app.widget.TitleView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class YouMiActivity_ViewBinding implements Unbinder {
  private YouMiActivity target;

  @UiThread
  public YouMiActivity_ViewBinding(YouMiActivity target) {
    // The window's decor view is the root of everything the activity shows, so every id in
    // act_youmi can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouMiActivity_ViewBinding(YouMiActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TitleView.class);
    target.mYouMiTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mYouMiTv'", TextView.class);
    target.mTitleDesTv = Utils.findRequiredViewAsType(source, R.id.tv_title_dec, "field 'mTitleDesTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.youmi_rule, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouMiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mYouMiTv = null;
    target.mTitleDesTv = null;
    target.mDesTv = null;
    target.mImageView = null;
  }
}
