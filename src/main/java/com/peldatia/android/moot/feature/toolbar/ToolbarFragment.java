/*
 * Base fragment that owns one toolbar and installs it as the activity's support action bar.
 * applyToolbar reads a ToolbarBuilder, sets up the up button and stores the navigation listener,
 * which onHiddenChanged and onOptionsItemSelected reuse later. setMenuVisibility reinstalls the
 * same toolbar whenever this fragment's menu visibility changes. onCreateAnimator shares two
 * fields across transitions so that a transition requested mid-animation ends the running one
 * instead of starting another. Child fragments are tracked weakly so activity results reach the
 * visible ones.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.feature.lounge.LoginCallback;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ToolbarFragment extends BaseFragment {
    static Logger logger = Logger.forTag("ContainerFragment");

    BaseToolbar toolbar;

    View.OnClickListener navigationListener;

    /**
     * Set in onAttach only when the activity implements LoginCallback; otherwise getLoungeHost
     * returns null.
     */
    LoginCallback loungeHost;

    public LoginCallback getLoungeHost() {
        return loungeHost;
    }

    /**
     * Weak references let detached children be garbage collected; onActivityResult skips entries
     * whose referent is gone.
     */
    private LinkedList<WeakReference<Fragment>> attachedFragments = new LinkedList<>();

    /**
     * Both are non-null only while an animator created by onCreateAnimator is running; its end
     * listener resets them to null.
     */
    AtomicBoolean animationVisible = null;
    Animator currentAnimator = null;

    @Override
    public Animator onCreateAnimator(int transit, final boolean enter, int nextAnim) {
        // Only a positive animator resource id is handled here; 0 falls through to the default
        // behavior.
        if (nextAnim > 0) {
            if (animationVisible != null && currentAnimator != null) {
                try {
                    // 이미 Animation이 수행중입니다. 해당animation을 마무리합니다.
                    animationVisible.set(enter);
                    // Cancelling ends the running animator, whose end listener then uses the
                    // direction just stored.
                    currentAnimator.cancel();
                } catch (Throwable t) {
                    logger.logError(t);
                }
                getView().setTranslationX(0);
                getView().setVisibility(View.VISIBLE);

                // An empty animator is returned so this transition adds no motion of its own, with
                // the view left in place and visible.
                return AnimatorInflater.loadAnimator(getActivity(), R.animator.none);
            }

            animationVisible = new AtomicBoolean(enter);
            currentAnimator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);

            // The hardware layer is kept only for the animation's duration and is dropped in
            // onAnimationEnd.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            currentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationVisible.set(enter);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getView() != null) {
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                        // Entering views are forced VISIBLE; both branches reset translationX so a
                        // cancelled slide leaves no offset.
                        if (animationVisible.get()) {
                            getView().setTranslationX(0);
                            getView().setVisibility(View.VISIBLE);
                        } else {
                            getView().setTranslationX(0);
                        }
                    }
                    // Clearing both fields lets the next transition take the fresh-animation path.
                    animationVisible = null;
                    currentAnimator = null;
                }
            });

            return currentAnimator;
        }

        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginCallback) {
            loungeHost = (LoginCallback) activity;
        }
    }

    /**
     * Empty hook; subclasses may override it to reapply saved state.
     */
    public void restoreState(Bundle state) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment to receive onOptionsItemSelected, which handles the home item.
        setHasOptionsMenu(true);
    }

    /**
     * Does nothing unless the activity is an AppCompatActivity. An exception while configuring the
     * action bar is printed and swallowed, so steps after the failing one are skipped while the
     * toolbar stays installed.
     */
    public void applyToolbar(ToolbarBuilder toolbarBuilder) {
        if (getActivity() instanceof AppCompatActivity) {
            toolbar = toolbarBuilder.toolbar;
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            try {
                if (toolbarBuilder.hasNavigation) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    // With icon 0 the default up indicator is kept; with a listener the toolbar
                    // calls it directly, otherwise the click arrives as the home item.
                    if (toolbarBuilder.navigationIconRes != 0) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(toolbarBuilder.navigationIconRes);
                        if (toolbarBuilder.navigationListener != null) {
                            // Stored so onHiddenChanged can reapply it and onOptionsItemSelected
                            // can forward home clicks to it.
                            navigationListener = toolbarBuilder.navigationListener;
                            toolbar.setNavigationOnClickListener(navigationListener);
                        } else {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                    } else {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                }
                // After the content description is set, the action bar's own title is emptied and
                // hidden.
                toolbar.setNavigationContentDescription(toolbar.getNavigationOpenStrRes());
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Runs for both true and false, installing this fragment's toolbar as the support action
        // bar each time once applyToolbar has set it.
        if (getActivity() instanceof AppCompatActivity && toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the stored listener is put back directly on the toolbar, restoring
        // direct handling of navigation clicks.
        if (!hidden && toolbar != null) {
            if (navigationListener != null) {
                toolbar.setNavigationOnClickListener(navigationListener);
            }
        }
    }

    /**
     * Empty default; subclasses supply the behavior.
     */
    public void updateBadges(AppBadges badge, boolean appearAnimation) {
    }

    public void refreshToolbar() {
        // need override
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is routed to the navigation listener when one is set, and counts as
        // handled.
        if (item.getItemId() == android.R.id.home && toolbar != null && navigationListener != null) {
            navigationListener.onClick(toolbar.getNavigationIconView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        attachedFragments.add(new WeakReference<>(childFragment));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while this fragment is visible, and only to children still
        // referenced and visible; super is called afterwards in every case.
        if(isVisible() && !attachedFragments.isEmpty()) {
            for(WeakReference<Fragment> fragment: attachedFragments) {
                if(fragment != null && fragment.get() != null && fragment.get().isVisible()) {
                    // forward the result to visible child fragments
                    fragment.get().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
