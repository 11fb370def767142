/*
 * Binds the feed and home screen. On each full rebind it wires six click listeners and rounded
 * backgrounds, and it animates buttons and text whenever the observed LoungeViewModel's loading
 * state changes. The handler (variable 410) and item (variable 306) setters set bits in
 * mDirtyFlags and request a rebind. The item is also registered in observable slot 0, so its
 * property changes reach onFieldChange and set further bits. executeBindings snapshots and clears
 * the flags, then runs only the blocks whose bits are set, while onItemClick reads the current
 * handler and item at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment.HomeActionListener;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment.LoungeViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Implements ItemClickCallback so one onItemClick method serves all six listeners built in the
 * constructor.
 */
public class FragFeedAndHomeBindingImpl extends FragFeedAndHomeBinding implements ItemClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 9 to 14; slots 0 to 8 are the views whose tags the constructor clears,
        // 15 slots in all as passed to mapBindings.
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.goal_button, 10);
        sViewsWithIds.put(R.id.shop_button, 11);
        sViewsWithIds.put(R.id.new_dot, 12);
        sViewsWithIds.put(R.id.tab_layout, 13);
        sViewsWithIds.put(R.id.check_it_out, 14);
    }
    // views
    private final CoordinatorLayout coordinatorLayout;

    private final LinearLayout buttonLayout;

    private final ImageView arrowView;

    /**
     * Each click listener field below is attached to one view in the 0x8 pass of executeBindings.
     */
    private final View.OnClickListener newsClickListener;

    private final View.OnClickListener shopClickListener;

    private final View.OnClickListener checkItOutClickListener;

    private final View.OnClickListener feedClickListener;

    private final View.OnClickListener bottomClickListener;

    private final View.OnClickListener arrowClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public FragFeedAndHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragFeedAndHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // localFieldCount 1 reserves the single registration slot that setNewsItem fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
        );
        // Clears the binding tags on slots 0 to 8, the views not found by id; setRootTag then tags
        // the root with this binding.
        this.goalButton.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.shopButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[3];
        this.buttonLayout.setTag(null);
        this.arrowView = (ImageView) bindings[6];
        this.arrowView.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        newsClickListener = new ItemClickListener(this, 1);
        // Numbers 1 to 6 match the cases in onItemClick; for example shopClickListener, set on
        // titleTextView, runs case 2 and calls onCreateLfgClick.
        shopClickListener = new ItemClickListener(this, 2);
        checkItOutClickListener = new ItemClickListener(this, 5);
        feedClickListener = new ItemClickListener(this, 6);
        bottomClickListener = new ItemClickListener(this, 3);
        arrowClickListener = new ItemClickListener(this, 4);
        // Schedules the 0x8 pass that attaches these listeners and sets the backgrounds and the
        // top margin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the item was replaced or all its properties changed, 0x2 the handler
            // was set, 0x4 item property 375 changed, and 0x8 a full rebind. Setting only 0x8
            // still runs the 0xd blocks in executeBindings, since 0xd covers 0x1, 0x4 and 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 410 and 306 are the only ids accepted; any other id returns false and changes nothing.
        if (410 == variableId) {
            setNewsHandler((HomeActionListener) variable);
        }
        else if (306 == variableId) {
            setNewsItem((LoungeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsHandler(@Nullable HomeActionListener NewsHandler) {
        this.mNewsHandler = NewsHandler;
        // Bit 0x2 is outside the 0xd and 0x8 masks, so a new handler alone reruns no block;
        // onItemClick reads mNewsHandler at click time instead.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setNewsItem(@Nullable LoungeViewModel NewsItem) {
        // Ties the item to observation slot 0 so its property notifications reach onFieldChange
        // and set 0x1 or 0x4.
        updateRegistration(0, NewsItem);
        this.mNewsItem = NewsItem;
        synchronized(this) {
            // Bit 0x1 falls in 0xd, so the next pass rereads loading and replays the transitions.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registration, made in setNewsItem; every other slot reports no
            // change.
            case 0 :
                return onChangeNewsItem((LoungeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsItem(LoungeViewModel NewsItem, int fieldId) {
        // BR._all is handled like a new item with bit 0x1, and field id 375 sets 0x4. Returning
        // true lets the base class schedule a rebind, while any other field returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 375) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes mDirtyFlags under the lock, so a setter running during the pass
        // sets bits for a later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeActionListener NewsHandler = mNewsHandler;
        LoungeViewModel NewsItem = mNewsItem;
        int screenUtilGetStatusBarHeight = 0;
        ViewAnimations.ViewTransition androidBooleanNewsItemLoadingViewAnimationsViewTransitionTRANSITION_X_INViewAnimationsViewTransitionTRANSITION_X_OUT = null;
        ViewAnimations.ViewTransition androidBooleanNewsItemLoadingViewAnimationsViewTransitionFADEINViewAnimationsViewTransitionFADEOUT = null;
        long goalButtonTransitionFlags = 0;
        ViewAnimations.ViewTransition androidBooleanNewsItemLoadingViewAnimationsViewTransitionROTATE_IN_FROM_RIGHTViewAnimationsViewTransitionROTATE_OUT_TO_RIGHT = null;

        // Runs for 0x1, 0x4 or 0x8. With a null item loading stays false: title, subtitle, button
        // row and arrow get their out transitions, while the goal button gets FADE_IN with
        // ROTATE_IN_FROM_LEFT.
        if ((dirtyFlags & 0xdL) != 0) {
            boolean androidBooleanNewsItemLoading = false;

                if (NewsItem != null) {
                    // read newsItem.loading
                    androidBooleanNewsItemLoading = NewsItem.getLoading();
                }
            if ((dirtyFlags & 0xdL) != 0) {
                // Records the branch taken in the local flags: loading sets 0x20, 0x80, 0x200 and
                // 0x800, and not loading sets 0x10, 0x40, 0x100 and 0x400. mDirtyFlags itself is
                // untouched.
                if(androidBooleanNewsItemLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // When loading is true, title and subtitle get TRANSITION_X_IN, the button row
                // FADE_IN and the arrow ROTATE_IN_FROM_RIGHT; when false, each swaps to its
                // opposite.
                androidBooleanNewsItemLoadingViewAnimationsViewTransitionTRANSITION_X_INViewAnimationsViewTransitionTRANSITION_X_OUT = ((androidBooleanNewsItemLoading) ? (ViewAnimations.ViewTransition.TRANSITION_X_IN) : (ViewAnimations.ViewTransition.TRANSITION_X_OUT));
                androidBooleanNewsItemLoadingViewAnimationsViewTransitionFADEINViewAnimationsViewTransitionFADEOUT = ((androidBooleanNewsItemLoading) ? (ViewAnimations.ViewTransition.FADE_IN) : (ViewAnimations.ViewTransition.FADE_OUT));
                // The goal button moves against the others. Loading gives FADE_OUT with
                // ROTATE_OUT_TO_LEFT, and not loading gives FADE_IN with ROTATE_IN_FROM_LEFT, ORed
                // into one long for applyTransitionFlags.
                ViewAnimations.ViewTransition androidBooleanNewsItemLoadingViewAnimationsViewTransitionROTATE_OUT_TO_LEFTViewAnimationsViewTransitionROTATE_IN_FROM_LEFT = ((androidBooleanNewsItemLoading) ? (ViewAnimations.ViewTransition.ROTATE_OUT_TO_LEFT) : (ViewAnimations.ViewTransition.ROTATE_IN_FROM_LEFT));
                // the goal button combines a fade flag with a rotation flag
                goalButtonTransitionFlags = ((androidBooleanNewsItemLoading) ? (ViewAnimations.ViewTransition.FADE_OUT.getFlag()) : (ViewAnimations.ViewTransition.FADE_IN.getFlag())) | androidBooleanNewsItemLoadingViewAnimationsViewTransitionROTATE_OUT_TO_LEFTViewAnimationsViewTransitionROTATE_IN_FROM_LEFT.getFlag();
                androidBooleanNewsItemLoadingViewAnimationsViewTransitionROTATE_IN_FROM_RIGHTViewAnimationsViewTransitionROTATE_OUT_TO_RIGHT = ((androidBooleanNewsItemLoading) ? (ViewAnimations.ViewTransition.ROTATE_IN_FROM_RIGHT) : (ViewAnimations.ViewTransition.ROTATE_OUT_TO_RIGHT));
        }
        // The status bar height is read only on a full rebind; if ScreenUtil.getInstance() returns
        // null, the height stays 0 and the top margin becomes 0.
        if ((dirtyFlags & 0x8L) != 0) {
                ScreenUtil ScreenUtilInstance = ScreenUtil.getInstance();
                if (ScreenUtilInstance != null) {
                    screenUtilGetStatusBarHeight = ScreenUtilInstance.getStatusBarHeight();
                }
        }
        // Listeners and backgrounds are set only on the 0x8 pass, so item or handler changes do
        // not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            // Views map to cases as follows: goalButton 5 (onHomeWriteClick with true),
            // titleTextView 2 (onCreateLfgClick), subtitleTextView 3 (onCreatePostClick),
            // shopButton 6 (onLfgFilterClick), and buttonLayout 1 and arrowView 4 (both
            // onHomeWriteClick with false).
            this.goalButton.setOnClickListener(checkItOutClickListener);
            this.titleTextView.setOnClickListener(shopClickListener);
            // Title and subtitle share the dp21 radius and CG01 color and differ only in the
            // string argument, 2 versus 1.
            ViewStyles.setRoundedBackground(this.titleTextView, 0.0F, 0, this.titleTextView.getResources().getDimension(R.dimen.dp21), null, String.valueOf(2), getColorFromResource(this.titleTextView, R.color.CG01));
            subtitleTextView.setOnClickListener(bottomClickListener);
            ViewStyles.setRoundedBackground(this.subtitleTextView, 0.0F, 0, this.subtitleTextView.getResources().getDimension(R.dimen.dp21), null, String.valueOf(1), getColorFromResource(this.subtitleTextView, R.color.CG01));
            shopButton.setOnClickListener(feedClickListener);
            buttonLayout.setOnClickListener(newsClickListener);
            arrowView.setOnClickListener(arrowClickListener);
            // contentFrame takes the dp4 radius, the feed_Background color and the
            // search_home_hint string in the same argument slot.
            ViewStyles.setRoundedBackground(this.contentFrame, 0.0F, 0, this.contentFrame.getResources().getDimension(R.dimen.dp4), null, this.contentFrame.getResources().getString(R.string.search_home_hint), getColorFromResource(this.contentFrame, R.color.feed_Background));
            // Pushes rootLayout down by the status bar height read above, cast to float.
            ViewStyles.setTopMargin(this.rootLayout, (float) screenUtilGetStatusBarHeight);
        }
        // Uses the same 0xd mask as the computing block, so these views animate only when the
        // values above were just computed.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewAnimations.applyTransitionFlags(this.goalButton, goalButtonTransitionFlags);
            ViewAnimations.applyTransition(this.titleTextView, androidBooleanNewsItemLoadingViewAnimationsViewTransitionTRANSITION_X_INViewAnimationsViewTransitionTRANSITION_X_OUT);
            ViewAnimations.applyTransition(this.subtitleTextView, androidBooleanNewsItemLoadingViewAnimationsViewTransitionTRANSITION_X_INViewAnimationsViewTransitionTRANSITION_X_OUT);
            ViewAnimations.applyTransition(this.buttonLayout, androidBooleanNewsItemLoadingViewAnimationsViewTransitionFADEINViewAnimationsViewTransitionFADEOUT);
            ViewAnimations.applyTransition(this.arrowView, androidBooleanNewsItemLoadingViewAnimationsViewTransitionROTATE_IN_FROM_RIGHTViewAnimationsViewTransitionROTATE_OUT_TO_RIGHT);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Each case rereads mNewsHandler and mNewsItem at click time and does nothing while the
        // handler is null; a null item is still passed on.
        switch(position) {
            case 1: {
                HomeActionListener NewsHandler = this.mNewsHandler;
                    LoungeViewModel NewsItem = this.mNewsItem;
                boolean newsHandlerNewsItemNotNull = false;
                newsHandlerNewsItemNotNull = (NewsHandler) != (null);
                if (newsHandlerNewsItemNotNull) {
                    // Cases 1 and 4 make this same call; case 5 differs only by passing true.
                    NewsHandler.onHomeWriteClick(view, NewsItem, false);
                }
                break;
            }
            case 2: {
                HomeActionListener NewsHandler = this.mNewsHandler;
                    LoungeViewModel NewsItem = this.mNewsItem;
                boolean newsHandlerNewsItemNotNull = false;
                newsHandlerNewsItemNotNull = (NewsHandler) != (null);
                if (newsHandlerNewsItemNotNull) {
                    NewsHandler.onCreateLfgClick(view, NewsItem);
                }
                break;
            }
            case 3: {
                HomeActionListener NewsHandler = this.mNewsHandler;
                    LoungeViewModel NewsItem = this.mNewsItem;
                boolean newsHandlerNewsItemNotNull = false;
                newsHandlerNewsItemNotNull = (NewsHandler) != (null);
                if (newsHandlerNewsItemNotNull) {
                    NewsHandler.onCreatePostClick(view, NewsItem);
                }
                break;
            }
            case 4: {
                HomeActionListener NewsHandler = this.mNewsHandler;
                    LoungeViewModel NewsItem = this.mNewsItem;
                boolean newsHandlerNewsItemNotNull = false;
                newsHandlerNewsItemNotNull = (NewsHandler) != (null);
                if (newsHandlerNewsItemNotNull) {
                    NewsHandler.onHomeWriteClick(view, NewsItem, false);
                }
                break;
            }
            case 5: {
                HomeActionListener NewsHandler = this.mNewsHandler;
                    LoungeViewModel NewsItem = this.mNewsItem;
                boolean newsHandlerNewsItemNotNull = false;
                newsHandlerNewsItemNotNull = (NewsHandler) != (null);
                if (newsHandlerNewsItemNotNull) {
                    NewsHandler.onHomeWriteClick(view, NewsItem, true);
                }
                break;
            }
            case 6: {
                HomeActionListener NewsHandler = this.mNewsHandler;
                    LoungeViewModel NewsItem = this.mNewsItem;
                boolean newsHandlerNewsItemNotNull = false;
                newsHandlerNewsItemNotNull = (NewsHandler) != (null);
                if (newsHandlerNewsItemNotNull) {
                    NewsHandler.onLfgFilterClick(view, NewsItem);
                }
                break;
            }
        }
    }
}
