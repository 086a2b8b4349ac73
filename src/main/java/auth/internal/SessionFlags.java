/*
 * Settings subclass holding two boolean flags, both starting false.
 */
package auth.internal;

public final class SessionFlags extends com.google.firebase.auth.FirebaseAuthSettings {
    private boolean sessionActive = false;
    private boolean refreshing = false;
}
