/*
 * FirebaseAuth subclass that passes the app and provider straight to the base constructor and adds
 * no behavior.
 */
package auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.inject.Provider;

public final class CustomFirebaseAuth extends FirebaseAuth {
    public CustomFirebaseAuth(FirebaseApp app, Provider provider) {
        super(app, provider);
    }
}
