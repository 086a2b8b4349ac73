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
	public static String PAY_FOR_CHANNEL_URL = "http://203.0.113.10/streamapp/webservice/letsPayForChannel";

	public static String USER_ID = "userid";
	public static String BASE_URL = "http://streamapp.example/webservice/";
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
}
