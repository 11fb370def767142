/*
 * Binds the shop home layout. The constructor maps the view tree into five slots, hands four of
 * them to the base class, then marks everything dirty so a first rebind runs. State passes through
 * mDirtyFlags, a bit set guarded by the object's lock. invalidateAll sets bit 0x4; executeBindings
 * clears the flags and, when that bit is present, styles the tab strip's bottom line and pushes
 * the toolbar down by the status bar height. The two setters store their values in the inherited
 * fields.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;
import com.peldatia.android.moot.util.ScreenUtil;

public class ActShopHomeBindingImpl extends ActShopHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding tag are located by id. The toolbar and tab strip
        // take slots 1 and 2 from their tags, so the id-only views fill slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.guide_view, 4);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ActShopHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root ConstraintLayout, 1 and 2 are the tagged views, and 3
        // and 4 are the views found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActShopHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which onFieldChange handles as local field 0.
        // The view in slot 4, registered under guide_view, is cast to FrameLayout and becomes
        // container. That layout element must therefore be a FrameLayout, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
                , (NewsAwareTabLayout) bindings[2]
                , (TextToolbar) bindings[1]
                , (ViewPager) bindings[3]
                );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the binding tags are not
        // left on them after mapping.
        this.mRoot.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last: it schedules the first executeBindings, which reads the fields assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any earlier bits are replaced by 0x4, the bit
                // executeBindings checks, so the next pass redoes both view updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. A change reported through onShopResponseChange
            // therefore also makes this return true until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 137 newsVisible, 306 shopResponse
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type for id 137 or 306 throws ClassCastException at the cast.
        if (137 == variableId) {
            setNewsVisible((Boolean) variable);
        }
        else if (306 == variableId) {
            setShopResponse((com.peldatia.android.api.service.bang.entity.shop.ShopResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsVisible(@Nullable Boolean newsVisible) {
        this.newsVisible = newsVisible;
    }
    public void setShopResponse(@Nullable com.peldatia.android.api.service.bang.entity.shop.ShopResponse shopResponse) {
        this.shopResponse = shopResponse;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the observed shop response, is handled; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onShopResponseChange((com.peldatia.android.api.service.bang.entity.shop.ShopResponse) object, fieldId);
        }
        return false;
    }
    private boolean onShopResponseChange(com.peldatia.android.api.service.bang.entity.shop.ShopResponse oldVal, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1. Notifications for a single
        // property return false and leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a flag set while the views are being
            // updated survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when ScreenUtil has no instance, in which case the toolbar gets a zero top
        // margin.
        int toolbarMarginTop = 0;


        if ((dirtyFlags & 0x4L) != 0) {
            ScreenUtil loScreenUtil = ScreenUtil.getInstance();
            if (loScreenUtil != null) {
                toolbarMarginTop = loScreenUtil.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The tab strip's bottom-line background takes two colour resources and the dp1
            // dimension, which getDimension converts to pixels. The toolbar's top margin is the
            // status bar height computed above.
            com.peldatia.android.moot.util.binding.ViewStyles.setBottomLineBackground(this.tabLayout, getColorFromResource(tabLayout, R.color.TR), getColorFromResource(tabLayout,R.color.posting_write_question_tag_background), tabLayout.getResources().getDimension(R.dimen.dp1));
            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.toolbar, toolbarMarginTop);
        }
    }
}
