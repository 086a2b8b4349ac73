package com.evnevio.android.ui;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.R;

import org.greenrobot.eventbus.EventBus;

import app.util.Prefs;
import events.ListModeEvent;

/**
 * Switches for background audio, background video, view counts and the list layout, each stored
 * in Prefs as it is flipped.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.text_toolbar)).setText("Settings");
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        bind(R.id.switchBgAudio, Prefs.keyIsBgAudio);
        bind(R.id.switchBgVideo, Prefs.keyIsBgVideo);
        bind(R.id.switchViewCount, Prefs.keyShowView);
        Switch listSwitch = bind(R.id.switchList, Prefs.keyIsList);
        // The open lists follow the layout switch as they do the toolbar's list/grid button.
        listSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            Prefs.putBoolean(this, Prefs.keyIsList, isChecked);
            EventBus.getDefault().postSticky(new ListModeEvent(isChecked));
        });
    }

    private Switch bind(int id, String key) {
        Switch toggle = findViewById(id);
        toggle.setChecked(Prefs.getBoolean(this, key));
        toggle.setOnCheckedChangeListener((button, isChecked) -> Prefs.putBoolean(this, key, isChecked));
        return toggle;
    }
}
