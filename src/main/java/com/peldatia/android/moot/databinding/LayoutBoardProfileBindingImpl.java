/*
 * Binds a board profile header, drawing a level label, a divider, a name and a user title from an
 * observable UserProfile and an optional nickname. Setters and profile property changes set dirty
 * bits. executeBindings drains them under the lock, adds branch bits to the same long as it
 * chooses each case, and then writes only the views those bits cover. Bit 0x1 is the profile, 0x4
 * the nickname, 0x8 a profile property change that re-reads only the user title, and 0x10 the
 * one-time setup. The board variable is stored but raises no bit.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class LayoutBoardProfileBindingImpl extends LayoutBoardProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final PriorityLinearLayout levelLayout;
    private final CustomStyleTextView levelView;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutBoardProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: levelLayout at 0, nameView at 1, divider3 at 2, levelView at 3 and titleView at
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutBoardProfileBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 means one observed field, the UserProfile in slot 0.
        super(bindingComponent, root, 1, (View) bindings[2], (CustomStyleTextView) bindings[1],
                (CustomStyleTextView) bindings[4]);
        this.levelLayout = (PriorityLinearLayout) bindings[0];
        this.levelLayout.setTag(null);
        this.levelView = (CustomStyleTextView) bindings[3];
        this.levelView.setTag(null);
        this.divider3.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks the bindings that are applied only once
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setBoard((UserProfileItem) variable);
        } else if (438 == variableId) {
            setProfile((UserProfile) variable);
        } else if (351 == variableId) {
            setNickname((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBoard(UserProfileItem board) {
        this.board = board;
    }

    @Override
    public void setProfile(UserProfile profile) {
        // Registering slot 0 routes the profile's property notifications into onFieldChange and
        // replaces any earlier registration.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(438);
        super.requestRebind();
    }

    @Override
    public void setNickname(String nickname) {
        this.nickname = nickname;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onProfileChanged((UserProfile) object, fieldId);
    }

    private boolean onProfileChanged(UserProfile object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 38 sets 0x8, which executeBindings treats as a request to re-read only
        // getUserTitle; level, badge and name colour stay as they are.
        if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the lock keeps bits that setters raise while this method runs
        // for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserProfile profile = this.profile;
        String nickname = this.nickname;
        boolean noUserName = false;
        String levelText = null;
        String userTitle = null;
        int levelDividerVisibility = 0;
        boolean hasProfile = false;
        int profileLevelViewVisibility = 0;
        // 0x19 is profile (0x1), title change (0x8) or setup (0x10). The inner block needs 0x11,
        // so a title-only change skips the level and profile branches.
        if ((dirtyFlags & 0x19L) != 0L) {
            if ((dirtyFlags & 0x11L) != 0L) {
                boolean displayLevel = false;
                int level = 0;
                // A null profile leaves level 0 and no level display. With level 12, the text is
                // profile_title_lv formatted with 12 and is visible only when displayLevel is
                // true.
                if (profile != null) {
                    displayLevel = profile.isDisplayLevel();
                    level = profile.getLevel();
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (displayLevel) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                hasProfile = profile != null;
                if ((dirtyFlags & 0x11L) != 0L) {
                    // These branch bits tell later steps which source to use: with a profile,
                    // 0x100 selects the verified badge and 0x1000 the profile name colour; without
                    // one, 0x800 selects the default name colour.
                    if (hasProfile) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L;
                    }
                }
                profileLevelViewVisibility = displayLevel ? View.VISIBLE : View.GONE;
                levelText = this.levelView.getResources().getString(R.string.profile_title_lv, Integer.valueOf(level));
                levelDividerVisibility = hasProfile ? View.VISIBLE : View.GONE;
            }
            if (profile != null) {
                userTitle = profile.getUserTitle();
            }
        }
        boolean nicknameNull = false;
        // 0x15 is profile, nickname or setup. A missing nickname sets 0x40, which later makes the
        // code fall back to the profile's user name.
        if ((dirtyFlags & 0x15L) != 0L) {
            nicknameNull = nickname == null;
            if ((dirtyFlags & 0x15L) != 0L) {
                if (nicknameNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        int[] nameViewColor = null;
        if ((dirtyFlags & 0x800L) != 0L) {
            nameViewColor = BaseUserProfile.getDefaultProfileNameColor();
        }
        Drawable verifiedDrawable = null;
        int[] profileNameColor = null;
        String userName = null;
        // 0x1140 joins the three branches that need profile data: verified badge (0x100), profile
        // name colour (0x1000) and the user-name fallback (0x40).
        if ((dirtyFlags & 0x1140L) != 0L) {
            if ((dirtyFlags & 0x100L) != 0L) {
                String verifiedType = profile != null ? profile.getVerifiedType() : null;
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(verifiedType);
                if (verifiedBadge != null) {
                    verifiedDrawable = verifiedBadge.getIcon14Drawable();
                }
            }
            if ((dirtyFlags & 0x1000L) != 0L && profile != null) {
                profileNameColor = profile.getProfileNameColor();
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (profile != null) {
                    userName = profile.getUserName();
                }
                // A null profile, or a profile without a user name, sets 0x4000, so the name falls
                // back to the no_user text.
                noUserName = userName == null;
                if ((dirtyFlags & 0x40L) != 0L) {
                    if (noUserName) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Outside a profile or setup pass the badge and colour are cleared, but they reach the
        // view only under the same 0x11 test. With no profile, the drawable is null and the
        // default name colour applies.
        if ((dirtyFlags & 0x11L) != 0L) {
            if (!hasProfile) {
                verifiedDrawable = null;
            }
            if (hasProfile) {
                nameViewColor = profileNameColor;
            }
        } else {
            verifiedDrawable = null;
            nameViewColor = null;
        }
        // Name precedence is: a non-null nickname first, then the profile's user name, then the
        // no_user string. For example, nickname "abc" shows "abc" whatever the profile holds.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (noUserName) {
                userName = this.nameView.getResources().getString(R.string.no_user);
            }
        } else {
            userName = null;
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            if (!nicknameNull) {
                userName = nickname;
            }
        } else {
            userName = null;
        }
        // Level text, level visibility, divider visibility, verified badge and name colours change
        // only with the profile or setup bit; the divider receives GONE when there is no profile.
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.levelView, levelText);
            this.levelView.setVisibility(profileLevelViewVisibility);
            ViewStyles.setVisibilityState(this.divider3, levelDividerVisibility);
            TextViewBindingAdapter.setDrawableEnd(this.nameView, verifiedDrawable);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameView, nameViewColor);
        }
        // The divider colour common_divider_7 depends on no variable, so it is set once on the
        // setup pass.
        if ((dirtyFlags & 0x10L) != 0L) {
            ViewStyles.setRoundedBackground(this.divider3, 0.0f, 0, 0.0f, null, null, getColorFromResource(this.divider3, R.color.common_divider_7));
        }
        // Rewritten on profile, nickname or setup changes, because any of them can change which
        // name source wins.
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, userName);
        }
        // Also runs for the title-only bit 0x8, the path a profile change on field 38 takes.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, userTitle);
        }
    }
}
