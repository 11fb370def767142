/*
 * Base binding for a guide layout with four step rows and a title text. It exposes those five
 * views as public fields and holds GuideCallback, GuideStep, GuideParams and GuideWindow
 * variables. Subclasses fill these protected fields through the four abstract setters, while the
 * constructor only stores views the subclass has already resolved.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.lounge.guide.GuideCallback;
import com.peldatia.android.moot.feature.lounge.guide.GuideParams;
import com.peldatia.android.moot.feature.lounge.guide.GuideStep;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;

public abstract class ViewGuideBinding extends ViewDataBinding {

    public final LinearLayout stepOneLayout;

    public final LinearLayout stepTwoLayout;

    public final LinearLayout stepThreeLayout;

    public final LinearLayout stepFourLayout;

    public final TextView titleText;

    /**
     * setActions takes a GuideCallback, the type of this field; the other setters likewise match
     * stepTwo, stepThree and stepFour only by type.
     */
    protected GuideCallback stepOne;

    protected GuideStep stepTwo;

    protected GuideWindow stepFour;

    protected GuideParams stepThree;

    protected ViewGuideBinding(DataBindingComponent bindingComponent, View root,
                                 int localFieldCount, LinearLayout stepOneLayout, LinearLayout stepTwoLayout, LinearLayout stepThreeLayout, LinearLayout stepFourLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.stepOneLayout = stepOneLayout;
        this.stepTwoLayout = stepTwoLayout;
        this.stepThreeLayout = stepThreeLayout;
        this.stepFourLayout = stepFourLayout;
        this.titleText = titleText;
    }

    public abstract void setActions(GuideCallback actions);

    public abstract void setStepTwo(GuideStep step);

    public abstract void setStepFour(GuideWindow step);

    public abstract void setStepThree(GuideParams step);
}
