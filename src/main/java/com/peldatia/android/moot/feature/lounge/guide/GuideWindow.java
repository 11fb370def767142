/*
 * A PopupWindow that shows guide steps next to an anchor view. show checks the step's shouldShow,
 * then after a 100 ms delay on the anchor builds the step's view and reads its GuideParams. It
 * then sets focusability from the step and computes the x offset from the anchor gravity before
 * showing the window as a drop-down. currentGuide holds the last step whose view was set; on
 * dismissal that step is marked seen and passed to the listener. The inherited public show methods
 * are overridden to do nothing, so display goes through show.
 */
package com.peldatia.android.moot.feature.lounge.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;

import java.lang.reflect.Method;

public class GuideWindow extends PopupWindow {
    Logger log = Logger.forTag("GuideWindow");
    /**
     * Written only inside the posted show runnable and read by the dismiss listener.
     */
    private GuideStep currentGuide;

    public GuideWindow(Context context, GuideCallback listener) {
        super(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.setup(context, listener);
    }

    private void setup(final Context context, final GuideCallback listener) {
        this.context = context;
        this.listener = listener;
        setAnimationStyle(R.style.popup_fade);
        setFocusable(true);
        setOutsideTouchable(true);
        applyWindowType();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // currentGuide is still null if the window is dismissed before any posted show
                // ran, and the listener then receives null.
                if (currentGuide != null) {
                    currentGuide.markSeen();
                }
                listener.onGuideDismissed(currentGuide);
            }
        });
    }

    private void applyWindowType() {
        // Both branches set the same LAST_SUB_WINDOW layout type; only the way the setter is
        // reached differs.
        if (!DeviceUtil.isLegacyDevice()) {
            // Look the setter up reflectively
            Method[] methods = PopupWindow.class.getMethods();
            // The loop stops at the first method named setWindowLayoutType. If invoke fails, the
            // exception is printed and the layout type stays as it was.
            for (Method method : methods) {
                if (method.getName().equals("setWindowLayoutType")) {
                    try {
                        method.invoke(this, WindowManager.LayoutParams.LAST_SUB_WINDOW);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } else {
            setWindowLayoutType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
        }
    }

    final public void show(final GuideStep step, final View anchor) {
        // shouldShow runs before the anchor check, so a step whose shouldShow clears its flag
        // loses it even when the anchor is null.
        if (!step.shouldShow()) {
            return;
        }

        if (anchor == null) {
            return;
        }

        // Everything below runs 100 ms later on the anchor's message queue. shouldShow is
        // therefore decided at call time, but the view, params and position are decided at run
        // time.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {

                View view = step.createView(context, listener, GuideWindow.this);

                setContentView(view);
                GuideParams params = step.createParams();
                currentGuide = step;
                // A non-focusable step also stops outside touches from dismissing the window.
                setFocusable(step.isFocusable());
                setOutsideTouchable(step.isFocusable());

                // Anchor gravities other than LEFT, RIGHT and CENTER leave xPos at 0, the anchor's
                // left edge.
                int xPos = 0;
                int yPos = params.getYOffset();

                if (params.getAnchorGravity() == Gravity.LEFT) {
                    // This puts the arrow at xOffset from the anchor's left edge. For example, an
                    // arrow offset of 15px and an x offset of 60px give an xPos of 45, and the
                    // arrow lands at 45 + 15 = 60.
                    xPos = params.getArrowOffset() * -1 + params.getXOffset();
                } else if (params.getAnchorGravity() == Gravity.RIGHT) {
                    // Measuring with a 10000px AT_MOST bound gives the content's natural width
                    // before it is shown. For example, a 300px anchor, 200px content, a 39px arrow
                    // offset and a -78px x offset give 300 - 200 + 39 - 78 = 61.
                    getContentView().measure(
                            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
                    int width = getContentView().getMeasuredWidth();

                    xPos = anchor.getWidth() - width + params.getArrowOffset() + params.getXOffset();
                } else if (params.getAnchorGravity() == Gravity.CENTER) {
                    getContentView().measure(
                            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
                    int width = getContentView().getMeasuredWidth();
                    // This centers the content on the anchor. For example, a 1080px anchor and
                    // 600px content with no x offset give 540 - 300 = 240.
                    xPos = anchor.getWidth() / 2 - width / 2 + params.getXOffset();
                }
                try {
                    // Anything thrown while showing is logged instead of propagated, and
                    // onGuideShown is then skipped.
                    showAsDropDownAt(anchor, xPos, yPos, Gravity.TOP | Gravity.START);
                    listener.onGuideShown(currentGuide);
                } catch (Throwable t) {
                    log.logError(t);
                }
            }
        }, 100);

    }

    /**
     * Private route to the superclass drop-down, needed because the public overloads below do
     * nothing.
     */
    private final void showAsDropDownAt(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * These inherited display methods do nothing, so a caller cannot show the window without going
     * through show's shouldShow check and params.
     */
    @Deprecated
    @Override
    public final void showAsDropDown(View anchor) {
    }

    @Deprecated
    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
    }

    @Deprecated
    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    }

    @Deprecated
    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
    }

    /**
     * Both fields are set once in setup and used by the dismiss listener and by each posted show.
     */
    private GuideCallback listener;
    private Context context;
}
