/*
 * Binds an image cell whose two variables, an action listener under id 410 and a state under id
 * 113, are stored by their setters, which raise dirty bits and request a rebind. executeBindings
 * takes and clears those bits under the lock, attaches the three listeners when the listener bit
 * is set, and hides the overlay icon when the state reports a GIF. Numbered listener objects call
 * back into onItemClick and onItemLongClick, which read both fields at event time and pass the
 * event view and the state to the action listener.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;

/**
 * Image cell: a tap on the image, a tap on the overlay icon and a long press on the frame each go
 * to the action listener with the current state.
 */
public class ItemBoardDetailPhotoBindingImpl extends ItemBoardDetailPhotoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no views are looked up by id, so every binding slot comes from tags in the
        // layout.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    /**
     * Overlay icon shown only for non-GIF images; its click is routed separately from the main
     * image.
     */
    private final android.widget.ImageView imageView7;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnLongClickListener mLongCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemBoardDetailPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the frame root, 1 the main image passed to the superclass and 2 the
        // overlay icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }
    private ItemBoardDetailPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so neither variable is observed; only the setters and invalidateAll
        // schedule rebinds.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView7 = (android.widget.ImageView) bindings[2];
        this.imageView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        mCallback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        mLongCallback = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        // Called after all listener fields are assigned, because the first rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Listener-only bit; the constructor calls this so listeners are attached on first
                // bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any other id returns false so the caller knows this binding does not hold that
            // variable.
            if (410 == variableId) {
                setBoardAction((com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener) variable);
            }
            else if (113 == variableId) {
                setBoardState((com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBoardAction(com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener BoardAction) {
        this.mBoardAction = BoardAction;
        synchronized(this) {
            // Bit 0x1 alone changes no view in executeBindings, since the action is only read when
            // a click or long press fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setBoardState(com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder BoardState) {
        this.mBoardState = BoardState;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new state refreshes the overlay icon's
            // visibility.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read but unused here; the callbacks read the field again, so the latest action is used.
        com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener boardAction = this.mBoardAction;
        com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder boardState = this.mBoardState;
        boolean boardStateNotGif = false;
        boolean boardStateIsGif = false;

        // With no state, isGif defaults to false, so the overlay icon is shown.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (boardState != null) {
                        // read boardState.isGif()
                        boardStateIsGif = boardState.isGif();
                    }


                    // read !boardState.isGif()
                    boardStateNotGif = !boardStateIsGif;
        }
        // Only the listener bit reattaches listeners; for example, setBoardState alone gives flags
        // 0x2, which skips this block but still updates the icon below.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
            this.frameLayout.setOnLongClickListener(mLongCallback);
            this.imageView7.setOnClickListener(mCallback2);
        }
        // Example: a state whose isGif is true makes boardStateNotGif false and hides the icon; a
        // non-GIF state shows it.
        if ((dirtyFlags & 0x6L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.imageView7, boardStateNotGif);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // boardState
        com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder boardState = this.mBoardState;
        // boardAction != null
        boolean boardActionJavaLangObjectNull = false;
        // boardAction
        com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener boardAction = this.mBoardAction;


        // switch
        switch(callbackArg_0) {
            // Case 2 is a tap on the main image and case 3 a tap on the overlay icon; both make
            // the same call and differ only in the view passed.
            case 2: {
                // boardAction != null
                boardActionJavaLangObjectNull = (boardAction) != (null);
                // A tap before an action is set is dropped; the state may still be null when
                // passed on.
                if (boardActionJavaLangObjectNull) {



                    boardAction.onThumbnailClicked(callbackArg_1, boardState);
                }
                break;
            }
            case 3: {
                // boardAction != null
                boardActionJavaLangObjectNull = (boardAction) != (null);
                if (boardActionJavaLangObjectNull) {



                    boardAction.onThumbnailClicked(callbackArg_1, boardState);
                }
                break;
            }
        }
    }
    /**
     * The id argument is not checked, because the frame holds the only long-press listener.
     */
    @Override
    public final boolean onItemLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // boardState
        com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder boardState = this.mBoardState;
        // boardAction
        com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener boardAction = this.mBoardAction;
        // boardAction != null
        boolean boardActionJavaLangObjectNull = false;



        boardActionJavaLangObjectNull = (boardAction) != (null);
        // Returns false when no action is set, so the long press is not consumed and the view
        // falls back to its default handling.
        return boardActionJavaLangObjectNull ? boardAction.onBinderLongClick(callbackArg_1, boardState) : false;
    }
    // flag mapping
    // flag 0 (0x1L) boardAction
    // flag 1 (0x2L) boardState
}
