/*
 * Makes the checkbox image toggle on each click. An optional listener can refuse the toggle, is
 * told of the click and then hears of the new state. Every setChecked call goes through
 * setCheckedInternal, which ignores changes while the view is disabled. A disabled view is drawn
 * at reduced alpha.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CheckBoxImageView extends CheckBoxDataBindingImageView implements View.OnClickListener {

	public static interface OnCheckBoxClickListener {

		public void onCheckedChanged(boolean newState, CheckBoxImageView cb);

		public void onClicked(CheckBoxImageView cb);

		boolean canToggle(CheckBoxImageView view);
	}

	private OnCheckBoxClickListener listener;

	public CheckBoxImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs, 0);
	}

	public CheckBoxImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs, defStyle);
	}

	/**
	 * Private, so it does not override the base class's method of the same name; it runs after the
	 * base has loaded attributes and only registers this view as its own click listener.
	 */
	private void applyAttributes(final Context context, AttributeSet attrs, int defStyle) {
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, a click toggles without asking.
		if (listener == null) {
			toggle();
			return;
		}

		if (!listener.canToggle(this)) {
			return;
		}

		// onClicked fires before the toggle, so the listener still sees the old state;
		// onCheckedChanged follows through setChecked.
		listener.onClicked(this);
		toggle();
	}

	private void toggle() {
		if (isChecked()) {
			setChecked(false);
		}
		else {
			setChecked(true);
		}
	}

	/**
	 * 리스너에 변경 이벤트가 전달 됨
	 */
	@Override
	public void setChecked(boolean checked) {
		setCheckedInternal(checked, true);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			setAlpha(1.0f);
		}
		else {
			setAlpha(0.2f);
		}
	}

	/**
	 * propagate false changes state and image silently. The listener runs while the lock is held,
	 * and a disabled view ignores even programmatic changes.
	 */
	public void setCheckedInternal(boolean checked, boolean propagate) {
		synchronized (lock) {
			if (!isEnabled()) {
				return;
			}
			this.checked = checked;
			setImageResource(isChecked() ? checkedResId : uncheckedResId);
			if (propagate && listener != null) {
				listener.onCheckedChanged(isChecked(), this);
			}
		}
	}

	public void setCheckBoxImageViewListener(OnCheckBoxClickListener listener) {
		this.listener = listener;
	}
}
