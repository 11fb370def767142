/*
 * Horizontal layout that squeezes its child with a positive layout weight into whatever width the
 * unweighted children leave, instead of letting it push them out. All visible children are first
 * measured at their natural size, while the code sums their widths and tracks the tallest. The
 * weighted child is then measured again at an exact width that is never larger than its natural
 * width. With right gravity the children are scanned from last to first. This changes only which
 * weighted child is chosen when several exist.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public class PriorityLinearLayout extends LinearLayoutCompat {

	public PriorityLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PriorityLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int count = getChildCount();

		// Tests all RIGHT bits, so LEFT or horizontally centred gravity does not count as right.
		final boolean isRightGravity = (getGravity() & Gravity.RIGHT) == Gravity.RIGHT;

		int maxHeight = 0;

		int childState = 0;

		int weightedMaxWidth = 0;
		int weightedHeight = 0;

		View weightedView = null;

		int aSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		// Width available to the children after horizontal padding.
		int aSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

		int beforeChildrenWidths = 0;
		int childrenSumWidth = 0;

		if (isRightGravity) {
			// Measure standard view 
			for (int i = count - 1; i >= 0; i--) {
				final View child = getChildAt(i);

				if (child.getVisibility() == VISIBLE) {
					measureChild(child, widthMeasureSpec, heightMeasureSpec);
					LinearLayoutCompat.LayoutParams lp =
						(LinearLayoutCompat.LayoutParams)child.getLayoutParams();
					final int childWidth = child.getMeasuredWidth();
					final int childHeight = child.getMeasuredHeight();
					maxHeight = Math.max(maxHeight, childHeight);
					childrenSumWidth += childWidth;

					int childMeasureWidth = childWidth + lp.leftMargin + lp.rightMargin;
					// Unweighted children add up to the width the weighted one must share. When
					// several children have a weight, only the last one scanned is kept, and the
					// others add nothing to that used width.
					if (lp.weight <= 0) {
						beforeChildrenWidths += childMeasureWidth;
					} else {
						weightedMaxWidth = childMeasureWidth;
						weightedView = child;
						weightedHeight = childHeight;
					}
				}
			}
		} else {
			// Measure standard view 
			for (int i = 0; i < count; i++) {
				final View child = getChildAt(i);

				if (child.getVisibility() == VISIBLE) {
					measureChild(child, widthMeasureSpec, heightMeasureSpec);
					final LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams)child.getLayoutParams();
					final int childWidth = child.getMeasuredWidth();
					final int childHeight = child.getMeasuredHeight();
					maxHeight = Math.max(maxHeight, childHeight);
					childrenSumWidth += childWidth;

					int childMeasureWidth = childWidth + lp.leftMargin + lp.rightMargin;
					if (lp.weight <= 0) {
						beforeChildrenWidths += childMeasureWidth;
					} else {
						weightedMaxWidth = childMeasureWidth;
						weightedView = child;
						weightedHeight = childHeight;
					}

				}
			}
		}

		// The weighted child gets at most the width left over by the other children
		if (null != weightedView){
			// Example: 300px available, 200px used by others, weighted child wants 150px, so it is
			// measured at min(100, 150) = 100px. When the others already overflow it gets 0px; with
			// an unspecified width it keeps its own width.
			int weightedAvailable = aSpecMode == MeasureSpec.UNSPECIFIED ? weightedMaxWidth : Math.max(0, aSpecSize - beforeChildrenWidths);
			weightedView.measure(MeasureSpec.makeMeasureSpec(Math.min(weightedAvailable, weightedMaxWidth), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(weightedHeight, MeasureSpec.EXACTLY));
		}

		// Height is the tallest child plus vertical padding, but never less than the suggested
		// minimum.
		maxHeight += getPaddingTop() + getPaddingBottom();
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

		// The layout's own width is the sum of the natural child widths plus horizontal padding,
		// resolved against the spec below.
		childrenSumWidth += getPaddingLeft() + getPaddingRight();

		// childState stays 0, so neither dimension reports a too-small flag.
		setMeasuredDimension(resolveSizeAndState(childrenSumWidth, widthMeasureSpec, childState),
				resolveSizeAndState(maxHeight, heightMeasureSpec, childState));
	}
}
