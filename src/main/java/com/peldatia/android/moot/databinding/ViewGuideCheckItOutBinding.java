/*
 * Base binding for a guide card that exposes its image view and holds the item, header, footer and
 * body values. A subclass stores these values and reads them when the card is clicked.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.lounge.guide.GuideCallback;
import com.peldatia.android.moot.feature.lounge.guide.GuideParams;
import com.peldatia.android.moot.feature.lounge.guide.GuideStep;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;

public abstract class ViewGuideCheckItOutBinding extends ViewDataBinding {

    public final ImageView image;

    protected GuideWindow guideItem;
    protected GuideStep guideHeader;
    /**
     * No abstract setter covers guideFooter; the implementation adds its own setFooter.
     */
    protected GuideParams guideFooter;
    protected GuideCallback guideBody;

    protected ViewGuideCheckItOutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setItem(GuideWindow guideWindow);

    public abstract void setHeader(GuideStep guideStep);

    public abstract void setBody(GuideCallback guideCallback);
}
