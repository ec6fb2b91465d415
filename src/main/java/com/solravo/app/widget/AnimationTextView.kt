/*
 * Cycles a text view through a list of oil discounts. An RxJava interval drives it, and
 * DiscountPicker turns each tick count into a list entry. Each emission sets the text and fades it
 * in, and the same item reaches a fade-out step 4 seconds later. The disposable field is shared
 * state: detaching disposes it, and attaching restarts from the stored list only when no live
 * chain exists.
 */
package com.solravo.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import androidx.appcompat.widget.AppCompatTextView
import app.config.keepTwoDecimals
import app.util2.LoopLog
import com.solravo.app.model.oil.OilDiscount
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AnimationTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Current interval chain; null until setData first runs.
     */
    private var disposable: Disposable? = null
    /**
     * Kept so onAttachedToWindow can restart the cycle after a detach.
     */
    private var data: List<OilDiscount>? = null
        // Every 7 seconds shows the next discount with a fade-in and fades it out again 4 seconds later
        fun setData(data: List<OilDiscount>){
            this.data = data
            // Disposing first stops the old chain's pending fade steps from overlapping the new
            // one; clearAnimation drops a fade already running.
            disposable?.let {
                it.dispose()
                clearAnimation()
            }
            // An initial delay of 0 emits tick 0 at once, so the first discount shows immediately.
            disposable = Observable.interval(0, 7000, TimeUnit.MILLISECONDS)
                .map(DiscountPicker(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<OilDiscount?> {
                    override fun accept(discount: OilDiscount?) {
                        LoopLog.logMessageOnly("内容：" + discount)
                        // Only GONE is undone; an INVISIBLE view stays hidden while it animates.
                        if (visibility == View.GONE) {
                            LoopLog.logMessageOnly("隐藏后显示")
                            visibility = View.VISIBLE
                        }
                        LoopLog.logMessageOnly("淡入动画开始")
                        // money is divided by 100 and kept to two decimals, so 1234 shows as
                        // 12.34. Only the first nickname character is kept; an empty nickname
                        // keeps none.
                        text = discount!!.nickname.take(1).toString() + "** 加油节省了¥" + keepTwoDecimals((discount.money.toDouble()/100).toString())
                        val animationSet = AnimationSet(true)
                        val alphaAnimation = AlphaAnimation(0f, 1f)
                        alphaAnimation.duration = 500
                        animationSet.addAnimation(alphaAnimation)
                        // Keeps full opacity after the 500 ms fade until the fade-out starts.
                        animationSet.fillAfter = true
                        startAnimation(animationSet)
                    }
                }
                ).delay(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<OilDiscount?> {
                    // The fade-out starts at 4 s and ends at 4.5 s, leaving the text transparent
                    // for 2.5 s before the next tick at 7 s.
                    override fun accept(it: OilDiscount?) {
                        LoopLog.logMessageOnly("消失动画开始")
                        val animationSet = AnimationSet(true)
                        val alphaAnimation = AlphaAnimation(1f, 0f)
                        alphaAnimation.duration = 500
                        animationSet.addAnimation(alphaAnimation)
                        animationSet.fillAfter = true
                        startAnimation(animationSet)
                    }
                }
            )
            .subscribe({}, { LoopLog.logMessageOnly("出错：" + it) })
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val d = data
        // The check is true when disposable is null or disposed, so re-attaching restarts from
        // tick 0 without starting a second chain.
        if (d != null && disposable?.isDisposed != false) setData(d)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks so no callback touches the view while it is detached.
        disposable?.dispose()
        clearAnimation()
    }

}
