package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.FloatingTextView;

/**
 * Base for the notification list screen. It exposes the progress bar, the floating refresh label,
 * the empty-state text and the list.
 */
public abstract class NotificationBaseBinding extends ViewDataBinding {

    public final MootProgressBar progressBar;
    public final FloatingTextView floatingText;
    public final TextView noNotificationText;
    public final RecyclerView notificationRecyclerView;

    protected NotificationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MootProgressBar progressBar
        , FloatingTextView floatingText
        , TextView noNotificationText
        , RecyclerView notificationRecyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.floatingText = floatingText;
        this.noNotificationText = noNotificationText;
        this.notificationRecyclerView = notificationRecyclerView;
    }

}
