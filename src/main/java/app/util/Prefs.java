/*
 * Names the preference keys the app reads and writes, and provides typed reads and writes over
 * them. A read of a missing key returns a fixed default: an empty string, 0, or false, except for
 * three keys whose default is true. Writes go through commit, so they reach disk before returning;
 * clearPreferences uses apply instead. Several alias fields share one key string, so they read and
 * write the same entry.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper over a single private preferences file. Every method fetches it again
 * from the given context and stores it in the static prefs field.
 */
public class Prefs
{
  public static String audioMessageDisplayed = "audio_message_displayed";
  public static String firstName = "firstname";
  public static String isSkipUser = "is_skip_user";
  public static String keyIsBgAudio;
  public static String keyIsBgVideo;
  public static String keyIsList;
  public static String keyIsPaidAds;
  public static String keyLatitude = "keylatitude";
  public static String keyLongitude = "keylongitude";
  public static String keyRemainingDays = "key_remaining_days";
  public static String keySelectedBottomTab = "key_selected_bottom_tab";
  public static String keySelectedLanguageId = "key_selected_language_id";
  public static String keyShowView;
  public static String keyToken = "keyytoken";
  public static String lastName = "lastname";
  public static String listMessageDisplayed;
  public static String mobile = "mobile";
  /**
   * Holds the instance fetched by the latest call; each method here assigns it before use rather
   * than relying on an earlier call.
   */
  public static SharedPreferences prefs;
  public static String profilePic = "profilePic";
  public static String sellerLatitude = "sellerLat";
  public static String skipTime = "skip_time";
  public static String srun = "Srun";
  public static String watch = "watch";
  
  static
  {
    keyIsList = "key_is_list";
    keyIsBgAudio = "key_is_bg_audio";
    keyIsBgVideo = "key_is_bg_video";
    keyShowView = "key_show_view";
    keyIsPaidAds = "key_is_paid_ads";
    listMessageDisplayed = "list_message_displayed";
  }
  
  // Other names the callers use for the keys above, declared after the static block so that each
  // takes the value of its original.
  public static String DEVICE_TOKEN = keyToken;
  /**
   * Each alias copies its string once at class initialization, so assigning a new value to the
   * original later leaves these on the old key.
   */
  public static String KEY_DEVICE_TOKEN = keyToken;
  public static String KEY_TOKEN = keyToken;
  public static String FIRST_NAME = firstName;
  public static String LAST_NAME = lastName;
  public static String MOBILE_NUMBER = mobile;
  public static String PROFILE_PICTURE = profilePic;
  public static String LATITUDE = keyLatitude;
  public static String KEY_LATITUDE = keyLatitude;
  public static String LONGITUDE = keyLongitude;
  public static String KEY_LONGITUDE = keyLongitude;
  /**
   * IS_GUEST, LOGIN_REQUIRED and KEY_IS_SKIP_USER name one entry, so a write through any of them
   * is what the other two read.
   */
  public static String IS_GUEST = isSkipUser;
  public static String LOGIN_REQUIRED = isSkipUser;
  public static String KEY_IS_SKIP_USER = isSkipUser;
  public static String AD_FREE = keyIsPaidAds;
  public static String ADS_REMOVED = keyIsPaidAds;
  public static String KEY_ADS_DISABLED = keyIsPaidAds;
  public static String SHOW_VIEW_COUNT = keyShowView;
  /**
   * PAYMENT_TYPE and SESSION_KEY both map to the watch key, so storing one replaces the other.
   */
  public static String PAYMENT_TYPE = watch;
  public static String SESSION_KEY = watch;
  public static String KEY_ACCESS_TOKEN = "access_token";
  public static String KEY_REFRESH_TOKEN = "refresh_token";
  public static String KEY_EMAIL = "email";
  public static String KEY_SIGNUP_TIMESTAMP = "signup_timestamp";
  
  public static void clearPreferences(Context context)
  {
    // Removes every key in the file; apply updates memory at once, writes to disk in the
    // background and reports no result.
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.clear();
    editor.apply();
  }
  
  public static String getString(Context context, String key)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    // A missing key gives the empty string, which a caller cannot tell apart from a stored empty
    // value; getStringPref behaves the same.
    return prefs.getString(key, "");
  }
  
  public static Boolean getBoolean(Context context, String key)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    // The key must not be null, since equalsIgnoreCase is called on it. The match ignores case but
    // the lookup does not, so getBoolean(context, "KEY_IS_LIST") returns true even when
    // key_is_list holds false.
    if ((key.equalsIgnoreCase(keyIsList)) || (key.equalsIgnoreCase(keyIsBgAudio)) || (key.equalsIgnoreCase(keyIsBgVideo))) {
      return Boolean.valueOf(prefs.getBoolean(key, true));
    }
    return Boolean.valueOf(prefs.getBoolean(key, false));
  }
  
  public static int getInt(Context context, String key)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    // A missing key gives 0, the same as a stored 0; getLong works the same way.
    return prefs.getInt(key, 0);
  }
  
  public static long getLong(Context context, String key)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    return prefs.getLong(key, 0L);
  }
  
  public static String getStringPref(Context context, String key)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    return prefs.getString(key, "");
  }
  
  public static void putString(Context context, String key, String value)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    // commit writes on the calling thread and returns whether it succeeded; that result is dropped
    // here, in the other put methods and in remove.
    editor.commit();
  }
  
  public static void putBoolean(Context context, String key, Boolean value)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // value must not be null, since it is unboxed.
    editor.putBoolean(key, value.booleanValue());
    editor.commit();
  }
  
  public static void putInt(Context context, String key, int value)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    editor.commit();
  }
  
  public static void putLong(Context context, String key, long value)
  {
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(key, value);
    editor.commit();
  }
  
  /**
   * get, getBool, put and putBool only delegate, so their defaults and write behaviour are those
   * of the methods they call.
   */
  public static String get(Context context, String key)
  {
    return getStringPref(context, key);
  }
  
  public static Boolean getBool(Context context, String key)
  {
    return getBoolean(context, key);
  }
  
  public static void put(Context context, String key, String value)
  {
    putString(context, key, value);
  }
  
  public static void putBool(Context context, String key, Boolean value)
  {
    putBoolean(context, key, value);
  }
  
  public static void remove(Context context, String key)
  {
    // After removal, reads return the default again, for example true for keyIsBgAudio through
    // getBoolean.
    prefs = context.getSharedPreferences("KapsiePreferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(key);
    editor.commit();
  }
}
