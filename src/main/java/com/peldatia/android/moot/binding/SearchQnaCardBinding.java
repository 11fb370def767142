/*
 * Binds one question card in a Q&A list: it pushes fields of a QuestionItemViewModel into the
 * title, count, hashtag, image and badge views, and routes taps on six views to a
 * QuestionItemListener. Setters and observed property changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits under the object's lock, clears them,
 * and re-reads only the getters whose mask overlaps them. Bit 0x100, set by invalidateAll, is in
 * every mask, so a full pass redoes everything and is the only pass that attaches the click
 * listeners. Taps read the current listener and item when they fire, not at bind time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.qna.QnaListFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * The inherited fields itemListener and placeholder hold the listener and the item model; this
 * class writes them only in setListener and setItem and reads them in executeBindings and
 * onItemClick.
 */
public class SearchQnaCardBinding extends QnaItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by layout tag go here; the icon view lands in slot 10 of the
     * 11-slot array that mapBindings fills, and no binding below writes to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_board_list_qna_icon_iv, 10);
    }
    // one bit per binding that still has to be re-run
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener6;
    /**
     * Each listener carries its own source id from 1 to 6, so one onItemClick can tell which view
     * was tapped.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener3;

    /**
     * Resolves the card's views into an 11-element array with mapBindings and hands it to the
     * private constructor.
     */
    public SearchQnaCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchQnaCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration id 0 used
        // in setItem.
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8]
                , (com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (com.peldatia.android.moot.customview.image.RoundRectCutImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
                );
        // Clears the layout tags that view lookup relied on; from here on the views are reached
        // through the fields.
        this.answerCountText.setTag(null);
        this.hashtagLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.profileImage.setTag(null);
        this.dateText.setTag(null);
        this.postNoText.setTag(null);
        this.titleText.setTag(null);
        this.badgeIcon.setTag(null);
        this.wonderCountText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Each number here must match a case label in onItemClick; for example clickListener6 goes
        // on postNoText and reaches case 6, which calls onMoreClick.
        this.clickListener6 = new ItemClickListener(this, 6);
        this.clickListener2 = new ItemClickListener(this, 2);
        this.clickListener4 = new ItemClickListener(this, 4);
        this.clickListener5 = new ItemClickListener(this, 5);
        this.clickListener1 = new ItemClickListener(this, 1);
        this.clickListener3 = new ItemClickListener(this, 3);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 instead of OR-ing; this is enough because every mask tested in
     * executeBindings includes 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including the initial -1 before the
     * constructor's invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 410 goes to setListener and 306 to setItem; any other id returns false and changes
     * nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((QnaListFragment.QuestionItemListener) variable);
        }
        else if (306 == variableId) {
            setItem((QnaListFragment.QuestionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 appears only in mask 0x107, so a new listener re-runs just the hashtag binding;
     * click handlers need no rebind because they read itemListener at tap time.
     */
    public void setListener(QnaListFragment.QuestionItemListener listener) {
        this.itemListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    /**
     * Bit 0x1 is in every item mask, so a new item, or null, causes every model getter to be
     * re-read on the next pass.
     */
    public void setItem(QnaListFragment.QuestionItemViewModel item) {
        // Registers the item under local field id 0, replacing any earlier item there, so its
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.placeholder = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    /**
     * Only local field 0, the item, is observed; any other id returns false, meaning no rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.peldatia.android.moot.feature.qna.QnaListFragment.QuestionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id of the item to one dirty bit, and returning true tells the
     * library to schedule a rebind. BR._all sets 0x1, as setItem does. Example: id 314 sets 0x4,
     * which appears only in mask 0x107, so only the hashtag models are re-read and rebound; an
     * unknown id returns false.
     */
    private boolean onChangeItem(com.peldatia.android.moot.feature.qna.QnaListFragment.QuestionItemViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 314) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 316) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 328) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 333) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before any view is touched, so a change that
        // arrives mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When item is null, the model-derived values keep these defaults (false, null or 0) and
        // are passed to the adapters as such.
        boolean imgEnabledGet = false;
        java.lang.String img10Get = null;
        boolean img10Visible = false;
        java.lang.String answerCountTextItemGetAnswerCountTextGet = null;
        java.lang.String wonderCountTextWonderCountTextResolveGetWonderCountTextGet = null;
        QnaListFragment.QuestionItemListener listener = this.itemListener;
        QnaListFragment.QuestionItemViewModel item = this.placeholder;
        boolean accepted = false;
        boolean itemGetHashtag = false;
        java.lang.CharSequence itemGetTitleText = null;
        boolean isWondered = false;
        java.util.List itemGetModels = null;
        int wonderCountTextResolveWonderCountTextAndroidColorQnaWonderColorAndroidColorProfileEditBioSubtitle = 0;
        android.graphics.drawable.Drawable wonderCountTextResolveWonderCountTextAndroidDrawableIcoWonder13OnAndroidDrawableIcoWonder13Off = null;

        // 0x1ff covers bits 0x1 through 0x100; with none of them set there is nothing to
        // recompute.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x109 combines item replaced (0x1), property 316 changed (0x8) and full rebind
            // (0x100); each block below follows this pattern with its own property bit.
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (item != null) {
                        itemGetHashtag = item.hasHashtags();
                    }
            }
            // Title, image URL and open state have no property bit of their own, so they refresh
            // only when the item is replaced or on a full rebind.
            if (((dirtyFlags & 0x101L) != 0)) {
                    if (item != null) {
                        itemGetTitleText = item.getTitleText();
                        img10Get = item.getImageUrl();
                        imgEnabledGet = item.isOpen();
                    }
                    // Both image views get visible=true only when the URL is non-null; with a null
                    // item the URL stays null.
                    if (img10Get != null) {
                        img10Visible = true;
                    }
            }
            // 0x107 includes the listener bit 0x2 because the hashtag layout is bound with both
            // the models and the listener.
            if (((dirtyFlags & 0x107L) != 0)) {
                    if (item != null) {
                        itemGetModels = item.getHashtagModels();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (item != null) {
                        accepted = item.isAccepted();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (item != null) {
                        wonderCountTextWonderCountTextResolveGetWonderCountTextGet = item.getWonderCountText();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (item != null) {
                        answerCountTextItemGetAnswerCountTextGet = item.getAnswerCountText();
                    }
            }

                // Example: if property 333 changes, only 0x40 is set; 0x40 & 0x141 is nonzero, so
                // isWondered is re-read and the color and icon recomputed, while 0x40 & 0x181 is
                // 0, so the answer count is left alone.
                if (((dirtyFlags & 0x141L) != 0)) {
                    if (item != null) {
                        isWondered = item.isWondered();
                    }
                    if((dirtyFlags & 0x141L) != 0) {
                        if(isWondered) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // Both resources are resolved through wonderCountText; true picks the wonder
                    // color and on icon, while false, which is also the case for a null item,
                    // picks the subtitle color and off icon.
                    wonderCountTextResolveWonderCountTextAndroidColorQnaWonderColorAndroidColorProfileEditBioSubtitle = isWondered ? getColorFromResource(this.wonderCountText, R.color.qna_wonder_color) : getColorFromResource(this.wonderCountText, R.color.profile_edit_bio_subtitle);
                    wonderCountTextResolveWonderCountTextAndroidDrawableIcoWonder13OnAndroidDrawableIcoWonder13Off = isWondered ? getDrawableFromResource(this.wonderCountText, R.drawable.ico_wonder_13_on) : getDrawableFromResource(this.wonderCountText, R.drawable.ico_wonder_13_off);
                }
        }
        // The view-writing stage reuses the compute-stage masks, so a view is written only when
        // its inputs were recomputed in this pass.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.answerCountText, answerCountTextItemGetAnswerCountTextGet);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ViewStyles.setVisible(this.hashtagLayout, itemGetHashtag);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            // listener may be null here and is passed on unchanged.
            ViewStyles.bindWithPresenter(this.hashtagLayout, itemGetModels, listener);
        }
        // These writes share mask 0x101 because all their values come from that block; the wonder
        // count's enabled state follows isOpen.
        if ((dirtyFlags & 0x101L) != 0) {
            ViewStyles.setVisible(this.thumbnailImage, img10Visible);
            ImageBindingAdapter.loadImage(this.thumbnailImage, img10Get, ImageLoader.ImageSize.SQUARE_THUMB, 0, true);
            ViewStyles.setVisible(this.profileImage, img10Visible);
            TextViewBindingAdapter.setText(this.titleText, itemGetTitleText);
            ViewStyles.setEnabledState(this.wonderCountText, imgEnabledGet);
        }
        // Work that depends on no variable runs only on a full rebind: the rounded background with
        // its dp2 dimension and fixed color, and attaching all six click listeners.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewStyles.setRoundedBackground(this.profileImage, 0.0F, 0, this.profileImage.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.profileImage, R.color.common_background_10));
            this.dateText.setOnClickListener(clickListener4);
            this.postNoText.setOnClickListener(clickListener6);
            this.titleText.setOnClickListener(clickListener2);
            this.badgeIcon.setOnClickListener(clickListener3);
            this.wonderCountText.setOnClickListener(clickListener5);
            this.rootLayout.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ViewStyles.setVisible(this.badgeIcon, accepted);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.wonderCountText, wonderCountTextWonderCountTextResolveGetWonderCountTextGet);
        }
        // Color and start drawable are written together from the same isWondered value; the
        // drawable is applied with a dp6 dimension.
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setTextColorRes(this.wonderCountText, wonderCountTextResolveWonderCountTextAndroidColorQnaWonderColorAndroidColorProfileEditBioSubtitle);
            TextViewBindingAdapter.setDrawableStart(this.wonderCountText, wonderCountTextResolveWonderCountTextAndroidDrawableIcoWonder13OnAndroidDrawableIcoWonder13Off, this.wonderCountText.getResources().getDimension(R.dimen.dp6));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads itemListener and placeholder when the tap happens, does nothing if the
        // listener is null, and passes the item even when it is null. Root (1) and title (2) both
        // lead to onPostClick, and badge (3) and date (4) both lead to onAnswerClick.
        switch(sourceId) {
            // Tap on postNoText.
            case 6: {
                QnaListFragment.QuestionItemListener listener = this.itemListener;
                QnaListFragment.QuestionItemViewModel item = this.placeholder;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    (listener).onMoreClick(callbackArg_0, (item));
                }
                break;
            }
            // Tap on titleText.
            case 2: {
                QnaListFragment.QuestionItemListener listener = this.itemListener;
                QnaListFragment.QuestionItemViewModel item = this.placeholder;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    (listener).onPostClick(callbackArg_0, (item));
                }
                break;
            }
            // Tap on dateText.
            case 4: {
                QnaListFragment.QuestionItemListener listener = this.itemListener;
                QnaListFragment.QuestionItemViewModel item = this.placeholder;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    (listener).onAnswerClick(callbackArg_0, (item));
                }
                break;
            }
            // Tap on wonderCountText.
            case 5: {
                QnaListFragment.QuestionItemListener listener = this.itemListener;
                QnaListFragment.QuestionItemViewModel item = this.placeholder;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    (listener).onWonderClick(callbackArg_0, (item));
                }
                break;
            }
            // Tap anywhere on the root layout that no child handles.
            case 1: {
                QnaListFragment.QuestionItemListener listener = this.itemListener;
                QnaListFragment.QuestionItemViewModel item = this.placeholder;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    (listener).onPostClick(callbackArg_0, (item));
                }
                break;
            }
            // Tap on badgeIcon.
            case 3: {
                QnaListFragment.QuestionItemListener listener = this.itemListener;
                QnaListFragment.QuestionItemViewModel item = this.placeholder;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    (listener).onAnswerClick(callbackArg_0, (item));
                }
                break;
            }
        }
    }
}
