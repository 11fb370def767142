/*
 * Keeps each page as a fragment tagged from its item id and batches adds, attaches and detaches
 * into one transaction. The transaction opens on first use and is committed in finishUpdate. A
 * page whose tag already exists is reattached instead of recreated. saveState writes the saved
 * page bundles and the fragment list into one Bundle, and restoreState reads them back. The page
 * count is the size of the fragment list, which restoreState fills and getFragments returns as the
 * live list.
 */
package com.peldatia.android.feature.board.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BoardPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction = null;
    /**
     * Per-position bundles, filled only from restored state; a non-null entry is passed to the
     * page's onViewStateRestored when that position is instantiated.
     */
    private ArrayList<Bundle> states = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // Hold a reference to the current primary fragment in the pager.
    private Fragment currentPrimary = null;


    public BoardPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container needs an id because new fragments are added into the container by its id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment createFragment(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }

        // Do we already have a fragment for this position?
        final long itemId = getItemId(position);

        String tag = makeFragmentTag(itemId);
        // The tag is makeFragmentTag(getItemId(position)); with the default id, position 2 looks
        // for android:switcher:2.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // If we already have this item instantiated, there is nothing
            // to do.  This can happen when we are restoring the entire pager
            // from its saved state, where the fragment manager has already
            // taken care of restoring the fragments we previously had instantiated.
            fragmentTransaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            fragmentTransaction.add(container.getId(), fragment, makeFragmentTag(itemId));
        }

        if (states.size() > position) {
            Bundle savedState = states.get(position);
            if (savedState != null) {
                // Applied whether the fragment was just created or reattached.
                fragment.onViewStateRestored(savedState);
            }
        }

        return fragment;
    }

    @SuppressWarnings("EmptyMethod")
    public long getItemId(int position) {
        // Overriding this changes the fragment tag, so a page keeps its fragment only while its id
        // stays the same.
        return position;
    }

    public FragmentTransaction getCurTransaction() {
        return fragmentTransaction;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        // Detaching rather than removing leaves the fragment in the manager under its tag, so
        // instantiateItem later finds and reattaches it.
        fragmentTransaction.detach(fragment);
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimary) {
            currentPrimary = fragment;
        }
        fragment.setMenuVisibility(true);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (fragmentTransaction != null) {
            // The commit is allowed to lose state, so it may run after the host has saved its
            // state. The field is cleared before executing so the next update opens a new
            // transaction. executePendingTransactions then applies the queued changes at once.
            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returns null when there are no bundles and no added fragments. Otherwise the bundles go
        // under states and each added fragment at index i goes under f plus i, so index 3 uses f3.
        Bundle state = null;
        if (states.size() > 0) {
            state = new Bundle();
            Bundle[] fss = new Bundle[states.size()];
            states.toArray(fss);
            state.putSerializable("states", fss);
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }

        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Bundle[] fss = (Bundle[]) bundle.getSerializable("states");
            states.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    states.add(fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // The states key does not start with f, so only fragment keys reach this point.
                // The list is padded with nulls up to the index, so f3 alone gives [null, null,
                // null, f3] and a page count of 4.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        fragments.set(index, f);
                    } else {
                        Log.w("[NELO2]", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    public Fragment getFragment(int position) {
        if (fragments != null && fragments.size() > position) {
            return fragments.get(position);
        } else
            return null;
    }

    static public String makeFragmentTag(long id) {
        return "android:switcher:" + id;
    }

}
