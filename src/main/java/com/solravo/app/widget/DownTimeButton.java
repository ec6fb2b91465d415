/*
 * A button that shows a countdown while disabled and re-enables when the count ends. startTimer
 * subscribes an RxJava interval that updates the label on the main thread once per second.
 * cancelTimer disposes that subscription to stop it.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.solravo.app.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * class describe：倒计时控件
 */
public class DownTimeButton extends AppCompatButton {

    private Disposable timerDisposable;

    /**
     * Read from XML with 59 as the default. The one-argument constructor reads no attributes, so
     * it stays 0 and startTimer emits a single tick and finishes at once.
     */
    private int countdownSeconds;

    public DownTimeButton(Context context) {
        super(context);
    }

    private void readAttributes(AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.T);
        countdownSeconds = typedArray.getInteger(R.styleable.T_countdownSeconds, 59);
        typedArray.recycle();
    }

    public DownTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public DownTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void updateCountdown(Long countTime) throws Exception {
        // countTime runs 0, 1, 2, …, so with 59 seconds the number shown goes from 59 down to 0.
        setText(countdownSeconds - countTime + "s后重新发送");
        setEnabled(false);
    }

    private void onCountdownFinished() throws Exception {
        setEnabled(true);
        setText("发送验证码");
    }

    public void cancelTimer() {
        // Does nothing if no timer was started or it already ended or was disposed.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void startTimer() {
        // take(countdownSeconds + 1) with no initial delay gives ticks 0..59 for 59, one per
        // second, and completion then re-enables the button. A cancelled timer never completes, so
        // the button stays disabled.
        timerDisposable = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)          // 设置总共发射的事件数量
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(countTime -> updateCountdown(countTime))   // 每次事件触发时更新剩余秒数
                .doOnComplete(() -> onCountdownFinished())   // 在事件数量达到最大值时，触发此回调方法
                .subscribe();
    }
}
