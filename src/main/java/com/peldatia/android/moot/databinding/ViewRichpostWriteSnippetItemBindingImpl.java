/*
 * Binds the snippet item layout. mapBindings resolves three views (root LinearLayout at 0,
 * text-attach view at 1, snippet view at 2), and the private constructor passes the last two to
 * the base class with one local field slot. Bit 0x1 marks a whole-object change of the snippet in
 * slot 0 and bit 0x2 a full invalidation; executeBindings takes and clears both under the lock but
 * applies nothing to the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ViewRichpostWriteSnippetItemBindingImpl extends ViewRichpostWriteSnippetItemBinding {
	
	public ViewRichpostWriteSnippetItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ViewRichpostWriteSnippetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field slot, index 0, which onFieldChange routes to onSnippetFieldChanged.
		super(bindingComponent, root, 1, (com.peldatia.android.moot.customview.board.create.PostWriteSnippetView) bindings[2]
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
				mDirtyFlags = 0x2L;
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
		switch(variableId) {
			// Id 306 is the only variable accepted; any other id returns false.
			case 306 :
				setSnippet((com.peldatia.android.api.service.bang.entity.board.Post.Content.Snippet) variable);
				return true;
		}
		return false;
	}
	public void setSnippet(com.peldatia.android.api.service.bang.entity.board.Post.Content.Snippet snippet) {
		// Only the field is stored here; no dirty bit is set and no rebind is requested.
		this.snippet = snippet;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onSnippetFieldChanged((com.peldatia.android.api.service.bang.entity.board.Post.Content.Snippet) object, fieldId);
		}
		return false;
	}
	private boolean onSnippetFieldChanged(com.peldatia.android.api.service.bang.entity.board.Post.Content.Snippet snippet,
		int fieldId) {
		switch (fieldId) {
			// Only whole-object notifications mark the snippet dirty; a change reported for any
			// single property id falls through and returns false.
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
		// Read and reset happen together under the lock, so a bit set by another thread is either
		// taken now or kept for the next pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	private long mDirtyFlags = -1L;
	private final android.widget.LinearLayout rootLayout;

	private static final android.util.SparseIntArray sViewsWithIds;
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.text_attach_view, 1);
		sViewsWithIds.put(R.id.snippet_view, 2);
	}
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): snippet
			flag 1 (0x2L): null
		flag mapping end*/
}
