/*
 * Binds one RecentMedia to a framed image and forwards clicks on the frame to a
 * RecommendMediaDialog.RecentMediaClickListener. setPopupListener and setMedia just store their
 * value, set a dirty bit and request a rebind; executeBindings then loads the media's image URL
 * into mediaImage. The click listener is attached once, on the full invalidate, and reads
 * popupListener and media when a click arrives in onItemClick. Neither variable is observed, so
 * changes inside a RecentMedia object appear only after setMedia is called again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class RecentMediaItemBindingImpl extends RecentMediaItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nothing is included or looked up by id; both views come from the numbered binding slots.
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mediaContainer;
    // listeners
    private final View.OnClickListener mediaClickListener;

    public RecentMediaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecentMediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the setters are the only path to a rebind, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (AspectRatioIRoundRectmageView) bindings[1]
            );
        this.mediaContainer = (FrameLayout) bindings[0];
        this.mediaContainer.setTag(null);
        this.mediaImage.setTag(null);
        setRootTag(root);
        // listeners
        mediaClickListener = new ItemClickListener(this, 1);
        // The first pass has only 0x4 set, which still meets both the 0x6 image mask and the 0x4
        // listener mask.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 410 selects the listener and id 306 the media; any other id returns false. A value of
        // the wrong type for either id throws ClassCastException.
        if (410 == variableId) {
            setPopupListener((RecommendMediaDialog.RecentMediaClickListener) variable);
        }
        else if (306 == variableId) {
            setMedia((RecentMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupListener(RecommendMediaDialog.RecentMediaClickListener popupListener) {
        this.popupListener = popupListener;
        synchronized(this) {
            // Bit 0x1 appears in no mask in executeBindings, so no view is rewritten for it; the
            // next click reads the new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setMedia(RecentMedia media) {
        this.media = media;
        synchronized(this) {
            // Bit 0x2 meets the 0x6 mask, so the image URL is reread and loaded again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String mediaMediaContentImageUrl = null;
        com.peldatia.android.api.service.bang.entity.board.RecentMedia.MediaContent mediaMediaContent = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog.RecentMediaClickListener popupListener = this.popupListener;
        com.peldatia.android.api.service.bang.entity.board.RecentMedia media = this.media;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null media or a null mediaContent leaves the URL null, and that null is still
                // passed to loadImage.
                if (media != null) {
                    // read media.mediaContent
                    mediaMediaContent = media.getMediaContent();
                }
                if (mediaMediaContent != null) {
                    // read media.mediaContent.imageUrl
                    mediaMediaContentImageUrl = mediaMediaContent.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The listener object never changes, so attaching it on the full invalidate alone
                // is enough.
                this.mediaContainer.setOnClickListener(this.mediaClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                ImageBindingAdapter.loadImage(this.mediaImage,
                    mediaMediaContentImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    true);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // popupListener
        com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog.RecentMediaClickListener popupListener = this.popupListener;
        // popupListener != null
        boolean popupListenerJavaLangObjectNull = false;
        // media
        com.peldatia.android.api.service.bang.entity.board.RecentMedia media = this.media;



        // popupListener != null
        popupListenerJavaLangObjectNull = (popupListener) != (null);
        // popupListener != null
        if (popupListenerJavaLangObjectNull) {




            // sourceId is not checked because only one view uses this callback. media may be null
            // if setMedia was never called, and a click that arrives while there is no
            // popupListener is dropped.
            popupListener.onMediaClick(callbackArg_0, media);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popupListener
        flag 1 (0x2L): media
        flag 2 (0x4L): null
    flag mapping end*/
}
