/*
 * Renders a level-up popup. setPopup stores the popup, sets dirty bit 1, notifies property 306 and
 * requests a rebind. executeBindings then turns the first view-data entry into a class icon, a
 * level label and a class color. The color comes from the UserLevel found by the entry's class
 * label and is used for both the content layout's rounded border and the title text. The
 * constructor sets bit 2, so the first pass runs even before any popup is given.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.UserLevel;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

public class DlgEventPopupLevelupBindingImpl extends DlgEventPopupLevelupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ImageView classImage;
    @NonNull
    private final CustomStyleTextView levelText;
    /**
     * Bit 1 marks a changed popup and bit 2 a full invalidation, and executeBindings tests both
     * through the mask 3. The value starts at -1, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public DlgEventPopupLevelupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DlgEventPopupLevelupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                final Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2],
                (CustomStyleTextView) bindings[4]);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.classImage = (ImageView) bindings[1];
        this.classImage.setTag(null);
        this.levelText = (CustomStyleTextView) bindings[3];
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(final int variableId,
                               @Nullable final Object variable) {
        boolean variableSet = true;
        if (306 == variableId) {
            setPopup((Popup.LevelUpPopup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPopup(@Nullable final Popup.LevelUpPopup Popup) {
        this.levelUpPopup = Popup;
        synchronized (this) {
            // OR-ing keeps any pending invalidation bit 2 set alongside the new popup bit.
            mDirtyFlags |= 1L;
        }
        // Uses the same id 306 that setVariable accepts, so observers of this property are told
        // the popup changed.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Popup.LevelUpPopup levelUpPopup = this.levelUpPopup;
        final List<Popup.LevelUpViewData> levelUpViewDataList;
        Popup.LevelUpViewData mootData = null;
        String userClass = null;
        long level = 0;
        UserLevel userClassInfo;
        int userClassIconId = 0;
        int iconColor;
        int borderColor = 0;
        String levelString = null;

        // Any pending bit reaches this block, whether 2 from construction or 1 from setPopup. With
        // a null popup or an empty list, userClass stays null and level stays 0, so levelString
        // becomes "0".
        if ((dirtyFlags & 3L) != 0) {
            levelUpViewDataList = levelUpPopup != null ? levelUpPopup.getViewData() : null;
            // Only the first view-data entry is used; an empty list is treated as no data.
            mootData = (levelUpViewDataList != null && !levelUpViewDataList.isEmpty()) ? levelUpViewDataList.get(0) : null;
            if(mootData != null) {
                userClass = mootData.getUserClass();
                level = mootData.getLevel();
            }
            // If no UserLevel matches the label, iconColor and userClassIconId both stay 0 before
            // being passed on.
            userClassInfo = UserLevel.findByLabel(userClass);
            levelString = String.valueOf(level);
            iconColor = 0;

            if (userClassInfo != null) {
                iconColor = userClassInfo.getColorResId();
                userClassIconId = userClassInfo.getIconResId();
            }

            // The color resource id from UserLevel passes through ResourceUtil.getColor, and the
            // result becomes borderColor, which the border and the title text below share.
            iconColor = ResourceUtil.getColor(iconColor);
            borderColor = iconColor;
        }
        if ((dirtyFlags & 3L) != 0) {
            // The rounded background receives the dp100 dimension read from the layout's
            // resources, and borderColor as its last argument.
            ViewStyles.setRoundedBackground(this.contentLayout, 0.0f, 0, this.contentLayout
                    .getResources().getDimension(R.dimen.dp100), null, null, borderColor );
            TextViewBindingAdapter.setTextColorRes(this.titleText, borderColor);
            // userClassIconId is 0 when no class matched, and that 0 is still passed to the
            // adapter.
            ImageBindingAdapter.setImageResource(this.classImage,userClassIconId );
            // For example, an entry with level 12 produces levelString "12", which is set on the
            // level text.
            TextViewBindingAdapter.setText(this.levelText, levelString );
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }
}
