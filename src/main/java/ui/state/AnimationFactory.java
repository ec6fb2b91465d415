/*
 * Supplies a matching pair of hide and show view animations.
 */
package ui.state;

import android.view.animation.Animation;

public interface AnimationFactory {

  Animation createHideAnimation();

  Animation createShowAnimation();

}
