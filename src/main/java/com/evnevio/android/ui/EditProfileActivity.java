/*
 * Shows the signed-in user's profile read-only, lets the user switch into an edit mode, and saves
 * changes or a new profile picture to the server. Each network call goes through ApiRequest with
 * this activity as listener, and onResponse tells the replies apart by their tag string. The calls
 * are chained: onCreate requests the profile, the profile reply requests the country list, and the
 * country reply fills the spinner, preselects the user's country and starts tracking countryId.
 * Saving validates the fields and posts them. Picking an image runs a permission check, then
 * ImagePickerActivity, then a multipart upload from onActivityResult.
 */
package com.evnevio.android.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.R;
import com.evnevio.android.Registration.ImagePickerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Country;
import model.CountryItem;
import model.CountryResponse;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.api.ApiConstants;
import app.api.MultipartFile;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import app.util.Prefs;

public class EditProfileActivity extends AppCompatActivity implements ApiResponseListener {


    private ImageView backButton;
    EditText firstNameEditText;
    Button editButton;
    private ImageView optionMenuButton;
    boolean isEditing = false;
    EditText lastNameEditText;
    EditText emailEditText;
    EditText mobileEditText;
    LinearLayout bottomLayout;
    RelativeLayout editBottomLayout;
    Button saveButton;
    /**
     * Image decoded from the last picker result; it is compressed to PNG for the upload.
     */
    private Bitmap profileBitmap;
    Spinner countrySpinner;
    CircularImageView profileImage;
    TextView toolbarTitle;
    String firstName;
    String lastName;
    /**
     * Id of the country picked in the spinner, or of the country the server returned after an
     * update. It stays null until the spinner listener first runs, and the save handler treats
     * null the same as the placeholder id "0".
     */
    String countryId;
    String mobileNumber;
    /**
     * Spinner adapter backed by the country list. Entry 0 is always the "Select" placeholder with
     * id "0", so spinner positions line up with indices into countryItems.
     */
    ArrayAdapter<CountryItem> countryAdapter = null;
    /**
     * Backing list for countryAdapter. Items appended here show in the spinner after
     * notifyDataSetChanged.
     */
    ArrayList<CountryItem> countryItems;
    ArrayList<Country> countries;
    /**
     * Country name from the profile reply, used only to find the spinner entry to preselect. It
     * stays null if the profile reply failed, and then no entry is preselected.
     */
    String countryName;
    private String profileImageUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        backButton = findViewById(R.id.img_back);
        editButton = findViewById(R.id.edit_detail);
        optionMenuButton = findViewById(R.id.option_menu);
        firstNameEditText = findViewById(R.id.et_user_first_name);
        lastNameEditText = findViewById(R.id.et_user_last_name);
        emailEditText = findViewById(R.id.etUserEmail);
        mobileEditText = findViewById(R.id.user_mobile);
        bottomLayout = findViewById(R.id.ll_bottom);
        editBottomLayout = findViewById(R.id.rr_edit_bottom);
        profileImage = findViewById(R.id.imgProfile);
        saveButton = findViewById(R.id.btn_edit_ok);
        countrySpinner = findViewById(R.id.spinner2);
        toolbarTitle = findViewById(R.id.text_toolbar);

