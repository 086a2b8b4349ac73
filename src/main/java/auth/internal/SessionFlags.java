package auth.internal;

/**
 * Both session flags start out false.
 */
public final class SessionFlags extends com.google.firebase.auth.p_2 {
    private boolean sessionActive = false;
    private boolean refreshing = false;
}
