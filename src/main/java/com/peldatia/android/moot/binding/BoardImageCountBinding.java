/*
 * Binds one board media item to a layout holding an aspect frame, a player frame and an
 * image-count text view. The clickHandler's live data, and the data object inside it, are observed
 * as local fields 0 and 1. Their changes, the two variable setters and invalidateAll set bits in
 * mDirtyFlags, and executeBindings reads and clears those bits to decide which views to update.
 * Clicks on the player frame reach onItemClick, which hands the view and the current clickHandler
 * to the imageBinder.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class BoardImageCountBinding extends BoardDetailMediaBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 data object changed, 0x2 live data changed, 0x4 imageBinder set, 0x8
     * clickHandler set, 0x10 full invalidation. Starting at -1 marks everything pending before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final TextView imageCountView;
    // listeners
    private final View.OnClickListener clickListener;

    public BoardImageCountBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 matches the three views read from bindings[0] to bindings[2] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BoardImageCountBinding(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 2 is the number of observable local fields, ids 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2, (AspectRatioFrameLayout) bindings[0]
                , (CropPlayerFrame) bindings[1]);
        this.imageCountView = (android.widget.TextView) bindings[2];
        this.imageCountView.setTag(null);
        this.aspectFrame.setTag(null);
        this.playerFrame.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Sets bit 0x10 so the first pass also runs the once-only background and click-listener
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough here because 0x10 falls inside the 0x1b
                // mask, so every binding reruns anyway.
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
        // 410 and 113 are the same ids passed to notifyPropertyChanged in the two setters.
        if (410 == variableId) {
            setImageBinder((VideoClickListener) variable);
        }
        else if (113 == variableId) {
            setClickHandler((VideoBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageBinder(VideoClickListener ImageBinder) {
        this.mediaActionBinder = ImageBinder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setClickHandler(VideoBinder ClickHandler) {
        // The VideoBinder passed in becomes mediaItem, which executeBindings and onItemClick both
        // read.
        this.mediaItem = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the registrations in executeBindings: 0 for the data object, 1 for its
        // live data.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((VideoBinder.VideoBinderData) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<VideoBinder.VideoBinderData>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(VideoBinder.VideoBinderData item, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the binding dirty. A single-property change returns
            // false and triggers no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<VideoBinder.VideoBinderData> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clickHandlerItemMediaCountLabel = null;
        VideoClickListener imageBinder = mediaActionBinder;
        VideoBinder clickHandler = mediaItem;
        androidx.lifecycle.MutableLiveData<VideoBinder.VideoBinderData> clickHandlerItem = null;
        VideoBinder.VideoBinderData clickHandlerItem1 = null;
        boolean clickHandlerItemMediaCountVisible = false;

        // The mask 0x1b covers 0x1, 0x2, 0x8 and 0x10 but not 0x4. For example, flags 0x8 from
        // setClickHandler give 0x8 and the label updates, while 0x4 from setImageBinder alone
        // gives 0 and no view is touched, since imageBinder is only read at click time.
        if ((dirtyFlags & 0x1bL) != 0) {

            if (clickHandler != null) {
                clickHandlerItem = clickHandler.getDataLiveData();
            }
            // The live data is registered before its value is read, so a later postValue or
            // setValue marks bit 0x2 and reruns this block.
            updateLiveDataRegistration(1, clickHandlerItem);

            if (clickHandlerItem != null) {
                clickHandlerItem1 = clickHandlerItem.getValue();
            }
            updateRegistration(0, clickHandlerItem1);

            // A null clickHandler, live data or value leaves the label null and visibility false.
            if (clickHandlerItem1 != null) {
                clickHandlerItemMediaCountVisible = clickHandlerItem1.hasMediaCountLabel();
                clickHandlerItemMediaCountLabel = clickHandlerItem1.getMediaCountLabel();
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // imageCountView
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imageCountView, clickHandlerItemMediaCountLabel);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.imageCountView, clickHandlerItemMediaCountVisible);
        }
        // bindings that only run after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0) {
            // This background and listener never depend on the variables, so they are set only on
            // full invalidation.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.imageCountView, 0.0f, 0,
                    this.imageCountView.getResources().getDimension(R.dimen.dp11), null, null,
                    getColorFromResource(this.imageCountView, R.color.board_image_count_bg));
            // playerFrame.setOnClickListener(clickListener)
            this.playerFrame.setOnClickListener(this.clickListener);
        }
    }
    // callback impl
    @Override
    public final void onItemClick(int position, View view) {
        VideoClickListener imageBinder = mediaActionBinder;
        VideoBinder clickHandler = mediaItem;
        // imageBinder != null
        boolean imageBinderJavaLangObjectNull = false;

        imageBinderJavaLangObjectNull = (imageBinder) != (null);
        // With no imageBinder, the click is dropped.
        if (imageBinderJavaLangObjectNull) {

            // clickHandler may still be null here and is passed through as it is.
            imageBinder.onVideoClick(view, clickHandler);
        }
    }
}
