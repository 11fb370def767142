/*
 * Binds a related-post row. The title text and a small image come from the RelatedPost, and a
 * click on the root forwards the view and post to the RelatedPostListener. setBinder raises bit
 * 0x1, setRelatedPost 0x2, and invalidateAll sets 0x4. executeBindings refreshes the title and
 * image on 0x2 or 0x4 and attaches the click listener only on 0x4. The listener and post are read
 * at click time, so a listener set later receives clicks without any view update.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.RelatedPost;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.boarddetail.binders.RelatedPostListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class RelatedPostItemBinding extends AbstractRelatedPostBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed: mapBindings places the root in slot 0, the image in slot 1 and the
     * title in slot 2 from the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1;

    public RelatedPostItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RelatedPostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the title from slot 2 before the image from slot 1.
        super(bindingComponent, root, 0

                , (CustomStyleTextView) bindings[2], (RoundRectCutImageView) bindings[1]);
        this.titleView.setTag(null);

        this.imageView.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);

        // Sets the full-invalidate bit, so the first binding pass fills in the title and image and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 410:
                setBinder((RelatedPostListener) variable);
                return true;
            case 113:
                setRelatedPost((RelatedPost) variable);
                return true;
        }
        return false;
    }

    /**
     * Raises bit 0x1, which no mask in executeBindings tests; the binder is read in onItemClick
     * when a click arrives.
     */
    public void setBinder(RelatedPostListener Binder) {
        this.binder = Binder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setRelatedPost(RelatedPost RelatedPost) {
        this.relatedPost = RelatedPost;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemImageUrl = null;
        com.peldatia.android.moot.feature.boarddetail.binders.RelatedPostListener binder = this.binder;
        com.peldatia.android.api.service.bang.entity.board.RelatedPost item = relatedPost;

        // Mask 0x6 means a new post or a full invalidate. With a null post, title and URL stay
        // null, so the title text is set to null and the image load gets a null URL with the album
        // placeholder.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            ImageBindingAdapter.loadImage(this.imageView, itemImageUrl
                    , ImageLoader.ImageSize.SMALL
                    , R.drawable.img_placeholder_album, true);
        }
        // The click listener instance never changes, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mRootLayout.setOnClickListener(mClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int number, android.view.View callbackArg_0) {
        // localize variables for thread safety

        com.peldatia.android.moot.feature.boarddetail.binders.RelatedPostListener binder = this.binder;
        // item
        com.peldatia.android.api.service.bang.entity.board.RelatedPost item = relatedPost;
        // (binder) != null
        boolean binderNotNull = false;

        // Uses the values read at click time. Without a binder the click is dropped; with one, a
        // null post is still passed through.
        binderNotNull = (binder != null);
        if (binderNotNull) {


            binder.onRelatedPostClick(callbackArg_0, item);
        }
    }
}
