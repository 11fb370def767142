/*
 * Makes the body TextView fit under content_area. After a normal measure, if content_area wraps to
 * two or more lines, body is held to one line; otherwise it may use two. Example: a one-line
 * content_area lets body show two lines.
 */
package com.peldatia.android.moot.customview.board.create;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.moot.R;

/**
 * content_area의 라인 수를 보고 자동으로 body 뷰의 라인수를 조정
 */
public class BoardHomeLightLineMeasureLinearLayout extends LinearLayout {

    public BoardHomeLightLineMeasureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardHomeLightLineMeasureLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextView contentTextView = (TextView) findViewById(R.id.content_area);
        TextView bodyTextView = (TextView) findViewById(R.id.body);
        if(contentTextView!= null && bodyTextView != null){
            if(contentTextView.getLineCount() >= 2){
                bodyTextView.setSingleLine(true);
                bodyTextView.setMaxLines(1);
            }else{
                bodyTextView.setSingleLine(false);
                bodyTextView.setMaxLines(2);
            }
            // Measures again so the sizes reflect the new body line limit. When either view is
            // missing, the first pass stands.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
