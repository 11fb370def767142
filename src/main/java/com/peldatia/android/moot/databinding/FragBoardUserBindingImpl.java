/*
 * Sets up the user board screen's binding: it maps six views into the base class fields, then a
 * single invalidate pass gives the title text a rounded background. The history tab passed in
 * through setVariable is only stored. The only work executeBindings does is that styling pass,
 * which runs whenever bit 0x2 is set.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public class FragBoardUserBindingImpl extends FragBoardUserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views with these ids fill slots 2 to 5; slot 1 becomes titleText and slot 0 the root
        // layout.
        sViewsWithIds.put(R.id.no_post, 2);
        sViewsWithIds.put(R.id.board_view, 3);
        sViewsWithIds.put(R.id.no_post_lfg_ll, 4);
        sViewsWithIds.put(R.id.no_post_lfg_desc_tv, 5);
    }

    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public FragBoardUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragBoardUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the list, 2 the empty text, 1 the title, 5 the subtitle and 4 the footer
        // layout.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the only bit executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (306 == variableId) {
            setLoungeUser((com.peldatia.android.moot.feature.lounge.user.UserBoardFragment.HistoryTab) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoungeUser(com.peldatia.android.moot.feature.lounge.user.UserBoardFragment.HistoryTab LoungeUser) {
        // Stores the tab without setting a dirty bit or requesting a rebind, so no view update
        // follows.
        this.viewModel = LoungeUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field changes are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Passes the dp1 and dp16 dimensions and a border color resource, all read from
            // titleText's resources at bind time.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleText, this.titleText.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.titleText, R.color.board_lfg_history_no_post_border), this.titleText.getResources().getDimension(R.dimen.dp16), null, null, 0);
        }
    }
}
