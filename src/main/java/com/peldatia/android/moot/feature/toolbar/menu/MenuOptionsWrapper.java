/*
 * Groups several option views into one LinearLayout root so they can occupy a single menu item
 * through addToMenu. The wrapper has no id or listener of its own, so taps on its root are ignored
 * while each child handles its own clicks. Children are also indexed by id in optionsById.
 */
package com.peldatia.android.moot.feature.toolbar.menu;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewMenuOptionsWrapperBinding;
import com.peldatia.android.moot.util.ScreenUtil;

public class MenuOptionsWrapper extends BaseMenuOption<ViewMenuOptionsWrapperBinding, BaseMenuOption.OptionClickListener> {

    private SparseArray<BaseMenuOption> optionsById;

    private int itemSpacing;

    public MenuOptionsWrapper(Context context) {
        super(null, context, DataBindingUtil.inflate(LayoutInflater.from(ApplicationHolder.getApplication()), R.layout.view_menu_options_wrapper, null, false), null, true);
        itemSpacing = ScreenUtil.getInstance().dpToPx(10.0f);
        optionsById = new SparseArray<>();
    }

    public MenuOptionsWrapper(Context context, int itemSpacing) {
        super(null, context, DataBindingUtil.inflate(LayoutInflater.from(ApplicationHolder.getApplication()), R.layout.view_menu_options_wrapper, null, false), null, true);
        this.itemSpacing = ScreenUtil.getInstance().dpToPx(10.0f);
        optionsById = new SparseArray<>();
        // itemSpacing is used in pixels as given; only the one-argument constructor converts 10dp.
        this.itemSpacing = itemSpacing;
    }

    public void addOption(BaseMenuOption menu) {
        // Only the first option added gets spacing and each later one gets padding, both half of
        // itemSpacing; e.g. itemSpacing 30 gives the first option spacing 15 and the rest padding
        // 15.
        if (optionsById.size() > 0) {
            menu.setPadding(itemSpacing / 2);
        }

        if (optionsById.size() == 0) {
            menu.setSpacing(itemSpacing / 2);
        }

        // A repeated id replaces the earlier entry in optionsById while both views stay in the
        // layout; each view is inserted at index 0, so the newest option comes first.
        optionsById.put(menu.getId(), menu);
        ((LinearLayout) binding.getRoot()).addView(menu.getBinding().getRoot(), 0);
    }

    /**
     * The wrapper's own spacing and padding stay at the base defaults, since these overrides
     * ignore their argument.
     */
    @Deprecated
    @Override
    public void setSpacing(int spacing) {
    }

    @Deprecated
    @Override
    public void setPadding(int spacing) {
    }

}
