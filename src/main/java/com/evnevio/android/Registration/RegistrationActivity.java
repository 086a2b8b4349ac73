/*
 * Collects sign-up details, checks them in a fixed order, and posts them to the sign-up endpoint.
 * The request is multipart with a PNG of the profile picture when one was picked, and a plain POST
 * otherwise. onCreate requests the country list, and onResponse dispatches on the request tag to
 * either fill the country spinner or handle the sign-up reply. Location updates run from onResume
 * to onStop and feed latitude and longitude, and a Firebase token saved in Prefs goes out as
 * device_token. A successful sign-up stores the user in Prefs and restarts the task at the
 * language screen.
 */
package com.evnevio.android.Registration;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.api.MultipartFile;
import app.util.Prefs;

import com.evnevio.android.R;
import com.evnevio.android.ui.AboutUsActivity;
import com.evnevio.android.ui.LanguageActivity;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.Country;
import model.CountryItem;
import model.CountryResponse;

import app.network.model.UserProfile;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public class RegistrationActivity extends AppCompatActivity implements ApiResponseListener, Listener{

    EditText nameEditText,lastNameEditText, mobileEditText, emailEditText, passwordEditText;
    CardView nextCard;
    private TextView toolbarTitle;
    private ImageView backImage;
    /**
     * submitRegistration fills these from the fields just before checking them; only the spinner
     * listener sets countryId, after the country list has arrived.
     */
    String firstName,lastName,mobileNumber, email, password, countryId;
    TextView  termsText;
    CheckBox termsCheckBox;
    /**
     * Mirrors the checkbox and is updated on each click of it; submitRegistration will not
     * register while it is false.
     */
    Boolean termsAccepted=false;
    private EasyWayLocation locationHelper;
    /**
     * Boxed so that null means no location fix yet; registerUser replaces null with 0.0 before
     * sending.
     */
    Double latitude, longitude;
    Spinner countrySpinner;
    /**
     * onCreate builds this over countryNames, the same list onResponse appends to, so
     * notifyDataSetChanged shows the new names without a new adapter.
     */
    ArrayAdapter<String> countryAdapter=null;
    ArrayList<Country> countries;
    boolean passwordVisible=false;
    private Bitmap bitmap;
    /**
     * Name/id pairs that map the spinner's selected text back to a country id; index 0 is the
     * "Select" placeholder with id "0".
     */
    ArrayList<CountryItem> countryItems = new ArrayList<CountryItem>();
    /**
     * Holds display names only and backs the spinner; unlike countryItems, it has no placeholder
     * entry, which is why positions differ by one.
     */
    ArrayList<String> countryNames = new ArrayList<>();
    ImageView showPassImage;

    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    CircularImageView profileImage;
    /**
     * Camera and gallery share this request code; onActivityResult acts only on it, so the
     * settings screen's result (code 101) is ignored.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * Stays empty until a picked image loads; registerUser takes a non-empty path as the sign to
     * send the multipart upload.
     */
    private String imagePath = "";

    /**
     * Positive-button handler of the permission dialog: it closes the dialog, then opens this
     * app's system settings page.
     */
    private void goToSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void openCamera() {
        Intent intent = new Intent(RegistrationActivity.this, ImagePickerActivity.class);
        // Sends option 0 for the camera; openGallery sends 1 under the same key.
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // Caps camera images at 1000 px on each side; the gallery path sets no such cap.
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void openGallery() {
        Intent intent = new Intent(RegistrationActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name points the settings action at this app's
        // own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void chooseImageSource() {
        ImagePickerActivity.showOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onGallerySelected() {
                openGallery();
            }
        });
    }


    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> goToSettings(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    /**
     * Reads every field, then checks them in a fixed order and toasts only the first failure;
     * registerUser runs only when all checks pass and the terms box is ticked. For example, a
     * 9-character mobile number stops at the mobile check even if the email is also malformed.
     */
    private void submitRegistration() {
        firstName=nameEditText.getText().toString();
        lastName=lastNameEditText.getText().toString();
        mobileNumber = mobileEditText.getText().toString();
        email = emailEditText.getText().toString();
        password = passwordEditText.getText().toString();

        if(firstName.equalsIgnoreCase("")){
            Toast.makeText(RegistrationActivity.this, "Please enter name.", Toast.LENGTH_SHORT).show();
        }else if(lastName.equalsIgnoreCase("")){
            Toast.makeText(RegistrationActivity.this, "Please enter last name.", Toast.LENGTH_SHORT).show();

        }else if(mobileNumber.length()<10){
            Toast.makeText(RegistrationActivity.this, "Please enter correct mobile number.", Toast.LENGTH_SHORT).show();
        }else if(isValidEmail( email)==false){
            Toast.makeText(RegistrationActivity.this, "Please enter correct email address.", Toast.LENGTH_SHORT).show();
        }else if(password.equalsIgnoreCase("")){
            Toast.makeText(RegistrationActivity.this, "Please enter password.", Toast.LENGTH_SHORT).show();
        }else if(countryId==null || countryId.equalsIgnoreCase("0")){
            Toast.makeText(RegistrationActivity.this, "please select country", Toast.LENGTH_SHORT).show();
        }else if(termsAccepted){
            registerUser();
        }else{
            Toast.makeText(RegistrationActivity.this, "Please accept terms and conditions.", Toast.LENGTH_SHORT).show();
        }
    }

    private void registerUser() {
        ApiRequest apiRequest;
        
        // Without a fix, both values become 0.0, so the latitude and longitude params are always
        // numeric strings.
        if (latitude == null || longitude == null) {
            latitude = 0.0;
            longitude = 0.0;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("firstname", firstName);
        params.put("lastname", lastName);
        params.put("email", email );
        // Sends whatever the Firebase success callback in onCreate last stored, which depends on
        // whether that callback has run yet.
        params.put("device_token",  Prefs.getString(RegistrationActivity.this, Prefs.keyToken));
        params.put("device_type", "2");
        params.put("password", password);
        params.put("mobile_number", mobileNumber);
        params.put("country_id", countryId);
        params.put("latitude", latitude.toString());
        params.put("longitude", longitude.toString());
        // For a user flagged as skipped, the user id already stored in Prefs is sent as well.
        if (Prefs.getBoolean(RegistrationActivity.this, Prefs.isSkipUser)) {
            String userId = Prefs.getString(this, ApiConstants.USER_ID);
            params.put("user_id", userId);
        }



        apiRequest = new ApiRequest(this, this);
        // imagePath becomes non-empty only after the bitmap loaded in onActivityResult, so bitmap
        // is set on this branch.
        if (imagePath != null && !imagePath.isEmpty()) {
            Map<String, MultipartFile.FilePart> fileParams = new HashMap<>();
            fileParams.put("user_image", new MultipartFile.FilePart("user_image.png", bitmapToPngBytes(bitmap), "image/png"));
            String url = ApiConstants.BASE_URL + ApiConstants.SIGN_UP_METHOD;
            // The trailing 1 goes to sendMultipartRequest unchanged; the plain branch passes
            // Request.Method.POST, which Volley defines as 1.
            apiRequest.sendMultipartRequest(url, ApiConstants.SIGN_UP_METHOD, params, fileParams, 1);
        } else {
            String url = ApiConstants.BASE_URL + ApiConstants.SIGN_UP_METHOD;
            apiRequest.sendRequest(url, ApiConstants.SIGN_UP_METHOD, params, Request.Method.POST);
        }

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void currentLocation(Location location) {
        // Null fixes are skipped, keeping the previous coordinates; each real fix is also saved in
        // Prefs as strings.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Prefs.putString(this, Prefs.keyLatitude, String.valueOf(location.getLatitude()));
            Prefs.putString(this, Prefs.keyLongitude, String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onResponse(String message, String tag) {
        // The country list and the sign-up call share this callback and are told apart by the tag
        // each request was sent with.
        if(tag.equalsIgnoreCase(ApiConstants.GET_COUNTRIES_METHOD)){
            if (message != null) {
                Gson gson = new Gson();
                Type responseType = new TypeToken<CountryResponse>() {}.getType();
                CountryResponse countryResponse = gson.fromJson(message, responseType);
                // Gson builds List fields as ArrayList, and this cast relies on that.
                countries = (ArrayList<Country>) countryResponse.getCountries();
                Collections.sort(countries);
                // Both lists are filled from the same sorted entry, so countryNames[i] matches
                // countryItems[i+1] once the placeholder is counted.
                for (int i = 0; i < countries.size(); i++){
                    countryNames.add(countries.get(i).getName());
                    String name = countries.get(i).getName();
                    countryItems.add(new CountryItem(name + "", countries.get(i).getId() + ""));
                }
                countryAdapter.notifyDataSetChanged();
                TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                // The network country code is turned into a country name in the device language;
                // for example, "in" gives "India" under English. That name is then compared,
                // ignoring case, with the server names.
                String iso = manager.getNetworkCountryIso();
                Locale locale = new Locale("", iso);
                String country = locale.getDisplayCountry();
                // countryItems starts with the "Select" entry, so spinner positions are one lower
                for (int i = 0; i < countryItems.size(); i++){
                    if (countryItems.get(i).getName().equalsIgnoreCase(country)){
                        // For example, a match at countryItems index 5 selects spinner position 4,
                        // which holds the same name in countryNames.
                        countrySpinner.setSelection(i-1);
                        break;
                    }
                }

                countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Object item = parent.getSelectedItem();
                        // Maps the selected text back to an id by name, so if two countries share
                        // a name, the first match wins.
                        for (int i = 0; i < countryItems.size(); i++) {
                            if (item.toString().equalsIgnoreCase(countryItems.get(i).getName())) {
                                countryId = countryItems.get(i).getId();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


            }
        }

        // A null message is treated as a network failure and shows the connection toast.
        if(tag.equalsIgnoreCase(ApiConstants.SIGN_UP_METHOD)){
            if(message!=null){
                Gson gson = new Gson();
                Type responseType = new TypeToken<UserProfile>() {}.getType();
                UserProfile resp = gson.fromJson(message, responseType);

                // On success, this stores the new user id, the names, and the picture, and clears
                // the skip flag before leaving.
                if(resp.isSuccess()){
                    String userId = resp.getUserId();
                    Toast.makeText(RegistrationActivity.this, ""+resp.getMessage(), Toast.LENGTH_SHORT).show();
                    Prefs.putString(this, ApiConstants.USER_ID, String.valueOf(userId));
                    Prefs.putString(this, Prefs.firstName, firstName);
                    Prefs.putString(this, Prefs.lastName, lastName);
                    Prefs.putString(this, Prefs.profilePic, resp.getProfilePicture());
                    Prefs.putBoolean(this, Prefs.isSkipUser, false);
                    Intent intent = new Intent(RegistrationActivity.this, LanguageActivity.class);
                    // NEW_TASK with CLEAR_TASK, plus finishAffinity, leaves the language screen as
                    // the only activity, so Back cannot return to registration.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isFromNavigation", true);
                    startActivity(intent);
                    finishAffinity();

                }
                else{
                    Toast.makeText(RegistrationActivity.this, ""+resp.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }else{
                Toast.makeText(RegistrationActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void locationOn() {

    }

    @Override
    public void locationCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled results; the picker hands back the image Uri
        // in the "path" extra.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                profileImage.setImageBitmap(bitmap);
                // Set only after the bitmap loads, so a failed load keeps the previous image and
                // path.
                imagePath = uri.toString();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(RegistrationActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        bindViews();
        // Prefills the email field from the "EMAIL" extra that launched this screen.
        emailEditText.setText(getIntent().getStringExtra("EMAIL"));


        nextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });

        // The placeholder and adapter are set up in the lines that follow; the country response
        // later appends after the placeholder and calls notifyDataSetChanged on this adapter.
        fetchCountries();
        countryItems.add(new CountryItem("Select", "0" ));
        countryAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

        backImage = findViewById(R.id.img_back);
        toolbarTitle = findViewById(R.id.text_toolbar);
        toolbarTitle.setText("REGISTER");

        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistrationActivity.this, AboutUsActivity.class);
                intent.putExtra("ScreenName", "Terms and Condition");
                startActivity(intent);
            }
        });

        termsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsAccepted = termsCheckBox.isChecked();
            }
        });

        // Fetches the token asynchronously and saves it in Prefs, where registerUser and
        // fetchCountries read it.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Prefs.putString(RegistrationActivity.this, Prefs.keyToken, newToken);
                    }
                });

        // Created once here; updates start in onResume and stop in onStop.
        locationHelper = new EasyWayLocation(this, false, this);

        showPassImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password=(passwordEditText.getText().toString());
                // The toggle works only when the field has text; it swaps the input type between
                // password and plain text and switches the icon to match.
                if(!password.equalsIgnoreCase("")){
                    if(passwordVisible){
                        passwordVisible=false;
                        showPassImage.setBackgroundResource(R.drawable.hide_pass);
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }else{
                        passwordVisible=true;
                        showPassImage.setBackgroundResource(R.drawable.show_pass);
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                    }
                }else {
                    Toast.makeText(RegistrationActivity.this, "please enter password", Toast.LENGTH_SHORT).show();
                }
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera and storage together; the picker opens only if both are granted,
                // and the settings dialog shows if any was permanently denied.
                Dexter.withActivity(RegistrationActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing lets the system permission prompt appear even when a
                        // rationale would be due.
                        token.continuePermissionRequest();
                    }
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            chooseImageSource();
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionSettingsDialog();
                        }
                    }
                }).check();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationHelper.startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationHelper.endUpdates();
    }

    private void bindViews() {
        nameEditText = findViewById(R.id.fullname_etxt);
        lastNameEditText = findViewById(R.id.lastName);
        mobileEditText = findViewById(R.id.mnumber_etxt);
        emailEditText = findViewById(R.id.email_etxt);
        passwordEditText = findViewById(R.id.password);
        nextCard = findViewById(R.id.card_next);
        countrySpinner = findViewById(R.id.spinner2);
        termsCheckBox = findViewById(R.id.terms_privecy_checkbox);
        termsText = findViewById(R.id.terms_pdf_txt);
        showPassImage = findViewById(R.id.show_pass_img);
        profileImage = findViewById(R.id.imgProfile);
    }

    //network call for fetching countries
    private void fetchCountries() {
        // Posts the device token and device type "2"; the reply comes back through onResponse
        // under the GET_COUNTRIES_METHOD tag.
        Map<String, String> params = new HashMap<String, String>();

        params.put("device_token", Prefs.getString(RegistrationActivity.this, Prefs.keyToken));
        params.put("device_type",  "2");

        ApiRequest apiRequest = new ApiRequest(this, this);
        String url = ApiConstants.BASE_URL + ApiConstants.GET_COUNTRIES_METHOD;
        apiRequest.sendRequest(url, ApiConstants.GET_COUNTRIES_METHOD, params, Request.Method.POST);
    }

    public byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the bitmap in memory as PNG bytes for the "user_image" file part.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        return baos.toByteArray();
    }
}
