/*
 * Connects each ItemView view field to the child with the matching id found under a source view,
 * and clears those fields again on unbind. ButterKnife.bind(this, rootView) in ItemView reaches
 * the two-argument constructor with the inflated layout as source.
 */
package com.solravo.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  @UiThread
  public ItemView_ViewBinding(ItemView target) {
    // With a single argument, the ItemView itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // change that drops or retypes one of these views fails at construction.
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.leftIv, "field 'leftIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.titleTv, "field 'titleTv'", TextView.class);
    target.desTv1 = Utils.findRequiredViewAsType(source, R.id.desTv1, "field 'desTv1'", TextView.class);
    target.desTv2 = Utils.findRequiredViewAsType(source, R.id.desTv2, "field 'desTv2'", TextView.class);
    target.outLin = Utils.findRequiredViewAsType(source, R.id.outLin, "field 'outLin'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.desRightTv = Utils.findRequiredViewAsType(source, R.id.desRightTv, "field 'desRightTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.bottomLine = Utils.findRequiredView(source, R.id.view_divide, "field 'bottomLine'");
    target.inLin = Utils.findRequiredViewAsType(source, R.id.inLin, "field 'inLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemView target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIv = null;
    target.titleTv = null;
    target.desTv1 = null;
    target.desTv2 = null;
    target.outLin = null;
    target.rightTv = null;
    target.desRightTv = null;
    target.rightIv = null;
    target.bottomLine = null;
    target.inLin = null;
  }
}
