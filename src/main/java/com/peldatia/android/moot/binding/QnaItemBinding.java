/*
 * Declares the view references and variables for a question list item layout, leaving observation
 * and binding logic to a subclass. The protected constructor receives ten already-resolved views
 * from that subclass, stores each in a public final field, and forwards the parent component, root
 * and observed-field count to ViewDataBinding. The two protected variables, a
 * QuestionItemViewModel and a QuestionItemListener, are not assigned anywhere in this class, so
 * any binding of them is the subclass's job.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;

public abstract class QnaItemBinding extends ViewDataBinding {
    
    // declare view and variable
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final MultilineHorizontalDataBindingView hashtagLayout;
    @NonNull
    public final ImageView answerIcon;
    @NonNull
    public final RoundRectCutImageView thumbnailImage;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final CustomStyleTextView answerCountText;
    @NonNull
    public final CustomStyleTextView wonderCountText;
    @NonNull
    public final CustomStyleTextView dateText;
    @NonNull
    public final CustomStyleTextView postNoText;
    /**
     * Holds the bound view model under the name placeholder; it starts null and this class neither
     * reads nor writes it.
     */
    protected com.peldatia.android.moot.feature.qna.QnaListFragment.QuestionItemViewModel placeholder;
    protected com.peldatia.android.moot.feature.qna.QnaListFragment.QuestionItemListener itemListener;
    
    protected QnaItemBinding(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root, int localFieldCount,
            @NonNull CustomStyleTextView titleText,
            @NonNull MultilineHorizontalDataBindingView hashtagLayout,
            @NonNull ImageView answerIcon,
            @NonNull RoundRectCutImageView thumbnailImage,
            @NonNull ImageView profileImage,
            @NonNull ImageView badgeIcon,
            @NonNull CustomStyleTextView answerCountText,
            @NonNull CustomStyleTextView wonderCountText,
            @NonNull CustomStyleTextView dateText,
            @NonNull CustomStyleTextView postNoText
    ) {
        // localFieldCount passes through unchanged, so the subclass decides how many observables
        // it tracks.
        super(parentComponent, root, localFieldCount
        );
        this.titleText = titleText;
        this.hashtagLayout = hashtagLayout;
        this.answerIcon = answerIcon;
        this.thumbnailImage = thumbnailImage;
        this.profileImage = profileImage;
        this.badgeIcon = badgeIcon;
        this.answerCountText = answerCountText;
        this.wonderCountText = wonderCountText;
        this.dateText = dateText;
        this.postNoText = postNoText;
    }
}
