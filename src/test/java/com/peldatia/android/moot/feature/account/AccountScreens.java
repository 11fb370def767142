package com.peldatia.android.moot.feature.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.EmailSigninParams;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.ObjectRegistry;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.android.moot.helper.LevelPointManager;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** What the account tests share: the app set up as BangApplication does, the account screen opened as callers open it. */
public final class AccountScreens {
    private AccountScreens() {
    }

    public static ApiStandInServer startServer() throws Exception {
        forgetEarlierTests();
        ApiStandInServer server = ApiStandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        ImageUrlResizer.init(app);
        ImageLoader.init(app, new ImageUrlResizer());
        ApiCaller.init(ApiClientFactory.createApiClient(app));
        BangApiCaller.init(ApiClientFactory.createApiClient(app));
        return server;
    }

    /** Makes an email account on the stand-in server and signs it in as the app does; returns its user number. */
    public static long signIn(ApiStandInServer server, String email) throws Exception {
        long userNo = AccountRoutes.addAccount(server, email, CryptoUtility.encrypt("secret123"));
        AccountAuth auth = BangApiCaller.getInstance().create(AccountService.class)
                .signInByEmail(new EmailSigninParams(email, CryptoUtility.encrypt("secret123"), "device", "model", "android", "en"), "credential")
                .execute().body();
        completeSignIn(auth);
        return userNo;
    }

    /**
     * Signs in as the app does and waits for the profile read each sign-in sends (GET /myprofile): read only after
     * a next sign-in, it would put this user back in that one's place.
     */
    public static void completeSignIn(AccountAuth auth) throws InterruptedException {
        AccountPreference.prefs().setName("signing in");
        AccountAuthManager.completeSignIn(null, auth, AccountType.EMAIL, null);
        waitFor(() -> !"signing in".equals(AccountPreference.prefs().getName()));
    }

    /**
     * Each test is a new app process, but statics live on in the test sandbox: the holder keeps only
     * the first application it is given, the user and lounge preferences their values and context,
     * the level point manager its service, and the API caller its preloading services.
     */
    private static void forgetEarlierTests() throws ReflectiveOperationException {
        Field initialized = ApplicationHolder.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        for (Class<?> preference : new Class<?>[] {AccountPreference.class, LoungePreference.class, LevelPointManager.class}) {
            Field preferences = preference.getDeclaredField("instance");
            preferences.setAccessible(true);
            preferences.set(null, null);
        }
        PermissionHelper.setPermissions(0, null); // the lounge permissions an earlier test fetched
        PinnedLoungeHelper.updatePinnedLounge((List<Lounge>) null); // and the lounges it pinned
        ObjectRegistry.getInstance().unregister(LoungeFragment.class); // and the LFG filter it handed to the list
        // Once an app start has begun preloading, BangApiCaller's DirectService and the other
        // service enums keep their first proxy, built for an earlier test's server.
        Field preloading = BangApiCaller.class.getDeclaredField("preloadStarted");
        preloading.setAccessible(true);
        ((AtomicBoolean) preloading.get(null)).set(false);
        for (Class<?> services : BangApiCaller.class.getDeclaredClasses()) {
            Field cached = services.getDeclaredField("cached");
            cached.setAccessible(true);
            for (Object service : services.getEnumConstants()) {
                cached.set(service, null);
            }
        }
    }

    /** The screens the tests' helpers opened, closed by closeScreens() after the test: their keyboard listener would outlive them. */
    private static final List<ActivityController<?>> openScreens = new ArrayList<>();

    /** AccountActivity.startAt from a caller, and the intent it starts. */
    public static AccountActivity open(AccountActivity.InitialScreen screen) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AccountActivity.startAt(caller, screen);
        return toClose(Robolectric.buildActivity(AccountActivity.class, shadowOf(caller).getNextStartedActivity()).setup()).get();
    }

    /** Keeps the screen's controller for closeScreens() and hands it back. */
    public static <A extends Activity> ActivityController<A> toClose(ActivityController<A> screen) {
        openScreens.add(screen);
        return screen;
    }

    /**
     * Turns a screen open() opened (recreate, as a turn of the phone does) while an answer is on its
     * way, waits until answered, and fails on an error thrown in an answer's callback (what the
     * app's main thread would die of); hands back the turned screen.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A turnWhileAnswered(A screen, BooleanSupplier answered) throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            A turned = ((ActivityController<A>) openScreens.stream().filter(each -> each.get() == screen).findFirst().get()).recreate().get();
            waitFor(answered);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            org.junit.Assert.assertEquals(List.of(), crashes);
            return turned;
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    public static void closeScreens() {
        openScreens.forEach(ActivityController::close);
        openScreens.clear();
    }

    public static Fragment shown(AccountActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @SuppressWarnings("unchecked")
    public static <B extends ViewDataBinding> B binding(AccountActivity activity) {
        return (B) DataBindingUtil.getBinding(shown(activity).getView());
    }

    /** Waits until the shown step is of the class (API answers come on the real clock). */
    public static void waitForStep(AccountActivity activity, Class<? extends Fragment> step) throws InterruptedException {
        waitFor(() -> step.isInstance(shown(activity)) && shown(activity).getView() != null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LoungeScreens.waitFor(condition);
    }

    /** The toolbar's text option (send, OK, confirm) of the shown step: clickable only when enabled. */
    public static View menuOption(AccountActivity activity) {
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getToolbar().getMenu().findItem(R.id.text_menu).getActionView();
    }

    /** Types into the first EditText of an input layout. */
    public static void type(View input, String text) {
        firstEdit(input).setText(text);
    }

    /** Types the code digit by digit, the way a user fills the four fields. */
    public static void typeCode(PhoneVerificationCodeInputLayout input, String code) {
        List<EditText> digits = new ArrayList<>();
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                digits.add((EditText) input.getChildAt(i));
            }
        }
        for (int i = 0; i < code.length(); i++) {
            digits.get(i).setText(code.substring(i, i + 1));
        }
    }

    /** Whether a visible TextView under the view shows the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText edit = firstEdit(((ViewGroup) view).getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }
}
