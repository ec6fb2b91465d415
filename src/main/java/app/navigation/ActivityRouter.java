/*
 * Builds and launches an Activity from a caller Activity through a fluent chain: from(activity)
 * creates a router, the setters and put…2 methods fill in the target class, flags, request code,
 * transition, options and extras, and start() sends the Intent. A static StartCallback shared by
 * every router hears beforeStart and afterStart around each launch, and onFailure when anything
 * thrown during the launch is caught. start() needs an activity and a target class set first, or
 * it returns without launching or calling back.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import app.AnimationRes;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityRouter {


	/**
	 * Static, so the one callback set through setGlobalCallback applies to all routers; while it
	 * is null, anything thrown inside start() is swallowed with no report.
	 */
	private static StartCallback globalCallback;

	private Activity activity;
	private Intent intent;
	private Class<?> targetClass;
	/**
	 * Negative means a plain startActivity, while zero or above uses startActivityForResult with
	 * that code, e.g. setRequestCode(5) launches for result with 5.
	 */
	private int requestCode = NO_REQUEST_CODE;
	private int enterAnim = AnimationRes.defaultEnter;
	private int exitAnim = AnimationRes.defaultExit;
	/**
	 * Created lazily by ensureExtras; every put…2 call and start() work on this one Bundle.
	 */
	private Bundle extras;
	private ActivityOptionsCompat options;

	private ActivityRouter() {
		intent = new Intent();
	}

	private Bundle ensureExtras() {
		if (extras == null) {
			extras = new Bundle();
		}
		return extras;
	}

	public static ActivityRouter from(Activity activity) {
		ActivityRouter router = new ActivityRouter();
		router.activity = activity;
		return router;
	}

	public static void finishActivity(Activity activity) {
		activity.finish();
	}

	public static void setGlobalCallback(StartCallback callback) {
		globalCallback = callback;
	}

	public ActivityRouter setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
		return this;
	}

	/**
	 * Flags are ORed into those already set, so repeated calls accumulate.
	 */
	public ActivityRouter addFlags(int flags) {
		if (intent != null) {
			intent.addFlags(flags);
		}
		return this;
	}

	public ActivityRouter setTransition(int enterAnim, int exitAnim) {
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
		return this;
	}

	/**
	 * Replaces the extras Bundle outright, so values put earlier are dropped, and later put…2
	 * calls write into the Bundle passed here.
	 */
	public ActivityRouter setExtras(Bundle extras) {
		this.extras = extras;
		return this;
	}

	public void start() {
		try {
			// A missing activity or target class ends the call silently, before any callback runs.
			if (intent == null || activity == null || targetClass == null) {
				return;
			}
			if (globalCallback != null) {
				globalCallback.beforeStart(activity, targetClass);
			}
			intent.setClass(activity, targetClass);
			// Always copies extras into the Intent, an empty Bundle when nothing was put.
			intent.putExtras(ensureExtras());
			// With options set, the launch goes through the compat helpers and the enter/exit
			// animations are not applied; they only take effect on this plain path.
			if (options == null) {
				if (requestCode < 0) {
					activity.startActivity(intent);
				} else {
					activity.startActivityForResult(intent, requestCode);
				}
				// Both resources must be positive, so passing 0 for either through setTransition
				// skips the override.
				if (enterAnim > 0 && exitAnim > 0) {
					activity.overridePendingTransition(enterAnim, exitAnim);
				}
			} else {
				if (requestCode < 0) {
					ContextCompat.startActivity(activity, intent, options.toBundle());
				} else {
					ActivityCompat.startActivityForResult(activity, intent, requestCode, options.toBundle());
				}
			}
			// Reached only when the launch returned without throwing.
			if (globalCallback != null) {
				globalCallback.afterStart(activity, targetClass);
			}
		} catch (Throwable throwable) {
			if (globalCallback != null) {
				globalCallback.onFailure(activity, targetClass, throwable);
			}
		}
	}

	public ActivityRouter setOptions(ActivityOptionsCompat options) {
		this.options = options;
		return this;
	}

	/**
	 * Each put…2 method writes into the lazily created extras Bundle and returns this for
	 * chaining; a later put with the same key replaces the earlier value.
	 */
	public ActivityRouter putBundle2(@Nullable String key, Bundle value) {
		ensureExtras().putBundle(key, value);
		return this;
	}

	public ActivityRouter putByte2(@Nullable String key, byte value) {
		ensureExtras().putByte(key, value);
		return this;
	}

	public ActivityRouter putChar2(@Nullable String key, char value) {
		ensureExtras().putChar(key, value);
		return this;
	}

	public ActivityRouter putCharSequence2(@Nullable String key, @Nullable CharSequence value) {
		ensureExtras().putCharSequence(key, value);
		return this;
	}

	public ActivityRouter putCharSequenceArrayList2(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
		ensureExtras().putCharSequenceArrayList(key, value);
		return this;
	}

	public ActivityRouter putDouble2(@Nullable String key, double value) {
		ensureExtras().putDouble(key, value);
		return this;
	}

	public ActivityRouter putFloat2(@Nullable String key, float value) {
		ensureExtras().putFloat(key, value);
		return this;
	}

	public ActivityRouter putInt2(@Nullable String key, int value) {
		ensureExtras().putInt(key, value);
		return this;
	}

	public ActivityRouter putIntegerArrayList2(@Nullable String key, @Nullable ArrayList<Integer> value) {
		ensureExtras().putIntegerArrayList(key, value);
		return this;
	}

	public ActivityRouter putParcelable2(@Nullable String key, @Nullable Parcelable value) {
		ensureExtras().putParcelable(key, value);
		return this;
	}

	public ActivityRouter putParcelableArray2(@Nullable String key, @Nullable Parcelable[] value) {
		ensureExtras().putParcelableArray(key, value);
		return this;
	}

	public ActivityRouter putParcelableArrayList2(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
		ensureExtras().putParcelableArrayList(key, value);
		return this;
	}

	public ActivityRouter putSerializable2(@Nullable String key, @Nullable Serializable value) {
		ensureExtras().putSerializable(key, value);
		return this;
	}

	public ActivityRouter putShort2(@Nullable String key, short value) {
		ensureExtras().putShort(key, value);
		return this;
	}

	public ActivityRouter putString2(@Nullable String key, String value) {
		ensureExtras().putString(key, value);
		return this;
	}

	public ActivityRouter putStringArrayList2(@Nullable String key, @Nullable ArrayList<String> value) {
		ensureExtras().putStringArrayList(key, value);
		return this;
	}

	public ActivityRouter setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	/**
	 * Default for requestCode; start() treats any negative value the same way.
	 */
	public static final int NO_REQUEST_CODE = -1;
}
