/*
 * Builds the three secondary screens under Robolectric and checks that each shows its content and
 * title and that the up arrow closes it. AudioListActivity gets a two-entry JSON extra. AboutUs
 * and Privacy need no extras and are checked through what their WebView last loaded.
 */
package com.norlera.tamilcomedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlera.tamilcomedy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Clicking android.R.id.home reaches onOptionsItemSelected, which has to call finish for
     * isFinishing to become true.
     */
    private static void assertTitleAndUpArrowCloses(Activity activity, String title) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioListShowsTheArtistsTitles() {
        // Both entries share artistId 2, so the rows come out as Four then Five in JSON order, and
        // the toolbar shows the first entry's English name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioListActivity.class).putExtra("audioListsJson",
                "{\"audioList\":[{\"artistId\":2,\"nameEn\":\"Goundamani\",\"nameTa\":\"கவுண்டமணி\",\"title\":\"Four\"},"
                        + "{\"artistId\":2,\"nameEn\":\"Goundamani\",\"nameTa\":\"கவுண்டமணி\",\"title\":\"Five\"}]}");
        AudioListActivity activity = Robolectric.buildActivity(AudioListActivity.class, intent).setup().get();

        ListView rows = activity.findViewById(R.id.audio_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Four", rows.getAdapter().getItem(0));
        assertEquals("Five", rows.getAdapter().getItem(1));
        assertTitleAndUpArrowCloses(activity, "Goundamani");
    }

    @Test
    public void aboutUsShowsItsText() {
        AboutUs activity = Robolectric.setupActivity(AboutUs.class);

        // Nothing renders under Robolectric, so the text is read from its record of the WebView's
        // last loadData call.
        WebView text = activity.findViewById(R.id.txtAboutUs);
        assertTrue(shadowOf(text).getLastLoadData().data.contains("Acme Softworks"));
        assertTitleAndUpArrowCloses(activity, "About Us");
    }

    @Test
    public void privacyShowsThePolicy() {
        Privacy activity = Robolectric.setupActivity(Privacy.class);

        WebView text = activity.findViewById(R.id.txtPrivacyInfo);
        assertTrue(shadowOf(text).getLastLoadData().data.contains("Privacy Policy"));
        assertTitleAndUpArrowCloses(activity, "Privacy");
    }
}
