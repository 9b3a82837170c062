package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the BetterVideoPlayer library's view, which no registry here serves: an empty
 * FrameLayout that the home layout inflates. It plays nothing; the home screen streams through
 * its VideoView.
 */
public class BetterVideoPlayer extends FrameLayout {

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
