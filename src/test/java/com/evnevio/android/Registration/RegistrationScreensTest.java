/*
 * Robolectric tests of the sign-up screens: RegistrationActivity's field checks, photo picking
 * through ImagePickerActivity, a full sign-up against WebServiceStub that opens LanguageActivity,
 * and OtpVerification opening MainActivity. Before each test a GPS fix is simulated with the
 * location permission granted, and the form is then created and settled. Screen changes are
 * detected with MainScreen.opened, which runs the main looper until an intent for the given class
 * is started and passes over any others. The MainScreen rule serves only for the server and
 * cleanup; signIn is never called, so any user comes from the form itself.
 */
package com.evnevio.android.Registration;

import static com.evnevio.android.MainScreen.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.ui.AboutUsActivity;
import com.evnevio.android.ui.LanguageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class RegistrationScreensTest {
    /**
     * The Robolectric application whose shadows grant permissions and hold the started activities
     * below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RegistrationActivity form;

    /**
     * Its before() runs ahead of start(), so the server and the providers exist when the form is
     * created.
     */
    @Rule
    public MainScreen webService = new MainScreen();

    @Before
    public void start() throws InterruptedException {
        // Granted before the fix is simulated and before the activity exists, so the screen can
        // read the location when it is created; the latitude later appears in the preferences as
        // "52.5".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Lets the main looper run the work the form started on creation before any test touches
        // it.
        AppStart.settle();
    }

    /**
     * Sets all five fields, with an empty string leaving a field blank, then presses card_next, so
     * each call runs the whole validation once.
     */
    private void fill(String first, String last, String mobile, String email, String password) {
        ((EditText) form.findViewById(R.id.fullname_etxt)).setText(first);
        ((EditText) form.findViewById(R.id.lastName)).setText(last);
        ((EditText) form.findViewById(R.id.mnumber_etxt)).setText(mobile);
        ((EditText) form.findViewById(R.id.email_etxt)).setText(email);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        form.findViewById(R.id.card_next).performClick();
    }

    /**
     * Runs the photo picker as a device would: the chosen option's system screen (0 camera, 1
     * gallery) hands back its result; returns the picker's own result.
     */
    private Intent pickPhoto(int option, Intent result) throws Exception {
        // Granted up front so that tapping the photo goes straight to the options dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.imgProfile).performClick();
        // Idles the looper so the options dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position is also passed as the row id; 0 is the camera and 1 the gallery.
        options.performItemClick(options.getChildAt(option), option, option);
        // The form starts the picker for a result, and the picker is then built from that same
        // intent.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // Each option must start its system action: image capture for the camera, GET_CONTENT for
        // the gallery.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(option == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, system.getAction());
        // The system screen's result goes back to the picker, and the picker's own result is then
        // handed on to the form, as the system would do on return.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, result);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(picker).getResultIntent();
    }

    private void pickPhoto() throws Exception {
        // A real 4 by 4 PNG is written to the cache directory, so the gallery result's file Uri
        // points to a file that can be read.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(1, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void theCamerasPictureComesBackAsAFile() throws Exception {
        // The camera answers with a bitmap in "data"; the picker must store it and return a file
        // Uri under "path".
        Intent picked = pickPhoto(0, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(new File(((Uri) picked.getParcelableExtra("path")).getPath()).isFile());
    }

    @Test
    public void signUpWithCountryPhotoLocationAndTokenOpensLanguages() throws Exception {
        Spinner countries = form.findViewById(R.id.spinner2);
        // Australia comes first in the list, and selecting position 1 sends a different country.
        assertEquals("Australia", countries.getItemAtPosition(0));
        countries.setSelection(1);
        pickPhoto();
        // The terms box is ticked before fill, because the terms are the last thing the form
        // checks.
        form.findViewById(R.id.terms_privecy_checkbox).performClick();
        fill("Ada", "Lovelace", "0123456789", "ada@example.org", "secret");
        // After LanguageActivity opens, the stored profile picture must be a URL on BASE_URL, and
        // a token and the simulated latitude must be stored.
        opened(LanguageActivity.class);
        assertFalse(Prefs.getString(app, ApiConstants.USER_ID).isEmpty());
        assertTrue(Prefs.getString(app, Prefs.profilePic).startsWith(ApiConstants.BASE_URL));
        assertFalse(Prefs.getString(app, Prefs.keyToken).isEmpty());
        assertEquals("52.5", Prefs.getString(app, Prefs.keyLatitude));
    }

    @Test
    public void theFormChecksEachFieldAndTheTermsAndLinksTheTerms() throws Exception {
        // Each row holds five inputs and the expected toast. Each row fixes the previous row's
        // complaint, so the next check is reached: "12345" fails the mobile check and "ada@" the
        // email check. The last row is fully valid but the terms are left unticked.
        String[][] steps = {
                {"", "", "", "", "", "Please enter name."},
                {"Ada", "", "", "", "", "Please enter last name."},
                {"Ada", "Lovelace", "12345", "", "", "Please enter correct mobile number."},
                {"Ada", "Lovelace", "0123456789", "ada@", "", "Please enter correct email address."},
                {"Ada", "Lovelace", "0123456789", "ada@example.org", "", "Please enter password."},
                {"Ada", "Lovelace", "0123456789", "ada@example.org", "secret", "Please accept terms and conditions."}};
        for (String[] step : steps) {
            fill(step[0], step[1], step[2], step[3], step[4]);
            assertEquals(step[5], ShadowToast.getTextOfLatestToast());
        }
        form.findViewById(R.id.terms_pdf_txt).performClick();
        // The terms link must open AboutUsActivity with ScreenName set to "Terms and Condition".
        assertEquals("Terms and Condition", opened(AboutUsActivity.class).getStringExtra("ScreenName"));
    }

    @Test
    public void theOtpInThePinViewOpensMain() throws Exception {
        // Built with no intent extras; pressing verify with an empty PIN must show a toast.
        OtpVerification otp = Robolectric.buildActivity(OtpVerification.class).setup().get();
        otp.findViewById(R.id.card_verify).performClick();
        assertEquals("please enter otp", ShadowToast.getTextOfLatestToast());
        ((EditText) ((android.view.ViewGroup) otp.findViewById(R.id.pinview)).getChildAt(0)).setText("1234");
        otp.findViewById(R.id.card_verify).performClick();
        opened(MainActivity.class);
    }
}
