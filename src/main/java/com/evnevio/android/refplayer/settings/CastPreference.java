/*
 * Shows the preferences from application_preference and titles the app_version entry with the
 * version string, formatted with the app's version name. The activity registers itself as a
 * shared-preference change listener, but its callback body is empty.
 */
package com.evnevio.android.refplayer.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.evnevio.android.R;

import util.UrlType;

public class CastPreference extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getPreferenceScreen and findPreference, which find nothing until the
        // resource has been loaded.
        addPreferencesFromResource(R.xml.application_preference);
        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        preferenceScreen.getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        EditTextPreference appVersionPreference = (EditTextPreference)findPreference("app_version");
        // The version name from UrlType.getVersionName fills the placeholder in R.string.version.
        appVersionPreference.setTitle(getString(R.string.version, UrlType.getVersionName(this)));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
    }
}
