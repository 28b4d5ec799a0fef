package com.norlera.tamilcomedy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlera.tamilcomedy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The start: does Android's part under Robolectric. Launches MainActivity with jsonFilePath set to
 * the file given by -DjsonFile (by default stubs/files/artists.json), lets its looper run and
 * prints what the main screen shows. Run it with: mvn -B test -Dtest=AppLauncher [-DjsonFile=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        String jsonFile = System.getProperty("jsonFile", "stubs/files/artists.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("jsonFilePath", new File(jsonFile).getAbsolutePath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println(((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println(text(cards.getChildAt(i), R.id.person_name_en) + " | "
                    + text(cards.getChildAt(i), R.id.person_name_ta) + " | "
                    + text(cards.getChildAt(i), R.id.audio_count));
        }
    }

    private static CharSequence text(android.view.View card, int id) {
        return ((TextView) card.findViewById(id)).getText();
    }
}
