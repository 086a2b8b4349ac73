/*
 * Signs the user in with Google, Facebook or Twitter through Firebase Auth, then posts the
 * Firebase uid, provider account id, device data and last known coordinates to the backend;
 * skipLogin instead posts device data alone to the signup endpoint. Both requests go through
 * ApiRequest with this activity as listener, so every server reply arrives in onResponse, which
 * picks the branch by request tag, stores the user id and tokens in Prefs and opens
 * LanguageActivity. Tapping a provider shows the loading overlay and disables all sign-in views.
 * onResponse, onError and the failure handlers of startTwitterSignIn, handleFacebookAccessToken,
 * signInWithGoogleCredential and onActivityResult hide the overlay and enable the views again.
 * Coordinates come from EasyWayLocation callbacks, so a request sent before the first fix carries
 * 0.0 for both.
 */
package com.evnevio.android.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.evnevio.android.R
import com.evnevio.android.Registration.RegistrationActivity
import com.example.easywaylocation.EasyWayLocation
import com.example.easywaylocation.Listener
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.TwitterAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import databinding.ActivitySocialLoginBinding
import com.android.volley.Request
import com.android.volley.VolleyError
import app.network.model.UserProfile
import app.api.ApiConstants
import app.api.ApiRequest
import app.api.ApiResponseListener
import app.util.Prefs

class SocialLoginActivity : AppCompatActivity(),ApiResponseListener, Listener {
    private lateinit var binding: ActivitySocialLoginBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var auth: FirebaseAuth
    private lateinit var callbackManager : CallbackManager
    /**
     * Set from the Google provider entry, or from the Google account id just before that, and read
     * back as the social account id.
     */
    var googleUid = ""
    /**
     * Set from the Facebook provider entry in handleSignedInUser and sent as the social account
     * id.
     */
    var facebookUid = ""
    /**
     * A builder, not a provider: startTwitterSignIn calls build() on it for each sign-in attempt.
     */
    private val twitterProvider = OAuthProvider.newBuilder("twitter.com")
    private lateinit var easyWayLocation : EasyWayLocation
    /**
     * Both coordinates stay 0.0 until currentLocation receives a non-null fix, and that value is
     * what the request maps send.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    companion object{
        /**
         * Log tag shared by every Log call in this activity.
         */
        private val TAG = SocialLoginActivity::class.java.getSimpleName()
        /**
         * Request code that onActivityResult matches to route the Google sign-in result.
         */
        val RC_SIGN_IN = 108
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * The order matters: setupClickListeners creates auth and easyWayLocation, and the sign-in
     * handlers and requestLocationPermission use them later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySocialLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up click listeners
        setupClickListeners()

        // Configure Google Sign In
        configureGoogleSignIn()

        // Set up Facebook login
        setupFacebookLogin()

