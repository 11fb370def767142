/*
 * Binds an item layout that has no variables and no binding expressions. The constructor maps the
 * root, the text attach view and the attach view into slots, passes the two child views to the
 * parent, and keeps the root. invalidateAll and executeBindings only set and clear one flag, so
 * their only effect is on what hasPendingBindings reports.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

public class ViewRichpostWriteLfgItemBindingImpl extends ViewRichpostWriteLfgItemBinding {
	
	public ViewRichpostWriteLfgItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: the root at 0, plus the two ids registered in the static block at 1 and 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ViewRichpostWriteLfgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 holds the attach view and slot 1 the text attach view, matching the sViewsWithIds
		// entries.
		super(bindingComponent, root, 0, (com.peldatia.android.moot.customview.board.create.WriteAttachView) bindings[2]
			, (android.view.View) bindings[1]
			);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
		switch(variableId) {
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}
	private long mDirtyFlags = -1L;
	private final android.widget.LinearLayout rootLayout;

	private static final android.util.SparseIntArray sViewsWithIds;
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = null;
		// Filled when the class loads, before any constructor passes the map to mapBindings.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.text_attach_view, 1);
		sViewsWithIds.put(R.id.attach_view, 2);
	}
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): null
		flag mapping end*/
}
