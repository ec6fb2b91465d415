// Stand-in for XDroidMvp (com.github.limedroid:XDroidMvp, not served on Maven Central): only the members this app
// calls, written from its call sites.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V extends IView> {
    void attachView(V view);

    void detachView();
}
