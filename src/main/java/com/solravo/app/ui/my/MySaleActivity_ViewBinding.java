/*
 * Binds MySaleActivity's five text views into its fields and routes clicks on the two more links
 * to its onClick, then undoes both in unbind. Lookups search the given root, or the window's decor
 * view by default, and throw when an id is missing or of the wrong type.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySaleActivity_ViewBinding implements Unbinder {
  private MySaleActivity target;

  /**
   * Held only so unbind can detach this link's listener; tvMore2View plays the same role for the
   * second link.
   */
  private View tvMoreView;

  private View tvMore2View;

  @UiThread
  public MySaleActivity_ViewBinding(MySaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySaleActivity_ViewBinding(final MySaleActivity target, View source) {
    this.target = target;

    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvTeamValue = Utils.findRequiredViewAsType(source, R.id.tv_team_value, "field 'tvTeamValue'", TextView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.tvBondMsg = Utils.findRequiredViewAsType(source, R.id.tv_bond_msg, "field 'tvBondMsg'", TextView.class);
    target.tvOwn = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tvOwn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    // The debouncing listener lets a fast double tap through only once, so one tap starts one
    // detail screen. onClick tells the two links apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'onClick'");
    tvMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaleActivity target = this.target;
    // A second unbind throws, because target is cleared here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeam = null;
    target.tvTeamValue = null;
    target.tvBond = null;
    target.tvBondMsg = null;
    target.tvOwn = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvMore2View.setOnClickListener(null);
    tvMore2View = null;
  }
}
