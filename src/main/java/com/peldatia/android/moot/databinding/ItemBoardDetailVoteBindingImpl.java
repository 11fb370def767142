/*
 * Binds a board detail vote row. A vote item supplies the title, status, period and count texts
 * along with the visibility of the container and several labels. A click listener receives clicks
 * on attachDate and long clicks on the root. Setters store a value, raise a dirty bit and request
 * a rebind, and executeBindings snapshots and clears the flags, reads each item getter once and
 * pushes the results to the views. The view fields and both variables are inherited, and the
 * callbacks read them when fired.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;

public class ItemBoardDetailVoteBindingImpl extends ItemBoardDetailVoteBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The views at indexes 8 to 10 carry no binding tags and are found by resource id; mapBindings
     * is told there are 11 views in total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attach_header_layout, 8);
        sViewsWithIds.put(R.id.attach_icon_image_view, 9);
        sViewsWithIds.put(R.id.poll_divider, 10);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-rebind bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final View.OnLongClickListener longClickCallback;
    private final View.OnClickListener clickCallback;

    public ItemBoardDetailVoteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailVoteBindingImpl(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, not index order, so these casts
        // fix which array slot feeds each inherited field.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        // setTag(null) clears the binding tag on each tagged view, which occupy indexes 0 to 7.
        this.attachContainer.setTag(null);
        this.attachName.setTag(null);
        this.attachSize.setTag(null);
        this.attachDate.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attachOwner.setTag(null);
        this.attachCount.setTag(null);
        this.attachSizeText.setTag(null);
        setRootTag(root);
        // listeners
        longClickCallback = new ItemLongClickListener(this, 1);
        // Callback id 1 is the long click and id 2 the click; both handlers ignore the id because
        // each has only one source.
        clickCallback = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 410 sets the click listener and 113 the vote item; other ids return false.
        if (410 == variableId) {
            setPollHandler((BinderClickListener) variable);
        }
        else if (113 == variableId) {
            setAttachBinder((VoteBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPollHandler(BinderClickListener PollHandler) {
        // The listener is stored in attachHandler. Bit 0x1 lies outside masks 0x6 and 0x4, so no
        // view is updated, and the callbacks pick up the new listener at the next click.
        this.attachHandler = PollHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setAttachBinder(VoteBinder AttachBinder) {
        this.attachBinder = AttachBinder;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so the next pass rereads all item getters and rewrites
            // the texts and visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps bits raised by a concurrent
            // setter for a later pass.
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder attachBinder = this.attachBinder;
        java.lang.String attachBinderStatusText = null;
        java.lang.String attachBinderCountItemText = null;
        java.lang.String attachBinderSelectCountIntroduce = null;
        java.lang.String attachBinderTitle = null;
        int attachBinderItemVisibility = 0;
        com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener attachHandler = this.attachHandler;
        boolean attachBinderIsClosed = false;
        boolean attachBinderIsMultiSelect = false;
        boolean attachBinderNotClosed = false;
        boolean attachBinderCanVote = false;

        // Mask 0x6 covers the vote-item bit and the full-rebind bit.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null binder every local keeps its default: container visibility 0, which is
            // View.VISIBLE, null texts and false booleans.
            if (attachBinder != null) {
                // read attachBinder.isClosed()
                attachBinderIsClosed = attachBinder.isClosed();
                // read attachBinder.getItemVisibility()
                attachBinderItemVisibility = attachBinder.getItemVisibility();
                // read attachBinder.canVote()
                attachBinderCanVote = attachBinder.canVote();
                // read attachBinder.getStatusText()
                attachBinderStatusText = attachBinder.getStatusText();
                // read attachBinder.getTitle()
                attachBinderTitle = attachBinder.getTitle();
                // read attachBinder.isMultiSelect()
                attachBinderIsMultiSelect = attachBinder.isMultiSelect();
                // read attachBinder.getPeriodText()
                attachBinderSelectCountIntroduce = attachBinder.getPeriodText();
                // read attachBinder.getVoteCountText()
                attachBinderCountItemText = attachBinder.getVoteCountText();
            }

            // read !attachBinder.isClosed()
            attachBinderNotClosed = !attachBinderIsClosed;
        }
        // Worked case: a closed poll (isClosed true) gives attachBinderNotClosed false, so
        // attachSizeText, which holds the period text, gets false. With a null binder, isClosed
        // stays false and attachSizeText gets true.
        if ((dirtyFlags & 0x6L) != 0) {

            // attachContainer
            this.attachContainer.setVisibility(attachBinderItemVisibility);
            // attachName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(attachName, attachBinderTitle);
            // attachSize
            androidx.databinding.adapters.TextViewBindingAdapter.setText(attachSize, attachBinderStatusText);
            // attachDate.setVisible(attachBinderCanVote)
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.attachDate, attachBinderCanVote);
            // attachOwner.setVisible(attachBinderIsMultiSelect)
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.attachOwner, attachBinderIsMultiSelect);
            // attachCount
            androidx.databinding.adapters.TextViewBindingAdapter.setText(attachCount, attachBinderCountItemText);
            // attachSizeText
            androidx.databinding.adapters.TextViewBindingAdapter.setText(attachSizeText, attachBinderSelectCountIntroduce);
            // attachSizeText.setVisible(attachBinderNotClosed)
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.attachSizeText, attachBinderNotClosed);
        }
        // bindings that only run after invalidateAll()
        if ((dirtyFlags & 0x4L) != 0) {

            // attachDate.setOnClickListener(clickCallback)
            this.attachDate.setOnClickListener(this.clickCallback);
            // rootLayout.setOnLongClickListener(longClickCallback)
            this.rootLayout.setOnLongClickListener(this.longClickCallback);
        }
    }
    // callback impl
    @Override
    public final boolean onItemLongClick(int position, View view) {
        // The fields are read at click time, so the latest listener and item are used; the item
        // may be null.
        com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener attachHandler = this.attachHandler;
        com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder attachBinder = this.attachBinder;
        // attachHandler != null
        boolean attachHandlerJavaLangObjectNull = false;

        attachHandlerJavaLangObjectNull = (attachHandler) != (null);
        // Returns false when no listener is set, leaving the long click unconsumed.
        if (attachHandlerJavaLangObjectNull) {

            return attachHandler.onBinderLongClick(view, attachBinder);
        }
        return false;
    }
    // callback impl
    @Override
    public final void onItemClick(int position, View view) {
        com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener attachHandler = this.attachHandler;
        com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder attachBinder = this.attachBinder;
        // attachHandler != null
        boolean attachHandlerJavaLangObjectNull = false;

        attachHandlerJavaLangObjectNull = (attachHandler) != (null);
        if (attachHandlerJavaLangObjectNull) {

            // Clicks on attachDate, the view that executeBindings gives clickCallback, go to
            // onSecondaryClick.
            attachHandler.onSecondaryClick(view, attachBinder);
        }
    }

}
