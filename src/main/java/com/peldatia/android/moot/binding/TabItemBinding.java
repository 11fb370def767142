/*
 * Binds a HomeTabLayout.TabItem and a TabActionListener to a layout with a title text and a pin
 * icon. Setters and observed property changes of the item only set bits in dirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits and refreshes just the views they
 * cover. Clicks on the title and icon reach onItemClick through two ItemClickListener instances
 * with ids 1 and 2, which forward to the handler read at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TabItemBinding extends TabLabelBindingBase implements ItemClickListener.ItemClickCallback {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener titleClickListener;
	private final View.OnClickListener iconClickListener;
	private long dirtyFlags = -1;

	public TabItemBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings finds 3 views: index 0 is the root layout, 1 the title text and 2 the icon,
		// matching the casts in the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
	}

	private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		iconOne.setTag(null);
		titleText.setTag(null);
		setRootTag(root);
		// executeBindings attaches id 1 to the title text and id 2 to the icon; onItemClick maps 1
		// to onUnpinClick and 2 to onTabClick.
		titleClickListener = new ItemClickListener(this, 1);
		iconClickListener = new ItemClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 is in every mask that executeBindings tests, so one pass after this rebinds all
			// views and attaches the click listeners.
			dirtyFlags = 16L;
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
		switch (variableId) {
			case 410:
				setTabHandler((HomeTabLayout.TabActionListener) variable);
				break;
			case 113:
				setTabItem((HomeTabLayout.TabItem) variable);
				break;
			default:
				return false;
		}
		return true;
	}

	@Override
	public void setTabHandler(HomeTabLayout.TabActionListener tabHandler) {
		this.tabHandler = tabHandler;
		synchronized (this) {
			// 0x2 is in no mask in executeBindings, so a new handler refreshes no view;
			// onItemClick reads the field when a click arrives.
			dirtyFlags = dirtyFlags | 0x2L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}

	@Override
	public void setTabItem(HomeTabLayout.TabItem tabItem) {
		// Index 0 subscribes to the new item's property changes and drops the old item, so its
		// later changes reach onFieldChange with localFieldId 0.
		updateRegistration(0, tabItem);
		this.tabItem = tabItem;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 0x1L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTabItem((HomeTabLayout.TabItem) object, fieldId);
		}
		return false;
	}

	// Dirty bits: 0x1 tab item, 0x2 tab handler, 0x4 field 181, 0x8 field 313, 0x10 initial bind.
	private boolean onChangeTabItem(HomeTabLayout.TabItem tabItem, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x1L;
			}
			return true;
		} else if (fieldId == 181) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == 313) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String regionName = null;
		boolean isPinned = false;
		boolean regionVisible = false;
		synchronized (this) {
			// Copying and clearing under the lock lets changes made during this pass set fresh
			// bits for the next one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		HomeTabLayout.TabActionListener tabHandler = this.tabHandler;
		HomeTabLayout.TabItem tabItem = this.tabItem;
		// Example: only field 181 changed, so dirtyFlags is 0x4. The 0x1d check matches; 0x19 does
		// not, so the icon is left alone; 0x15 matches, so only the title text and its visibility
		// are refreshed.
		if ((dirtyFlags & 0x1dL) != 0) {
			isPinned = ((dirtyFlags & 0x19L) != 0 && tabItem != null) ? tabItem.isPinned() : false;
			if ((dirtyFlags & 0x15L) != 0) {
				if (tabItem != null) {
					regionName = tabItem.getRegionName();
				}
				regionVisible = StringUtils.isNotEmpty(regionName);
			}
		}
		if ((dirtyFlags & 0x19L) != 0) {
			ImageBindingAdapter.setSelected(iconOne, isPinned);
		}
		if ((dirtyFlags & 0x10L) != 0) {
			iconOne.setOnClickListener(iconClickListener);
			titleText.setOnClickListener(titleClickListener);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, regionName);
			ViewStyles.setVisible(titleText, regionVisible);
		}
	}

	@Override
	public final void onItemClick(int sourceViewId, View view) {
		switch (sourceViewId) {
			case 1: {
				HomeTabLayout.TabActionListener tabHandler = this.tabHandler;
				HomeTabLayout.TabItem tabItem = this.tabItem;
				// With no handler set the click is ignored; tabItem is passed on even if it is
				// null.
				if ((tabHandler == null ? 0 : 1) != 0) {
					tabHandler.onUnpinClick(view, tabItem);
				}
				break;
			}
			case 2: {
				HomeTabLayout.TabActionListener tabHandler = this.tabHandler;
				HomeTabLayout.TabItem tabItem = this.tabItem;
				if ((tabHandler == null ? 0 : 1) != 0) {
					tabHandler.onTabClick(view, tabItem);
				}
				break;
			}
		}
	}
}
