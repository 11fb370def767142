package com.peldatia.android.urlmedialoader.player;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PlayerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is built with the container's context but never attached; the fragment still
        // returns the default view, so a null container throws here.
        new FullScreenPlayerFrame(container.getContext());
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
