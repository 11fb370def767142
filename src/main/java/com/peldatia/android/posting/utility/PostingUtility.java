/*
 * Reports the default display's size in pixels, returning 800 by 480 or 480 by 800, by current
 * orientation, when measuring fails or x looks too small.
 */
package com.peldatia.android.posting.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;

public class PostingUtility {

  private static final Logger logger = Logger.forTag("PostingUtility");

  public static Point getScreenSize() {
    Point pt = null;
    try {
      Display display =
        ((WindowManager) ApplicationHolder.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      // If getSize throws after this, pt stays non-null at 0 by 0, and the x check below still
      // replaces it.
      pt = new Point();
      display.getSize(pt);
    } catch (Exception e) {
      logger.logError(e);
    }
    // Fall back to a default size when the display size is unavailable or implausibly small
    if (pt == null || pt.x < 100) {
      // Only x is checked: 1080 by 1920 returns unchanged, while 50 by 900 in portrait becomes 480
      // by 800.
      if (isLandscape()) {
        pt = new Point(800, 480);
      } else {
        pt = new Point(480, 800);
      }
    }
    return pt;
  }

  /**
   * Any orientation other than landscape, undefined included, counts as portrait.
   */
  public static boolean isLandscape() {
    return ApplicationHolder.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

}
