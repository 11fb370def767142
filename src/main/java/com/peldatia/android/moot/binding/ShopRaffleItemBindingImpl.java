/*
 * Binds a ShopTicketItemViewModel and a click handler to the raffle item row. Setters record what
 * changed as bits in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits and pushes view-model values into the views. The row click goes through an
 * ItemClickListener back to onItemClick, which reads the handler and view model at click time. The
 * view model is observed in slot 0, so a whole-object change notification marks it dirty again,
 * and the Enter button's enabled state also depends on UserInfo.hasNickname(), which is read
 * during each rebind.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemViewModel;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.Arrays;

public class ShopRaffleItemBindingImpl extends ShopRaffleItemBinding implements ItemClickListener.ItemClickCallback {

    /**
     * sIncludes is null, so no included layouts are mapped. sViewsWithIds puts the view with id
     * item_shop_raffle_item_placeholder_iv into slot 8 of the bindings array, and the constructor
     * passes that slot on as itemShopRaffleItemPlaceholderIv2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_raffle_item_placeholder_iv, 8);
    }
    /**
     * Bit 0x1 marks a view-model change, 0x2 a click-handler change and 0x4 a full refresh. Bits
     * 0x8 and 0x10 are set only on the local copy in executeBindings, to record the nickname
     * check. The field starts as -1 until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CustomStyleTextView itemShopRaffleItemActionsDiscountTv;
    /**
     * These bound views are not exposed by the base class; they come from slots 4, 5 and 7 of the
     * bindings array.
     */
    private final TextView itemShopRaffleItemActionsEnterTv;
    private final FrameLayout itemShopRaffleItemSoldOutFl;
    // listeners
    private final View.OnClickListener onClickListener;

    /**
     * mapBindings walks the root's view tree and fills an array of 9 slots, which the private
     * constructor then casts by index.
     */
    public ShopRaffleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShopRaffleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the view model. The indices
        // must match the layout: 1 is the thumbnail, 6 the ticket-left text, 2 the placeholder
        // image, 8 the id-mapped view, 3 the title and 0 the root frame.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (CustomStyleTextView) bindings[6]
            , (AspectRatioImageView) bindings[2]
            , (View) bindings[8]
            , (CustomStyleTextView) bindings[3]
            , (FrameLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.itemShopItemThumbnailIv.setTag(null);
        this.itemShopRaffleItemActionsTicketLeftTv.setTag(null);
        this.itemShopRaffleItemPlaceholderIv.setTag(null);
        this.itemShopRaffleItemTitleTv.setTag(null);
        this.rootFrame.setTag(null);
        this.itemShopRaffleItemActionsDiscountTv = (CustomStyleTextView) bindings[4];
        this.itemShopRaffleItemActionsDiscountTv.setTag(null);
        this.itemShopRaffleItemActionsEnterTv = (TextView) bindings[5];
        this.itemShopRaffleItemActionsEnterTv.setTag(null);
        this.itemShopRaffleItemSoldOutFl = (FrameLayout) bindings[7];
        this.itemShopRaffleItemSoldOutFl.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        onClickListener = new ItemClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone passes both the 0x5 value mask and the
                // 0x4 fixed-setup check, so a full pass runs, and dropping 0x2 loses nothing
                // because no block tests it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change is recorded that executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps numeric variable ids to setters: 410 is the click handler and 306 the view model.
        // Any other id returns false, so the caller knows this binding has no such variable.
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
        // Only bit 0x2 is set, and executeBindings has no block for it, so changing the handler
        // alone updates no view. onItemClick reads mClickHandler when the click happens.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ShopTicketItemViewModel ViewModel) {
        // Moves the slot-0 observation from the old view model to the new one before storing it,
        // so notifications from the old model stop marking this row dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view-model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only registered observable; changes in any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShopTicketItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ShopTicketItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty. A notification for a
        // single field returns false and triggers no rebind.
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
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setter that runs while the views are
        // being updated records its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopTicketItemsPopupDialog.ItemClickListener clickHandler = mClickHandler;
        ShopTicketItemViewModel viewModel = mViewModel;
        // 0x5 selects a view-model change or a full refresh. For example, after setClickHandler
        // alone dirtyFlags is 0x2, 0x2 & 0x5 is 0, and no value below is read.
        long viewModelFlags = dirtyFlags & 0x5L;
        int viewModelLeftCount;
        String viewModelNeedTicketsText;
        String viewModelLeftText;
        int viewModelPhotoMetadataHeight;
        String viewModelImageUrl;
        boolean viewModelSoldOut;
        boolean viewModelHasImage;
        int viewModelPhotoMetadataWidth;
        String viewModelItemName;

        if (viewModelFlags != 0) {
            if (viewModelFlags != 0) {
                // Records the nickname check as 0x10 (set) or 0x8 (not set) on the local copy
                // only. mDirtyFlags was already cleared, so these bits never persist.
                if (UserInfo.hasNickname()) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            PhotoMetadata viewModelPhotoMetadata;
            // A null view model binds null texts, a null URL and a left count of 0, so the row
            // shows as sold out.
            if (viewModel != null) {
                viewModelItemName = viewModel.getItemName();
                viewModelLeftCount = viewModel.getLeftCount();
                viewModelNeedTicketsText = viewModel.getNeedTicketsText();
                viewModelPhotoMetadata = viewModel.getPhotoMetadata();
                viewModelImageUrl = viewModel.getImageUrl();
                viewModelLeftText = viewModel.getLeftText();
            }
            else {
                viewModelLeftText = null;
                viewModelItemName = null;
                viewModelNeedTicketsText = null;
                viewModelPhotoMetadata = null;
                viewModelImageUrl = null;
                viewModelLeftCount = 0;
            }

            // Only a count of exactly 0 counts as sold out. A negative count leaves the overlay
            // hidden and, by the rule below, the Enter button disabled.
            viewModelSoldOut = viewModelLeftCount == 0;
            viewModelHasImage = StringUtils.isNotEmpty(viewModelImageUrl);

            // When metadata is missing, setAspectRatio receives 0 × 0.
            if (viewModelPhotoMetadata != null) {
                viewModelPhotoMetadataWidth = viewModelPhotoMetadata.getWidth();
                viewModelPhotoMetadataHeight = viewModelPhotoMetadata.getHeight();
            }
            else {
                viewModelPhotoMetadataWidth = 0;
                viewModelPhotoMetadataHeight = 0;
            }
        }
        else {
            // These are defaults for a pass where only the click handler changed. None of them
            // reach a view, because the value block below is skipped.
            viewModelItemName = null;
            viewModelLeftText = null;
            viewModelNeedTicketsText = null;
            viewModelImageUrl = null;
            viewModelHasImage = false;
            viewModelLeftCount = 0;
            viewModelPhotoMetadataWidth = 0;
            viewModelPhotoMetadataHeight = 0;
            viewModelSoldOut = false;
        }

        // entering is possible only with tickets left and a nickname set
        boolean itemShopRaffleItemActionsEnterTvEnabled = (dirtyFlags & 0x10L) != 0 ? viewModelLeftCount > 0 : false;
        // Worked case: a view model with a left count of 3 and a nickname set gives bit 0x10 and 3
        // > 0, so Enter is enabled; a count of 0 or no nickname disables it. Outside a value pass
        // the flag is forced false but never applied.
        long bindFlags = dirtyFlags & 0x5L;
        if (bindFlags != 0) {
            if (!UserInfo.hasNickname()) {
                itemShopRaffleItemActionsEnterTvEnabled = false;
            }
        }
        else {
            itemShopRaffleItemActionsEnterTvEnabled = false;
        }

        if (bindFlags != 0) {
            // Thumbnail visibility follows StringUtils.isNotEmpty on the image URL.
            ViewStyles.setVisible(this.itemShopItemThumbnailIv, viewModelHasImage);
            TextViewBindingAdapter.setText(this.itemShopRaffleItemActionsTicketLeftTv, viewModelLeftText);
            Boolean defaultFlag = null;
            // The ticket-left text gets a two-colour list, gradient start then gradient end, with
            // a dp10 dimension; the left text is passed along with it.
            ViewStyles.setRoundedBackgroundList(this.itemShopRaffleItemActionsTicketLeftTv, 0.0F, 0, this.itemShopRaffleItemActionsTicketLeftTv.getResources().getDimension(R.dimen.dp10), defaultFlag, viewModelLeftText, Arrays.asList(new Integer[]{Integer.valueOf(getColorFromResource(this.itemShopRaffleItemActionsTicketLeftTv, R.color.dlg_shop_ticket_item_ticket_gradient_start)), Integer.valueOf(getColorFromResource(this.itemShopRaffleItemActionsTicketLeftTv, R.color.dlg_shop_ticket_item_ticket_gradient_end))}));
            // The placeholder image gets the metadata size first, then loads the URL with
            // ImageSize.NOT_MODIFY.
            ImageBindingAdapter.setAspectRatio(this.itemShopRaffleItemPlaceholderIv, viewModelPhotoMetadataWidth, viewModelPhotoMetadataHeight);
            ImageBindingAdapter.loadImage(this.itemShopRaffleItemPlaceholderIv, viewModelImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
            TextViewBindingAdapter.setText(this.itemShopRaffleItemTitleTv, viewModelItemName);
            // The root frame and the sold-out frame both use dp10 and the item name, but take the
            // normal and the sold-out background colours respectively.
            ViewStyles.setRoundedBackground(this.rootFrame, 0.0F, 0, this.rootFrame.getResources().getDimension(R.dimen.dp10), defaultFlag, viewModelItemName, getColorFromResource(this.rootFrame, R.color.dlg_shop_ticket_item_normal_background));
            TextViewBindingAdapter.setText(this.itemShopRaffleItemActionsDiscountTv, viewModelNeedTicketsText);
            ViewStyles.setEnabledState(this.itemShopRaffleItemActionsEnterTv, itemShopRaffleItemActionsEnterTvEnabled);
            // The sold-out overlay shows only when the left count is exactly 0.
            ViewStyles.setVisible(this.itemShopRaffleItemSoldOutFl, viewModelSoldOut);
            ViewStyles.setRoundedBackground(this.itemShopRaffleItemSoldOutFl, 0.0F, 0, this.itemShopRaffleItemSoldOutFl.getResources().getDimension(R.dimen.dp10), defaultFlag, viewModelItemName, getColorFromResource(this.itemShopRaffleItemSoldOutFl, R.color.dlg_shop_ticket_item_normal_soldout_background));
        }
        // Bit 0x4 comes only from invalidateAll. So the row click listener and the Enter button's
        // fixed style (dp1, WT40, dp13, the enter string and TR) are applied at construction and
        // on later full refreshes, not on each view-model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootFrame.setOnClickListener(onClickListener);
            ViewStyles.setRoundedBackground(this.itemShopRaffleItemActionsEnterTv, this.itemShopRaffleItemActionsEnterTv.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.itemShopRaffleItemActionsEnterTv, R.color.WT40), this.itemShopRaffleItemActionsEnterTv.getResources().getDimension(R.dimen.dp13), Boolean.TRUE, this.itemShopRaffleItemActionsEnterTv.getResources().getString(R.string.enter), getColorFromResource(this.itemShopRaffleItemActionsEnterTv, R.color.TR));
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Reads the handler and view model at click time, so the latest values are used even if no
        // rebind has run since they were set. With no handler the click is dropped, a null view
        // model is passed through unchanged, and the int argument is not used.
        ShopTicketItemsPopupDialog.ItemClickListener callbackArg0 = mClickHandler;
        ShopTicketItemViewModel callbackArg1 = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullJavaLangObjectNullMClickHandlerNullMViewModelNull = false;

        androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullJavaLangObjectNullMClickHandlerNullMViewModelNull = (callbackArg0 != null);
        if (androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullJavaLangObjectNullMClickHandlerNullMViewModelNull) {


            callbackArg0.onItemClick(v, callbackArg1);
        }
    }
}
