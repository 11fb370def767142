/*
 * Shows one of two drawables according to a checked flag. The constructors read the initial state
 * and both drawable resource ids from XML and fall back to the ico_check pair. setChecked then
 * swaps the image while holding a lock object that subclasses share.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldatia.android.moot.R;

public class CheckBoxDataBindingImageView extends ImageView {

	protected int checkedResId = R.drawable.ico_check_on;
	protected int uncheckedResId = R.drawable.ico_check_off;
	protected boolean checked = false;

	/**
	 * Guards the flag and the image swap together; it is protected so subclasses synchronize on
	 * the same object.
	 */
	protected Object lock = new Object();

	public CheckBoxDataBindingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs, defStyle);
	}

	public CheckBoxDataBindingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs, 0);
	}

	private void applyAttributes(final Context context, AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			final TypedArray a =
					context.obtainStyledAttributes(attrs, R.styleable.CheckBoxDataBindingImageView, defStyle, 0);
			// The ico_check drawables are the defaults.
			checked = a.getBoolean(R.styleable.CheckBoxDataBindingImageView_checked_state, false);
			checkedResId = a.getResourceId(R.styleable.CheckBoxDataBindingImageView_checkedDrawable, R.drawable.ico_check_on);
			uncheckedResId = a.getResourceId(R.styleable.CheckBoxDataBindingImageView_uncheckedDrawable, R.drawable.ico_check_off);
			a.recycle();
		}
		// Runs whether or not attributes were given, so an image is set at construction; with no
		// attributes the unchecked default is shown.
		setImageResource(checked ? checkedResId : uncheckedResId);
	}

	public void setChecked(boolean checked) {
		synchronized (lock) {
			this.checked = checked;
			// The image is chosen through isChecked(), so it follows the flag just stored.
			setImageResource(isChecked() ? checkedResId : uncheckedResId);
		}
	}

	public boolean isChecked() {
		return checked;
	}
}
