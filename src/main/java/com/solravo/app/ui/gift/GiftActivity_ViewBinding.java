/*
 * Binds GiftActivity's seven annotated view fields and clears them on unbind, serving as the
 * ButterKnife binding for that activity. The one-argument constructor searches from the window's
 * decor view, so the views can only be found once the content view is set. findRequiredViewAsType
 * throws when an id is missing or the view has another type. Fields not listed here, such as
 * headerContainer, tabView and backdropIv, are assigned by the activity in initRecyclerView.
 */
package com.solravo.app.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared class, so the layout's views must be of these
    // types, including this SmartRefreshLayout variant.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_gift_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBarParent = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.title_bar, "field 'titleBarParent'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.iv_back_left, "field 'back'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_center, "field 'titleTv'", TextView.class);
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_titleBar, "field 'titlebarLl'", LinearLayout.class);
    target.mContainView = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_ll, "field 'mContainView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftActivity target = this.target;
    // A second unbind throws here, so each binding must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBarParent = null;
    target.back = null;
    target.titleTv = null;
    target.titlebarLl = null;
    target.mContainView = null;
    target.mRefreshLayout = null;
  }
}
