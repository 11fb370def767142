/*
 * Reads a refreshDrawable resource id from XML, defaulting to icon_search. It also uses reflection
 * to fetch SwipeRefreshLayout's private mCircleView image into a field. Both values are stored in
 * fields of this class.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.R;

import java.lang.reflect.Field;

public class CustomDrawableSwipeRefreshLayout extends SwipeRefreshLayout {
    private ImageView circleView;
    private int drawableResId = R.drawable.icon_search;

    public CustomDrawableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableSwipeRefreshLayout);
        drawableResId = array.getResourceId(R.styleable.CustomDrawableSwipeRefreshLayout_refreshDrawable, drawableResId);
        array.recycle();

        try {
            // The field is looked up on the runtime class's superclass, so it resolves to
            // SwipeRefreshLayout only when this exact class is instantiated, not a subclass of it.
            Field field = this.getClass().getSuperclass().getDeclaredField("mCircleView");
            field.setAccessible(true);
            circleView = ((ImageView) field.get(this));

        } catch (NoSuchFieldException e){
            e.printStackTrace();
        } catch (IllegalAccessException e){
            e.printStackTrace();
        }
    }
}
