/*
 * Static helpers that take a YouTube video id out of a link and read the app's version name from
 * the package manager.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlType {

    /**
     * Returns the id of a YouTube link, or "error" when the url holds none.
     */
    public static String getYouTubeId(String url) {
        // The lookbehind starts the match just after youtu.be/, watch?v=, /videos/ or embed/, and
        // the id runs up to the first #, & or ?. For example, "...watch?v=abc123&t=5" gives
        // "abc123". A marker followed at once by & gives an empty id, not "error".
        Pattern pattern = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package manager cannot find this app's own package, an empty string is
            // returned in place of the version name.
            return "";
        }
    }
}
