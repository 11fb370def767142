/*
 * Binds a text card item and a click listener onto three views: a root frame, the styled text view
 * inherited from TextItemBaseBinding, and an action view. Setters and observable item changes set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views they affect. Clicks on the action view return
 * through onItemClick, which hands the view and current item to the listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class CoinAchievementCategoryBinding extends TextItemBaseBinding implements ItemClickListener.ItemClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = null;
	}
	// views
	private final FrameLayout rootView;
	private final TextView actionView;
	// listeners
	private final View.OnClickListener clickHandler;

	public CoinAchievementCategoryBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings collects three views by index, 0 the root frame, 1 the text view and 2 the
		// action view, with no included layouts or id-only views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private CoinAchievementCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
		, (CustomStyleTextView) bindings[1]
		);
		this.textView.setTag(null);
		this.rootView = (FrameLayout) bindings[0];
		this.rootView.setTag(null);
		this.actionView = (TextView) bindings[2];
		this.actionView.setTag(null);
		setRootTag(root);
		// listeners
		clickHandler = new ItemClickListener(this, 1);
		// Runs last so the first pass finds every view and the click handler assigned; it sets
		// only the initial bit 0x8, which executeBindings treats as forcing every update.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x8L;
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
		// Unknown variable ids leave this false, telling the caller this layout does not use them.
		boolean variableSet = true;
		if (410 == variableId) {
			setListener((BindingObjectListener) variable);
		}
		else if (113 == variableId) {
			setItem((CardBinder.TextCardBinder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setListener(BindingObjectListener Listener) {
		this.mListener = Listener;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(410);
		// executeBindings never reads the listener, because onItemClick reads it at click time, so
		// the 0x2 bit only marks a binding as pending.
		super.requestRebind();
	}
	public void setItem(CardBinder.TextCardBinder Item) {
		// Registering in slot 0 routes later property changes on the item to onFieldChange with
		// localFieldId 0.
		updateRegistration(0, Item);
		this.mItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItem((CardBinder.TextCardBinder) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItem(CardBinder.TextCardBinder Item, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			// Property 409 sets 0x4, which executeBindings uses only for the action view's
			// visibility, not for the text.
			case 409: {
				synchronized(this) {
					mDirtyFlags |= 0x4L;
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
			// Copying and clearing under the lock lets changes that arrive during this pass set
			// fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// item.text
		String itemText = null;
		// listener
		BindingObjectListener listener = mListener;
		// item.visible
		boolean viewModelVisible = false;
		// item
		CardBinder.TextCardBinder item = mItem;

		// 0xd covers the item, 409 and initial bits; for dirty 0x4, isVisible is read but getText
		// is skipped, since 0x4 & 0x9 is 0.
		if ((dirtyFlags & 0xdL) != 0) {
				if ((dirtyFlags & 0x9L) != 0 && item != null) {
						itemText = item.getText();
				}
				if (item != null) {
						viewModelVisible = item.isVisible();
				}
		}
		if ((dirtyFlags & 0x9L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemText);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			ViewStyles.setVisible(this.actionView, viewModelVisible);
		}
		// The handler is attached once, on the initial pass.
		if ((dirtyFlags & 0x8L) != 0) {
				this.actionView.setOnClickListener(this.clickHandler);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void onItemClick(int sourceId, View view) {
		// localize variables for thread safety
		// listener
		BindingObjectListener listener = mListener;
		// item
		CardBinder.TextCardBinder viewModel = mItem;
		// With no listener a click does nothing, and a null item is passed on as it is.
		if (listener != null) {
			listener.bindView(view, viewModel);
		}
	}
	// dirty flag
	private  long mDirtyFlags = -1L;
	/* flag mapping
		0x1L: item
		0x2L: listener
		0x4L: item.text
		0x8L: initial bindings
	*/
}
