/*
 * Declares the abstract binding for an item-search trade popup. The implementation's constructor
 * passes in views it has already resolved, and they are stored in public final fields. The
 * listener, dialog and view model live in protected fields that only the abstract setters change.
 * The implementation overrides those setters to store the value, mark it dirty and schedule a
 * rebind, so callers should set variables through the setters rather than through the fields.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;

public abstract class DlgPopupTradeItemBinding extends ViewDataBinding {
	public final CustomStyleTextView cancelText;
	public final LinearLayout container;
	public final ImageView iconView;
	public final CustomStyleTextView confirmButton;
	public final View dividerView;
	public final CustomStyleEditText inputField;
	public final ImageView thumbnail;
	public final CustomStyleTextView titleText;
	protected ItemSearchDialog.BoardPopupListener listener;
	protected DialogInterface dialog;
	protected ItemSearchDialog.BoardPopupItem viewModel;
	public final RecyclerView recyclerView;
	public final ConstraintLayout root;
	public final View spaceView;

	/**
	 * root goes to ViewDataBinding as the binding's root view, while root_ becomes the root field.
	 * localFieldCount is how many observable slots the implementation may register, and the
	 * implementation passes 1.
	 */
	protected DlgPopupTradeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout root_, CustomStyleTextView cancelText, LinearLayout container, ImageView iconView,
		CustomStyleTextView confirmButton, View dividerView, CustomStyleEditText inputField, ImageView thumbnail, CustomStyleTextView titleText, RecyclerView recyclerView, View spaceView) {
		super(bindingComponent, root, localFieldCount);
		this.root = root_;
		this.cancelText = cancelText;
		this.container = container;
		this.iconView = iconView;
		this.confirmButton = confirmButton;
		this.dividerView = dividerView;
		this.inputField = inputField;
		this.thumbnail = thumbnail;
		this.titleText = titleText;
		this.recyclerView = recyclerView;
		this.spaceView = spaceView;
	}

	public abstract void setListener(ItemSearchDialog.BoardPopupListener listener);

	public abstract void setDialog(DialogInterface dialog);

	public ItemSearchDialog.BoardPopupItem getViewModel() {
		return viewModel;
	}

	public abstract void setViewModel(ItemSearchDialog.BoardPopupItem viewModel);
}
