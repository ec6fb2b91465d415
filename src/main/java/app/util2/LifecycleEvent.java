package app.util2;

/**
 * Lifecycle points a host pushes into ActivityPresenter.lifecycleSubject; either one ends the
 * streams bound to it.
 */
public enum LifecycleEvent {
    DESTROY,
    DETACH
}
