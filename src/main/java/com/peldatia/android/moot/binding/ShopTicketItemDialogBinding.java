/*
 * Binds one ticket item row of the shop ticket popup to a ShopTicketItemViewModel and forwards
 * taps on the row to a click handler. The constructor maps the inflated views into a 13-slot array
 * and hands the bound ones to the superclass. It then calls invalidateAll, so the first
 * executeBindings pass runs every binding. Setters and view-model change notifications only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes the values into the views. Row taps go through mCallback14 into
 * onItemClick, which reads the handler and view model held at tap time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemViewModel;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;

/**
 * Implements ItemClickCallback so the ItemClickListener built in the constructor can call back
 * into onItemClick on this instance.
 */
public class ShopTicketItemDialogBinding extends ShopTicketItemBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression, keyed by id and valued by their index
     * in the bindings array, so mapBindings places them at slots 9 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dlg_popup_shop_ticket_items_ticket_count_tv, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.item_shop_raffle_remain_time_tv, 11);
        sViewsWithIds.put(R.id.item_shop_raffle_item_placeholder_iv, 12);
    }

    private final LinearLayout mboundView0;
    private final CustomStyleTextView mboundView5;
    private final TextView mboundView6;
    private final FrameLayout mboundView8;
    private final View.OnClickListener mCallback14;
    /**
     * Dirty bits are 0x1 for the view model, 0x2 for the click handler and 0x4 for a full
     * invalidation; 0x8 and 0x10 are only ever set on the local copy inside executeBindings. The
     * -1 start value is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ShopTicketItemDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, covering indices 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShopTicketItemDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; setViewModel registers the view model in
        // slot 0.
        super(bindingComponent, root, 1
                , (View) bindings[10]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
                , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[3]
                , (View) bindings[12]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[11]
                , (android.widget.FrameLayout) bindings[1]
        );
        // Clears the tags mapBindings used to find these bound views, now that each one is held in
        // a field.
        this.itemShopTicketItemThumbnailImage.setTag(null);
        this.itemShopTicketRealPriceTv.setTag(null);
        this.itemShopTicketPlaceholderIv.setTag(null);
        this.itemShopTicketTicketLeftTv.setTag(null);
        this.itemShopTicketSoldOutFl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (CustomStyleTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Callback id 1 is passed back as the first argument of onItemClick, which ignores it.
        this.mCallback14 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set here. executeBindings tests the view-model work with mask 0x5, so a
            // full invalidation also reruns every view-model binding.
            mDirtyFlags = 4L;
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
        // For any id other than 410 or 306 this returns false, so callers can tell that the
        // variable does not belong to this layout.
        if (410 == variableId) {
            setClickHandler((ShopTicketItemsPopupDialog.ItemClickListener) variable);
        }
        else if (306 == variableId) {
            setViewModel((ShopTicketItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(ShopTicketItemsPopupDialog.ItemClickListener ClickHandler) {
        // executeBindings never reads the handler. Bit 0x2 only marks the binding as pending, and
        // onItemClick reads mClickHandler when a tap happens.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ShopTicketItemViewModel ViewModel) {
        // Registers the view model in observable slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShopTicketItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) mark the view model dirty; a notification for a
     * single property returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(ShopTicketItemViewModel ViewModel, int fieldId) {
        // any change of the view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change made while the bindings
            // run sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the view model or its photo metadata is null: counts and sizes are
        // 0, strings are null and flags are false.
        int viewModelMultipleWinnerWideViewModelPhotoMetadataHeight = 0;
        boolean viewModelMultipleWinnerWideViewModelPhotoMetadataFlag = false;
        int androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2ProgZero = false;
        PhotoMetadata viewModelMultipleWinnerWideViewModelPhotoMetadata = null;
        com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog.ItemClickListener clickHandler = mClickHandler;
        java.lang.String viewModelMultipleWinnerWideViewNeedTicketsText = null;
        int viewModelMultipleWinnerWideViewModelPhotoMetadataWidth = 0;
        java.lang.String viewModelUserInfoHasNicknameViewModelLeftCount2GtZeroViewModelItemName3 = null;
        boolean viewModelUserInfoHasNicknameViewModelLeftCount2GtZero = false;
        ShopTicketItemViewModel viewModel = mViewModel;
        java.lang.String viewModelMultipleWinnerWideViewModelPhotoMetadataFlagGetImageUrl8 = null;
        java.lang.String viewModelMultipleWinnerWideViewModelPhotoMetadataFlagViewModelLeftText = null;

        if ((dirtyFlags & 0x5L) != 0) {



            if ((dirtyFlags & 0x5L) != 0) {
                // Chooses the nickname branch for this pass: 0x10 when the user has a nickname,
                // 0x8 otherwise. Only the local copy is changed.
                if(com.peldatia.android.moot.util.UserInfo.hasNickname()) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // With a null view model every value keeps its default, so leftCount is 0. The
                // sold-out frame then gets true for visibility and the enter button gets false for
                // enabled.
                if (viewModel != null) {
                    // read viewModel.itemName3
                    viewModelUserInfoHasNicknameViewModelLeftCount2GtZeroViewModelItemName3 = viewModel.getItemName();
                    // read viewModel.leftCount2
                    androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2 = viewModel.getLeftCount();
                    // read viewModel.needTicketsText
                    viewModelMultipleWinnerWideViewNeedTicketsText = viewModel.getNeedTicketsText();
                    // read viewModel.photoMetadata
                    viewModelMultipleWinnerWideViewModelPhotoMetadata = viewModel.getPhotoMetadata();
                    // read viewModel.imageUrl8
                    viewModelMultipleWinnerWideViewModelPhotoMetadataFlagGetImageUrl8 = viewModel.getImageUrl();
                    // read viewModel.leftText

                    viewModelMultipleWinnerWideViewModelPhotoMetadataFlagViewModelLeftText = viewModel.getLeftText();
                }


                // read viewModel.leftCount2 == 0
                androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2ProgZero = (androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2) == (0);


                // read StringUtils.isNotEmpty(viewModel.imageUrl8)
                viewModelMultipleWinnerWideViewModelPhotoMetadataFlag = com.peldatia.android.commons.util.StringUtils.isNotEmpty((viewModelMultipleWinnerWideViewModelPhotoMetadataFlagGetImageUrl8));


                // Without photo metadata, width and height stay 0 and are passed to setAspectRatio
                // as 0.
                if (viewModelMultipleWinnerWideViewModelPhotoMetadata != null) {
                    // read viewModel.photoMetadata.width
                    viewModelMultipleWinnerWideViewModelPhotoMetadataWidth = viewModelMultipleWinnerWideViewModelPhotoMetadata.getWidth();
                    // read viewModel.photoMetadata.height
                    viewModelMultipleWinnerWideViewModelPhotoMetadataHeight = viewModelMultipleWinnerWideViewModelPhotoMetadata.getHeight();
                }
        }

        // Left count above zero is only computed on the nickname branch; for example, leftCount 3
        // with a nickname gives true.
        if ((dirtyFlags & 0x10L) != 0) {

                // read viewModel.leftCount2 > 0
                viewModelUserInfoHasNicknameViewModelLeftCount2GtZero = (androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2) > (0);
        }

        // Checks hasNickname again, so without a nickname the enabled flag is false whatever the
        // count; leftCount 3 then gives false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read UserInfo.hasNickname() ? viewModel.leftCount2 > 0 : false
                if (!com.peldatia.android.moot.util.UserInfo.hasNickname()) {
                    viewModelUserInfoHasNicknameViewModelLeftCount2GtZero = false;
                }
        }
        else {
                // Reached only when no view-model bit is set, and in that case the block below
                // that uses this value is skipped.
                viewModelUserInfoHasNicknameViewModelLeftCount2GtZero = false;
        }

        // Pushes the view-model values into the row. Image visibility comes from a non-empty image
        // URL, and the left text goes onto the price view. The item name goes onto the ticket-left
        // view, and the tickets-needed text is set. The enter button gets its enabled state, and
        // the frame at slot 8 is shown when leftCount is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.itemShopTicketItemThumbnailImage, viewModelMultipleWinnerWideViewModelPhotoMetadataFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopTicketRealPriceTv, viewModelMultipleWinnerWideViewModelPhotoMetadataFlagViewModelLeftText);
// The left text is passed both to setText above and to setRoundedBackgroundList here, together
// with a list of the gradient start and end colors from resources.
com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackgroundList(this.itemShopTicketRealPriceTv, 0.0f, 0, this.itemShopTicketRealPriceTv.getResources().getDimension(R.dimen.dp10), null, viewModelMultipleWinnerWideViewModelPhotoMetadataFlagViewModelLeftText, java.util.Arrays.asList(getColorFromResource(this.itemShopTicketRealPriceTv, R.color.dlg_shop_ticket_item_ticket_gradient_start), getColorFromResource(this.itemShopTicketRealPriceTv, R.color.dlg_shop_ticket_item_ticket_gradient_end)));
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setAspectRatio(this.itemShopTicketPlaceholderIv, viewModelMultipleWinnerWideViewModelPhotoMetadataWidth, viewModelMultipleWinnerWideViewModelPhotoMetadataHeight);
            // Loads the image URL into the aspect-ratio view sized on the line above, using
            // ImageSize.NOT_MODIFY.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.itemShopTicketPlaceholderIv, viewModelMultipleWinnerWideViewModelPhotoMetadataFlagGetImageUrl8, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemShopTicketTicketLeftTv, viewModelUserInfoHasNicknameViewModelLeftCount2GtZeroViewModelItemName3);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.itemShopTicketSoldOutFl, 0.0f, 0, this.itemShopTicketSoldOutFl.getResources().getDimension(R.dimen.dp10), null, viewModelUserInfoHasNicknameViewModelLeftCount2GtZeroViewModelItemName3, getColorFromResource(this.itemShopTicketSoldOutFl, R.color.dlg_shop_ticket_item_multiple_winner_wide_title));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMultipleWinnerWideViewNeedTicketsText);
            com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.mboundView6, viewModelUserInfoHasNicknameViewModelLeftCount2GtZero);
            // Worked case: leftCount 0 gives true here and false for the enter button. leftCount 2
            // with a nickname gives false here and true for the button.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxIViewModelLeftCount2ProgZero);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.mboundView8, 0.0f, 0, this.mboundView8.getResources().getDimension(R.dimen.dp10), null, viewModelUserInfoHasNicknameViewModelLeftCount2GtZeroViewModelItemName3, getColorFromResource(this.mboundView8, R.color.dlg_shop_ticket_item_multiple_winner_wide_sold_out_background));
        }


        // Work that depends on no variable runs only on a full invalidation: the row click
        // listener, and the enter button's fixed rounded style with the enter string and two
        // resource colors.
        if ((dirtyFlags & 0x4L) != 0) {

                this.mboundView0.setOnClickListener(mCallback14);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.mboundView6, this.mboundView6.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.mboundView6, R.color.WT40), this.mboundView6.getResources().getDimension(R.dimen.dp13), true, this.mboundView6.getResources().getString(R.string.enter), getColorFromResource(this.mboundView6, R.color.TR));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // listenerClickHandler != null
        boolean listenerClickHandlerJavaLangObjectNull = false;
        // listenerClickHandler
        com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog.ItemClickListener listenerClickHandler = mClickHandler;
        // listenerVal viewModel
        ShopTicketItemViewModel listenerViewModel = mViewModel;



        // A null handler makes a tap do nothing; the view model passed on may be null if none was
        // set.
        listenerClickHandlerJavaLangObjectNull = (listenerClickHandler) != (null);
        if (listenerClickHandlerJavaLangObjectNull) {


            // Passes the tapped view and the view model held at tap time, not the one from the
            // last binding pass.
            listenerClickHandler.onItemClick(callbackArg_1, listenerViewModel);
        }
    }
}
