/*
 * Binds the feed screen layout. The constructor pulls twelve views out of the inflated hierarchy
 * into an array. It hands eleven of them to FeedsBindingBase as public fields and keeps the root
 * ConstraintLayout itself. No variables or observable fields are bound, so the only state is a
 * dirty bit that invalidateAll sets. The next executeBindings clears that bit and styles the
 * sign-in and refresh-new-post texts from resources, and later passes do nothing until
 * invalidateAll runs again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.FloatingTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FeedsBinding extends FeedsBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.no_notification, 3);
    sViewsWithIds.put(R.id.login_desc, 4);
    sViewsWithIds.put(R.id.drawer_swipe_refresh, 5);
    sViewsWithIds.put(R.id.frag_feeds_recyclerview, 6);
    sViewsWithIds.put(R.id.smooth_app_bar_layout, 7);
    sViewsWithIds.put(R.id.collapsing_toolbar_l, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.divider_shadow, 10);
    sViewsWithIds.put(R.id.moot_progress_bar, 11);
  }

  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before any
   * binding pass runs.
   */
  private long dirtyFlags = -1;
  public FeedsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills twelve slots using sViewsWithIds, and the private constructor then casts
    // each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are passed because nothing observable is registered, which is why
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (CollapsingToolbarLayout) bindings[8]
        , (View) bindings[9]
        , (ImageView) bindings[10]
        , (SwipeRefreshLayout) bindings[5]
        , (RecyclerView) bindings[6]
        , (CustomStyleTextView) bindings[1]
        , (CustomStyleTextView) bindings[4]
        , (MootProgressBar) bindings[11]
        , (FloatingTextView) bindings[2]
        , (TextView) bindings[3]
        , (AppBarLayout) bindings[7]
        );
    // Tags are cleared on the three views bound here once mapBindings has placed them in the
    // array.
    this.signInText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.refreshNewPostText.setTag(null);
    setRootTag(root);
    // Marks the single bit dirty so the first pass styles both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this object's lock because hasPendingBindings and executeBindings read and reset
    // the same flags.
    synchronized (this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the lock, so an invalidateAll arriving mid-pass sets a
    // fresh bit for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1) != 0) {

        int result,result2;
        // Both texts get the same treatment: the dp100 dimension, a string and a color are
        // resolved through the view's own Resources, then passed to setRoundedBackground with two
        // zero arguments and a null.
        float signInTextAndroidResourcesDimenDp100 = this.signInText.getResources().getDimension(R.dimen.dp100);
        result = R.color.common_point_color_enable;
        String signInTextAndroidResourcesGetStringSignInTextAndroidResourcesIdSignin = this.signInText.getResources().getString(R.string.signin);
        com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.signInText, 0, 0, signInTextAndroidResourcesDimenDp100,
                null ,
                signInTextAndroidResourcesGetStringSignInTextAndroidResourcesIdSignin, getColorFromResource(this.signInText, result));
        float refreshNewPostTextAndroidResourcesDimenDp100 = this.refreshNewPostText.getResources().getDimension(R.dimen.dp100);
        result2 = R.color.WT;
        String refreshNewPostTextAndroidResourcesGetStringRefreshNewPostTextAndroidResourcesIdRefresh_new_post = this.refreshNewPostText.getResources().getString(R.string.refresh_new_post);
        com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.refreshNewPostText, 0, 0, refreshNewPostTextAndroidResourcesDimenDp100,
                null,
                refreshNewPostTextAndroidResourcesGetStringRefreshNewPostTextAndroidResourcesIdRefresh_new_post, getColorFromResource(this.refreshNewPostText, result2));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id and ignores the value, since nothing in this binding reads a
    // variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so there is no change to react to.
    return false;
  }
}
