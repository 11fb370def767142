/*
 * Listener that a GuideWindow tells when a guide step is shown and when the window is dismissed.
 */
package com.peldatia.android.moot.feature.lounge.guide;

public interface GuideCallback {
    void onGuideShown(GuideStep step);
    void onGuideShowing(GuideWindow window, GuideStep step);
    void onGuideDismissed(GuideStep step);
}
