/*
 * Binds an ImageCardBinder section to a LinearLayout's height and a divider's visibility. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and reapplies just the views they cover. Bit 1
 * means the section was replaced or fully changed, bit 2 means its field 374 changed, and bit 4 is
 * the full invalidation set by invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardDividerBindingImpl extends ItemBoardDividerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public ItemBoardDividerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots from the inflated tree, index 0 for the LinearLayout and index 1
    // for the divider, before the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemBoardDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot is reserved; setSection uses it as slot 0.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (View) bindings[1]
    );
    // Clears the tags that mapBindings relied on; setRootTag then ties this binding to the root
    // view.
    this.root.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass even before a section is supplied: with a null section the
    // root height is set to 0 and the divider is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (113 == variableId) {
      setSection((CardBinder.ImageCardBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSection(@Nullable CardBinder.ImageCardBinder section) {
    // Registers the new section in observable slot 0, replacing any earlier one, so its property
    // changes reach onFieldChange with localFieldId 0.
    updateRegistration(0, section);
    this.mSection = section;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSection((CardBinder.ImageCardBinder) object, fieldId);
    }
    return false;
  }

  /**
   * Maps a change on the observed section to a dirty bit. BR._all sets bit 1, like a new section;
   * field 374 sets bit 2; any other field returns false and requests no rebind.
   */
  private boolean onChangeSection(CardBinder.ImageCardBinder Section, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    } else if (fieldId == 374) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags under the lock lets changes that arrive during the view
      // updates set fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CardBinder.ImageCardBinder section = mSection;
    // value
    int sectionValue = 0;
    // section.borderVisible
    boolean sectionBorderVisible = false;

    // Mask 7 covers all three bits, so borderVisible is reread on any change. Example: only field
    // 374 changed, so the flags are 2; 2 & 7 is nonzero and visibility is refreshed, but 2 & 5 is
    // zero, so the height is neither read nor applied.
    if ((dirtyFlags & 7L) != 0) {

      if (section != null) {
        // read section.borderVisible
        sectionBorderVisible = section.isBorderVisible();
      }
      if ((dirtyFlags & 5L) != 0 && section != null) {
        // read section.value
        sectionValue = section.getValue();
      }
    }

    // A null section leaves sectionValue at 0, so under bit 1 or 4 the root height becomes 0; the
    // false default likewise hides the divider.
    if ((dirtyFlags & 5L) != 0) {
      ViewStyles.setLayoutHeight(this.root, sectionValue);
    }
    if ((dirtyFlags & 7L) != 0) {
      ViewStyles.setVisible(this.divider, sectionBorderVisible);
    }
  }
}
