/*
 * Binds a TabItemViewModel to a layout with two text views. The left view shows the count text and
 * its visibility, the right view shows the title with a start icon and padding, and both take the
 * item's text color. The item is the only observable input, and each of its watched properties has
 * its own dirty bit, so a property change makes executeBindings read and apply only the matching
 * getter. invalidateAll sets 0x40, which every mask contains, so the first pass applies all
 * values.
 */
package com.peldatia.android.moot.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.tab.TabItemViewModel;

public class TabItemViewModelBinding extends TabItemBaseBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	public TabItemViewModelBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
	}

	private TabItemViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// bindings[2] becomes leftText and bindings[1] becomes rightText; index 0 is the root
		// layout.
		super(bindingComponent, root, 1, (CustomStyleTextView) bindings[2], (CustomStyleTextView) bindings[1]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		leftText.setTag(null);
		rightText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 64L;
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
		// Only id 306 is handled; a false return tells the caller that the variable does not
		// belong to this layout.
		boolean variableSet = true;
		switch (variableId) {
			case 306:
				setTabItem((TabItemViewModel) variable);
				break;
			default:
				variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setTabItem(TabItemViewModel tabItem) {
		// Registration at index 0 ties the item's property changes to onFieldChange with
		// localFieldId 0.
		updateRegistration(0, tabItem);
		this.tabItem = tabItem;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 0x1L;
		}
		notifyPropertyChanged(306);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTabItem((TabItemViewModel) object, fieldId);
		}
		return false;
	}

	// Dirty bits: 0x1 tab item, 0x2..0x20 its observed fields, 0x40 initial bind.
	private boolean onChangeTabItem(TabItemViewModel tabItem, int fieldId) {
		// Each known field id maps to one bit, and a true return asks for a rebind; an unknown id
		// returns false and changes nothing.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x1L;
			}
			return true;
		} else if (fieldId == 284) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x2L;
			}
			return true;
		} else if (fieldId == 288) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x4L;
			}
			return true;
		} else if (fieldId == 192) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x8L;
			}
			return true;
		} else if (fieldId == 105) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x10L;
			}
			return true;
		} else if (fieldId == 136) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		StateListDrawable icon = null;
		int spacing = 0;
		int countBackgroundDrawable = 0;
		String title = null;
		ColorStateList textColor = null;
		String countText = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		TabItemViewModel tabItem = this.tabItem;
		// 0x7f covers all seven bits, so the getter block is skipped only when nothing is dirty.
		final boolean _COUNT_BACKGROUND_DRAWABLE = (dirtyFlags & 0x7fL) != 0;
		if (_COUNT_BACKGROUND_DRAWABLE) {
			// Each mask is 0x40 (initial bind) plus 0x1 (item replaced) plus the property's own
			// bit, e.g. 0x49 for text color. Example: field 192 changes, dirtyFlags is 0x8, and
			// only the text color is read and set on both views.
			if ((dirtyFlags & 0x49L) != 0) {
				// A null item yields null text, color and icon, zero spacing, and visibility 0,
				// which is View.VISIBLE.
				textColor = tabItem != null ? tabItem.getTextColor() : null;
			}
			if ((dirtyFlags & 0x51L) != 0) {
				countText = tabItem != null ? tabItem.getCountText() : null;
			}
			if ((dirtyFlags & 0x45L) != 0) {
				title = tabItem != null ? tabItem.getTitle() : null;
			}
			if ((dirtyFlags & 0x43L) != 0) {
				icon = tabItem != null ? tabItem.getIcon() : null;
			}
			if ((dirtyFlags & 0x61L) != 0) {
				countBackgroundDrawable = tabItem != null ? tabItem.getCountVisibility() : 0;
			}
			if ((dirtyFlags & 0x41L) != 0) {
				spacing = tabItem != null ? tabItem.getSpacing() : 0;
			}
		}
		if ((dirtyFlags & 0x51L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(leftText, countText);
		}
		if ((dirtyFlags & 0x49L) != 0) {
			leftText.setTextColor(textColor);
			rightText.setTextColor(textColor);
		}
		if ((dirtyFlags & 0x61L) != 0) {
			// The value from getCountVisibility is used directly as a View visibility constant.
			leftText.setVisibility(countBackgroundDrawable);
		}
		if ((dirtyFlags & 0x43L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(rightText, icon);
		}
		if ((dirtyFlags & 0x41L) != 0) {
			rightText.setCompoundDrawablePadding(spacing);
		}
		if ((dirtyFlags & 0x45L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(rightText, title);
		}
	}
}
