/*
 * Binds a lounge item to a tag made of a container, a subtitle text and a thumbnail image.
 * setLoungeItem and field changes of the watched item OR bits into mDirtyFlags under the instance
 * lock, one bit per input: 0x1 for a new item, 0x2, 0x4 and 0x8 for the three observed fields, and
 * 0x10 for invalidateAll. executeBindings snapshots and clears those bits, then uses a mask for
 * each view so that one changed field touches only the views that depend on it.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class LfgFilterBoardTagBindingImpl extends LfgFilterBoardTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds all three views by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView thumbImage;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LfgFilterBoardTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LfgFilterBoardTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.thumbImage = (android.widget.ImageView) bindings[1];
        this.thumbImage.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so the first frame binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used by executeBindings, so all four view updates run.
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
        // Ids other than this one return false, meaning the variable does not belong to this
        // layout.
        if (306 == variableId) {
            setLoungeItem((com.peldatia.android.moot.feature.lounge.LoungeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoungeItem(com.peldatia.android.moot.feature.lounge.LoungeItem LoungeItem) {
        // Watches the item in listener slot 0, the only slot onFieldChange handles.
        updateRegistration(0, LoungeItem);
        this.mLoungeItem = LoungeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the lounge item; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoungeItem((com.peldatia.android.moot.feature.lounge.LoungeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoungeItem(com.peldatia.android.moot.feature.lounge.LoungeItem LoungeItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 304) {
            // Bit 0x2 feeds the subtitle text and the rounded background only.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 417) {
            // Bit 0x4 feeds the thumbImage visibility only.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 407) {
            // Bit 0x8 feeds the thumbImage image load only.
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
        // Snapshot and clear under the lock, so field changes during this pass set new bits and
        // schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.lounge.LoungeItem loungeItem = mLoungeItem;
        java.lang.String loungeItemSubtitle = null;
        boolean loungeItemHasText = false;
        boolean loungeItemNotNull = false;
        java.lang.String loungeItemImageUrl = null;

        // Example: a change to field 417 sets 0x4; only the 0x15 mask passes, so isHasText is read
        // and thumbImage visibility is reset, while text and image stay as they were.
        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                // the container is shown only when an item is bound
                loungeItemNotNull = loungeItem != null;
            }
            if((dirtyFlags & 0x13L) != 0) {

                if (loungeItem != null) {
                    loungeItemSubtitle = loungeItem.getSubtitle();
                }
            }
            if((dirtyFlags & 0x15L) != 0) {

                if (loungeItem != null) {
                    loungeItemHasText = loungeItem.isHasText();
                }
            }
            if((dirtyFlags & 0x19L) != 0) {

                    if (loungeItem != null) {
                        loungeItemImageUrl = loungeItem.getImageUrl();
                    }
            }
        }
        // The background takes the subtitle as an argument, so it is redrawn along with the text,
        // using the dp100 dimension and the lfg_tag_bg color.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, loungeItemSubtitle);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.container, (float) 0, 0, this.container.getResources().getDimension(R.dimen.dp100), null, loungeItemSubtitle, getColorFromResource(this.container, R.color.lfg_tag_bg));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.container, loungeItemNotNull);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.thumbImage, loungeItemHasText);
        }
        // A null item or URL passes null to loadImage; the image is requested without size change.
        if ((dirtyFlags & 0x19L) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbImage, loungeItemImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
        }
    }
}
