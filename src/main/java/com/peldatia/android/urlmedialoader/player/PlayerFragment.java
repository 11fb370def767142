package com.peldatia.android.urlmedialoader.player;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PlayerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is built with the inflater's context and returned as the fragment's view.
        return new FullScreenPlayerFrame(inflater.getContext());
    }

}
