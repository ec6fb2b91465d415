/*
 * Binds SplashPagerActivity's pager and go button to views found under a root view and clears them
 * on unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.solravo.app.ui.welcome;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SplashPagerActivity_ViewBinding implements Unbinder {
  private SplashPagerActivity target;

  @UiThread
  public SplashPagerActivity_ViewBinding(SplashPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashPagerActivity_ViewBinding(SplashPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class;
    // the quoted name identifies the field if that fails.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewPager.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashPagerActivity target = this.target;
    // target doubles as the cleared marker, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.btnGo = null;
  }
}
