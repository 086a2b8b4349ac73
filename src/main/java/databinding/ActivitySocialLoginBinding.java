/*
 * Holds typed references to the views of the activity_social_login layout, so an activity can
 * reach them without repeated lookups. The inflate overloads inflate the layout, add it to a
 * parent only when asked, and hand the root to bind. bind looks up each view by id once and wraps
 * the included overlay in its own LoadingOverlayBinding. Every field is final and set only through
 * the private constructor, so a binding always refers to the single root it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnevio.android.R;
import com.facebook.login.widget.LoginButton;

/**
 * View binding of layout activity_social_login, written by hand in the shape of a generated one;
 * loadingOverlay is the included loading_overlay.
 */
public final class ActivitySocialLoginBinding {

    private final View rootView;

    public final ViewGroup vgEmailSignUp;

    public final ViewGroup vgGoogleSignIn;

    public final ViewGroup vgTwitterSignIn;

    public final ViewGroup vgFacebookSignIn;

    public final View btnLogin;

    /**
     * The Facebook SDK LoginButton, looked up by id login_btn; it is a different view from
     * btnLogin, which comes from btn_login.
     */
    public final LoginButton loginBtn;

    public final View snackbarAnchor;

    /**
     * A nested binding rather than a view; its root is the view found by id loading_overlay, and
     * its indicator is reached as loadingOverlay.loadingIndicator.
     */
    public final LoadingOverlayBinding loadingOverlay;

    private ActivitySocialLoginBinding(View rootView, ViewGroup vgEmailSignUp, ViewGroup vgGoogleSignIn,
            ViewGroup vgTwitterSignIn, ViewGroup vgFacebookSignIn, View btnLogin, LoginButton loginBtn,
            View snackbarAnchor, LoadingOverlayBinding loadingOverlay) {
        this.rootView = rootView;
        this.vgEmailSignUp = vgEmailSignUp;
        this.vgGoogleSignIn = vgGoogleSignIn;
        this.vgTwitterSignIn = vgTwitterSignIn;
        this.vgFacebookSignIn = vgFacebookSignIn;
        this.btnLogin = btnLogin;
        this.loginBtn = loginBtn;
        this.snackbarAnchor = snackbarAnchor;
        this.loadingOverlay = loadingOverlay;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySocialLoginBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached anywhere until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    public static ActivitySocialLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, then adds the root
        // by hand. This way bind always receives the layout root, not the parent that an attaching
        // inflate would return. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_social_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySocialLoginBinding bind(View rootView) {
        // findViewById returns null for an id the layout lacks, so a missing id leaves a null
        // field rather than failing here.
        return new ActivitySocialLoginBinding(rootView,
                rootView.findViewById(R.id.vg_email_sign_up),
                rootView.findViewById(R.id.vg_google_sign_in),
                rootView.findViewById(R.id.vg_twitter_sign_in),
                rootView.findViewById(R.id.vg_facebook_sign_in),
                rootView.findViewById(R.id.btn_login),
                rootView.findViewById(R.id.login_btn),
                rootView.findViewById(R.id.snackbar_anchor),
                LoadingOverlayBinding.bind(rootView.findViewById(R.id.loading_overlay)));
    }
}
