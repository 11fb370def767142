/*
 * Binds a LoungeItem and a tag-click listener to a filter tag made of a container layout, a title
 * text view and an icon image. Setters and item property-change callbacks record which inputs
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, reads only the item properties they cover and updates only the views that depend on
 * them. Clicks on the container go through an ItemClickListener back into onItemClick, which
 * forwards to the current listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class TradingFilterTagBinding extends AbstractTradingFilterTagBinding implements ItemClickListener.ItemClickCallback{

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 item replaced, 0x2 listener, 0x4 to 0x80 one each per observed item field, 0x100
     * full invalidation. executeBindings adds 0x200/0x400 for unselected/selected and 0x800/0x1000
     * for non-empty/empty title on its local copy only.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final ImageView filterImage;
    // variables
    @NonNull
    private final View.OnClickListener clickListener;

    public TradingFilterTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three view slots: 0 is the container, 1 the filter image and 2 the
        // title, as the casts below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TradingFilterTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CustomStyleTextView) bindings[2]
                , (LinearLayout) bindings[0]
                );
        this.title.setTag(null);
        this.container.setTag(null);
        this.filterImage = (ImageView) bindings[1];
        this.filterImage.setTag(null);
        setRootTag(root);
        // One listener instance with source id 1 is created here and attached to the container
        // only when a full invalidation is bound.
        this.clickListener = new ItemClickListener(this, 1);
        // Queues the first binding pass so every view gets its initial state.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier partial bits are replaced by the single bit
                // that forces every view update below.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in the two setters; any other id is
        // left alone and reported as not set by returning false.
        if (410 == variableId) {
            setListener((LfgFilterActivity.OnTagClickListener) variable);
        } else if (306 == variableId) {
            setFilterItem((LoungeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable LfgFilterActivity.OnTagClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setFilterItem(@Nullable LoungeItem searchItem) {
        // Registers the new item in observer slot 0 so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, searchItem);
        this.item = searchItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the binding framework the change needs a rebind; slot 0 is the only
        // registered one.
        switch (localFieldId) {
            case 0 :
                return onItemChange((LoungeItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChange(LoungeItem Item, int fieldId) {
        // BR._all means any property may have changed, so it sets 0x1, which every view mask below
        // includes; each other id sets one narrower bit and unknown ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 381) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 417) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 250) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 304) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving while views update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        @Nullable LfgFilterActivity.OnTagClickListener listener = this.listener;
        @Nullable LoungeItem item = this.item;
        boolean itemNotNull;
        java.lang.String titleText;
        boolean hasText;
        boolean selected;
        int titleTextVisibility;
        boolean enable;

        // 0x1fd is every input bit except 0x2, so a listener-only change updates no views; the
        // listener is read at click time instead.
        if ((dirtyFlags & 0x1fdL) != 0) {
            long selectedDirtyFlags = dirtyFlags & 0x169L;
            if (selectedDirtyFlags != 0) {

                    if (item != null) {
                        // read item.selected
                        selected = item.isSelected();
                    } else {
                        selected = false;
                    }
                // These extra bits choose which icon URL is read below; for example, a change that
                // sets only 0x8 with a selected item yields 0x408.
                if (selectedDirtyFlags != 0) {
                    if (selected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x101L) != 0) {
                itemNotNull = item != null;
            } else {
                itemNotNull = false;
            }
            long titleDirtyFlags = dirtyFlags & 0x181L;
            if (titleDirtyFlags != 0) {

                    if (item != null) {
                        // read item.title
                        titleText = item.getTitle();
                    } else {
                        titleText = null;
                    }
                // A null item gives a null title, which counts as empty and hides the title with
                // GONE.
                boolean titleEmpty = StringUtils.isEmpty(titleText);
                if (titleDirtyFlags != 0) {
                    if (titleEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                titleTextVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            } else {
                titleText = null;
                // It is only used when the 0x181 block below is skipped.
                titleTextVisibility = View.VISIBLE;
            }
            // Enabled state is taken from item.isVisible() and falls back to false when the item
            // is null.
            if ((dirtyFlags & 0x105L) != 0 && item != null) {
                // read item.enable
                enable = item.isVisible();
            } else {
                enable = false;
            }
            if ((dirtyFlags & 0x111L) != 0 && item != null) {
                // read item.hasText
                hasText = item.isHasText();
            } else {
                hasText = false;
            }
        } else {
            titleText = null;
            selected = false;
            titleTextVisibility = 0;
            enable = false;
            itemNotNull = false;
            hasText = false;
        }
        // Only the URL for the current selection is read: with bit 0x400 the thumb URL, with 0x200
        // the image URL.
        java.lang.String imageUrl = (dirtyFlags & 0x200L) != 0 && item != null ? item.getImageUrl() : null;
        java.lang.String selectedImageUrl = (dirtyFlags & 0x400L) != 0 && item != null ? item.getThumbUrl() : null;
        // Same mask as the selection read, so the icon is reloaded exactly when the selection
        // could have changed.
        long iconDirtyFlags = dirtyFlags & 0x169L;
        // read selected ? item.selectedImageUrl : item.imageUrl
        java.lang.String iconUrl = iconDirtyFlags != 0 ? selected ? selectedImageUrl : imageUrl : null;

        // Each block applies one view property only when one of its input bits is set; for
        // example, flags 0x8 reach just the selected-state block at 0x109 and the icon load.
        if ((dirtyFlags & 0x181L) != 0) {
            this.title.setVisibility(titleTextVisibility);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ViewStyles.setEnabledState(this.container, enable);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ViewStyles.setSelectedState(this.container, selected);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The container is shown only while an item is bound.
            ViewStyles.setVisible(this.container, itemNotNull);
        }
        // Only a full invalidation sets 0x100, so the listener is attached once after construction
        // or invalidateAll, not on item or listener changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ViewStyles.setVisible(this.filterImage, hasText);
        }
        if (iconDirtyFlags != 0) {
            ImageBindingAdapter.loadImage(this.filterImage, iconUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads the fields at click time, so the latest listener and item are used; sourceId is
        // ignored, and the item may be null. With no listener the click does nothing.
        @Nullable LfgFilterActivity.OnTagClickListener listener = this.listener;
        @Nullable LoungeItem item = this.item;

        boolean nonNullListener = listener != null;
        if (nonNullListener) {
            listener.onTagClick(view, item);
        }
    }
}
