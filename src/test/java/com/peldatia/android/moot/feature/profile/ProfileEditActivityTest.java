/*
 * Robolectric tests that drive the profile tab of MainActivity, ProfileEditActivity,
 * LoungeProfileActivity, FollowingActivity and the screens they open against a local API server
 * that records every request and keeps what is written to it. A test seeds accounts, posts, items
 * and follows through the API services and the route helpers, then builds the screens and polls
 * with waitFor, because the screens load their data asynchronously. Robolectric does not launch
 * started activities itself, so a test takes each started Intent from the caller's shadow, builds
 * the target activity from it, and hands any result back with receiveResult. The fields server,
 * users and uploads are shared by the helpers. signIn has to run before a screen is built, since
 * it both makes an account current and replaces users.
 */
package com.peldatia.android.moot.feature.profile;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.inventory.EquipmentRequestParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.profile.account.EtcAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.binding.CountDownVerifyBinding;
import com.peldatia.android.moot.databinding.ActEditProfileBinding;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardFollowingUserBinding;
import com.peldatia.android.moot.databinding.ItemProfileEditStatAccountBinding;
import com.peldatia.android.moot.databinding.ViewPickerColorBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.crop.CropImageActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.picture.MediaStoreProvider;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LfgRoutes;
import com.peldatia.stubs.server.LoungeRoutes;
import com.peldatia.stubs.server.ShopRoutes;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.RequestType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * The signed-in user's own profile (the main screen's profile tab) and the screens it starts:
 * its edit button opens the profile editor, whose saved bio, link, picked sticker and uploaded album
 * photo the stand-in API server keeps; its following and follower counts open the lists of the users
 * followed and following on the server; a bookmark long-pressed on its Saved tab can be
 * removed; a game account written in the editor is verified from the verify tag of its Bio row, its join-date and other-account rows show their icons, and a stat account's row opens its stats. Another user's lounge profile shows when that user joined, and its Follow button follows; a user blocked from its menu is offered Unblock there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {
    /**
     * A fresh server for every test; getRequests() yields request lines such as "GET
     * /users/{n}/followings". They are used both as assertion messages and for checks that a call
     * was made.
     */
    private ApiStandInServer server;
    /**
     * Recreated by every signIn, so calls such as getMyProfile concern the account signed in most
     * recently. In tests that sign in two accounts, that is the second one.
     */
    private UserService users;
    /**
     * Only the album-photo test starts an upload server; in every other test this stays null.
     */
    private UploadStandIn uploads;

    /**
     * Runs before every test, so no routes, accounts or recorded requests carry over from an
     * earlier test.
     */
    @Before
    public void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        // Screens registered through AccountScreens.toClose are closed first, so none of them is
        // still running when the server stops underneath it.
        AccountScreens.closeScreens();
        server.stop();
        // The null check lets tests that never started an upload server pass through teardown.
        if (uploads != null) {
            uploads.stop();
        }
    }

    @Test
    public void theEditButtonOpensTheEditorWhoseNewBioIsStored() throws Exception {
        // The bio is set on the server before any screen is built, so the editor opens with known
        // text that the test can find and replace.
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The "main_tab" extra of 5 selects the profile tab; profile() later finds its fragment
        // under the tag "main_tab_5".
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        View screen = edit.findViewById(android.R.id.content);
        // waitFor returns false when its condition never holds, and the server's request log
        // becomes the failure message, which shows which call never answered.
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(screen, "Raids on Fridays") != null));
        ((EditText) LfgWriteActivityTest.find(screen, "Raids on Fridays")).setText("Streams on Sundays");
        // The toolbar menu is rebuilt and the main looper drained, so that the text_menu item's
        // action view exists; the save tap goes to that view, not to the menu item.
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();

        // Waiting until the editor finishes gives the save request time to complete before the
        // stored bio is read back through users.
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Reads the bio from the server rather than from the screen, so the assertion proves it
        // was stored.
        assertEquals("Streams on Sundays", users.getMyProfile().execute().body().getBio());
        main.close();
    }

    @Test
    public void theEditorShowsTheStoredBioReadably() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        View screen = openEditor(main.get()).findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(screen, "Raids on Fridays") != null));
        // the bio's limit (150, the counter's) was given to it as its text colour, a transparent one
        assertTrue(Color.alpha(((TextView) LfgWriteActivityTest.find(screen, "Raids on Fridays")).getCurrentTextColor()) > 128);
        main.close();
    }

    @Test
    public void theProfileShowsTheJoinDateAndTheEditorRefusesABioOverItsLimit() throws Exception {
        long mina = signIn("mina@example.com", "Mina", "Raids on Fridays");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        // The expected join row is built from the sign-up time the server stores, in the same
        // format the screen uses.
        String joined = joined(mina);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(main.get().findViewById(android.R.id.content), joined)));

        ProfileEditActivity edit = openEditor(main.get());
        View screen = edit.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(screen, "Raids on Fridays") != null));
        // 151 copies of "a" is one character over the 150 allowed, which the counter renders as
        // "(151/150)".
        String tooLong = String.join("", Collections.nCopies(151, "a"));
        ((EditText) LfgWriteActivityTest.find(screen, "Raids on Fridays")).setText(tooLong);
        assertTrue(shows(screen, "(151/150)"));
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();

        // A refused save shows the limit message in place, the editor stays open, and the server
        // keeps the earlier bio.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "A bio has at most 150 characters.")));
        assertFalse(edit.isFinishing());
        assertEquals("Raids on Fridays", users.getMyProfile().execute().body().getBio());
        main.close();
    }

    /** Alice's lounge profile, opened by Mina from a post of Alice's as a post opens it. */
    private LoungeProfileActivity openAlicesProfile() throws Exception {
        // The profile's owner signs in first to obtain a user number and a post in lounge 1. The
        // viewer signs in last, so every later request runs as the viewer.
        long alice = signIn("alice@example.com", "Alice", null);
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", alice, "Alice");
        signIn("mina@example.com", "Mina", null);
        // A plain, empty Activity serves as the caller, so the intent that
        // LoungeProfileActivity.start fires can be read back from its shadow.
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        LoungeProfileActivity.start(post, 1, alice);
        // toClose registers the controller so that stopServer closes it, which is why callers of
        // this helper never close it themselves.
        return AccountScreens.toClose(Robolectric.buildActivity(LoungeProfileActivity.class, shadowOf(post).getNextStartedActivity()).setup()).get();
    }

    @Test
    public void anotherUsersLoungeProfileShowsTheirJoinDate() throws Exception {
        LoungeProfileActivity profile = openAlicesProfile();

        // The user_no extra of the opened profile selects whose join date is expected, the profile
        // owner's and not the viewer's.
        String joined = joined(profile.getIntent().getLongExtra("user_no", 0));
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.findViewById(android.R.id.content), joined)));
    }

    @Test
    public void anotherUsersLoungeProfileShowsTheirBioAndFollowers() throws Exception {
        long alice = signIn("alice@example.com", "Alice", "Streams on Sundays");
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", alice, "Alice");
        // signIn runs inside the argument list before follow, so the viewer is signed in and
        // follows the profile owner, giving that owner one follower.
        LoungeRoutes.follow(server, signIn("mina@example.com", "Mina", null), alice);
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        LoungeProfileActivity.start(post, 1, alice);
        // This controller is built without toClose, so the test closes it itself at its end.
        ActivityController<LoungeProfileActivity> profile = Robolectric.buildActivity(LoungeProfileActivity.class, shadowOf(post).getNextStartedActivity()).setup();
        View screen = profile.get().findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Alice")));
        // The header binding comes from the fragment inside lounge_profile_container. Its
        // nicknameText is the view these tests read as the follower count.
        FragLoungeProfileBinding header = DataBindingUtil.getBinding(profile.get().getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView());
        // the lounge's answer for a user had no bio and no follows: "0 Followers" and no bio
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Streams on Sundays") && "1".contentEquals(header.nicknameText.getText())));
        profile.close();
    }

    @Test
    public void theFollowingCountListsTheUsersFollowed() throws Exception {
        long alice = signIn("alice@example.com", "Alice", null);
        long mina = signIn("mina@example.com", "Mina", null);
        LoungeRoutes.follow(server, mina, alice);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // genderText holds the following count: "1" for the single followed user.
        assertEquals("1", profile.genderText.getText().toString());

        // Clicking the count starts FollowingActivity; started() polls until that intent appears,
        // and the test builds the list from it.
        profile.genderText.performClick();
        ActivityController<FollowingActivity> followingScreen = Robolectric.buildActivity(FollowingActivity.class,
                started(main.get(), FollowingActivity.class)).setup();
        FollowingActivity following = followingScreen.get();

        View screen = following.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Alice")));
        // The name's grandparent is taken as the row, so the search for "Following" stays inside
        // this user's row.
        View row = (View) LfgWriteActivityTest.find(screen, "Alice").getParent().getParent();
        TextView follow = (TextView) LfgWriteActivityTest.find(row, "Following");
        assertNotNull("a followed user's button says so", follow);
        // a followed user's pill is filled with the point colour; its word stands apart from it (it was grey on blue)
        int ground = ((GradientDrawable) ((LayerDrawable) follow.getBackground()).findDrawableByLayerId(R.id.gradientDrawable)).getColor().getDefaultColor();
        // A contrast ratio of at least 3 between the word and the pill's fill colour; a word drawn
        // in the fill colour itself would give 1.
        assertTrue(ColorUtils.calculateContrast(follow.getCurrentTextColor(), ground) >= 3);
        // Confirms the list asked for the signed-in user's followings by that user's number.
        assertTrue(server.getRequests().contains("GET /users/" + mina + "/followings"));
        main.close();
        followingScreen.close();
    }

    @Test
    public void followingAnotherUserFromTheirProfileTurnsTheButtonToFollowing() throws Exception {
        LoungeProfileActivity profile = openAlicesProfile();
        View screen = profile.findViewById(android.R.id.content);
        // Waits for both the name and the Follow button, so the click below never lands on a
        // header that has not loaded yet.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Alice") && LfgWriteActivityTest.find(screen, "Follow") != null));

        TextView follow = (TextView) LfgWriteActivityTest.find(screen, "Follow");
        // follow is held as a view reference, so the waits below watch the same button change its
        // text and selected state.
        follow.performClick();
        // the button says so once the server has the follow (it kept reading "Follow")
        assertTrue(server.getRequests().toString(), waitFor(() -> "Following".contentEquals(follow.getText())));
        // Besides the text, the button is selected once the follow is stored on the server.
        assertTrue(follow.isSelected());
        assertTrue(server.getRequests().contains("POST /following"));
    }

    @Test
    public void theFollowerCountListsTheFollowersUnderTheirTitleWithTheBioOnce() throws Exception {
        long alice = signIn("alice@example.com", "Alice", null);
        long mina = signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The other account follows the signed-in one, giving it exactly one follower.
        LoungeRoutes.follow(server, alice, mina);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // nicknameText is the follower count, and clicking it opens the followers list.
        assertTrue(server.getRequests().toString(), waitFor(() -> "1".contentEquals(profile.nicknameText.getText())));

        profile.nicknameText.performClick();
        ActivityController<FollowingActivity> followersScreen = Robolectric.buildActivity(FollowingActivity.class,
                started(main.get(), FollowingActivity.class)).setup();
        FollowingActivity followers = followersScreen.get();
        View screen = followers.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Alice")));
        // its title reads as a title (it read "followers"); the header shows the bio once (it showed it twice)
        assertNotNull(LfgWriteActivityTest.find(screen, "Followers"));
        // count() skips views that are not VISIBLE, so a copy of the bio in a hidden view does not
        // raise the total above 1.
        assertEquals(1, count(screen, "Raids on Fridays"));
        main.close();
        followersScreen.close();
    }

    /** How many shown TextViews under the view show the text. */
    private static int count(View view, String text) {
        // Any view that is not VISIBLE stops the descent, so nothing under it counts. A VISIBLE
        // layout holding two matching TextViews, one of them GONE, therefore gives 1.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // contentEquals compares the characters of any CharSequence, so styled or spanned text
        // still matches plain text.
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        // The instanceof check sits in the loop condition, so a leaf view never enters the loop
        // and adds only its own 0 or 1.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += count(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    @Test
    public void aBookmarkLongPressedOnTheSavedTabIsRemovedFromIt() throws Exception {
        long alice = signIn("alice@example.com", "Alice", null);
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", alice, "Alice");
        long mina = signIn("mina@example.com", "Mina", null);
        // The service comes from the same BangApiCaller instance, so the bookmark is made for the
        // account that is signed in.
        BoardService boards = BangApiCaller.getInstance().create(BoardService.class);
        // The bookmark is stored before the screen is built, so the Saved tab's first load already
        // lists it.
        boards.postBookmark(1, 100, postNo).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        profile.tabLayout.getTabAt(5).select(); // Saved
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Patch notes")));

        View card = LfgWriteActivityTest.find(profile.viewPager, "Patch notes");
        // Climbs from the title text to its first long-clickable ancestor, which is the card that
        // owns the long press.
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick(); // it threw ClassCastException (PostCardBinder to CommentBinder)
        // The long press opens a menu dialog asynchronously, so the test waits for a latest dialog
        // that contains the undo-bookmark entry.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.get().getString(R.string.board_menu_undo_bookmark)) != null));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.get().getString(R.string.board_menu_undo_bookmark));

        // the card leaves the tab and the server's bookmarks
        assertTrue(server.getRequests().toString(), waitFor(() -> !shows(profile.viewPager, "Patch notes")));
        // Both sides are checked: the card leaves the tab, and the server's bookmark list across
        // all lounges comes back empty.
        assertTrue(boards.getBookmarkedPostsInAllLounges(mina, new HashMap<>()).execute().body().getItems().isEmpty());
        main.close();
    }

    @Test
    public void aTitleChosenInTheEditorIsSavedAndShown() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // Buying the title item puts it in the inventory, which the editor's title picker lists.
        BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(ShopRoutes.addItem(server, "Champion", 0, "TITLE"))).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        View screen = edit.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(screen, "Raids on Fridays") != null));

        // the title picker listed the owned title with no text (the inventory had no title)
        edit.findViewById(R.id.frag_edit_profile_bio_title_tv).performClick();
        assertTrue(waitFor(() -> LfgWriteActivityTest.find(screen, "Champion") != null));
        ((View) LfgWriteActivityTest.find(screen, "Champion").getParent()).performClick();
        // Picking the title changes the editor, so the menu is rebuilt and drained again before
        // the save tap.
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();

        // the profile answers the title worn, which the editor shows again
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        assertEquals("Champion", users.getMyProfile().execute().body().getUserTitle());
        main.close();
    }

    @Test
    public void aStickerPickedInTheEditorIsSavedWhenLeavingAsksToSave() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The sticker is registered on the server before the editor opens, so the sticker dialog
        // lists exactly this one.
        AccountRoutes.addProfileSticker(server, "cat", "http://127.0.0.1:1/cat.png");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(edit.findViewById(android.R.id.content), "Raids on Fridays") != null));

        // The picture button opens a menu dialog. The first tap chooses the image option, and the
        // second chooses the sticker source from the dialog that follows.
        edit.findViewById(R.id.frag_edit_profile_bio_edit_iv).performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.profile_bio_edit_image));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.profile_edit_select_sticker));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick(); // keep the profile info
        // An AtomicReference holds the list, because the lambda cannot assign a local variable.
        AtomicReference<RecyclerView> stickers = new AtomicReference<>();
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // Looks through every shown dialog for a showing ProfileStickerDialog, since other
            // dialogs opened earlier also stay in the shown list.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProfileStickerDialog && dialog.isShowing()) {
                    stickers.set(dialog.findViewById(R.id.recycler_view));
                }
            }
            // Exactly one child means the single registered sticker has been bound.
            return stickers.get() != null && stickers.get().getChildCount() == 1;
        }));
        // The picked sticker is confirmed through the view beside the list, which the inline note
        // calls the done button.
        stickers.get().getChildAt(0).performClick();
        ((ViewGroup) stickers.get().getParent()).getChildAt(1).performClick(); // the title is the done button
        // Leaving with an unsaved picture asks whether to save; its positive button saves and
        // finishes the editor.
        edit.onBackPressed();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick(); // save

        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        // The stored profile image url must equal the sticker's url, so the sticker is saved as
        // the profile picture.
        assertEquals("http://127.0.0.1:1/cat.png", users.getMyProfile().execute().body().getProfileImageUrl());
        main.close();
    }

    @Test
    public void aPhotoPickedFromTheAlbumIsCutUploadedAndStored() throws Exception {
        // The upload server listens on the upload host of UploadInfo.DEVELOP and the port of
        // RequestType.NORMAL_UPLOAD, where the editor's upload client sends the cut photo.
        uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        // Installs a media-store provider that holds one photo; its file path is what the picker
        // is told to select.
        File photo = MediaStoreProvider.installWithPhoto("me.png");
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(edit.findViewById(android.R.id.content), "Raids on Fridays") != null));

        edit.findViewById(R.id.frag_edit_profile_bio_edit_iv).performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.profile_bio_edit_image));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.multiphoto_group_title));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick(); // keep the profile info
        // The intent the editor started for the picker is kept, because receiveResult must be
        // given that same intent.
        Intent pick = started(edit, PhotoPickerActivity.class);
        ActivityController<PhotoPickerActivity> pickerScreen = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup();
        PhotoPickerActivity picker = pickerScreen.get();
        // Selecting and finishing directly lets the picker set its result, which is then handed
        // back to the editor by hand.
        picker.selectItem(photo.getPath()); // as its grid and done button do (PhotoPickerActivityTest)
        picker.finishPicking(false);
        // Robolectric does not deliver results between activities, so the picker's result code and
        // data are passed to the editor here.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked photo leads the editor to start the crop screen next.
        Intent cut = started(edit, CropImageActivity.class);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cut).setup().get();
        // The crop screen's OK sets its result, which the code below passes back to the editor.
        crop.findViewById(R.id.band_crop_image_ok_tv).performClick();
        Thread.sleep(200); // the photo helper drops a result that comes within 150 ms of the one before
        shadowOf(edit).receiveResult(cut, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        View image = edit.findViewById(R.id.frag_edit_profile_bio_edit_iv);
        // The upload's url is put on the picture view under TAG_IMAGE_URL; its path containing
        // "/files/" marks a finished upload.
        assertTrue(uploads.requests().toString(), waitFor(() -> String.valueOf(image.getTag(ProfilePhotoMenuListener.TAG_IMAGE_URL)).contains("/files/")));
        // the editor shows the picture its url gives back: the stored one, of its size
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(uploads.stored(String.valueOf(image.getTag(ProfilePhotoMenuListener.TAG_IMAGE_URL)).split("/")[4])));
        // The editor's layout root is the first child of the content view, and its data binding
        // gives the profileImage view.
        ActEditProfileBinding editor = DataBindingUtil.getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        // Matching the shown bitmap's width and height to the decoded upload shows that the editor
        // displays the image served from that url.
        assertTrue(uploads.requests().toString(), waitFor(() -> editor.profileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) editor.profileImage.getDrawable()).getBitmap().getWidth() == uploaded.getWidth()
                && ((BitmapDrawable) editor.profileImage.getDrawable()).getBitmap().getHeight() == uploaded.getHeight()));
        edit.onBackPressed();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick(); // save

        // The editor finishes after the save, and only then is the stored profile read back.
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        String stored = users.getMyProfile().execute().body().getProfileImageUrl();
        // The stored profile image url is the one the upload returned.
        assertEquals(image.getTag(ProfilePhotoMenuListener.TAG_IMAGE_URL), stored);
        // The server's url still names a file the upload server keeps.
        assertNotNull(uploads.stored(stored.split("/")[4]));
        main.close();
        pickerScreen.close();
    }

    /** Mina's profile on its Comments tab, she having commented "Finally!" on alice's post. */
    private ActivityController<MainActivity> openCommentsTab() throws Exception {
        // The post's author is given directly as user number 7, named in lowercase; that account
        // is never signed in.
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        signIn("mina@example.com", "Mina", null);
        // The comment is addressed to the post's lounge, board and post number and sent as the
        // signed-in user, so it appears on that user's Comments tab.
        Comment comment = new Comment(1, 100, postNo);
        comment.setText("Finally!");
        BangApiCaller.getInstance().create(CommentService.class).postComment(1, 100, postNo, comment.escapeHtml()).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        // This helper selects the tab but does not wait for it to load; callers wait for the
        // comment text themselves.
        profile(main.get()).tabLayout.getTabAt(2).select(); // Comments
        return main;
    }

    @Test
    public void theCommentsTabListsTheCommentWithItsPostAndThePostsCommentCount() throws Exception {
        ActivityController<MainActivity> main = openCommentsTab();
        FragLoungeProfileBinding profile = profile(main.get());
        // the tab stayed empty (no answer for every lounge's comments), then named no post and counted (0)
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Finally!")));
        // Beside the comment, the row names the post it was made on and shows the post's comment
        // count, "(1)".
        assertTrue(shows(profile.viewPager, "Patch notes"));
        assertTrue(shows(profile.viewPager, "(1)"));
        main.close();
    }

    /** A profile's join row: the day of the sign-up the server keeps (a run may cross midnight). */
    private String joined(long userNo) throws Exception {
        // getSignUpAt is read as epoch milliseconds, so new Date(signUpAt) is the stored sign-up
        // instant.
        long signUpAt = users.getBaseUser(userNo).execute().body().getSignUpAt();
        // The pattern gives the full month name, the day without padding and a four-digit year, in
        // the default locale the screen also uses.
        return "Joined Moot " + new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(new Date(signUpAt));
    }

    /** Signs the account in and gives it its name and bio; returns its user number. */
    private long signIn(String email, String name, String bio) throws Exception {
        // AccountScreens.signIn leaves the account signed in and returns its user number. Services
        // created afterwards act for it.
        long userNo = AccountScreens.signIn(server, email);
        users = BangApiCaller.getInstance().create(UserService.class);
        // A null bio is passed through as it is; callers use it when the test needs no bio.
        users.setMyProfile(new MyProfileParams(name, null, bio)).execute();
        return userNo;
    }

    /** The profile tab's views, once it shows the signed-in user's profile. */
    private FragLoungeProfileBinding profile(MainActivity main) throws InterruptedException {
        // Waits both for the tab fragment and for the fixed display name that every caller signs
        // in with, so the binding returned is already filled.
        assertTrue(server.getRequests().toString(), waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_5") != null
                && shows(main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView(), "Mina")));
        // The binding belongs to the fragment's root view, which is how profile fields such as
        // genderText and viewPager are reached.
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView());
    }

    /** The editor the profile tab's edit button opens, once the tab shows the profile. */
    private ProfileEditActivity openEditor(MainActivity main) throws InterruptedException {
        FragLoungeProfileBinding profile = profile(main);
        // the profile stays below the editor in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // levelText serves as the tab's edit button; clicking it starts ProfileEditActivity, whose
        // intent started() picks up.
        profile.levelText.performClick();
        // The editor is registered with toClose, so teardown closes it even when a test closes
        // only the main screen.
        return AccountScreens.toClose(Robolectric.buildActivity(ProfileEditActivity.class, started(main, ProfileEditActivity.class)).setup()).get();
    }

    /** The intent of the screen the caller started (after the answers it waits for). */
    private static Intent started(Activity caller, Class<? extends Activity> screen) throws InterruptedException {
        // The reference lets the polling lambda report the matching intent back to the caller.
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            // Each poll takes the next intent off the shadow's queue, so intents for other screens
            // that were started earlier are dropped and a later call cannot see them.
            Intent next = shadowOf(caller).getNextStartedActivity();
            // Matches on the component's class name, which is how one started screen is told apart
            // from others the caller started first.
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                started.set(next);
            }
            return started.get() != null;
        }));
        return started.get();
    }

    @Test
    public void thePostsTabCountsAPostsComments() throws Exception {
        // The signed-in user is also the post's author, so the post shows on that user's Posts
        // tab.
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", signIn("mina@example.com", "Mina", null), "Mina");
        Comment comment = new Comment(1, 100, postNo);
        comment.setText("Finally!");
        BangApiCaller.getInstance().create(CommentService.class).postComment(1, 100, postNo, comment.escapeHtml()).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        profile.tabLayout.getTabAt(1).select(); // Posts
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Patch notes")));
        View card = LfgWriteActivityTest.find(profile.viewPager, "Patch notes");
        // Climbs from the title to the ancestor that also shows "Just now", the age of a fresh
        // post, which takes in the whole card with its counters.
        while (!shows(card, "Just now")) {
            card = (View) card.getParent();
        }
        // its likes, dislikes and comments read 0 0 0: the stand-in listed the stored post, without counts
        assertTrue(shows(card, "1"));
        main.close();
    }

    @Test
    public void theProfileTabDrawsTheWornTitleInASeenColour() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The purchase answers the inventory number that equipItem needs to wear the title.
        long title = BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(ShopRoutes.addItem(server, "Champion", 0, "TITLE"))).execute().body().getInventoryNo();
        BangApiCaller.getInstance().create(InventoryService.class).equipItem(new EquipmentRequestParams(title, "TITLE")).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // The wait targets the title text, so the colour checks below run after the header has
        // bound it.
        assertTrue(waitFor(() -> shows(profile.nameText, "Champion")));
        // the badge had no theme colour, so the title, intro and level were drawn in colour 0, unseen
        assertTrue(Color.alpha(profile.nameText.getCurrentTextColor()) > 128);
        // The intro line is checked as well, so both header texts need a visible alpha above 128
        // of 255.
        assertTrue(Color.alpha(profile.introText.getCurrentTextColor()) > 128);
        main.close();
    }

    @Test
    public void theBioTabShowsTheUsersCoinsAndTickets() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The wallet is set on the server to 300 and 7; the Bio tab has to show both numbers as
        // the server gives them.
        ShopRoutes.setWallet(server, 300, 7);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // the profile answered no coins and tickets, so the Bio tab showed 0 and 0 to a user holding some
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "300") && shows(profile.viewPager, "7")));
        main.close();
    }

    @Test
    public void aUserBlockedFromTheirProfileIsOfferedUnblockWhenTheirProfileOpensAgain() throws Exception {
        LoungeProfileActivity profile = openAlicesProfile();
        // The menu button works only once the profile has loaded, so the test first waits for the
        // name.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.findViewById(android.R.id.content), "Alice")));
        FragLoungeProfileBinding header = DataBindingUtil.getBinding(profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView());
        // badgeImage opens the profile's menu dialog, where "Block user" is offered.
        header.badgeImage.performClick();
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block user").performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The block reaches the server as "POST /blocks" before the profile is opened again.
        assertTrue(waitFor(() -> server.getRequests().contains("POST /blocks")));

        // The same intent builds a new LoungeProfileActivity, so the menu below comes from a fresh
        // load from the server.
        LoungeProfileActivity again = AccountScreens.toClose(Robolectric.buildActivity(LoungeProfileActivity.class, profile.getIntent()).setup()).get();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(again.findViewById(android.R.id.content), "Alice")));
        FragLoungeProfileBinding reopened = DataBindingUtil.getBinding(again.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView());
        // The reopened header's menu must now offer "Unblock user".
        reopened.badgeImage.performClick();
        // the profile answered no block, so the menu offered to block the blocked user again
        assertNotNull(LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unblock user"));
    }

    @Test
    public void aGameAndAStreamingAccountWrittenInTheEditorAreReadBackBesideTheHintedStatRow() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // An LFG lounge gives the editor a stat row whose hint is the lounge's name followed by
        // "game ID".
        LfgRoutes.addLfgLounge(server, "Squad lounge");
        // Each account form adds an editor row whose hint is the form's label; the type string
        // sorts the form into the streaming or the game section.
        LfgRoutes.addAccountForm(server, "streaming", "TWITCH", "Twitch channel");
        LfgRoutes.addAccountForm(server, "game", "EPIC", "Epic Games ID");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        View screen = edit.findViewById(android.R.id.content);
        // the Streaming and Game accounts sections had no rows, the stat row no hint
        assertTrue(server.getRequests().toString(), waitFor(() -> hinted(screen, "Epic Games ID") != null));
        assertNotNull(hinted(screen, "Squad lounge game ID"));
        // The fields are found by hint, because both start empty and have no text to search for.
        hinted(screen, "Twitch channel").setText("minastreams");
        hinted(screen, "Epic Games ID").setText("Mina#2024");
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));

        // A second editor loads the accounts back from the server, so the assertions below check
        // what was stored, not what was typed.
        View again = openEditor(main.get()).findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> hinted(again, "Epic Games ID") != null));
        // Each field is read from the reopened editor by its hint.
        assertEquals("Mina#2024", hinted(again, "Epic Games ID").getText().toString());
        assertEquals("minastreams", hinted(again, "Twitch channel").getText().toString());
        main.close();
    }

    @Test
    public void aWrittenGameAccountIsVerifiedFromTheBioTabsVerifyTag() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // Only a game form is added, so the editor shows one game-account field to fill.
        LfgRoutes.addAccountForm(server, "game", "EPIC", "Epic Games ID");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        assertTrue(server.getRequests().toString(), waitFor(() -> hinted(edit.findViewById(android.R.id.content), "Epic Games ID") != null));
        hinted(edit.findViewById(android.R.id.content), "Epic Games ID").setText("Mina#2024");
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        // The account is saved through the editor, as a user would save it, and verified later
        // from the profile tab.
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        main.close();

        // A new MainActivity loads the saved account onto the Bio tab.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(again.get());
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Mina#2024")));
        // the tag showed only for a row with a valid position (0 for every game account), and had no word
        View account = (View) LfgWriteActivityTest.find(profile.viewPager, "Mina#2024").getParent();
        // The row shows a "Verify" tag beside the account id.
        assertTrue(shows(account, "Verify"));
        // Tapping "Verify" asks for confirmation, and the positive button starts
        // GameAccountVerifyActivity.
        LfgWriteActivityTest.find(account, "Verify").performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The intent's "seq" extra names the stored game account, and the server route below posts
        // the code against that number.
        Intent started = started(again.get(), GameAccountVerifyActivity.class);
        GameAccountVerifyActivity verify = AccountScreens.toClose(Robolectric.buildActivity(GameAccountVerifyActivity.class, started).setup()).get();
        View screen = verify.findViewById(android.R.id.content);
        assertTrue(shows(screen, "Mina#2024"));
        // "Get a code" asks the server for a code, and the screen then offers "Check".
        LfgWriteActivityTest.tap(screen, "Get a code");
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(verify.findViewById(android.R.id.content), "Check")));
        // The binding's statusText holds the code the server issued.
        CountDownVerifyBinding code = DataBindingUtil.getBinding(((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        // Puts the name followed by the code on the game account, which is what "Check" looks for.
        AccountRoutes.showOnGameAccount(server, started.getLongExtra("seq", 0L), "Mina " + code.statusText.getText());
        LfgWriteActivityTest.tap(verify.findViewById(android.R.id.content), "Check");
        // The verify screen finishes once the check passes.
        assertTrue(server.getRequests().toString(), waitFor(verify::isFinishing));
        again.close();

        // A third MainActivity reads the account's state after verification from the server.
        MainActivity reopened = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        FragLoungeProfileBinding verified = profile(reopened);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(verified.viewPager, "Mina#2024")));
        ViewGroup row = (ViewGroup) LfgWriteActivityTest.find(verified.viewPager, "Mina#2024").getParent();
        // Once verified, the row's third child shows and the "Verify" tag is gone.
        assertEquals(View.VISIBLE, row.getChildAt(2).getVisibility());
        assertFalse(shows(row, "Verify"));
    }

    /** The field under the view whose hint is the text, or null. */
    private static EditText hinted(View view, String hint) {
        // The hint check comes first, so an EditText without a hint never matches; contentEquals
        // compares the hint's characters.
        if (view instanceof EditText && ((EditText) view).getHint() != null && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        // Depth-first: the first matching field found in child order is returned, and later
        // matches are never looked at.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = hinted(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        // null when nothing matches, which is what the waitFor conditions poll on until the row
        // appears.
        return null;
    }

    /** Alice buys and wears the item and writes in lounge 1; Mina signs in and opens Alice's lounge profile. */
    private LoungeProfileActivity openAlicesProfileWearing(long itemNo, String type) throws Exception {
        // The owner buys, wears and posts before the viewer signs in, because the item, inventory
        // and post calls act for whichever account is signed in.
        long alice = signIn("alice@example.com", "Alice", null);
        // The purchase answers the inventory number that equipItem wears under the given type,
        // "TITLE" or "BADGE" in these tests.
        long worn = BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(itemNo)).execute().body().getInventoryNo();
        BangApiCaller.getInstance().create(InventoryService.class).equipItem(new EquipmentRequestParams(worn, type)).execute();
        // A post in lounge 1 gives LoungeProfileActivity.start a lounge in which to open the
        // owner's profile.
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", alice, "Alice");
        signIn("mina@example.com", "Mina", null);
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        LoungeProfileActivity.start(post, 1, alice);
        return AccountScreens.toClose(Robolectric.buildActivity(LoungeProfileActivity.class, shadowOf(post).getNextStartedActivity()).setup()).get();
    }

    @Test
    public void anotherUsersLoungeProfileDrawsTheirWornTitleInASeenColour() throws Exception {
        // The title is registered on the server, bought and worn by the owner before the viewer
        // opens the profile.
        LoungeProfileActivity profile = openAlicesProfileWearing(ShopRoutes.addItem(server, "Champion", 0, "TITLE"), "TITLE");
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.findViewById(android.R.id.content), "Champion")));
        FragLoungeProfileBinding header = DataBindingUtil.getBinding(profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView());
        // the lounge's answer for a user wore no badge, so the title was drawn in colour 0, unseen
        assertTrue(Color.alpha(header.nameText.getCurrentTextColor()) > 128);
    }

    @Test
    public void aGameAccountsRowTappedOnTheBioTabCopiesItsId() throws Exception {
        long mina = signIn("mina@example.com", "Mina", "Raids on Fridays");
        GameAccounts accounts = new GameAccounts();
        // One EPIC game account is written straight to the server through UserService, without
        // using the editor.
        accounts.setGameAccountList(Collections.singletonList(new GameAccount("EPIC", null, "Mina#2024")));
        // setGameAccounts takes the user's number, so the account is stored for the signed-in
        // user.
        users.setGameAccounts(mina, accounts).execute();
        MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        FragLoungeProfileBinding profile = profile(main);
        // The row's tap is made on the id's parent, the view that receives the row's click.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Mina#2024")));
        ((View) LfgWriteActivityTest.find(profile.viewPager, "Mina#2024").getParent()).performClick();
        // the row's tap opened the game calendar and copied nothing
        ClipData copied = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // A missing clip becomes null and fails the equality, where reading its first item would
        // throw instead.
        assertEquals("Mina#2024", copied == null ? null : copied.getItemAt(0).getText().toString());
    }

    @Test
    public void aStreamingAccountsRowOnTheBioTabShowsTheAccount() throws Exception {
        long mina = signIn("mina@example.com", "Mina", "Raids on Fridays");
        GameAccounts accounts = new GameAccounts();
        // A streaming account written directly on the server, shown on the Bio tab by its id.
        accounts.setStreamingAccountList(Collections.singletonList(new StreamingAccount("TWITCH", null, "minastreams")));
        users.setGameAccounts(mina, accounts).execute();
        MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        FragLoungeProfileBinding profile = profile(main);
        // the row read STREAMING, its type, instead of the account
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "minastreams")));
    }

    @Test
    public void aBadgePickedInTheEditorIsWornOnTheProfile() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // A badge item with its hex colour, bought by the signed-in user so the editor's badge
        // picker lists it.
        BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(ShopRoutes.addBadge(server, "Sapphire", 0, "3A86FF"))).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(edit.findViewById(android.R.id.content), "Raids on Fridays") != null));
        edit.findViewById(R.id.frag_edit_profile_bio_edit_iv).performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.profile_bio_edit_badge));
        ActEditProfileBinding editor = DataBindingUtil.getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        // The badge picker's first child carries a ViewPickerColorBinding; its preTitleArea holds
        // the picker's entries.
        ViewPickerColorBinding badges = DataBindingUtil.getBinding(editor.badgePicker.getChildAt(0));
        // Drained so the picker has bound its entries before the click.
        shadowOf(Looper.getMainLooper()).idle();
        badges.preTitleArea.getChildAt(1).performClick(); // the first is the shop's entry
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        // The save has finished once the editor is finishing; the first main screen then closes
        // and a new one loads the badge back.
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        main.close();

        // the profile answered every user the first class badge, so its header stayed gold
        MainActivity again = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        // The badge must come back from the server on a fresh profile tab.
        FragLoungeProfileBinding profile = profile(again);
        // The worn badge's colour fills avatarImage's background as a ColorDrawable.
        assertTrue(server.getRequests().toString(), waitFor(() -> profile.avatarImage.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) profile.avatarImage.getBackground()).getColor() == Color.parseColor("#3A86FF")));
    }

    @Test
    public void anotherUsersGameAccountOffersNoVerifyAndItsVerificationIsRefused() throws Exception {
        // The owner writes a game account before the viewer signs in, so the account belongs to
        // the owner.
        long alice = signIn("alice@example.com", "Alice", null);
        GameAccounts written = new GameAccounts();
        written.setGameAccountList(Collections.singletonList(new GameAccount("EPIC", null, "Alice#2024")));
        users.setGameAccounts(alice, written).execute();
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", alice, "Alice");
        signIn("mina@example.com", "Mina", null);
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        LoungeProfileActivity.start(post, 1, alice);
        // The viewer opens the owner's profile as a post would open it.
        LoungeProfileActivity profile = AccountScreens.toClose(Robolectric.buildActivity(LoungeProfileActivity.class, shadowOf(post).getNextStartedActivity()).setup()).get();
        View screen = profile.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Alice#2024")));
        // the accounts answered supportVerified to every viewer, so Mina was offered to verify Alice's account
        assertFalse(shows((View) LfgWriteActivityTest.find(screen, "Alice#2024").getParent(), "Verify"));
        // The account's seq is read from the server's stored JSON for the owner's first game
        // account.
        long seq = AccountRoutes.gameAccounts(server, alice).getAsJsonArray("gameAccountList").get(0).getAsJsonObject().get("seq").getAsLong();
        // Called as the viewer, the verify request for another user's account must fail.
        assertFalse(users.postGameAccountVerify(seq).execute().isSuccessful());
    }

    @Test
    public void theBioTabsJoinDateAndOtherAccountRowsShowTheirIcons() throws Exception {
        long mina = signIn("mina@example.com", "Mina", null);
        GameAccounts accounts = new GameAccounts();
        // One account in the other-accounts list, given only by its name.
        accounts.setEtcAccountList(Collections.singletonList(new EtcAccount("mina.example")));
        users.setGameAccounts(mina, accounts).execute();
        MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        FragLoungeProfileBinding profile = profile(main);
        // Waiting for the account row means the Bio tab has bound its rows.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "mina.example")));
        // The join row's text comes from the server's sign-up time, as the profile renders it.
        String joined = joined(mina);
        // the rows' icons were named by drawable numbers that named no drawable, so they drew none
        for (String row : new String[]{joined, "mina.example"}) {
            // Each row's icon is the first child of the text's parent, and it must hold a drawable
            // once loaded.
            ImageView icon = (ImageView) ((ViewGroup) LfgWriteActivityTest.find(profile.viewPager, row).getParent()).getChildAt(0);
            assertTrue(row, waitFor(() -> icon.getDrawable() != null));
        }
    }

    @Test
    public void aStatAccountWrittenInTheEditorIsHighlightedOnTheBioTabAndOpensItsStats() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The lounge's number appears in the stats url asserted at the end.
        long squad = LfgRoutes.addLfgLounge(server, "Squad lounge");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        ProfileEditActivity edit = openEditor(main.get());
        // The stat row's hint is the lounge's name followed by "game ID".
        assertTrue(server.getRequests().toString(), waitFor(() -> hinted(edit.findViewById(android.R.id.content), "Squad lounge game ID") != null));
        EditText id = hinted(edit.findViewById(android.R.id.content), "Squad lounge game ID");
        // The id is typed first; the platform is then chosen from the string picker the row's
        // platformText opens.
        id.setText("Raider42");
        ((ItemProfileEditStatAccountBinding) DataBindingUtil.findBinding(id)).platformText.performClick();
        ActEditProfileBinding editor = DataBindingUtil.getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        // Drained so the string picker is shown and bound before "PC" is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // "PC" is chosen from the editor's string picker, completing the stat account.
        LfgWriteActivityTest.tap(editor.stringPicker, "PC");
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        // The editor finishes after the save, and a new MainActivity reads the account back.
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        main.close();

        MainActivity again = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        // A fresh profile tab loads the saved stat account from the server.
        FragLoungeProfileBinding profile = profile(again);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Raider42")));
        // the accounts answered enableApi as the editor sent it (false), so the row was plain and its tap opened nothing
        View row = LfgWriteActivityTest.find(profile.viewPager, "Raider42");
        // The stat account's text view is selected, which is how the row is highlighted.
        assertTrue(row.isSelected());
        ((View) row.getParent()).performClick();
        // The row's tap starts a screen whose "url" extra is checked below.
        Intent stats = shadowOf(again).getNextStartedActivity();
        // The url has to contain "/stats/", the lounge's number and a query string.
        assertTrue(String.valueOf(stats), stats != null && stats.getStringExtra("url").contains("/stats/" + squad + "?"));
    }

    @Test
    public void aBadgeTappedOnAnotherUsersProfileOpensItsItem() throws Exception {
        // The badge is bought and worn by the owner before the viewer opens the profile.
        LoungeProfileActivity profile = openAlicesProfileWearing(ShopRoutes.addBadge(server, "Sapphire", 0, "3A86FF"), "BADGE");
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.findViewById(android.R.id.content), "Alice")));
        // The header binding reaches followButton, whose parent also holds the badge as its first
        // child.
        FragLoungeProfileBinding header = DataBindingUtil.getBinding(profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView());
        ((ViewGroup) header.followButton.getParent()).getChildAt(0).performClick(); // the badge, left of the name
        // the profile answered the worn badge without its item number, so the tap asked for item 0 and opened nothing
        assertNotNull(server.getRequests().toString(), started(profile, ShopItemPopupDialog.class));
    }

    /**
     * Native graphics make bitmaps hold real pixels, so getPixel below reads the colour that was
     * actually drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBadgePickerShowsEachBadgeInItsOwnColour() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        ItemService items = BangApiCaller.getInstance().create(ItemService.class);
        // Two badges of different colours, both owned by the signed-in user, so the picker lists
        // both.
        items.buyItem(new ItemBuyParams(ShopRoutes.addBadge(server, "Ruby", 0, "FF0000"))).execute();
        items.buyItem(new ItemBuyParams(ShopRoutes.addBadge(server, "Sapphire", 0, "3A86FF"))).execute();
        MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        ProfileEditActivity edit = openEditor(main);
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(edit.findViewById(android.R.id.content), "Raids on Fridays") != null));
        edit.findViewById(R.id.frag_edit_profile_bio_edit_iv).performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.profile_bio_edit_badge));
        ActEditProfileBinding editor = DataBindingUtil.getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        // preTitleArea holds the entries: the shop's entry first, then one per owned badge.
        ViewGroup badges = DataBindingUtil.<ViewPickerColorBinding>getBinding(editor.badgePicker.getChildAt(0)).preTitleArea;
        // the first is the shop's entry; each badge's picture is the FrameLayout's image
        assertTrue(waitFor(() -> badges.getChildCount() == 3 && picture(badges, 1) != null && picture(badges, 2) != null));
        // every item's picture was the same plain black, so the badges could not be told apart
        assertEquals(Color.RED, picture(badges, 1).getPixel(0, 0));
        // The first pixel of each badge's picture is its colour: pure red for the first and the
        // blue hex for the second.
        assertEquals(Color.parseColor("#3A86FF"), picture(badges, 2).getPixel(0, 0));
    }

    @Test
    public void aLinkWrittenInTheEditorIsShownOnTheBioTab() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        ProfileEditActivity edit = openEditor(main);
        // The editor is used only once its bio has loaded, so the link typed below is not replaced
        // by the load.
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(edit.findViewById(android.R.id.content), "Raids on Fridays") != null));
        ((EditText) edit.findViewById(R.id.frag_edit_prfilfe_bio_url_edit_tv)).setText("https://twitch.tv/mina");
        // The menu is rebuilt and drained so the save action exists; saving then shows a dialog
        // whose positive button continues.
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The editor finishes after the save; a new main screen then reads the link back.
        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));

        // A fresh MainActivity shows the saved link on the Bio tab.
        MainActivity again = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        FragLoungeProfileBinding profile = profile(again);
        // the link was dropped: the tab offered "Add a link to your page." again
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "https://twitch.tv/mina")));
        ((View) LfgWriteActivityTest.find(profile.viewPager, "https://twitch.tv/mina").getParent()).performClick();
        // the Link row's tap opened the game calendar and copied nothing
        ClipData copied = ((ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The tap copies the row's label and url together as one clip.
        assertEquals("Link: https://twitch.tv/mina", copied == null ? null : copied.getItemAt(0).getText().toString());
    }

    /** The bitmap the picker's child at the index shows, null before it is loaded. */
    private static Bitmap picture(ViewGroup picker, int index) {
        // Each entry is a ViewGroup whose second child is the ImageView showing the badge.
        android.graphics.drawable.Drawable drawn = ((android.widget.ImageView) ((ViewGroup) picker.getChildAt(index)).getChildAt(1)).getDrawable();
        // Any drawable that is not a BitmapDrawable counts as not yet loaded, so waitFor keeps
        // polling.
        return drawn instanceof BitmapDrawable ? ((BitmapDrawable) drawn).getBitmap() : null;
    }

    @Test
    public void aUserUnfollowedOnTheFollowingListIsNoLongerCountedOnTheProfile() throws Exception {
        long alice = signIn("alice@example.com", "Alice", null);
        // The viewer follows the other account, so the Following list has one row.
        LoungeRoutes.follow(server, signIn("mina@example.com", "Mina", null), alice);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // genderText holds the following count; clicking it starts the list for a result.
        profile.genderText.performClick();
        // The list's intent is kept, because receiveResult below must be given the same intent.
        Intent list = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        ActivityController<FollowingActivity> followingScreen = AccountScreens.toClose(Robolectric.buildActivity(FollowingActivity.class, list).setup());
        // The search is confined to the list's recycler view, so a "Following" text elsewhere on
        // the screen is not matched.
        View rows = followingScreen.get().findViewById(R.id.recycler_view);
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(rows, "Following") != null));
        // Tapping "Following" asks to unfollow; the positive button confirms it.
        LfgWriteActivityTest.find(rows, "Following").performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The list sets RESULT_OK once the unfollow is stored on the server.
        assertTrue(server.getRequests().toString(), waitFor(() -> shadowOf(followingScreen.get()).getResultCode() == Activity.RESULT_OK));

        // the list was started for no result, so the profile went on counting the user unfollowed
        shadowOf(main.get()).receiveResult(list, Activity.RESULT_OK, null);
        // After the result arrives, the profile reloads and counts 0 followed users.
        assertTrue(server.getRequests().toString(), waitFor(() -> "0".contentEquals(profile.genderText.getText())));
        main.close();
    }

    @Test
    public void theEditorOpenedWithNoNetworkFillsItsListOnRetry() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        // The editor is opened straight from an intent carrying the stored profile as
        // "my_profile", without going through the profile tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileEditActivity.class).putExtra("my_profile", users.getMyProfile().execute().body());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ProfileEditActivity editor = AccountScreens.toClose(Robolectric.buildActivity(ProfileEditActivity.class, intent).setup()).get();
        // The editor reports the missing network through a snackbar registered by class in
        // SnackbarHelper.snackbarsByClass.
        assertTrue(waitFor(() -> SnackbarHelper.snackbarsByClass.get(ProfileEditActivity.class) != null));

        // the network back, Retry on the snackbar (the list stayed empty)
        shadowOf(network).setActiveNetworkInfo(connected);
        // The snackbar's action view is the Retry button.
        SnackbarHelper.snackbarsByClass.get(ProfileEditActivity.class).getView().findViewById(R.id.snackbar_action).performClick();
        // After the retry, the editor's list has at least one item.
        assertTrue(server.getRequests().toString(), waitFor(() -> ((RecyclerView) editor.findViewById(R.id.act_profile_edit_rv)).getAdapter().getItemCount() > 0));
    }

    @Test
    public void aFollowerListOfTwoPagesShowsTheSecondPageAndNoSpinnerAtItsEnd() throws Exception {
        long mina = signIn("mina@example.com", "Mina", null);
        // Followers 101 to 125 give 25, enough for a second page of the list.
        for (long follower = 101; follower <= 125; follower++) {
            LoungeRoutes.follow(server, follower, mina);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // The follower count has to read 25 before the list is opened.
        assertTrue(server.getRequests().toString(), waitFor(() -> "25".contentEquals(profile.nicknameText.getText())));
        profile.nicknameText.performClick();
        ActivityController<FollowingActivity> followersScreen = Robolectric.buildActivity(FollowingActivity.class,
                started(main.get(), FollowingActivity.class)).setup();
        RecyclerView list = followersScreen.get().findViewById(R.id.recycler_view);
        // More than 20 items means the list has loaded its first page.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 20));

        // Scrolling to the last item asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(server.getRequests().toString(), waitFor(() -> list.getAdapter().getItemCount() == 25)); // it stopped at 20 followers under a spinner that loaded nothing (and kept it after the last page)
        // Position 24 is the 25th and last follower.
        list.scrollToPosition(24);
        // The last follower's name, "user125", is shown by the list.
        assertTrue(waitFor(() -> shows(list, "user125")));
        main.close();
        followersScreen.close();
    }

    @Test
    public void aGamesTabOfThreePagesAsksEachPageOnceAndEndsWithoutASpinner() throws Exception {
        long mina = signIn("mina@example.com", "Mina", null);
        // 45 games, each with one review by the signed-in user.
        for (int game = 1; game <= 45; game++) {
            ShopRoutes.addReview(server, ShopRoutes.addGame(server, "Game " + game), mina, "Mina", "Review " + game, 4f);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        // The Games tab lists the user's reviews.
        profile.tabLayout.getTabAt(3).select(); // Games
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Game 1")));
        RecyclerView list = null;
        // The list lives in the UserGameReviewFragment among the profile fragment's child
        // fragments.
        for (androidx.fragment.app.Fragment tab : main.get().getSupportFragmentManager().findFragmentByTag("main_tab_5").getChildFragmentManager().getFragments()) {
            if (tab instanceof com.peldatia.android.moot.feature.lounge.user.UserGameReviewFragment) {
                list = tab.getView().findViewById(R.id.board_view);
            }
        }
        // An effectively final copy, because the lambdas below cannot capture the list variable
        // that the loop assigns.
        RecyclerView games = list;
        // Scrolling inside the poll asks for each new page as it arrives, until the request at
        // offset 40 appears: pages at 0, 20 and 40 hold 20, 20 and 5 of the 45 games.
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            games.scrollToPosition(games.getAdapter().getItemCount() - 1);
            return server.getRequests().contains("GET /users/" + mina + "/ratings?offset=40");
        }));
        assertTrue(waitFor(() -> {
            // Keeps scrolling until the last game is shown.
            games.scrollToPosition(games.getAdapter().getItemCount() - 1);
            return shows(games, "Game 45");
        }));
        // the second page added a second loader row: the last page was asked twice and a spinner stayed under the last game
        assertEquals(46, games.getAdapter().getItemCount()); // 45 games and the end's divider
        // The page at offset 40 must be asked for exactly once.
        assertEquals(1, Collections.frequency(server.getRequests(), "GET /users/" + mina + "/ratings?offset=40"));
        main.close();
    }

    @Test
    public void aCommentEditedFromTheCommentsTabShowsItsNewText() throws Exception {
        // The Comments tab shows the signed-in user's comment on the other user's post.
        ActivityController<MainActivity> main = openCommentsTab();
        FragLoungeProfileBinding profile = profile(main.get());
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Finally!")));
        View row = LfgWriteActivityTest.find(profile.viewPager, "Finally!");
        // Climbs to the first ancestor that has a long-click listener, read through the shadow.
        while (shadowOf(row).getOnLongClickListener() == null) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The edit entry's label comes from resources, so the search matches the running locale.
        String edit = main.get().getString(R.string.board_menu_edit_post);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit) != null));
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit).performClick();
        // The edit starts CommentCreateActivity; its intent is kept for the result below.
        Intent opened = started(main.get(), CommentCreateActivity.class);
        CommentCreateActivity editor = AccountScreens.toClose(Robolectric.buildActivity(CommentCreateActivity.class, opened).setup()).get();
        ((EditText) editor.findViewById(R.id.edittext)).setText("Finally, edited");
        // The menu is rebuilt and drained so the save action exists before the tap.
        editor.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        editor.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        // The editor finishes after the edit is stored.
        assertTrue(waitFor(editor::isFinishing));

        // the edit's result (1214) went unheard: the tab kept the old text
        shadowOf(main.get()).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The tab must then show the comment's new text.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.viewPager, "Finally, edited")));
        main.close();
    }

    @Test
    public void theBellOnTheFollowingListTurnsTheUsersNotificationsOn() throws Exception {
        long alice = signIn("alice@example.com", "Alice", null);
        // The viewer follows the other account, so the Following list has one row.
        LoungeRoutes.follow(server, signIn("mina@example.com", "Mina", null), alice);
        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup());
        // genderText opens the Following list for a result.
        profile(main.get()).genderText.performClick();
        Intent list = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // The list is built from the intent the tab started, and toClose lets teardown close it.
        View rows = AccountScreens.toClose(Robolectric.buildActivity(FollowingActivity.class, list).setup()).get().findViewById(R.id.recycler_view);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(rows, "Alice")));
        // The row's binding sits three levels above the name.
        ItemBoardFollowingUserBinding row = DataBindingUtil.getBinding((View) LfgWriteActivityTest.find(rows, "Alice").getParent().getParent().getParent());
        // leadingIcon is the row's bell; tapping it turns the user's notifications on.
        row.leadingIcon.performClick();
        // the stand-in had no PUT /following: an error toast and the bell stayed off
        assertTrue(server.getRequests().toString(), waitFor(() -> row.leadingIcon.isSelected()));

        // A second list built from the same intent reloads from the server, so a selected bell
        // there shows the setting was stored.
        View again = AccountScreens.toClose(Robolectric.buildActivity(FollowingActivity.class, list).setup()).get().findViewById(R.id.recycler_view);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(again, "Alice")));
        assertTrue(((ItemBoardFollowingUserBinding) DataBindingUtil.getBinding((View) LfgWriteActivityTest.find(again, "Alice").getParent().getParent().getParent())).leadingIcon.isSelected());
    }
}
