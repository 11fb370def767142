/*
 * Hosts a shutter area inside a FrameLayout and keeps an atomic flag for whether it should be
 * shown. Setting the flag to true makes the frame VISIBLE, and getShutterArea returns its first
 * child view.
 */
package com.peldatia.android.urlmedialoader.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Is its own content frame, whose first child is the shutter area.
 */
public class ShutterView extends FrameLayout {

    FrameLayout contentFrame;
    AtomicBoolean visible = new AtomicBoolean(true);

    public ShutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = this;
    }

    public ShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = this;
    }

    /**
     * The flag is stored atomically; only a true value changes the frame's visibility.
     */
    public void setShutterViewVisible(boolean visible) {
        this.visible.set(visible);
        if (this.visible.get())
            contentFrame.setVisibility(View.VISIBLE);

    }

    /**
     * Returns null when no child has been added yet, so callers must check before using it.
     */
    public View getShutterArea() {
        if (contentFrame.getChildCount() > 0)
            return contentFrame.getChildAt(0);

        return null;
    }
}
