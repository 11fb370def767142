/*
 * Binds a Popup.QuestViewData onto the quest popup views. The constructor casts seven mapped views
 * into fields, then invalidateAll marks a first full pass. setQuestViewData stores the data and
 * sets a dirty bit, and executeBindings later snapshots and clears the bits under the object lock
 * and copies the data values into the views. Bit 0x1 means new data and bit 0x2 a full invalidate.
 * The styled background on descriptionText is applied only on a 0x2 pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class DlgQuestPopupBindingImpl extends DlgQuestPopupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final TextView coinText;
    private final CustomStyleTextView messageText;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DlgQuestPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, and the private constructor casts each index to one
        // fixed view type, so the layout's slot order must match these casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DlgQuestPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomStyleTextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (CustomStyleTextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coinText = (TextView) bindings[2];
        this.coinText.setTag(null);
        this.messageText = (CustomStyleTextView) bindings[5];
        this.messageText.setTag(null);
        this.descriptionText.setTag(null);
        this.rewardText.setTag(null);
        setRootTag(root);
        // Forces a first bind with null data: the texts are set to null and the coin text becomes
        // "0" and GONE until data arrives.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Only 0x2 is set, but 0x2 also falls inside the 0x3 mask, so a full invalidate rewrites
        // every text as well as the background style.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 306 is accepted, and its value must be a Popup.QuestViewData or the
        // cast throws ClassCastException.
        if (306 == variableId) {
            setQuestViewData((Popup.QuestViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestViewData(Popup.QuestViewData QuestViewData) {
        // The views are not touched here: the 0x1 bit and requestRebind defer the update to the
        // next executeBindings pass.
        this.mQuestViewData = QuestViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Popup.QuestViewData dataQuestViewData = this.mQuestViewData;
        long dirtyData = dirtyFlags & 0x3L;
        int coinTextVisibility = 0;
        String questViewDataButtonText;
        String questViewDataSubTitle;
        String questViewDataTitle;
        String questViewDataMessage;
        String questViewDataImageUrl;
        String questViewDataCoinString;

        if (dirtyData != 0) {
            int questViewDataCoin;
            if (dataQuestViewData != null) {
                questViewDataButtonText = dataQuestViewData.getButtonText();
                questViewDataSubTitle = dataQuestViewData.getSubTitle();
                questViewDataTitle = dataQuestViewData.getTitle();
                questViewDataMessage = dataQuestViewData.getMessage();
                questViewDataCoin = dataQuestViewData.getCoin();
                questViewDataImageUrl = dataQuestViewData.getImageUrl();
            }
            else {
                // Null data binds as null texts and a zero coin count, which hides the coin text.
                questViewDataImageUrl = null;
                questViewDataButtonText = null;
                questViewDataSubTitle = null;
                questViewDataTitle = null;
                questViewDataMessage = null;
                questViewDataCoin = 0;
            }

            boolean dataCoinPositive = questViewDataCoin > 0;
            // For example, a coin count of 5 shows "5" and stays visible; 0 or a negative count
            // still sets the text, but visibility becomes GONE.
            questViewDataCoinString = String.valueOf(questViewDataCoin);
            if (dirtyData != 0) {
                if (dataCoinPositive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the coin count is hidden when there is no coin reward
            if (!dataCoinPositive) {
                coinTextVisibility = View.GONE;
            }
        }
        else {
            // These only satisfy definite assignment: with the 0x3 bits clear, the apply block
            // below is skipped.
            questViewDataImageUrl = null;
            questViewDataCoinString = null;
            questViewDataButtonText = null;
            questViewDataSubTitle = null;
            questViewDataTitle = null;
            questViewDataMessage = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The texts cross over: titleText shows the sub-title, rewardText the title and
            // descriptionText the button text.
            TextViewBindingAdapter.setText(this.titleText, questViewDataSubTitle);
            ImageBindingAdapter.loadImageWithPlaceholder(this.iconImage, questViewDataImageUrl, ImageLoader.ImageSize.NOT_MODIFY, R.drawable.img_guest_placeholder);
            TextViewBindingAdapter.setText(this.coinText, questViewDataCoinString);
            this.coinText.setVisibility(coinTextVisibility);
            TextViewBindingAdapter.setText(this.messageText, questViewDataMessage);
            TextViewBindingAdapter.setText(this.descriptionText, questViewDataButtonText);
            TextViewBindingAdapter.setText(this.rewardText, questViewDataTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full invalidate, because the style comes from resources rather than
            // from the data.
            ViewStyles.setRoundedBackground(this.descriptionText, 0.0F, 0, this.descriptionText.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.descriptionText, R.color.quest_popup_title));
        }
    }
}
