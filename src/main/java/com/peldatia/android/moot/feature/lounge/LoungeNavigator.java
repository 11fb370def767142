/*
 * Switches among fragments in one container like tabs, keeping a back stack of entries that form
 * parent chains. navigate rebuilds the back stack on every call. It clears the stack, pushes the
 * entry's ancestors, appends the entry itself or its alternate or fallback, and shows the fragment
 * at the chosen id through showFragment. Fragments are created lazily by a FragmentFactory and
 * cached by position. popBackStack drops the top entry and navigates to the new top, and saveState
 * and restoreState keep both stacks across recreation. Set the factory and container before
 * navigating.
 */
package com.peldatia.android.moot.feature.lounge;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peldatia.android.feature.board.utils.BoardPagerAdapter;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.util.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LoungeNavigator extends BoardPagerAdapter {
  ViewGroup container;
  FragmentFactory fragmentFactory;

  StackListener stackListener;

  /**
   * The last element is the current entry; getCurrentId reads it, and entry ids are used directly
   * as fragment positions.
   */
  LinkedList<BackStackEntry> backStack = new LinkedList<>();
  /**
   * Maps an entry to the entry that replaces it when navigate runs with override true;
   * popBackStack removes a link that points at the popped entry.
   */
  HashMap<BackStackEntry, BackStackEntry> overrideStack = new HashMap<>();

  public LoungeNavigator(androidx.fragment.app.f_2 fragmentManager) {
    super(fragmentManager);
  }

  /**
   * Expects a bundle written by saveState; the back stack is refilled in place, while the override
   * map is replaced outright.
   */
  public void restoreState(Bundle savedInstanceState) {
    backStack.clear();
    backStack.addAll((List<BackStackEntry>) savedInstanceState.getSerializable("backstack"));
    overrideStack = (HashMap<BackStackEntry, BackStackEntry>) savedInstanceState.getSerializable("overrideStack");
  }

  public void saveState(Bundle bundle) {
    bundle.putSerializable("backstack", new ArrayList<>(backStack));
    bundle.putSerializable("overrideStack", overrideStack);
  }

  public void setStackListener(StackListener stackListener) {
    this.stackListener = stackListener;
  }

  public void setContainer(ViewGroup container) {
    this.container = container;
  }

  public void setFragmentFactory(FragmentFactory factory) {
    this.fragmentFactory = factory;
  }

  @Override
  public Fragment createFragment(int position) {
    if (fragmentFactory == null) {
      throw new RuntimeException("The factory is not set");
    }
    // Pads the list with nulls up to the position, then fills that slot from the factory; e.g.
    // with 2 cached fragments and position 4, slots 2, 3 and 4 are added and slot 4 is created.
    // Later calls return the cached fragment.
    if (getFragments().size() <= position || getFragments().get(position) == null) {
      for (int i = getFragments().size(); i <= position; i++) {
        getFragments().add(null);
      }
      getFragments().set(position, fragmentFactory.create(position));
    }

    return getFragments().get(position);
  }

  /**
   * removeBackStack takes priority and gives fade in with slide out to the right; fromFallback
   * alone slides in from the right; otherwise both directions fade.
   */
  private Fragment showFragment(int position, boolean fromFallback, boolean removeBackStack) {
    startUpdateCurrentPrimaryItem(container, position);
    // fade transition
    getCurTransaction().a(4099);
    if (fromFallback || removeBackStack) {
      if (removeBackStack) {
        getCurTransaction().a(R.animator.fade_in_medium, R.animator.slide_out_to_right, R.animator.fade_in_medium, R.animator.slide_out_to_right);
      } else {
        getCurTransaction().a(R.animator.slide_in_from_right, R.animator.fade_out_medium, R.animator.slide_in_from_right, R.animator.fade_out_medium);
      }
    } else {
      getCurTransaction().a(R.animator.fade_in_medium, R.animator.fade_out_medium, R.animator.fade_in_medium, R.animator.fade_out_medium);
    }
    // Every position below count() is visited, so fragments not yet created are built here by the
    // factory.
    final int fragmentCount = count();
    for (int i = 0; i < fragmentCount; i++) {
      if (createFragment(i) == null) {
        continue;
      }
      if (i == position) {
        getCurTransaction().c(createFragment(i));
      } else {
        getCurTransaction().b(createFragment(i));
      }
    }

    setPrimaryItem(container, position, createFragment(position));
    finishUpdateCurrentPrimaryItem(container);
    return createFragment(position);
  }

  // pushes the entry's ancestors onto the back stack, root first
  public BackStackEntry pushBackTarget(BackStackEntry followingEntry) {
    // For root, A and B, where B's parent is A and A's parent is root, pushBackTarget(B) appends
    // root, then A, and returns B; the entry passed in is never added here.
    if (followingEntry.getParent() != null) {
      final BackStackEntry entry = pushBackTarget(followingEntry.getParent());
      backStack.addLast(entry);
      return followingEntry;
    } else {
      return followingEntry;
    }
  }

  /**
   * Uses override false, so an entry with an override link clears the whole override map instead
   * of being replaced; stackListener must be set first, because it is called here without a null
   * check.
   */
  public void navigateTo(BackStackEntry entry, Bundle extra) {
    navigate(entry, extra, true, false);
    stackListener.onStackChanged(getCurrentId(), false);
  }

  public BackStackEntry getOverride(BackStackEntry entry) {
    if (overrideStack.containsKey(entry)) {
      return overrideStack.get(entry);
    } else {
      return null;
    }
  }

  public Fragment open(BackStackEntry entry) {
    return openWithBundle(entry, null);
  }

  /**
   * Opens with override true, so an overridden entry shows its replacement.
   */
  public Fragment openWithBundle(BackStackEntry entry, Bundle bundle) {
    return navigate(entry, bundle, true, true);
  }

  public Fragment navigate(BackStackEntry entry, Bundle bundle, boolean backStack, boolean override) {
    // isTransparent is true when the entry has a grandparent and selects the slide-in animation.
    // removeBackStack is true when the entry repeats the current top with a non-zero id and
    // selects the slide-out animation. Both must be computed before the stack is cleared.
    boolean isTransparent = backStack && entry.getParent() != null && entry.getParent().getParent() != null;
    boolean removeBackStack = !this.backStack.isEmpty() && this.backStack.getLast() != null && this.backStack.getLast().getId() == entry.getId() && this.backStack.getLast().getId() != 0;
    this.backStack.clear();
    if (override) {
      if (getOverride(entry) != null) {
        entry = getOverride(entry);
      }
    } else {
      if (getOverride(entry) != null) {
        overrideStack.clear();
      }
    }
    // A lounge counts as existing when a last lounge number above 0 is stored or the list of
    // latest visited lounges is non-empty.
    long lastLoungeNo = LoungePreference.prefs().getLastLoungeNo();
    List lounges = LoungePreference.prefs().getLatestVisitedLounges();
    boolean loungeExists = lastLoungeNo > 0 || (lounges != null && lounges.size() > 0);
    int id = entry.getId();
    // The alternate takes priority over the fallback; e.g. for a user without a nickname, an entry
    // that has both pushes its ancestors, then the alternate, and shows the alternate's id.
    if (entry.getAlternate() != null && !UserInfo.hasNickname()) {
      pushBackTarget(entry);
      id = entry.getAlternate().getId();
      this.backStack.add(entry.getAlternate());
    } else if (entry.getFallback() != null && !loungeExists) {
      pushBackTarget(entry);
      id = entry.getFallback().getId();
      this.backStack.add(entry.getFallback());
    } else {
      pushBackTarget(entry);
      this.backStack.add(entry);
    }

    Fragment f = showFragment(id, isTransparent, removeBackStack);

    // bundle may be null, as open passes it, and is handed to restoreState unchanged.
    if (f instanceof ToolbarFragment) {
      ((ToolbarFragment) f).restoreState(bundle);
    }
    return f;
  }

  /**
   * Returns 0 on an empty stack; navigate likewise never treats id 0 as repeating the top.
   */
  public int getCurrentId() {
    if (backStack == null || backStack.isEmpty()) {
      return 0;
    }
    return backStack.getLast().getId();
  }

  /**
   * Returns true when there is nothing to go back to, so the caller can handle the back press
   * itself; returns false after navigating to the new top.
   */
  public boolean popBackStack() {
    if (backStack.isEmpty()) {
      return true;
    }
    final BackStackEntry exited = backStack.getLast();
    // drop the override link that points to the popped entry
    backStack.removeLast();
    if (!backStack.isEmpty()) {
      for (BackStackEntry key:overrideStack.keySet()) {
        BackStackEntry targetEntry = overrideStack.get(key);
        if (targetEntry != null && targetEntry.getId() == exited.getId()) {
          // The loop must end right after this removal, because continuing to iterate a HashMap's
          // key set after the map changes throws ConcurrentModificationException.
          overrideStack.remove(key);
          // break here to remove only a single link
          break;
        }
      }
      // navigate rebuilds the stack from the new top's ancestors, so the stack after a pop follows
      // parent chains, not the order in which entries were pushed.
      openWithBundle(backStack.getLast(), null);
      if (stackListener != null) {
        stackListener.onStackChanged(backStack.getLast().getId(), true);
      }
      return false;
    } else {
      return true;
    }
  }


  public interface StackListener {
    void onStackChanged(int tabId, boolean fromBackStack);
  }

  public interface FragmentFactory {
    ToolbarFragment create(int id);
  }

  /**
   * Serializable so saveState can put entries in the bundle; entries also serve as keys in
   * overrideStack.
   */
  public interface BackStackEntry extends Serializable {
    int getId();

    BackStackEntry getParent();

    BackStackEntry getAlternate();

    BackStackEntry getFallback();
  }
}
