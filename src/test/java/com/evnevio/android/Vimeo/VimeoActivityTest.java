package com.evnevio.android.Vimeo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.evnevio.android.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VimeoActivityTest {

    @Test
    public void showsTheAdsMoreInfoPage() {
        // The extras the players get with an ad.
        Activity vimeo = Robolectric.buildActivity(VimeoActivity.class, new Intent()
                .putExtra("moreInfo", "https://shop.streamapp.example/spring")).setup().get();
        assertEquals("[More info]", AppStart.visibleTexts(vimeo.getWindow().getDecorView()).toString());
    }
}
