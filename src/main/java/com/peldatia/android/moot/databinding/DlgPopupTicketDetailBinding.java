/*
 * Declares the views and popup field for the ticket detail popup layout, and leaves setPopup to a
 * concrete subclass. The constructor stores each view once, and the subclass writes popup when
 * setPopup is called.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;

public abstract class DlgPopupTicketDetailBinding extends ViewDataBinding {
	public final View bottomLine;
	public final View dotView;
	public final CustomStyleTextView entryCountText;
	public final CustomStyleTextView statusText;
	public final CustomStyleTextView titleText;
	public final CustomStyleTextView totalCountText;
	public final AspectRatioImageView thumbnailImage;
	protected Popup.TicketDetailPopup popup;

	/**
	 * Parameter order is not field order, because the status and entry count texts come before the
	 * thumbnail, so subclasses must pass their views in this order.
	 */
	protected DlgPopupTicketDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View bottomLine, View dotView, CustomStyleTextView statusText, CustomStyleTextView entryCountText,
		AspectRatioImageView thumbnailImage, CustomStyleTextView titleText, CustomStyleTextView totalCountText) {
		super(bindingComponent, root, localFieldCount);
		this.bottomLine = bottomLine;
		this.dotView = dotView;
		this.statusText = statusText;
		this.entryCountText = entryCountText;
		this.thumbnailImage = thumbnailImage;
		this.titleText = titleText;
		this.totalCountText = totalCountText;
	}

	/**
	 * Implemented by a subclass, which holds the logic that applies popup to these views.
	 */
	public abstract void setPopup(Popup.TicketDetailPopup popup);
}
