package com.peldatia.android.moot.util.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 뷰의 크기, 스타일 등을 설정
 *
 */
public class ViewStyles {

    /**
     * View 에 ViewModel 을 설정
     *
     * @param view       설정할 View
     * @param viewModel  {@link PresenterView} 가 접근할 View Model
     * @param <T>        ViewModel 타입
     */
    public static <T> void bindViewModel(View view, T viewModel) {
        bindWithPresenter(view, viewModel, null);
    }

    /**
     * View 에 ViewModel 과 Presenter 를 설정
     *
     * @param view       설정할 View
     * @param viewModel  {@link PresenterView} 가 접근할 View Model
     * @param presenter  View 에 대한 Presenter
     * @param <T>        ViewModel 타입
     * @param <P>        Presenter 타입
     */
    public static <T, P extends Presenter> void bindWithPresenter(View view, T viewModel, P presenter) {
        // Views that do not implement PresenterView are ignored silently. The presenter is set
        // before the view model, so setViewModel can already reach it.
        if (view instanceof PresenterView) {
            PresenterView<T, P> v = (PresenterView<T, P>) view;
            v.setPresenter(presenter);
            v.setViewModel(viewModel);
        }
    }

    /**
     * View 의 tag 설정
     *
     * @param view  설정할 View
     * @param key   tag 의 key
     * @param value tag 값
     */
    public static void setViewTag(View view, int key, Object value) {
        view.setTag(key, value);
    }

