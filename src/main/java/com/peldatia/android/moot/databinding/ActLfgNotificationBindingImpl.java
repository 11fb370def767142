/*
 * Keeps the notification settings views in step with an observable LfgNotificationViewModel.
 * setState, or setVariable with id 306, registers the model as observed local field 0. Each
 * property change that reaches onFieldChange sets bits in mDirtyFlags. executeBindings later takes
 * and clears those bits under the lock, calls only the getters whose bits are set and writes only
 * the affected views. Bit 0x1 (whole model) and bit 0x2000 (full invalidation) are part of every
 * group mask. The push flag gates the mic, mode, game mode and region rows: while it is off, they
 * are drawn disabled in the disable3 color.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActLfgNotificationBindingImpl extends ActLfgNotificationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of the toolbar, game mode area and close button to slots 11 to 13 of the
   * bindings array, so these views are found by id rather than by binding tag.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.game_mode_area, 12);
    sViewsWithIds.put(R.id.close_button, 13);
  }

  // views
  private final android.widget.FrameLayout mboundView0;

  /**
   * The game mode section title at slot 5. Only its text color is bound, and the base class does
   * not expose it.
   */
  private final com.peldatia.android.moot.customview.CustomStyleTextView settingsGameModeTitle;

  /**
   * Has one bit per model property group, plus 0x2000 for a full invalidation. Starting at -1
   * keeps hasPendingBindings true until the constructor's invalidateAll replaces the value with
   * 0x2000.
   */
  private long mDirtyFlags = -1L;

  public ActLfgNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 14-slot array, with slot 0 holding the root FrameLayout, using the view
    // tags and the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActLfgNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the observed model. The array slots are passed
    // in the base constructor's parameter order, which does not follow the slot numbers.
    super(bindingComponent, root, 1
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[11]
        );
    // Clears the tags that mapBindings used to locate the tagged views. The id-located views at
    // slots 11 to 13 are left untouched.
    this.titleText.setTag(null);
    this.modeContainer.setTag(null);
    this.subtitleText.setTag(null);
    this.gameModeLabel.setTag(null);
    this.platformValue.setTag(null);
    this.modeValue.setTag(null);
    this.micValue.setTag(null);
    this.regionValue.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.settingsGameModeTitle = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5];
    this.settingsGameModeTitle.setTag(null);
    this.stateText.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags instead of OR-ing them. Because 0x2000 is in every group mask, the
        // next pass recomputes and rewrites all views.
        mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Treats 306 as this binding's state variable and returns false for any other id. A value of
    // the wrong type throws ClassCastException from the cast.
    if (306 == variableId) {
      setState((com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity.LfgNotificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setState(com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity.LfgNotificationViewModel State) {
    // Registers the new model as local field 0 so that its property changes reach onFieldChange.
    updateRegistration(0, State);
    this.state = State;
    synchronized(this) {
        // Bit 0x1 is in every group mask, so replacing the model refreshes every view.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that variable 306 changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the model, is ever registered, so any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onStateFieldChanged((com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity.LfgNotificationViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onStateFieldChanged(com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity.LfgNotificationViewModel State, int fieldId) {
    switch (fieldId) {
      // A change to all properties sets bit 0x1, which refreshes every view group.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // Field 405 feeds two groups, and both read isPush. Bit 0x2 drives the title selection and
      // the container visibility. Bit 0x20 drives the enabled states and colors of the filter
      // rows.
      case 405: {
        synchronized(this) {
            // push is read under 0x20 too, as filterEnabled
            mDirtyFlags |= 0x2L | 0x20L;
        }
        return true;
      }
      // Each remaining id sets a single bit, traced by the getter its group reads: 221 switch
      // text, 63 platform name, 421 lounge name, 434 filter rows, 257 mode highlight, 117 game
      // mode enable, 254 game mode name, 265 region name, 307 mic name, 358 mic enable, 308 loaded
      // state.
      case 221: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 63: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 421: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 434: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 257: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
      case 117: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
      case 254: {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
      }
      case 265: {
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
      }
      case 307: {
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
      }
      case 358: {
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
      }
      case 308: {
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
      }
    }
    // Unknown field ids return false, so they do not schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and is bound on the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Reads the field once, so the whole pass works with the same model even if setState runs
    // meanwhile.
    LfgNotificationSettingsActivity.LfgNotificationViewModel state = this.state;
    boolean modeHighlighted = false;
    boolean notificationEnabled;
    String regionString;
    int regionValueTextColor;
    String titleString;
    boolean notificationDisabled;
    boolean stateEnabled;
    String modeString;
    String micString;
    String gameModeString;
    String platformString;
    boolean filterEnabled;
    // 0x3fff covers every model bit and 0x2000. When none of these is set there is nothing to
    // read, and every value keeps its default.
    if ((dirtyFlags & 0x3fffL) != 0) {
        // Each value is read only when its own bit, 0x1 or 0x2000 is set, and it stays null when
        // the model is null.
        if ((dirtyFlags & 0x2009L) != 0 && state != null) {
            platformString = state.getPlatformName();
        } else {
            platformString = null;
        }
        if ((dirtyFlags & 0x2201L) != 0 && state != null) {
            regionString = state.getRegionName();
        } else {
            regionString = null;
        }
        // 0x28e1 is the union of the four masks that use isPush as filterEnabled, so the push
        // state is read once for the mic, mode, game mode and region rows.
        if ((dirtyFlags & 0x28e1L) != 0) {
            if (state != null) {
                filterEnabled = state.isPush();
            } else {
                filterEnabled = false;
            }
            // Records the chosen branch in high bits. Later reads of isLoungeSelected and
            // isGameModeEnabled happen only when the filterEnabled-true bit is set. For example, a
            // 358 change with push on sets 0x20000, so the mic row then reads isLoungeSelected.
            if ((dirtyFlags & 0x2821L) != 0) {
                if (filterEnabled) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (filterEnabled) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x20a1L) != 0) {
                if (filterEnabled) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x2061L) != 0) {
                if (filterEnabled) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // Region text takes the accent color while filterEnabled is true and disable3
            // otherwise. The 0 fallback is never written, because regionValue is updated only
            // under the same 0x2021 mask.
            if ((dirtyFlags & 0x2021L) != 0) {
                if (filterEnabled) {
                    regionValueTextColor = getColorFromResource(this.regionValue, R.color.board_content_accent);
                } else {
                    regionValueTextColor = getColorFromResource(this.regionValue, R.color.board_content_disable3);
                }
            } else {
                regionValueTextColor = 0;
            }
        } else {
            regionValueTextColor = 0;
            filterEnabled = false;
        }
        // Reads isPush again for bit 0x2, which gives both the selected and visible flag and its
        // inverse for the subtitle.
        if ((dirtyFlags & 0x2003L) != 0) {
            if (state != null) {
                notificationEnabled = state.isPush();
            } else {
                notificationEnabled = false;
            }
            notificationDisabled = !notificationEnabled;
        } else {
            notificationEnabled = false;
            notificationDisabled = false;
        }
        if ((dirtyFlags & 0x3001L) != 0 && state != null) {
            stateEnabled = state.isLoaded();
        } else {
            stateEnabled = false;
        }
        if ((dirtyFlags & 0x2011L) != 0 && state != null) {
            modeString = state.getLoungeName();
        } else {
            modeString = null;
        }
        if ((dirtyFlags & 0x2401L) != 0 && state != null) {
            micString = state.getMicName();
        } else {
            micString = null;
        }
        if ((dirtyFlags & 0x2101L) != 0 && state != null) {
            gameModeString = state.getGameModeName();
        } else {
            gameModeString = null;
        }
        if ((dirtyFlags & 0x2005L) != 0 && state != null) {
            titleString = state.getSwitchText();
        } else {
            titleString = null;
        }
    } else {
        platformString = null;
        modeString = null;
        gameModeString = null;
        titleString = null;
        micString = null;
        regionString = null;
        filterEnabled = false;
        notificationEnabled = false;
        notificationDisabled = false;
        regionValueTextColor = 0;
        stateEnabled = false;
    }
    boolean gameModeEnabled;
    // The game mode enable flag is read only when filterEnabled was true for a dirty game mode
    // group. With the filter off, the model is not asked.
    if ((dirtyFlags & 0x8000000L) != 0 && state != null) {
        gameModeEnabled = state.isGameModeEnabled();
    } else {
        gameModeEnabled = false;
    }
    boolean micEnabled;
    // The mic row reads isLoungeSelected only through the 0x20000 branch bit, which is set when
    // push is on.
    if ((dirtyFlags & 0x20000L) != 0 && state != null) {
        micEnabled = state.isLoungeSelected();
    } else {
        micEnabled = false;
    }
    // The mode row reads isLoungeSelected only when its own branch bit, 0x20000000, was set
    // because push is on.
    boolean modeSelected = (dirtyFlags & 0x20000000L) != 0 && state != null ? state.isLoungeSelected() : false;
    long micFlags = dirtyFlags & 0x2821L;
    int micValueTextColor;
    // Example: with push on and isLoungeSelected true, the mic gets the accent color and is
    // enabled. With push off, micEnabled is forced false and the color is disable3.
    if (micFlags != 0) {
        // the mic option only counts while the filter is enabled
        if (!filterEnabled) {
            micEnabled = false;
        }
        if (micFlags != 0) {
            if (micEnabled) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        }
        micValueTextColor = micEnabled ? getColorFromResource(this.micValue, R.color.board_content_accent) : getColorFromResource(this.micValue, R.color.board_content_disable3);
    } else {
        micValueTextColor = 0;
        micEnabled = false;
    }
    long gameModeFlags = dirtyFlags & 0x20a1L;
    int gameModeTitleTextColor;
    int gameModeLabelTextColor;
    // The game mode title and label share one enable flag. The title switches between
    // board_content and disable3, and the label between board_content_accent and disable3.
    if (gameModeFlags != 0) {
        if (!filterEnabled) {
            gameModeEnabled = false;
        }
        if (gameModeFlags != 0) {
            if (gameModeEnabled) {
                dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
            } else {
                dirtyFlags = dirtyFlags | 0x40000L | 0x100000L;
            }
        }
        gameModeTitleTextColor = gameModeEnabled ? getColorFromResource(this.settingsGameModeTitle, R.color.board_content) : getColorFromResource(this.settingsGameModeTitle, R.color.board_content_disable3);
        gameModeLabelTextColor = gameModeEnabled ? getColorFromResource(this.gameModeLabel, R.color.board_content_accent) : getColorFromResource(this.gameModeLabel, R.color.board_content_disable3);
    } else {
        gameModeTitleTextColor = 0;
        gameModeLabelTextColor = 0;
        gameModeEnabled = false;
    }
    long modeFlags = dirtyFlags & 0x2061L;
    int modeValueTextColor;
    // modeHighlighted starts false and takes modeSelected only while filterEnabled is true, so
    // with push off the mode text stays in disable3.
    if (modeFlags != 0) {
        if (filterEnabled) {
            modeHighlighted = modeSelected;
        }
        if (modeFlags != 0) {
            if (modeHighlighted) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        modeValueTextColor = modeHighlighted ? getColorFromResource(this.modeValue, R.color.board_content_accent) : getColorFromResource(this.modeValue, R.color.board_content_disable3);
    } else {
        modeValueTextColor = 0;
    }
    // Views are written only for groups whose mask matched, so unchanged views are left alone.
    if ((dirtyFlags & 0x2003L) != 0) {
        // The title selection and the mode container follow push on, and the subtitle shows only
        // when push is off. A null model therefore shows the subtitle and hides the container.
        ViewStyles.setSelectedState(this.titleText, notificationEnabled);
        ViewStyles.setVisible(this.modeContainer, notificationEnabled);
        ViewStyles.setVisible(this.subtitleText, notificationDisabled);
    }
    if ((dirtyFlags & 0x2005L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, titleString);
    }
    if ((dirtyFlags & 0x2101L) != 0) {
        TextViewBindingAdapter.setText(this.gameModeLabel, gameModeString);
    }
    if ((dirtyFlags & 0x20a1L) != 0) {
        this.gameModeLabel.setTextColor(gameModeLabelTextColor);
        ViewStyles.setEnabledState(this.gameModeLabel, gameModeEnabled);
        this.settingsGameModeTitle.setTextColor(gameModeTitleTextColor);
    }
    if ((dirtyFlags & 0x2009L) != 0) {
        TextViewBindingAdapter.setText(this.platformValue, platformString);
    }
    if ((dirtyFlags & 0x2011L) != 0) {
        TextViewBindingAdapter.setText(this.modeValue, modeString);
    }
    if ((dirtyFlags & 0x2061L) != 0) {
        this.modeValue.setTextColor(modeValueTextColor);
    }
    if ((dirtyFlags & 0x2021L) != 0) {
        // The enabled state of modeValue follows filterEnabled directly, while its color follows
        // the mode highlight under 0x2061.
        ViewStyles.setEnabledState(this.modeValue, filterEnabled);
        this.regionValue.setTextColor(regionValueTextColor);
        ViewStyles.setEnabledState(this.regionValue, filterEnabled);
    }
    if ((dirtyFlags & 0x2401L) != 0) {
        TextViewBindingAdapter.setText(this.micValue, micString);
    }
    if ((dirtyFlags & 0x2821L) != 0) {
        this.micValue.setTextColor(micValueTextColor);
        ViewStyles.setEnabledState(this.micValue, micEnabled);
    }
    if ((dirtyFlags & 0x2201L) != 0) {
        TextViewBindingAdapter.setText(this.regionValue, regionString);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
        // stateText is enabled only once the model reports isLoaded, and it stays disabled when
        // the model is null.
        ViewStyles.setEnabledState(this.stateText, stateEnabled);
    }
  }
}
