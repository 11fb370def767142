/*
 * Binds a keyword string into a rounded LinearLayout row and its title text, and sends clicks on
 * the title and on the icon to a StringClickListener. setText and setBinder store the value, set
 * bit 0x2 or 0x1 and request a rebind. executeBindings redraws the background and title only when
 * 0x2 or the invalidate bit 0x4 is set. onItemClick branches on indices 1 and 2, the two indices
 * the click listeners were built with, and reads mBinder and mText at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewLatestKeywordTagItemBindingImpl extends ViewLatestKeywordTagItemBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener onClickListener1;
    private final android.view.View.OnClickListener onClickListener2;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ViewLatestKeywordTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, 1 is the title text and 2 is the icon, as the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewLatestKeywordTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.onClickListener2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that attaches the click listeners, and it is also inside
                // mask 0x6, so a full invalidate rebinds everything.
                mDirtyFlags = 0x4L;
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
        // Ids 410 and 398 go to setBinder and setText; any other id returns false.
        if (410 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.StringClickListener) variable);
        }
        else if (398 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.StringClickListener Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x1 meets no mask in executeBindings, so a new binder changes no view; clicks
            // read mBinder directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so new text reruns both the background and the title
            // binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(398);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.StringClickListener binder = mBinder;
        java.lang.String text = mText;

        // The listeners are attached only on a full invalidate because they never change after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(this.onClickListener2);
            this.titleText.setOnClickListener(this.onClickListener1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The background is rebuilt each time the text changes, from the text together with
            // the dp100 dimension and the search_latest_tag color; a null text is passed through
            // as is.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.rootLayout, (float) 0, 0, this.rootLayout.getResources().getDimension(R.dimen.dp100), null, text, getColorFromResource(this.rootLayout, R.color.search_latest_tag));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
    }
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // Case 1 comes from the listener on titleText and calls onStringClick; case 2 comes from
        // the listener on the icon and calls onStringLongClick. Both read the current binder and
        // text, and both do nothing when the binder is null.
        switch(index) {
            case 1: {
                com.peldatia.android.moot.feature.board.binders.common.StringClickListener binder = mBinder;
                java.lang.String text = mText;
                boolean binderNull = false;

                binderNull = (binder) != (null);
                if (binderNull) {
                    binder.onStringClick(view, text);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.board.binders.common.StringClickListener binder1 = mBinder;
                java.lang.String text1 = mText;
                boolean binderNull1 = false;

                binderNull1 = (binder1) != (null);
                if (binderNull1) {
                    binder1.onStringLongClick(view, text1);
                }
                break;
            }
        }
    }
}
