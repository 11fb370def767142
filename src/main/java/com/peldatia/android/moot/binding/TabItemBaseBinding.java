/*
 * Abstract data-binding holder for a tab item layout with left and right text views; a subclass
 * supplies both views through the constructor and stores a TabItemViewModel through its own
 * setTabItem.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.tab.TabItemViewModel;

public abstract class TabItemBaseBinding extends ViewDataBinding {

	public final CustomStyleTextView leftText;
	public final CustomStyleTextView rightText;
	/**
	 * Written only by subclass implementations of setTabItem; null until then.
	 */
	protected TabItemViewModel tabItem;

	protected TabItemBaseBinding(DataBindingComponent bindingComponent, View root, int fieldCount, CustomStyleTextView leftText, CustomStyleTextView rightText) {
		super(bindingComponent, root, fieldCount);
		this.leftText = leftText;
		this.rightText = rightText;
	}

	public abstract void setTabItem(TabItemViewModel tabItem);

}
