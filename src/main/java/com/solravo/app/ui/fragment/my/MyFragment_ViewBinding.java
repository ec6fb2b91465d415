/*
 * Ties MyFragment's view fields and click handling to a source view. Nineteen fragment fields are
 * looked up by id, and nine views get a debouncing listener that forwards to the fragment's single
 * onClick. Three of those clickable views are also fragment fields; the other six live only in
 * this binding. unbind clears all nineteen fields, then detaches each of the nine listeners and
 * drops its view.
 */
package com.solravo.app.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null means the bindings are already
   * cleared.
   */
  private MyFragment target;

  /**
   * One View is kept per clickable id so that unbind() can detach each listener.
   */
  private View photoView;

  private View copyView;

  private View inviteView;

  private View moneyView;

  private View myOrderView;

  private View customerView;

  private View pendingView;

  private View youmiView;

  private View amountView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Each lookup throws if the id is missing from source or the view has another type.
    // Construction therefore stops at the first mismatch, with earlier fields already set on the
    // fragment.
    this.target = target;

    target.mFunctionRV = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mFunctionRV'", RecyclerView.class);
    target.mUserFunctionRV = Utils.findRequiredViewAsType(source, R.id.rv_user_function, "field 'mUserFunctionRV'", RecyclerView.class);
    target.mBillRV = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mBillRV'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is found once and cast into the fragment
    // field, and the same View is kept in photoView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mPhotoIv' and method 'onClick'");
    target.mPhotoIv = Utils.castView(view, R.id.iv_mine, "field 'mPhotoIv'", CircleImageView.class);
    photoView = view;
    // Every listener calls target.onClick with the clicked view, so the fragment's one onClick
    // handles all nine sources. The debouncing base ignores repeat clicks until it re-enables on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.mAngleIv = Utils.findRequiredViewAsType(source, R.id.angle, "field 'mAngleIv'", ImageView.class);
    target.invitationCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'invitationCodeTv'", TextView.class);
    // The ids on this line and at 558 come from com.qiannianai.app.R; the rest come from
    // com.solravo.app.R.
    target.invitationNum = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_num, "field 'invitationNum'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'totalAmountTv'", TextView.class);
    // show_youmi is resolved through com.qiannianai.app.R as well.
    target.mShowYouMi = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.show_youmi, "field 'mShowYouMi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'copyTv' and method 'onClick'");
    target.copyTv = Utils.castView(view, R.id.tv_copy, "field 'copyTv'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'topLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'inviteLayout' and method 'onClick'");
    target.inviteLayout = Utils.castView(view, R.id.ll_invite, "field 'inviteLayout'", LinearLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipTv'", TextView.class);
    target.quDaiIv = Utils.findRequiredViewAsType(source, R.id.head_king, "field 'quDaiIv'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'mRelativeLayout'", RelativeLayout.class);
    target.youmiDetail = Utils.findRequiredViewAsType(source, R.id.youmiDetail, "field 'youmiDetail'", LinearLayout.class);
    target.youmi = Utils.findRequiredViewAsType(source, R.id.youmi, "field 'youmi'", TextView.class);
    // ll_money and the five clickable views after it get no fragment field; the binding's own
    // field is their only reference.
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kehu, "method 'onClick'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending, "method 'onClick'");
    pendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // youmi_ll is a separate id from the youmi field bound above; only youmi_ll gets a listener.
    view = Utils.findRequiredView(source, R.id.youmi_ll, "method 'onClick'");
    youmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clickable layout_amout is distinct from tv_amount and tv_total_amount, which are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.layout_amout, "method 'onClick'");
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is read, checked and nulled before anything else, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment must not read any of its bound view fields.
    target.mFunctionRV = null;
    target.mUserFunctionRV = null;
    target.mBillRV = null;
    target.mPhotoIv = null;
    target.userNameTv = null;
    target.mAngleIv = null;
    target.invitationCodeTv = null;
    target.invitationNum = null;
    target.amountTv = null;
    target.totalAmountTv = null;
    target.mShowYouMi = null;
    target.copyTv = null;
    target.topLayout = null;
    target.inviteLayout = null;
    target.vipTv = null;
    target.quDaiIv = null;
    target.mRelativeLayout = null;
    target.youmiDetail = null;
    target.youmi = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners and, through them, the fragment.
    photoView.setOnClickListener(null);
    photoView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    pendingView.setOnClickListener(null);
    pendingView = null;
    youmiView.setOnClickListener(null);
    youmiView = null;
    amountView.setOnClickListener(null);
    amountView = null;
  }
}
