/*
 * Photo viewer toolbar on BaseToolbar that binds a ToolbarTitle, such as PhotoViewerModel, with a
 * PhotoViewerListener, and gives BaseToolbar the layout to inflate plus the presenter and view
 * model ids it asks for.
 */
package com.peldatia.android.moot.feature.toolbar.photo;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarPhotoBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

public class PhotoViewerToolbar extends BaseToolbar<ViewToolbarPhotoBinding, ToolbarTitle, PhotoViewerListener> {

    public PhotoViewerToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewerToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_photo;
    }

    /**
     * Every toolbar in this document returns this same presenter id, and the same view model id
     * below.
     */
    @Override
    public int getPresenterId() {
        return 410;
    }

    @Override
    public int getViewModelId() {
        return 306;
    }
}
