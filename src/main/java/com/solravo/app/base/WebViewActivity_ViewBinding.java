/*
 * Looks up WebViewActivity's web view, title bar and buy views in a root view and stores them on
 * the activity's fields. Clicks on the text back button, the buy button and the image back button
 * are routed to the activity's onClick. unbind undoes both the field assignments and the listeners
 * set by the constructor.
 */
package com.solravo.app.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds WebViewActivity views and click handlers; unbind() releases them and may be called only once.
 */
public class WebViewActivity_ViewBinding implements Unbinder {

	private WebViewActivity activity;

	private View titleLeftView;

	private View buyView;

	private View backView;

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target) {
		// Uses the window's decor view as the root, so every id is searched for in the whole
		// window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target,
			View source) {
		this.activity = target;
		// findRequiredViewAsType throws if the id is missing or the view has another type, so the
		// layout must contain every bound view.
		target.mWebView = Utils
				.findRequiredViewAsType(source, R.id.act_webView,"field 'mWebView'", WebView.class);
		target.parentTitleView = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.title_bar,"field 'parentTitleView'",RelativeLayout.class);
		target.titleTv=Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_center,"field 'titleTv'",TextView.class);
		View view = Utils.findRequiredView(source, R.id.tv_back_left, "field 'titleLeft' and method 'onClick'");
		target.titleLeft = Utils.castView(view, R.id.tv_back_left, "field 'titleLeft'", TextView.class);

		// Each clickable view is kept in a field so that unbind can remove its listener.
		titleLeftView=view;
		// DebouncingOnClickListener ignores clicks that arrive before its re-enable message runs
		// on the main thread, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
		target.onClick(clickedView);
			}
		});
		target.rightTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_right,"field 'rightTv'",TextView.class);

		target.mFreeBuyLl = Utils
				.findRequiredViewAsType(source, R.id.free_buy_ll,"field 'mFreeBuyLl'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.free_buy, "field 'mBuyTv' and method 'onClick'");
		target.mBuyTv = Utils.castView(view, R.id.free_buy, "field 'mBuyTv'", TextView.class);

		buyView=view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
		target.onClick(clickedView);
			}
		});
		target.rightIv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.right_iv,"field 'rightIv'",ImageView.class);
		view = Utils.findRequiredView(source, com.qiannianai.app.R.id.iv_back_left, "method 'onClick'");

		backView=view;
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
		WebViewActivity target = this.activity;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing activity before the rest makes any second call fail the null check above.
		this.activity = null;

		target.mWebView = null;
		target.parentTitleView=null;
		target.titleTv=null;
		target.titleLeft=null;
		target.rightTv=null;
		target.mFreeBuyLl=null;
		target.mBuyTv=null;
		target.rightIv=null;

		// The listeners capture target, so they are detached along with the view references.
		titleLeftView.setOnClickListener(null);
		titleLeftView=null;
		buyView.setOnClickListener(null);
		buyView=null;
		backView.setOnClickListener(null);
		backView=null;
	}
}
