// Stand-in for XDroidMvp (com.github.limedroid:XDroidMvp, not served on Maven Central): only the members this app
// calls, written from its call sites.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets getLayoutId() as the content (or, when it is 0, the view createView() builds), binds the
 * ButterKnife fields, creates and attaches the presenter, then calls initData.
 */
public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView {
    protected Activity context;
    private P presenter;
    private ToastHelper toastHelper;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        View content = getLayoutId() > 0 ? null : createView();
        if (getLayoutId() > 0 || content != null) {
            if (content == null) {
                setContentView(getLayoutId());
            } else {
                setContentView(content);
            }
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    /** The content of a screen that has no layout id; null leaves the screen without one. */
    public View createView() {
        return null;
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    public ToastHelper getToastHelper() {
        if (toastHelper == null) {
            toastHelper = new ToastHelper(this);
        }
        return toastHelper;
    }

    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
