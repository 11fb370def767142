/*
 * Shows a user's profile image, cropped to a circle, on a black window background. newInstance
 * puts the profile into the fragment's arguments; onCreateView reads it from there on first
 * creation and from saved state after recreation, then loads the image URL. The remaining
 * overrides only call super or do nothing.
 */
package com.peldatia.android.moot.feature.profile;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragEditProfileImageBinding;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ProfileViewerImageFragment extends BaseFragment {

    /**
     * Set in onCreateView; loadImage depends on it being inflated first.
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

    protected void loadImage(@NonNull String url) {
        // Loads the medium size with a circle transform, showing img_profile_320 as the
        // placeholder.
        ImageLoader.loadWithTransformAndPlaceholder(getContext(), binding.photoView, url, ImageLoader.ImageSize.MEDIUM, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_320);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_edit_profile_image, container, false);
        // restore State
        if (savedInstanceState == null) {
            // Requires the arguments set by newInstance; a fragment built another way has no
            // profile here.
            userProfile = getArguments().getParcelable("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }
        // Colours the host activity's whole window, not just this fragment; nothing here resets
        // it.
        getActivity().getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        setupView();
        // userProfile must be non-null at this point.
        loadImage(userProfile.getProfileImageUrl());
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the arguments use, so both restore paths read one key.
        outState.putParcelable("user_profile", userProfile);
    }

    /**
     * An empty hook called before the image loads; subclasses may override it.
     */
    protected void setupView() {
    }

    public static ProfileViewerImageFragment newInstance(@NonNull UserProfile userProfile ) {
        Bundle b = new Bundle();
        b.putParcelable("user_profile", userProfile);
        ProfileViewerImageFragment viewer = new ProfileViewerImageFragment();
        viewer.setArguments(b);
        return viewer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }
}
