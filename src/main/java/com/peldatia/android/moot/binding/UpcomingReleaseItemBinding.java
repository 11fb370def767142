/*
 * Binds one upcoming-release row. The item's image URL is loaded into the thumbnail with the
 * SQUARE_THUMB size and CIRCLE transform, its date text goes into titleText and its title into
 * subtitleText. A tap on the root layout is forwarded to the item listener. Each setter stores a
 * value, sets a bit in mDirtyFlags and requests a rebind; executeBindings takes and clears the
 * bits and redraws only what changed. Bit 0x1 is the listener, 0x2 the item and 0x4 a full rebind.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class UpcomingReleaseItemBinding extends GameListItemBaseBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is looked up by id; all four fill slots 0 to 3 of the array sized
     * 4 in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public UpcomingReleaseItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UpcomingReleaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CustomStyleTextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // There is only one click source, so onItemClick never checks sourceId. The listener reads
        // itemListener only at click time, so it is attached just once.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit on its own selects every block in executeBindings, including
            // attaching the click listener.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 410 goes to the listener and 113 to the item, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (410 == variableId) {
            setItemListener((GameListView.UpcomingSection.OnUpcomingItemClickListener) variable);
        }
        else if (113 == variableId) {
            setGameInfo((GameListView.UpcomingSection.UpcomingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setItemListener(@Nullable GameListView.UpcomingSection.OnUpcomingItemClickListener ItemListener) {
        this.itemListener = ItemListener;
        synchronized(this) {
            // No block in executeBindings tests 0x1, so a new listener changes no view and is used
            // from the next click on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setGameInfo(@Nullable GameListView.UpcomingSection.UpcomingItem GameInfo) {
        this.gameInfo = GameInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleStartTimeText = null;
        java.lang.String gameInfoSubtitle = null;
        java.lang.String titleImageUrl = null;
        GameListView.UpcomingSection.OnUpcomingItemClickListener itemListener = this.itemListener;
        GameListView.UpcomingSection.UpcomingItem gameInfo = this.gameInfo;

        // 0x6 is the item (0x2) or a full rebind (0x4). Example: after only setItemListener the
        // flags are 0x1; 0x1 & 0x6 and 0x1 & 0x4 are both 0, so nothing is redrawn.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item, all three strings stay null, so loadImage gets a null URL and
                // both texts are set to null.
                if (gameInfo != null) {
                    titleStartTimeText = gameInfo.getDateText();
                    gameInfoSubtitle = gameInfo.getTitle();
                    titleImageUrl = gameInfo.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The arguments 0, false and 4f are fixed for every row and do not depend on the item.
            ImageBindingAdapter.loadImage(this.thumbnail, titleImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE,  0, false,  4f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleStartTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, gameInfoSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View command) {
            // itemListener
            GameListView.UpcomingSection.OnUpcomingItemClickListener itemListener = this.itemListener;
            // gameInfo
            GameListView.UpcomingSection.UpcomingItem gameInfo = this.gameInfo;
            // itemListener != null
            boolean itemListenerNotNull = false;



            // A null itemListener makes the tap do nothing; a null gameInfo is still passed on to
            // the listener.
            itemListenerNotNull = (itemListener) != (null);
            if (itemListenerNotNull) {




                itemListener.onItemClick(command, gameInfo);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
