/*
 * Starts the camera or the gallery as soon as it is created, picking the source from the
 * "image_picker_option" extra, then returns the image as a Uri under "path" and finishes.
 * showOptions works on its own: it only asks the user which source to use and reports the answer
 * to an ImagePickerListener. A camera result can be shrunk to "max_width"/"max_height" and is
 * written to a JPEG in the cache dir. A gallery result is passed back as the picker's own Uri, and
 * a cancel or a failed write ends with RESULT_CANCELED.
 */
package com.evnevio.android.Registration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a profile image with the system pickers: "image_picker_option" 0 takes a picture with the
 * camera, 1 chooses one from the gallery. The result carries the image Uri under "path".
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * The request codes match the option values: option 0 goes to REQUEST_CAMERA, and any other
     * value takes the gallery branch.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;

    public interface ImagePickerListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    /**
     * Dialog item 0 goes to the camera callback; any other index goes to the gallery callback.
     */
    public static void showOptions(Context context, ImagePickerListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Set profile image")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, (dialog, which) -> {
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the picker is open: its result comes back here.
            return;
        }
        // A missing extra reads as 0, so the camera is the default source.
        if (getIntent().getIntExtra("image_picker_option", 0) == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker and a null result Intent both end as RESULT_CANCELED, so callers only
        // need to check the result code.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri uri = data.getData();
        if (requestCode == REQUEST_CAMERA) {
            // Without EXTRA_OUTPUT the camera returns a thumbnail, kept as a file in the cache dir.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // Example: a 200x150 thumbnail with max 100x100 gives scale min(0.5, 0.667) = 0.5, so
            // 100x75. A missing max extra defaults to the bitmap's own size, which gives a factor
            // of 1, and scale < 1 means the image is only ever shrunk.
            if (getIntent().getBooleanExtra("set_bitmap_max_width_height", false)) {
                float scale = Math.min((float) getIntent().getIntExtra("max_width", bitmap.getWidth()) / bitmap.getWidth(),
                        (float) getIntent().getIntExtra("max_height", bitmap.getHeight()) / bitmap.getHeight());
                if (scale < 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                            Math.round(bitmap.getHeight() * scale), true);
                }
            }
            // The timestamp in the name keeps each pick in its own file.
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The file Uri replaces data.getData(); for the gallery that Uri is returned
            // unchanged.
            uri = Uri.fromFile(file);
        }
        setResult(RESULT_OK, new Intent().putExtra("path", uri));
        finish();
    }
}
