/*
 * Binds a layout whose RelativeLayout root holds one image view found by id. It has no variables
 * and no observed fields, so binding only clears a single initial-bind dirty bit and changes no
 * view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewBoardExpiredVideoBindingImpl extends ViewBoardExpiredVideoBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// The image view is found by its id and stored at index 1, which the constructor casts and
		// passes to the base class.
		viewsWithIds.put(R.id.attach_icon_image_view, 1);
	}

	private final RelativeLayout rootLayout;
	/**
	 * Starts with all bits set; the constructor's invalidateAll narrows it to 1.
	 */
	private long dirtyFlags = -1L;

	public ViewBoardExpiredVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The array holds two slots: the root at 0 and the image view at 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
	}

	private ViewBoardExpiredVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[1]);
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for every id and stores nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}
}
