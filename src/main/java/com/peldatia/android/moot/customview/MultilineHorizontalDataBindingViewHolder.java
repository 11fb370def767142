/*
 * Base view for one item of MultilineHorizontalDataBindingView: inflates the subclass's layout
 * with data binding and pushes the view model and presenter into it as binding variables. It keeps
 * the view model so the parent can match children to items by id.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.util.binding.Presenter;
import com.peldatia.android.moot.util.binding.PresenterView;

public abstract class MultilineHorizontalDataBindingViewHolder<B extends ViewDataBinding, VM extends Identifiable, P extends Presenter> extends FrameLayout implements PresenterView<VM, P> {

    VM viewModel;
    B binding;

    public MultilineHorizontalDataBindingViewHolder(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public MultilineHorizontalDataBindingViewHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public MultilineHorizontalDataBindingViewHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Runs from every constructor, so getLayoutRes is called before the subclass's own fields
        // are initialized and must not depend on them.
        binding = getBinding();
    }

    /**
     * Inflates lazily and attaches the layout to this view; later calls return the same binding.
     */
    public B getBinding() {
        if(binding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater, getLayoutRes(), this, true);
        }
        return binding;
    }

    protected abstract
    @LayoutRes
    int getLayoutRes();

    @Override
    public void setViewModel(VM viewModel) {
        // data binding variable id of the view model
        binding.setVariable(306, viewModel);
        // Stored so getViewModel can give MultilineHorizontalDataBindingView the id it compares.
        this.viewModel = viewModel;
    }

    @Override
    public void setPresenter(P presenter) {
        // data binding variable id of the presenter
        binding.setVariable(410, presenter);
    }

    public VM getViewModel() {
        return viewModel;
    }
}
