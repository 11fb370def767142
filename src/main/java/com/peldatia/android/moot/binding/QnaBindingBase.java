/*
 * Abstract data-binding base for a layout with a coordinator root, app bar, collapsing toolbar,
 * swipe-refresh list, floating button, progress bar and image views. It holds a final reference to
 * each view along with two binding variables, a QnaHeaderListener presenter and a
 * QnaFilterViewModel. Subclasses must implement the setters for both variables. Only the view
 * model can be read back here.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QnaFilterViewModel;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QnaHeaderListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class QnaBindingBase extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;

    public final AppBarLayout appBar;

    public final FloatingActionButton floatingActionButton;

    public final TextView messageText;

    public final RecyclerView recyclerView;

    public final AdvancedSwipeRefreshLayout swipeRefreshLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView topImageView;

    public final ImageView bottomImageView;

    public final ImageView closeImageView;

    public final LinearLayout bodyLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ProfileImageView profileImageView;

    public final ImageView actionImageView;

    public final MootProgressBar progressBar;

    /**
     * No getter exists in this class, so only subclasses read the presenter.
     */
    protected QnaHeaderListener presenter;

    protected QnaFilterViewModel viewModel;

    /**
     * The parameter order differs from the field order, and appBar comes last. Four parameters
     * share the ImageView type (top, bottom, close, action), so callers passing them in the wrong
     * order would still compile but wire the wrong views.
     */
    protected QnaBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, CoordinatorLayout rootLayout, FloatingActionButton floatingActionButton, TextView messageText, RecyclerView recyclerView, AdvancedSwipeRefreshLayout swipeRefreshLayout, ImageView topImageView, ImageView bottomImageView, ImageView closeImageView, ConstraintLayout contentLayout, LinearLayout bodyLayout, CollapsingToolbarLayout collapsingToolbar, ProfileImageView profileImageView, ImageView actionImageView, MootProgressBar progressBar, AppBarLayout appBar) {
        // localFieldCount is the number of observable fields the subclass tracks, and
        // ViewDataBinding sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.floatingActionButton = floatingActionButton;
        this.messageText = messageText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentLayout = contentLayout;
        this.topImageView = topImageView;
        this.bottomImageView = bottomImageView;
        this.closeImageView = closeImageView;
        this.bodyLayout = bodyLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.profileImageView = profileImageView;
        this.actionImageView = actionImageView;
        this.progressBar = progressBar;
    }

    /**
     * Declared abstract so each concrete binding decides how storing the presenter affects its
     * rebind.
     */
    public abstract void setPresenter(QnaHeaderListener presenter);

    /**
     * Reads the protected field directly. It stays null unless a subclass assigns it.
     */
    public QnaFilterViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(QnaFilterViewModel viewModel);
}
