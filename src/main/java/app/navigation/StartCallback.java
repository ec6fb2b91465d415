/*
 * Hooks that ActivityRouter.start() calls around each launch and on failure.
 */
package app.navigation;

import android.app.Activity;

public interface StartCallback {
	void beforeStart(Activity caller, Class<?> toClass);
	void onFailure(Activity caller, Class<?> toClass, Throwable e);
	void afterStart(Activity caller, Class<?> toClass);
}
