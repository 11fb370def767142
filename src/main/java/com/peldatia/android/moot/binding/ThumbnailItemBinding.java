/*
 * Binds an UpcomingReleaseBinder to a row with a thumbnail, a title, a release-date subtitle and
 * three clickable areas, and routes their clicks to an UpcomingReleaseListener. setItem marks bit
 * 0x2 and setHandler marks 0x1. executeBindings reloads the image and both texts for 0x2 or 0x4
 * and attaches the three listeners only for 0x4, which invalidateAll sets. Each listener carries
 * an index that onItemClick maps to a handler method, using the handler and item current at click
 * time. The item is not observed, so changes inside it show only after setItem is called again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ThumbnailItemBinding extends ThumbnailItemBindingBase implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * divider and icon_image have ids but no expressions; this map places them in slots 7 and 8 so
     * the base class can expose them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.icon_image, 8);
    }

    private final ConstraintLayout rootLayout;
    private final View secondActionArea;
    private final TextView titleText;
    private final ImageView thirdActionArea;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private long mDirtyFlags = -1L;

    public ThumbnailItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 root, 1 first action area, 2 second action area, 3 thumbnail, 4 subtitle,
        // 5 title, 6 third action area, 7 divider and 8 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the base class, in order, the divider, thumbnail, first action area, icon and
        // subtitle; the other views stay private to this class.
        super(bindingComponent, root, 0, (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[4]);
        this.thumbnail.setTag(null);
        this.firstActionArea.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondActionArea = (android.view.View) bindings[2];
        this.secondActionArea.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.thirdActionArea = (android.widget.ImageView) bindings[6];
        this.thirdActionArea.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Indices 1 to 3 come back as onItemClick's index and decide which handler method runs.
        this.firstClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.secondClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.thirdClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is inside both masks in executeBindings, so a full invalidate rebinds the
            // texts and image and attaches the listeners.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 takes the handler and 113 the item; any other id returns false.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseListener) variable);
        } else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new handler rewrites nothing;
            // onItemClick reads this.handler on each click.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseBinder Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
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
        com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseListener handler = this.handler;
        java.lang.String itemGetImageUrl = null;
        java.lang.String itemGetTitle = null;
        java.lang.String itemGetReleaseDateText = null;
        com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseBinder item = this.item;

        // For example, setItem gives 0x2, and 0x2 & 0x6 = 2, so the URL, title and date are read;
        // a null item leaves all three null, and they are passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (item != null) {
                // read item.imageUrl
                itemGetImageUrl = item.getImageUrl();
                // read item.title
                itemGetTitle = item.getTitle();
                // read item.releaseDateText
                itemGetReleaseDateText = item.getReleaseDateText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // loadImage is called again every time the item or invalidate bit is set, even if the
            // URL has not changed.
            ImageBindingAdapter.loadImage(this.thumbnail, itemGetImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.ROUND_RECT, 0, false, (float) 4.0);
            TextViewBindingAdapter.setText(this.titleText, itemGetTitle);
            TextViewBindingAdapter.setText(this.subtitleText, itemGetReleaseDateText);
        }
        // Listeners are attached only on the invalidate pass; they look up the handler and item on
        // each click, so they never need re-attaching.
        if ((dirtyFlags & 0x4L) != 0) {


            this.firstActionArea.setOnClickListener(firstClickListener);
            this.secondActionArea.setOnClickListener(secondClickListener);
            this.thirdActionArea.setOnClickListener(thirdClickListener);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View view_) {

        boolean handlerJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseBinder item = this.item;

        com.peldatia.android.moot.feature.board.binders.common.UpcomingReleaseListener handler = this.handler;

        // Index 1 (first area) calls onBinderLongClick, 2 (second area) calls onBinderActionClick
        // and 3 (third area) calls onBinderClick; any other index does nothing. A null handler
        // skips the call, and a null item is passed through.
        switch(index) {
            case 1: {


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBinderLongClick(view_, item);
                }



                break;
            }
            case 3: {


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBinderClick(view_, item);
                }



                break;
            }
            case 2: {


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBinderActionClick(view_, item);
                }



                break;
            }
        }    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change is ever handled.
        return false;
    }
}
