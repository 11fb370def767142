package com.peldatia.android.moot.feature.popup.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing one's own name, in the popup opened the way the lounge profile opens it (the
 * signed-in user's profile and name colours under "event_popup_achievement", for result 3039):
 * the new name is stored on the stand-in API server and handed back; a blank name can't be saved,
 * with no name changes left the name is locked, and a tapped name colour is ticked and, saved, kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditProfileNamePopupDialogTest {
    private ApiStandInServer server;
    /**
     * Created after sign-in from the BangApiCaller singleton. It is used both to set up the
     * profile and to read back what the server stored.
     */
    private UserService users;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "mina@example.com");
        users = BangApiCaller.getInstance().create(UserService.class);
        // Resets the name to "Mina" before each test, so the profile the popup opens with starts
        // from a known name.
        users.setMyProfile(new MyProfileParams("Mina", null)).execute();
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private static EditProfileNamePopupDialog open(MyProfile profile) {
        // Opens the popup with an empty colour list, so only the profile matters.
        return open(profile, new ArrayList<>());
    }

    private static EditProfileNamePopupDialog open(MyProfile profile, List<NameColorInventory> colours) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileNamePopupDialog.class);
        intent.putExtra("event_popup_achievement", new EditProfileNamePopupDialog.EditProfileNameViewModel(profile, colours));
        // The controller passes through AccountScreens.toClose before get(), so tearDown's
        // closeScreens can close the activity.
        return AccountScreens.toClose(Robolectric.buildActivity(EditProfileNamePopupDialog.class, intent).setup()).get();
    }

    @Test
    public void aNewNameIsStoredAndHandedBack() throws Exception {
        EditProfileNamePopupDialog popup = open(users.getMyProfile().execute().body());
        assertEquals("Mina", popup.binding.nameInput.getName());

        popup.binding.nameInput.setName("Mina Park");
        assertTrue(popup.binding.saveText.isEnabled());
        popup.binding.saveText.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The save completes later, so the test waits until the popup is finishing before reading
        // its result.
        waitFor(popup::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        MyProfile returned = shadowOf(popup).getResultIntent().getParcelableExtra("user_profile");
        assertEquals("Mina Park", returned.getUserName());
        MyProfile stored = users.getMyProfile().execute().body();
        assertEquals("Mina Park", stored.getUserName());
        // After this save, the server's name change counter is expected to read 2.
        assertEquals(2, stored.getUserNameChangeCount());
    }

    @Test
    public void aBlankNameCannotBeSavedAndNoChangesLeftLocksTheName() throws Exception {
        EditProfileNamePopupDialog popup = open(users.getMyProfile().execute().body());
        popup.binding.nameInput.setName("   ");
        // A name of only spaces leaves the save button disabled.
        assertFalse(popup.binding.saveText.isEnabled());

        // A profile parsed with userNameChangeCount 0, meaning no name changes are left.
        MyProfile spent = GsonSingleton.getGson().fromJson("{\"userNo\":1,\"userName\":\"Mina\",\"userNameChangeCount\":0}", MyProfile.class);
        EditProfileNamePopupDialog locked = open(spent);
        assertFalse(locked.binding.nameInput.getBinding().accountNameEdit.isEnabled());
        // With no changes left, the name field is disabled and the cover view is shown over it.
        assertEquals(View.VISIBLE, locked.binding.nameCover.getVisibility());
    }

    @Test
    public void aTappedNameColourIsTicked() throws Exception {
        // Adds a colour named "Red" with price 0 and hex ff0000; the returned id is used to buy
        // it.
        long red = ShopRoutes.addNameColor(server, "Red", 0, "ff0000");
        // Buying the item puts it in the PROFILE_NAME_COLOR inventory that is passed to the popup.
        BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(red)).execute();
        List<NameColorInventory> colours = BangApiCaller.getInstance().create(ShopService.class)
                .getInventories("PROFILE_NAME_COLOR").execute().body();
        EditProfileNamePopupDialog popup = open(users.getMyProfile().execute().body(), colours);
        // the shop entry comes first, then Red; a tap ticks Red with its white frame (it stayed hidden)
        ViewGroup colour = (ViewGroup) popup.binding.colorPickerLayout.getChildAt(1);
        colour.performClick();
        // waitFor returns whether the tick became visible, and the test asserts on that result.
        assertTrue(waitFor(() -> colour.getChildAt(0).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aSavedNameColourIsKept() throws Exception {
        long red = ShopRoutes.addNameColor(server, "Red", 0, "ff0000");
        BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(red)).execute();
        ShopService shop = BangApiCaller.getInstance().create(ShopService.class);
        // The activity is built inline rather than through open, so this test holds the controller
        // and closes it itself at the end.
        ActivityController<EditProfileNamePopupDialog> controller = Robolectric.buildActivity(EditProfileNamePopupDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileNamePopupDialog.class).putExtra("event_popup_achievement",
                        new EditProfileNamePopupDialog.EditProfileNameViewModel(users.getMyProfile().execute().body(),
                                shop.getInventories("PROFILE_NAME_COLOR").execute().body()))).setup();
        EditProfileNamePopupDialog popup = controller.get();
        popup.binding.colorPickerLayout.getChildAt(1).performClick();
        // No confirmation click follows here, unlike in the rename test, before the popup is
        // expected to finish.
        popup.binding.saveText.performClick();
        // the popup closes with the profile in red, which the profile and the colour list keep
        assertTrue(waitFor(popup::isFinishing));
        MyProfile returned = shadowOf(popup).getResultIntent().getParcelableExtra("user_profile");
        assertEquals("ff0000", returned.getProfileNameColorOrigin());
        // The colour must reach the server: the base user record read back by userNo carries
        // ff0000.
        assertEquals("ff0000", users.getBaseUser(returned.getUserNo()).execute().body().getProfileNameColorOrigin());
        // The bought colour, the first inventory entry, is now marked equipped.
        assertTrue(shop.getInventories("PROFILE_NAME_COLOR").execute().body().get(0).isEquipped());
        controller.close();
    }
}
