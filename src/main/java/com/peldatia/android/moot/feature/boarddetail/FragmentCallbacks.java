/*
 * Generic callbacks a host implements to learn when a fragment of type T attaches or detaches.
 */
package com.peldatia.android.moot.feature.boarddetail;

import androidx.fragment.app.Fragment;

/**
 * 부착여부를 알리기 위한 인터페이스
 */
public interface FragmentCallbacks<T extends Fragment> {
    void onFragmentAttached(T fragment);

    void onFragmentDetached(T fragment);
}
