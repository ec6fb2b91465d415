/*
 * Watches a root view's global layouts and reports large changes in the window's visible height to
 * a single listener. bind creates a helper, stores it in the static instance and sets its
 * listener. On each layout pass, the visible display frame height is compared with lastHeight.
 * release clears the stored helper's root view, after which its layout callback returns early.
 */
package app.util2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 用来动态获取键盘的高度
 */

public class KeyboardHeightHelper {
    /**
     * 获取软键盘高度的帮助类，保存
     */
    private static KeyboardHeightHelper  instance;
    private                 View         rootView;
    private                 KeyboardListener listener;
    /**
     * Visible height at the last reported change. 0 means no baseline has been taken yet.
     */
    public                  int          lastHeight;


    public KeyboardHeightHelper(View rootView) {
        this.rootView = rootView;
        this.rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        /**
                         * 获取屏幕的高度 （不包括虚拟按键）
                         * 当软键盘出现时，高度就会发生变化。
                         */
                        Rect rect = new Rect();
                        View view = getRootView(KeyboardHeightHelper.this);
                        if (view == null) {
                            return;
                        }
                        view.getWindowVisibleDisplayFrame(rect);
                        //获取当前高度
                        int height = rect.height();
                        // The first layout only records a baseline and reports nothing.
                        if (lastHeight == 0) {
                            lastHeight = height;
                            return;
                        }
                        if (lastHeight == height) {
                            return; //没有变化
                        }
                        // Changes of 200 px or less are ignored and leave lastHeight unchanged.
                        // Example: with lastHeight 1800 and height 1000, the frame shrinks by 800,
                        // so onKeyboardHidden(800) is called and lastHeight becomes 1000. A later
                        // height of 1800 then calls onKeyboardShown(800).
                        if (lastHeight - height > 200) { //高度变小的情况（弹出键盘）
                            if (getListener(KeyboardHeightHelper.this) != null) {
                                getListener(KeyboardHeightHelper.this).onKeyboardHidden(lastHeight - height);
                            }
                            lastHeight = height;
                            return;
                        }
                        if (height - lastHeight >  200) {
                            //高度变大的情况（隐藏软键盘）
                            if (getListener(KeyboardHeightHelper.this) != null) {
                                getListener(KeyboardHeightHelper.this).onKeyboardShown(height - lastHeight);
                            }
                            lastHeight = height;
                            return;
                        }
                    }
                });
    }

    /**
     * The anonymous layout listener reads this instance's rootView and listener through these
     * accessors on every pass, so values set after construction are seen.
     */
    public static View getRootView(KeyboardHeightHelper keyboardHeightHelper) {
        return keyboardHeightHelper.rootView;
    }

    public static KeyboardListener getListener(KeyboardHeightHelper keyboardHeightHelper) {
        return keyboardHeightHelper.listener;
    }

    /**
     * 释放操作
     */
    public static void release() {
        if (instance != null) {
            instance.rootView = null;
        }
        instance = null;
    }


    /**
     * Each call creates a new helper and replaces the stored instance; release affects only the
     * latest one.
     */
    public static void bind(View rootView, KeyboardListener listener) {
        instance = new KeyboardHeightHelper(rootView);
        instance
                .setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }


}
