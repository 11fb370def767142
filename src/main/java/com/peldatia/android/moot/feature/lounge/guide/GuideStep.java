/*
 * Defines each in-app guide bubble as an enum constant that supplies its own layout settings, a
 * test for whether it should appear, and a way to record that it was seen. Each constant builds
 * its GuideParams lazily on the first createParams call and caches it in a field of its own, so
 * pixel sizes and strings are resolved only once. All constants except GUIDE_CHECK_IT_OUT gate on
 * a GuidePreference flag that their markSeen clears. GuideWindow.show asks shouldShow first, then
 * createView and createParams, and it calls markSeen when the window is dismissed. The default
 * createView binds a fresh GuideView on each call, while GUIDE_CHECK_IT_OUT keeps and rebinds a
 * view of its own.
 */
package com.peldatia.android.moot.feature.lounge.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * Enum constants are singletons, so each cached params object and view lives as long as the enum
 * does and is shared by every GuideWindow that shows that step.
 */
public enum GuideStep {

    /**
     * This bubble is left-anchored. GuideWindow places it at xOffset minus arrowOffset, which is
     * 20dp - 5dp = 15dp right of the anchor's left edge, and the negative y offset lifts it 10dp
     * above the anchor's bottom.
     */
    GUIDE_LOUNGE_HOME_FOLLOW {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            // The null check makes the first call build the params and every later call return the
            // same instance, so the string resource is read only at first use.
            if (params == null) {
                params = new GuideParams();
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(5f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(20f));
                params.setYOffset(ScreenUtil.getInstance().dpToPx(10f) * -1);
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_home_follow));
                params.setContentGravity(Gravity.LEFT);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            // The guide appears only after the account has completed its first user follow and
            // only while the lounge-home-follow flag is still set.
            return AccountPreference.prefs().isCompleteFirstUserFollow()
                    && (GuidePreference.prefs()).isLoungeHomeFollow();
        }

        @Override
        public void markSeen() {
            GuidePreference.prefs().setLoungeHomeFollow(false);
        }
    },
    /**
     * No text or icon is set, so text stays null and iconRes stays 0. The CENTER anchor makes
     * GuideWindow center the measured content on the anchor, and the y offset then raises it 50dp.
     */
    GUIDE_LOUNGE_HOME_WELCOME {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setAnchorGravity(Gravity.CENTER);
                params.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                params.setContentGravity(Gravity.CENTER);
                params.setYOffset(ScreenUtil.getInstance().dpToPx(50f) * -1);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return GuidePreference.prefs().isLoungeHomeWelcome();
        }

        @Override
        public void markSeen() {
            GuidePreference.prefs().setLoungeHomeWelcome(false);
        }
    },
    /**
     * Centered with no offsets, so xPos is half the anchor width minus half the content width and
     * yPos is 0, just below the anchor.
     */
    GUIDE_LOUNGE_HOME_SCROLL_VERTICAL {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setAnchorGravity(Gravity.CENTER);
                params.setGravity(Gravity.CENTER);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_home_scroll_vertical));
                params.setContentGravity(Gravity.CENTER);
                params.setIconRes(R.drawable.img_profile_90);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return GuidePreference.prefs().isLoungeHomeScrollVertical();
        }

        @Override
        public void markSeen() {
            GuidePreference.prefs().setLoungeHomeScrollVertical(false);
        }
    },
    /**
     * The arrow offset stays 0, so with the LEFT anchor the content's left edge sits 30dp right of
     * the anchor's left edge.
     */
    GUIDE_LOUNGE_HOME_SCROLL_HORIZONTAL {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_home_scroll_horizontal));
                params.setContentGravity(Gravity.LEFT);
                params.setIconRes(R.drawable.img_gesture_01);
                params.setXOffset(ScreenUtil.getInstance().dpToPx(30f));

                // The drawable is loaded here only to read its intrinsic pixel height, so iconRes
                // must already be set when this line runs.
                int drawableHeight = ResourceUtil.getDrawable(params.getIconRes()).getIntrinsicHeight();
                int tabBarHeight = ResourceUtil.getDimensionPixelSize(R.dimen.lounge_home_tabs_height);
                int yOffset;
                // The bubble is raised relative to the tab bar's height. For a 120px icon and an
                // 80px bar, the first branch gives -(120 - 40/2) = -100, which is minus half their
                // sum. For a 40px icon, the second branch gives -(80 - 40)/2 = -20, which is minus
                // half their difference.
                if (drawableHeight > tabBarHeight) {
                    yOffset = (drawableHeight - (drawableHeight - tabBarHeight) / 2) * -1;
                } else {
                    yOffset = ((tabBarHeight - drawableHeight) / 2) * -1;
                }
                params.setYOffset(yOffset);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return GuidePreference.prefs().isLoungeHomeScrollHorizontal();
        }

        @Override
        public void markSeen() {
            GuidePreference.prefs().setLoungeHomeScrollHorizontal(false);
        }
    },
    GUIDE_LOUNGE_HOME_SHOW_LOUNGE_LIST {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setText(ResourceUtil.getString(R.string.guide_lounge_home_tap_lounge_list));

                params.setIconRes(R.drawable.img_gesture_02);
                // The anchor gravity keeps the GuideParams default LEFT and the arrow offset stays
                // 0, so xPos is exactly the toolbar navigation menu's minimum width.
                params.setXOffset(ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_navigation_menu_min_width));

                // The y offset uses the same tab-bar formula as
                // GUIDE_LOUNGE_HOME_SCROLL_HORIZONTAL, but with this step's gesture icon height.
                int drawableHeight = ResourceUtil.getDrawable(params.getIconRes()).getIntrinsicHeight();
                int tabBarHeight = ResourceUtil.getDimensionPixelSize(R.dimen.lounge_home_tabs_height);
                int yOffset;
                if (drawableHeight > tabBarHeight) {
                    yOffset = (drawableHeight - (drawableHeight - tabBarHeight) / 2) * -1;
                } else {
                    yOffset = ((tabBarHeight - drawableHeight) / 2) * -1;
                }
                params.setYOffset(yOffset);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            // The step is gated on the show-install preference flag, which markSeen below clears.
            return GuidePreference.prefs().isLoungeHomeShowInstall();
        }

        @Override
        public void markSeen() {
            GuidePreference.prefs().setLoungeHomeShowInstall(false);
        }
    },
    GUIDE_LOUNGE_LIST_SCROLL_HORIZONTAL {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                // The 13dp arrow offset and the 16dp x offset put the bubble's left edge 3dp right
                // of the anchor's left edge. The bubble is raised 6dp.
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(13f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(16f));
                params.setYOffset(ScreenUtil.getInstance().dpToPx(6f) * -1);
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_list_scroll_horizontal));
                params.setContentGravity(Gravity.CENTER_HORIZONTAL);
                // A fixed width of 184dp replaces WRAP_CONTENT, so long text wraps inside the
                // bubble instead of widening it.
                params.setWidth(ScreenUtil.getInstance().dpToPx(184f));
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return (GuidePreference.prefs()).isLoungeListScrollHorizontal();
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setLoungeListScrollHorizontal(false);
        }
    },
    GUIDE_LOUNGE_LIST_REQUEST_GAME {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(13f));
                // With the RIGHT anchor, GuideWindow measures the content and aligns its right
                // edge with the anchor's right edge. It then adds the 13dp arrow offset and this
                // -26dp, a net 13dp shift to the left.
                params.setXOffset(ScreenUtil.getInstance().dpToPx(26f) * -1);
                params.setYOffset(ScreenUtil.getInstance().dpToPx(10f) * -1);
                params.setAnchorGravity(Gravity.RIGHT);
                params.setGravity(Gravity.RIGHT);
                params.setText(ResourceUtil.getString(R.string.guide_request_game));
                params.setContentGravity(Gravity.CENTER_HORIZONTAL);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            // Reading the flag also clears it, so a second call returns false even if the window
            // was never dismissed. Because GuideWindow.show calls this before its anchor check, a
            // null anchor still uses up the flag.
            boolean result = (GuidePreference.prefs()).isShowLoungeListRequest();
            (GuidePreference.prefs()).setShowLoungeListRequest(false);
            return result;
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setShowLoungeListRequest(false);
        }
    },
    GUIDE_LOUNGE_HOME_FEED {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                // The arrow offset is 16dp against the -26dp x offset, so the right-aligned bubble
                // ends up 10dp left of the anchor's right edge and 10dp higher.
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(16f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(26f) * -1);
                params.setYOffset(ScreenUtil.getInstance().dpToPx(10f) * -1);
                params.setAnchorGravity(Gravity.RIGHT);
                params.setGravity(Gravity.RIGHT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_home_feed));
                params.setContentGravity(Gravity.RIGHT);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return GuidePreference.prefs().isLoungeHomeFeed();
        }

        @Override
        public void markSeen() {
            GuidePreference.prefs().setLoungeHomeFeed(false);
        }
    },
    GUIDE_LOUNGE_PROFILE_FOLLOW {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                // The 44dp arrow offset and x offset cancel, so the bubble's left edge meets the
                // anchor's left edge.
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(44f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(44f));
                // A positive y offset drops the bubble 6dp below the anchor instead of pulling it
                // up over it.
                params.setYOffset(ScreenUtil.getInstance().dpToPx(6f));
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_profile_follow));
                params.setContentGravity(Gravity.LEFT);
                params.setWidth(ScreenUtil.getInstance().dpToPx(252f));
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return (GuidePreference.prefs()).isLoungeProfileFollow();
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setLoungeProfileFollow(false);
        }
    },
    GUIDE_LOUNGE_MAIN_TAB {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(30f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(35f));
                // dpToPx is given -100 directly, which places the bubble 100dp above the anchor's
                // bottom. The x position works out to 35dp - 30dp = 5dp.
                params.setYOffset(ScreenUtil.getInstance().dpToPx(-100f));
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                // This step shows the same search-lounge string as
                // GUIDE_LOUNGE_LIST_SEARCH_LOUNGE.
                params.setText(ResourceUtil.getString(R.string.guide_lounge_list_search_lounge));
                params.setContentGravity(Gravity.LEFT);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            // The step is gated on the show-moot-main flag, which markSeen clears.
            return (GuidePreference.prefs()).isShowMootMain();
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setShowMootMain(false);
        }
    },
    GUIDE_LOUNGE_LIST_SEARCH_LOUNGE {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                // The x position is 16dp - 13dp = 3dp right of the anchor's left edge, and the
                // positive y offset drops the bubble 6dp below the anchor.
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(13f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(16f));
                params.setYOffset(ScreenUtil.getInstance().dpToPx(6f));
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_list_search_lounge));
                params.setContentGravity(Gravity.LEFT);
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return (GuidePreference.prefs()).isLoungeListSearchLounge();
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setLoungeListSearchLounge(false);
        }
    },
    GUIDE_PROFILE_LFG_NOTIFY {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                // A 120dp arrow offset against a 10dp x offset gives an xPos of -110dp. The
                // 200dp-wide bubble therefore starts left of the anchor, with its arrow 120dp in.
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(120f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(10f));
                params.setYOffset(ScreenUtil.getInstance().dpToPx(6f));
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setContentGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.lfg_filter_notification_button));
                params.setWidth(ScreenUtil.getInstance().dpToPx(200f));
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return (GuidePreference.prefs()).isLoungeProfileLfgNotify();
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setLoungeProfileLfgNotify(false);
        }
    },
    GUIDE_PROFILE_PROFILE_EDIT {
        private GuideParams params;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                // The 35dp arrow offset and x offset cancel, so the 250dp-wide bubble starts at
                // the anchor's left edge, 6dp below it.
                params.setArrowOffset(ScreenUtil.getInstance().dpToPx(35f));
                params.setXOffset(ScreenUtil.getInstance().dpToPx(35f));
                params.setYOffset(ScreenUtil.getInstance().dpToPx(6f));
                params.setAnchorGravity(Gravity.LEFT);
                params.setGravity(Gravity.LEFT);
                params.setContentGravity(Gravity.LEFT);
                params.setText(ResourceUtil.getString(R.string.guide_lounge_profile_profile_edit));
                params.setWidth(ScreenUtil.getInstance().dpToPx(250f));
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return (GuidePreference.prefs()).isLoungeProfileProfileEdit();
        }

        @Override
        public void markSeen() {
            (GuidePreference.prefs()).setLoungeProfileProfileEdit(false);
        }
    },
    /**
     * This step is always shown, in a window that is neither focusable nor dismissed by outside
     * touches. Its view is built and bound here instead of by the default createView.
     */
    GUIDE_CHECK_IT_OUT{
        private GuideParams params;
        // Cached across shows for the same context; bindings are refreshed on every show.
        GuideCheckItOut view;

        @Override
        public GuideParams createParams() {
            if (params == null) {
                params = new GuideParams();
                params.setAnchorGravity(Gravity.RIGHT);
                // These params are not bound to the view here, and GuideWindow uses them only for
                // placement. With the RIGHT anchor and zero arrow and x offsets, the content's
                // right edge meets the anchor's right edge, 18dp higher.
                params.setYOffset(- ScreenUtil.getInstance().dpToPx(18f));
            }
            return params;
        }

        @Override
        public boolean shouldShow() {
            return true;
        }

        @Override
        public View createView(Context context, final GuideCallback callback, GuideWindow currentWindow) {
            // A new view is built for a new context; the current window and callback are bound
            // on every call.
            if (view == null || view.getContext() != context) {
                view = new GuideCheckItOut(context);
            }
            // The view is shared across shows, so rebinding on every call replaces the window and
            // callback left over from any earlier show.
            view.getBinding().setItem(currentWindow);
            view.getBinding().setBody(callback);
            view.getBinding().setHeader(this);
            return view;
        }

        @Override
        public void markSeen() {
            // This only clears the cached view's key listener and changes no preference. It needs
            // createView to have run first. GuideWindow ensures that, because currentGuide is set
            // only after createView returns.
            view.setOnKeyListener(null);
        }

        @Override
        public boolean isFocusable() {
            // Returning false makes GuideWindow turn off both focus and outside touch for this
            // step.
            return false;
        }
    };

    /**
     * Builds a new GuideView on every call and binds the callback, the window, this step and its
     * cached params.
     */
    public View createView(Context context, final GuideCallback callback, GuideWindow currentWindow) {
        GuideView view = new GuideView(context);
        view.getBinding().setActions(callback);
        view.getBinding().setStepFour(currentWindow);
        view.getBinding().setStepTwo(this);
        view.getBinding().setStepThree(createParams());
        return view;
    }

    /**
     * GuideWindow calls this after createView on every show, and the default createView calls it
     * too, so implementations return a cached instance.
     */
    public abstract GuideParams createParams();

    /**
     * GuideWindow.show checks this first, and false ends the show before anything is posted.
     */
    public abstract boolean shouldShow();

    /**
     * Runs from the window's dismiss listener for the last step whose view was set.
     */
    public abstract void markSeen();

    /**
     * True by default, so the window takes focus and an outside touch dismisses it.
     */
    public boolean isFocusable() {
        return true;
    }
}
