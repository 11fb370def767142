/*
 * Provides a ProgressBar for XML inflation that always runs in indeterminate mode. Both
 * constructors replace the indeterminate drawable with one fixed app drawable, so any drawable set
 * through XML attributes is overridden.
 */
package com.peldatia.android.commons.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.util.ResourceUtil;

public class MootProgressBar extends ProgressBar {

    public MootProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndeterminate(context);
    }

    public MootProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndeterminate(context);
    }

    private void initIndeterminate(Context context) {
        setIndeterminate(true);
        setIndeterminateDrawable(ResourceUtil.getDrawable(AppResources.drawable.progress_moot_center));
    }

}
