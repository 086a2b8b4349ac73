/*
 * Screen that inflates the activity_vimeo layout on creation and reads the "moreInfo" string from
 * the extras of the intent that launched it.
 */
package com.evnevio.android.Vimeo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.R;

public class VimeoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimeo);

        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        extra.getString("moreInfo");
    }
}
