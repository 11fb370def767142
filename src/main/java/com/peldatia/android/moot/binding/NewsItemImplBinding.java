/*
 * Concrete binding for a news row that sends taps on the title to the bound news listener.
 * mapBindings fills four slots: the root at 0, the title at 1, and the image and description at
 * the slots in the id table. Dirty bits are kept under the object's monitor: 0x1 when the binder
 * reports a whole-object change, 0x2 after setNews, and 0x4 after invalidateAll. onItemClick reads
 * the current news value at tap time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;
import com.peldatia.android.moot.listener.ItemClickListener;

public class NewsItemImplBinding extends NewsItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title has no entry here, yet the constructor reads it from slot 1 and clears its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.desc, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public NewsItemImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single case in onFieldChange, where id 0 is the binder.
        super(bindingComponent, root, 1
            , (CustomStyleTextView) bindings[3]
            , (ImageView) bindings[2]
            , (CustomStyleTextView) bindings[1]
            );
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Built once and reused, with this binding as its callback and 1 as its id.
        this.clickListener = new ItemClickListener(this, 1);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 410 stores the news listener and 113 the binder; any other id returns false so the
        // caller knows it was not taken.
        if (410 == variableId) {
            setNews((NotificationContentListener) variable);
        }
        else if (113 == variableId) {
            setBinder((CardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(NotificationContentListener news) {
        this.news = news;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setBinder(CardBinder binder) {
        this.binder = binder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinder((CardBinder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinder(CardBinder Binder, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id sets bit 0x1 and returns true; a change to a single
            // binder property returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationContentListener news = this.news;

        // Example: after construction the flags are 0x4, so the first pass attaches the listener;
        // a later setNews leaves 0x2, 0x2 & 0x4 is 0, and the listener is not set again because it
        // reads news only when tapped.
        if ((dirtyFlags & 0x4L) != 0) {
                this.title.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int viewId, View view) {
            NotificationContentListener news = this.news;
            boolean newsJavaLangObjectNull = false;

            // A tap before setNews has run, or after news was set to null, does nothing.
            newsJavaLangObjectNull = (news) != (null);
            if (newsJavaLangObjectNull) {
                news.onHeaderClicked(view);
            }
    }
}
