package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The game id asked for by the LFG recommendations, opened as the home LFG board opens it: the
 * platforms come from the server's account form, the id is saved to the player's game accounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgRecommendInputActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LfgWriteActivityTest.startSignedIn();
    }

    @After
    public void tearDown() {
        // Screens handed to AccountScreens.toClose are closed here, before the server they call
        // goes away.
        AccountScreens.closeScreens();
        server.stop();
    }

    @Test
    public void savesTheGameIdOnAPlatformBesideTheOtherAccounts() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        UserService users = BangApiCaller.getInstance().create(UserService.class);
        GameAccounts accounts = new GameAccounts();
        // The older PC account is keyed to lounge number 1 and kept in a growable list; the new id
        // is expected after it, at index 1.
        accounts.setStatAccountList(new ArrayList<>(Collections.singletonList(new StatAccount(1L, null, "PC", 0L, "OldId"))));
        users.setGameAccounts(UserInfo.getUserNo(), accounts).execute();
        // Picked by the shown label; the stored platform is the short code, as the "PS4" assert
        // below checks.
        LfgRecommendInputActivity input = saveGameId(loungeNo, "PlayStation 4", "Raider42");

        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        List<StatAccount> saved = users.getGameAccounts(UserInfo.getUserNo()).execute().body().getStatAccountList();
        // Two entries: the older account is kept and the new one is added after it.
        assertEquals(2, saved.size());
        assertEquals(loungeNo, saved.get(1).getLoungeNo());
        assertEquals("PS4", saved.get(1).getPlatform());
        assertEquals("Raider42", saved.get(1).getId());
    }

    @Test
    public void aPlayerWithNoGameAccountsYetSavesTheFirstGameId() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // Nothing is seeded, so the save starts from an empty account list.
        LfgRecommendInputActivity input = saveGameId(loungeNo, "PC", "FirstId");

        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        List<StatAccount> saved = BangApiCaller.getInstance().create(UserService.class)
                .getGameAccounts(UserInfo.getUserNo()).execute().body().getStatAccountList();
        // The stored list holds only the new id.
        assertEquals(1, saved.size());
        assertEquals("FirstId", saved.get(0).getId());
    }

    @Test
    public void theAccountsListedAfterTheReplacedOneAreSentWithTheirRegionCodes() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // An account with no platform and region code 3, listed after the one to be replaced.
        StatAccount later = new StatAccount(7L, null, null, 0L, "EuPlayer");
        later.setRegionCode(3L);
        GameAccounts accounts = new GameAccounts();
        // The PC account on this lounge comes first; the PC id saved below replaces it.
        accounts.setStatAccountList(new ArrayList<>(Arrays.asList(new StatAccount(loungeNo, null, "PC", 0L, "OldId"), later)));
        BangApiCaller.getInstance().create(UserService.class).setGameAccounts(UserInfo.getUserNo(), accounts).execute();
        // the server answers an account's region as its region object alone
        AccountRoutes.gameAccounts(server, UserInfo.getUserNo()).getAsJsonArray("statAccountList").get(1).getAsJsonObject().remove("regionCode");
        saveGameId(loungeNo, "PC", "NewId");

        // After the save the stored list starts with the region account, so the replaced entry no
        // longer sits at index 0.
        JsonObject sent = AccountRoutes.gameAccounts(server, UserInfo.getUserNo()).getAsJsonArray("statAccountList").get(0).getAsJsonObject();
        assertEquals("EuPlayer", sent.get("id").getAsString());
        assertEquals(3L, sent.get("regionCode").getAsLong()); // was 0
    }

    /** Opens the game id input for the lounge as its recommend screen does, picks the platform, types the id and saves. */
    private static LfgRecommendInputActivity saveGameId(long loungeNo, String platform, String gameId) throws Exception {
        // The lounge is fetched through the API, so start gets the object a calling screen would
        // pass.
        Lounge lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(loungeNo).execute().body();
        // A bare Activity serves as the caller; the intent start sends is recorded on its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        LfgRecommendInputActivity.start(home, lounge, null);
        // The recorded intent builds the input screen; toClose pairs with the closeScreens call in
        // tearDown.
        LfgRecommendInputActivity input = AccountScreens.toClose(Robolectric.buildActivity(LfgRecommendInputActivity.class,
                shadowOf(home).getNextStartedActivity()).setup()).get();
        View root = input.getWindow().getDecorView();
        // Platforms come from the server's account form, so the label appears only after that
        // answer arrives.
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, platform) != null);
        LfgWriteActivityTest.tap(root, platform);
        input.binding.inputEdit.setText(gameId);
        input.binding.saveButton.performClick();
        // Waiting until the screen finishes lets callers read its result code and the saved
        // accounts afterwards.
        AccountScreens.waitFor(input::isFinishing);
        return input;
    }
}
