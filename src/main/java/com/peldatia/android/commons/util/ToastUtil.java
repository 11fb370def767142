/*
 * Shows toasts through the Application held by ApplicationHolder, and does nothing when no
 * application is available. The show overloads call Toast directly on the current thread, while
 * postToast hands the same call to a handler on the main looper so it can be used from any thread.
 * showCustomToast inflates a custom layout, fills it with a background, icon and texts, and
 * animates it in and out over the toast's lifetime.
 */
package com.peldatia.android.commons.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.AppResources;

public class ToastUtil {

    /**
     * Created when the class loads, bound to the main looper, so tasks posted to it always run on
     * the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message, int length) {
        Application application = ApplicationHolder.getApplication();
        if (application == null) {
            return;
        }
        // This runs on the caller's thread with no hand-off; from a worker thread, use postToast
        // instead.
        Toast.makeText(application, message, length).show();
    }

    public static void show(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId, int length) {
        Application application = ApplicationHolder.getApplication();
        if (application == null) {
            return;
        }
        Toast.makeText(application, resId, length).show();
    }

    public static void postToast(final String text, final int length) {
        final Context context = ApplicationHolder.getApplication();
        if (context == null) return;

        // The application is read on the caller's thread, and only the Toast call is deferred to
        // the main thread.
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, length).show();
                }
            });
    }

    public static void postToast(final int resId, final int length) {
        final Context context = ApplicationHolder.getApplication();
        if (context == null) return;

        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, resId, length).show();
                }
            });
    }


    /**
     * 토스트 메시지 주요 정보를 받아서 애니메이션과 함께 토스트를 표시한다.
     *
     * @param bg    Drawable 타입의 배경 이미지.
     * @param icon  아이콘 이미지 리소스.
     * @param title 제목
     * @param desc  설명 문구
     * @param duration 표시될 시간. 0 일 경우 매우 짧게 표시됨.
     */
    public static void showCustomToast(Drawable bg, int icon, String title, String desc, int duration) {
        Context context = ApplicationHolder.getApplication();
        if (context == null) {
            return;
        }
        // A null parent means the layout's root layout parameters are not applied, and the view is
        // left for the Toast to attach.
        View layout = LayoutInflater.from(context).inflate(AppResources.layout.common_custom_toast, null, false);
        View content = layout.findViewById(AppResources.id.content);
        content.setBackground(bg);
        ((ImageView)layout.findViewById(AppResources.id.icon)).setImageResource(icon);
        ((TextView)layout.findViewById(AppResources.id.title)).setText(title);
        ((TextView)layout.findViewById(AppResources.id.desc)).setText(desc);

        final AnimatorSet set = new AnimatorSet();
        // Translations are in pixels. The content drops in from 200 px above its place and, at the
        // end, slides 500 px up, out of view.
        ObjectAnimator dropIn = ObjectAnimator.ofFloat(content, "translationY", -200, 0);
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(content, "translationY", 0, -500);
        dropIn.setDuration(800);
        dropIn.setInterpolator(new BounceInterpolator());
        // LENGTH_SHORT gives 2000 ms and any other value 3500 ms, which match the usual short and
        // long toast times.
        int durationMillis = duration == Toast.LENGTH_SHORT ? 2000 : 3500;
        // The slide-out starts 200 ms before the toast ends and lasts 200 ms, so for a short toast
        // it runs from 1800 ms to 2000 ms.
        slideOut.setStartDelay(durationMillis - 200);
        slideOut.setDuration(200);

        // Both animators start together; the start delay alone is what keeps the slide-out from
        // running until the end.
        set.playTogether(dropIn, slideOut);
        // The animations start when the toast view is attached, so their timing counts from its appearance.
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                set.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        // The toast is pinned to the top centre so the drop-in animation enters from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
