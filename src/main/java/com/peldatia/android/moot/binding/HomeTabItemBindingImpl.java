/*
 * Binds one home tab item view to two observable inputs: a tab item that supplies title, icon and
 * flags, and a tab state that supplies selection. Setters and field-change callbacks only OR bits
 * into mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes and
 * clears those bits, reads only the values their masks require, and pushes results into the views
 * through the binding adapters. Bits 0x1 to 0x10 come from inputs, and higher bits are set during
 * a pass to choose derived values. invalidateAll must run once, from the constructor, so the first
 * pass binds every view.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public class HomeTabItemBindingImpl extends HomeTabItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the R.id.dimmed view into slot 7 of the bindings array, so mapBindings finds it by its
     * id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dimmed, 7);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final ImageView thumbImage;
    private final TextView titleText4;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public HomeTabItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an 8-slot array; the private constructor then picks
        // views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[2]
            );
        // Clears the binding tags set in the layout so that no view keeps a leftover tag after
        // binding.
        this.avatarImage.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbImage = (android.widget.ImageView) bindings[3];
        this.thumbImage.setTag(null);
        this.titleText4 = (android.widget.TextView) bindings[6];
        this.titleText4.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so the first frame shows bound values instead of the
        // layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but 0x10 is inside the 0x12, 0x17 and 0x1f masks, so every
                // view is recomputed; the badge drawable and alpha depend on this bit alone.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, so the caller can tell that this layout has no such
        // variable.
        if (228 == variableId) {
            setTabListener((HomeTabLayout.HomeTabState) variable);
        }
        else if (306 == variableId) {
            setTabItem((HomeTabLayout.TabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabListener(HomeTabLayout.HomeTabState TabListener) {
        // Watches the new state in listener slot 0, which is why onFieldChange sends localFieldId
        // 0 to onChangeTabState.
        updateRegistration(0, TabListener);
        this.tabListener = TabListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public void setTabItem(HomeTabLayout.TabItem TabItem) {
        updateRegistration(1, TabItem);
        this.tabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return tells the base class that bits were set and a rebind is needed; an unknown
        // slot or field returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTabState((HomeTabLayout.HomeTabState) object, fieldId);
            case 1 :
                return onChangeTabInfo((HomeTabLayout.TabItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabState(HomeTabLayout.HomeTabState TabState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 213) {
            // Bit 0x4 lies in 0x17 and 0x1f but not in 0x12, so a change to this field only redoes
            // the visibility of the divider, titleText and thumbImage.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabInfo(HomeTabLayout.TabItem TabItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 313) {
            // Bit 0x8 is inside 0x1f only, so this change redoes just the pinned-driven thumbImage
            // visibility.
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
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.HomeTabState tabListener = this.tabListener;
        com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem tabItem = this.tabItem;
        java.lang.String tabItemTitle = null;
        java.lang.String tabItemIconUrl = null;
        int tabItemIconSize = 0;
        int tabItemLabelSize = 0;
        boolean tabItemGames = false;
        boolean tabItemLounge = false;
        boolean tabItemPinned = false;
        boolean tabListenerSelected = false;
        boolean tabListenerUnSelected = false;
        boolean tabItemPinnedTabListenerUnSelectedBoolean = false;
        boolean tabItemLoungeTabListenerSelectedBoolean = false;
        boolean tabItemLoungeTabListenerUnSelectedBoolean = false;

        // Example: a new pinned, non-lounge item sets 0x2, then lounge false adds 0x80|0x200 and
        // pinned adds 0x40, so 0x540 passes and the selection is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (tabItem != null) {
                    tabItemLabelSize = tabItem.getLabelSize();
                    tabItemIconUrl = tabItem.getIconUrl();
                    tabItemIconSize = tabItem.getIconSize();
                    tabItemGames = tabItem.isGames();
                    tabItemTitle = tabItem.getTitle();
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (tabItem != null) {
                    tabItemLounge = tabItem.isLounge();
                }
                // the upper flag bits mark which derived values must be computed
                if (tabItemLounge) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
            }
            if (tabItem != null) {
                tabItemPinned = tabItem.isPinned();
            }
                if((dirtyFlags & 0x1fL) != 0) {
                    if(tabItemPinned) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // 0x540 is the pinned bit 0x40 plus the lounge bits 0x100 and 0x400, so the state is read
        // only when a pinned or lounge item needs it.
        if ((dirtyFlags & 0x540L) != 0) {

                if (tabListener != null) {
                    tabListenerSelected = tabListener.isSelected();
                }
            // 0x440 holds the pinned bit and one lounge bit, covering each use of the inverted
            // selection.
            if((dirtyFlags & 0x440L) != 0) {
                tabListenerUnSelected = !tabListenerSelected;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
                // thumbImage shows only for a pinned tab that is not selected, and is hidden when
                // no item is bound.
                tabItemPinnedTabListenerUnSelectedBoolean = ((tabItemPinned) ? (tabListenerUnSelected) : (false));
        }
        if ((dirtyFlags & 0x17L) != 0) {
                tabItemLoungeTabListenerSelectedBoolean = ((tabItemLounge) ? (tabListenerSelected) : (false));
                tabItemLoungeTabListenerUnSelectedBoolean = ((tabItemLounge) ? (tabListenerUnSelected) : (false));
        }

        // Item content is pushed only when the item was replaced or everything was invalidated; a
        // null item gives null text, zero sizes and hidden extras.
        if ((dirtyFlags & 0x12) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setHorizontalRatio(this.avatarImage, tabItemIconSize);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setVerticalRatio(this.avatarImage, tabItemLabelSize);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.avatarImage, tabItemIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SMALL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.divider, tabItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tabItemTitle);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.titleText4, tabItemGames);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.badgeImage, tabItemLounge);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.divider, tabItemLoungeTabListenerUnSelectedBoolean);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.titleText, tabItemLoungeTabListenerSelectedBoolean);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.thumbImage, tabItemPinnedTabListenerUnSelectedBoolean);
        }
        // Fixed resources are applied only on a full invalidate, because nothing that is bound
        // changes them.
        if ((dirtyFlags & 0x10) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setImageDrawable(this.badgeImage, getDrawableFromResource(this.badgeImage, R.drawable.img_menu_w_layer));
            com.peldatia.android.moot.util.binding.ViewStyles.setAlphaValue(this.badgeImage, 0.4F);
        }
    }
}
