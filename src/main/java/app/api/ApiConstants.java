/*
 * Names the web-service endpoints and request keys as public static strings. Every field is
 * non-final, so any class can reassign one at run time. Each alias below is set once, when the
 * class initializes, so reassigning an original later leaves its aliases holding the old value.
 * BASE_URL ends with a slash, so a method name can follow it directly. PAY_FOR_CHANNEL_URL is a
 * complete address of its own rather than a method name.
 */
package app.api;

public class ApiConstants {

	public static String CATEGORY_ID = "categoryid";
	public static String CATEGORY_NAME = "categoryname";
	public static String TYPE = "type";
	public static String LANGUAGE_ID = "languageid";
	public static String LANGUAGE_NOT_SELECTED = "languagenotselected";
	public static String CONFIG_PATH = "/config";
	public static String ADD_RECENT_VIEW_METHOD = "addRecentView";
	public static String SAVE_LAST_STATE_METHOD = "saveLastState";
	public static String PAY_FOR_CHANNEL_URL = "https://203.0.113.10/streamapp/webservice/letsPayForChannel";

	public static String USER_ID = "userid";
	public static String BASE_URL = "https://streamapp.example/webservice/";
	public static String SIGN_UP_METHOD = "signup";
	public static String GET_COUNTRIES_METHOD = "getCountries";
	public static String LOGIN_METHOD = "login";
	public static String FORGOT_PASSWORD_METHOD = "forgotWS";
	public static String SOCIAL_LOGIN_METHOD = "sociallogin";
	public static String DUMMY_SIGN_UP_METHOD = "dummysignup";
	public static String LOGOUT_METHOD = "logout";
	public static String GET_USER_DETAIL_METHOD = "getUserDetail";
	public static String UPDATE_PROFILE_METHOD = "updateProfile";
	public static String UPDATE_PROFILE_PIC_METHOD = "updateProfilePic";

	public static String GET_LANGUAGES_METHOD = "getLanguagesAndroid";
	public static String GET_PACKAGES_METHOD = "getPackages";
	public static String SELECT_LANGUAGE_METHOD = "selectLanguage";

	public static String GET_HOME_DATA_METHOD = "getHomeData";
	public static String GET_VIDEO_LIST_METHOD = "getVideolist";

	public static String ADD_TO_BUCKET_METHOD = "addToBucket";
	public static String GET_BUCKET_LIST_METHOD = "getBucketList";
	public static String GET_PAID_CHANNEL_HISTORY_METHOD = "getMyPaidChannelHistory";
	public static String REMOVE_FROM_BUCKET_METHOD = "removeFromBucket";

	public static String ADD_FAVOURITE_METHOD = "addFavourite";
	public static String ADD_FAVOURITE_VOD_METHOD = "addFavouriteVod";
	public static String GET_FAVOURITE_LIST_METHOD = "getFavouriteList";
	public static String GET_FAVOURITE_VOD_LIST_METHOD = "getFavouriteVODList";
	public static String GET_CATEGORY_LIST_METHOD = "getCategoryList";

	// Other names the callers use for the endpoints and keys above, declared after them so that
	// each takes the value of its original.
	public static String ADD_TO_CART = ADD_TO_BUCKET_METHOD;
	public static String AD_PLANS = GET_PACKAGES_METHOD;
	public static String CATEGORY_IDS = CATEGORY_ID;
	public static String KEY_CATEGORY_IDS = CATEGORY_ID;
	public static String CATEGORY_NAMES = CATEGORY_NAME;
	public static String CATEGORY_TYPE = TYPE;
	public static String CONTENT_TYPE = TYPE;
	public static String KEY_MEDIA_TYPE = TYPE;
	public static String SELECTED_CATEGORY = TYPE;
	public static String COUNTRY_LIST = GET_COUNTRIES_METHOD;
	public static String FAVORITE_LIST = GET_FAVOURITE_LIST_METHOD;
	public static String FAVORITE_LIST_DEFAULT = GET_FAVOURITE_VOD_LIST_METHOD;
	public static String FAVOURITE = ADD_FAVOURITE_METHOD;
	public static String MEDIA_PATH = ADD_FAVOURITE_METHOD;
	public static String MEDIA_FAVOURITE = ADD_FAVOURITE_METHOD;
	public static String VOD_FAVOURITE = ADD_FAVOURITE_VOD_METHOD;
	public static String VOD_PATH = ADD_FAVOURITE_VOD_METHOD;
	public static String VIDEO_LIST = GET_VIDEO_LIST_METHOD;
	public static String FOLDER_LIST_BY_TYPE = GET_VIDEO_LIST_METHOD;
	public static String SEARCH_BY_TYPE = GET_VIDEO_LIST_METHOD;
	public static String FORGOT_PASSWORD = FORGOT_PASSWORD_METHOD;
	public static String GET_PROFILE = GET_USER_DETAIL_METHOD;
	public static String UPDATE_PROFILE = UPDATE_PROFILE_METHOD;
	public static String UPLOAD_PROFILE_IMAGE = UPDATE_PROFILE_PIC_METHOD;
	public static String KEY_USER_ID = USER_ID;
	/**
	 * SIGNUP takes its value from DUMMY_SIGN_UP_METHOD, not from SIGN_UP_METHOD.
	 */
	public static String SIGNUP = DUMMY_SIGN_UP_METHOD;
	public static String SOCIAL_LOGIN = SOCIAL_LOGIN_METHOD;

	// Names the callers use that mean nothing above.
	public static String GET_FOLDER_LIST_METHOD = "getFolderList";
	/**
	 * These three aliases must stay below GET_FOLDER_LIST_METHOD. Java rejects a static field
	 * initializer that reads a later field by its simple name.
	 */
	public static String FOLDER_LIST = GET_FOLDER_LIST_METHOD;
	public static String SEARCH_FOLDER = GET_FOLDER_LIST_METHOD;
	public static String SEARCH_VIDEOS = GET_FOLDER_LIST_METHOD;
	/**
	 * PAYMENT and SELECTED_PACKAGE are literals with no counterpart among the endpoints above.
	 */
	public static String PAYMENT = "payment";
	public static String SELECTED_PACKAGE = "selected_package";
}
