/*
 * Binds one row of a drag-and-drop board list: it holds the row's item and a tag click listener,
 * and pushes the item's board tags together with that listener into the tag list view. Setters and
 * observed changes on the item set bits in mDirtyFlags under a lock and then request a rebind.
 * executeBindings later takes and clears those bits and, if any bit in its mask is set, rebinds
 * the tag list. The flag mapping comment at the end names what each bit stands for.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class DragDropBoardListItemBinding extends AbstractDragDropBoardItemBinding {
	
	public DragDropBoardListItemBinding(DataBindingComponent bindingComponent, View root) {
		// Maps the view tree into three slots: slot 0 is the root layout, slot 1 the tag list, and
		// slot 2 the view registered under text_attach_view in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private DragDropBoardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the count of observed fields; only the item is observed, registered at slot 0
		// in setItem.
		super(bindingComponent, root, 1, (com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView) bindings[1], (android.view.View) bindings[2]);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tagList.setTag(null);
		setRootTag(root);
		// Sets bit 0x10 so the first executeBindings rebinds the tag list even before any variable
		// is set.
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs: any pending bits are replaced by 0x10, which lies in
				// the 0x1d mask and so forces a rebind.
				mDirtyFlags = 0x10L;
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
		// Any other id returns false, telling the caller this layout does not take that variable.
		switch(variableId) {
			case 410 :
				setListener((com.peldatia.android.moot.entity.board.create.DragDropBoardListItem.BoardSelectListener) variable);
				return true;
			case 424 :
				setClickListener((com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener) variable);
				return true;
			case 306 :
				setItem((com.peldatia.android.moot.entity.board.create.DragDropBoardListItem) variable);
				return true;
		}
		return false;
	}
	public void setListener(com.peldatia.android.moot.entity.board.create.DragDropBoardListItem.BoardSelectListener listener) {
		this.listener = listener;
	}
	@Override
	public void setClickListener(com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			// For example, calling only this setter leaves the flags at 0x4; 0x4 & 0x1d is
			// nonzero, so the tags are rebound with the new listener.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(424);
		super.requestRebind();
	}
	public void setItem(com.peldatia.android.moot.entity.board.create.DragDropBoardListItem item) {
		// Registers the item at observed slot 0 so its property changes reach onFieldChange.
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
				// Slot 0 is the only observed field, the one registered in setItem.
				return onItemFieldChanged((com.peldatia.android.moot.entity.board.create.DragDropBoardListItem) object, fieldId);
		}
		return false;
	}
	private boolean onItemFieldChanged(com.peldatia.android.moot.entity.board.create.DragDropBoardListItem item,
		int fieldId) {
		switch (fieldId) {
			// A change to all properties marks the whole item dirty.
			case BR._all: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			// Field 127 sets the bit the flag mapping names item.boardTags; both cases return true
			// so a rebind follows.
			case 127: {
				synchronized(this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshots and clears the flags under the lock, so a change arriving during binding sets
		// fresh bits for the next pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.util.List<com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel> itemBoardTagList = null;
		com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener = this.clickListener;
		com.peldatia.android.moot.entity.board.create.DragDropBoardListItem item = this.item;

		// Mask 0x1d covers bits 0x1, 0x4, 0x8 and 0x10.
		if ((dirtyFlags & 0x1dL) != 0) {



			// With a null item the tag list stays null and is still passed on below.
			if (item != null) {
				// read item.boardTags
				itemBoardTagList = item.getBoardTags();
			}
		}
		if ((dirtyFlags & 0x1dL) != 0) {

			ViewStyles.bindWithPresenter(this.tagList, itemBoardTagList, clickListener);
		}
	}
	/**
	 * Starts at -1, but the constructor's invalidateAll replaces it with 0x10.
	 */
	private long mDirtyFlags = -1L;
	private final android.widget.LinearLayout rootLayout;

	/**
	 * Maps view ids that have no binding expression to their slot in the mapBindings array.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.text_attach_view, 2);
	}
	// dirty flag
		/* flag mapping
			flag 0 (0x1L): item
			flag 2 (0x4L): clickListener
			flag 3 (0x8L): item.boardTags
			flag 4 (0x10L): null
		flag mapping end*/
}
