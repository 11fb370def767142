/*
 * A transition for Lollipop and later, constructible from XML attributes, whose capture methods
 * record no start or end values and which adds no animator of its own.
 */
package com.peldatia.android.urlmedialoader.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoViewTransition extends Transition {

    public VideoViewTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {

    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {

    }

}
