/*
 * Inflates the item_profile_edit_game_account data-binding layout into this FrameLayout when the
 * view is constructed. It exposes the generated binding through getBinding, so the host sets the
 * layout's bound variables itself and the view adds no behaviour of its own.
 */
package com.peldatia.android.moot.customview.profile.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemProfileEditGameAccountBinding;

public class GameAccountView extends FrameLayout {
    ItemProfileEditGameAccountBinding binding;

    public GameAccountView(Context context) {
        super(context);
        initBinding(context, null);
    }

    public GameAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context, attrs);
    }

    public GameAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated layout is added as this view's child here. The
        // attrs argument is accepted but unused by the inflation.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_profile_edit_game_account, this, true);
    }

    public ItemProfileEditGameAccountBinding getBinding() {
        return binding;
    }
}
