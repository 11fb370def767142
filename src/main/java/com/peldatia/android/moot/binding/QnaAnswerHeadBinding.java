/*
 * Binds one answer-header row of a Q&A board. executeBindings copies the author name, name colors,
 * profile and class-icon images, class title, point count, created text and accepted state from an
 * AnswerHeadItem into the views. Profile-image taps and row long-presses go to a QnAItemListener
 * together with that item. Each setter stores its variable, sets a bit in mDirtyFlags and requests
 * a rebind; executeBindings takes and clears those bits under the lock and refreshes only the
 * views they cover. The item listener is never drawn; it is read only when a click arrives.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerHeadItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAItemListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class QnaAnswerHeadBinding extends QnaProfileBindingBase implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression; mapBindings places profile_area at index
     * 11 and divider at index 12 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_area, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    /**
     * Bits: 0x1 is a whole change of the observed ToggleState, 0x2 the item, 0x4 the answer and
     * 0x8 a full invalidation. The -1 start sets every bit until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout rootFrame;
    private final ConstraintLayout rootLayout;
    private final CustomStyleTextView bodyText;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public QnaAnswerHeadBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root; the 13 slots cover the tagged views plus the two id-only views at
        // 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QnaAnswerHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single observable slot 0 handled in
        // onFieldChange; the other arguments hand the mapped views to the base class in its
        // constructor order.
        super(bindingComponent, root, 1
            , (TextView) bindings[7], (ProfileImageView) bindings[2], (View) bindings[12], (View) bindings[5], (PriorityLinearLayout) bindings[11], (ProfileImageView) bindings[3], (CustomStyleTextView) bindings[4], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[6]);
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.titleView.setTag(null);
        this.cutoutImage.setTag(null);
        this.footerView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.bodyText = (CustomStyleTextView) bindings[10];
        this.bodyText.setTag(null);
        this.profileImage.setTag(null);
        this.bioText.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 2);
        // Ids 2 and 1 come back as the position argument of onItemClick and onItemLongClick; each
        // callback here has one source and ignores it.
        longClickListener = new ItemLongClickListener(this, 1);
        // invalidate to call ViewDataBinding#executePendingBindings()
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, which executeBindings treats both as covering the answer views
            // (mask 0xc) and as the signal to attach the click listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after any
            // setter that sets a bit; setListener sets none.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged; any other id returns
        // false, so the caller knows this layout has no such variable.
        if (410 == variableId) {
            setItem((QnAItemListener) variable);
        } else if (113 == variableId) {
            setAnswer((AnswerHeadItem) variable);
        } else if (241 == variableId) {
            setListener((ToggleState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(QnAItemListener item) {
        this.qnaListener = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Only 0x2 is marked, and executeBindings draws nothing from the item, so this pass leaves
        // the views as they are; the new listener takes effect at the next click.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setAnswer(AnswerHeadItem answer) {
        this.headItem = answer;
        synchronized (this) {
            // 0x4 falls inside the 0xc mask, so the next executeBindings rewrites every answer
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public void setListener(ToggleState listener) {
        // The state is stored without a dirty bit or requestRebind, so this call alone schedules
        // no rebind.
        this.qnaState = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListenerChanged((ToggleState) object, fieldId);
        }
        return false;
    }
    private boolean onListenerChanged(ToggleState object, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; a change to a
        // single property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a setter that runs during
            // binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QnAItemListener item = this.qnaListener;
        AnswerHeadItem answer = this.headItem;
        // the answer item changed or everything was invalidated
        long answerFlags = 0xcL & dirtyFlags;
        String label = null;
        String name = null;
        String bodyTextValue = null;
        boolean selected = false;
        String description = null;
        boolean profileHighlighted = false;
        boolean countVisible = false;
        boolean descriptionVisible = false;
        String countString = null;
        int[] nameColors = null;
        String profileImageUrl = null;
        String badgeImageUrl = null;

        // With a null answer every value keeps its default: the count stays 0, so both point views
        // are hidden, and the text views receive null.
        if (answerFlags != 0L) {
            long count = 0L;
            if (answer != null) {
                count = answer.getQnaPoint();
                name = answer.getAuthorName();
                description = answer.getCreatedText();
                profileHighlighted = answer.isProfileImageGif();
                bodyTextValue = answer.getSelectedLabel();
                selected = answer.isAccepted();
                badgeImageUrl = answer.getQnaClassIconUrl();
                label = answer.getQnaClassTitle();
                nameColors = answer.getNameColors();
                profileImageUrl = answer.getProfileImageUrl();
            }

            // Example: a point of 5 gives countString "5" in dateView with subtitleView visible; a
            // point of 0 still yields "0", but both views are hidden.
            countVisible = count > 0L;
            countString = String.valueOf(count);
            // This one check gates both footerView and countView.
            descriptionVisible = StringUtils.isNotEmpty(description);
        }

        if (answerFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, label);
            ImageBindingAdapter.loadImage(this.cutoutImage, badgeImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
            ViewStyles.setVisible(this.footerView, descriptionVisible);
            ViewStyles.setSelectedState(this.rootLayout, selected);
            // The selected label is set on every pass, but bodyText is visible only when the
            // answer is accepted.
            TextViewBindingAdapter.setText(this.bodyText, bodyTextValue);
            ViewStyles.setVisible(this.bodyText, selected);
            // The placeholder drawable and the answer's GIF flag are passed to the loader along
            // with the URL.
            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_THUMB,
                    Transform.CIRCLE, R.drawable.img_profile_23, profileHighlighted);
            TextViewBindingAdapter.setText(this.bioText, name);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.bioText, nameColors);
            ViewStyles.setVisible(this.subtitleView, countVisible);
            // dateView gets the point count and countView gets the created text.
            TextViewBindingAdapter.setText(this.dateView, countString);
            ViewStyles.setVisible(this.dateView, countVisible);
            TextViewBindingAdapter.setText(this.countView, description);
            ViewStyles.setVisible(this.countView, descriptionVisible);
        }
        // The listener objects are final, so attaching them once per full invalidation is enough;
        // a plain setAnswer leaves them in place.
        if ((dirtyFlags & 0x8L) != 0) {
                this.rootLayout.setOnLongClickListener(longClickListener);
                this.profileImage.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        QnAItemListener item = this.qnaListener;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // Fields are read at click time, so a click after setItem or setAnswer but before the next
        // rebind already uses the new values.
        AnswerHeadItem answer = this.headItem;

        itemJavaLangObjectNull = (item) != (null);
        // With no item listener the click is dropped.
        if (itemJavaLangObjectNull) {
            item.onItemAction(callbackArg_0, answer);
        }
    }
    @Override
    public final boolean onItemLongClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        QnAItemListener item = this.qnaListener;
        // item != null
        boolean itemJavaLangObjectNull = false;
        AnswerHeadItem answer = this.headItem;

        itemJavaLangObjectNull = (item) != (null);
        // With no listener this returns false, so the long-press is not consumed and the view's
        // default handling runs.
        if (itemJavaLangObjectNull) {
            return item.onBinderLongClick(callbackArg_0, answer);
        }
        return false;
    }
}
