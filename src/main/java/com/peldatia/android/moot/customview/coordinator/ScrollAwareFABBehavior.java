/*
 * A CoordinatorLayout behavior for a floating action button. At the start of each nested scroll it
 * finds the RecyclerView behind the scrolling child and attaches its single FabScrollListener to
 * it, so that listener, not this behavior, does the hiding and showing. The scrolling child may be
 * the RecyclerView itself, or a SwipeRefreshLayout whose first child is or contains one. Purely
 * vertical nested scrolls are always accepted.
 */
package com.peldatia.android.moot.customview.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.log.Logger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    Logger log = Logger.forTag("ScrollAwareFABBehavior");
    /**
     * One listener per behavior instance, shared by every RecyclerView it gets attached to; it is
     * public so callers can reach it directly.
     */
    public FabScrollListener scrollListener = new FabScrollListener();

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisibility);
    }

    private VisibilityListener visibilityListener;

    /**
     * The context-and-attributes constructor lets the behavior be created from a layout attribute.
     * If the context implements VisibilityListener, it receives the button's show and hide events.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        if (context instanceof VisibilityListener) {
            visibilityListener = (VisibilityListener) context;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return handleNestedScroll(coordinatorLayout, (FloatingActionButton) child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        if (directTargetChild instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) directTargetChild;
            // Removing first keeps repeated nested scroll starts from registering the listener
            // more than once.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            scrollListener.setFab(child);
            scrollListener.setVisibilityListener(visibilityListener);
        } else if (directTargetChild instanceof SwipeRefreshLayout) {
            View refreshChild = ((SwipeRefreshLayout) directTargetChild).getChildAt(0);
            if (refreshChild instanceof RecyclerView) { // SwipeRefreshLayoutRecyclerView 처리 (refreshChild)
                RecyclerView recyclerView = (RecyclerView) refreshChild;
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
                scrollListener.setFab(child);
                scrollListener.setVisibilityListener(visibilityListener);
            } else if (refreshChild instanceof ViewGroup) {
                // Searched depth-first. A null result fails the instanceof test below, so nothing
                // is attached.
                RecyclerView recyclerView = findRecyclerView((ViewGroup) refreshChild);
                if (recyclerView instanceof RecyclerView) {
                    recyclerView.removeOnScrollListener(scrollListener);
                    recyclerView.addOnScrollListener(scrollListener);
                    scrollListener.setFab(child);
                    scrollListener.setVisibilityListener(visibilityListener);
                }
            }
        }
        // Returns true for a purely vertical scroll; other axes fall back to the superclass
        // decision.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Depth-first search in child order. Each child is checked before the search descends into it,
     * and the first RecyclerView found is returned, or null when the tree has none.
     */
    public RecyclerView findRecyclerView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            } else if (view instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) view);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
