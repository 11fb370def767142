/*
 * Toolbar base that inflates a data-bound content layout into itself, paints its background
 * through a mutable layer drawable with a colored fill and a bottom stroke, and measures three
 * times so that a center-gravity content view sits in the middle of the full toolbar width, not in
 * the space left between the navigation icon and the right-hand items. Subclasses supply the
 * layout, the two binding variable ids, the default colors and the stroke width. These getters run
 * inside the BaseToolbar constructor, before subclass fields are initialized, so overrides must
 * not read them. View model and presenter are stored here and pushed into the binding as they are
 * set.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public abstract class BaseToolbar<B extends ViewDataBinding, VM extends ToolbarViewModel, P extends ToolbarPresenter> extends Toolbar {

    private B binding;
    private VM viewModel;
    private P presenter;
    private GradientDrawable backgroundDrawable;
    private ImageButton navigationIconButton;

    /**
     * Both strings are compared with each child's content description to recognise the navigation
     * button; BaseToolbarActivity.setupToolbar sets the open description.
     */
    private int navigationOpenDescRes = R.string.toolbar_navigation_icon_desc_click;
    private int navigationCloseDescRes = R.string.toolbar_navigation_icon_desc_close;

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {

        // Only a missing popup theme is replaced, so one given by attributes or style still wins.
        if (getPopupTheme() == 0) {
            setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }

        // Zeroing every content inset lets the inflated content view reach the toolbar edges, so
        // the margins computed in onMeasure do all of the horizontal positioning.
        setContentInsetStartWithNavigation(0);
        setContentInsetsRelative(0, 0);
        setContentInsetsAbsolute(0, 0);

        // attachToRoot is true, so the inflated root becomes a direct child of this toolbar and
        // gets this Toolbar's LayoutParams, which onMeasure and setGravityAndMargins cast to.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getDataBindingLayoutRes(), this, true);

        // toolbar background and bottom stroke setting
        int backgroundColor;
        int bottomLineColor;
        // Starts at 0, so a toolbar created without attributes gets no visible stroke.
        int bottomLineWidth = 0;

        // newDrawable().mutate() gives this toolbar its own drawable state, so the color and
        // stroke set here do not change other views that load the same resource.
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.layerlist_view_bottom_background).getConstantState().newDrawable().mutate();
        setBackground(layerDrawable);
        // The gradient layer is kept so the color and stroke setters below can change it later
        // without rebuilding the background.
        backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawable);
        if (attrs != null) {
            // Indices 0, 1 and 2 are read as background color, bottom line color and bottom line
            // width, each falling back to the subclass default when the attribute is absent.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BaseToolbar, defStyleAttr, 0);
            backgroundColor = ta.getColor(0, getResources().getColor(getDefaultBackgroundColor()));
            bottomLineColor = ta.getColor(1, getResources().getColor(getDefaultBottomLineColor()));
            bottomLineWidth = ta.getDimensionPixelSize(2, getDefaultBottomLineWidth());
            ta.recycle();

        } else {
            // Without attributes the stroke width keeps its starting value of 0.
            backgroundColor = getResources().getColor(getDefaultBackgroundColor());
            bottomLineColor = getResources().getColor(getDefaultBackgroundColor());
        }

        backgroundDrawable.setColor(backgroundColor);
        backgroundDrawable.setStroke(bottomLineWidth, bottomLineColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures every child, so the navigation button can be found and each
        // child has a measured width to read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findNavigationIconButton();

        View centerView = binding.getRoot(); // center view

        LayoutParams centerLayoutParams = (LayoutParams) centerView.getLayoutParams();
        int originWdith = centerLayoutParams.width;
        // For centered gravities, margins are cleared before the second pass so the center view's
        // natural width is measured without them.
        if (centerLayoutParams.gravity == Gravity.CENTER || centerLayoutParams.gravity == Gravity.CENTER_HORIZONTAL) {
            centerLayoutParams.leftMargin = 0;
            centerLayoutParams.rightMargin = 0;
        }

        // The second pass measures the center view with its margins cleared, which gives its
        // natural width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newCenterViewWidth = centerView.getMeasuredWidth();
        int toolbarWidth = this.getMeasuredWidth();
        int navigationIconWidth = getNavigationIconWidth();
        int rightAreaWidth = getOtherChildrenWidth(centerView);
        // Equal room is needed on both sides, so the wider of the left area (navigation) and the
        // right area (menu and buttons) is reserved on each side.
        int maxViewWidth = navigationIconWidth > rightAreaWidth ? navigationIconWidth : rightAreaWidth;

        // Example: toolbar 1080, center view 400, navigation 144, right area 200. 200 is reserved
        // per side, and 1080-400=680 is at least 400, so 400 is kept. A view of 800 leaves only
        // 280, so it is capped at 1080-400=680.
        newCenterViewWidth = toolbarWidth - newCenterViewWidth >= maxViewWidth * 2 ? newCenterViewWidth : toolbarWidth - (maxViewWidth * 2);
        // Continuing the example: center=(1080-400)/2=340, leftMargin=340-144=196 and
        // rightMargin=340-200=140, which leaves 340 px on each side of the view. In the capped
        // case center=200, with margins 56 and 0.
        int center = (toolbarWidth - newCenterViewWidth) / 2;
        int leftMargin = center - navigationIconWidth;
        int rightMargin = center - rightAreaWidth;

        // Only centered gravities get computed margins; any other gravity keeps the margins set
        // by the caller.
        if (centerLayoutParams.gravity == Gravity.CENTER || centerLayoutParams.gravity == Gravity.CENTER_HORIZONTAL) {
            centerLayoutParams.leftMargin = leftMargin;
            centerLayoutParams.rightMargin = rightMargin;
        }

        // The third pass lays the view out with the computed margins. For centered gravities the
        // next onMeasure clears these margins first, so they do not build up over passes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Caches the first matching child and never searches again once one is found, so
     * getNavigationIconView returns null until the first measure.
     */
    private void findNavigationIconButton() {
        if (navigationIconButton != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isNavigationIconView(child)) {
                navigationIconButton = (ImageButton) child;
                break;
            }
        }
    }

    /**
     * Keeps both horizontal margins at 0.
     */
    public void setContentViewGravity(int gravity) {
        setGravityAndMargins(gravity, 0, 0);
    }

    /**
     * Margins set here stay in force only for non-centered gravities; for CENTER or
     * CENTER_HORIZONTAL, onMeasure replaces them during the layout that requestLayout triggers.
     */
    public void setGravityAndMargins(int gravity, int leftMargin, int rightMargin) {
        if (binding.getRoot() != null) {
            LayoutParams lp = (LayoutParams) binding.getRoot().getLayoutParams();
            lp.gravity = gravity;
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
            requestLayout();
        }
    }

    /**
     * Returns 0 when no navigation icon is found. When a group child holds the icon, the group's
     * own measured width is taken.
     */
    private int getNavigationIconWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (isNavigationIconView(v)) {
                width = v.getMeasuredWidth();
                break;
            }
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;

                for (int j = 0; j < vg.getChildCount(); j++) {
                    if (isNavigationIconView(vg.getChildAt(j))) {
                        width = v.getMeasuredWidth();
                        break;
                    }
                }
            }
        }
        return width;
    }

    /**
     * Sums the measured widths of ActionMenuView and ImageButton children, skipping the navigation
     * icon and the center view. As a side effect, each counted child is set to CENTER_VERTICAL and
     * to the toolbar's measured height, which takes effect in the next measure pass.
     */
    private int getOtherChildrenWidth(View centerView) {

        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (isNavigationIconView(v) || v == centerView) {
                continue;
            }

            if (v instanceof ActionMenuView || v instanceof ImageButton) {
                width += v.getMeasuredWidth();
                if (v.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams lp = (LayoutParams) v.getLayoutParams();
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    v.getLayoutParams().height = getMeasuredHeight();
                }
            }
        }
        return width;
    }

    /**
     * Any ImageButton child counts, and so does any view whose content description equals the open
     * or close navigation string.
     */
    private boolean isNavigationIconView(View v) {
        if (v == null) {
            return false;
        }
        return v instanceof ImageButton
                || getResources().getString(navigationOpenDescRes).equals(v.getContentDescription())
                || getResources().getString(navigationCloseDescRes).equals(v.getContentDescription());
    }

    public View getNavigationIconView() {
        return navigationIconButton;
    }

    /**
     * Inflated in the constructor, so it must not depend on subclass fields.
     */
    abstract public int getDataBindingLayoutRes();

    /**
     * setViewModel passes this id to binding.setVariable; getPresenterId serves the same role for
     * setPresenter.
     */
    abstract public int getViewModelId();

    abstract public int getPresenterId();

    /**
     * Returns a color resource id, not a color value; the constructor resolves it through
     * getResources().
     */
    protected int getDefaultBackgroundColor() {
        return android.R.color.transparent;
    }

    protected int getDefaultBottomLineColor() {
        return android.R.color.transparent;
    }

    /**
     * Width is in pixels; 0 draws no line.
     */
    protected int getDefaultBottomLineWidth() {
        return 0;
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Stores the model and binds it in one step; the binding always exists after construction.
     */
    public void setViewModel(VM toolbarViewModel) {
        viewModel = toolbarViewModel;
        binding.setVariable(getViewModelId(), getViewModel());
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        binding.setVariable(getPresenterId(), getPresenter());
    }

    /**
     * Gives the binding a lifecycle owner so LiveData in the layout can be observed.
     */
    public void setLifeCyclerOwner(LifecycleOwner owner) {
        binding.setLifecycleOwner(owner);
    }

    /**
     * Changes only the fill of the gradient layer; the stroke stays as it was.
     */
    public void setToolbarBackgroundColor(@ColorInt int toolbarBackgroundColor) {
        backgroundDrawable.setColor(toolbarBackgroundColor);
    }

    /**
     * The stroke is a fixed 0.5 dp converted to pixels.
     */
    public void setToolbarBottomLine(@ColorInt int toolbarStrokeColor) {
        int stroke = ScreenUtil.getInstance().dpToPx(0.5f);
        setBottomLineStroke(stroke, toolbarStrokeColor);
    }

    public void setBottomLineStroke(int width, @ColorInt int toolbarStrokeColor) {
        backgroundDrawable.setStroke(width, toolbarStrokeColor);
    }

    public int getNavigationOpenStrRes() {
        return navigationOpenDescRes;
    }

    public int getNavigationCloseStrRes() {
        return navigationCloseDescRes;
    }

    /**
     * Has effect only when the view's params are Toolbar LayoutParams; no layout is requested
     * here, so the change shows at the next layout pass.
     */
    public static void setLayoutGravity(View view, int gravity) {
        if (view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.gravity = gravity;
        }
    }
}
