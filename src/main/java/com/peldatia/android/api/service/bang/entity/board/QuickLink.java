/*
 * Represents a shortcut entry with a code, name, icon and cover URLs, an app scheme and a "new"
 * badge flag, observable through data binding.
 */
package com.peldatia.android.api.service.bang.entity.board;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

public class QuickLink extends BaseObservable {
    private String code;
    private String name;
    private String iconUrl;
    private String coverUrl;
    private String appScheme;
    private boolean newMark;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public boolean isNewMark() {
        return newMark;
    }

    public void setNewMark(boolean newMark) {
        this.newMark = newMark;
        // Only the badge flag has a setter, and it fires the change event for BR.newMark so bound
        // views refresh that flag alone.
        notifyPropertyChanged(BR.newMark);
    }
}
