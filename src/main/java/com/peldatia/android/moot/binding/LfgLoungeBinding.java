/*
 * Binds a lounge row to an LfgLoungeBinder model and an ItemClickListener. The setters store each
 * value, set a dirty bit and request a rebind. executeBindings pulls the background, icon URL and
 * three texts from the model and pushes them into the views through binding adapters. On a full
 * invalidation it also attaches one click listener to the content container. A click is forwarded
 * to the handler, if one is set, with the model current at that moment.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.R;

public class LfgLoungeBinding extends LfgLoungeBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-only view R.id.dot goes to slot 5, which the constructor hands to the base as
     * avatarImage.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dot, 5);
    }

    // views
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    // General
    private long mDirtyFlags = -1L;

    public LfgLoungeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six slots: the root and four tagged views in 0 to 4, plus the dot in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LfgLoungeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so contentLayout is the whole row; bindings[3] becomes
        // titleText and bindings[2] subtitleText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.peldatia.android.moot.customview.image.RoundRectCutImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.contentLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; the 0x6 mask also covers 0x4, so a full pass sets the
            // views and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The two ids match those the setters announce through notifyPropertyChanged; any other id
        // returns false.
        if (410 == variableId) {
            setLoungeHandler((com.peldatia.android.moot.feature.board.binders.lfg.ItemClickListener) variable);
        } else if (113 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoungeHandler(com.peldatia.android.moot.feature.board.binders.lfg.ItemClickListener LoungeHandler) {

        this.loungeHandler = LoungeHandler;
        synchronized (this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new handler redraws nothing;
            // onItemClick reads it on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBinder(com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder Binder) {

        this.binder = Binder;
        synchronized (this) {
            // Bit 0x2 runs the model block but not the listener block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.lfg.ItemClickListener loungeHandler = this.loungeHandler;
        android.graphics.drawable.Drawable binderBackgroundDrawable = null;
        java.lang.String binderIconUrlValue = null;
        java.lang.String binderPlayerCountText = null;
        java.lang.String binderLoungeName = null;
        java.lang.String binderPostCountText = null;
        com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder binder = this.binder;

        // A null model leaves all five values null, and those nulls are still passed to the
        // adapters below.
        if ((dirtyFlags & 0x6L) != 0) {


            if (binder != null) {
                // read binder.loungeName
                binderLoungeName = binder.getLoungeName();
                // read binder.playerCountText
                binderPlayerCountText = binder.getPlayerCountText();
                // read binder.backgroundDrawable
                binderBackgroundDrawable = binder.getBackgroundDrawable();
                // read binder.postCountText
                binderPostCountText = binder.getPostCountText();
                // read binder.iconUrlValue
                binderIconUrlValue = binder.getIconUrlValue();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // contentLayout gets the background, thumbnailImage the icon URL at square-small size,
            // mboundView4 the player count, titleText the post count, and subtitleText the lounge
            // name.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, binderBackgroundDrawable);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnailImage, binderIconUrlValue, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, binderPlayerCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, binderPostCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, binderLoungeName);
        }
        // Set once, on the full invalidation the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(mCallback5);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // loungeHandler
        final com.peldatia.android.moot.feature.board.binders.lfg.ItemClickListener loungeHandler = this.loungeHandler;
        // loungeHandler != null
        boolean loungeHandlerJavaLangObjectNull = false;
        // binder
        final com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder binder = this.binder;


        // Without a handler the click is dropped; with one, the binder passed on is null if none
        // was set.
        loungeHandlerJavaLangObjectNull = (loungeHandler) != (null);
        // this layout has a single click source, so the source id is not checked
        if (loungeHandlerJavaLangObjectNull) {


            loungeHandler.onItemClick(callbackArg_0, binder);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The model is not registered as observable, so its changes appear only after setBinder or
        // invalidateAll.
        return false;
    }

}
