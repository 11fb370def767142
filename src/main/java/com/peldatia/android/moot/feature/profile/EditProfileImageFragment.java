/*
 * Shows one user's profile photo full size on a black window. The profile comes in through the
 * arguments that newInstance sets, or from the saved state after the fragment is recreated. Its
 * image URL is loaded into the bound photo view as soon as the layout is inflated. Reading and
 * writing both use the same "user_profile" key, so the profile survives a configuration change
 * without new arguments.
 */
package com.peldatia.android.moot.feature.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragEditProfileImageBinding;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class EditProfileImageFragment extends BaseFragment {

    /**
     * Set in onCreateView; loadProfileImage reads it, so it must not be called before the layout
     * is inflated.
     */
    private FragEditProfileImageBinding binding;

    private UserProfile userProfile;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the URL into the photo view as a medium, circle-cropped image, with img_profile_320 as
     * the placeholder drawable.
     */
    protected void loadProfileImage(String url) {

        ImageBindingAdapter.loadImage(binding.photoView,
                url,
                ImageLoader.ImageSize.MEDIUM,
                ImageLoader.Transform.CIRCLE,
                R.drawable.img_profile_320,
                true);
    }

    protected void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_edit_profile_image, container, false);

        // A null bundle means first creation, so the profile comes from the newInstance arguments;
        // otherwise the copy written by onSaveInstanceState is used.
        if (savedInstanceState == null) {
            userProfile = getArguments().getParcelable("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }
        // Colours the whole activity window, not only this fragment's views.
        getActivity().getWindow().getDecorView().setBackgroundColor(Color.BLACK);

        initViews();
        loadProfileImage(userProfile.getProfileImageUrl());
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_profile",userProfile);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public static EditProfileImageFragment newInstance(UserProfile profile) {
        Bundle args = new Bundle();

        args.putParcelable("user_profile", profile);
        EditProfileImageFragment fragment = new EditProfileImageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
