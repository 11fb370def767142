/*
 * Binds a ToolbarTitle model to a title view, a subtitle label and their container, and forwards
 * container clicks to a ViewClickListener. Setters and observed property changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, rereads only the model properties whose masks match, and updates only the matching views.
 * Bit 0x800 from invalidateAll is in every mask, so the first pass fills every view and attaches
 * the click listener. The handler is bound to no view and is read only when a click arrives.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class ViewToolbarCenterBindingImpl extends ViewToolbarCenterBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener clickCallback;

    /**
     * Pending-update bits, read and written only under synchronized(this); the -1 start is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewToolbarCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns three views, which the private constructor reads as index 0
        // container, 1 styledText and 2 labelText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewToolbarCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, which setViewModel fills.
        super(bindingComponent, root, 1, (TextView) bindings[2],
                (CustomStyleTextView) bindings[1],
                (LinearLayout) bindings[0]);
        this.labelText.setTag(null);
        this.styledText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because the single bit 0x800 already forces every block
            // in executeBindings to run.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do; only that method clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 410 goes to setHandler and 306 to setViewModel; any other id returns false so the
        // caller knows the variable was not taken.
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((ViewClickListener) variable);
        } else if (306 == variableId) {
            setViewModel((ToolbarTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is in no executeBindings mask, so a new handler updates no view; onItemClick reads
     * this field at click time instead.
     */
    public void setHandler(ViewClickListener handler) {
        this.toolbarItemHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(ToolbarTitle viewModel) {
        // Moves observable slot 0 to the new model, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.toolbarItemViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so swapping the model rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object; returning true tells ViewDataBinding that the
        // change matters, and a rebind follows.
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((ToolbarTitle) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ToolbarTitle ViewModel, int fieldId) {
        // A whole-model change maps to bit 0x1, like a new model. Each other field id sets one bit
        // that only its own masks test; for example, 371 sets 0x8, which appears in 0x809 for font
        // and spacing. Unknown ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 347) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 383) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 338) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 368) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 183) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 268) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing in one locked step means a change that arrives while views
            // are being updated sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ViewClickListener handler = this.toolbarItemHandler;
        ToolbarTitle viewModel = this.toolbarItemViewModel;
        float viewModelLetterSpacing = 0.0F;
        int viewModelSubtitleColor = 0;
        String viewModelSubtitle;
        int viewModelSubtitleVisibility;
        CustomStyleTextView.TextFontStyle viewModelFont;
        int[] viewModelTextColors;
        float floatTextSize;
        int viewModelSubtitleGravity;
        float styledTextLetterSpacing;
        String viewModelTitle;
        int viewModelGravity;

        // 0xffd covers every bit except 0x2, so a pass caused only by setHandler reads nothing
        // from the model.
        if ((0xffdL & dirtyFlags) != 0L) {
            // Example: when only 0x8 is set, this mask matches but 0x811, 0x841 and the other
            // masks do not, so only the font and letter spacing are reread and applied.
            long fontFlags = dirtyFlags & 0x809L;
            if (fontFlags != 0L) {
                // read viewModel.font
                if (viewModel != null) {
                    viewModelFont = viewModel.getFont();
                } else {
                    // With no model the font is null, which does not equal BOLD, so the spacing
                    // falls back to 0.
                    viewModelFont = null;
                }

                // read viewModel.font == BOLD
                boolean viewModelFontBold = viewModelFont == CustomStyleTextView.TextFontStyle.BOLD;
                if (fontFlags != 0L) {
                    if (viewModelFontBold) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // bold titles get a slightly wider letter spacing
                if (viewModelFontBold) {
                    styledTextLetterSpacing = 0.04F;
                } else {
                    styledTextLetterSpacing = 0.0F;
                }
            } else {
                viewModelFont = null;
                styledTextLetterSpacing = 0.0F;
            }
            long subtitleFlags = dirtyFlags & 0xa01L;
            if (subtitleFlags != 0L) {
                // read viewModel.subtitle
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }

                // An empty subtitle hides labelText with GONE so it takes no space; otherwise
                // labelText is VISIBLE.
                boolean viewModelSubtitleEmpty = StringUtils.isEmpty(viewModelSubtitle);
                if (subtitleFlags != 0L) {
                    if (viewModelSubtitleEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                viewModelSubtitleVisibility = viewModelSubtitleEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelSubtitle = null;
                // Zero equals View.VISIBLE, but this value is applied only under mask 0xa01, which
                // is clear on this path.
                viewModelSubtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x811L) != 0L && viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0x841L) != 0L && viewModel != null) {
                // read viewModel.textSize
                floatTextSize = viewModel.getTextSize();
            } else {
                floatTextSize = 0.0F;
            }
            if ((dirtyFlags & 0x805L) != 0L && viewModel != null) {
                viewModelGravity = viewModel.getTitleGravity();
            } else {
                viewModelGravity = 0;
            }
            // Mask 0x981 holds both field bits 0x80 and 0x100, so a change to either one rereads
            // letterSpacing and subtitleGravity together; viewModelLetterSpacing otherwise keeps
            // its initial 0.
            if ((dirtyFlags & 0x981L) != 0L && viewModel != null) {
                // read viewModel.letterSpacing
                viewModelLetterSpacing = viewModel.getLetterSpacing();
                // read viewModel.subtitleGravity
                viewModelSubtitleGravity = viewModel.getSubtitleGravity();
            } else {
                viewModelSubtitleGravity = 0;
            }
            // No else branch is needed because viewModelSubtitleColor starts at 0, which is what
            // labelText gets when the model is null.
            if ((dirtyFlags & 0xc01L) != 0L && viewModel != null) {
                // read viewModel.subtitleColor
                viewModelSubtitleColor = viewModel.getSubtitleColor();
            }
            if ((dirtyFlags & 0x821L) != 0L && viewModel != null) {
                // read viewModel.textColors
                viewModelTextColors = viewModel.getTextColors();
            } else {
                viewModelTextColors = null;
            }
        } else {
            viewModelTitle = null;
            viewModelSubtitle = null;
            viewModelFont = null;
            viewModelTextColors = null;
            viewModelSubtitleColor = 0;
            floatTextSize = 0.0F;
            viewModelSubtitleGravity = 0;
            styledTextLetterSpacing = 0.0F;
            viewModelSubtitleVisibility = 0;
            viewModelLetterSpacing = 0.0F;
            viewModelGravity = 0;
        }
        // Each apply block tests the same mask as its read above, so a view is written only with a
        // value read during this pass.
        if ((dirtyFlags & 0xa01L) != 0L) {
            this.labelText.setVisibility(viewModelSubtitleVisibility);
            TextViewBindingAdapter.setText(this.labelText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.labelText.setTextColor(viewModelSubtitleColor);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            // letter spacing is only available from Lollipop on
            if (getBuildSdkInt() >= 21) {
                this.styledText.setLetterSpacing(styledTextLetterSpacing);
            }
            TextViewBindingAdapter.setFont(this.styledText, viewModelFont);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            TextViewBindingAdapter.setText(this.styledText, viewModelTitle);
        }
        if ((0x821L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextColors(this.styledText, viewModelTextColors);
        }
        if ((0x841L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextSize(this.styledText, floatTextSize);
        }
        if ((0x981L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.styledText, viewModelSubtitleGravity, viewModelLetterSpacing);
        }
        if ((0x805L & dirtyFlags) != 0L) {
            // The same gravity goes to BaseToolbar.setLayoutGravity for the container and to
            // LinearLayout.setGravity, which places the container's children.
            BaseToolbar.setLayoutGravity(this.container, viewModelGravity);
            this.container.setGravity(viewModelGravity);
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            // Attached only on a full refresh, since the one clickCallback object lasts for the
            // binding's whole life.
            this.container.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        // Because the handler is read when the click happens, a handler set after binding still
        // receives clicks; with no handler the click is dropped.
        ViewClickListener handler = this.toolbarItemHandler;
        if (handler != null) {
            handler.onViewClick(callbackArg0);
        }
    }
}
