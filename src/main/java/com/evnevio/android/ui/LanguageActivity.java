/*
 * On create, posts the user id to GET_LANGUAGES; the reply fills a single-choice list, checks the
 * language saved earlier, and stores the paid-ads flag and remaining days. Save sends the checked
 * language to SELECT_LANGUAGE. On success it stores keySelectedLanguageId, the key SplashActivity
 * checks, and opens MainActivity in a cleared task. Both replies arrive in onResponse and are told
 * apart by tag. An error hides the spinner and shows a toast.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.network.model.CodedStatusResponse;
import app.network.model.Language;
import app.network.model.SubscriptionResponse;
import app.util.Prefs;

/**
 * Lists the languages, saves the one chosen for the user and opens MainActivity in a new task.
 * The language reply also tells whether the user has paid to remove ads.
 */
public class LanguageActivity extends AppCompatActivity implements ApiResponseListener {

    ListView languageList;
    View progressBar;
    /**
     * Set only by a successful languages reply; the adapter is built from the same list, so a
     * checked position indexes it directly.
     */
    List<Language> languages;
    /**
     * Kept from the request to its reply so onResponse stores exactly the id that was sent.
     */
    String languageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ((TextView) findViewById(R.id.text_toolbar)).setText("Select Language");
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        languageList = findViewById(R.id.list_language);
        progressBar = findViewById(R.id.main_progressbar_loader);
        findViewById(R.id.btnSave).setOnClickListener(view -> saveLanguage());

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.GET_LANGUAGES_METHOD,
                ApiConstants.GET_LANGUAGES_METHOD, params, Request.Method.POST);
    }

    private void saveLanguage() {
        // Until the languages reply sets CHOICE_MODE_SINGLE this returns INVALID_POSITION, so
        // languages is never indexed before it is loaded.
        int position = languageList.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            Toast.makeText(this, "Please select a language", Toast.LENGTH_SHORT).show();
            return;
        }
        languageId = languages.get(position).getLanguageId();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        params.put("language_id", languageId);
        // Hidden again by whichever of onResponse or onError arrives.
        progressBar.setVisibility(View.VISIBLE);
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.SELECT_LANGUAGE_METHOD,
                ApiConstants.SELECT_LANGUAGE_METHOD, params, Request.Method.POST);
    }

    @Override
    public void onError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, String tag) {
        progressBar.setVisibility(View.GONE);
        // A null reply only hides the spinner.
        if (response == null) {
            return;
        }
        if (tag.equalsIgnoreCase(ApiConstants.GET_LANGUAGES_METHOD)) {
            SubscriptionResponse subscription = new Gson().fromJson(response, SubscriptionResponse.class);
            // When the status is not true the list stays empty and Save can only show the toast.
            if (Boolean.TRUE.equals(subscription.getStatus())) {
                Prefs.putBoolean(this, Prefs.keyIsPaidAds, Boolean.TRUE.equals(subscription.getPaidAds()));
                Prefs.putInt(this, Prefs.keyRemainingDays, subscription.getRemainingDays());
                languages = subscription.getLanguageList();
                languageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, languages));
                // The server marks the language saved for the user before.
                for (int i = 0; i < languages.size(); i++) {
                    // In single-choice mode each setItemChecked clears the previous check, so if
                    // several languages are marked, the last one wins.
                    if (languages.get(i).getSelected() == 1) {
                        languageList.setItemChecked(i, true);
                    }
                }
            }
        } else if (tag.equalsIgnoreCase(ApiConstants.SELECT_LANGUAGE_METHOD)) {
            CodedStatusResponse status = new Gson().fromJson(response, CodedStatusResponse.class);
            if (status.isSuccess()) {
                Prefs.putString(this, Prefs.keySelectedLanguageId, languageId);
                Intent intent = new Intent(this, MainActivity.class);
                // Clearing the task removes this screen and everything under it, so Back from
                // MainActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "" + status.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
