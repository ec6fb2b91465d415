/*
 * Binds WelcomeActivity's default background, ad image and skip label to views found under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * the root. unbind nulls the three fields and the target, so a second call throws.
 */
package com.solravo.app.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source as a view of the given class; the quoted
    // name appears in the failure message.
    target.mDefaultBgIv = Utils.findRequiredViewAsType(source, R.id.act_welcome_iv, "field 'mDefaultBgIv'", ImageView.class);
    target.mAdIv = Utils.findRequiredViewAsType(source, R.id.adIv, "field 'mAdIv'", ImageView.class);
    target.mToMainTv = Utils.findRequiredViewAsType(source, R.id.toMain, "field 'mToMainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the check above rejects any later unbind
    // call.
    this.target = null;

    target.mDefaultBgIv = null;
    target.mAdIv = null;
    target.mToMainTv = null;
  }
}
