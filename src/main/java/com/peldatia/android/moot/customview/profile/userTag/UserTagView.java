/*
 * A single tag chip that inflates view_profile_edit_usertag into itself. It keeps the tag string
 * in the binding's text variable and the click presenter in its userTag variable. getViewModel
 * reads the text back from the binding, and the multiline tag container uses it to match existing
 * children against a new tag list.
 */
package com.peldatia.android.moot.customview.profile.userTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewProfileEditUsertagBinding;
import com.peldatia.android.moot.util.binding.PresenterView;

public class UserTagView extends FrameLayout implements PresenterView<String, UserTagPresenter> {
    /**
     * Created by every constructor before any setter can run. It is the only place the tag text is
     * stored.
     */
    ViewProfileEditUsertagBinding binding;

    public UserTagView(Context context) {
        super(context);
        initBinding(context);
    }

    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public UserTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_profile_edit_usertag, this, true);
    }

    @Override
    public void setViewModel(String userTag) {
        binding.setText(userTag);
    }

    @Override
    public void setPresenter(UserTagPresenter presenter) {
        binding.setUserTag(presenter);
    }

    public String getViewModel() {
        // Returns whatever setViewModel last stored. The container compares this value when
        // deciding whether a tag view is kept or removed.
        return binding.getText();
    }
}
