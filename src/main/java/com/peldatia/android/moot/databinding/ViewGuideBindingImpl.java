/*
 * Binds a GuideParams model to a guide bubble made of a title, four step layouts and four arrow
 * icons, and forwards root clicks to a GuideCallback. Setters and property notifications from the
 * registered params set bits in dirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose masks overlap
 * them. The params gravity decides which step layout shows and which margins take the arrow
 * offset. The GuideStep and GuideWindow values are read only at click time and passed to the
 * callback.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.guide.GuideCallback;
import com.peldatia.android.moot.feature.lounge.guide.GuideParams;
import com.peldatia.android.moot.feature.lounge.guide.GuideStep;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * dirtyFlags bits: 0x1 params object, 0x2 actions, 0x4 stepTwo, 0x8 stepFour, 0x10 text, 0x20
 * gravity, 0x40 arrowOffset property, 0x80 iconRes, 0x100 full rebind. Higher bits record branch
 * choices.
 */
public class ViewGuideBindingImpl extends ViewGuideBinding implements
        ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final ImageView imageView3;
    private final ImageView imageView4;
    /**
     * Created once in the constructor and attached to the root only when executeBindings sees the
     * full-rebind bit 0x100, so later partial rebinds never reattach it.
     */
    private final View.OnClickListener clickListener;
    /**
     * The -1 start sets every bit until the constructor's invalidateAll replaces it with 0x100
     * alone.
     */
    private long dirtyFlags = -1;

    /**
     * Called with the inflated root; mapBindings walks it and returns the tagged views as an array
     * that the private constructor casts by index.
     */
    public ViewGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 tagged views map to bindings[0..9]; the constructor depends on this exact index
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private ViewGuideBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {

        // The base class gets indexes 8, 4, 2 and 6 for step layouts one to four and index 1 for
        // the title, so the step order does not follow the index order; the 1 reserves observable
        // slot 0 for GuideParams.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[6],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each captured view has its tag cleared, and setRootTag below links the root back to this
        // binding.
        this.rootLayout.setTag(null);
        this.imageView1 = (ImageView) bindings[3];
        this.imageView1.setTag(null);
        this.imageView2 = (ImageView) bindings[5];
        this.imageView2.setTag(null);
        this.imageView3 = (ImageView) bindings[7];
        this.imageView3.setTag(null);
        this.imageView4 = (ImageView) bindings[9];
        this.imageView4.setTag(null);
        this.stepOneLayout.setTag(null);
        this.stepTwoLayout.setTag(null);
        this.stepThreeLayout.setTag(null);
        this.stepFourLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Id 1 is passed back as the position to onItemClick, which ignores it.
        clickListener = new ItemClickListener(this, 1);
        // Runs last so that every view field and the click listener exist before the first rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is included in every mask used in executeBindings, so the first pass binds
            // everything, including the one-time root click and title background.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for an unknown id tells the caller this layout has no such variable, and
        // no state is touched.
        boolean variableSet = true;
        // These BR ids must stay in sync with the notifyPropertyChanged calls in each setter.
        if (410 == variableId) {
            setActions((GuideCallback) variable);
        } else if (353 == variableId) {
            setStepTwo((GuideStep) variable);
        } else if (345 == variableId) {
            setStepFour((GuideWindow) variable);
        } else if (306 == variableId) {
            setStepThree((GuideParams) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(GuideCallback actions) {
        // Stored in the field named stepOne. The 0x2 bit set below is in none of the masks in
        // executeBindings, so a new callback starts a pass that changes no view.
        this.stepOne = actions;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setStepTwo(GuideStep stepTwo) {
        // Kept only for onItemClick, which passes it to the callback; its 0x4 bit, like 0x8 in
        // setStepFour, matches no bind mask.
        this.stepTwo = stepTwo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(353);
        super.requestRebind();
    }

    @Override
    public void setStepFour(GuideWindow stepFour) {
        this.stepFour = stepFour;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    public void setStepThree(GuideParams stepThree) {
        // Registration must precede the assignment so that property changes of the new params
        // object are observed in slot 0.
        updateRegistration(0, stepThree);
        this.stepThree = stepThree;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStepThree((GuideParams) object, fieldId);
        }
        return false;
    }

    /**
     * Each recognised property id sets a single bit, so only the views that depend on it rebind. A
     * true result makes the base class request a rebind, and any other id returns false and is
     * dropped. For example, a gravity change (419) sets 0x20, which lies in 0x121 and 0x161 but
     * not in 0x111, so the title text is left alone.
     */
    private boolean onChangeStepThree(GuideParams stepThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 275) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 419) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Branch bits ORed in later go only into this local copy; they steer the checks further
        // down in the same pass and never reach the field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GuideCallback actions = this.stepOne;
        GuideStep stepTwo = this.stepTwo;
        GuideWindow stepFour = this.stepFour;
        GuideParams stepThree = this.stepThree;
        int titleWidth;
        int gravity;
        boolean isGravityRight;
        boolean isGravityLeft;
        boolean hasGravityRight;
        boolean hasGravityLeft;
        int stepFourVisibility;
        int stepTwoVisibility;
        int stepThreeVisibility;
        int contentGravity;
        int stepOneVisibility;
        String description;
        int iconVisibility;
        int iconRes;

        // 0x1f1 is params or any of its property bits or a full rebind; actions, stepTwo and
        // stepFour never affect the views.
        if ((dirtyFlags & 0x1f1L) != 0) {
            // Width and content gravity have no property bit of their own. They are read only when
            // the whole params object is replaced or reported changed (0x1), or on a full rebind
            // (0x100).
            if ((dirtyFlags & 0x101L) != 0 && stepThree != null) {
                // read stepThree.width
                titleWidth = stepThree.getWidth();
                // read stepThree.contentGravity
                contentGravity = stepThree.getContentGravity();
            } else {
                titleWidth = 0;
                contentGravity = 0;
            }
            // 0x161 includes the arrowOffset bit 0x40 as well as the gravity bit 0x20, because the
            // margins need the gravity to decide which sides take the offset.
            if ((dirtyFlags & 0x161L) != 0) {
                if (stepThree != null) {
                    // read stepThree.gravity
                    gravity = stepThree.getGravity();
                } else {
                    // With null params the gravity is 0, which matches none of the checks below,
                    // so all four step layouts become GONE.
                    gravity = 0;
                }
                // This mask leaves out 0x40, so an arrow offset change recomputes the margins
                // without resetting visibility.
                long visibilityFlags = dirtyFlags & 0x121L;
                if (visibilityFlags != 0) {
                    // 0x50 and 80 are the bits of Gravity.BOTTOM, and 17 is Gravity.CENTER. Bottom
                    // shows step one and center shows step two.
                    int verticalGravity = gravity & 0x50;
                    boolean isGravityCenter = gravity == 17;
                    if (visibilityFlags != 0) {
                        if (isGravityCenter) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    boolean isGravityBottom = verticalGravity == 80;
                    stepTwoVisibility = isGravityCenter ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x121L) != 0) {
                        if (isGravityBottom) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    stepOneVisibility = isGravityBottom ? View.VISIBLE : View.GONE;
                } else {
                    stepOneVisibility = 0;
                    stepTwoVisibility = 0;
                }
                // Masked checks (hasGravity*) catch combinations such as BOTTOM|RIGHT for step
                // one's margins. The exact checks (isGravity*) pick the step three and step four
                // layouts.
                int rightGravity = gravity & 5;
                int leftGravity = gravity & 3;
                isGravityRight = gravity == 5;
                isGravityLeft = gravity == 3;
                if ((dirtyFlags & 0x161L) != 0) {
                    if (isGravityRight) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (isGravityRight) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x161L) != 0) {
                    if (isGravityLeft) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (isGravityLeft) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Example: gravity 83 (bottom plus left) gives 83 & 0x50 = 80, so step one shows.
                // 83 & 3 = 3 makes hasGravityLeft true, so step one's left margin takes the
                // offset. 83 & 5 = 1 and 83 != 3 leave the right margin at dp0 and step three
                // hidden.
                hasGravityRight = rightGravity == 5;
                hasGravityLeft = leftGravity == 3;
                if ((dirtyFlags & 0x161L) != 0) {
                    if (hasGravityRight) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x161L) != 0) {
                    if (hasGravityLeft) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    // With gravity exactly 5, only step four is shown; with exactly 3, only step
                    // three. Other values leave both hidden.
                    stepFourVisibility = isGravityRight ? View.VISIBLE : View.GONE;
                    stepThreeVisibility = isGravityLeft ? View.VISIBLE : View.GONE;
                } else {
                    stepFourVisibility = 0;
                    stepThreeVisibility = 0;
                }
            } else {
                stepOneVisibility = 0;
                stepTwoVisibility = 0;
                hasGravityLeft = false;
                isGravityRight = false;
                gravity = 0;
                hasGravityRight = false;
                stepFourVisibility = 0;
                stepThreeVisibility = 0;
                isGravityLeft = false;
            }
            if ((dirtyFlags & 0x111L) != 0 && stepThree != null) {
                // read stepThree.text
                description = stepThree.getText();
            } else {
                description = null;
            }
            // 0x181 covers icon changes (0x80), a new params object and a full rebind; other
            // property changes skip the icons.
            long iconFlags = dirtyFlags & 0x181L;
            if (iconFlags != 0) {
                if (stepThree != null) {
                    // read stepThree.iconRes
                    iconRes = stepThree.getIconRes();
                } else {
                    iconRes = 0;
                }
                boolean hasNoIcon = iconRes == 0;
                if (iconFlags != 0) {
                    if (hasNoIcon) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                iconVisibility = hasNoIcon ? View.GONE : View.VISIBLE;
            } else {
                iconRes = 0;
                iconVisibility = 0;
            }
        } else {
            titleWidth = 0;
            iconVisibility = 0;
            description = null;
            stepOneVisibility = 0;
            hasGravityLeft = false;
            isGravityRight = false;
            gravity = 0;
            hasGravityRight = false;
            stepFourVisibility = 0;
            contentGravity = 0;
            isGravityLeft = false;
            stepTwoVisibility = 0;
            stepThreeVisibility = 0;
            iconRes = 0;
        }
        // read stepThree.arrowOffset
        float arrowOffset = (dirtyFlags & 0x505000L) != 0 ? stepThree != null ? stepThree.getArrowOffset() : 0 : 0.0F;
        // The arrow offset just above is fetched only when branch bit 0x1000, 0x100000, 0x400000
        // or 0x4000 was chosen, meaning at least one margin will use it; otherwise it stays 0 and
        // is not used.
        long marginFlags = dirtyFlags & 0x161L;
        float stepOneLeftMargin;
        float stepThreeLeftMargin;
        float stepFourRightMargin;
        float stepOneRightMargin;
        if (marginFlags != 0) {
            // The side that matches the gravity takes the arrow offset as its margin; the other
            // sides reset to the dp0 dimension.
            stepFourRightMargin = isGravityRight ? arrowOffset : stepFourLayout.getResources().getDimension(R.dimen.dp0);
            stepOneLeftMargin = hasGravityLeft ? arrowOffset : stepOneLayout.getResources().getDimension(R.dimen.dp0);
            stepThreeLeftMargin = isGravityLeft ? arrowOffset : stepThreeLayout.getResources().getDimension(R.dimen.dp0);
            stepOneRightMargin = hasGravityRight ? arrowOffset : stepOneLayout.getResources().getDimension(R.dimen.dp0);
        } else {
            stepOneLeftMargin = 0.0F;
            stepOneRightMargin = 0.0F;
            stepThreeLeftMargin = 0.0F;
            stepFourRightMargin = 0.0F;
        }
        // Only invalidateAll sets 0x100, so the root listener and title background are applied on
        // the first pass and after each later invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            // The title's rounded background is set once per full rebind and never changes with
            // params.
            ViewStyles.setRoundedBackground(titleText, titleText.getResources().getDimension(R.dimen.dp0),
                    getColorFromResource(titleText, R.color.TR),
                    titleText.getResources().getDimension(R.dimen.dp2),
                    Boolean.valueOf(false), null,
                    getColorFromResource(titleText, R.color.common_point_color_enable));
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // All four arrow icons share one resource; iconRes 0 hides them all rather than
            // binding an empty image.
            ImageBindingAdapter.setImageResource(imageView1, iconRes);
            this.imageView1.setVisibility(iconVisibility);
            ImageBindingAdapter.setImageResource(imageView2, iconRes);
            this.imageView2.setVisibility(iconVisibility);
            ImageBindingAdapter.setImageResource(imageView3, iconRes);
            this.imageView3.setVisibility(iconVisibility);
            ImageBindingAdapter.setImageResource(imageView4, iconRes);
            this.imageView4.setVisibility(iconVisibility);
        }
        // Step one also takes the params gravity as its own content gravity, so the same value
        // both picks the layout and places its children.
        if ((dirtyFlags & 0x121L) != 0) {
            this.stepOneLayout.setVisibility(stepOneVisibility);
            this.stepOneLayout.setGravity(gravity);
            this.stepTwoLayout.setVisibility(stepTwoVisibility);
            this.stepThreeLayout.setVisibility(stepThreeVisibility);
            this.stepFourLayout.setVisibility(stepFourVisibility);
        }
        // Example: gravity 5 with an offset of 24 gives a right margin of 24 to step four and also
        // to step one, which stays hidden because 5 & 0x50 is 0; every left margin takes dp0.
        if (marginFlags != 0) {
            ViewStyles.setLeftMargin(stepOneLayout, stepOneLeftMargin);
            ViewStyles.setRightMargin(stepOneLayout, stepOneRightMargin);
            ViewStyles.setLeftMargin(stepThreeLayout, stepThreeLeftMargin);
            ViewStyles.setRightMargin(stepFourLayout, stepFourRightMargin);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            ViewStyles.setLayoutWidth(titleText, titleWidth);
            this.titleText.setGravity(contentGravity);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, description);
        }
    }

    /**
     * The fields are read at click time, so the callback gets the latest GuideWindow and GuideStep
     * even if no rebind has run since they were set. With no callback the click is ignored, and
     * null step values are passed through as they are.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        GuideCallback actions = this.stepOne;
        GuideStep stepTwo = this.stepTwo;
        GuideWindow stepFour = this.stepFour;

        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {
            actions.onGuideShowing(stepFour, stepTwo);
        }
    }
}
