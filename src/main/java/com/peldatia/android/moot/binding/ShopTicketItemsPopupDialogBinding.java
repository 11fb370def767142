/*
 * Binds the shop ticket result popup. A result view model supplies the image URL, photo size and
 * win state, and these decide whether the footer or the winner layout fades in and how the two
 * image views are sized and loaded. Setters record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, derives helper bits for the handler and
 * win branches, then updates the views tied to those bits. Four click listeners route through
 * onItemClick to the items handler, which receives values read at click time.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketResponse;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketResultViewModel;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ShopTicketItemsPopupDialogBinding extends AbstractShopTicketItemsPopupDialogBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 11 to 19 of the bindings array to views found by resource id. The array
        // holds 20 entries, so indices 0 to 19 all fit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_close_iv, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.divider_shadow, 13);
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_countdown_cl, 14);
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_countdown_lav, 15);
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_failed_body_iv, 16);
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_failed_lmage_fl, 17);
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_winner_lmage_fl, 18);
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_winner_desc_tv, 19);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * These two image views receive the same URL and the same width and height in executeBindings.
     */
    private final AspectRatioImageView leftImageView;
    private final AspectRatioImageView rightImageView;
    // listeners
    private final View.OnClickListener closeClickListener;
    /**
     * Each listener is an ItemClickListener built with this callback and a source id (close 3,
     * confirm 4, retry 1, countdown 2), and onItemClick switches on that id.
     */
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener countdownClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Creates the binding and calls {@link #invalidateAll()} at the end to force binding updates.
     *
     * @param bindingComponent   The binding component.
     * @param root               The root view.
     */
    public ShopTicketItemsPopupDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots, matching indices 0 through 19 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ShopTicketItemsPopupDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which the setters register for
        // the ticket handler and the ticket response.
        super(bindingComponent, root, 2
                , (ImageView) bindings[13]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[14]
                , (LottieAnimationView) bindings[15]
                , (CustomStyleTextView) bindings[3]
                , (ImageView) bindings[16]
                , (ConstraintLayout) bindings[4]
                , (FrameLayout) bindings[17]
                , (CustomStyleTextView) bindings[5]
                , (CustomStyleTextView) bindings[2]
                , (CustomStyleTextView) bindings[10]
                , (ConstraintLayout) bindings[7]
                , (CustomStyleTextView) bindings[19]
                , (FrameLayout) bindings[18]
                , (CustomStyleTextView) bindings[8]
                , (RecyclerView) bindings[12]
                );
        // Clearing tags on each mapped view removes the markers mapBindings used to locate them.
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.footerLayout.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.descText.setTag(null);
        this.emptyLayout.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftImageView = (AspectRatioImageView) bindings[6];
        this.leftImageView.setTag(null);
        this.rightImageView = (AspectRatioImageView) bindings[9];
        this.rightImageView.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new ItemClickListener(this, 3);
        confirmClickListener = new ItemClickListener(this, 4);
        retryClickListener = new ItemClickListener(this, 1);
        countdownClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x10. executeBindings tests 0x11 for the handler-driven views, so
            // those are rebound too. Any pending setter bits are replaced.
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
        // Ids not listed leave variableSet false, so the caller knows this layout has no such
        // variable.
        if (410 == variableId) {
            setItemsHandler((ShopTicketItemsPopupDialog.ShopTicketItemListener) variable);
        }
        else if (319 == variableId) {
            setTicketHandler((ShopTicketResultViewModel) variable);
        }
        else if (302 == variableId) {
            setDialog((DialogInterface) variable);
        }
        else if (306 == variableId) {
            setTicketResponse((ShopTicketResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemsHandler(@Nullable ShopTicketItemsPopupDialog.ShopTicketItemListener ItemsHandler) {
        // Bit 0x4 is recorded, but no view branch in executeBindings tests it. The handler is read
        // at click time in onItemClick.
        this.mItemsHandler = ItemsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setTicketHandler(@Nullable ShopTicketResultViewModel TicketHandler) {
        // Registering under local id 0 sends later change notifications from the view model to
        // onFieldChange case 0.
        updateRegistration(0, TicketHandler);
        this.mTicketHandler = TicketHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(319);
        super.requestRebind();
    }
    /**
     * Only stores the dialog. No dirty bit or rebind follows.
     */
    public void setDialog(@Nullable DialogInterface Dialog) {
        this.mDialog = Dialog;
    }
    @Override
    public void setTicketResponse(@Nullable ShopTicketResponse TicketResponse) {
        // Registered under local id 1. Its bit 0x2 drives no view branch, because the response is
        // only passed to onHelpClick.
        updateRegistration(1, TicketResponse);
        this.mTicketResponse = TicketResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShopTicketResultViewModel) object, fieldId);
            case 1 :
                return onChangeResponse((ShopTicketResponse) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ShopTicketResultViewModel ViewModel, int fieldId) {
        // Only whole-object notifications mark the view model dirty. Property-specific ids return
        // false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeResponse(ShopTicketResponse Response, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter running during binding
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopTicketItemsPopupDialog.ShopTicketItemListener itemsHandler = mItemsHandler;
        ShopTicketResultViewModel ticketHandler = mTicketHandler;
        ShopTicketResponse ticketResponse = mTicketResponse;
        boolean hasTicketHandler = false;
        boolean vmIsWin = false;
        boolean showFooter = false;
        String imageUrl = null;
        int photoMetadataHeight = 0;
        int photoMetadataWidth = 0;
        ViewAnimations.ViewTransition footerTransition = null;
        ViewAnimations.ViewTransition emptyTransition = null;

        // Bit 0x1 (handler changed) or 0x10 (full invalidate) triggers a reread. A null handler
        // leaves the URL null and both dimensions 0.
        if ((dirtyFlags & 0x11L) != 0) {
            PhotoMetadata photoMetadata = null;
            if (ticketHandler != null) {
                imageUrl = ticketHandler.getImageUrl();
                photoMetadata = ticketHandler.getPhotoMetadata();
            }

            // Helper bits record the branch taken: 0x100 and 0x1000 when a handler is present,
            // 0x80 and 0x800 when it is absent.
            hasTicketHandler = ticketHandler != null;
            if (hasTicketHandler) {
                dirtyFlags |= 0x100L | 0x1000L;
            }
            else {
                dirtyFlags |= 0x80L | 0x800L;
            }

            if (photoMetadata != null) {
                photoMetadataHeight = photoMetadata.getHeight();
                photoMetadataWidth = photoMetadata.getWidth();
            }
        }

        // the win state is only read when a ticket handler is present
        if ((dirtyFlags & 0x1100L) != 0) {
            // This is reached only when a handler-present bit was set. showFooter is the opposite
            // of the win flag, so isWin true gives showFooter false.
            if (ticketHandler != null) {
                vmIsWin = ticketHandler.isWin();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                showFooter = !vmIsWin;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // Without a handler both flags are forced false, so the footer and the winner layout
            // both fade out.
            if (!hasTicketHandler) {
                showFooter = false;
                vmIsWin = false;
            }
            // Bits 0x200/0x400 and 0x20/0x40 mirror showFooter and vmIsWin. The transitions below
            // use the booleans directly.
            if (showFooter) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            if (vmIsWin) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            // Example: a handler with isWin false gives the footer FADE_IN and emptyLayout
            // FADE_OUT, while isWin true swaps the two.
            footerTransition = showFooter ? ViewAnimations.ViewTransition.FADE_IN : ViewAnimations.ViewTransition.FADE_OUT;
            emptyTransition = vmIsWin ? ViewAnimations.ViewTransition.FADE_IN : ViewAnimations.ViewTransition.FADE_OUT;
        }

        // static values, bound once after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0) {
            // The header and description text get rounded backgrounds from the dp20 and dp25
            // dimensions. The title, count and status texts are set from string resources in
            // TextMode.HTML.
            ViewStyles.setRoundedBackground(this.headerLayout, 0.0F, 0, this.headerLayout.getResources().getDimension(R.dimen.dp20), null, "popup_shop_ticket_items", getColorFromResource(this.headerLayout, R.color.board_lfg_bg_v3));
            TextViewBindingAdapter.setTextWithMode(this.titleText, this.titleText.getResources().getString(R.string.dlg_shop_ticket_items_count_down_title), TextViewBindingAdapter.TextMode.HTML);

            // Click wiring: the footer goes to countdown id 2, the price text to retry id 1, the
            // description text to confirm id 4 and the empty layout to close id 3.
            this.footerLayout.setOnClickListener(this.countdownClickListener);
            TextViewBindingAdapter.setTextWithMode(this.countText, this.countText.getResources().getString(R.string.dlg_shop_ticket_items_failed_title), TextViewBindingAdapter.TextMode.HTML);

            this.priceText.setOnClickListener(this.retryClickListener);

            this.descText.setOnClickListener(this.confirmClickListener);
            ViewStyles.setRoundedBackground(this.descText, 0.0F, 0, this.descText.getResources().getDimension(R.dimen.dp25), null, this.descText.getResources().getString(R.string.dlg_shop_ticket_items_winner_btn), getColorFromResource(this.descText, R.color.common_point_color_enable));
            this.emptyLayout.setOnClickListener(this.closeClickListener);
            TextViewBindingAdapter.setTextWithMode(this.statusText, this.statusText.getResources().getString(R.string.dlg_shop_ticket_items_winner_title), TextViewBindingAdapter.TextMode.HTML);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both image views get identical size and URL. With no metadata the aspect ratio is
            // set from 0 by 0, and loadImage receives a null URL.
            ViewAnimations.applyTransition(this.footerLayout, footerTransition);
            ViewAnimations.applyTransition(this.emptyLayout, emptyTransition);
            ImageBindingAdapter.setAspectRatio(this.leftImageView, photoMetadataWidth, photoMetadataHeight);
            ImageBindingAdapter.loadImage(this.leftImageView, imageUrl, ImageLoader.ImageSize.SMALL);

            ImageBindingAdapter.setAspectRatio(this.rightImageView, photoMetadataWidth, photoMetadataHeight);
            ImageBindingAdapter.loadImage(this.rightImageView, imageUrl, ImageLoader.ImageSize.SMALL);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ShopTicketResponse ticketResponse = mTicketResponse;
        ShopTicketResultViewModel ticketHandler = mTicketHandler;
        boolean itemsHandlerJavaLangObjectNull = false;
        ShopTicketItemsPopupDialog.ShopTicketItemListener itemsHandler = mItemsHandler;

        switch(sourceId) {
            // Retry passes the ticket response, not the view model, to onHelpClick.
            case 1: {
                itemsHandlerJavaLangObjectNull = (itemsHandler) != (null);
                if (itemsHandlerJavaLangObjectNull) {
                    itemsHandler.onHelpClick(callbackArg_0, ticketResponse);
                }
                break;
            }
            // Countdown and close both report onResultDismissed with the current view model.
            case 2: {
                itemsHandlerJavaLangObjectNull = (itemsHandler) != (null);
                if (itemsHandlerJavaLangObjectNull) {
                    itemsHandler.onResultDismissed(callbackArg_0, ticketHandler);
                }
                break;
            }
            case 3: {
                itemsHandlerJavaLangObjectNull = (itemsHandler) != (null);
                if (itemsHandlerJavaLangObjectNull) {
                    itemsHandler.onResultDismissed(callbackArg_0, ticketHandler);
                }
                break;
            }
            // Confirm calls onShowOffClick. Every branch does nothing while no items handler is
            // set.
            case 4: {
                itemsHandlerJavaLangObjectNull = (itemsHandler) != (null);
                if (itemsHandlerJavaLangObjectNull) {
                    itemsHandler.onShowOffClick(callbackArg_0, ticketHandler);
                }
                break;
            }
        }
    }
}
