/*
 * Binds a post row by tracking pending work as bits in a dirty-flag mask. Setters and observer
 * callbacks set bits and request a rebind; executeBindings takes and clears the mask, re-reads
 * only the values whose bits are set and pushes them into the views. The PostCardBinder variable
 * supplies a LiveData whose current PostCardViewModel drives the date, icon, image, counts and
 * visibility, while the binder itself builds the title text. Both the LiveData and the view model
 * are registered as observed fields, so their changes come back through onFieldChange. Taps and
 * long presses on the root are routed through the callback methods to the event handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;

public class ItemSearchHomePostBindingImpl extends ItemSearchHomePostBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback,
        com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Views found by id rather than by tag; each number is the view's slot in the bindings
        // array, so the content area, lounge area and divider land in slots 12, 13 and 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 12);
        sViewsWithIds.put(R.id.lounge_area, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }
    
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    /**
     * Slot 6 view with no field in the base class; it is shown or hidden together with titleView
     * by hasLoungeName.
     */
    @NonNull
    private final ImageView thumbnailView;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Both listeners are created once in the constructor and attached to the root only on a full
     * invalidation.
     */
    private final View.OnLongClickListener longClickListener;
    
    /**
     * Bit layout: 0x1 and 0x2 whole view-model and LiveData changes, 0x4 event handler, 0x8
     * placeholder, 0x10 to 0x80 single view-model fields, 0x100 full rebind. It starts at -1, all
     * bits set, but the constructor's invalidateAll replaces that with 0x100.
     */
    private long dirtyFlags = -1L;
    
    public ItemSearchHomePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root) {
        // mapBindings walks the inflated row and fills a 15-slot array, slots 0 to 14, which the
        // private constructor casts into typed views.
        this(parentComponent, root, mapBindings(parentComponent, root, 15, sIncludes, sViewsWithIds));
    }
    
    private ItemSearchHomePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root, Object[] bindings) {
        // 2 is the count of observed slots: 0 for the view model and 1 for the LiveData holding
        // it.
        super(parentComponent, root, 2
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[7]
                , (View) bindings[14]
                , (IconOverdrawImageView) bindings[4]
                , (FrameLayout) bindings[2]
                , (RoundRectCutImageView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (ImageView) bindings[11]
                , (CustomStyleTextView) bindings[1]
        );
        // Clears the tags by which mapBindings located these views.
        this.dateView.setTag(null);
        this.iconImage.setTag(null);
        this.contentFrame.setTag(null);
        this.cutImageView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.thumbnailView = (ImageView) bindings[6];
        this.thumbnailView.setTag(null);
        this.commentCountText.setTag(null);
        this.dislikeCountText.setTag(null);
        this.likeCountText.setTag(null);
        this.reportIcon.setTag(null);
        this.titleTextView.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Both listeners take this object as their callback; onItemClick and onItemLongClick below
        // ignore the id argument they receive.
        this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.longClickListener = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 2);
        // Sets only bit 0x100, which every view block's mask includes, so the first
        // executeBindings fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any partial bits collapse into the single full-rebind bit.
        synchronized(this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask, and again
            // after any setter call or observed change.
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Any id other than 410 or 113 returns false, so a caller setting variables by id can tell
        // that this layout does not use it.
        if (410 == variableId) {
            setEventHandler((com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler) value);
        }
        else if (113 == variableId) {
            setPlaceholder((com.peldatia.android.moot.feature.board.binders.common.PostCardBinder) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setEventHandler(@Nullable com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler eventHandler) {
        // Bit 0x4 is tested by no mask in executeBindings, so the rebind it requests updates no
        // view; the handler only matters when a tap reads it.
        this.eventHandler = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    
    public void setPlaceholder(@Nullable com.peldatia.android.moot.feature.board.binders.common.PostCardBinder placeholder) {
        // Bit 0x8 is in the mask of every data-driven block, the title included, so a new
        // placeholder re-reads its LiveData, re-registers both observers and refreshes all data
        // views.
        this.placeholder = placeholder;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observed view model and slot 1 its LiveData, matching the registrations in
        // executeBindings; returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0:
                return onViewModelChange((com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel) object, fieldId);
            case 1:
                return onLiveDataChange((androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel>) object, fieldId);
        }
        return false;
    }
    
    private boolean onViewModelChange(com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel viewModel, int fieldId) {
        // A whole-object change sets 0x1, which re-runs every value block except the title (mask
        // 0x10A); each single field id maps to one bit, so only the views that depend on it
        // refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 222) {
            // Example: field 222 sets 0x40. In executeBindings, 0x1FB and 0x14B both contain 0x40,
            // while 0x10B and 0x10A do not, so only the like count is re-read and set.
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 416) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onLiveDataChange(androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel> liveData, int fieldId) {
        // A new value on the LiveData arrives as a whole change and sets 0x2, which is in every
        // data mask, the title's 0x10A included.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 76) {
            // Same bit as the view model's field 76, so either source re-runs only the lounge-area
            // visibility.
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that lands during binding sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler eventHandler = this.eventHandler;
        boolean viewModelIsImage = false;
        int viewModelIconRes = 0;
        boolean viewModelIsMedia = false;
        java.lang.String viewModelLoungeName = null;
        boolean viewModelIsVisibleLoungeArea = false;
        CharSequence placeholderBuildHighlightedTitleViewModelPlainTitleText = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelIsDisabled = false;
        com.peldatia.android.moot.feature.board.binders.common.PostCardBinder placeholder = this.placeholder;
        boolean viewModelIsVisibleReportIcon = false;
        java.lang.String stringValueOfViewModelCommentCount = null;
        long viewModelPublishedAt = 0;
        boolean intValueOfViewModelCommentCount0 = false;
        java.lang.String viewModelGoodCount = null;
        java.lang.String viewModelBadCount = null;
        com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel viewModel = null;
        androidx.lifecycle.MutableLiveData<com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel> liveData = null;
        // 0x1FB is every bit except 0x4, so an event-handler change alone skips all reads.
        if ((dirtyFlags & 0x1FBL) != 0) {
            if (placeholder != null) {
                // The chain from placeholder to LiveData to view model is re-read on every data
                // pass; a null at any step leaves the defaults above (false, 0 or null).
                liveData = placeholder.getViewModel();
            }
            
            // Registering a possibly new or null object moves observation to whatever the
            // placeholder now holds, so the row stops reacting to a LiveData or view model it no
            // longer shows.
            updateLiveDataRegistration(1, liveData);
            
            if (liveData != null) {
                viewModel = liveData.getValue();
            }
            updateRegistration(0, viewModel);
            
            // 0x10B covers full rebind, new placeholder and whole-object changes only; no
            // single-field bit re-runs the date, icon, image, comment count, report icon or title
            // colour.
            if ((dirtyFlags & 0x10BL) != 0) {
                if (viewModel != null) {
                    viewModelIsDisabled = viewModel.isUnavailable();
                    viewModelIsVisibleReportIcon = viewModel.isReported();
                    viewModelIconRes = viewModel.getContentIconRes();
                    viewModelImageUrl = viewModel.getImageUrl();
                    viewModelIsMedia = viewModel.hasMedia();
                    stringValueOfViewModelCommentCount = viewModel.getCommentCountText();
                    viewModelPublishedAt = viewModel.getCreatedAt();
                    viewModelIsImage = viewModel.hasImage();
                }
                if ((dirtyFlags & 0x10BL) != 0) {
                    // remember which branch of isImage the bindings were computed for
                    if (viewModelIsImage) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x18BL) != 0) {
                
                if (viewModel != null) {
                    viewModelBadCount = viewModel.getDislikeCountText();
                }
            }
            if ((dirtyFlags & 0x14BL) != 0) {
                
                if (viewModel != null) {
                    viewModelGoodCount = viewModel.getLikeCountText();
                }
            }
            if ((dirtyFlags & 0x12BL) != 0) {
                // Only field 76 (bit 0x20) singles out this value, which shows or hides both
                // titleView and thumbnailView.
                viewModelIsVisibleLoungeArea = viewModel != null ? viewModel.hasLoungeName() : false;
            }
            if ((dirtyFlags & 0x11BL) != 0) {
                if (viewModel != null) {
                    viewModelLoungeName = viewModel.getLoungeName();
                }
            }
            // The title depends on the LiveData, not on the view-model object, so 0x10A leaves out
            // 0x1 and the single-field bits; the binder is given the LiveData itself and returns a
            // CharSequence.
            if ((dirtyFlags & 0x10AL) != 0) {
                if (placeholder != null) {
                    placeholderBuildHighlightedTitleViewModelPlainTitleText = placeholder.getHighlightedTitle(liveData);
                }
            }
        }
        if ((dirtyFlags & 0x10BL) != 0) {
            // Example: hasImage false and hasMedia true gives true, so the content frame and icon
            // show while cutImageView stays hidden.
            intValueOfViewModelCommentCount0 = (viewModelIsImage) || (viewModelIsMedia);
        }
        
        // Set View value
        {
            // Every call in this block uses only values computed under 0x10B, so they share that
            // mask.
            if ((dirtyFlags & 0x10BL) != 0) {
                com.peldatia.android.moot.util.binding.ViewStyles.setPublishDate(
                        this.dateView,
                        viewModelPublishedAt
                );
                com.peldatia.android.moot.util.binding.ImageBindingAdapter.setImageResource(
                        this.iconImage,
                        viewModelIconRes
                );
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(
                        this.iconImage,
                        viewModelIsMedia
                );
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(
                        this.contentFrame,
                        intValueOfViewModelCommentCount0
                );
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(
                        this.cutImageView,
                        viewModelIsImage
                );
                com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(
                        this.cutImageView,
                        viewModelImageUrl,
                        com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL,
                        0,
                        true
                );
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, stringValueOfViewModelCommentCount);
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(
                        this.reportIcon,
                        viewModelIsVisibleReportIcon
                );
                // Both colours are resolved from resources on every pass and handed to
                // setTextColorByState together with the unavailable flag.
                com.peldatia.android.moot.util.binding.ViewStyles.setTextColorByState(
                        this.titleTextView,
                        viewModelIsDisabled,
                        getColorFromResource(this.titleTextView, R.color.board_content_disable),
                        getColorFromResource(this.titleTextView, R.color.board_content)
                );
            }
            // Runs only on a full invalidation; the icon background and the root listeners do not
            // depend on data, so later data changes leave them alone.
            if ((dirtyFlags & 0x100L) != 0) {
                
                com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(
                        this.iconImage,
                        this.iconImage.getResources().getDimension(R.dimen.dp0_5),
                        getColorFromResource(this.iconImage, R.color.board_detail_box_stroke),
                        this.iconImage.getResources().getDimension(R.dimen.dp6),
                        null,
                        null,
                        getColorFromResource(this.iconImage, R.color.common_background)
                );
                
                this.rootLayout2.setOnClickListener(clickListener);
                this.rootLayout2.setOnLongClickListener(longClickListener);
            }
            // titleView receives the lounge name, not the post title; the post title goes to
            // titleTextView further down.
            if ((dirtyFlags & 0x11BL) != 0) {
                
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelLoungeName);
            }
            if ((dirtyFlags & 0x12BL) != 0) {
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(
                        this.titleView,
                        viewModelIsVisibleLoungeArea
                );
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(
                        this.thumbnailView,
                        viewModelIsVisibleLoungeArea
                );
            }
            if ((dirtyFlags & 0x18BL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dislikeCountText, viewModelBadCount);
            }
            if ((dirtyFlags & 0x14BL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, viewModelGoodCount);
            }
            if ((dirtyFlags & 0x10AL) != 0) {
                // plain setText: the app's adapter gives a marked (spanned) title a link movement,
                // which made the title take the row's taps and open nothing
                androidx.databinding.adapters.TextViewBindingAdapter.setText(
                        this.titleTextView,
                        placeholderBuildHighlightedTitleViewModelPlainTitleText
                );
            }
        }
    }
    
    @Override
    public final void onItemClick(int callFlag, View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler eventHandler = this.eventHandler;
        // placeholder
        com.peldatia.android.moot.feature.board.binders.common.PostCardBinder placeholder = this.placeholder;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        
        // Without a handler the tap does nothing; the placeholder is passed even when it is null.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            
            eventHandler.onPostCardClick(callbackArg_0, placeholder);
        }
    }
    
    @Override
    public final boolean onItemLongClick(int callFlag, View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler eventHandler = this.eventHandler;
        // placeholder
        com.peldatia.android.moot.feature.board.binders.common.PostCardBinder placeholder = this.placeholder;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        
        // Returns false when no handler is set, otherwise whatever the handler's onLongClick
        // returns.
        return ((eventHandlerJavaLangObjectNull) ? (eventHandler.onLongClick(callbackArg_0, placeholder)) : (false));
    }
}
