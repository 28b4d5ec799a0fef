/*
 * Drives MainActivity under Robolectric with a five-entry artists file written to a temporary
 * folder. The tests check one card per artist with names and counts, that a tap opens that
 * artist's dialogues, and that the interstitial appears once after returning. They also cover the
 * banner width, the exit dialog, the menu intents and the shared-preference values. Every test
 * starts through launch(), which idles the main looper so posted work has run before any
 * assertion. The static showInterstitialAd flag outlives a test, so clearFlag resets it after each
 * one.
 */
package com.norlera.tamilcomedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.norlera.tamilcomedy.R;
import com.norlera.tamilcomedy.Utils.Utils;
import com.norlera.tamilcomedy.model.AbstractAudio;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // Artist ids start at 1, so they are not the cards' positions.
    private static final String JSON = "{\"audioList\":["
            + "{\"artistId\":1,\"nameEn\":\"Vadivelu\",\"nameTa\":\"வடிவேலு\",\"title\":\"One\"},"
            + "{\"artistId\":1,\"nameEn\":\"Vadivelu\",\"nameTa\":\"வடிவேலு\",\"title\":\"Two\"},"
            + "{\"artistId\":1,\"nameEn\":\"Vadivelu\",\"nameTa\":\"வடிவேலு\",\"title\":\"Three\"},"
            + "{\"artistId\":2,\"nameEn\":\"Goundamani\",\"nameTa\":\"கவுண்டமணி\",\"title\":\"Four\"},"
            + "{\"artistId\":2,\"nameEn\":\"Goundamani\",\"nameTa\":\"கவுண்டமணி\",\"title\":\"Five\"}]}";

    /**
     * Each test gets a fresh folder, so artists.json never clashes between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The flag is static and would otherwise carry its value into the next test run in the same
     * JVM.
     */
    @After
    public void clearFlag() {
        MainActivity.showInterstitialAd = false;
    }

    /**
     * Call this at most once per test, because TemporaryFolder.newFile throws IOException if
     * artists.json already exists. setup() runs create, start, postCreate, resume and visible in
     * that order.
     */
    private ActivityController<MainActivity> launch() throws IOException {
        File json = folder.newFile("artists.json");
        Files.write(json.toPath(), JSON.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(context, MainActivity.class).putExtra("jsonFilePath", json.getPath());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs callbacks posted during startup so that the cards, ads and stored preferences are
        // in place before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Uses the RecyclerView's child index, which matches the adapter position only while no card
     * has scrolled off the top.
     */
    private static String text(RecyclerView cards, int position, int id) {
        return ((TextView) cards.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static void chooseMenuItem(MainActivity activity, int position) {
        activity.findViewById(R.id.img_menu_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Calls the popup list's listener directly with the menu position as both position and id.
        // The idle afterwards lets the resulting startActivity be recorded.
        items.getOnItemClickListener().onItemClick(items, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The three artistId 1 entries give card 0 "3 Dialogues", and the two artistId 2 entries give
     * card 1 "2 Dialogues".
     */
    @Test
    public void showsOneCardPerArtistWithNamesAndCount() throws IOException {
        MainActivity activity = launch().get();
        RecyclerView cards = activity.findViewById(R.id.recycler_view);

        assertEquals("Tamil Comedy Dialogues", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, cards.getChildCount());
        assertEquals("Vadivelu", text(cards, 0, R.id.person_name_en));
        assertEquals("வடிவேலு", text(cards, 0, R.id.person_name_ta));
        assertEquals("3 Dialogues", text(cards, 0, R.id.audio_count));
        assertEquals("Goundamani", text(cards, 1, R.id.person_name_en));
        assertEquals("2 Dialogues", text(cards, 1, R.id.audio_count));
    }

    @Test
    public void tappingACardOpensThatArtistsDialogues() throws IOException {
        MainActivity activity = launch().get();
        RecyclerView cards = activity.findViewById(R.id.recycler_view);

        // Card 1 must pass only the artistId 2 entries, in file order. If the position were looked
        // up as an id, the three titles One to Three would come back and the size check would
        // fail.
        cards.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioListActivity.class.getName(), started.getComponent().getClassName());
        AbstractAudio passed = new Gson().fromJson(started.getStringExtra("audioListsJson"), AbstractAudio.class);
        assertEquals(2, passed.getAudioList().size());
        assertEquals("Four", passed.getAudioList().get(0).getTitle());
        assertEquals("Five", passed.getAudioList().get(1).getTitle());
    }

    @Test
    public void comingBackFromAnArtistShowsTheInterstitialOnce() throws IOException {
        ActivityController<MainActivity> controller = launch();
        RecyclerView cards = controller.get().findViewById(R.id.recycler_view);

        cards.getChildAt(0).performClick();
        // Leaving for AudioListActivity and coming back is played as stop, restart, start and
        // resume. The idle lets the posted ad load deliver.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A further pause and resume must not show a second ad, so the log count stays at 1.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        long shown = ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
        assertEquals(1, shown);
        assertFalse(MainActivity.showInterstitialAd);
    }

    @Test
    public void bannerFillsTheContainerWidth() throws IOException {
        MainActivity activity = launch().get();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);

        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(context.getString(R.string.banner_ads_id), banner.getAdUnitId());
        float density = context.getResources().getDisplayMetrics().density;
        // The banner width is in dp. For example, a container 1080 px wide at density 2.625 gives
        // (int)(1080 / 2.625) = 411.
        assertEquals((int) (container.getWidth() / density), banner.getAdSize().getWidth());
    }

    @Test
    public void backAsksBeforeExiting() throws IOException {
        MainActivity activity = launch().get();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.adView_Exit));
        // The negative button only closes the dialog, so the activity must still be running. The
        // positive button, pressed below, finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsStartTheirIntents() throws IOException {
        MainActivity activity = launch().get();
        String[] expected = {
                "component:" + AboutUs.class.getName(),
                "android.intent.action.VIEW https://play.google.com/store/apps/dev?id=0000000000000000000",
                "android.intent.action.VIEW market://details?id=com.norlera.tamilcomedy",
                "android.intent.action.CHOOSER",
                "android.intent.action.VIEW " + context.getString(R.string.privacy_policy_url)};

        // Each getNextStartedActivity call removes the intent from Robolectric's queue, so every
        // iteration sees only the intent its own menu choice started.
        for (int i = 0; i < expected.length; i++) {
            chooseMenuItem(activity, i);

            Intent started = shadowOf(activity).getNextStartedActivity();
            if (i == 0) {
                assertEquals(expected[0], "component:" + started.getComponent().getClassName());
            } else if (i == 3) {
                assertEquals(expected[3], started.getAction());
                // A chooser carries no data, so the share text is checked inside the Intent it
                // wraps under EXTRA_INTENT.
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("Tamil Comedy Dialogues", share.getStringExtra(Intent.EXTRA_SUBJECT));
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.app_url)));
            } else {
                assertEquals(expected[i], started.getAction() + " " + started.getDataString());
            }
        }
    }

    @Test
    public void rateAppWithoutStoreHandlerKeepsRunning() throws IOException {
        MainActivity activity = launch().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseMenuItem(activity, 2);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstConnectedRunStoresTokenAndVersionCode() throws IOException {
        launch();

        String token = Utils.getSharedPreferences(context);
        assertNotNull(token);
        // Rejects a stored value that is a Task object's toString, since that would begin with the
        // Task's package name instead of being the token text.
        assertFalse(token.startsWith("com.google.android.gms.tasks."));
        assertEquals("9", Utils.getSharedPreferencesVersionCode(context));
    }

    @Test
    public void laterRunStoresAChangedVersionCodeAndKeepsTheToken() throws IOException {
        // Seeds token "earlier-token" and version code "8". After launch the token must be
        // unchanged and the code must be "9".
        Utils.putSharedPreferences(context, "earlier-token");
        Utils.putSharedPreferencesVersionCode(context, "8");

        launch();

        assertEquals("earlier-token", Utils.getSharedPreferences(context));
        assertEquals("9", Utils.getSharedPreferencesVersionCode(context));
    }

    @Test
    public void noNetworkStoresNothing() throws IOException {
        // With no active network info the device counts as offline, so launching must store
        // neither value.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        launch();

        assertNull(Utils.getSharedPreferences(context));
        assertNull(Utils.getSharedPreferencesVersionCode(context));
    }
}
