// Stand-in for XDroidMvp (com.github.limedroid:XDroidMvp, not served on Maven Central): only the members this app
// calls, written from its call sites.
package cn.droidlover.xdroidmvp.mvp;

import app.net.api.ApiException;

/**
 * A screen that a presenter drives; request errors come back through showError.
 */
public interface IView {
    void showError(ApiException error);
}
