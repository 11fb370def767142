/*
 * Fills the Q&A header layout from a QnaHeaderBinder: two circular icon images with their names, a
 * progress bar, a points count and a class title. It also draws rounded backgrounds on three
 * decorative views. setItem or a whole-item change sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags under the lock, rebinds the item values when
 * either bit is set, and redraws the backgrounds only for bit 2.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.QnaHeaderBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class QnaHeaderBinding extends AbstractQnaHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two ids are placed at binding slots 11 and 12; mapBindings fills the other slots
        // of the 13 it is asked for from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qna_header_category, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    private final ConstraintLayout rootLayout;
    private final TextView periodText;
    private long mDirtyFlags;

    public QnaHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QnaHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes map to views as follows: 3 profile image, 4 title, 2 header background, 12
        // divider, 10 badge, 9 subtitle, 7 underline, 5 progress bar, 6 count, 11 category and 1
        // date. Slots 0 and 8 are kept here as rootLayout and periodText. The local field count of
        // 1 matches the single registration in setItem.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[2]
                , (View) bindings[12]
                , (ImageView) bindings[10]
                , (TextView) bindings[9]
                , (View) bindings[7]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[6]
                , (CustomStyleTextView) bindings[11]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Tags of the bound views are reset after lookup. Divider and categoryText, found through
        // sViewsWithIds, are not reset here, and this class never binds them.
        this.profileImage.setTag(null);
        this.titleText.setTag(null);
        this.headerBackground.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.periodText = (TextView) bindings[8];
        this.periodText.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.underline.setTag(null);
        this.progressBar.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Replaces the -1L set above with 2L, so the first pass runs both the item branch and the
        // background branch.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 113 routes to setItem; other ids are rejected with false.
        if (113 == variableId) {
            setItem((QnaHeaderBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(QnaHeaderBinder item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Reports the change under the same id 113 that setVariable accepts.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onItemChanged((QnaHeaderBinder) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(QnaHeaderBinder item, int fieldId) {
        // Any narrower field id returns false, so the binding does not rebind for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemQnaClassTitle = null;
        String itemNextQnaClassIconUrlJavaLangObjectNull = null;
        String itemQnaPointString = null;
        String itemQnaClassIconUrlJavaLangObjectNull = null;
        String itemQnaClassIconNameJavaLangObjectNull = null;

        int itemQnaProgressPercentInt = 0;
        String itemNextQnaClassIconNameJavaLangObjectNull = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QnaHeaderBinder item = this.item;

        // Every getter is guarded, so a null item gives null strings and a progress of 0. These
        // are passed on to the views rather than keeping the old values.
        if ((dirtyFlags & 0x3L) != 0) {

            // read item.qnaPointString
            itemQnaPointString = ((item) != null) ? item.getQnaPointText() : null;
            // read item.qnaClassIconUrl
            itemQnaClassIconUrlJavaLangObjectNull = ((item) != null) ? item.getQnaClassIconUrl() : null;
            // read item.nextQnaClassIconName
            itemNextQnaClassIconNameJavaLangObjectNull = ((item) != null) ? item.getNextQnaClassIconName() : null;
            // read item.qnaClassIconName
            itemQnaClassIconNameJavaLangObjectNull = ((item) != null) ? item.getQnaClassIconName() : null;
            // read item.qnaProgressPercent
            itemQnaProgressPercentInt = ((item) != null) ? item.getQnaProgressPercent() : 0;
            // read item.qnaClassTitle
            itemQnaClassTitle = ((item) != null) ? item.getQnaClassTitle() : null;
            // read item.nextQnaClassIconUrl
            itemNextQnaClassIconUrlJavaLangObjectNull = ((item) != null) ? item.getNextQnaClassIconUrl() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, itemQnaClassIconUrlJavaLangObjectNull, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.shape_placeholder_circle);
            // Views and getters are not paired by name. titleText shows the current class icon
            // name, subtitleText the next one, countText the points text and dateText the class
            // title.
            TextViewBindingAdapter.setText(this.titleText, itemQnaClassIconNameJavaLangObjectNull);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.badgeImage, itemNextQnaClassIconUrlJavaLangObjectNull, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.shape_placeholder_circle);
            TextViewBindingAdapter.setText(this.subtitleText, itemNextQnaClassIconNameJavaLangObjectNull);
            // The bar gets the item's percent, and both color resources are resolved from the
            // bar's own context on each pass.
            com.peldatia.android.moot.util.binding.RatingBindingAdapter.setProgressWithColors(this.progressBar, itemQnaProgressPercentInt, getColorFromResource(this.progressBar, R.color.common_background_12), getColorFromResource(this.progressBar, R.color.common_background_7));
            TextViewBindingAdapter.setText(this.countText, itemQnaPointString);
            TextViewBindingAdapter.setText(this.dateText, itemQnaClassTitle);
        }
        // Mask 0x2 is set only by invalidateAll. A setItem alone gives flags 1, and 1 & 2 = 0, so
        // these backgrounds are skipped; they are drawn on the first pass and after each full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            // The three views take dimension values from dp10, dp8 and dp6 and fixed color
            // resources, none of which depend on the item.
            ViewStyles.setRoundedBackground(this.headerBackground, 0f, 0, this.headerBackground.getResources().getDimension(R.dimen.dp10), null, null, getColorFromResource(this.headerBackground, R.color.profile_user_qna_header_background));
            ViewStyles.setRoundedBackground(this.periodText, 0f, 0, this.periodText.getResources().getDimension(R.dimen.dp8), null, null, getColorFromResource(this.periodText, R.color.achievement_coupon_period));
            ViewStyles.setRoundedBackground(this.underline, 0f, 0, this.underline.getResources().getDimension(R.dimen.dp6), null, null, getColorFromResource(this.underline, R.color.profile_user_qna_header_background));
        }
    }
}
