/*
 * Binds a TwitchSnippetBinder to the player row by deciding which of the static image, the
 * overdraw image and the web view are visible. setVariable sends ids to the two setters. setData
 * sets bit 0x2 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes the
 * flags under the lock. If either bit is set, it reads the image URL, view type and embedded state
 * from the data and applies them. The video frame gets no bound values.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class ItemBoardTwitchPlayerBindingImpl extends ItemBoardTwitchPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x2 means the data changed and 0x4 means a full invalidation. Starting at -1 leaves the
     * binding pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardTwitchPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so all four slots come from the views that mapBindings finds in the
        // layout, and the constructor below casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBoardTwitchPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.peldatia.android.moot.customview.image.IconOverdrawImageView) bindings[2]
            , (com.peldatia.android.commons.webview.video.VideoEnabledWebView) bindings[1]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[0]
            );
        // Removes the tags left on each view once it has been mapped.
        this.image.setTag(null);
        this.overdrawImage.setTag(null);
        this.webView.setTag(null);
        this.videoFrame.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Id 410 goes to setItemViewData and 113 goes to setData. Any other id returns false, so
        // the caller knows the variable was not taken.
        if (410 == variableId) {
            setItemViewData((ItemLongPressListener) variable);
            variableSet = true;
        }
        else if (113 == variableId) {
            setData((TwitchSnippetBinder) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setItemViewData(@Nullable ItemLongPressListener itemViewData) {
        // Only stores the listener. It sets no dirty bit, requests no rebind, and executeBindings
        // does not read it.
        this.itemViewData = itemViewData;
    }
    @Override
    public void setData(@Nullable TwitchSnippetBinder itemData) {
        this.itemData = itemData;
        synchronized(this) {
            // OR-ing keeps a pending invalidation bit (0x4) rather than overwriting it.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 113 are told before the rebind is scheduled.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed inside the lock, so a setter that runs during binding
            // sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        // variables
        com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder itemData = this.itemData;
        // values
        java.lang.String urlViewsViewSOvedrawImage = null;
        boolean urlViewsImageViewGONEImageViewVISIBLEOvedrawImageViewSOvedrawImageAndroidIoViewVISIBLEWebViewWebViewVISIBLEWebViewGONEImageViewGONEImageViewVISIBLEOvedrawImageView = false;
        boolean mIsEmbedded = false;
        int mTemplateType = 0;
        boolean mIsEmbeddedWebViewWebViewVISIBLEWebViewGONE = false;
        boolean mIsEmbeddedOvedrawImageAndroidIoViewVISIBLED = false;

        // 0x6 covers both setData (0x2) and invalidateAll (0x4). When itemData is null the
        // defaults stay: view type 0, not embedded, and a null URL.
        if ((dirtyFlags & 0x6L) != 0) {

                if (itemData != null) {
                    // read itemData.imageUrl
                    urlViewsViewSOvedrawImage = itemData.getImage();
                    // read itemData.layoutType
                    mTemplateType = itemData.getViewType();
                    // read itemData.isEmbedded
                    mIsEmbedded = itemData.isEmbedded();
                }


                // read itemData.layoutType == 1
                urlViewsImageViewGONEImageViewVISIBLEOvedrawImageViewSOvedrawImageAndroidIoViewVISIBLEWebViewWebViewVISIBLEWebViewGONEImageViewGONEImageViewVISIBLEOvedrawImageView = (mTemplateType) == (1);
                // read !(itemData.isEmbedded)
                mIsEmbeddedWebViewWebViewVISIBLEWebViewGONE = !(mIsEmbedded);
            if ((dirtyFlags & 0x6L) != 0) {
                if(urlViewsImageViewGONEImageViewVISIBLEOvedrawImageViewSOvedrawImageAndroidIoViewVISIBLEWebViewWebViewVISIBLEWebViewGONEImageViewGONEImageViewVISIBLEOvedrawImageView) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !(itemData.layoutType == 1)
                mIsEmbeddedOvedrawImageAndroidIoViewVISIBLED = !(urlViewsImageViewGONEImageViewVISIBLEOvedrawImageViewSOvedrawImageAndroidIoViewVISIBLEWebViewWebViewVISIBLEWebViewGONEImageViewGONEImageViewVISIBLEOvedrawImageView);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: view type 1 and embedded hides the image, shows the overdraw image with its
            // URL loaded at medium size, and hides the web view. View type 2 and not embedded
            // shows the image and the web view and hides the overdraw image.
            ViewStyles.setVisible(this.image, mIsEmbeddedOvedrawImageAndroidIoViewVISIBLED);
            ViewStyles.setVisible(this.overdrawImage, mIsEmbedded);
            // The URL is loaded even while the overdraw image is hidden. It is null when itemData
            // is null.
            ImageBindingAdapter.loadImage(this.overdrawImage, urlViewsViewSOvedrawImage, ImageSize.MEDIUM);
            // The web view is shown only when the snippet is not embedded, the reverse of the
            // overdraw image.
            ViewStyles.setVisible(this.webView, mIsEmbeddedWebViewWebViewVISIBLEWebViewGONE);
        }
    }
}
