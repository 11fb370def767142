/*
 * Styles the attachTitle label of the post-attach panel from a PostItemAddView.SpoilerState. Its
 * spoiler flag picks one of two text colours and one of two rounded-background colours.
 * setPostItem and the state's observable callbacks only set bits in dirtyFlags and request a
 * rebind; executeBindings later reads the state once and applies both colours together. Bit 0x1
 * marks a new state or a whole-object change, 0x2 a change of field 150, and 0x4 a full
 * invalidate, and any of the three restyles the label.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ViewPostItemAddBindingImpl extends ViewPostItemAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found only by id take slots 2 to 15; slot 0 is the root and slot 1 is attachTitle, the
     * one other view found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attach_buttons, 2);
        sViewsWithIds.put(R.id.attach_photo, 3);
        sViewsWithIds.put(R.id.attach_video, 4);
        sViewsWithIds.put(R.id.attach_vote, 5);
        sViewsWithIds.put(R.id.attach_meme, 6);
        sViewsWithIds.put(R.id.attach_gif, 7);
        sViewsWithIds.put(R.id.view_post_attach_giphy_swipe_rl, 8);
        sViewsWithIds.put(R.id.view_post_attach_giphy_rl, 9);
        sViewsWithIds.put(R.id.view_post_attach_giphy_logo_iv, 10);
        sViewsWithIds.put(R.id.view_post_attach_giphy_rv, 11);
        sViewsWithIds.put(R.id.view_post_attach_giphy_no_result_tv, 12);
        sViewsWithIds.put(R.id.gif_search_layout, 13);
        sViewsWithIds.put(R.id.gif_search_keyword, 14);
        sViewsWithIds.put(R.id.gif_search_close, 15);
    }
    /**
     * The field shares its name with the constructor parameter: inside the private constructor,
     * this.root is the ConstraintLayout from slot 0, while a bare root is the inflated view passed
     * in.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * All bits are set at first, so the binding counts as pending until invalidateAll sets 0x4 at
     * the end of the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ViewPostItemAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root, attachTitle and the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewPostItemAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the spoiler state; the casts follow the
        // superclass parameter order, not the slot order.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[15]
                , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        );
        // attachTitle was just set by the super call, so its tag can be cleared here.
        this.attachTitle.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 306 is accepted; any other id returns false and leaves the state untouched.
        if (306 == variableId) {
            setPostItem((com.peldatia.android.moot.customview.PostItemAddView.SpoilerState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPostItem(@Nullable com.peldatia.android.moot.customview.PostItemAddView.SpoilerState PostItem) {
        // Watches the new state in slot 0 so its later changes reach onChangePostItem.
        updateRegistration(0, PostItem);
        this.postItem = PostItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostItem((com.peldatia.android.moot.customview.PostItemAddView.SpoilerState) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostItem(com.peldatia.android.moot.customview.PostItemAddView.SpoilerState PostItem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change of field 150 only sets 0x2, which is still inside the 0x7 mask, so the
            // label is restyled.
            case 150: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean spoiler = false;
        // Read once into a local so every check in this pass uses the same state.
        com.peldatia.android.moot.customview.PostItemAddView.SpoilerState postItem = this.postItem;
        long changedFlags = dirtyFlags & 0x7L;
        int textColor;
        int backgroundColor;

        // Gives the same result as the check before the setters below, because the bits added
        // inside this branch lie above 0x7.
        if (changedFlags != 0) {

                    // read postItem.spoiler
                    if (postItem != null) {
                        // A null state leaves spoiler false, so it gets the non-spoiler colours.
                        spoiler = postItem.isSpoiler();
                    }
            if (changedFlags != 0) {
                if (spoiler) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // Example: spoiler true gives text colour common_background_1 and background CG03;
                // false gives dm_group_user_list_edit_chat_title and welcome_follow_card. Both
                // colours are resolved through attachTitle.
                textColor = getColorFromResource(this.attachTitle, spoiler ? R.color.common_background_1 : R.color.dm_group_user_list_edit_chat_title);
                backgroundColor = getColorFromResource(this.attachTitle, spoiler ? R.color.CG03 : R.color.welcome_follow_card);
        } else {
            // Only reached when no bit in 0x7 is set, and then the setters below are skipped, so
            // these zeros are never applied.
            textColor = 0;
            backgroundColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.attachTitle, textColor);
            // Passes zero in the first float and int slots, the dp12 dimension in the next float
            // slot, null Boolean and String values, and the chosen background colour last.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.attachTitle, 0.0F, 0, this.attachTitle.getResources().getDimension(R.dimen.dp12), ((java.lang.Boolean) (null)), ((java.lang.String) (null)), backgroundColor);
        }
    }
}