        optionMenuButton.setVisibility(View.GONE);
        toolbarTitle.setText("User Detail");
        editBottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        // The screen starts read-only: these three fields refuse focus until the edit button turns
        // focus back on. The email field is never changed here, so whether it can be edited
        // depends only on the layout.
        firstNameEditText.setFocusableInTouchMode(false);
        firstNameEditText.setFocusable(false);
        lastNameEditText.setFocusableInTouchMode(false);
        lastNameEditText.setFocusable(false);
        mobileEditText.setFocusableInTouchMode(false);
        mobileEditText.setFocusable(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The profile request goes out before the adapter is built. This works only because the
        // reply is delivered later; the GET_PROFILE handler then fetches countries, which are
        // added to countryItems.
        loadProfile();

        // Index 0 is the placeholder, so country i from the reply lands at spinner position i + 1.
        // For example, with three countries the list has four entries, and position 2 is the
        // second country.
        countryItems = new ArrayList<CountryItem>();
        countryItems.add(new CountryItem("Select", "0"));
        //create an ArrayAdapter from the country list
        countryAdapter = new ArrayAdapter<CountryItem>(this, android.R.layout.simple_spinner_item, countryItems);
        // Drop down layout style - list view with radio button
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        countrySpinner.setAdapter(countryAdapter);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters edit mode by swapping the bottom bars and making the three fields
                // focusable again. The UPDATE_PROFILE success branch reverses exactly these steps.
                bottomLayout.setVisibility(View.VISIBLE);
                editBottomLayout.setVisibility(View.GONE);
                firstNameEditText.setFocusableInTouchMode(true);
                firstNameEditText.setFocusable(true);
                lastNameEditText.setFocusableInTouchMode(true);
                lastNameEditText.setFocusable(true);
                mobileEditText.setFocusableInTouchMode(true);
                mobileEditText.setFocusable(true);
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera and storage permissions are both requested each time the picture is
                // tapped.
                Dexter.withActivity(EditProfileActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The two checks are independent. A full grant opens the picker
                                // and any permanent denial offers the settings dialog. A plain
                                // denial does neither.
                                if (report.areAllPermissionsGranted()) {
                                    pickImage();
                                }

                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    showPermissionDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request at once, without showing any rationale to
                                // the user.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstName = firstNameEditText.getText().toString();
                lastName = lastNameEditText.getText().toString();
                mobileNumber = mobileEditText.getText().toString();

                // Checked in this order, and only the first failure is reported. The mobile number
                // only needs a length of at least 10 characters, so "0123456789" passes.
                if (firstName.equalsIgnoreCase("")) {
                    Toast.makeText(EditProfileActivity.this, "Please enter name.", Toast.LENGTH_SHORT).show();
                } else if (lastName.equalsIgnoreCase("")) {
                    Toast.makeText(EditProfileActivity.this, "Please enter last name.", Toast.LENGTH_SHORT).show();
                } else if (mobileNumber.length() < 10) {
                    Toast.makeText(EditProfileActivity.this, "Please enter correct mobile number.", Toast.LENGTH_SHORT).show();
                } else if (countryId != null && !countryId.equalsIgnoreCase("0")) {
                    updateProfile();
                } else {
                    Toast.makeText(EditProfileActivity.this, "please select country", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Runs for the camera choice. It asks ImagePickerActivity for option 0 with a locked 1:1
     * aspect and a result bounded to 1000 by 1000 pixels. Both pickers use request code 100, so
     * onActivityResult treats their results the same way.
     */
    private void startCropPicker() {
        Intent intent =
                new Intent(this, ImagePickerActivity.class)
                        .putExtra("image_picker_option", 0)
                        .putExtra("lock_aspect_ratio", true)
                        .putExtra("aspect_ratio_x", 1)
                        .putExtra("aspect_ratio_Y", 1)
                        .putExtra("set_bitmap_max_width_height", true)
                        .putExtra("max_width", 1000)
                        .putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Runs for the gallery choice: option 1 with the same locked 1:1 aspect, but no size bound is
     * passed.
     */
    private void startImagePicker() {
        Intent intent =
                new Intent(this, ImagePickerActivity.class)
                        .putExtra("image_picker_option", 1)
                        .putExtra("lock_aspect_ratio", true)
                        .putExtra("aspect_ratio_x", 1)
                        .putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }
    /**
     * Opens this app's system settings page, where permanently denied permissions can be granted.
     * Request code 101 is not checked in onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Shows ImagePickerActivity's camera-or-gallery choice and routes each answer to the matching
     * start method.
     */
    private void pickImage() {
        ImagePickerActivity.showOptions(
                this,
                new ImagePickerActivity.ImagePickerListener() {
                    @Override
                    public void onCameraSelected() {
                        startCropPicker();
                    }

                    @Override
                    public void onGallerySelected() {
                        startImagePicker();
                    }
                });

    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes. PNG is lossless, so Android
     * ignores the quality value of 80 here.
     */
    public byte[] convertBitmapToPng(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);

        return stream.toByteArray();
    }

    /**
     * Posts the stored user id with the device token and device type "2". The reply is handled in
     * the GET_PROFILE branch of onResponse.
     */
    private void loadProfile() {
        String userId = Prefs.getString(this, ApiConstants.USER_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("device_token", Prefs.getString(this, Prefs.DEVICE_TOKEN));
        map.put("device_type", "2");

        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.GET_PROFILE, ApiConstants.GET_PROFILE, map, Request.Method.POST);
    }

    /**
     * Sends the values the save handler has just read. It must run only after that handler has set
     * firstName, lastName, mobileNumber and a countryId other than the placeholder.
     */
    private void updateProfile() {
        String userId = Prefs.getString(this, ApiConstants.USER_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("firstname", firstName);
        map.put("lastname", lastName);
        map.put("mobile_number", mobileNumber);
        map.put("country_id", countryId);
        map.put("device_token", Prefs.getString(this, Prefs.DEVICE_TOKEN));
        map.put("device_type", "2");

        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.UPDATE_PROFILE, ApiConstants.UPDATE_PROFILE, map, Request.Method.POST);
    }

    /**
     * Needs no user id. It is called only from the GET_PROFILE branch, after the profile reply has
     * been handled.
     */
    private void loadCountryList() {


        HashMap<String, String> map = new HashMap<>();

        map.put("device_token", Prefs.getString(this, Prefs.DEVICE_TOKEN));
        map.put("device_type", "2");

        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.COUNTRY_LIST, ApiConstants.COUNTRY_LIST, map, Request.Method.POST);
    }

    /**
     * Called for each reply to the requests this activity starts. Each branch checks its own tag
     * and skips a null response, so a null body or an unknown tag does nothing.
     */
    @Override
    public void onResponse(String response, String tag) {
        // profile loaded: fill the form, then fetch the countries
        if (tag.equalsIgnoreCase(ApiConstants.GET_PROFILE) && response != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                // getBoolean throws when "status" is missing. The exception lands in the catch, so
                // the remaining field updates are skipped.
                Boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONObject dataObj = jsonObject.getJSONObject("result");
                    firstNameEditText.setText(dataObj.getString("firstname"));
                    lastNameEditText.setText(dataObj.getString("lastname"));
                    emailEditText.setText(dataObj.getString("email_id"));
                    mobileEditText.setText(dataObj.getString("mobile_number"));
                    countryName = dataObj.getString("country_name");
                    // optString falls back to an empty string, so a missing picture keeps whatever
                    // image the view already shows.
                    String profileImg = dataObj.optString("profile_picture", "");

                    if (profileImg != null && !profileImg.isEmpty()) {
                        Picasso.get().load(profileImg).into(profileImage);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so the country list is fetched even when the profile
            // reply had status false or could not be parsed.
            loadCountryList();
        }
        // This branch runs every time a COUNTRY_LIST reply arrives and appends to countryItems without
        // clearing it. A second reply would duplicate the entries after the placeholder.
        if (tag.equalsIgnoreCase(ApiConstants.COUNTRY_LIST) && response != null) {
            Gson gson = new Gson();
            CountryResponse countryResponse = gson.fromJson(response, new TypeToken<CountryResponse>() {
            }.getType());
            countries = (ArrayList<Country>) countryResponse.getCountries();

            for (int i = 0; i < countries.size(); i++) {
                // Concatenating with "" turns the name and id into Strings, whatever their
                // declared types, for the string comparisons below.
                countryItems.add(new CountryItem(""+countries.get(i).getName(),""+countries.get(i).getId()));
            }

            countryAdapter.notifyDataSetChanged();
            // preselect the country of the loaded profile
            for (int i = 0; i < countryItems.size(); i++) {
                // The loop does not stop at the first hit, so if two names match ignoring case,
                // the later position is selected. A null countryName matches nothing.
                if(countryItems.get(i).getName().equalsIgnoreCase(countryName)){
                    countrySpinner.setSelection(i);
                }
            }
            // The listener is attached only here, so countryId can change only after the countries
            // have loaded. Position 0 yields id "0", which the save handler rejects.
            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    countryId = countryItems.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (tag.equalsIgnoreCase(ApiConstants.UPDATE_PROFILE) && response != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                Boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    firstNameEditText.setText(result.getString("firstname"));
                    lastNameEditText.setText(result.getString("lastname"));
                    mobileEditText.setText(result.getString("mobile_number"));
                    // The server's country id replaces the local one and drives the spinner
                    // selection below, so the country shown follows the saved record.
                    countryId = result.getString("country_id_FK");

                    // Stores the saved names and number in Prefs so other screens read the updated
                    // values.
                    Prefs.putString(EditProfileActivity.this, Prefs.FIRST_NAME, result.getString("firstname"));
                    Prefs.putString(EditProfileActivity.this, Prefs.LAST_NAME, result.getString("lastname"));
                    Prefs.putString(EditProfileActivity.this, Prefs.MOBILE_NUMBER, result.getString("mobile_number"));
                    for (int i = 0; i < countryItems.size(); i++) {
                        if(countryItems.get(i).getId().equalsIgnoreCase(countryId)){
                            countrySpinner.setSelection(i);
                        }
                    }
                    // Leaves edit mode by undoing the steps of the edit button handler.
                    bottomLayout.setVisibility(View.GONE);
                    editBottomLayout.setVisibility(View.VISIBLE);
                    firstNameEditText.setFocusableInTouchMode(false);
                    firstNameEditText.setFocusable(false);
                    lastNameEditText.setFocusableInTouchMode(false);
                    lastNameEditText.setFocusable(false);
                    mobileEditText.setFocusableInTouchMode(false);
                    mobileEditText.setFocusable(false);

                    Toast.makeText(EditProfileActivity.this, "update successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // When status is false the fields stay editable, so the user can correct them
                    // and save again.
                    Toast.makeText(EditProfileActivity.this, "Error...", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equalsIgnoreCase(ApiConstants.UPLOAD_PROFILE_IMAGE) && response != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                Boolean status = jsonObject.getBoolean("status");
                if (status) {
                    // The new picture URL is read from the top level of the reply, not from a
                    // result object as in the other branches.
                    String imgUrl = jsonObject.optString("profile_picture", "");

                    if (imgUrl != null && !imgUrl.isEmpty()) {
                        Prefs.putString(EditProfileActivity.this, Prefs.PROFILE_PICTURE, imgUrl);
                        Picasso.get().load(imgUrl).into(profileImage);
                    }
                    String message = jsonObject.optString("message", "");
                    // The message is shown even when it is empty.
                    Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditProfileActivity.this, "Error...", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    /**
     * Negative button handler; it only cancels the dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Positive button handler: it closes the dialog before leaving for the app settings page.
     */
    private void onGoToSettings(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        openAppSettings();
    }

    /**
     * Shown only after a permission was permanently denied, since the system no longer prompts for
     * it.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(
                getString(R.string.go_to_settings), (dialog, which) -> onGoToSettings(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles both picker results, which share code 100. A cancelled pick or any other request
        // code is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picker returns the image location as a Uri extra under "path".
            Uri uri = data.getParcelableExtra("path");
            try {
                // Decoding can throw IOException. The preview and the upload are then both
                // skipped, and only the stack trace is printed.
                profileBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);

                profileImage.setImageBitmap(profileBitmap);
                profileImageUri=uri.toString();
                // upload the picked image as PNG
                String userId = Prefs.getString(this, ApiConstants.USER_ID);
                HashMap<String, String> map = new HashMap<>();
                // The upload form carries only the user id. The image travels as a separate file
                // part named "user_image" with type image/png.
                map.put("user_id", userId);

                Map<String, MultipartFile.FilePart> fileMap = new HashMap<>();
                fileMap.put("user_image", new MultipartFile.FilePart("user_image.png", convertBitmapToPng(profileBitmap), "image/png"));

                new ApiRequest(this, this).sendMultipartRequest(ApiConstants.BASE_URL + ApiConstants.UPLOAD_PROFILE_IMAGE, ApiConstants.UPLOAD_PROFILE_IMAGE, map, fileMap, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