    public static <T> void setLayoutWeight(View view, float weight) {
        // Only LinearLayout params have a weight. Because setLayoutParams and requestLayout are
        // not called, the new weight takes effect on the next layout pass.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = weight;
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibilityState(View view, int state) {
        view.setVisibility(state);
    }

    /**
     * View 의 selected state 설정
     *
     * @param view     state 를 설정할 View
     * @param selected selected state
     */
    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * View 의 투명도 설정
     *
     * @param view  투명도를 설정할 View
     * @param alpha 투명도
     */
    public static void setAlphaValue(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * View 의 enabled 상태 설정
     *
     * @param view    설정할 View
     * @param enabled enabled state
     */
    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * View 의 width 설정
     *
     * @param view     설정할 {@link View}
     * @param newWidth 새로운 width
     */
    public static void setLayoutWidth(View view, int newWidth) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views with no layout params yet are skipped rather than failing.
        if (lp != null) {
            lp.width = newWidth;
            view.setLayoutParams(lp);
        }
    }

    /**
     * View 의 height 설정
     *
     * @param view      설정할 {@link View}
     * @param newHeight 새로운 height
     */
    public static void setLayoutHeight(View view, int newHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Unlike setLayoutWidth, this has no null check; a view with no params throws here.
        lp.height = newHeight;
        view.setLayoutParams(lp);
    }

    /**
     * View 의 width & height 설정
     *
     * @param view      설정할 {@link View}
     * @param newWidth  새로운 width
     * @param newHeight 새로운 height
     */
    public static void setLayoutSize(View view, int newWidth, int newHeight) {
        // Fallback params are created when none exist, so this works even before the view is
        // attached.
        ViewGroup.LayoutParams lp = view.getLayoutParams() != null
                ? view.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = newWidth;
        lp.height = newHeight;
        view.setLayoutParams(lp);
    }

    /**
     * View 의 오른쪽 패딩 설정
     *
     * @param view     패딩을 설정할 {@link View}
     * @param rPadding 오른쪽 패딩
     */
    public static void setPaddingRight(View view, int rPadding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), rPadding, view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int bPadding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bPadding);
    }

    /**
     * width 를 픽셀 단위로 설정
     *
     * @param view  width 를 설정할 View
     * @param width 적용할 width(pixel)
     */
    public static void setLayoutWidthPx(View view, float width) {
        // The float is truncated, not rounded. For example, 10.9 px becomes 10.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * height 를 픽셀 단위로 설정
     *
     * @param view   height 를 설정할 View
     * @param height 적용할 height(pixel)
     */
    public static void setLayoutHeightPx(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 최소 높이 설정
     *
     * @param view          최소 높이를 설정할 {@link View}
     * @param minimumHeight 최소 높이
     */
    public static void setMinimumHeight(View view, int minimumHeight) {
        view.setMinimumHeight(minimumHeight);
    }

    /**
     * 위쪽 패딩 설정
     *
     * @param view    패딩을 설정할 {@link View}
     * @param paddingTop 위쪽 패딩
     */
    public static void setPaddingTop(View view, int paddingTop) {
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 위쪽 margin 설정
     *
     * @param view   margin 을 설정할 {@link View}
     * @param margin 위쪽 margin
     */
    public static void setTopMargin(View view, float margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // The cast rereads getLayoutParams(), which is the same object as lp. Views without margin
        // params are skipped.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = (int) margin;
            view.requestLayout();
        }
    }

    /**
     * 왼쪽 margin 설정
     *
     * @param view   margin 을 설정할 {@link View}
     * @param margin 왼쪽 margin
     */
    public static void setLeftMargin(View view, float margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = (int) margin;
            view.requestLayout();
        }
    }

    /**
     * 오른쪽 margin 설정
     *
     * @param view   margin 을 설정할 {@link View}
     * @param margin 오른쪽 margin
     */
    public static void setRightMargin(View view, float margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = (int) margin;
            view.requestLayout();
        }
    }

    /**
     * 아래쪽 margin 설정
     *
     * @param view   margin 을 설정할 {@link View}
     * @param margin 아래쪽 margin
     */
    public static void setBottomMargin(View view, float margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = (int) margin;
            view.requestLayout();
        }
    }

    /**
     * The cache is keyed by an int hash. A hash collision returns another style's drawable. Weak
     * references let unused drawables be collected, and a cleared entry is rebuilt.
     */
    private static SparseArray<WeakReference<LayerDrawable>> drawableCache = new SparseArray<>();

    public static void setPublishDate(TextView textView, long seconds) {
        // The value is passed straight to Date, which takes milliseconds, despite the parameter
        // name.
        String date = DateUtils.formatLocalizedDate(new Date(seconds), R.string.publish_date_format);
        textView.setText(date);
    }

    /**
     * 텍스트 상태에 따라 텍스트 색 변경
     * @param tv 텍스트뷰
     * @param selected 선택여부
     * @param activeTextColor  선택된 텍스트 색
     * @param inactiveTextColor 비선택 텍스트 색
     */
    public static void setTextColorByState(TextView tv, boolean selected, int activeTextColor, int inactiveTextColor) {
        if (selected) {
            tv.setTextColor(activeTextColor);
        }
        else {
            tv.setTextColor(inactiveTextColor);
        }
    }

    /**
     * 원형 백그라운드 색 변경
     */
    public static void setCircleBackgroundColor(View view, int startColor) {
        Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.shape_dynamic_circle_bg);
        if (drawable instanceof LayerDrawable) {
            // The drawable is copied and mutated so that changing its color does not affect other
            // users of the same resource.
            LayerDrawable dynamicLayerBg = (LayerDrawable) drawable.getConstantState().newDrawable().mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) dynamicLayerBg.findDrawableByLayerId(R.id.gradientDrawable);

            // 이전 backgrond가 아닌 default background부터 시작하도록 함.
            gradientDrawable.setColor(startColor);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

            // Padding is saved before setBackground and restored after it, because setting a
            // background can replace the view's padding with the drawable's own.
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            int paddingTop = view.getPaddingTop();

            view.setBackground(dynamicLayerBg);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Applies a two color gradient to this view's background.
     * Does nothing if either color is 0.
     *
     * @param v View whose background receives the gradient
     * @param startColor The starting gradient color.
     * @param endColor The ending gradient color.
     */
    public static void setGradientBackground(View v, int startColor, int endColor) {
        // 0 is transparent black, which here means "no color"; a transparent gradient end cannot
        // be requested.
        if (startColor == 0 || endColor == 0) return;

        Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.shape_dynamic_circle_bg);
        if (drawable instanceof LayerDrawable) {
            LayerDrawable dynamicLayerBg = (LayerDrawable) drawable.getConstantState().newDrawable().mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) dynamicLayerBg.findDrawableByLayerId(R.id.gradientDrawable);
            gradientDrawable.setColors(new int[] {startColor, endColor});
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);

            int paddingLeft = v.getPaddingLeft();
            int paddingRight = v.getPaddingRight();
            int paddingBottom = v.getPaddingBottom();
            int paddingTop = v.getPaddingTop();

            v.setBackground(dynamicLayerBg);
            v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Applies a background to the current view with rounded corners
     *
     * @param strokeWidth (px)
     * @param radius (px)
     */
    public static void setRoundedBackground(View view, float strokeWidth, int strokeColor, float radius, Boolean useCache, String key, int colors) {
        applyRoundedBackground(view, R.drawable.shape_square_radius_bg, strokeWidth, strokeColor, radius, radius, radius, radius, useCache, key, colors);
    }

    /**
     * Uses varargs to allow multiple colors to be used in the gradient
     *
     * @param strokeWidth (px)
     * @param radius (px)
     */
    public static void setRoundedBackgroundVarargs(View view, float strokeWidth, int strokeColor, float radius, Boolean useCache, String key, int... colors) {
        applyRoundedBackground(view, R.drawable.shape_square_radius_bg, strokeWidth, strokeColor, radius, radius, radius, radius, useCache, key, colors);
    }

    /**
     * Variant that takes the colors as a List instead of varargs.
     *
     * @param strokeWidth (px)
     * @param radius (px)
     * @param colorList A list of integers representing the desired colors. If null or empty, uses a transparent background
     */
    public static void setRoundedBackgroundList(View view, float strokeWidth, int strokeColor, float radius, Boolean useCache, String key, List colorList) {
        // If the color List is null or empty, create a List with one color of transparent
        List list = (colorList == null || colorList.isEmpty())
                ? new ArrayList<>(Arrays.asList(ResourceUtil.getColor(R.color.TR)))
                : colorList;

        // Remove any non-integer objects
        for (int i = 0; i < list.size(); i++) {
            // The element itself is removed, and i is stepped back so the next element, which
            // shifts into slot i, is not skipped.
            if (!(list.get(i) instanceof Integer)) {
                list.remove(list.get(i));
                i -= 1;
            }
        }

        // If this list is empty, add one instance of ResourceUtil.getColor(R.color.TR)
        if (list.isEmpty()) {
            list.add(ResourceUtil.getColor(R.color.TR));
        }

        int[] intArray = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            intArray[i] = (int) list.get(i);
        }

        applyRoundedBackground(view, R.drawable.shape_square_radius_bg, strokeWidth, strokeColor, radius, radius, radius, radius, useCache, key, intArray);
    }

    /**
     * Applies a drawable to the background with custom corner radii for the top
     */
    public static void setTopRoundedBackground(View view, float strokeWidth, int strokeColor, float radius, Boolean useCache, String drawableKey, int colors) {
        applyRoundedBackground(view, R.drawable.shape_square_radius_bg, strokeWidth, strokeColor, radius, radius, 0f, 0f, useCache, drawableKey, colors);
    }

    /**
     * Applies a drawable to the background with custom corner radii for the bottom
     */
    public static void setBottomRoundedBackground(View view, float strokeWidth, int strokeColor, float radius, Boolean useCache, String drawableKey, int colors) {
        applyRoundedBackground(view, R.drawable.shape_square_radius_bg, strokeWidth, strokeColor, 0f, 0f, radius, radius, useCache, drawableKey, colors);
    }

    /**
     * Applies a background to the current view with a custom GradientDrawable
     *
     * @param v            The View which gets the background
     * @param drawableId   Drawable ID of the universal background Drawable
     * @param strokeWidth  The width of the line outlining the shape (in pixels)
     * @param strokeColor  The color (int) of the line outlining the shape
     * @param topLeftRadius The radius of the top left corner of the shape
     * @param topRightRadius The radius of the top right corner of the shape
     * @param bottomRightRadius The radius of the bottom right corner of the shape
     * @param bottomLeftRadius The radius of the bottom left corner of the shape
     * @param useCache     If a cached background may be reused
     * @param drawableKey  The unique key which identifies this instance in the cache
     * @param colors       A vararg array of the colors for the background fill
     */
    public static void applyRoundedBackground(View v, int drawableId, float strokeWidth, int strokeColor, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, Boolean useCache, String drawableKey, int... colors) {
        // A null varargs array becomes one transparent color. An empty array is not replaced and
        // reaches setColors as it is.
        int[] colorArray = (colors == null) ? new int[] {Color.TRANSPARENT} : colors;
        int drawableRes = (drawableId == 0) ? R.drawable.shape_square_radius_bg : drawableId;
        // A null useCache counts as true, so caching is on by default.
        boolean cacheDrawable = (useCache == null) || useCache;
        Drawable drawable = v.getContext().getResources().getDrawable(drawableRes);

        if (drawable instanceof LayerDrawable) {
            int drawableResourceKey = computeDrawableKey(v.getContext(), drawableKey, drawableRes, strokeWidth, strokeColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, colorArray);
            LayerDrawable dynamicLayerBg;
            // A cached drawable is shared by every view that produces the same key. Changing it in
            // one place changes it for all of them.
            if (cacheDrawable && drawableCache.get(drawableResourceKey) != null && drawableCache.get(drawableResourceKey).get() != null) {
                dynamicLayerBg = drawableCache.get(drawableResourceKey).get();
            } else {
                dynamicLayerBg = (LayerDrawable) drawable.getConstantState().newDrawable().mutate();
                GradientDrawable gradientDrawable = (GradientDrawable) dynamicLayerBg.findDrawableByLayerId(R.id.gradientDrawable);

                // A single color calls setColor, since a gradient needs at least two colors.
                if (colorArray.length == 1) {
                    // If there is only one color in the VarArg, use that color instead of a gradient
                    gradientDrawable.setColor(colorArray[0]);
                } else {
                    // Otherwise, use the full gradient
                    gradientDrawable.setColors(colorArray);
                }

                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable.setStroke((int) strokeWidth, strokeColor);
                // Each corner takes an x and a y radius, in the order top-left, top-right,
                // bottom-right, bottom-left. That gives eight values.
                gradientDrawable.setCornerRadii(new float[] {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});

                drawableCache.put(drawableResourceKey, new WeakReference<>(dynamicLayerBg));
            }

            int paddingLeft = v.getPaddingLeft();
            int paddingRight = v.getPaddingRight();
            int paddingBottom = v.getPaddingBottom();
            int paddingTop = v.getPaddingTop();

            v.setBackground(dynamicLayerBg);
            v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     *  Returns a drawable with the specified dimensions - useful if the drawable needs to be reused in a new view
     */
    public static Drawable createRoundedDrawable(Context context, String drawableKey, int drawableId, int backgroundColor, float strokeWidth, int strokeColor, float radius) {
        Drawable drawable = context.getResources().getDrawable(drawableId);

        if (drawable instanceof LayerDrawable) {
            // The four radii here are equal, so this shares keys with applyRoundedBackground only
            // when the same single color and key are used.
            int drawableResourceKey = computeDrawableKey(context, drawableKey, drawableId, strokeWidth, strokeColor, radius, radius, radius, radius, backgroundColor);
            LayerDrawable dynamicLayerBg;
            if (drawableCache.get(drawableResourceKey) != null && drawableCache.get(drawableResourceKey).get() != null) {
                dynamicLayerBg = drawableCache.get(drawableResourceKey).get();
            } else {
                dynamicLayerBg = (LayerDrawable) drawable.getConstantState().newDrawable().mutate();
                GradientDrawable gradientDrawable = (GradientDrawable) dynamicLayerBg.findDrawableByLayerId(R.id.gradientDrawable);

                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setStroke((int) strokeWidth, strokeColor);
                gradientDrawable.setCornerRadius(radius);

                drawableCache.put(drawableResourceKey, new WeakReference<>(dynamicLayerBg));
            }
            return dynamicLayerBg;
        } else {
            return drawable;
        }
    }

    private static int computeDrawableKey(Context context, String drawableKey, int drawableId,
                                          float strokeWidth, int strokeColor, float topLeftRadius, float topRightRadius,
                                          float bottomRightRadius, float bottomLeftRadius, int... colors) {
        // The 31-multiplier fold is order sensitive, so swapped colors give different keys; int
        // overflow simply wraps. The context hash keeps drawables from being reused across
        // contexts.
        int hash = 17;

        // Compute a hash for the key
        hash = 31 * hash + context.hashCode();
        // A null key adds nothing, so it hashes differently from an empty string key.
        if (drawableKey != null) {
            hash = 31 * hash + drawableKey.hashCode();
        }
        hash = 31 * hash + drawableId;

        // Compute a hash for the colors
        for (int i : colors) {
            hash = 31 * hash + i;
        }

        hash = 31 * hash + strokeColor;
        // The float bits are hashed, so 0.0 and -0.0 give different keys.
        hash = 31 * hash + Float.floatToIntBits(strokeWidth);
        hash = 31 * hash + Float.floatToIntBits(topLeftRadius);
        hash = 31 * hash + Float.floatToIntBits(topRightRadius);
        hash = 31 * hash + Float.floatToIntBits(bottomRightRadius);
        hash = 31 * hash + Float.floatToIntBits(bottomLeftRadius);
        return hash;
    }

    /**
     * This separate cache keeps line keys from clashing with rounded-background keys.
     */
    private static SparseArray<WeakReference<LayerDrawable>> strokeDrawableCache = new SparseArray<>();

    /**
     * Sets the bottom line background unique to each view's height
     *
     * @param view         The View which gets the background
     * @param fillColor    The fill color of the background
     * @param strokeColor  The color to paint along the bottom of the View
     * @param strokeHeight The height of the bottom line (in pixels)
     */
    public static void setBottomLineBackground(View view, int fillColor, int strokeColor, float strokeHeight) {
        applyLineBackground(view, R.drawable.layerlist_line_bottom_background, fillColor, strokeColor, strokeHeight, null);
    }

    /**
     * Sets the bottom line background, keyed by the view's height and the given string
     *
     * @param view         The View which gets the background
     * @param fillColor    The fill color of the background
     * @param strokeColor  The color to paint along the bottom of the View
     * @param strokeHeight The height of the bottom line (in pixels)
     * @param potentialHeightChanges A String bound to the view's height, accounting for the view's potential height changes
     */
    public static void setBottomLineBackgroundWithTag(View view, int fillColor, int strokeColor, float strokeHeight, String potentialHeightChanges) {
        applyLineBackground(view, R.drawable.layerlist_line_bottom_background, fillColor, strokeColor, strokeHeight, potentialHeightChanges);
    }

    /**
     * Sets the top line background unique to each view's height
     *
     * @param view         The View which gets the background
     * @param fillColor    The fill color of the background
     * @param strokeColor  The color to paint along the top of the View
     * @param strokeHeight The height of the top line (in pixels)
     */
    public static void setTopLineBackground(View view, int fillColor, int strokeColor, float strokeHeight) {
        applyLineBackground(view, R.drawable.layerlist_line_top_background, fillColor, strokeColor, strokeHeight, null);
    }

    /**
     * Sets the line background for the view, will cache the Drawable based on the colors and view's height
     *
     * @param view         The View which gets the background
     * @param drawableId   Drawable ID of the drawable
     * @param fillColor    The fill color of the background
     * @param strokeColor  The color to paint along the edge of the View
     * @param strokeHeight The height of the line (in pixels)
     * @param potentialHeightChanges A String bound to the view's height, accounting for the view's potential height changes
     */
    private static void applyLineBackground(View view, int drawableId, int fillColor, int strokeColor, float strokeHeight, String potentialHeightChanges) {
        Drawable drawable = view.getContext().getResources().getDrawable(drawableId);

        if (drawable instanceof LayerDrawable) {
            // The key includes the measured height. Before the first measure pass that height is
            // 0, so every unmeasured view with the same style shares one entry.
            int drawableTag = computeLineKey(view, (potentialHeightChanges == null ? "" : potentialHeightChanges), drawableId, fillColor, strokeColor, strokeHeight);
            LayerDrawable dynamicLayerBg;
            if (strokeDrawableCache.get(drawableTag) != null && strokeDrawableCache.get(drawableTag).get() != null) {
                dynamicLayerBg = strokeDrawableCache.get(drawableTag).get();
            } else {
                dynamicLayerBg = (LayerDrawable) drawable.getConstantState().newDrawable().mutate();
                GradientDrawable gradientDrawable = (GradientDrawable) dynamicLayerBg.findDrawableByLayerId(R.id.gradientDrawable);

                // setStroke takes whole pixels, so the stroke height is truncated. For example,
                // 1.5 px draws a 1 px line.
                gradientDrawable.setStroke((int) strokeHeight, strokeColor);
                gradientDrawable.setColor(fillColor);
                strokeDrawableCache.put(drawableTag, new WeakReference<>(dynamicLayerBg));
            }

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            int paddingTop = view.getPaddingTop();

            view.setBackground(dynamicLayerBg);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Computes a hash code based on the current height of the View and its potential height changes, then
     * layers the drawable resource, fill color, stroke color and stroke width
     */
    private static int computeLineKey(View view, String potentialHeightChanges, int drawableResource, int fillColor, int strokeColor, float strokeWidth) {
        int tagHash = 17;

        // The current height of the view
        tagHash = 31 * tagHash + view.getMeasuredHeight();

        // A possible height change from the view, such as a height change based on a View's visibility
        if (potentialHeightChanges != null) {
            tagHash = 31 * tagHash + potentialHeightChanges.hashCode();
        }

        // The dynamic drawable which houses the strokeColor and fillColor
        tagHash = 31 * tagHash + drawableResource;

        // The fill color
        tagHash = 31 * tagHash + fillColor;

        // The line color indicating along the view's edge
        tagHash = 31 * tagHash + strokeColor;

        // The height (in pixels) of the viewline
        tagHash = 31 * tagHash + Float.floatToIntBits(strokeWidth);
        return tagHash;
    }

}
