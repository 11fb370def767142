/*
 * Toolbar title model with a visibility flag that starts false; setVisible stores the new value
 * and raises a data-binding property change so bound views update.
 */
package com.peldatia.android.moot.feature.toolbar.photo;

import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

public class PhotoViewerModel extends ToolbarTitle {
    boolean visible = false;

    public PhotoViewerModel(final String title) {
        super(title);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(188);
    }

    public boolean isVisible() {
        return visible;
    }

}
