/*
 * Binds one text block of a post editor. A read-only text view shows the item's input text and
 * hides itself when the emptiness check passes. A RichPostEditText shows the item's spanned
 * content, with the placeholder as its hint. Setters and the item's change events OR bits into
 * mDirtyFlags as listed in the flag mapping, and executeBindings refreshes only the views whose
 * bits are set. A long click on the edit text goes through mCallback1 to onItemLongClick, which
 * returns the listener's answer.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ViewRichpostWriteContentEditItemBindingImpl extends ViewRichpostWriteContentEditItemBinding implements com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {
	
	public ViewRichpostWriteContentEditItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: the root at 0, the content text at 1 and the edit text at 2. Because
		// sViewsWithIds is null, they are found through binding tags.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ViewRichpostWriteContentEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 reserves local field 0 for observing the item. bindings[2] becomes the public
		// editText.
		super(bindingComponent, root, 1, (com.peldatia.android.moot.customview.board.create.RichPostEditText) bindings[2]
			);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
		this.contentText.setTag(null);
		this.editText.setTag(null);
		setRootTag(root);
		mCallback1 = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x20 is in every mask executeBindings tests, so one pass refreshes all views and
				// attaches the long-click listener.
				mDirtyFlags = 0x20L;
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
		// Unknown ids return false and leave both variables unchanged.
		switch(variableId) {
			case 410 :
				setListener((com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate) variable);
				return true;
			case 306 :
				setItem((com.peldatia.android.moot.entity.board.create.DragDropContentItem) variable);
				return true;
		}
		return false;
	}
	/**
	 * Sets 0x2, which no mask in executeBindings includes. The listener is read only when a long
	 * click arrives, so changing it updates no view.
	 */
	public void setListener(com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener) {
		this.listener = listener;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}
	public void setItem(com.peldatia.android.moot.entity.board.create.DragDropContentItem item) {
		// Moves the observation at local field 0 to the new item, so its field notifications
		// arrive in onFieldChange.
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
				return onItemFieldChanged((com.peldatia.android.moot.entity.board.create.DragDropContentItem) object, fieldId);
		}
		return false;
	}
	/**
	 * Returns true only for the four handled ids, and each one sets the bit given in the flag
	 * mapping. For example, id 33 sets 0x4, which only the 0x25 mask includes, so just the content
	 * text and its visibility are refreshed.
	 */
	private boolean onItemFieldChanged(com.peldatia.android.moot.entity.board.create.DragDropContentItem item,
		int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case 33: {
				synchronized(this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case 206: {
				synchronized(this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
			case 95: {
				synchronized(this) {
					mDirtyFlags |= 0x10L;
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
		// The listener and the item are copied once, so the whole pass uses the same references.
		com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener = this.listener;
		java.lang.String item2DisplayedPlaceholder = null;
		java.lang.String itemText2 = null;
		boolean itemText2IsEmpty = false;
		com.peldatia.android.moot.entity.board.create.DragDropContentItem item = this.item;
		java.lang.CharSequence itemSpannedContent = null;

		// 0x3d is every bit except the listener's 0x2. If none of these bits is set, no item
		// getter runs and every local keeps its null or false default.
		if ((dirtyFlags & 0x3dL) != 0) {


			// 0x31 is the item bit (0x1), the placeholder bit (0x10) and the full-rebind bit
			// (0x20).
			if ((dirtyFlags & 0x31L) != 0) {
					if (item != null) {
						// read item.displayedPlaceholder
						item2DisplayedPlaceholder = item.getDisplayedPlaceholder();
					}
			}
			// 0x25 is the item bit, the input-text bit (0x4) and the full-rebind bit. The
			// emptiness check runs even when the item is null, on the null text.
			if ((dirtyFlags & 0x25L) != 0) {

					if (item != null) {
						// read item.text2
						itemText2 = item.getInputText();
					}


					// read StringUtils.isEmpty(item.text2)
					itemText2IsEmpty = StringUtils.isEmpty(itemText2);
			}
			// 0x29 is the item bit, the spanned-content bit (0x8) and the full-rebind bit.
			if ((dirtyFlags & 0x29L) != 0) {

					if (item != null) {
						// read item.spannedContent
						itemSpannedContent = item.getSpannedContent();
					}
			}
		}
		// Uses the same mask as the read above, so the text and its visibility change only when
		// the value was just read.
		if ((dirtyFlags & 0x25L) != 0) {

			TextViewBindingAdapter.setText(this.contentText, itemText2);
			ViewStyles.setVisible(this.contentText, !itemText2IsEmpty);
		}
		if ((dirtyFlags & 0x29L) != 0) {

			TextViewBindingAdapter.setText(this.editText, itemSpannedContent);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			TextViewBindingAdapter.setHint(this.editText, item2DisplayedPlaceholder);
		}
		if ((dirtyFlags & 0x20L) != 0) {

			// Only invalidateAll sets 0x20, so the listener is attached in the first pass and
			// again after each invalidateAll.
			this.editText.setOnLongClickListener(this.mCallback1);
		}
	}
	// Listener Stub Implementations
	public final boolean onItemLongClick(int position, View v) {
		// listener
		com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener = this.listener;
		// listener != null
		boolean listenerJavaLangObjectNull = false;
		// listener.onLongClick(v)
		boolean listenerH = false;



		// A null listener gives false. Otherwise the listener's own result is returned unchanged.
		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {


			listenerH = listener.onLongClick(v);
		}
		return listenerH;
	}
	/**
	 * Starts as all ones until the constructor's invalidateAll narrows it to 0x20.
	 */
	private long mDirtyFlags = -1L;
	private final android.widget.LinearLayout rootLayout;
	private final com.peldatia.android.moot.customview.CustomStyleTextView contentText;

	private static final android.util.SparseIntArray sViewsWithIds;
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	private final android.view.View.OnLongClickListener mCallback1;
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): item
			flag 1 (0x2L): listener
			flag 2 (0x4L): item.text2
			flag 3 (0x8L): item.spannedContent
			flag 4 (0x10L): item.displayedPlaceholder
			flag 5 (0x20L): null
		flag mapping end*/
}
