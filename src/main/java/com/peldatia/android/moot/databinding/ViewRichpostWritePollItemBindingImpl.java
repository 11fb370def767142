/*
 * Binds the poll item layout. The public constructor collects the layout's views with mapBindings,
 * and the private one hands the attach view (index 2) and the text-attach view (index 1) to the
 * base class and keeps the LinearLayout root from index 0. It has no variables and no observed
 * fields, so the only dirty bit is 0x1, which invalidateAll sets and executeBindings clears
 * without touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

public class ViewRichpostWritePollItemBindingImpl extends ViewRichpostWritePollItemBinding {
	
	public ViewRichpostWritePollItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: the root plus the two views matched by id in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ViewRichpostWritePollItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local field slots, since nothing is observed.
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
		// The switch has no cases, so every variable id is reported as accepted without being
		// stored.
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
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.text_attach_view, 1);
		sViewsWithIds.put(R.id.attach_view, 2);
	}
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): null
		flag mapping end*/
}
