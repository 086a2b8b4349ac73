/*
 * Robolectric tests of CastOptions and CastContext. Options written to a parcel read back through
 * CREATOR with their set values and their defaults. Unknown field ids in a safe-parcel are
 * skipped. CastContext.getSharedInstance builds one shared context from the options provider named
 * in the app's manifest metadata. CastContext.instance is static and shared across tests, so an
 * @After step clears it; otherwise a context built in one test would leak into the next and hide a
 * missing provider.
 */
package app.remote.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoFolders.FolderListActivity;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.video.VideoItem;
import pl.droidsonroids.casty.ExpandedControlsActivity;

/**
 * The cast options: their parcel form, and the options provider the manifest names reaching the
 * CastContext, also from the folder screen's cast button.
 */
@RunWith(RobolectricTestRunner.class)
public class CastOptionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetCastContext() {
        CastContext.instance = null;
    }

    /**
     * Writing leaves the parcel position at its end, so the caller's parcel is rewound before
     * CREATOR decodes it.
     */
    private static CastOptions reparcel(Parcel parcel) {
        parcel.setDataPosition(0);
        return CastOptions.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void optionsSurviveTheirParcelForm() {
        CastMediaOptions media = new CastMediaOptions.Builder()
                .setNotificationOptions(new NotificationOptions.Builder().setTargetActivityClassName("a.Target").build())
                .setExpandedControllerActivityClassName("a.Expanded").build();
        Parcel parcel = Parcel.obtain();
        // Only the receiver id and the media options are set. Every other value asserted below
        // comes from the builder's defaults.
        new CastOptions.Builder().setReceiverApplicationId("CC1AD845").setCastMediaOptions(media).build().writeToParcel(parcel, 0);
        CastOptions options = reparcel(parcel);
        assertEquals("CC1AD845", options.getReceiverApplicationId());
        assertEquals("a.Expanded", options.getCastMediaOptions().getExpandedControllerActivityClassName());
        assertEquals("a.Target", options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
        // By default, stopping the receiver on end, media control notifications and device
        // selection are all on.
        assertTrue(options.getStopReceiverOnEnd() && options.getMediaControlNotifications() && options.isDeviceSelectionEnabled());
        // The expected value is the float 0.05 widened to double. That is why an exact comparison
        // with zero tolerance is used.
        assertEquals(0.05000000074505806, options.getVolumeDeltaThreshold(), 0);
        assertEquals(List.of(), options.getSupportedNamespaces());
        assertEquals(List.of(), options.getSupportedAdditionalFeatures());
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // Hand-builds a safe-parcel object with field 2 (the receiver id), then field 40, which
        // CastOptions does not read, then field 13 (additional features).
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "APP", false);
        // The reader must skip field 40's payload by its recorded size. If it did not, field 13
        // after it would be misread.
        SafeParcelWriter.writeInt(parcel, 40, 5);
        SafeParcelWriter.writeStringList(parcel, 13, List.of("feature"), false);
        // Patches the object's total size into the header so the reader knows where the object
        // ends.
        SafeParcelWriter.finishObjectHeader(parcel, header);
        CastOptions options = reparcel(parcel);
        assertEquals("APP", options.getReceiverApplicationId());
        assertEquals(List.of("feature"), options.getSupportedAdditionalFeatures());
    }

    @Test
    public void manifestsOptionsProviderReachesTheCastContext() {
        // The first call finds no cached instance, so it builds the context from the options
        // provider named in the manifest.
        CastContext context = CastContext.getSharedInstance(app);
        CastOptions options = context.getCastOptions();
        assertEquals("CC1AD845", options.getReceiverApplicationId());
        assertEquals(ExpandedControlsActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
        assertEquals(MainActivity.class.getName(), options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
        // A second call returns the instance already cached in the static field.
        assertSame(context, CastContext.getSharedInstance(app));
    }

    @Test(expected = IllegalStateException.class)
    public void castContextNeedsTheManifestsOptionsProvider() {
        // Removes the provider entry from the application metadata held by Robolectric's package
        // manager. getSharedInstance then has no provider to load and throws
        // IllegalStateException.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(CastContext.OPTIONS_PROVIDER_KEY);
        CastContext.getSharedInstance(app);
    }

    @Test
    public void folderScreensCastButtonReachesTheCastContext() {
        // A minimal folder item parsed with Gson, passed to the screen under the folderModel
        // extra.
        VideoItem folder = new Gson().fromJson("{\"id\":\"1\",\"title\":\"Movies\",\"type\":\"folder\"}", VideoItem.class);
        Intent intent = new Intent(app, FolderListActivity.class).putExtra("folderModel", folder);
        // Only onCreate runs. The assertions below show this is enough for the screen to show its
        // route button and to bring up the shared context.
        FolderListActivity screen = Robolectric.buildActivity(FolderListActivity.class, intent).create().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.media_route_button).getVisibility());
        // The @After step cleared the static instance, so a value here shows the screen itself
        // created the context from the manifest's provider.
        assertEquals("CC1AD845", CastContext.instance.getCastOptions().getReceiverApplicationId());
    }
}
