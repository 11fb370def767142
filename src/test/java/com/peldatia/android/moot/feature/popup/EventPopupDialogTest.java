/*
 * Tests that EventPopupDialog.show turns a popup parsed with the app's Gson into a started
 * activity for the matching dialog class, then checks what that dialog shows. Each test parses a
 * JSON popup and calls show on a bare Activity. It then takes the started Intent from the
 * application shadow and builds the named dialog from it with Robolectric. The dialog's rendered
 * text is gathered by walking its view tree. The cases cover level-up, bonus, quest paging, empty
 * data lists, and an unknown type, for which show returns null and nothing is started.
 */
package com.peldatia.android.moot.feature.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.databinding.DlgQuestPopupBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Event popups: a popup in the server's form opens its dialog, which shows its data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventPopupDialogTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects the text of every TextView under view, depth first, with a parent's text before its
     * children's; views that are neither TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            // String.valueOf turns a null getText() into the string "null" rather than throwing.
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aLevelUpFromTheServerOpensTheLevelUpPopupShowingTheLevel() {
        // A LEVELUP popup whose popupData list holds one entry, with level 7.
        Popup popup = GsonSingleton.getGson().fromJson(
                "{\"popupType\":\"LEVELUP\",\"popupData\":[{\"level\":7,\"userClass\":\"SILVER\"}]}", Popup.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        assertNotNull(EventPopupDialog.show(screen, popup));
        // getNextStartedActivity takes the Intent off the shadow's queue, so each test reads the
        // started Intent once and then builds the dialog from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LevelupPopupDialog.class.getName(), started.getComponent().getClassName());

        LevelupPopupDialog dialog = Robolectric.buildActivity(LevelupPopupDialog.class, started).setup().get();
        // The match uses contains rather than equals, so the 7 may sit inside a longer label.
        assertTrue(texts(dialog.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("7")));
    }

    @Test
    public void aBonusFromTheServerOpensTheBonusPopupWithItsMissionAndCoins() {
        Popup popup = GsonSingleton.getGson().fromJson(
                "{\"popupType\":\"BONUS\",\"popupData\":[{\"missionName\":\"First post\",\"point\":30}]}", Popup.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        assertNotNull(EventPopupDialog.show(screen, popup));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BonusPopupDialog.class.getName(), started.getComponent().getClassName());

        BonusPopupDialog dialog = Robolectric.buildActivity(BonusPopupDialog.class, started).setup().get();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        // The point value must appear as exactly "+30", while the mission name only has to appear
        // within some text.
        assertTrue(shown.contains("+30"));
        assertTrue(shown.stream().anyMatch(text -> text.contains("First post")));
    }

    @Test
    public void aBonusMissionNameReadsAsTextNotMarkup() {
        Popup popup = GsonSingleton.getGson().fromJson(
                "{\"popupType\":\"BONUS\",\"popupData\":[{\"missionName\":\"Rock & Roll\",\"point\":30}]}", Popup.class);
        EventPopupDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), popup);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        BonusPopupDialog dialog = Robolectric.buildActivity(BonusPopupDialog.class, started).setup().get();
        // The exact string "You completed Rock & Roll!" must be shown, so the ampersand has to
        // come through literally rather than be read as markup.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("You completed Rock & Roll!"));
    }

    @Test
    public void aQuestFromTheServerShowsItsPagesInTurnAndClosesAfterTheLast() {
        // Two quest pages, each with its own subtitle, button text and coin count. The first
        // page's subtitle is expected to show first.
        Popup popup = GsonSingleton.getGson().fromJson("{\"popupType\":\"QUEST\",\"popupData\":["
                + "{\"subTitle\":\"Rate a game\",\"buttonText\":\"Next\",\"coin\":30},"
                + "{\"subTitle\":\"Write a review\",\"buttonText\":\"Start\",\"coin\":10}]}", Popup.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        assertNotNull(EventPopupDialog.show(screen, popup));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QuestPopupDialog dialog = Robolectric.buildActivity(QuestPopupDialog.class, started).setup().get();
        View root = dialog.getWindow().getDecorView();
        assertTrue(texts(root).contains("Rate a game"));

        // The layout's data binding is found on the first child of the content frame; clicking its
        // descriptionText moves the quest to the next page.
        View next = DataBindingUtil.<DlgQuestPopupBinding>findBinding(
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).descriptionText;
        next.performClick();
        assertTrue(texts(root).contains("Write a review"));
        // After one click the second page shows and the dialog stays open; a click on the last
        // page finishes it.
        assertFalse(dialog.isFinishing());
        next.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aQuestWithAnEmptyPageListClosesOnTapWithoutCrashing() {
        // An empty page list: a single click on descriptionText must finish the dialog rather than
        // throw.
        Popup popup = GsonSingleton.getGson().fromJson("{\"popupType\":\"QUEST\",\"popupData\":[]}", Popup.class);
        EventPopupDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), popup);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        QuestPopupDialog dialog = Robolectric.buildActivity(QuestPopupDialog.class, started).setup().get();
        DataBindingUtil.<DlgQuestPopupBinding>findBinding(
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).descriptionText.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aPopupOfAnUnknownTypeOpensNothing() {
        // Here popupData is an object rather than a list, and the type is not one the dialog
        // knows.
        Popup popup = GsonSingleton.getGson().fromJson("{\"popupType\":\"SOMETHING_NEW\",\"popupData\":{}}", Popup.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // For an unknown type, show returns null and no Intent is queued.
        assertNull(EventPopupDialog.show(screen, popup));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLevelUpWithAnEmptyDataListOpensThePopupWithoutCrashing() {
        Popup popup = GsonSingleton.getGson().fromJson("{\"popupType\":\"LEVELUP\",\"popupData\":[]}", Popup.class);
        EventPopupDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), popup);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        LevelupPopupDialog dialog = Robolectric.buildActivity(LevelupPopupDialog.class, started).setup().get();
        // With no level data, the popup shows "0" as a text of its own.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("0"));
    }

    @Test
    public void aBonusWithAnEmptyDataListOpensThePopupWithoutCrashing() {
        Popup popup = GsonSingleton.getGson().fromJson("{\"popupType\":\"BONUS\",\"popupData\":[]}", Popup.class);
        EventPopupDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), popup);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        BonusPopupDialog dialog = Robolectric.buildActivity(BonusPopupDialog.class, started).setup().get();
        // An empty bonus list: the dialog builds through setup and stays open.
        assertFalse(dialog.isFinishing());
    }
}
