/*
 * Binds one row of four text views and a divider to an OrderTypeBinder item, and passes taps on
 * the texts to a PositionClickListener. Setters and item change callbacks record dirty bits under
 * a lock and request a rebind. executeBindings then takes a snapshot of those bits and clears
 * them, and updates only the views whose inputs changed. The item is observed in slot 0, so its
 * change notifications come back through onFieldChange. Four ItemClickListener instances, each
 * tagged with a source id, route taps into onItemClick, which reads the current binder and item at
 * the moment of the click.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.OrderTypeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PositionClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class NormalBoardItemBinding extends OrderTypeBaseBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-mapped views;
     * the six array slots hold the root, the four texts and the divider, in that order.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView firstText;
    private final TextView secondText;
    private final TextView thirdText;
    private final TextView fourthText;
    private final View divider;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    /**
     * Bit 0x1 means the item was set or replaced, 0x2 the binder was set, 0x4 item property 90
     * changed, and 0x8 a full rebind. The value starts at -1 until the constructor's invalidateAll
     * sets it to 0x8.
     */
    private long mDirtyFlags = -1;

    public NormalBoardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NormalBoardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single slot 0 that setItem
        // registers.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[3];
        this.thirdText.setTag(null);
        this.fourthText = (TextView) bindings[4];
        this.fourthText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        // Clearing each view's tag after mapping, then tagging the root, links this binding to the
        // inflated root view.
        setRootTag(root);
        // listeners
        this.clickListener3 = new ItemClickListener(this, 3);
        this.clickListener4 = new ItemClickListener(this, 4);
        this.clickListener1 = new ItemClickListener(this, 1);
        this.clickListener2 = new ItemClickListener(this, 2);
        // Marks the binding fully dirty, so the first pass sets alpha, text and visibility and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone is enough: every update block in
                // executeBindings tests a mask that includes 0x8.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller knows this binding did not take the
        // value.
        if (410 == variableId) {
            setBinder((PositionClickListener) variable);
        }
        else if (113 == variableId) {
            setItem((OrderTypeBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(PositionClickListener Binder) {
        // No view reads the binder during binding. onItemClick reads this field on each tap, so a
        // new binder applies to the next click; bit 0x2 alone triggers no view updates.
        this.commentBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(OrderTypeBinder Item) {
        // Registers Item in observed slot 0 before the field is stored, so later property changes
        // on it reach onFieldChange.
        updateRegistration(0, Item);
        this.threadBinder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OrderTypeBinder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(OrderTypeBinder Item, int fieldId) {
        // A whole-object change (BR._all) is treated like a new item (0x1), which refreshes text
        // and divider as well as alpha. Property 90 sets only 0x4, which refreshes alpha and the
        // fourth text's visibility but not the description or divider.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        PositionClickListener commentBinder = null;
        boolean threadBinderIsEnabled = false;
        String threadBinderDescription = null;
        float firstTextAlpha = 0f;
        float secondTextAlpha = 0f;
        float thirdAndFourthTextAlpha = 0f;
        OrderTypeBinder threadBinder = null;
        int threadBinderOrderTypeIndex = 0;
        boolean threadBinderOrderTypeIs2 = false;
        boolean threadBinderOrderTypeIs1 = false;
        boolean threadBinderOrderTypeIs0 = false;
        synchronized(this) {
            // Takes the snapshot and clears the bits under the lock, so a change that arrives
            // during binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field commentBinder
        commentBinder = this.commentBinder;
        // field threadBinder
        threadBinder = this.threadBinder;


        // 0xd is item 0x1, property 90 0x4 and full 0x8 combined; a pass dirtied only by the
        // binder bit skips all reads here.
        long flag$0 = dirtyFlags & 0xdL;
        if (flag$0 != 0) {
            // 0x9 leaves out 0x4, so description and isEnabled are re-read only when the item
            // itself is new or everything is invalidated.
            if ((dirtyFlags & 0x9L) != 0) {


                        if (threadBinder != null) {
                            // read threadBinder.description
                            threadBinderDescription = threadBinder.getDescription();
                            // read threadBinder.isEnabled
                            threadBinderIsEnabled = threadBinder.isEnabled();
                        }

            }
            // With a null item the index stays 0, so the first text is shown at full alpha and the
            // other texts are dimmed.
            if (threadBinder != null) {
                // read threadBinder.orderTypeIndex
                threadBinderOrderTypeIndex = threadBinder.getOrderTypeIndex();
            }


            // read threadBinder.orderTypeIndex == 0
            threadBinderOrderTypeIs0 = (threadBinderOrderTypeIndex) == 0;
            // read threadBinder.orderTypeIndex == 1
            threadBinderOrderTypeIs1 = (threadBinderOrderTypeIndex) == 1;
            // read threadBinder.orderTypeIndex == 2
            threadBinderOrderTypeIs2 = (threadBinderOrderTypeIndex) == 2;


            if ((dirtyFlags & 0xdL) != 0) {
                if (threadBinderOrderTypeIs1) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (threadBinderOrderTypeIs0) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (threadBinderOrderTypeIs2) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

                // read threadBinder.orderTypeIndex == 0 ? 1.0f : 0.3f
                firstTextAlpha = ((threadBinderOrderTypeIs0) ? (1.0f) : (0.3f));
                // read threadBinder.orderTypeIndex == 1 ? 1.0f : 0.3f
                secondTextAlpha = ((threadBinderOrderTypeIs1) ? (1.0f) : (0.3f));
                // read threadBinder.orderTypeIndex == 2 ? 1.0f : 0.3f
                thirdAndFourthTextAlpha = ((threadBinderOrderTypeIs2) ? (1.0f) : (0.3f));
        }


        if ((0xdL & dirtyFlags) != 0) {

                ViewStyles.setAlphaValue(this.firstText, firstTextAlpha);
                ViewStyles.setAlphaValue(this.secondText, secondTextAlpha);
                ViewStyles.setAlphaValue(this.thirdText, thirdAndFourthTextAlpha);
                ViewStyles.setAlphaValue(this.fourthText, thirdAndFourthTextAlpha);
                ViewStyles.setVisible(this.fourthText, threadBinderOrderTypeIs2);
            }
        // Listeners are attached only on a full rebind, which the constructor guarantees once.
        // They are fixed instances that read live fields, so they never need to be replaced.
        if ((dirtyFlags & 0x8L) != 0) {

                this.firstText.setOnClickListener(this.clickListener1);
                this.secondText.setOnClickListener(this.clickListener2);
                this.thirdText.setOnClickListener(this.clickListener3);
                this.fourthText.setOnClickListener(this.clickListener4);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // A null item yields a null description and hides the divider, since isEnabled
                // keeps its default of false.
                TextViewBindingAdapter.setText(this.fourthText, threadBinderDescription);
                ViewStyles.setVisible(this.divider, threadBinderIsEnabled);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        boolean commentBinderNotNull2 = false;
        com.peldatia.android.moot.feature.board.binders.normal.PositionClickListener commentBinder;
        boolean commentBinderNotNull3 = false;
        com.peldatia.android.moot.feature.board.binders.normal.OrderTypeBinder threadBinder;
        boolean commentBinderNotNull4 = false;
        boolean commentBinderNotNull;
        // Source ids 1, 2 and 3 report positions 0, 1 and 2. Id 4, from fourthText, also reports
        // 2, the index at which the third and fourth texts share the same alpha.
        switch(sourceId) {
            case 1: {
        // commentBinder
        commentBinder = this.commentBinder;
        // threadBinder
        threadBinder = this.threadBinder;


        // commentBinder != null
        commentBinderNotNull = (commentBinder) != (null);
        // Taps made while no binder is set are dropped. The item is passed as it is and may be
        // null.
        if (commentBinderNotNull) {



            commentBinder.onPositionClick(view, threadBinder, 0);
        }
        break;
            }
            case 2: {
        // commentBinder
        commentBinder = this.commentBinder;
        // threadBinder
        threadBinder = this.threadBinder;


        // commentBinder != null
        commentBinderNotNull2 = (commentBinder) != (null);
        if (commentBinderNotNull2) {



            commentBinder.onPositionClick(view, threadBinder, 1);
        }
        break;
            }
            case 3: {
        // commentBinder
        commentBinder = this.commentBinder;
        // threadBinder
        threadBinder = this.threadBinder;


        // commentBinder != null
        commentBinderNotNull3 = (commentBinder) != (null);
        if (commentBinderNotNull3) {



            commentBinder.onPositionClick(view, threadBinder, 2);
        }
        break;
            }
            case 4: {
        // commentBinder
        commentBinder = this.commentBinder;
        // threadBinder
        threadBinder = this.threadBinder;


        // commentBinder != null
        commentBinderNotNull4 = (commentBinder) != (null);
        if (commentBinderNotNull4) {



            commentBinder.onPositionClick(view, threadBinder, 2);
        }
        break;
            }
        }
    }
}
