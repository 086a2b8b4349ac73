/*
 * Checks that ViewImageBuilder sizes a row thumbnail to a width given in dp and shows the image
 * through a RatioDrawable. A 16×9 bitmap is first put into AQuery's memory cache under the URL, so
 * the load can find it there. The ratio 0.5625 equals 9/16, which matches that bitmap.
 */
package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.androidquery.util.RatioDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewImageBuilderTest {
    @Test
    public void rowThumbnailGetsWidthAndRatioImage() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "https://example.invalid/thumb.jpg";
        Bitmap bitmap = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // An anonymous subclass is used only so its initializer can call memPut.
        new BitmapAjaxCallback() {
            {
                memPut(url, bitmap); // as if fetched before
            }
        };
        FrameLayout row = new FrameLayout(context);
        ImageView thumbnail = new ImageView(context);
        // The thumbnail starts with wrap-content sizes, so the width checked below must come from
        // the builder.
        row.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        new ViewImageBuilder(row).setTarget(thumbnail).setWidthDp(114)
                .loadUrlWithScale(url, true, true, 0, android.R.drawable.ic_menu_gallery, null, 0, 0.5625f);

        // 114 dp converted to pixels at the test device's density.
        assertEquals(AQUtility.dip2pixel(context, 114), thumbnail.getLayoutParams().width);
        assertTrue(thumbnail.getDrawable() instanceof RatioDrawable);
        // The thumbnail's tag records which URL it was loaded from.
        assertEquals(url, thumbnail.getTag(0x40FF0001));
    }
}
