/*
 * Robolectric tests that send requests through ApiRequest to URLs under ApiConstants.BASE_URL and
 * parse the reply bodies with Gson into the app's response models. Reply records what the listener
 * receives, and await blocks in AppStart.waitFor until either callback sets called. post sends a
 * form request using the method name as both URL suffix and tag. The tests cover a request without
 * a parameter map, form sign-up and login, a multipart photo upload, an error status reaching
 * onError, the offline path, and the folder and country replies. They depend on what the server at
 * BASE_URL returns.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.VolleyError;
import com.evnevio.android.AppStart;
import com.evnevio.android.MainScreen;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.network.model.UserProfile;
import app.video.VideoItem;
import model.CountryResponse;
import videos.FolderResponse;
import app.response.PackageInfo;
import app.response.PackageListResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    /**
     * Robolectric's application context, so the ConnectivityManager that ApiRequest's context
     * hands out is a Robolectric shadow, which the offline test reconfigures.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public MainScreen app = new MainScreen();

    /** Records what the request hands to its listener. */
    public static class Reply implements ApiResponseListener {
        public String body;
        String tag;
        VolleyError error;
        /**
         * Set by both onError and onResponse, so await ends on a failure as well as on a success.
         */
        boolean called;

        @Override
        public void onError(VolleyError apiError) {
            error = apiError;
            called = true;
        }

        @Override
        public void onResponse(String response, String tag) {
            body = response;
            this.tag = tag;
            called = true;
        }

        /**
         * Returns this so a call site can go straight to the recorded body, as post does.
         */
        public Reply await() throws InterruptedException {
            AppStart.waitFor(() -> called);
            return this;
        }
    }

    /**
     * Because the method name is passed as both URL suffix and tag, reply.tag equals the method
     * whenever onResponse runs; every form post here passes 1 as the last argument.
     */
    private Reply post(String method, Map<String, String> params) throws InterruptedException {
        Reply reply = new Reply();
        new ApiRequest(context, reply).sendRequest(ApiConstants.BASE_URL + method, method, params, 1);
        return reply.await();
    }

    private static Map<String, String> account(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", "secret");
        params.put("firstname", "Ada");
        // lastname is sent as null; the sign-up test expects it back as an empty string.
        params.put("lastname", null);
        return params;
    }

    @Test
    public void getWithoutParametersReturnsTheAdPlans() throws Exception {
        Reply reply = new Reply();
        // Uses the overload without a parameter map, with 0 as its last argument; the reply must
        // carry the AD_PLANS tag and at least one plan with id, price and status.
        new ApiRequest(context, reply).sendRequest(ApiConstants.BASE_URL + ApiConstants.AD_PLANS, ApiConstants.AD_PLANS, 0);
        reply.await();
        assertEquals(ApiConstants.AD_PLANS, reply.tag);
        PackageListResponse plans = new Gson().fromJson(reply.body, PackageListResponse.class);
        assertFalse(plans.getPackageList().isEmpty());
        PackageInfo plan = plans.getPackageList().get(0);
        assertNotNull(plan.getId());
        assertNotNull(plan.getPrice());
        assertNotNull(plan.getStatus());
    }

    @Test
    public void formPostSignsUpAndLogsIn() throws Exception {
        UserProfile signedUp = new Gson().fromJson(post(ApiConstants.SIGN_UP_METHOD, account("ada@example.org")).body, UserProfile.class);
        assertTrue(signedUp.getStatus());
        assertEquals("Ada", signedUp.getFirstname());
        // The null lastname from account comes back as "", not null.
        assertEquals("", signedUp.getLastname());

        Map<String, String> login = new HashMap<>();
        login.put("email", "ada@example.org");
        login.put("password", "secret");
        UserProfile loggedIn = new Gson().fromJson(post(ApiConstants.LOGIN_METHOD, login).body, UserProfile.class);
        assertTrue(loggedIn.getStatus());
        // Login returns the same user id that sign-up created, tying both replies to one account.
        assertEquals(signedUp.getUserId(), loggedIn.getUserId());
        assertNotNull(loggedIn.getAccessToken());

        // The same map is reused with only the password changed, so a false status means the
        // server rejected that password.
        login.put("password", "wrong");
        assertFalse(new Gson().fromJson(post(ApiConstants.LOGIN_METHOD, login).body, UserProfile.class).getStatus());
    }

    @Test
    public void multipartPostUploadsTheProfilePhoto() throws Exception {
        Map<String, MultipartFile.FilePart> files = new HashMap<>();
        // A four-byte part named user_image.png, sent as image/png under the form key user_image.
        files.put("user_image", new MultipartFile.FilePart("user_image.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "image/png"));
        Reply reply = new Reply();
        // The multipart overload takes the same form fields as a form post plus the files map.
        new ApiRequest(context, reply).sendMultipartRequest(ApiConstants.BASE_URL + ApiConstants.SIGN_UP_METHOD,
                ApiConstants.SIGN_UP_METHOD, account("grace@example.org"), files, 1);
        UserProfile profile = new Gson().fromJson(reply.await().body, UserProfile.class);
        assertTrue(profile.getStatus());
        // account always sets the same firstname, whatever the email, so this account returns the
        // same name as the form sign-up did.
        assertEquals("Ada", profile.getFirstname());
        // The picture URL must start with BASE_URL, meaning the server stored the upload and
        // returned its address.
        assertTrue(profile.getProfilePicture().startsWith(ApiConstants.BASE_URL));
    }

    @Test
    public void anErrorReplyReachesTheErrorCallback() throws Exception {
        // With an empty map, letsPayForAds answers 402. Only onError runs, so body stays null, and
        // the status is read from the VolleyError's networkResponse.
        Reply reply = post("letsPayForAds", new HashMap<>());
        assertNull(reply.body);
        assertEquals(402, reply.error.networkResponse.statusCode);
    }

    @Test
    public void withoutNetworkTheListenerGetsNoBody() {
        // Marks both wifi and mobile as disconnected in the shadowed ConnectivityManager.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        Reply reply = new Reply();
        new ApiRequest(context, reply).sendRequest(ApiConstants.BASE_URL + ApiConstants.LOGIN_METHOD, ApiConstants.LOGIN_METHOD, new HashMap<>(), 1);
        // No await is used here: the test expects onResponse to have run before sendRequest
        // returned, with a null body and the LOGIN_METHOD tag.
        assertTrue(reply.called);
        assertNull(reply.body);
        assertEquals(ApiConstants.LOGIN_METHOD, reply.tag);
    }

    @Test
    public void repliesFillTheFolderAndCountryModels() throws Exception {
        // FOLDER_LIST is sent with no parameters; the first item must have a title and a type of
        // either folder or file.
        FolderResponse folders = new Gson().fromJson(post(ApiConstants.FOLDER_LIST, new HashMap<>()).body, FolderResponse.class);
        assertTrue(folders.isSuccess());
        VideoItem first = folders.getData().get(0);
        assertNotNull(first.getTitle());
        assertTrue(first.getType().equals("folder") || first.getType().equals("file"));

        // The first country row must carry both country_name and country_id_PK, since getName and
        // getId read exactly those fields.
        CountryResponse countries = new Gson().fromJson(post(ApiConstants.COUNTRY_LIST, new HashMap<>()).body, CountryResponse.class);
        assertNotNull(countries.getCountries().get(0).getName());
        assertNotNull(countries.getCountries().get(0).getId());
    }
}
