/*
 * Keeps a wrapping row of UserTagView children in step with a list of tag strings. setViewModel
 * first removes every child whose tag is missing from the new list, then adds a UserTagView for
 * each listed tag that no child shows yet, so tags that stay in the list keep their existing
 * views. A factory stored beforehand through setPresenter gives each newly created tag its
 * presenter. Tags created before the factory was set get none, and setting it later does not reach
 * existing tags.
 */
package com.peldatia.android.moot.customview.profile.userTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.ArrayList;
import java.util.List;

public class MultilineHorizontalUserTagView extends MultilineHorizontalView implements PresenterView<List<String>, UserTagPresenterFactory> {
    /**
     * Null until setPresenter is called. It is read only when new tag views are created.
     */
    UserTagPresenterFactory presenter;

    public MultilineHorizontalUserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineHorizontalUserTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewModel(List<String> data) {
        List<String> rawData = data;
        // A null list is treated as empty, which removes every child.
        if(rawData == null) {
            rawData = new ArrayList<>();
        }

        // TAG 를 삭제함
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Stays false for children that are not UserTagView, so those children are removed as
            // well.
            boolean isExist = false;

            // 새로운 TAG 데이터에 기존의 TAG 가 없다면 삭제함
            if (childView instanceof UserTagView) {
                UserTagView userTagView = (UserTagView) childView;
                for (String tagName : rawData) {
                    if (StringUtils.isEqual(tagName, userTagView.getViewModel())) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                removeView(childView);
                // removeView shifts later children down one index, so i steps back to revisit the
                // same slot. For example, with children [a, b, c] and new list [c], a is removed
                // at 0, b moves to 0 and is removed, and c is kept; without the step back b would
                // be skipped.
                i--;
            }
        }

        // TAG 를 추가함
        for (String tagName : rawData) {

            // Duplicate strings in the list produce one view, because the second occurrence finds
            // the view that the first one added.
            boolean isExist = false;
            for (int i = 0; i < getChildCount(); i++) {
                // 이미 추가되어있다면 추가하지 않음
                View childView = getChildAt(i);
                if (childView instanceof UserTagView) {
                    UserTagView userTagView = (UserTagView) childView;
                    if (StringUtils.isEqual(tagName, userTagView.getViewModel())) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                UserTagView userTagView = new UserTagView(getContext());
                userTagView.setViewModel(tagName);
                if(presenter != null) {
                    userTagView.setPresenter(presenter.getPresenter());
                }
                // New tags are appended at the end, so a reordered list keeps the old order among
                // tags that were already shown.
                addView(userTagView, params);
            }
        }
    }

    @Override
    public void setPresenter(UserTagPresenterFactory presenter) {
        this.presenter = presenter;
    }
}
