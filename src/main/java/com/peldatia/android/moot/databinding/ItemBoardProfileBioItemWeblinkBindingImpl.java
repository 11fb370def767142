/*
 * Binds a bio item into a row of title text and icon, and forwards a tap on the row to the
 * listener. setBinder and setBioStatsData set bits 0x1 and 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings refreshes every item-driven view when 0x2 or 0x4 is
 * pending and attaches the click listener only on 0x4. onItemClick reads the current listener and
 * item fields at click time.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ItemBoardProfileBioItemWeblinkBindingImpl extends ItemBoardProfileBioItemWeblinkBinding
        implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    
    
    
    /**
     * The root ConstraintLayout, bindings[0] of the three views mapBindings collects; the icon is
     * [1] and the title [2].
     */
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    /**
     * All bits set at first, then replaced by 0x4 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public ItemBoardProfileBioItemWeblinkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ItemBoardProfileBioItemWeblinkBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created with id 1, but onItemClick ignores the id, so every click takes the same path.
        this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener) variable);
        } else if (113 == variableId) {
            setBioStatsData((com.peldatia.android.moot.feature.board.binders.common.BioItemBinder) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder) {
        // The listener is only read when a click arrives, so this bit (0x1) refreshes no view.
        this.binder = binder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBioStatsData(com.peldatia.android.moot.feature.board.binders.common.BioItemBinder bioStatsData) {
        // Not registered as an observable, so later changes inside the item need another
        // setBioStatsData call to show.
        this.bioStatsData = bioStatsData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder = this.binder;
        com.peldatia.android.moot.feature.board.binders.common.BioItemBinder bioStatsData = this.bioStatsData;
        java.lang.String bioStatsDataGetIcon = null;
        java.lang.CharSequence bioStatsDataGetTitle = null;
        // These defaults stay in place for a null item: no url, no title, no badge, and
        // isPlainItem treated as false.
        boolean bioStatsDataIsEnabled = false;
        boolean bioStatsDataHasIcon = false;
        Drawable bioStatsDataIcon = null;
        boolean bioStatsDataIsSelected = false;

        if ((dirtyFlags & 0x6L) != 0) {



                if (bioStatsData != null) {
                    // read bioStatsData.getIcon()
                    bioStatsDataGetIcon = bioStatsData.getUrl();
                    // read bioStatsData.isDisabled()
                    bioStatsDataIsEnabled = bioStatsData.isPlainItem();
                    // read bioStatsData.isSelected()
                    bioStatsDataIsSelected = bioStatsData.isHighlighted();
                    // read bioStatsData.getDisplayText()
                    bioStatsDataGetTitle = bioStatsData.getDisplayText();
                    // read bioStatsData.hasIcon()
                    bioStatsDataHasIcon = bioStatsData.hasIconFlag();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(bioStatsDataHasIcon) {
                        // Bits 0x10 and 0x8 go into the local copy only and are dropped at the end
                        // of this pass.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !(bioStatsData.isDisabled())
                bioStatsDataIsEnabled = !(bioStatsDataIsEnabled);
                // read bioStatsData.hasIcon() ? @drawable/selector_ico_bio_stats : null
                bioStatsDataIcon = bioStatsDataHasIcon ? getDrawableFromResource(this.titleView, R.drawable.selector_ico_bio_stats) : null;
        }
        // The title's enabled value is the negation of isPlainItem: isPlainItem true gives false,
        // so the title is disabled and link movement is off, while a null item keeps the false
        // default and becomes true, leaving the title enabled with link movement on.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, bioStatsDataGetTitle);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.titleView, bioStatsDataIsSelected);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setLinkMovementEnabled(this.titleView, bioStatsDataIsEnabled);
            // Enabled state and link movement always share one value, both set from the negated
            // plain-item flag.
            this.titleView.setEnabled(bioStatsDataIsEnabled);
            // hasIconFlag true shows selector_ico_bio_stats at the title's end; false passes null.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.titleView, bioStatsDataIcon, this.titleView.getResources().getDimension(R.dimen.dp6));
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.iconView, bioStatsDataGetIcon, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.ico_noti_moot);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate, which the constructor triggers, so the listener
            // object is set once.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg, android.view.View callbackArg1) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // bioStatsData
        com.peldatia.android.moot.feature.board.binders.common.BioItemBinder bioStatsData = this.bioStatsData;
        // binder
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder = this.binder;



        // A null listener drops the click; a non-null one must also implement
        // BoardItemClickHandler, or the cast throws ClassCastException.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {




            ((com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler) binder).onItemClick(callbackArg1, bioStatsData);
        }
    }
}
