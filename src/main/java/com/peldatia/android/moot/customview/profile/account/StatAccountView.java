/*
 * Inflates the item_profile_edit_stat_account data-binding layout into this FrameLayout at
 * construction and exposes the generated binding through getBinding. It also declares
 * StatAccountPresenter, the callback type the layout's listener variable takes, so the host can
 * bind click and menu handling for a stat account.
 */
package com.peldatia.android.moot.customview.profile.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemProfileEditStatAccountBinding;

public class StatAccountView extends FrameLayout {
    ItemProfileEditStatAccountBinding binding;

    public StatAccountView(Context context) {
        super(context);
        initBinding(context, null);
    }

    public StatAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context, attrs);
    }

    public StatAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout becomes this view's child immediately; attrs is
        // passed along but not read.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_profile_edit_stat_account, this, true);
    }

    private void setStatAccountPresenter(StatAccountPresenter presenter) {
        // Stores the presenter in the layout's listener variable, which the binding is then
        // responsible for invoking.
        binding.setListener(presenter);
    }

    public ItemProfileEditStatAccountBinding getBinding() {
        return binding;
    }

    /**
     * Both callbacks receive the view that fired and the StatAccount in question, so one presenter
     * can serve several account rows.
     */
    public interface StatAccountPresenter {
        void onAccountClick(View v, StatAccount account);

        void onAccountMenu(View v, StatAccount account);
    }
}
