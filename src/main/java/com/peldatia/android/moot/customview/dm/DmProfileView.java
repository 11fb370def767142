/*
 * Shows one user profile through a data-binding layout inflated into this frame. The profile and
 * the click presenter go straight to the binding's variables. getViewModel reads the profile back
 * from the binding, which is how a group view matches its children to users.
 */
package com.peldatia.android.moot.customview.dm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewDmProfileBinding;
import com.peldatia.android.moot.util.binding.PresenterView;

public class DmProfileView extends FrameLayout implements PresenterView<BaseUserProfile, DmProfilePresenter> {
    ViewDmProfileBinding binding;

    public DmProfileView(Context context) {
        super(context);
        initView(context);
    }

    public DmProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DmProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this view. Every constructor calls this, so the binding
        // exists before any setter runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dm_profile, this, true);
    }

    @Override
    public void setViewModel(BaseUserProfile viewModel) {
        binding.setProfile(viewModel);
    }

    @Override
    public void setPresenter(DmProfilePresenter presenter) {
        binding.setClickHandler(presenter);
    }

    public BaseUserProfile getViewModel() {
        return binding.getProfile();
    }
}
