/*
 * Binds a six-image media row to its views. Item-state values feed six image loads, a title text
 * and several visibility flags, and taps on the six images go back to an item handler together
 * with their position. Setters record which input changed as bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views that
 * depend on them. Six ItemClickListener instances, one per image, call onItemClick with source ids
 * 1 to 6, and onItemClick reads the current handler and state at tap time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.board.binders.common.BinderItemClickListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHomeMediaBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * The view references it updates are inherited from ProfileItemBaseBinding and filled from the
 * array that mapBindings builds. It also acts as the ItemClickCallback for its own six listeners.
 */
public class ImageAreaBinding extends ProfileItemBaseBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This lists the views found by id rather than by binding tag. image_area_1 lands at index
        // 9 of the bindings array, and the constructor passes it to the superclass as the first
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_area_1, 9);
    }

    /**
     * The pending-change bits are 0x1 for the item handler, 0x2 for the item state and 0x4 for a
     * full rebind. The field starts at -1, with all bits set, until the constructor's
     * invalidateAll replaces it with 0x4. It is read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * There is one click listener per image. Each carries the source id that onItemClick turns
     * into a zero-based position.
     */
    @NonNull
    private final View.OnClickListener clickListener1;

    @NonNull
    private final View.OnClickListener clickListener6;

    @NonNull
    private final View.OnClickListener clickListener4;

    @NonNull
    private final View.OnClickListener clickListener5;

    @NonNull
    private final View.OnClickListener clickListener2;

    @NonNull
    private final View.OnClickListener clickListener3;

    public ImageAreaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-slot array. Slot 9 comes from the id
        // table in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ImageAreaBinding(@Nullable DataBindingComponent bindingComponent,
                    @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are registered, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (AspectRatioIRoundRectmageView) bindings[2]
                , (AspectRatioIRoundRectmageView) bindings[3]
                , (AspectRatioIRoundRectmageView) bindings[4]
                , (AspectRatioIRoundRectmageView) bindings[6]
                , (AspectRatioIRoundRectmageView) bindings[7]
                , (AspectRatioIRoundRectmageView) bindings[8]
                , (CustomStyleTextView) bindings[1]
                );
        // This clears the tags that mapBindings used to locate these views.
        this.nameContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileImage.setTag(null);
        this.verifiedImage.setTag(null);
        this.rankImage.setTag(null);
        this.badgeImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        clickListener1 = new ItemClickListener(this, 1);
        clickListener6 = new ItemClickListener(this, 6);
        clickListener4 = new ItemClickListener(this, 4);
        clickListener5 = new ItemClickListener(this, 5);
        clickListener2 = new ItemClickListener(this, 2);
        clickListener3 = new ItemClickListener(this, 3);
        // This must run after the listeners exist, because the first executeBindings sees 0x4 and
        // attaches them to the images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x4 alone gives a full rebind, because both masks in executeBindings (0x6
                    // and 0x4) include it.
                    dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any recorded change has not yet been applied by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are matched against the same numbers the setters pass to
        // notifyPropertyChanged. An unknown id returns false and leaves the binding untouched.
        if (410 == variableId) {
            setItemHandler((BinderItemClickListener) variable);
        }
        else if (113 == variableId) {
            setItemState((LoungeHomeMediaBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemHandler(@Nullable BinderItemClickListener ItemHandler) {
        // The handler is read at tap time in onItemClick, so bit 0x1 alone causes no view updates
        // in executeBindings.
        this.mItemHandler = ItemHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItemState(@Nullable LoungeHomeMediaBinder ItemState) {
        // Bit 0x2 falls inside mask 0x6, so it reloads all six images and the title. It does not
        // reattach click listeners, which needs 0x4.
        this.mItemState = ItemState;
        synchronized(this) {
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
        // Snapshot and clear under the lock, so that a setter running during this pass sets fresh
        // bits for the next rebind instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BinderItemClickListener itemHandler = this.mItemHandler;
        LoungeHomeMediaBinder itemState = this.mItemState;

        String title = null;
        String firstImageUrl = null;
        String secondImageUrl = null;
        String thirdImageUrl = null;
        String fourthImageUrl = null;
        String fifthImageUrl = null;
        String sixthImageUrl = null;
        // View.INVISIBLE keeps the view's space in the layout, unlike GONE.
        int visibleVerifiedImage = View.VISIBLE;
        int visibleRankImage = View.VISIBLE;
        int visibleThumbnailImage = View.VISIBLE;
        int visibleCoverImage = View.VISIBLE;

        boolean isFourthImageUrlNotNull = false;

        // This block runs for an item-state change or a full rebind. A null itemState leaves every
        // URL and the title null, so the loads receive null URLs and the four optional images go
        // INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (itemState != null) {
                thirdImageUrl = itemState.getThirdImageUrl();
                firstImageUrl = itemState.getFirstImageUrl();
                sixthImageUrl = itemState.getSixthImageUrl();
                title = itemState.getTitle();
                fourthImageUrl = itemState.getFourthImageUrl();
                fifthImageUrl = itemState.getFifthImageUrl();
                secondImageUrl = itemState.getSecondImageUrl();
            }

            boolean isThirdImageUrlNotNull = thirdImageUrl != null;
            boolean isSixthImageUrlNotNull = sixthImageUrl != null;
            isFourthImageUrlNotNull = fourthImageUrl != null;
            boolean isFifthImageUrlNotNull = fifthImageUrl != null;
            boolean isSecondImageUrlNotNull = secondImageUrl != null;

            if ((dirtyFlags & 0x6L) != 0) {
                if (isThirdImageUrlNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (isSixthImageUrlNotNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (isFifthImageUrlNotNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (isSecondImageUrlNotNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // For example, a state whose second and fifth URLs are null and whose others are set
            // leaves verifiedImage and thumbnailImage INVISIBLE, while rankImage and coverImage
            // stay VISIBLE.
            visibleRankImage = isThirdImageUrlNotNull ? View.VISIBLE : View.INVISIBLE;
            visibleCoverImage = isSixthImageUrlNotNull ? View.VISIBLE : View.INVISIBLE;
            visibleThumbnailImage = isFifthImageUrlNotNull ? View.VISIBLE : View.INVISIBLE;
            visibleVerifiedImage = isSecondImageUrlNotNull ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Whether the fourth URL is present drives nameContainer, not badgeImage, whose
            // visibility is never changed here.
            ViewStyles.setVisible(this.nameContainer, isFourthImageUrlNotNull);

            // The profile image uses the overload without a placeholder drawable. Its visibility
            // is not changed even when its URL is null.
            ImageBindingAdapter.loadImage(this.profileImage,
                    firstImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    true);

            // Each optional image gets its visibility set and is then loaded with
            // img_placeholder_album as the placeholder resource, even when the URL is null.
            this.verifiedImage.setVisibility(visibleVerifiedImage);
            ImageBindingAdapter.loadImage(this.verifiedImage,
                    secondImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    R.drawable.img_placeholder_album,
                    true);

            this.rankImage.setVisibility(visibleRankImage);
            ImageBindingAdapter.loadImage(this.rankImage,
                    thirdImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    R.drawable.img_placeholder_album,
                    true);

            // badgeImage is loaded with its URL but never hidden, even when that URL is null.
            ImageBindingAdapter.loadImage(this.badgeImage,
                    fourthImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    R.drawable.img_placeholder_album,
                    true);

            this.thumbnailImage.setVisibility(visibleThumbnailImage);
            ImageBindingAdapter.loadImage(this.thumbnailImage,
                    fifthImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    R.drawable.img_placeholder_album,
                    true);

            this.coverImage.setVisibility(visibleCoverImage);
            ImageBindingAdapter.loadImage(this.coverImage,
                    sixthImageUrl,
                    ImageLoader.ImageSize.SQUARE_MEDIUM,
                    R.drawable.img_placeholder_album,
                    true);
            // The title comes from the same itemState read and is null when itemState is null.
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        // Only a full rebind (0x4) attaches the listeners. Because the listeners are final and
        // onItemClick reads live fields, attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.profileImage.setOnClickListener(clickListener1);
            this.verifiedImage.setOnClickListener(clickListener2);
            this.rankImage.setOnClickListener(clickListener3);
            this.badgeImage.setOnClickListener(clickListener4);
            this.thumbnailImage.setOnClickListener(clickListener5);
            this.coverImage.setOnClickListener(clickListener6);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
            boolean itemHandlerJavaLangObjectNull = false;
            // itemHandler != null
            boolean itemHandlerJavaLangObjectNull1 = false;
            // itemHandler != null
            boolean itemHandlerJavaLangObjectNull2 = false;
            // itemHandler != null
            boolean itemHandlerJavaLangObjectNull3 = false;
            // itemHandler != null
            boolean itemHandlerJavaLangObjectNull4 = false;
            // itemHandler != null
            boolean itemHandlerJavaLangObjectNull5 = false;
            // itemHandler != null
        switch(sourceId) {
            // sourceId 1 is profileImage, reported as position 0, and each later case shifts by
            // one. A tap on badgeImage (listener 4) therefore reaches the handler as position 3.
            // With no handler set the tap is dropped, and an id outside 1 to 6 matches no case.
            case 1: {
                // itemHandler
                BinderItemClickListener itemHandler = this.mItemHandler;
                // itemState
                LoungeHomeMediaBinder itemState = this.mItemState;
            
            
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {
            
            
                    // itemState may be null here and is passed to the handler unchanged.
                    itemHandler.onItemClick(callbackArg_0, 0, itemState);
                }
                break;
            }
            case 2: {
                // itemHandler
                BinderItemClickListener itemHandler = this.mItemHandler;
                // itemState
                LoungeHomeMediaBinder itemState = this.mItemState;
            
            
                itemHandlerJavaLangObjectNull1 = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull1) {
            
            
                    itemHandler.onItemClick(callbackArg_0, 1, itemState);
                }
                break;
            }
            case 3: {
                // itemHandler
                BinderItemClickListener itemHandler = this.mItemHandler;
                // itemState
                LoungeHomeMediaBinder itemState = this.mItemState;
            
            
                itemHandlerJavaLangObjectNull2 = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull2) {
            
            
                    itemHandler.onItemClick(callbackArg_0, 2, itemState);
                }
                break;
            }
            case 4: {
                // itemHandler
                BinderItemClickListener itemHandler = this.mItemHandler;
                // itemState
                LoungeHomeMediaBinder itemState = this.mItemState;
            
            
                itemHandlerJavaLangObjectNull3 = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull3) {
            
            
                    itemHandler.onItemClick(callbackArg_0, 3, itemState);
                }
                break;
            }
            case 5: {
                // itemHandler
                BinderItemClickListener itemHandler = this.mItemHandler;
                // itemState
                LoungeHomeMediaBinder itemState = this.mItemState;
            
            
                itemHandlerJavaLangObjectNull4 = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull4) {
            
            
                    itemHandler.onItemClick(callbackArg_0, 4, itemState);
                }
                break;
            }
            case 6: {
                // itemHandler
                BinderItemClickListener itemHandler = this.mItemHandler;
                // itemState
                LoungeHomeMediaBinder itemState = this.mItemState;
            
            
                itemHandlerJavaLangObjectNull5 = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull5) {
            
            
                    // coverImage is the last slot, at position 5.
                    itemHandler.onItemClick(callbackArg_0, 5, itemState);
                }
                break;
            }
        }
    }
}
