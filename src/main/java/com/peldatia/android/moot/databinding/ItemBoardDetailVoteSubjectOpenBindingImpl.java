/*
 * Keeps one vote subject row in step with its VoteSubjectItem and forwards divider clicks to a
 * BinderClickListener. Each setter stores its value, sets a dirty bit and requests a rebind. A
 * BR._all notice from the observed item sets the same bit as a new item does. executeBindings
 * takes and clears the bits under the lock, then refreshes the name and count views from the
 * item's texts and hidden flag. It attaches the divider's click listener only on a full
 * invalidation, and that listener calls onItemClick, which reads the current handler and item at
 * click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;

/**
 * Binding for a selectable vote subject row. A click on the divider view sends the item to the
 * subject handler.
 */
public class ItemBoardDetailVoteSubjectOpenBindingImpl extends ItemBoardDetailVoteSubjectOpenBinding implements ItemClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only subject_layout is mapped by id, to slot 4. Slots 0 to 3 are the root and the views with
     * bound expressions, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_layout, 4);
    }
    /**
     * Bits: 0x1 subject item or its fields, 0x2 handler, 0x4 one-time listener setup.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener clickCallback;

    public ItemBoardDetailVoteSubjectOpenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the total slot count: root, divider, count, name, and the id-mapped layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailVoteSubjectOpenBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.view.View) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[2]);
        this.subjectDivider.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subjectName.setTag(null);
        this.subjectCount.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        clickCallback = new ItemClickListener(this, 1);
        // Runs after clickCallback is assigned, because the 0x4 pass it schedules attaches that
        // listener to the divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than OR-ing, replaces any pending bits. 0x4 alone still
                // matches the 0x5 mask, so both the item views and the listener are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a handler-only 0x2, even though
            // executeBindings updates no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 410 or 113 returns false, which tells the caller this layout has no
        // such variable.
        if (410 == variableId) {
            setSubjectHandler((BinderClickListener) variable);
        }
        else if (113 == variableId) {
            setSubjectItem((VoteBinder.VoteSubjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * onItemClick reads the handler when the click happens, so a new handler applies to the next
     * click without waiting for a rebind.
     */
    public void setSubjectHandler(BinderClickListener SubjectHandler) {
        this.subjectHandler = SubjectHandler;
        synchronized(this) {
            // 0x2 schedules a pass but falls outside both masks in executeBindings, so no view
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setSubjectItem(VoteBinder.VoteSubjectItem SubjectItem) {
        // Re-registering drops the observer on the previous item. Passing null clears it and hides
        // nothing until the rebind.
        updateRegistration(0, SubjectItem);
        this.subjectItem = SubjectItem;
        synchronized(this) {
            // 0x1 falls inside the 0x5 mask, so the next pass rereads every item field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((VoteBinder.VoteSubjectItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(VoteBinder.VoteSubjectItem item, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled. A notice naming one specific property returns false and
            // sets no bit, so the views keep their old values.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean subjectItemVisible = false;
        // With a null item, hidden stays false, so the name view is shown with null text.
        boolean subjectItemHiddenFromViewer = false;
        com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener subjectHandler = this.subjectHandler;
        java.lang.String subjectItemVoteCountText = null;
        com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder.VoteSubjectItem subjectItem = this.subjectItem;
        java.lang.String subjectItemSubjectText = null;

        // 0x5 is item changes plus full invalidation. A change to only the handler (0x2) skips the
        // view updates.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item both texts stay null, which clears both text views.
            if (subjectItem != null) {
                // read subjectItem.getVoteCountText()
                subjectItemVoteCountText = subjectItem.getVoteCountText();
                // read subjectItem.getSubjectText()
                subjectItemSubjectText = subjectItem.getSubjectText();
                // read subjectItem.isHiddenFromViewer()
                subjectItemHiddenFromViewer = subjectItem.isHiddenFromViewer();
            }

            // read !subjectItem.isHiddenFromViewer()
            subjectItemVisible = !subjectItemHiddenFromViewer;
        }
        // bindings that only run after invalidateAll()
        if ((dirtyFlags & 0x4L) != 0) {

            // subjectDivider
            this.subjectDivider.setOnClickListener(this.clickCallback);
        }
        // Example: after setSubjectItem with an item hidden from the viewer, dirtyFlags is 0x1.
        // The name view is hidden, both texts are rewritten, and the divider listener is left as
        // it was.
        if ((dirtyFlags & 0x5L) != 0) {

            // subjectName.setVisible(subjectItemVisible)
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.subjectName, subjectItemVisible);
            // subjectName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subjectName, subjectItemVoteCountText);
            // subjectCount
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subjectCount, subjectItemSubjectText);
        }
    }
    // callback impl
    @Override
    public final void onItemClick(int position, View view) {
        // Both values are read at click time, so the latest setter calls apply even if no rebind
        // has run yet.
        com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener subjectHandler = this.subjectHandler;
        com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder.VoteSubjectItem subjectItem = this.subjectItem;
        // subjectHandler != null
        boolean subjectHandlerJavaLangObjectNull = false;

        subjectHandlerJavaLangObjectNull = (subjectHandler) != (null);
        // Without a handler the click is dropped.
        if (subjectHandlerJavaLangObjectNull) {

            // The item may be null here. It is passed through as it is.
            subjectHandler.onPrimaryClick(view, subjectItem);
        }
    }
}
