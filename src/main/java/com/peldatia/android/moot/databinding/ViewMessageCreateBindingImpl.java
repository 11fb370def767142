/*
 * Binds the message-creation layout: it resolves the layout's views into the parent's fields, then
 * on rebind applies fixed styling and shows or hides the bottom divider from the stored flag.
 * Setters and invalidateAll only record work as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates just the
 * views whose bits are set, so many setter calls before a rebind cost one pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;

public class ViewMessageCreateBindingImpl extends com.peldatia.android.moot.databinding.ViewMessageCreateBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 4 through 11 of the bindings array; slots 0 to 3 hold the views whose tags
     * the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_comment_root_ll, 4);
        sViewsWithIds.put(R.id.view_comment_contents_image_cl, 5);
        sViewsWithIds.put(R.id.view_comment_contents_iv, 6);
        sViewsWithIds.put(R.id.view_comment_contents_background_v, 7);
        sViewsWithIds.put(R.id.view_comment_image_delete_iv, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.edit_text, 10);
        sViewsWithIds.put(R.id.add_button, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public ViewMessageCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewMessageCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[9]
            , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.clearButton.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // Invalidating here ensures the first rebind applies every binding even if setHasNickname
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone suffices because every block in
                // executeBindings tests a mask that contains 0x2.
                mDirtyFlags = 0x2L;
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
        // Only the hasNickname id is accepted; any other id returns false so the caller learns the
        // variable does not belong to this layout.
        if (com.peldatia.android.moot.BR.hasNickname == variableId) {
            setHasNickname((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasNickname(java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            // Marks only the flag bit, so the next executeBindings skips the static styling and
            // only updates the divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.peldatia.android.moot.BR.hasNickname);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the bits are cleared; a setter that runs after this point sets its bit again
        // and triggers another rebind.
        java.lang.Boolean flag = this.mFlag;
        boolean flagToNotFlagToSelectedGroup = false;

        // safeUnbox maps null to false, so an unset flag shows the divider: null gives !false,
        // which is true, while true hides it.
        if ((dirtyFlags & 0x3L) != 0) {
                // read !flag
                flagToNotFlagToSelectedGroup = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(flag)));
        }
        // Runs only on a full invalidation: the clear button is disabled and the content layout
        // gets its rounded background from the dp17 dimension and a color resource.
        if ((dirtyFlags & 0x2L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.clearButton, false);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.contentLayout, 0f, 0, this.contentLayout.getResources().getDimension(R.dimen.dp17), null, null, getColorFromResource(this.contentLayout, R.color.message_create_content_background));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.bottomDivider, flagToNotFlagToSelectedGroup);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag bits: 0x1L flag, 0x2L static bindings
    private  long mDirtyFlags = -1L;
}
