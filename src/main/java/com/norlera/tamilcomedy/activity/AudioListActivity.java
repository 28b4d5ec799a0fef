/*
 * Shows one artist's dialogue titles as a plain list. The JSON extra is parsed once into
 * AbstractAudio, and its titles are copied in file order into an ArrayAdapter. The English name of
 * the first entry becomes the toolbar title.
 */
package com.norlera.tamilcomedy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.norlera.tamilcomedy.R;
import com.norlera.tamilcomedy.model.AbstractAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dialogues of one artist, passed by MainActivity as AbstractAudio JSON in the extra
 * audioListsJson, with the artist's name in the toolbar and an up arrow that closes the screen.
 */
public class AudioListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);

        // The extra must hold JSON with an audioList array, because the loop and the name lookup
        // below dereference both.
        AbstractAudio abstractAudio = new Gson().fromJson(getIntent().getStringExtra("audioListsJson"), AbstractAudio.class);
        List<String> titles = new ArrayList<>();
        for (AbstractAudio.AudioList audio : abstractAudio.getAudioList()) {
            titles.add(audio.getTitle());
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's own title is blanked so that only the toolbar_title TextView shows the
        // artist's name.
        toolbar.setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The name is taken from entry 0, so the list must have at least one entry or get(0)
        // throws IndexOutOfBoundsException.
        toolbarTitle.setText(abstractAudio.getAudioList().get(0).getNameEn());
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, null));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView audioList = findViewById(R.id.audio_list);
        audioList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above. Finishing returns to the previous
        // screen, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
