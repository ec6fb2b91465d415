package com.solravo.app.ui.my.youmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.solravo.app.widget.TitleView;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

public class YouMiActivity_ViewBinding implements Unbinder {
  private YouMiActivity target;

  @w0
  public YouMiActivity_ViewBinding(YouMiActivity target) {
    // With no view given, binds against the window's decor view, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public YouMiActivity_ViewBinding(YouMiActivity target, View source) {
    this.target = target;

    target.mTitleTv = g_2.f(source, R.id.tv_title, "field 'mTitleTv'", TitleView.class);
    target.mYouMiTv = g_2.f(source, R.id.tv_money, "field 'mYouMiTv'", TextView.class);
    target.mTitleDesTv = g_2.f(source, R.id.tv_title_dec, "field 'mTitleDesTv'", TextView.class);
    target.mDesTv = g_2.f(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
    target.mImageView = g_2.f(source, com.solravo.app.R.id.youmi_rule, "field 'mImageView'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    YouMiActivity target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five views are set to null so the binding keeps no view of a finished activity.
    target.mTitleTv = null;
    target.mYouMiTv = null;
    target.mTitleDesTv = null;
    target.mDesTv = null;
    target.mImageView = null;
  }
}
