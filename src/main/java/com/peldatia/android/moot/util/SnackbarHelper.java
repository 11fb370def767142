/*
 * Shows indefinite snackbars and keeps the latest one per class key in a shared static map, so a
 * screen can hide it on pause, show it again on resume and drop it when finished. Each show method
 * either builds a snackbar or, when asked, reuses the stored one. It then sets colors and an
 * action or click handler, stores the snackbar under the key and shows it. Tapping the action or
 * the custom view removes the entry before the retry listener runs.
 */
package com.peldatia.android.moot.util;

import android.view.View;
import android.widget.TextView;

import com.peldatia.android.moot.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

public class SnackbarHelper {

    // 클래스별로 보관하는 전역 스낵바 목록
    public static Map<Class, Snackbar> snackbarsByClass = new HashMap<Class, Snackbar>();

    public static void resume(final Class key) {
        if (snackbarsByClass.get(key) != null)
            snackbarsByClass.get(key).show();
    }

    /**
     * Dismisses the snackbar but keeps its entry, so resume can show the same snackbar again.
     */
    public static void pause(final Class key) {
        if (snackbarsByClass.get(key) != null)
            snackbarsByClass.get(key).dismiss();
    }

    /**
     * Dismisses the snackbar and forgets it; does nothing when no snackbar is stored for the key.
     */
    public static void dismissAndRemove(final Class key) {
        if (snackbarsByClass.get(key) != null) {
            snackbarsByClass.get(key).dismiss();
            snackbarsByClass.remove(key);
        }
    }

    /**
     * A null anchor shows nothing and leaves the map untouched. Otherwise the new snackbar takes
     * the key's place in the map.
     */
    public static void showError(final Class key, View anchorView, final View.OnClickListener retryListener ) {
        if (anchorView == null)
            return;

        Snackbar snackbar = Snackbar.make(anchorView, anchorView.getContext().getString(R.string.err_notavailable_network), Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(anchorView.getContext().getResources().getColor(R.color.application_background));

        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed before the retry runs, so a retry that stores a new
                // snackbar under the same key keeps it.
                snackbarsByClass.remove(key);
                if (retryListener != null)
                    retryListener.onClick(view);
            }
        });
        snackbar.setActionTextColor(anchorView.getContext().getResources().getColor(R.color.dialog_positive));
        snackbarsByClass.remove(key);
        snackbarsByClass.put(key, snackbar);
        snackbar.show();
    }

    public static void showMessage(final Class key, View anchorView, CharSequence text, String action, int backgroundColorId, final View.OnClickListener retryListener, boolean updateText) {
        if (anchorView == null)
            return;

        Snackbar snackbar;
        // With updateText and a stored snackbar, only the text changes and that same snackbar is
        // shown again. Background and action are set afresh either way.
        if (updateText && snackbarsByClass.containsKey(key)) {
            snackbar = snackbarsByClass.get(key);
            snackbar.setText(text);
        } else {
            snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_INDEFINITE);
        }
        snackbar.getView().setBackgroundColor(anchorView.getContext().getResources().getColor(backgroundColorId));

        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbarsByClass.remove(key);
                if (retryListener != null)
                    retryListener.onClick(view);
            }
        });
        snackbar.setActionTextColor(anchorView.getContext().getResources().getColor(R.color.dialog_positive));
        snackbarsByClass.remove(key);
        snackbarsByClass.put(key, snackbar);
        snackbar.show();
    }

    public static void showCustomView(final Class key, final View anchorView, View customView, int backgroundColorId, final View.OnClickListener retryListener, boolean updateText) {
        if (anchorView == null)
            return;

        Snackbar snackbar;
        if (updateText && snackbarsByClass.containsKey(key)) {
            snackbar = snackbarsByClass.get(key);
            // A reused snackbar has the custom views added earlier removed before the new one is added.
            snackbar.setText("");
        } else {
            snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE);
        }

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv = (TextView) layout.findViewById(R.id.snackbar_text); // 텍스트 숨기기
        // INVISIBLE, so the text keeps its space while the custom view shows.
        tv.setVisibility(View.INVISIBLE);
        layout.setBackgroundColor(anchorView.getContext().getResources().getColor(backgroundColorId));

        // A tap anywhere on the snackbar removes its entry, dismisses it and then runs the retry
        // listener.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbarsByClass.remove(key);
                snackbar.dismiss();
                if (retryListener != null)
                    retryListener.onClick(view);
            }
        });

        layout.setPadding(0, 0, 0, 0); //여백을 없애기 위해서
        // Keeps only the first child, dropping custom views that a reused snackbar got earlier.
        // E.g. with three children, those at indexes 1 and 2 are removed.
        if (layout.getChildCount() > 1)
            layout.removeViews(1, layout.getChildCount() - 1);
        layout.addView(customView);

        snackbarsByClass.remove(key);
        snackbarsByClass.put(key, snackbar);
        snackbar.show();
    }
}
