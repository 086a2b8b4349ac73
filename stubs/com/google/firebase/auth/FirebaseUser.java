// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase is not served): the signed-in user
// and its entries at the identity providers. The members Firebase keeps internal carry the names
// its implementer (auth.internal.FirebaseUserImpl) gives them.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.List;

public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {
    @NonNull
    public abstract List<? extends UserInfo> getProviderData();

    public abstract boolean isAnonymous();

    @Nullable
    public abstract String getTenantId();

    @NonNull
    public abstract MultiFactor getMultiFactor();

    /** The stand-in signs the credential's user in again. */
    @NonNull
    public Task<AuthResult> reauthenticateAndRetrieveData(@NonNull AuthCredential credential) {
        // This stub does not check that the credential names this user, where Firebase fails with
        // a user mismatch.
        return FirebaseAuth.getInstance().signInWithCredential(credential);
    }

    /** The stand-in keeps no accounts to link, so the credential's user is signed in. */
    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return FirebaseAuth.getInstance().signInWithCredential(credential);
    }

    public abstract String getRefreshToken();

    public abstract void setTokenResponse(TokenResponse tokenResponse);

    public abstract void setMultiFactorInfo(List factors);

    public abstract FirebaseUser setProviderData(List providers);

    public abstract List getProviderIds();

    public abstract FirebaseUser markNotAnonymous();

    public abstract FirebaseApp getApp();

    public abstract TokenResponse getTokenResponse();

    public abstract String getIdToken();
}
