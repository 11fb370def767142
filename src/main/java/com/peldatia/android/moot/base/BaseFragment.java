/*
 * Base for app fragments. It mirrors BaseActivity: keyboard helpers, a static weak reference to
 * the resumed instance, Rx disposal in onDestroy, and forwarding of activity results to visible
 * child fragments. The helpers are created in onAttach(Activity) and the detector is attached in
 * onCreate, so that order is needed. Every subclass gets an options menu and an application-scoped
 * view model factory.
 */
package com.peldatia.android.moot.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment implements HasDefaultViewModelProviderFactory {
    private static Logger logger = Logger.forTag("BaseFragment");

    /**
     * Weak references to child fragments, added on attach and never removed; cleared entries are
     * skipped when read.
     */
    private List<WeakReference<Fragment>> fragments = new ArrayList<>();
    protected KeyboardVisibilityDetector windowHelper; // 키보드가 올라와 있는지 감지
    protected InputMethodHelper keyboardHelper;
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();    // disposed in onDestroy

    /**
     * Points at the resumed fragment between onResume and onPause, and is null otherwise.
     */
    static WeakReference<BaseFragment> current;

    /**
     * 보통은 {@link #onAttach(Activity)} 을 사용해야 여기가 외부로 노출 될 필요가 있다면
     * 시점 겹쳐져 잘못 활용 될 수 있기에 막음.
     */
    @Deprecated
    @Override
    public final void onAttach(Context context) {
        // The androidx superclass calls onAttach(Activity) from here when the host is an activity,
        // which is where the helpers are created.
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Created per attach; the detector is attached to a view only later, in onCreate.
        keyboardHelper = new InputMethodHelper(activity);
        windowHelper = new KeyboardVisibilityDetector();
    }

    /**
     * Fragment 계층 구조 인지용으로만 사용해야 한다.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        fragments.add(new WeakReference<>(childFragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options menu for every subclass.
        setHasOptionsMenu(true);

        // Relies on windowHelper set in onAttach(Activity), which the lifecycle runs before
        // onCreate.
        windowHelper.attach(getActivity().getWindow().getDecorView().getRootView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        current = new WeakReference<>(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result down to each visible child, which in turn forwards it to its own
        // children.
        List<Fragment> visibleFragments = getVisibleFragments();
        if (visibleFragments != null) {
            for (Fragment fragment: visibleFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected List<Fragment> getVisibleFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (WeakReference<Fragment> reference : fragments) {
            Fragment fragment = reference.get();
            if (fragment != null && fragment.isVisible()) {
                list.add(fragment);
            }
        }
        return list;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, the reverse of onResume's order.
        current = null;
        super.onPause();
    }

    public void showKeyboard(View view) {
        // Once the fragment is detached, getActivity may be null, so keyboard calls return early.
        if (!isAdded()) return;
        keyboardHelper.showKeyboard(view);
    }

    protected void showKeyboardOnFocus() {
        if (!isAdded()) return;
        showKeyboard(getActivity().getCurrentFocus());
    }

    private void hideKeyboard(View view) {
        if (!isAdded()) return;
        keyboardHelper.hideKeyboard(view);
    }

    protected void hideKeyboardOnFocus() {
        if (!isAdded()) return; // hideKeyboard's own check, before the gone activity is read (an answer after a turn)
        hideKeyboard(getActivity().getCurrentFocus());
    }

    public boolean isActivityGone() {
        // True both before attach or after detach, when there is no activity, and while the
        // activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses ApplicationHolder's application, so the factory does not depend on the fragment
        // being attached.
        return new ViewModelProvider.AndroidViewModelFactory(ApplicationHolder.getApplication());
    }
}
