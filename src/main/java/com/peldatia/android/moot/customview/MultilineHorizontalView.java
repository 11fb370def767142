package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout that places children left to right and wraps them onto new lines. A positive custom
 * margin replaces each child's own margin on that side.
 */
public class MultilineHorizontalView extends FrameLayout {

    int customChildRightMargin = 0;
    int customChildTopMargin = 0;
    int customChildLeftMargin = 0;
    int customChildBottomMargin = 0;
    /**
     * Zero means no line limit.
     */
    int maxLines = 0;

    public MultilineHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLines(int lineCount) {
        this.maxLines = lineCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(l, t, r, b);
    }

    /**
     * 설정될 경우 자식의 margin을 무시하고, customChildMargins를 사용한다.
     *
     * @param customChildLeftMargin
     */
    public void setCustomChildLeftMargin(int customChildLeftMargin) {
        this.customChildLeftMargin = customChildLeftMargin;
    }

    /**
     * 설정될 경우 자식의 margin을 무시하고, customChildMargins를 사용한다.
     *
     * @param customChildBottomMargin
     */
    public void setCustomChildBottomMargin(int customChildBottomMargin) {
        this.customChildBottomMargin = customChildBottomMargin;
    }

    /**
     * 설정될 경우 자식의 margin을 무시하고, customChildMargins를 사용한다.
     *
     * @param customChildRightMargin
     */
    public void setCustomChildRightMargin(int customChildRightMargin) {
        this.customChildRightMargin = customChildRightMargin;
    }

    /**
     * 설정될 경우 자식의 margin을 무시하고, customChildMargins를 사용한다.
     *
     * @param customChildTopMargin
     */
    public void setCustomChildTopMargin(int customChildTopMargin) {
        this.customChildTopMargin = customChildTopMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The super call measures the children; the loop below reads their measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) {
            return;
        }

        int count = getChildCount();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        //레이아웃 변수
        int computedWidth = widthSize;
        int computedHeight = heightSize;

        //초기 포지션 설정.
        int leftTemp = getPaddingLeft();
        int topTemp = getPaddingTop();

        int currentLine = 1;
        int lineHeight = 0;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            //child margin 설정.
            int cml = customChildLeftMargin > 0 ? customChildLeftMargin : lp.leftMargin;
            int cmt = customChildTopMargin > 0 ? customChildTopMargin : lp.topMargin;
            int cmr = customChildRightMargin > 0 ? customChildRightMargin : lp.rightMargin;
            int cmb = customChildBottomMargin > 0 ? customChildBottomMargin : lp.bottomMargin;

            //가로 포지션 계산
            if (leftTemp + cml + childWidth + cmr > getPaddingLeft() + widthSize) {
                ++currentLine;

                topTemp = topTemp + lineHeight;
                leftTemp = getPaddingLeft();
                lineHeight = 0;
            }

            // Children past the line limit are left out of the height.
            if (maxLines > 0 && currentLine > maxLines) {
                continue;
            }

            leftTemp = leftTemp + cml + childWidth + cmr;
            lineHeight = Math.max(lineHeight, cmt + childHeight + cmb);

            computedWidth = widthSize;
            // The height grows to the bottom of the last placed line plus the bottom padding. For
            // example, top padding 0, one child 40px tall, margins 0 and bottom padding 8 give 48.
            // The top padding is already included in topTemp.
            computedHeight = topTemp + lineHeight + getPaddingBottom();
        }

        int width = computedWidth + getPaddingLeft() + getPaddingRight();
        int height = computedHeight;

        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        // Minimum height is applied as a floor before the measure spec resolves the size.
        height = resolveSizeAndState(getMinimumHeight() > 0 ? Math.max(getMinimumHeight(), height) : height, heightMeasureSpec, 0);

        //최종 계산 측정 값 설정.
        setMeasuredDimension(width, height);

    }

    void layoutChildren(int l, int t, int r, int b) {

        //child count 획득
        int count = getChildCount();

        //컨텐트 length 계산. (width)
        int contentWidthLength = (r - getPaddingRight()) - (l + getPaddingLeft());

        //leftTemp, topTemp 좌표 지정.
        int leftTemp = getPaddingLeft();
        int topTemp = getPaddingTop();

        int currentLine = 1;
        int lineHeight = 0;

        //자식 위치 계산.
        for (int i = 0; i < count; ++i) {

            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            //LayoutParams 값 획득. (FrameLayout)
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

            //측정 width, height 값 획득
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            //child margin 설정.
            int cml = customChildLeftMargin > 0 ? customChildLeftMargin : lp.leftMargin;
            int cmt = customChildTopMargin > 0 ? customChildTopMargin : lp.topMargin;
            int cmr = customChildRightMargin > 0 ? customChildRightMargin : lp.rightMargin;
            int cmb = customChildBottomMargin > 0 ? customChildBottomMargin : lp.bottomMargin;

            // This must stay the same as the wrapping test in onMeasure, or layout and measured
            // height will disagree.
            if (leftTemp + cml + childWidth + cmr > getPaddingLeft() + contentWidthLength) {
                ++currentLine;

                topTemp = topTemp + lineHeight;
                leftTemp = getPaddingLeft();
                lineHeight = 0;
            }

            if (maxLines > 0 && currentLine > maxLines) {
                // Children past the limit get an empty frame so they are not shown. Later measure
                // and layout passes place them again if the lines have room.
                child.layout(0, 0, 0, 0);
                continue;
            }

            child.layout(leftTemp + cml, topTemp + cmt, leftTemp + cml + childWidth, topTemp + cmt + childHeight);

            leftTemp = leftTemp + cml + childWidth + cmr;
            lineHeight = Math.max(lineHeight, cmt + childHeight + cmb);
        }
    }

}
