/*
 * Locates the image row's root, text attach view, image view and outline in four binding slots and
 * hands them to the base; with no variables or observed fields, each rebind only clears its single
 * dirty flag.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

/**
 * Static image row binding with no variables; nothing is bound in executeBindings.
 */
public class ViewRichpostWritePhotoItemBindingImpl extends ViewRichpostWritePhotoItemBinding {
	
	public ViewRichpostWritePhotoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Four slots: root at 0, text_attach_view at 1, image_view at 2, outline at 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ViewRichpostWritePhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base takes image view, outline and text attach view in that order, so slots go 2, 3,
		// 1; zero local fields because nothing is observed.
		super(bindingComponent, root, 0, (com.peldatia.android.moot.customview.image.UrlImageView) bindings[2]
			, (android.view.View) bindings[3]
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
				// 0x1 is the only flag, so hasPendingBindings stays true until executeBindings
				// clears it.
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
		// Accepts every variable id as set while ignoring the value.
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
	/**
	 * All bits set until the constructor's invalidateAll narrows the value to 0x1.
	 */
	private long mDirtyFlags = -1L;
	private final android.widget.LinearLayout rootLayout;

	private static final android.util.SparseIntArray sViewsWithIds;
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// Slot 0, the root, needs no id; these entries fill slots 1 to 3 to match the
		// constructor's casts.
		sViewsWithIds.put(R.id.text_attach_view, 1);
		sViewsWithIds.put(R.id.image_view, 2);
		sViewsWithIds.put(R.id.outline, 3);
	}
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): null
		flag mapping end*/
}
