/*
 * Builds 200 ms hide and show animations that combine a fade with a scale about the view's center.
 * Hide shrinks the view to a tenth of its size, and show grows it back from a tenth.
 */
package ui.state;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class FadeScaleAnimations implements AnimationFactory {

  private static final int DURATION = 200;       //动画时间,毫秒

  @Override
  public Animation createHideAnimation() {
    // Passing true makes the set's interpolator drive both children, so both use the deceleration
    // set below.
    AnimationSet hideAnimation = new AnimationSet(true);
    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RELATIVE_TO_SELF 缩放中心为自己的三分之，二分之一等，具体看其他属性值
    // The duration set on the AnimationSet is pushed down to both child animations, which were
    // given none of their own.
    hideAnimation.setDuration(DURATION);
    hideAnimation.setInterpolator(new DecelerateInterpolator());
    hideAnimation.addAnimation(alphaAnimation);
    hideAnimation.addAnimation(scaleAnimation);
    return hideAnimation;
  }

  @Override
  public Animation createShowAnimation() {
    AnimationSet showAnimation = new AnimationSet(true);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    showAnimation.setDuration(DURATION);
    showAnimation.setInterpolator(new DecelerateInterpolator());
    showAnimation.addAnimation(alphaAnimation);
    showAnimation.addAnimation(scaleAnimation);
    return showAnimation;
  }

}
