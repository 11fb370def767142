/*
 * Binds a TransformingTitleItem to the coin board item views and routes taps on three views to a
 * CoinClickListener. The constructor collects 17 views from the inflated layout, clears their
 * tags, creates three ItemClickListener instances numbered 1 to 3 and marks the setup work dirty.
 * Each setter stores its variable, sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and refreshes only the views those bits cover. The
 * listeners call onItemClick with their number, and it forwards the tap to the handler held at
 * that moment.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.CoinClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.TransformingTitleItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class CoinBoardItemBindingImpl extends CoinBoardItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12 to 16 of the bindings array for views found by id; slots 0 to 11
     * hold the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_name, 12);
        sViewsWithIds.put(R.id.box, 13);
        sViewsWithIds.put(R.id.treasure_img, 14);
        sViewsWithIds.put(R.id.follower_name, 15);
        sViewsWithIds.put(R.id.bottom_space, 16);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView coinCountText;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    /**
     * Bit 0x1 marks the click handler, 0x2 the binder and 0x4 the setup of listeners and
     * backgrounds; every read and write happens under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public CoinBoardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the total slot count, covering indices 0 through 16 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CoinBoardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[16], (View) bindings[13], (CustomStyleTextView) bindings[12],
                (TextView) bindings[4], (LinearLayout) bindings[7], (CustomStyleTextView) bindings[15],
                (TextView) bindings[2], (TextView) bindings[11], (LinearLayout) bindings[10],
                (ProgressBar) bindings[5], (ImageView) bindings[14], (TextView) bindings[9], (LinearLayout) bindings[8]);
        // The tags on these views only marked them for mapBindings, so clearing them leaves the
        // tags free once the views are collected.
        this.coinIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[3];
        this.rightIcon.setTag(null);
        this.coinCountText = (TextView) bindings[6];
        this.coinCountText.setTag(null);
        this.nextTitleText.setTag(null);
        this.nextTitleLayout.setTag(null);
        this.coinProgressBar.setTag(null);
        this.coinTitle.setTag(null);
        this.bottomLayout.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        thirdClickListener = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, leaving only 0x4; since 4 & 6 = 4, the next pass still
            // refreshes the binder views as well as the setup.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 and 113 are the generated variable ids of the click handler and the binder
        if (410 == variableId) {
            setClickHandler((CoinClickListener) variable);
        } else if (113 == variableId) {
            setBinder((TransformingTitleItem) variable);
        } else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(CoinClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Neither mask in executeBindings covers 0x1 (1 & 6 = 0, 1 & 4 = 0), so a new handler
            // changes no view; only onItemClick reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBinder(TransformingTitleItem Binder) {
        this.mBinder = Binder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // are served by one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never set dirty bits here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // read
        CoinClickListener clickHandler = mClickHandler;
        TransformingTitleItem binder = mBinder;

        String binderCurrentTitle = null;
        String binderTitle = null;
        String binderContents = null;
        String binderNextTitleOrUnknown = null;
        boolean isVisible = false;
        String binderCountText = null;
        int binderProgressPercent = 0;

        // 6 is 0x2 | 0x4, a new binder or a full invalidation. Example: setBinder alone leaves
        // 0x2, 0x2 & 6 = 2, so the texts refresh, while 0x2 & 4 = 0 skips the listener and
        // background setup.
        if ((dirtyFlags & 6) != 0) {



            // With a null binder every string stays null and the progress stays 0, so the views
            // are cleared rather than keeping the previous item's values.
            if (binder != null) {
                // read binder.currentTitle
                binderCurrentTitle = binder.getCurrentTitle();
                // read binder.title
                binderTitle = binder.getTitle();
                // read binder.contents
                binderContents = binder.getContents();
                // read binder.nextTitleOrUnknown
                binderNextTitleOrUnknown = binder.getNextTitleOrUnknown();
                // read binder.countText
                binderCountText = binder.getCountText();
                // read binder.progressPercent
                binderProgressPercent = binder.getProgressPercent();
            }


            // read StringUtils.hasText(binder.currentTitle)
            isVisible = StringUtils.hasText(binderCurrentTitle);
        }
        // The bottom row is shown only when the current title has text, the same value coinTitle
        // displays.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.coinIcon, binderContents);
            TextViewBindingAdapter.setText(this.titleText, binderTitle);
            TextViewBindingAdapter.setText(this.coinCountText, binderCountText);
            TextViewBindingAdapter.setText(this.nextTitleText, binderNextTitleOrUnknown);
            this.coinProgressBar.setProgress(binderProgressPercent);
            TextViewBindingAdapter.setText(this.coinTitle, binderCurrentTitle);
            ViewStyles.setVisible(this.bottomLayout, isVisible);
        }
        // Runs only after invalidateAll, in the constructor or in a later full invalidation,
        // because listeners and backgrounds do not depend on either variable.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerLayout.setOnClickListener(thirdClickListener);
            ViewStyles.setRoundedBackground(this.headerLayout, this.headerLayout.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.headerLayout, R.color.CG04_30), this.headerLayout.getResources().getDimension(R.dimen.dp100), (java.lang.Boolean) (null), (java.lang.String) (null), 0);
            this.leftIcon.setOnClickListener(firstClickListener);
            this.rightIcon.setOnClickListener(secondClickListener);
            ViewStyles.setRoundedBackground(this.nextTitleLayout, 0.0f, 0, this.nextTitleLayout.getResources().getDimension(R.dimen.dp6), (java.lang.Boolean) (null), (java.lang.String) (null), getColorFromResource(this.nextTitleLayout, R.color.common_background_9));
            ViewStyles.setRoundedBackground(this.bottomLayout, 0.0f, 0, this.bottomLayout.getResources().getDimension(R.dimen.dp6), (java.lang.Boolean) (null), (java.lang.String) (null), getColorFromResource(this.bottomLayout, R.color.common_background_9));
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // clickHandler
        CoinClickListener clickHandler = mClickHandler;
        // binder
        TransformingTitleItem binder = mBinder;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // Position 1 comes from the left icon, 2 from the right icon and 3 from the header; any
        // other value does nothing.
        switch (position) {
            case 1: {
                // A tap before any handler is set is ignored; the binder is forwarded even when it
                // is null.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onPrimaryClick(view, binder);
                }
                break;
            }
            case 2: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onSecondaryClick(view, binder);
                }
                break;
            }
            case 3: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onTertiaryClick(view, binder);
                }
                break;
            }
        }
    }
}
