/*
 * Base for app screens. onCreate fixes the orientation, creates the keyboard helpers and attaches
 * a keyboard visibility detector. A static weak reference tracks the resumed instance. Lifecycle
 * hooks keep SnackbarHelper in step with the screen class. onDestroy releases per-screen state:
 * running transitions, the ActivityResultHelper registration and Rx subscriptions. Activity
 * results go first to ActivityResultHelper, then to handleSpecialResult, then to each visible
 * attached fragment. Subclasses pick an orientation by overriding getOrientation and can fall back
 * to MainActivity with finishToMainIfRoot.
 */
package com.peldatia.android.moot.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ActivityResultHelper;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.base.injection.DaggerAppcompatActivity;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.SnackbarHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class BaseActivity extends DaggerAppcompatActivity implements HasDefaultViewModelProviderFactory {
    private static Logger logger = Logger.forTag("BaseActivity");

    /**
     * Each constant carries the ActivityInfo value handed to setRequestedOrientation in onCreate.
     */
    public enum Orientation {
        PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
        LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
        SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        private int value;

        Orientation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Called once something the screen waited for (e.g. a fetched profile) is there. */
    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Weak references so detached fragments can still be collected. Entries are never removed;
     * cleared ones are skipped when the visible list is built.
     */
    private List<WeakReference<Fragment>> fragments = new ArrayList<>();

    protected KeyboardVisibilityDetector windowHelper;
    protected InputMethodHelper keyboardHelper;
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();    // disposed in onDestroy

    /**
     * Set in onResume and cleared in onPause, so it holds the resumed screen, if any. Being weak,
     * it does not keep a destroyed activity alive.
     */
    static WeakReference<BaseActivity> current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The platform can reject an orientation request by throwing IllegalStateException.
            // The screen then keeps running in its current orientation.
            setRequestedOrientation(getOrientation().getValue());
        } catch (IllegalStateException ignore) {
            // orientation could not be applied; keep the current one
        }

        // A launch intent carrying show_coin_popup=true runs the COMMENT quest popup on creation.
        if (getIntent().getBooleanExtra("show_coin_popup", false)) {
            CoinPopupHelper.performQuest(this, QuestV2.QUEST_CODE.COMMENT);
        }

        logger.d("lifecycle onCreate() %s", getClass().getName());

        // Both helpers exist only from here on, so the keyboard methods below must not be called
        // before onCreate.
        keyboardHelper = new InputMethodHelper(this);
        windowHelper = new KeyboardVisibilityDetector();
        windowHelper.attach(getWindow().getDecorView().getRootView());
    }

    /**
     * default portrait mode. override this to change orientation mode.
     */
    protected Orientation getOrientation() {
        return Orientation.PORTRAIT;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.d("lifecycle onNewIntent() %s", getClass().getName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.d("lifecycle onStart() %s", getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.d("lifecycle onResume() %s", getClass().getName());

        SnackbarHelper.resume(this.getClass());
        current = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        // Logged before super.onPause, unlike the other hooks, which log after the superclass
        // call.
        logger.d("lifecycle onPauseFragment() %s", getClass().getName());
        super.onPause();

        SnackbarHelper.pause(this.getClass());
        current = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Snackbars tied to this screen class are dismissed and dropped here; pause and resume
        // only suspend and restore them.
        SnackbarHelper.dismissAndRemove(this.getClass());
        clearRunningTransitions(this);
        ActivityResultHelper.getInstance().unregister(BaseActivity.this);

        // dispose remaining subscriptions so they don't outlive the activity
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void finish() {
        // A second finish call while already finishing returns early, so the input reset and
        // super.finish run once.
        if (isFinishing()) return;
        // The input connection is reset before the window starts closing.
        resetInputConnection();
        super.finish();
    }

    /**
     * if this is the only activity in the task, start MainActivity and finish.
     */
    protected boolean finishToMainIfRoot() {
        // check actual activity stack size.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The first entry is treated as this activity's task; numActivities 1 means this screen is
        // alone in it.
        List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(Integer.MAX_VALUE);
        ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
        if (info.numActivities != 1) return false;

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TOP opens MainActivity as the task's front before this screen
        // finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return true; // we started MainActivity, Caller Activity should finish it's works.
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes issued by PermissionHelper are answered there; all others go to the
        // default handling.
        if (PermissionHelper.hasRequestCode(requestCode)) {
            PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Restarts the input method and finishes its input connection through reflection.
     */
    private void resetInputConnection() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.restartInput(null);

            // finishInputLocked is looked up by name on InputMethodManager. Any exception from the
            // lookup or call is logged and the finish continues.
            Method method = InputMethodManager.class.getDeclaredMethod("finishInputLocked", (Class<?>[]) null);
            method.setAccessible(true);
            method.invoke(imm);
        } catch (Exception e) { logger.logError(e); }
    }

    /**
     * Show keyboard on given view after a delay.
     *
     * @param view target view to show keyboard on.
     * @param duration delay duration to show keyboard in ms.
     */
    public void showKeyboardWithDelay(View view, long duration) {
        showKeyboardWithReceiver(view, duration, null);
    }

    public void showKeyboardWithReceiver(View view, long duration, ResultReceiver resultReceiver) {
        // The delay is narrowed to int milliseconds for InputMethodHelper.
        keyboardHelper.showKeyboard(view, (int) duration, resultReceiver);
    }

    // show keyboard with default delay.
    public void showKeyboard(View view) {
        // Default delay of 250 ms.
        showKeyboardWithDelay(view, 250);
    }

    public boolean hideKeyboard(View view) {
        return keyboardHelper.hideKeyboard(view);
    }

    public boolean hideCurrentKeyboard() {
        // Uses whatever view has focus; getCurrentFocus returns null when nothing is focused.
        return hideKeyboard(getCurrentFocus());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityResultHelper sees the result before the coin popup check and before the
        // fragments.
        ActivityResultHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
        handleSpecialResult(requestCode, resultCode, data);

        List<Fragment> visibleFragments = getVisibleFragments();
        if (visibleFragments != null) {
            for (Fragment fragment: visibleFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected void handleSpecialResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code AccountActivity.REQUEST_CODE or 1214 shows the coin popup, except in
        // MainActivity.
        if ((requestCode == AccountActivity.REQUEST_CODE || requestCode == 1214) && resultCode == RESULT_OK) {
            // MainActivity skips the popup even for a successful result.
            if (isMainActivity(this)) return;
            CoinPopupHelper.showAfterActions(this);
        }
    }

    private boolean isMainActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    /**
     * Keeps a weak reference to each attached fragment.
     * @param fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Called for every fragment attached to this activity, so the list grows over the
        // activity's life.
        fragments.add(new WeakReference<>(fragment));
    }

    /**
     * get currently on screen fragment list.
     */
    protected List<Fragment> getVisibleFragments() {
        // Builds a new list on each call, holding only fragments still referenced and currently
        // visible.
        ArrayList<Fragment> list = new ArrayList<>();
        for (WeakReference<Fragment> reference : fragments) {
            Fragment fragment = reference.get();
            if (fragment != null && fragment.isVisible()) {
                list.add(fragment);
            }
        }
        return list;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get an AndroidViewModelFactory bound to the application, not to the
        // activity.
        return new ViewModelProvider.AndroidViewModelFactory(getApplication());
    }

    /**
     * Removes this activity's decor view from TransitionManager's running transitions.
     */
    @SuppressWarnings("ConstantConditions")
    private static void clearRunningTransitions(Activity activity) {
        // Below Lollipop the method returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        try {
            // Reads TransitionManager's private static map of running transitions. The ThreadLocal
            // holds the map for the calling thread only.
            Field field = TransitionManager.class.getDeclaredField("sRunningTransitions");
            field.setAccessible(true);

            ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions
                    = (ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>)field.get(TransitionManager.class);

            if (runningTransitions.get() == null || runningTransitions.get().get() == null) {
                return;
            }

            // The decor view key is dropped so the static map no longer refers to this screen's
            // views after destroy.
            ArrayMap map = runningTransitions.get().get();
            View decor = activity.getWindow().getDecorView();

            if (map.containsKey(decor)) {
                map.remove(decor);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public interface CompletionCallback<T> {
        void onComplete();
    }
}
