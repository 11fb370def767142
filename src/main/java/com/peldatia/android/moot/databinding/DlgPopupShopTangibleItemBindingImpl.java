/*
 * Binds the tangible item ticket popup, showing a ticket detail's entry, own entry, winner count,
 * total and title, and showing or hiding the total row from the winner count. Clicks on six views
 * become count changes or cancel and confirm calls on the ticket handler. Setters record what
 * changed as bits in mDirtyFlags under a lock and schedule a pass, and executeBindings takes and
 * clears those bits and refreshes only the views each bit covers. The ticket detail is observed in
 * local slot 0, so its own property changes come back through onFieldChange and mark bits too.
 * Clicks read the current handler and detail through ItemClickListener ids 1 to 6.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopTangibleItemPopupDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class DlgPopupShopTangibleItemBindingImpl extends DlgPopupShopTangibleItemBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps resource ids to slots 15 to 20 of the 21-slot array built in the public
        // constructor; the other slots are not looked up by id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_popup_shop_item_content_ll, 15);
        sViewsWithIds.put(R.id.dot, 16);
        sViewsWithIds.put(R.id.dlg_popup_shop_item_ticket_total_count_tv, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.dlg_popup_shop_preview_shadow_iv, 19);
        sViewsWithIds.put(R.id.dlg_popup_shop_preview_profile_iv, 20);
    }

    
    private final ConstraintLayout mRoot;
    @NonNull
    private final LinearLayout mEntriesLayout;
    @NonNull
    private final LinearLayout mWinnerLayout;
    @NonNull
    private final LinearLayout mTotalLayout;
    @NonNull
    private final CustomStyleTextView mWinnerText;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback6;
    
    /**
     * Bit 0x1 marks a new or wholly changed ticket detail, 0x2 a new handler, 0x8 a change to the
     * detail's field id 18, and 0x10 the full setup from invalidateAll. Masks combine these bits;
     * for example, 0x19 is 0x10, 0x8 and 0x1 together. The constructor's call to invalidateAll
     * replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    public DlgPopupShopTangibleItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DlgPopupShopTangibleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, and each
        // cast must match the type that parameter expects or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[15]
            , (CustomStyleTextView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (CustomStyleTextView) bindings[7]
            , (CustomStyleTextView) bindings[17]
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[4]
            , (ImageView) bindings[20]
            , (ImageView) bindings[19]
            , (View) bindings[16]
            , (Space) bindings[18]
            );
        // Clears the tags that mapBindings used to locate each bound view, and setRootTag then
        // attaches this binding to the root view.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.ticketImage.setTag(null);
        this.profileImage.setTag(null);
        this.shadowImage.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.winnerText.setTag(null);
        // These four views are bound here but kept private, unlike the superclass's public fields.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mEntriesLayout = (LinearLayout) bindings[11];
        this.mEntriesLayout.setTag(null);
        this.mWinnerLayout = (LinearLayout) bindings[12];
        this.mWinnerLayout.setTag(null);
        this.mTotalLayout = (LinearLayout) bindings[13];
        this.mTotalLayout.setTag(null);
        this.mWinnerText = (CustomStyleTextView) bindings[14];
        this.mWinnerText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ItemClickListener(this, 4);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback6 = new ItemClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers every branch of executeBindings, because each mask tested
                // there includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these three returns false, so the caller knows the variable is not
        // used by this layout.
        if (410 == variableId) {
            setHandler((ShopTangibleItemPopupDialog.TicketActionListener) variable);
        }
        else if (211 == variableId) {
            setTicketCount((Integer) variable);
        }
        else if (306 == variableId) {
            setTicketDetail((Popup.TicketDetailViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShopTangibleItemPopupDialog.TicketActionListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // No branch of executeBindings tests 0x2 alone, and listeners read mHandler when
            // clicked, so this bit only marks a pending pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setTicketCount(@Nullable Integer ticketCount) {
        this.mTicketCount = ticketCount;
    }
    @Override
    public void setTicketDetail(@Nullable Popup.TicketDetailViewData ticketDetail) {
        // Registration comes first so that slot 0 stops observing the old detail and observes the
        // new one, and later changes to it then reach onFieldChange.
        updateRegistration(0, ticketDetail);
        this.mTicketDetail = ticketDetail;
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
                return onChangeTicketDetail((Popup.TicketDetailViewData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTicketDetail(Popup.TicketDetailViewData TicketDetail, int fieldId) {
        // A whole-object change refreshes everything driven by the detail through 0x1, while field
        // id 18 only marks 0x8, which refreshes just the own-entry text. Other ids return false
        // and request no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that a setter or field change during the pass
            // sets fresh bits and requests another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entryTicketDetailGetEntryJavaLangStringNullEntryTicketDetailGetEntryEntry0 = null;
        String entryTicketDetailGetMyEntryJavaLangStringNullMyEntryEntry0 = null;
        String entryTicketDetailGetWinnerCountJavaLangStringNullWinnerCountEntry0 = null;
        String ticketDetailGetTitle = null;
        ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
        // Read once into a local so every view in this pass is built from the same detail, even if
        // setTicketDetail runs meanwhile.
        Popup.TicketDetailViewData ticketDetail = mTicketDetail;
        String ticketDetailGetTotalJavaLangStringNullTotalTotal = null;
        boolean totalLongWinnerCountHint1 = false;
        // These stay 0 when ticketDetail is null, so the texts below then show "0" and the title
        // is null.
        long total = 0;
        long myEntry = 0;
        long entry = 0;
        long winnerCount = 0;

        // Mask 0x19 runs for the full setup, a new detail, or a field 18 change, and only myEntry
        // is re-read, so a field 18 change costs one getter and one text update.
        if ((dirtyFlags & 0x19L) != 0) {
                if (ticketDetail != null) {
                    // read ticketDetail.myEntry
                    myEntry = ticketDetail.getMyEntry();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // read String.valueOf(ticketDetail.myEntry)
                    entryTicketDetailGetMyEntryJavaLangStringNullMyEntryEntry0 = String.valueOf(myEntry);
                }
        }
        // Runs only after invalidateAll: both containers get the dp15 dimension as corner radius,
        // and the six click listeners are attached once because they never change.
        if ((dirtyFlags & 0x10L) != 0) {
                // read contentLayout.resources
                // read contentLayout.resources.getDimension
                float contentLayoutResourcesGetDimension = contentLayout.getResources().getDimension(R.dimen.dp15);
                // read rootLayout.resources
                // read rootLayout.resources.getDimension
                float rootLayoutResourcesGetDimension = rootLayout.getResources().getDimension(R.dimen.dp15);

                ViewStyles.setRoundedBackground(this.contentLayout, 0.0F, 0, contentLayoutResourcesGetDimension, null, null, getColorFromResource(this.contentLayout, R.color.common_background_3));
                ViewStyles.setRoundedBackground(this.rootLayout, 0.0F, 0, rootLayoutResourcesGetDimension, null, null, getColorFromResource(this.rootLayout, R.color.common_background));
            // Callbacks 1 to 4 step the count by -10, -1, +1 and +10, and the view holding each
            // callback decides which step a click makes; for example, a tap on the view in
            // ticketImage sends -1.
            this.ticketImage.setOnClickListener(mCallback2);
            this.profileImage.setOnClickListener(mCallback1);
            this.shadowImage.setOnClickListener(mCallback3);
            this.badgeImage.setOnClickListener(mCallback4);
            this.mEntriesLayout.setOnClickListener(mCallback5);
            this.mWinnerLayout.setOnClickListener(mCallback6);
        }

        // Mask 0x11 covers the full setup and a new or wholly changed detail, and it re-reads
        // entry, winner count, total and title together.
        if ((dirtyFlags & 0x11L) != 0) {

                if (ticketDetail != null) {
                    // read ticketDetail.entry
                    entry = ticketDetail.getEntry();
                    // read ticketDetail.winnerCount
                    winnerCount = ticketDetail.getWinnerCount();
                    // read ticketDetail.total
                    total = ticketDetail.getTotal();
                    // read ticketDetail.title
                    ticketDetailGetTitle = ticketDetail.getTitle();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    // read String.valueOf(ticketDetail.entry)
                    entryTicketDetailGetEntryJavaLangStringNullEntryTicketDetailGetEntryEntry0 = String.valueOf(entry);
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    // read String.valueOf(ticketDetail.winnerCount)
                    entryTicketDetailGetWinnerCountJavaLangStringNullWinnerCountEntry0 = String.valueOf(winnerCount);
                }

                // read ticketDetail.winnerCount > 1
                totalLongWinnerCountHint1 = (winnerCount) > (1);

                if ((dirtyFlags & 0x11L) != 0) {
                    // read String.valueOf(ticketDetail.total)
                    ticketDetailGetTotalJavaLangStringNullTotalTotal = String.valueOf(total);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The entry and total counts go into the dlg_shop_tangible_item_entries and
            // dlg_shop_tangible_item_total strings, winnerText gets the title, and mWinnerText
            // gets the winner count.
            TextViewBindingAdapter.setFormattedText(this.titleText, titleText.getResources().getString(R.string.dlg_shop_tangible_item_entries), entryTicketDetailGetEntryJavaLangStringNullEntryTicketDetailGetEntryEntry0);
            TextViewBindingAdapter.setText(this.winnerText, ticketDetailGetTitle);
            TextViewBindingAdapter.setFormattedText(this.totalText, totalText.getResources().getString(R.string.dlg_shop_tangible_item_total), ticketDetailGetTotalJavaLangStringNullTotalTotal);
            ViewStyles.setVisible(this.mTotalLayout, totalLongWinnerCountHint1);
            TextViewBindingAdapter.setText(this.mWinnerText, entryTicketDetailGetWinnerCountJavaLangStringNullWinnerCountEntry0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Kept apart from the block above because it also runs on 0x8, so a field 18 change
            // updates only this text.
            TextViewBindingAdapter.setText(this.subtitleText, entryTicketDetailGetMyEntryJavaLangStringNullMyEntryEntry0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceViewId, View v) {
        switch(sourceViewId) {
            case 1: {
                // localize variables for thread safety
                // ticketDetail
                Popup.TicketDetailViewData ticketDetail = mTicketDetail;
                // handler
                ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
                // handler.onCountChanged(v, ticketDetail, -10)
                boolean handlerOnCountChangedJavaLangObjectTicketDetailNullLong10Callback20 = false;
                handlerOnCountChangedJavaLangObjectTicketDetailNullLong10Callback20 = (handler) != (null);
                if (handlerOnCountChangedJavaLangObjectTicketDetailNullLong10Callback20) {

                    handler.onCountChanged(v, ticketDetail, -10L);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ticketDetail
                Popup.TicketDetailViewData ticketDetail = mTicketDetail;
                // handler
                ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
                // handler.onCountChanged(v, ticketDetail, -1)
                boolean handlerOnCountChangedJavaLangObjectTicketDetailNullLong1Callback21 = false;
                handlerOnCountChangedJavaLangObjectTicketDetailNullLong1Callback21 = (handler) != (null);
                if (handlerOnCountChangedJavaLangObjectTicketDetailNullLong1Callback21) {

                    handler.onCountChanged(v, ticketDetail, -1L);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // ticketDetail
                Popup.TicketDetailViewData ticketDetail = mTicketDetail;
                // handler
                ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
                // handler.onCountChanged(v, ticketDetail, 1)
                boolean handlerOnCountChangedJavaLangObjectTicketDetailNullLong1Callback22 = false;
                handlerOnCountChangedJavaLangObjectTicketDetailNullLong1Callback22 = (handler) != (null);
                if (handlerOnCountChangedJavaLangObjectTicketDetailNullLong1Callback22) {

                    handler.onCountChanged(v, ticketDetail, 1L);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // ticketDetail
                Popup.TicketDetailViewData ticketDetail = mTicketDetail;
                // handler
                ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
                // handler.onCountChanged(v, ticketDetail, 10)
                boolean handlerOnCountChangedJavaLangObjectTicketDetailNullLong10Callback23 = false;
                handlerOnCountChangedJavaLangObjectTicketDetailNullLong10Callback23 = (handler) != (null);
                if (handlerOnCountChangedJavaLangObjectTicketDetailNullLong10Callback23) {

                    handler.onCountChanged(v, ticketDetail, 10L);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // ticketDetail
                Popup.TicketDetailViewData ticketDetail = mTicketDetail;
                // handler
                ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
                // handler.onCancel(v, ticketDetail)
                boolean handlerOnCancelJavaLangObjectTicketDetailNullCallback24 = false;
                handlerOnCancelJavaLangObjectTicketDetailNullCallback24 = (handler) != (null);
                if (handlerOnCancelJavaLangObjectTicketDetailNullCallback24) {

                    // Callback 5, attached to mEntriesLayout, cancels with the detail current at
                    // click time.
                    handler.onCancel(v, ticketDetail);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // ticketDetail
                Popup.TicketDetailViewData ticketDetail = mTicketDetail;
                // handler
                ShopTangibleItemPopupDialog.TicketActionListener handler = mHandler;
                // handler.onConfirm(v, ticketDetail)
                boolean handlerOnConfirmJavaLangObjectTicketDetailNullCallback25 = false;
                handlerOnConfirmJavaLangObjectTicketDetailNullCallback25 = (handler) != (null);
                if (handlerOnConfirmJavaLangObjectTicketDetailNullCallback25) {

                    // Callback 6, attached to mWinnerLayout, confirms with the detail current at
                    // click time.
                    handler.onConfirm(v, ticketDetail);
                }
                break;
            }
        }
    }
}
