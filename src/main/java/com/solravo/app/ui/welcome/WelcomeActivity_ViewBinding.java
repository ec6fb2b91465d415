package com.solravo.app.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

/**
 * Binds the background image, ad image and skip text from the activity's window and clears them on
 * unbind.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @w0
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.mDefaultBgIv = g_2.f(source, R.id.act_welcome_iv, "field 'mDefaultBgIv'", ImageView.class);
    target.mAdIv = g_2.f(source, R.id.adIv, "field 'mAdIv'", ImageView.class);
    target.mToMainTv = g_2.f(source, R.id.toMain, "field 'mToMainTv'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    WelcomeActivity target = this.target;
    // A repeated unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultBgIv = null;
    target.mAdIv = null;
    target.mToMainTv = null;
  }
}
