package auth.internal;

/**
 * The second factors of one user.
 */
public final class MultiFactorImpl extends com.google.firebase.auth.MultiFactor {
    /**
     * Holds the user itself; no factors are copied here.
     */
    private final FirebaseUserImpl user;

    public MultiFactorImpl(FirebaseUserImpl user) {
        this.user = user;
    }
}
