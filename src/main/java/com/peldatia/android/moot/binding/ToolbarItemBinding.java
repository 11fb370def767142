/*
 * Binds one toolbar entry's views to a LoungeTitleItem and routes their clicks to a
 * ToolbarButtonListener. Setters and item property-change callbacks OR bits into mDirtyFlags and
 * request a rebind, and executeBindings later consumes those bits and refreshes only the views
 * whose masks overlap them. Each of the three views' clicks goes through an ItemClickListener
 * carrying a source id that onItemClick maps to one handler method. The item is observed through
 * registration slot 0, so its field changes reach onChangeToolbarItem, while the handler is read
 * only at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.LoungeTitleItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarButtonListener;

public class ToolbarItemBinding extends AbstractToolbarBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout container2;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final ImageView iconView;
    @Nullable
    private final View.OnClickListener onTitleClick;
    @Nullable
    private final View.OnClickListener onIconClick;
    @Nullable
    private final View.OnClickListener onDeleteClick;

    /**
     * Bit map: 0x1 is a new item, 0x2 a new handler, 0x4 to 0x200 are single item fields, and
     * 0x400 is full invalidation. Starting at -1 sets every bit until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ToolbarItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 5 tagged views of the layout into the array indexed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        // mapBindings locates views by their tags, so the tags are cleared once each view is held
        // in a field.
        this.container2 = (android.widget.FrameLayout) bindings[0];
        this.container2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        onTitleClick = new ItemClickListener(this, 2);
        // Source ids tie each listener to a branch of onItemClick: 1 is the container (left
        // button), 2 the subtitle view (right button), 3 the icon (center button).
        onIconClick = new ItemClickListener(this, 3);
        onDeleteClick = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but every mask in executeBindings includes 0x400, so the
            // next pass rebinds everything, including the click listeners, which are only attached
            // under 0x400.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id not listed returns false so the caller knows this binding has no such variable; a
        // value of the wrong type fails at the cast.
        if (410 == variableId) {
            setToolbarViewModel((ToolbarButtonListener) variable);
        }
        else if (306 == variableId) {
            setToolbarItem((LoungeTitleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolbarViewModel(@Nullable ToolbarButtonListener ToolbarViewModel) {
        // Sets 0x2, which no mask in executeBindings tests, because onItemClick reads mHandler on
        // each click and no view needs refreshing.
        this.mHandler = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setToolbarItem(@Nullable LoungeTitleItem ToolbarItem) {
        // Moves the change observer from any previous item to this one, so later field changes of
        // the new item arrive in onFieldChange as slot 0.
        updateRegistration(0, ToolbarItem);
        this.mProfile = ToolbarItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in setToolbarItem; returning true lets the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarItem((LoungeTitleItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarItem(LoungeTitleItem ToolbarItem, int fieldId) {
        // Each recognised field id sets exactly one bit. For example, field 33 sets 0x10, which
        // only the 0x411 mask in executeBindings matches, so only the title text is reapplied; an
        // unknown id returns false and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 368) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 383) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 338) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 245) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileTitle = null;
        ToolbarButtonListener handler = mHandler;
        LoungeTitleItem profile = mProfile;
        float profileTextSize = 0f;
        boolean isSubtitleVisible = false;
        java.lang.String profileTitleText = null;
        float profileDrawableEndSpace = 0f;
        int profileTextColor = 0;
        int profileDrawableEndGravity = 0;
        CustomStyleTextView.TextFontStyle profileFont = null;
        boolean profileSelected = false;

        if ((dirtyFlags & 0x481L) != 0) {
            // When the item is null, each value keeps its default (null, 0 or false), and that
            // default is still pushed to the view below, clearing what was shown.
            if(profile != null) {
                profileFont = profile.getFont();
            }
        }
        if ((dirtyFlags & 0x411L) != 0) {
            if(profile != null) {
                profileTitle = profile.getTitle();
            }
        }
        if ((dirtyFlags & 0x441L) != 0) {
            if(profile != null) {
                profileTextSize = profile.getTextSize();
            }
        }
        // Mask 0x40d covers a new item plus fields 368 (0x4) and 183 (0x8). Gravity and letter
        // spacing are read together because both feed the single setDrawableEnd call, so a change
        // to either refreshes both.
        if ((dirtyFlags & 0x40dL) != 0) {
            profileDrawableEndSpace = 0;
            profileDrawableEndGravity = 0;
            if(profile != null) {
                profileDrawableEndSpace = profile.getLetterSpacing();
                profileDrawableEndGravity = profile.getGravity();
            }
        }
        if ((dirtyFlags & 0x421L) != 0) {
            if(profile != null) {
                profileTextColor = profile.getTextColor();
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {
            if(profile != null) {
                profileSelected = profile.isSelected();
            }
        }
        if ((dirtyFlags & 0x501L) != 0) {
            if(profile != null) {
                profileTitleText = profile.getSubtitle();
            }
            // Computed even with a null item, so a missing or empty subtitle hides the subtitle
            // view rather than leaving stale text visible.
            isSubtitleVisible = com.peldatia.android.commons.util.StringUtils.isNotEmpty(profileTitleText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, profileTitleText);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.titleView, isSubtitleVisible);
        }
        // Listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            this.titleView.setOnClickListener(onTitleClick);
            this.iconView.setOnClickListener(onIconClick);
            this.container.setOnClickListener(onDeleteClick);
        }
        // Mask 0x601 means a new item or field 139 (0x200) updates the icon's selected state.
        if ((dirtyFlags & 0x601L) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setSelected(this.iconView, profileSelected);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, profileTitle);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.titleText, profileTextColor);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextSize(this.titleText, profileTextSize);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFont(this.titleText, profileFont);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.titleText, profileDrawableEndGravity, profileDrawableEndSpace);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean handlerJavaLangObjectNull = false;
        ToolbarButtonListener handler = mHandler;


        // An id with no case is ignored, and each branch does nothing while no handler has been
        // set.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onLeftButton(callbackArg_0);
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onRightButton(callbackArg_0);
                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onCenterButton(callbackArg_0);
                }
                break;
            }
        }
    }
}
