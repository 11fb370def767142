/*
 * Keeps the children of a wrapping horizontal layout in step with a list of Identifiable view
 * models. Each item gets a MultilineHorizontalDataBindingViewHolder obtained from the BindableItem
 * presenter. By default, existing holders are matched by id and kept instead of being rebuilt; the
 * restoreEnabled attribute or setRestore can turn this off so that every update rebuilds all
 * children.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.ArrayList;
import java.util.List;

public class MultilineHorizontalDataBindingView<VM extends Identifiable> extends MultilineHorizontalView implements PresenterView<List<VM>, BindableItem> {

    BindableItem presenter;
    /**
     * True unless the XML or setRestore turns it off; it is read on each setViewModel call.
     */
    boolean restoreEnabled = true;

    public MultilineHorizontalDataBindingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MultilineHorizontalDataBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultilineHorizontalDataBindingView);
        this.restoreEnabled = a.getBoolean(R.styleable.MultilineHorizontalDataBindingView_restoreEnabled, true);
        a.recycle();
    }

    public void setRestore(boolean enabled) {
        this.restoreEnabled = enabled;
    }

    @Override
    public void setPresenter(BindableItem presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setViewModel(List<VM> data) {
        // A null list is treated as an empty list, which removes every child.
        if (data == null) {
            data = new ArrayList<>();
        }

        if (restoreEnabled) {
            // Removes children whose view model id is not in data; children that are not holders
            // are removed too. Decrementing c keeps the index on the child that shifted into the
            // removed slot. E.g. holders with ids [1, 2, 3] and data [2, 4] leave [2].
            for (int c = 0; c < getChildCount(); ++c) {
                View child = getChildAt(c);
                boolean exist = false;
                if (child instanceof MultilineHorizontalDataBindingViewHolder) {
                    for (Identifiable item : data) {
                        if (item.getId() == ((MultilineHorizontalDataBindingViewHolder<?, VM, ?>) child).getViewModel().getId()) {
                            exist = true;
                            break;
                        }
                    }
                }

                if (!exist) {
                    removeView(child);
                    --c;
                }
            }
        } else {
            removeAllViews();
        }

        // Appends a holder for each item whose id no child has, in data order after the kept
        // children; the example above ends as [2, 4]. Kept holders are not given the new item.
        for (VM item : data) {
            boolean exist = false;
            for (int c = 0; c < getChildCount(); ++c) {
                View child = getChildAt(c);
                if (child instanceof MultilineHorizontalDataBindingViewHolder) {
                    if (item.getId() == ((MultilineHorizontalDataBindingViewHolder<?, VM, ?>) child).getViewModel().getId()) {
                        exist = true;
                        break;
                    }
                }
            }

            // Without a presenter no holders can be created, so new items are skipped.
            if (!exist && presenter != null) {
                MultilineHorizontalDataBindingViewHolder dvh = presenter.getViewHolder();
                // FrameLayout.LayoutParams are needed because MultilineHorizontalView casts each
                // child's params to that type when measuring and laying out.
                dvh.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dvh.setViewModel(item);
                dvh.setPresenter(presenter);
                addView(dvh);
            }
        }
    }

}