        // Runs last so easyWayLocation already exists when a granted permission starts updates.
        requestLocationPermission()

    }

    /**
     * Shows a dialog whose single OK button only dismisses it; callers use it for every sign-in
     * and network error.
     */
    private fun showErrorDialog(title: String, message: String) {
        val dialog = MaterialDialog(this)
        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(text = getResources().getString(R.string.ok)) { dialog ->
            dialog?.dismiss()
        }
        dialog.show()
    }

    /**
     * Builds the form body for the social login POST; the reply is handled in the SOCIAL_LOGIN
     * branch of onResponse. Null email, name or picture become empty strings, so every key is
     * always present.
     */
    private fun sendSocialLoginRequest(
        email: String?,
        firebaseUid: String,
        fullName: String?,
        socialAccountId: String,
        profilePic: String?
    ) {
        val wifiMgr = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiMgr.connectionInfo
        val ip: Int = wifiInfo.ipAddress
        val ipAddress = Formatter.formatIpAddress(ip)
        val map = HashMap<String, String>()
        map["email"] = email ?: ""
        map["device_token"] = Prefs.get(this, Prefs.KEY_TOKEN)
        map["device_type"] = "2"
        map["ipAddress_tv"] = ipAddress
        map["is_TvApp"] = "1"
        map["firebase_uid"] = firebaseUid
        map["full_name"] = fullName ?: ""
        map["social_account_id"] = socialAccountId
        map["social_profile_pic"] = profilePic ?: ""
        // Double.toString gives "0.0" here when no location has arrived yet.
        map["latitude"] = latitude.toString()
        map["longitude"] = longitude.toString()

        val isSkipUser = Prefs.getBool(this, Prefs.KEY_IS_SKIP_USER)

        // A user who earlier used skipLogin has KEY_IS_SKIP_USER set by the SIGNUP branch of
        // onResponse, so the request also carries the user id stored at that time.
        if (isSkipUser) {
            val userId= Prefs.get(this, ApiConstants.USER_ID)
            map["user_id"] = userId
        }
        val request = ApiRequest(this, this)
        request.sendRequest(ApiConstants.BASE_URL + ApiConstants.SOCIAL_LOGIN, ApiConstants.SOCIAL_LOGIN, map, Request.Method.POST)
    }
    /**
     * Posts device data with no identity to the SIGNUP endpoint; the SIGNUP branch of onResponse
     * then stores the returned ids and marks the user as a skip user.
     */
    fun skipLogin(view: View) {
        binding.loadingOverlay.loadingIndicator.visibility = View.VISIBLE
        val wifiMgr = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiMgr.connectionInfo
        val ip: Int = wifiInfo.ipAddress
        val ipAddress = Formatter.formatIpAddress(ip)
        val map = HashMap<String, String>()
        map["device_token"] = Prefs.get(this, Prefs.KEY_TOKEN)
        map["device_type"] = "2"
        map["ipAddress_tv"] = ipAddress
        map["is_TvApp"] = "1"
        map["latitude"] = latitude.toString()
        map["longitude"] = longitude.toString()
        val request = ApiRequest(this, this)
        request.sendRequest(ApiConstants.BASE_URL + ApiConstants.SIGNUP, ApiConstants.SIGNUP, map, Request.Method.POST)
    }



    /**
     * Asks for fine location through Dexter. Location updates start here only when every requested
     * permission is granted; a denial just leaves this call without effect.
     */
    private fun requestLocationPermission() {
        Dexter.withActivity(this)
            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing the request lets the system permission dialog appear again even
                    // when a rationale would be shown.
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        easyWayLocation.startLocation()
                    }
                }

            }).check()
    }

    /**
     * The ID token requested here is what onActivityResult force-unwraps and passes to
     * signInWithGoogleCredential, so sign-in depends on requestIdToken being set.
     */
    private fun configureGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }


    /**
     * Besides wiring clicks, this creates the FirebaseAuth and EasyWayLocation instances, so it
     * has to run before any handler, onResume or the permission callback uses them.
     */
    private fun setupClickListeners() {
        // Initialize Firebase Auth
        auth = Firebase.auth
        // This activity is the location Listener, so fixes arrive in currentLocation.
        easyWayLocation = EasyWayLocation(this, true, this)
        with(binding) {
            vgEmailSignUp.setOnClickListener {
                val intent = Intent(this@SocialLoginActivity, RegistrationActivity::class.java)
                startActivity(intent)
            }
            binding.btnLogin.setOnClickListener {
                val intent = Intent(this@SocialLoginActivity, LoginActivity::class.java)
                startActivity(intent)
            }

            // The overlay and disabled views are set before the sign-in flow starts, so repeated
            // taps do nothing while a flow is running.
            vgGoogleSignIn.setOnClickListener {
                loadingOverlay.loadingIndicator.visibility = View.VISIBLE
                disableViews(vgGoogleSignIn,vgEmailSignUp,vgTwitterSignIn,vgFacebookSignIn,loginBtn)
                launchGoogleSignIn()
            }

            vgTwitterSignIn.setOnClickListener {
                loadingOverlay.loadingIndicator.visibility = View.VISIBLE
                disableViews(vgGoogleSignIn,vgEmailSignUp,vgTwitterSignIn,vgFacebookSignIn,loginBtn)
                handleTwitterSignIn()
            }
        }

        // Hides the skip option in this screen.
        findViewById<TextView>(R.id.txtSkip).visibility = View.GONE
    }


    /**
     * callbackManager must be created here before onActivityResult forwards Facebook results to it
     * in its last branch.
     */
    private fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()

        binding.vgFacebookSignIn.setOnClickListener {
            // The custom Facebook row only forwards the tap to the SDK login button, which owns
            // the permissions and the callback below.
            binding.loginBtn.performClick()
        }

        binding.loginBtn.setPermissions("email", "public_profile")

        binding.loginBtn.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // Unlike Google and Twitter, the overlay and disabled views start only here, after
            // Facebook returns a token, so cancel and error need nothing restored.
            override fun onSuccess(result: LoginResult) {
                Log.d(TAG, "facebook:onSuccess:$result")
                binding.loadingOverlay.loadingIndicator.visibility = View.VISIBLE
                handleFacebookAccessToken(result.accessToken)
                disableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
            }

            override fun onCancel() {
                Log.d(TAG, "facebook:onCancel")
            }

            override fun onError(error: FacebookException) {
                Log.d(TAG, "facebook:onError $error")
            }
        })
    }

    /**
     * The chosen account comes back in onActivityResult under RC_SIGN_IN.
     */
    private fun launchGoogleSignIn() {
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Starts the Firebase Twitter flow in this activity. On success it takes the uid and email
     * from the provider entry whose id is Twitter's, and the picture from additionalUserInfo. A
     * null picture value becomes the text "null", since toString is called on a nullable result.
     */
    private fun startTwitterSignIn() {
        auth.startActivityForSignInWithProvider(this, twitterProvider.build())
            .addOnSuccessListener {
                // User is signed in.
                it?.let {
                    if (it.user != null ) {
                        val profileImageUrl = it.additionalUserInfo?.profile?.get("profile_image_url_https").toString()
                        Log.d(TAG, it.user?.uid+"")
                        Log.d(TAG, it.credential?.provider+"")
                        var email: String? = ""
                        var twitterUid = ""
                        // When more than one entry matches, the last one wins; an entry without
                        // email leaves email null, which becomes an empty string in the request.
                        for (profile in it.user!!.providerData) {
                            // Id of the provider (ex: google.com)
                            if (TwitterAuthProvider.PROVIDER_ID == profile.providerId) {
                                twitterUid = profile.uid
                                email = profile.email
                            }
                        }
                        sendSocialLoginRequest(email, it.user!!.uid, it.user!!.displayName, twitterUid, profileImageUrl)
                    }
                }
            }
            .addOnFailureListener {
                // Handle failure.
                it.printStackTrace()
                Log.d(TAG, "startTwitterSignIn addOnFailureListener")
                binding.loadingOverlay.loadingIndicator.visibility = View.GONE
                enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
            }
    }

    /**
     * Firebase keeps a pending result when a provider flow is already in progress, for example
     * when the activity was recreated during it. That result is awaited here rather than starting
     * a second flow. This path sends the Firebase user's email, not the Twitter entry's email.
     */
    private fun handleTwitterSignIn() {
        val pending = auth.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener {
                Log.d(TAG, "handleTwitterSignIn addOnSuccessListener")
                // User is signed in.
                if (it?.user != null ) {
                    val profileImageUrl = it.additionalUserInfo?.profile?.get("profile_image_url_https").toString()
                    Log.d(TAG, it.user?.uid+"")
                    Log.d(TAG, it.credential?.provider+"")
                    val user: FirebaseUser = it.user!!
                    var twitterUid = ""
                    for (profile in user.providerData) {
                        // Id of the provider (ex: google.com)
                        if (TwitterAuthProvider.PROVIDER_ID == profile.providerId) {
                            twitterUid = profile.uid
                            // The Twitter entry's email is only logged in this path.
                            val twitterEmail = profile.email
                            Log.d(TAG, "" + twitterEmail)
                        }
                    }
                    // Name, email address, and profile photo Url
                    val email = user.email
                    val uid = user.uid
                    val displayName = user.displayName
                    sendSocialLoginRequest(email, uid, displayName, twitterUid, profileImageUrl)
                }
            }
                .addOnFailureListener {
                    // Handle failure.
                    Log.d(TAG, "handleTwitterSignIn addOnFailureListener")
                }
        } else {
            startTwitterSignIn()
        }
    }


    /**
     * Takes any number of views; used with the same five sign-in views each time.
     */
    private fun disableViews(vararg views: View) {
        for (view in views) {
            view.isEnabled = false
        }
    }

    private fun enableViews(vararg views: View) {
        for (view in views) {
            view.isEnabled = true
        }
    }

    /**
     * Turns the Facebook access token into a Firebase credential and signs in with it. Success
     * passes the current Firebase user on to handleSignedInUser, which sends the backend request.
     */
    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(TAG, "handleFacebookAccessToken:$token")

        val credential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(TAG, "signInWithCredential:success")
                    val user = auth.currentUser
                    handleSignedInUser(user, "2")
                } else {
                    // If sign in fails, display a message to the user.
                    handleSignInError(task.exception, "Google")
                    binding.loadingOverlay.loadingIndicator.visibility = View.GONE
                    enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
                }
            }
    }

    /**
     * A null user does nothing. Otherwise the loop fills the social account id and email from the
     * Facebook or Google provider entry, the last matching entry winning. The Firebase uid,
     * display name and photo URL text go to sendSocialLoginRequest. A null photo URL becomes the
     * text "null".
     */
    private fun handleSignedInUser(user: FirebaseUser?, loginType: String?){
        user?.let {
            // Name, email address, and profile photo Url
            val name = it.displayName
            var email: String? = ""
            val uid = it.uid
            var profileImage = it.photoUrl.toString()

            var socialAccountId = ""
            for (profile in it.providerData) {
                // Id of the provider (ex: google.com)
                when (profile.providerId) {
                    FacebookAuthProvider.PROVIDER_ID -> {
                        // The suffix is added directly to the end of the URL text, so "…/picture"
                        // becomes "…/pictureheight=500".
                        profileImage += "height=500"
                        facebookUid = profile.uid
                        socialAccountId = facebookUid
                        email = profile.email
                    }
                    GoogleAuthProvider.PROVIDER_ID-> {
                        googleUid = profile.uid
                        socialAccountId = googleUid
                        email = profile.email
                    }
                }
            }
            sendSocialLoginRequest(email, uid, name, socialAccountId, profileImage)
        }
    }
    /**
     * Signs in with only the Google ID token, passing null for the access token. googleUid is
     * first set to the Google account id, then handleSignedInUser sets it again from the Google
     * provider entry.
     */
    private fun signInWithGoogleCredential(idToken: String, googleAccountId: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(TAG, "signInWithCredential:success")
                    val user = auth.currentUser
                    googleUid = googleAccountId
                    handleSignedInUser(user, "1")
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "signInWithCredential:failure")
                    Snackbar.make(binding.snackbarAnchor, "Authentication Failed.", Snackbar.LENGTH_SHORT).show()
                    handleSignInError(task.exception, "Facebook")

                    handleSignedInUser(null, null)
                    binding.loadingOverlay.loadingIndicator.visibility = View.GONE
                    enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
                }
            }
    }

    /**
     * Only a FirebaseAuthException with this exact error code gets the message with the provider
     * name filled into the string resource; anything else, including a null exception, gets the
     * generic login error.
     */
    private fun handleSignInError(exception: Exception?, provider: String?) {
        if (exception is FirebaseAuthException) {
            if (exception.errorCode == "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL") {
                Log.w(TAG, "signInWithCredential:failure  $exception")
                handleSignedInUser(null, null)
                showErrorDialog(getResources().getString(R.string.title_login_error), String.format(getResources().getString(R.string.message_already_login_with_other), provider))
                return
            }
        }
        showErrorDialog(getResources().getString(R.string.title_login_error), getResources().getString(R.string.message_unexpected_error_while_login))
    }

    /**
     * Called by ApiRequest when either the social login or the signup request fails.
     */
    override fun onError(error: VolleyError?) {
        binding.loadingOverlay.loadingIndicator.visibility = View.GONE
        enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
        showErrorDialog("Login Error", getResources().getString(R.string.message_unexpected_error_while_login))
    }

    /**
     * Keeps the newest fix both in fields, for the next request map, and in Prefs as strings; a
     * null location changes nothing.
     */
    override fun currentLocation(location: Location?) {
        Log.d(TAG, "currentLocation")
        location?.let {
            latitude = it.latitude
            longitude = it.longitude
            Prefs.put(this, Prefs.KEY_LATITUDE, it.latitude.toString())
            Prefs.put(this, Prefs.KEY_LONGITUDE, it.longitude.toString())
        }
    }

    /**
     * Tags are compared ignoring case, and a null tag matches neither branch, so the reply is
     * ignored. Both branches restore the UI before parsing, then treat any status other than true
     * as a failure and show its message.
     */
    override fun onResponse(response: String?, tag: String?) {
        if (tag.equals(ApiConstants.SOCIAL_LOGIN, ignoreCase = true)) {
            binding.loadingOverlay.loadingIndicator.visibility = View.GONE
            enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
            if (response == null) {
                Toast.makeText(this, getResources().getString(R.string.message_unexpected_error_while_login), Toast.LENGTH_SHORT).show()
                return
            }
            // Parses the JSON body into UserProfile using the type from SocialLoginResponseToken.
            val authResponse = Gson().fromJson<UserProfile>(response, SocialLoginResponseToken().type)
            if (authResponse.status == true) {
                val userId = authResponse.userId
                val message = authResponse.message
                val accessToken = authResponse.accessToken
                val refreshToken = authResponse.refreshToken
                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show()
                Prefs.put(this, ApiConstants.USER_ID, userId)
                Prefs.put(this, Prefs.KEY_ACCESS_TOKEN, accessToken)
                Prefs.put(this, Prefs.KEY_REFRESH_TOKEN, refreshToken)
                Prefs.put(this,Prefs.KEY_EMAIL,authResponse.emailId)
                // A real social login clears the skip flag, so later social logins stop adding the
                // stored user id.
                Prefs.putBool(this, Prefs.KEY_IS_SKIP_USER,false)
                val intent = Intent(this@SocialLoginActivity, LanguageActivity::class.java)
                // Clearing the task means back navigation cannot return to this screen after
                // login.
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isFromNavigation", true)
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(this, " " + authResponse.message, Toast.LENGTH_SHORT).show()
            }

        }else if (tag.equals(ApiConstants.SIGNUP, ignoreCase = true)){
            binding.loadingOverlay.loadingIndicator.visibility = View.GONE
            enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
            if (response == null) {
                Toast.makeText(this, getResources().getString(R.string.message_unexpected_error_while_login), Toast.LENGTH_SHORT).show()
                return
            }
            val signupResponse = Gson().fromJson<UserProfile>(response, SignupResponseToken().type)
            if (signupResponse.status == true) {
                val userId = signupResponse.userId
                val message = signupResponse.message
                val accessToken = signupResponse.accessToken
                val refreshToken = signupResponse.refreshToken
                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show()
                Prefs.put(this, ApiConstants.USER_ID, userId)
                Prefs.put(this, Prefs.KEY_ACCESS_TOKEN, accessToken)
                Prefs.put(this, Prefs.KEY_REFRESH_TOKEN, refreshToken)
                Prefs.put(this, Prefs.KEY_EMAIL, signupResponse.emailId)
                // The signup path marks the user as a skip user and records the signup time in
                // milliseconds.
                Prefs.putBool(this, Prefs.KEY_IS_SKIP_USER, true)
                Prefs.putLong(this, Prefs.KEY_SIGNUP_TIMESTAMP,System.currentTimeMillis())
                val intent = Intent(this@SocialLoginActivity, LanguageActivity::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isFromNavigation", true)
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(this, " " + signupResponse.message, Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun locationCancelled() {
        Log.d(TAG,"locationCancelled")
    }

    override fun locationOn() {
        Log.d(TAG,"locationOn")
    }

    /**
     * Routes results by request code: RC_SIGN_IN goes to Google handling, 5 goes to
     * EasyWayLocation, and every other code goes to the Facebook callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
                signInWithGoogleCredential(account.idToken!!, account.id!!)
            } catch (e: ApiException) {
                Log.d(TAG, "Google sign in failed:- $e")
                showErrorDialog("Login Error",  "Google sign in failed :- $e")
                binding.loadingOverlay.loadingIndicator.visibility = View.GONE
                enableViews(binding.vgGoogleSignIn,binding.vgEmailSignUp,binding.vgTwitterSignIn,binding.vgFacebookSignIn,binding.loginBtn)
            }
        }else if (requestCode == 5){
            // Result of the location settings request
            easyWayLocation.onActivityResult(resultCode)

        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts updates on every resume, whatever the permission result was; onStop ends them, so
        // the two calls always come in pairs.
        easyWayLocation.startLocation()
    }

    override fun onStop() {
        super.onStop()
        easyWayLocation.endUpdates()
    }

}
