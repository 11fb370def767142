/*
 * Abstract binding for the DM create layout that keeps four ready-made views as public fields and
 * three nullable variables for a subclass to bind. ActDmCreateBindingImpl passes in views taken
 * from its mapped binding slots through the constructor. Its setters write the protected
 * variables, mark a dirty bit and request a rebind, and its executeBindings then reads those
 * variables to set visibilities and bind the profile view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.customview.dm.GroupProfilePresenter;

import java.util.List;

/**
 * Base for the DM channel screen. It exposes four views plus three variables, each set through an
 * abstract setter that the subclass implements.
 */
public abstract class ActDmCreateBinding extends ViewDataBinding {
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleEditText nameInput;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final com.peldatia.android.moot.customview.dm.MultilineHorizontalGroupProfileView profileView;

    @NonNull
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * These variables stay null until a setter runs; ActDmCreateBindingImpl treats a null profile
     * list as empty and a null channel as showing the channel icon.
     */
    @Nullable
    protected GroupProfilePresenter clickHandler;
    @Nullable
    protected List<BaseUserProfile> profiles;
    @Nullable
    protected Channel channel;
    /**
     * localFieldCount is the number of observable slots that the subclass registers.
     */
    protected ActDmCreateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CustomStyleEditText nameInput
        , LinearLayout container
        , com.peldatia.android.moot.customview.dm.MultilineHorizontalGroupProfileView profileView
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.container = container;
        this.profileView = profileView;
        this.toolbar = toolbar;
    }
    /**
     * Each setter accepts null; in ActDmCreateBindingImpl the click handler, profiles and channel
     * setters mark dirty bits 0x1, 0x4 and 0x2.
     */
    public abstract void setClickHandler(@Nullable GroupProfilePresenter clickHandler);
    public abstract void setProfiles(@Nullable List<BaseUserProfile> profiles);
    public abstract void setChannel(@Nullable Channel channel);
}
