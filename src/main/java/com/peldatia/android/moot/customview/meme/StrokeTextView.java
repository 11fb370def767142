package com.peldatia.android.moot.customview.meme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldatia.android.moot.R;

/**
 * TextView with Stroke Effect.
 * xml 속성을 이용하여 stroke의 Color/Size와 shadow의 Radius/dX/dY/color를 설정할 수 있다.
 * Stroke 등 설정 시 최대한 Native API만을 이용하도록 하였다.
 * [설정방법 Default 는 모두 0]
 * strokeSize [dimension]
 * strokeColor [color]
 * shadowRadius [float] *** 중요 ***
 * shadowDx / shadowDy [float]
 * shadowColor [color]
 */
public class StrokeTextView extends AppCompatTextView {

    private int outlineSize;
    private int outlineColor;
    private int normalColor;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    //magnification 따른 비율, stroke size에 적용
    private float viewRatio = 1.0f;


    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        // Outline defaults to zero width and no colour. normalColor takes whatever colour the
        // superclass already applied from attrs.
        outlineSize = 0;
        outlineColor = 0;
        normalColor = getCurrentTextColor();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            if (a.hasValue(R.styleable.StrokeTextView_outlineSize)) {
                outlineSize = (int) a.getDimension(R.styleable.StrokeTextView_outlineSize, 0);
            }
            if (a.hasValue(R.styleable.StrokeTextView_outlineColor)) {
                outlineColor = a.getColor(R.styleable.StrokeTextView_outlineColor, 0);
            }

            // If any of the four shadow attributes is present, all four are read, and missing ones
            // become 0.
            if (a.hasValue(R.styleable.StrokeTextView_strokeShadowRadius) ||
                    a.hasValue(R.styleable.StrokeTextView_strokeShadowDx) ||
                    a.hasValue(R.styleable.StrokeTextView_strokeShadowDy) ||
                    a.hasValue(R.styleable.StrokeTextView_strokeShadowColor)) {
                shadowRadius = a.getFloat(R.styleable.StrokeTextView_strokeShadowRadius, 0);
                shadowDx = a.getFloat(R.styleable.StrokeTextView_strokeShadowDx, 0);
                shadowDy = a.getFloat(R.styleable.StrokeTextView_strokeShadowDy, 0);
                shadowColor = a.getColor(R.styleable.StrokeTextView_strokeShadowColor, 0);
            }

            a.recycle();
        }
    }

    public void setViewRatio(float ratio) {
        viewRatio = ratio;
    }

    /**
     * Stroke text를 그리도록 설정한다. Stroke Style, Stroke Color, Shadow 적용.
     */
    private void applyOutline() {
        TextPaint p = getPaint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        // Example: outlineSize 4 and viewRatio 0.5 give a 2px stroke.
        p.setStrokeWidth(outlineSize * viewRatio);
        // These go through super so the overrides below do not replace normalColor or the stored
        // shadow.
        super.setTextColor(outlineColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * 채워진 text를 그리도록 설정한다. nomal Style, nomal Color, no Shadow 적용.
     */
    private void applyFill() {
        TextPaint p = getPaint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(0);
        super.setTextColor(normalColor);
        super.setShadowLayer(0, 0, 0, 0);
    }

    /**
     * stroke size가 반영된 결과를 위해 별도 오버라이딩한다.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the stroke applied so the wider outlined glyphs fit.
        applyOutline();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 사용자가 재설정한 값을 normal color로 한다.
     *
     * @param color normal color
     */
    @Override
    public void setTextColor(int color) {
        // Called for user-set colours only. The outline pass calls super directly, so the fill
        // colour survives.
        super.setTextColor(color);
        normalColor = color;
    }

    /**
     * 사용자가 재설정한 값을 shadow 값으로 한다.
     *
     * @param radius Radius of shadown
     * @param dx     position dx of shadow
     * @param dy     position dy of shadow
     * @param color  color of shadow
     */
    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        // The values are stored so applyOutline can restore them. applyFill clears the shadow
        // through super.
        super.setShadowLayer(radius, dx, dy, color);
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
    }

    /**
     * outline 사이즈를 재설정한다.
     *
     * @param size outline size
     */
    public void setOutlineSize(int size) {
        // Nothing is invalidated here, so the new size shows on the next draw.
        outlineSize = size;
    }

    /**
     * outline 컬러를 재설정한다.
     *
     * @param color color
     */
    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline pass first, then fill drawn on top. Ending on applyFill leaves the paint in fill
        // state.
        applyOutline();
        super.onDraw(canvas);
        applyFill();
        super.onDraw(canvas);
    }



}
