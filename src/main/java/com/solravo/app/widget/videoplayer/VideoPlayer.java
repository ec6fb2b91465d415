/*
 * Extends JzvdStd with an autoPlay switch that is off by default. When playback completes on its
 * own, the standard completion handling runs first, and then, with autoPlay on, startVideo plays
 * the same clip again.
 */
package com.solravo.app.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The short-video list's player: the JiaoZi standard player, which plays its clip again from the start when it
 * ends while auto play is on.
 */
public class VideoPlayer extends JzvdStd {
    private boolean autoPlay;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (autoPlay) {
            startVideo();
        }
    }
}
