/*
 * Binds a FrameLayout and its DrawableTextView title to a QnaTitleBinder item and a QnaBinder view
 * model through data binding. The setters and the observed holder LiveData set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits, rebuilds the title text
 * from the item and its holder, and attaches the click listeners on a full pass. Four listener
 * objects carry ids that onItemClick and onItemLongClick switch on to forward taps on either view
 * to the view model along with the current item.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.board.binders.normal.QnaBinder;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;

public class DrawableTextItemBindingImpl extends DrawableTextItemBinding implements ItemClickListener.ItemClickCallback,ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a holder LiveData change, 0x2 a new view model, 0x4 a new item and 0x8 a full
     * rebind; starting at -1 sets every bit until invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout frameLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnLongClickListener mCallback2;
    private final android.view.View.OnLongClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public DrawableTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two views into an array, with index 0 the root FrameLayout and
        // index 1 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DrawableTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; only the holder LiveData, local id 0, is watched.
        super(bindingComponent, root, 1, (DrawableTextView) bindings[1]);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Ids 1 and 3 are click listeners and 2 and 4 are long-click listeners. The switch
        // statements in the callback methods match on these numbers, so any change here must be
        // made there as well.
        mCallback2 = new ItemLongClickListener(this, 2);
        mCallback3 = new ItemLongClickListener(this, 4);
        mCallback4 = new ItemClickListener(this, 3);
        // Marks everything dirty so the first executeBindings both attaches the listeners and sets
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only 0x8, but 0x8 falls inside both checks in
            // executeBindings, so the title and listeners are all redone.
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
        // 410 and 113 are the BR ids that the setters also pass to notifyPropertyChanged; any
        // other id returns false so the caller can try elsewhere.
        if (410 == variableId) {
            setViewModel((QnaBinder) variable);
        }else if (113 == variableId) {
            setItem((QnaTitleBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QnaBinder ViewModel) {
        this.postTagBinder = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        // A new view model alone sets 0x2, which neither check in executeBindings tests, so
        // nothing is redrawn; the callbacks read postTagBinder only when a tap happens.
        super.requestRebind();
    }

    public void setItem(QnaTitleBinder Item) {
        this.postBinder = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        // Example: setItem leaves the flags at 0x4, and 0x4 & 0xd is nonzero, so the title is
        // rebuilt while the listeners, gated on 0x8, are left as they are.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onHolderChanged((androidx.lifecycle.MutableLiveData<QnaTitleBinder.TitleData>) object, fieldId);
        }
        return false;
    }

    private boolean onHolderChanged(androidx.lifecycle.MutableLiveData<QnaTitleBinder.TitleData> Holder, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change counts; returning true makes the base class schedule a
            // rebind, and other field ids are ignored.
            case BR._all: {
                synchronized (this) {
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
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter running during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.CharSequence itemTitle = null;
        QnaBinder viewModel = this.postTagBinder;
        QnaTitleBinder item = this.postBinder;
        // field/local variables
        androidx.lifecycle.MutableLiveData<QnaTitleBinder.TitleData> holder = null;

        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.holder
                holder = item.getHolderLiveData();
            }
            // Runs even when item is null, so slot 0 then watches nothing and the previous holder
            // stops triggering rebinds.
            updateLiveDataRegistration(0, holder);
            if (item != null) {
                // read item.buildTitle(holder)
                itemTitle = item.buildTitle(holder);
            }
        }
        // Listeners only need attaching once per full invalidate, because they read the current
        // fields at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            // view holder callbacks
            this.frameLayout.setOnClickListener(mCallback1);
            this.frameLayout.setOnLongClickListener(mCallback2);
            this.titleView.setOnClickListener(mCallback4);
            this.titleView.setOnLongClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int dirtyFlags, View clicked) {
        boolean viewModelJavaLangObjectNull = false;
        QnaBinder viewModel = this.postTagBinder;
        QnaTitleBinder item = this.postBinder;
        switch (dirtyFlags) {
            case 1: {
                // The parameter holds the listener id from the constructor, not dirty bits; ids 1
                // (frame) and 3 (title) both reach onPostClick, and a null view model makes the
                // tap do nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPostClick(clicked, item);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPostClick(clicked, item);
                }
                break;
            }
            default: {
            }
        }
    }


    @Override
    public final boolean onItemLongClick(int dirtyFlags, View clicked) {
        boolean viewModelJavaLangObjectNull = false;
        QnaBinder viewModel = this.postTagBinder;
        QnaTitleBinder item = this.postBinder;
        // Returns the view model's answer for ids 2 and 4, and false for a null view model or an
        // unknown id, which leaves the long press unconsumed.
        switch (dirtyFlags) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    return viewModel.onItemLongClick(clicked, item);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    return viewModel.onItemLongClick(clicked, item);
                }
                break;
            }
        }
        return false;
    }
}
