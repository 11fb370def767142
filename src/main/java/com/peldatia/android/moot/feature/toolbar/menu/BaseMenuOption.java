/*
 * Base for toolbar menu options backed by a data-binding view. The constructor makes the binding's
 * root view the click target, and onClick forwards the option id to the OptionClickListener;
 * addToMenu places that root view as the always-shown action view of a single menu item. Enabled,
 * spacing and padding are bindable and notify on change; spacing and padding start at 10dp and
 * 16dp converted to pixels.
 */
package com.peldatia.android.moot.feature.toolbar.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public abstract class BaseMenuOption<B extends ViewDataBinding, P extends BaseMenuOption.OptionClickListener> extends BaseObservable implements View.OnClickListener {

    protected P listener;
    protected Integer id;
    protected boolean visible = true;
    protected B binding;
    protected Context context;
    protected boolean enabled = true;

    /**
     * Field initializers run before the constructor body, so ScreenUtil must be usable whenever
     * any option is created.
     */
    private int spacing = ScreenUtil.getInstance().dpToPx(10.0f);
    private int padding = ScreenUtil.getInstance().dpToPx(16.0f);

    public BaseMenuOption(Integer id, Context context, B binding, P listener, boolean enabled) {
        this.id = id;
        this.context = context;
        this.binding = binding;
        this.listener = listener;
        this.enabled = enabled;

        // Registering here gives every subclass click routing with no further setup; binding must
        // not be null.
        binding.getRoot().setOnClickListener(this);
    }

    /**
     * 메뉴에 자신을 추가합니다. 해당 아이템을 클릭하면 listener.onOptionSelected 가 호출됩니다.
     */
    public MenuItem addToMenu(Menu menu) {
        // Clearing first leaves this option as the menu's only item; a MenuOptionsWrapper groups
        // several option views under one root for that item.
        menu.clear();
        MenuInflater inflater = new MenuInflater(ApplicationHolder.getApplication());
        inflater.inflate(R.menu.menu_view_model_item, menu);
        MenuItem item = menu.findItem(R.id.text_menu);
        item.setActionView(binding.getRoot());
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setEnabled(true);
        return item;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored. The Integer id is unboxed for onOptionSelected,
        // so an option with a listener needs a non-null id.
        if (listener != null) {
            listener.onOptionSelected(id);
        }
    }


    public Integer getId() {
        return id;
    }

    public B getBinding() {
        return binding;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(381);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        notifyPropertyChanged(168);
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        notifyPropertyChanged(236);
    }

    public interface OptionClickListener {
        void onOptionSelected(int id);
    }
}
