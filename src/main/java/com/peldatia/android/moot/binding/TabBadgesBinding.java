/*
 * Binds an AppBadges value and a TabActionListener onto a row of image views. The shop and
 * achievement counts pick each icon's drawable and show or hide a marker view, and two icons
 * forward clicks to the listener. Setters and property-change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and touches just
 * the views whose inputs changed. Bit 0x1 means badges was replaced, 0x2 the handler, 0x4 and 0x8
 * single badge properties, and 0x10 a full invalidation that also attaches the click listeners.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TabBadgesBinding extends TabBadgesBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;
    private final View badgeView;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings collects the five views of root into an array, which the private constructor
     * then casts to the view types.
     */
    public TabBadgesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabBadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds badges. Note that bindings[4]
        // becomes iconTwo and bindings[3] becomes iconThree, so the array order differs from the
        // field order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            );
        // Tags are cleared once the views are mapped, so the lookup tags do not stay on the views.
        this.iconOne.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (View) bindings[2];
        this.badgeView.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        setRootTag(root);
        // These ids are the callbackId values that onItemClick switches on: id 2 ends in
        // onTabRecycled and id 1 ends in onTabCreated.
        mCallback1 = new ItemClickListener(this, 2);
        mCallback2 = new ItemClickListener(this, 1);
        // Schedules the first executeBindings. Because 0x10 is in every mask, that pass attaches
        // the click listeners and evaluates both badge branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, since 0x10 alone is enough to redo every view.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between any setter or change callback and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged in the setters. An unknown id
        // returns false with no state changed, and a value of the wrong type fails on the cast.
        if (410 == variableId) {
            setTabHandler((TabActionListener) variable);
        }
        else if (229 == variableId) {
            setBadges((AppBadges) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabHandler(TabActionListener TabHandler) {
        // The handler is read only when a click happens, so bit 0x2 matches no mask in
        // executeBindings and no view is redrawn for it.
        this.tabHandler = TabHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setBadges(AppBadges Badges) {
        // Registers the new badges in observable slot 0 before storing it, replacing the earlier
        // registration so only the current object's changes arrive in onFieldChange.
        updateRegistration(0, Badges);
        this.badges = Badges;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadges((AppBadges) object, fieldId);
        }
        return false;
    }
    /**
     * Translates badge property ids into dirty bits: BR._all marks the whole object (0x1), 35 only
     * the achievement side (0x4) and 34 only the shop side (0x8). Returning true asks for a
     * rebind; any other id returns false.
     */
    private boolean onChangeBadges(AppBadges Badges, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use. A change arriving
        // while views update therefore sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabActionListener tabHandler = this.tabHandler;
        AppBadges badges = this.badges;
        Drawable achievementDrawable = null;
        boolean hasNewAchievement = false;
        boolean hasNewShop = false;
        Drawable shopDrawable = null;

        // 0x1d covers every bit that affects a drawable (0x1, 0x4, 0x8, 0x10), so a handler-only
        // change (0x2) skips all badge work.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: a change to property 34 leaves dirtyFlags at 0x8. That passes this 0x19
            // test but fails the 0x15 test below, so only the shop side is recomputed and written.
            if ((dirtyFlags & 0x19L) != 0) {
                // A null badges counts as zero, giving the plain shop drawable and a hidden
                // iconTwo.
                hasNewShop = (badges != null ? badges.getNewShopCount() : 0) > 0;
                if(hasNewShop) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                shopDrawable = hasNewShop
                    ? getDrawableFromResource(iconThree, R.drawable.ico_home_shop_new)
                    : getDrawableFromResource(iconThree, R.drawable.ico_home_shop);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // A null badges counts as zero here too, giving the plain goal drawable and a
                // hidden badgeView.
                hasNewAchievement = (badges != null ? badges.getNewAchievementCount() : 0) > 0;
                if(hasNewAchievement) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                achievementDrawable = hasNewAchievement
                    ? getDrawableFromResource(iconOne, R.drawable.ico_home_goal_new)
                    : getDrawableFromResource(iconOne, R.drawable.ico_home_goal);
            }
        }
        // The write guards reuse the computation masks, so a default such as false is never
        // written for a side that was not recomputed.
        if ((dirtyFlags & 0x15L) != 0) {
            ImageBindingAdapter.setImageDrawable(this.iconOne, achievementDrawable);
            ViewStyles.setVisible(this.badgeView, hasNewAchievement);
        }
        // Listeners are set only on a full invalidation; they stay attached and read tabHandler at
        // click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconOne.setOnClickListener(mCallback2);
            this.iconThree.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewStyles.setVisible(this.iconTwo, hasNewShop);
            ImageBindingAdapter.setImageDrawable(this.iconThree, shopDrawable);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        boolean tabHandlerJavaLangObjectNull = false;
        TabActionListener tabHandler = this.tabHandler;
        switch(callbackId) {
            case 2: {
                tabHandlerJavaLangObjectNull = (tabHandler) != (null);
                if (tabHandlerJavaLangObjectNull) {
                    tabHandler.onTabRecycled(view);

                }
                break;
            }
            case 1: {
                tabHandlerJavaLangObjectNull = (tabHandler) != (null);
                if (tabHandlerJavaLangObjectNull) {
                    tabHandler.onTabCreated(view);

                }
                break;
            }
        }
    }

    // bits mark the bound values that still have to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
