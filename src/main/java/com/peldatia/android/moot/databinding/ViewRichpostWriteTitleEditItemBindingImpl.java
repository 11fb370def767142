/*
 * Binds an editable title row: the Text item supplies the edit text's content, and an
 * UnfocusedViewPredicate receives long presses on that field. setItem registers the item in
 * observable slot 0 and marks bit 0x1, setListener marks 0x2, and invalidateAll marks 0x4.
 * executeBindings takes those bits under the lock, copies item.getText() into the edit text when
 * 0x1 or 0x4 is set, and installs the long-click callback only on a full invalidation. The
 * callback leads to onItemLongClick, which reads the current listener at press time.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ViewRichpostWriteTitleEditItemBindingImpl extends ViewRichpostWriteTitleEditItemBinding implements com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {
	
	public ViewRichpostWriteTitleEditItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: root (0), edit text (1, found by its binding tag) and length text (2, found
		// by id).
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ViewRichpostWriteTitleEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (com.peldatia.android.moot.customview.board.create.ContentEditText) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.editText.setTag(null);
		setRootTag(root);
		// Built once, with this binding as its callback and the id 1, and reused on every full
		// rebind.
		mCallback2 = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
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
	public boolean setVariable(int variableId, Object variable) {
		switch(variableId) {
			case 410 :
				setListener((com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate) variable);
				return true;
			case 306 :
				setItem((com.peldatia.android.api.service.bang.entity.board.Post.Content.Text) variable);
				return true;
		}
		return false;
	}
	public void setListener(com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener) {
		this.listener = listener;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}
	public void setItem(com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item) {
		// Registers the new item in slot 0 before storing it, so its whole-object changes reach
		// onTextFieldChanged.
		updateRegistration(0, item);
		this.item = item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(306);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onTextFieldChanged((com.peldatia.android.api.service.bang.entity.board.Post.Content.Text) object, fieldId);
		}
		return false;
	}
	private boolean onTextFieldChanged(com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item,
		int fieldId) {
		switch (fieldId) {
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
		com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener = this.listener;
		java.lang.String itemText = null;
		com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item = this.item;

		// Example: after only setItem the flags are 0x1, and 0x1 & 0x5 is nonzero, so the text is
		// re-read. After only setListener they are 0x2, which matches neither 0x5 nor 0x4, so
		// nothing here runs.
		if ((dirtyFlags & 0x5L) != 0) {


			// A null item leaves itemText null, and that null is what the edit text receives.
			if (item != null) {
				// read item.text
				itemText = item.getText();
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {

			this.editText.setText(itemText);
		}
		// The listener is never installed directly; mCallback2 is, and onItemLongClick reads
		// this.listener on each press, so a later setListener needs no rebind.
		if ((dirtyFlags & 0x4L) != 0) {

			this.editText.setOnLongClickListener(mCallback2);
		}
	}
	// Listener Stub Implementations
	public final boolean onItemLongClick(int position, View v) {
		// listener != null
		boolean listenerJavaLangObjectNull = false;
		// listener
		com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener = this.listener;
		// listener.onLongClick(v)
		boolean listenerH = false;



		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {


			listenerH = listener.onLongClick(v);
		}
		return listenerH;
	}
	private long mDirtyFlags = -1L;
	private final android.widget.LinearLayout rootLayout;

	private static final android.util.SparseIntArray sViewsWithIds;
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.posting_item_title_length_tv, 2);
	}
	private final android.view.View.OnLongClickListener mCallback2;
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): item
			flag 1 (0x2L): listener
			flag 2 (0x4L): null
		flag mapping end*/
}
