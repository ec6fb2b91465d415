/*
 * Empty StartCallback, usable as a base or as a global callback that ignores every launch event.
 */
package app.navigation;

import android.app.Activity;

public class NoOpStartCallback implements StartCallback {
	@Override
	public void beforeStart(Activity caller, Class<?> toClass) {
		// no op
	}

	@Override
	public void onFailure(Activity caller, Class<?> toClass, Throwable e) {
		// no op
	}

	@Override
	public void afterStart(Activity caller, Class<?> toClass) {
		// no op
	}
}
