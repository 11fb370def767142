/*
 * Binds one game row: the title, release date and a rounded thumbnail come from the bound data
 * item, and a tap on the root layout is passed to the bound listener. The setters store a value,
 * raise a bit in dirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views the raised bits affect. The click callback reads
 * both fields when the tap happens, so it always uses the latest binder and item.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class GameItemBinding extends TitleDateImageBaseBinding
        implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback
{

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    
    
    
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new binder, 0x2 new data and 0x4 a full rebind; the constructor's
     * invalidateAll replaces the starting -1 with 0x4.
     */
    private long dirtyFlags = -1;

    public GameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 is the root layout, 1 the thumbnail, 2 the title and 3
        // the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private GameItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.thumbView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The row listener is built once here; executeBindings attaches it to the root layout only
        // on a full rebind.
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
        // These ids match the ones the two setters pass to notifyPropertyChanged; any other id is
        // rejected with false.
        if (410 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener) variable);
        } else if (113 == variableId) {
            setData((com.peldatia.android.moot.feature.board.binders.common.BookmarkedGameBinder) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder) {
        this.mHandler = binder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        // A binder change by itself updates no view, because 0x1 is outside both masks in
        // executeBindings; only the click callback reads the new binder.
        super.requestRebind();
    }

    public void setData(com.peldatia.android.moot.feature.board.binders.common.BookmarkedGameBinder data) {
        this.mItem = data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bound values are not observed for field changes, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during
        // binding raises fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder = mHandler;
        com.peldatia.android.moot.feature.board.binders.common.BookmarkedGameBinder data = mItem;
        java.lang.String dataGetIcon = null;
        java.lang.CharSequence dataGetTitle = null;
        java.lang.CharSequence dataGetReleaseDate = null;

        // A mask of 0x6 matches new data or a full rebind; after setData on clean flags, 0x2 & 0x6
        // is 0x2, so the views are refreshed, but 0x2 & 0x4 is 0, so the listener is not set
        // again.
        if ((dirtyFlags & 0x6L) != 0) {



                // When the data is null, all three values stay null and the views receive null.
                if (data != null) {
                    // read data.getIcon()
                    dataGetIcon = data.getImageUrl();
                    // read data.getTitle()
                    dataGetTitle = data.getTitle();
                    // read data.getReleaseDate()
                    dataGetReleaseDate = data.getReleaseDateText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, dataGetReleaseDate);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbView, dataGetIcon, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.shape_game_item_bg, false, (float) 6);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg, android.view.View callbackArg1) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder = mHandler;
        // item
        com.peldatia.android.moot.feature.board.binders.common.BookmarkedGameBinder item = this.mItem;



        // A tap with no binder does nothing; the item is passed as it is and may be null, and
        // callbackArg is not used.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {




            binder.onBioSecondaryClick(callbackArg1, item);
        }
    }
}
