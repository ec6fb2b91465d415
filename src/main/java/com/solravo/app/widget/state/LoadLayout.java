/*
 * Holds one child per screen state, keyed by StateView class. setStates and addState attach each
 * StateView to this layout. showState inflates the chosen state, hides every other visible child
 * and makes the chosen one visible, so after each call it is the only visible child. The animate
 * flag applies to every state and comes from the latest setStates or addState call.
 */
package com.solravo.app.widget.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import ui.state.AnimationFactory;
import ui.state.FadeAnimations;
import ui.state.StateView;

/**
 * Container of the screen states that ui.state.LoadLayoutManager registers. Each state is attached
 * once (as a stub until first shown); showState inflates the chosen one and hides every other child,
 * fading when the states were registered with animate.
 */
public class LoadLayout extends FrameLayout {
    /**
     * Keyed by the StateView's runtime class, so each class has at most one state.
     */
    private ArrayMap<Class<? extends StateView>, StateView> states = new ArrayMap<>();
    private boolean animate;
    private final AnimationFactory animations = new FadeAnimations();

    public LoadLayout(Context context) {
        super(context);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes over the map and attaches every state in it.
     */
    public void setStates(ArrayMap<Class<? extends StateView>, StateView> states, boolean animate) {
        // The map passed in is kept rather than copied, so later addState calls write into the
        // caller's map as well.
        this.states = states;
        this.animate = animate;
        for (int i = 0; i < states.size(); i++) {
            states.valueAt(i).attachTo(this, getContext(), false);
        }
    }

    /**
     * Registers one more state, replacing one of the same class.
     */
    public void addState(StateView stateView, boolean animate) {
        // This call's animate replaces the flag for every state, not only the one being added.
        this.animate = animate;
        states.put(stateView.getClass(), stateView);
        stateView.attachTo(this, getContext(), false);
    }

    /**
     * A class that was never registered changes nothing.
     */
    public void showState(Class<? extends StateView> clazz) {
        StateView stateView = states.get(clazz);
        if (stateView == null) {
            return;
        }
        // The view inflateView returns is the one left visible; every other visible child, state
        // or not, goes GONE.
        View shown = stateView.inflateView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != shown && child.getVisibility() == VISIBLE) {
                if (animate) {
                    // The fade is started before GONE so the parent still draws the child while
                    // its animation runs.
                    child.startAnimation(animations.createHideAnimation());
                }
                child.setVisibility(GONE);
            }
        }
        // A state that is already showing is left alone, so calling showState twice does not
        // replay the fade.
        if (shown.getVisibility() != VISIBLE) {
            shown.setVisibility(VISIBLE);
            if (animate) {
                shown.startAnimation(animations.createShowAnimation());
            }
        }
    }
}
