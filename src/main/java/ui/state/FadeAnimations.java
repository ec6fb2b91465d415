/*
 * Builds 200 ms alpha animations: hide fades from opaque to transparent with accelerate-decelerate
 * easing, and show fades in with deceleration. Each call returns a fresh Animation instance.
 */
package ui.state;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FadeAnimations implements AnimationFactory {
  private static final int DURATION = 200;       //动画时间,毫秒

  @Override
  public Animation createHideAnimation() {
    Animation hideAnimation = new AlphaAnimation(1f, 0f);
    hideAnimation.setDuration(DURATION);
    hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    return hideAnimation;
  }

  @Override
  public Animation createShowAnimation() {
    Animation showAnimation = new AlphaAnimation(0f, 1f);
    showAnimation.setDuration(DURATION);
    showAnimation.setInterpolator(new DecelerateInterpolator());
    return showAnimation;
  }

}
