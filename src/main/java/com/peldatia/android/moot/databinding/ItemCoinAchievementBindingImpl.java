/*
 * Binds one coin achievement row from an AchievementItem: a category title, a reset description,
 * an HTML description with a sold-out mark, the coin amount as text, and a coin or ticket icon.
 * setItem and setListener set dirty bits and request a rebind. executeBindings derives every value
 * from the item in one pass and writes the views only when the item bit or the initial bit is set.
 * Taps on the click area go through one handler attached on the first pass, which reads the
 * current listener and item at tap time. The item is not observed, so changes inside it need
 * another setItem.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.coin.Payment;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemCoinAchievementBindingImpl extends ItemCoinAchievementBinding implements ItemClickListener.ItemClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// These three views are found by id; the rest are found by tag, and the constructor clears
		// their tags.
		sViewsWithIds.put(R.id.value, 8);
		sViewsWithIds.put(R.id.content, 9);
		sViewsWithIds.put(R.id.divider, 10);
	}
	// views
	private final ConstraintLayout rootView;
	private final TextView pointsView;
	// listeners
	private final View.OnClickListener clickHandler;

	public ItemCoinAchievementBindingImpl(DataBindingComponent bindingComponent, View root) {
		// There are eleven slots. Index 0 is the root ConstraintLayout and index 4 the points
		// label, the only two views kept just in this class; the others go to the base
		// constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private ItemCoinAchievementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are zero observed fields, so onFieldChange always returns false.
		super(bindingComponent, root, 0
		, (CustomStyleTextView) bindings[1]
		, (LinearLayout) bindings[9]
		, (View) bindings[2]
		, (TextView) bindings[7]
		, (View) bindings[10]
		, (TextView) bindings[6]
		, (ImageView) bindings[3]
		, (ImageView) bindings[5]
		, (FrameLayout) bindings[8]
		);
		this.amountView.setTag(null);
		this.clickArea.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.rootView = (ConstraintLayout) bindings[0];
		this.rootView.setTag(null);
		this.pointsView = (TextView) bindings[4];
		this.pointsView.setTag(null);
		this.iconView.setTag(null);
		this.checkView.setTag(null);
		setRootTag(root);
		// listeners
		clickHandler = new ItemClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// The initial bit 0x4 lies inside the 0x6 mask, so the first pass both binds the
				// item views and attaches the click handler.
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (410 == variableId) {
			setListener((AchievementClickListener) variable);
		}
		else if (113 == variableId) {
			setItem((AchievementItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setListener(AchievementClickListener Listener) {
		this.mListener = Listener;
		synchronized(this) {
			// Bit 0x1 is outside the 0x6 and 0x4 masks, so a new listener rebinds no views;
			// onItemClick reads mListener when the tap happens.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}
	public void setItem(AchievementItem Item) {
		this.mCoinItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// listener
		AchievementClickListener listener = mListener;
		// coinItem
		AchievementItem coinItem = mCoinItem;
		// Nonzero when the item changed or on the first pass.
		long coinItemDirty = dirtyFlags & 0x6L;
		// coinItem.amountVisible
		boolean amountVisible = false;
		// drawable shown after the description when sold out
		Drawable subtitleDrawable = null;
		// coinItem.amountText
		String amountText = null;
		// coinItem.descriptionHtml
		String descriptionHtml;
		// coinItem.name
		String name;
		boolean nameVisible;
		// coinItem.coin as text
		String coinText;
		// coinItem.soldOut
		boolean soldOut;
		// coin or ticket icon
		Drawable iconDrawable;

		if (coinItemDirty != 0) {
			long coin;
			boolean coinItemAmountVisible;
			Payment.MONEY_TYPE moneyType;
			if (coinItem != null) {
				descriptionHtml = coinItem.getDescriptionHtml();
				// The title text comes from getCategory.
				name = coinItem.getCategory();
				amountText = coinItem.getResetDescription();
				coin = coinItem.getCoin();
				soldOut = coinItem.isSoldOut();
				// The amount label is visible only when the reset description is non-empty, and it
				// shows that same text.
				coinItemAmountVisible = StringUtils.isNotEmpty(coinItem.getResetDescription());
				moneyType = coinItem.getMoneyType();
			}
			else {
				// With no item, the values fall back. Coin is 0, so the points label shows "0".
				// The money type is null, so the coin icon is used. The title and amount are
				// hidden, the subtitle gets null text and the check view is hidden.
				coin = 0L;
				moneyType = null;
				descriptionHtml = null;
				name = null;
				amountText = null;
				soldOut = false;
				coinItemAmountVisible = false;
			}
			if (coinItemDirty != 0) {
				if (soldOut) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}
			nameVisible = StringUtils.isNotEmpty(name);
			// String.valueOf gives the plain number with no grouping, so 1500 becomes "1500".
			coinText = String.valueOf(coin);
			if (soldOut) {
				// A sold-out item gets the clear icon at the end of its subtitle, and the check
				// view is shown.
				subtitleDrawable = getDrawableFromResource(this.subtitleView, R.drawable.ico_list_clear);
			}
			boolean ticket = false;
			// Only TICKET picks the raffle icon; any other type, including null, picks the coin
			// icon.
			if (moneyType == Payment.MONEY_TYPE.TICKET) {
				ticket = true;
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (ticket) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
			iconDrawable = getDrawableFromResource(this.iconView, ticket ? R.drawable.ico_raffle_18 : R.drawable.ico_coin_18);
			amountVisible = coinItemAmountVisible;
		}
		else {
			subtitleDrawable = null;
			coinText = null;
			descriptionHtml = null;
			name = null;
			iconDrawable = null;
			nameVisible = false;
			soldOut = false;
		}
		if ((dirtyFlags & 0x6L) != 0) {
			ViewStyles.setVisible(this.amountView, amountVisible);
			// The reset description is rendered as HTML, with the coin_payment_plus color passed
			// to the project adapter.
			TextViewBindingAdapter.setTextWithMode(this.amountView, amountText, TextViewBindingAdapter.TextMode.HTML, getColorFromResource(this.amountView, R.color.coin_payment_plus));
			ViewStyles.setVisible(this.titleView, nameVisible);
			TextViewBindingAdapter.setText(this.titleView, name);
			TextViewBindingAdapter.setTextWithMode(this.subtitleView, descriptionHtml, TextViewBindingAdapter.TextMode.HTML, getColorFromResource(this.subtitleView, R.color.common_point_color_disable));
			// The drawable is null unless the item is sold out; both it and the dp8 dimension go
			// to the project adapter.
			TextViewBindingAdapter.setDrawableEnd(this.subtitleView, subtitleDrawable, this.subtitleView.getResources().getDimension(R.dimen.dp8));
			TextViewBindingAdapter.setText(this.pointsView, coinText);
			ImageBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
			ViewStyles.setVisible(this.checkView, soldOut);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// The handler is attached only on the first pass and is never swapped, because it
			// looks up the listener at tap time.
			this.clickArea.setOnClickListener(this.clickHandler);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void onItemClick(int sourceId, View view) {
		// localize variables for thread safety
		// listener
		AchievementClickListener listener = mListener;
		// coinItem
		AchievementItem coinItem = mCoinItem;
		// With no listener the tap is dropped; coinItem may be null if setItem was never called.
		if (listener != null) {
			listener.onItemClick(view, coinItem);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	// dirty flag
	private  long mDirtyFlags = -1L;
	/* flag mapping
		0x1L: listener
		0x2L: coinItem
		0x4L: initial bindings
	*/
}
