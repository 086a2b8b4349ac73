/*
 * Drives the screens reached from the main activity's drawer, header and channel lists. fromDrawer
 * starts main through the rule, clicks a drawer row and opens the activity that the click started.
 * Each test then clicks and types on that screen. It checks toasts, Prefs, sticky EventBus events,
 * started intents and the server's stored data. chosen() unwraps a chooser to the intent it offers
 * to the picked app.
 */
package com.evnevio.android.ui;

import static com.evnevio.android.MainScreen.click;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.util.Prefs;
import events.ListModeEvent;

/** The screens the main screen's drawer, header and lists open. */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

    @Rule
    public MainScreen app = new MainScreen();

    private MainActivity main;

    /**
     * Row indices follow the drawer order used below: 6 opens settings, 2 contact us and 3 add
     * content.
     */
    private Activity fromDrawer(int row) throws Exception {
        main = app.start(false);
        click(((RecyclerView) main.findViewById(R.id.nav_recycler)).getChildAt(row), 0);
        return open(next());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The intent a chooser offers to the picked app. */
    private static Intent chosen() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser keeps the real intent in EXTRA_INTENT; asserting ACTION_CHOOSER first
        // ensures that the unwrapped intent is the offered one.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void settingsStoreTheirSwitches() throws Exception {
        Activity settings = fromDrawer(6);
        click(settings.findViewById(R.id.switchViewCount), 0);
        // Each switch writes its preference at once; view count becomes true and list mode false.
        assertTrue(Prefs.getBoolean(settings, Prefs.keyShowView));
        click(settings.findViewById(R.id.switchList), 0);
        assertFalse(Prefs.getBoolean(settings, Prefs.keyIsList));
        // List mode is also posted as a sticky ListModeEvent, so screens that subscribe later
        // still get the current mode.
        assertFalse(EventBus.getDefault().getStickyEvent(ListModeEvent.class).isList);
    }

    @Test
    public void contactUsDialsAndMails() throws Exception {
        Activity contact = fromDrawer(2);
        click(contact.findViewById(R.id.RR_call_USA), 0);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part of the dial URI is the bare number, without the tel scheme.
        assertEquals("+15555550100", dial.getData().getSchemeSpecificPart());
        click(contact.findViewById(R.id.RR_Email), 0);
        // In the data string the mail address's "@" is percent-encoded as %40, followed by a
        // subject parameter.
        assertTrue(chosen().getDataString().startsWith("mailto:help%40mail.example?subject="));
    }

    @Test
    public void addContentChecksTheFormThenMails() throws Exception {
        click(fromDrawer(3).findViewById(R.id.cardNext), 0);
        Activity form = open(next());
        click(form.findViewById(R.id.cardSubmit), 0);
        // The name is checked first, so an all-empty form reports only the name.
        assertEquals("Please enter name.", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.etName, R.id.etTitle, R.id.etCompanyName, R.id.etCompanyAddress, R.id.etTvName}) {
            type(form, id, "Ada");
        }
        type(form, R.id.etPhoneNumber, "55555");
        click(form.findViewById(R.id.cardSubmit), 0);
        // Five digits fail the mobile check, while the ten-digit number below passes it.
        assertEquals("Please enter correct mobile number.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etPhoneNumber, "5555550100");
        type(form, R.id.etEmail, "ada@");
        click(form.findViewById(R.id.cardSubmit), 0);
        // "ada@" has no domain and fails the email check; the full address lets the form open the
        // mail chooser.
        assertEquals("Please enter correct email address.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etEmail, "ada@example.org");
        click(form.findViewById(R.id.cardSubmit), 0);
        String mail = chosen().getData().getSchemeSpecificPart();
        // The body joins the form's fields as "Label: value" lines separated by "<br>".
        assertTrue(mail, mail.startsWith("channels@mail.example?subject=") && mail.contains("&body=Name: Ada<br>Title: Ada<br>"));
    }

    @Test
    public void profileShowsEditsSavesAndTakesANewPhoto() throws Exception {
        main = app.start(false);
        click(main.findViewById(R.id.nav_header), 0);
        Activity profile = open(next());
        assertEquals("Ada", text(profile, R.id.et_user_first_name));
        assertEquals("ada@example.org", text(profile, R.id.etUserEmail));
        // Profile fields cannot take focus until edit_detail is pressed.
        assertFalse(profile.findViewById(R.id.et_user_first_name).isFocusable());

        click(profile.findViewById(R.id.edit_detail), 0);
        assertTrue(profile.findViewById(R.id.et_user_first_name).isFocusable());
        type(profile, R.id.et_user_first_name, "Grace");
        type(profile, R.id.et_user_last_name, "");
        click(profile.findViewById(R.id.btn_edit_ok), 0);
        // An empty last name blocks the save with its toast, and nothing is stored.
        assertEquals("Please enter last name.", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.et_user_last_name, "Hopper");
        type(profile, R.id.user_mobile, "5555550100");
        ((Spinner) profile.findViewById(R.id.spinner2)).setSelection(4);
        click(profile.findViewById(R.id.btn_edit_ok), 0);
        assertEquals("update successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Grace", Prefs.getString(profile, Prefs.firstName));
        assertTrue(app.post("getUserDetail", "user_id=" + app.userId).contains("\"country_name\":\"India\""));
        // Back on the main screen, the drawer header shows the saved name.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("Grace Hopper", text(main, R.id.nav_header_name));

        // Both permissions are granted beforehand, so tapping the picture shows the options
        // dialog.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile.findViewById(R.id.imgProfile), 0);
        AlertDialog options = (AlertDialog) MainScreen.dialog();
        // Option 1 of the dialog becomes image_picker_option 1 in the picker intent.
        options.getListView().performItemClick(null, 1, 1);
        Intent picker = next();
        assertEquals(1, picker.getIntExtra("image_picker_option", 0));
        // A real 4x4 PNG is written, so the activity can read a file at the path the picker result
        // returns.
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result comes back with the photo's file Uri in "path", and the upload then
        // settles.
        Shadows.shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));
        MainScreen.settle();
        assertEquals("Profile picture updated", ShadowToast.getTextOfLatestToast());
        // After the upload, the stored picture is the server's base URL plus "photo/" and the user
        // id.
        assertEquals(app.server.baseUrl() + "photo/" + app.userId, Prefs.getString(profile, Prefs.profilePic));
    }

    @Test
    public void theProgramGuidePageShowsTheGuide() throws Exception {
        main = app.start(false);
        ((TabLayout) main.findViewById(R.id.tab_type)).getTabAt(1).select();
        // After tab 1 is selected, the channel's row is found on page 0, and its txtProgramGuide
        // child is clicked.
        click(MainScreen.row(MainScreen.page(main, 0), "City News 24"), R.id.txtProgramGuide);
        Activity guide = open(next());
        assertEquals("https://guide.streamapp.example/101", Shadows.shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
        click(guide.findViewById(R.id.img_back), 0);
        // The back image finishes the guide screen.
        assertTrue(guide.isFinishing());
    }
}
