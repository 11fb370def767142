/*
 * Binds a LoungeHeaderBinder item and a BinderTouchListener to a header row built from eight views
 * found by mapBindings. Setters and observed item changes mark bits in mDirtyFlags and request a
 * rebind. executeBindings shows or hides rootLayout and spacer from the item's isShowStatsLink
 * value and, on a full refresh, attaches two click listeners. Clicks reach onItemClick, which
 * forwards them to the listener with the current item.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderTouchListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardHomeLfgHeaderBindingImpl extends ItemBoardHomeLfgHeaderBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps four view ids to binding slots 4 to 7 so mapBindings can place those views by id;
        // slots 0 to 3 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_id_title, 4);
        sViewsWithIds.put(R.id.game_id_desc, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.game_id_btn, 7);
    }
    // views
    private final ConstraintLayout container;
    private final ImageView image;
    // listeners
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    public ItemBoardHomeLfgHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBoardHomeLfgHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach fields by index, not by id name: titleText takes slot 7 (game_id_btn),
        // descText 5, tagText 4 (game_id_title), imageView 6, rootLayout 1 and spacer 3.
        super(bindingComponent, root, 1, (TextView) bindings[7], (TextView) bindings[5], (CustomStyleTextView) bindings[4], (ImageView) bindings[6], (ConstraintLayout) bindings[1], (Space) bindings[3]
        );
        container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.rootLayout.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (410 == variableId) {
            setListener((BinderTouchListener) variable);
        } else if (113 == variableId) {
            setItem((LoungeHeaderBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is in neither mask tested by executeBindings, so a new listener rewrites no view;
     * onItemClick reads the field when a click arrives.
     */
    public void setListener(BinderTouchListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(LoungeHeaderBinder Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((LoungeHeaderBinder) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 110 sets bit 0x4, which re-reads only the visibility; BR._all sets the item bit;
     * any other id returns false and triggers no rebind.
     */
    private boolean onChangeItem(LoungeHeaderBinder Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getter execution
        BinderTouchListener listener = this.listener;
        LoungeHeaderBinder item = this.item;
        boolean itemVisible = false;
        // 0xd covers the item bit, bit 0x4 and the full-refresh bit. For example, setItem leaves
        // 0x1, so isShowStatsLink is read. A null item leaves itemVisible false, which is then
        // passed for both rootLayout and spacer.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.isVisible()
                itemVisible = item.isShowStatsLink();
            }
        }
        // Among the setters and change handlers only invalidateAll sets bit 0x8, so listeners are
        // attached on the first bind and after each full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.image.setOnClickListener(secondClickListener);
            this.rootLayout.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setVisible(this.rootLayout, itemVisible);
            ViewStyles.setVisible(this.spacer, itemVisible);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // A null listener drops the click; the item is passed as it stands at click time, null
        // included.
        switch (position) {
            case 1: {
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;
                // mListener
                BinderTouchListener mListener = listener;
                // item
                LoungeHeaderBinder mItem = item;


                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {


                    mListener.onTitleClick(callbackArg_0, mItem);
                }
                break;
            }
            case 2: {
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;
                // mListener
                BinderTouchListener mListener = listener;
                // item
                LoungeHeaderBinder mItem = item;


                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {


                    mListener.onTitleActionClick(callbackArg_0, mItem);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): item.visible
        flag 3 (0x8L): null
    flag mapping end*/
}
