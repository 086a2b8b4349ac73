package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parcelled as numbered fields 1 to 12 in writeToParcel. Those ids must stay in step with
 * FirebaseUserCreator.
 */
public final class FirebaseUserImpl extends com.google.firebase.auth.FirebaseUser {
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new FirebaseUserCreator();
    private final String appName;
    private String type;
    private Boolean cachedAnonymous;
    private List providers;
    private List providerIds;
    private MultiFactorInfoList mfaInfo;
    private UserMetadata metadata;
    private boolean tokenRefreshed;
    private TokenResponse tokenResponse;
    private ProviderData primaryInfo;
    private com.google.firebase.auth.WebSignInCredential pendingCredential;
    private String version;

    /**
     * Stores the given lists as they are, whereas setProviderData builds fresh ones.
     */
    FirebaseUserImpl(TokenResponse tokenResponse, ProviderData primaryInfo, String appName, String type, List providers, List providerIds, String version, Boolean cachedAnonymous, UserMetadata metadata, boolean tokenRefreshed, com.google.firebase.auth.WebSignInCredential pendingCredential, MultiFactorInfoList mfaInfo) {
        this.tokenResponse = tokenResponse;
        this.primaryInfo = primaryInfo;
        this.appName = appName;
        this.type = type;
        this.providers = providers;
        this.providerIds = providerIds;
        this.version = version;
        this.cachedAnonymous = cachedAnonymous;
        this.metadata = metadata;
        this.tokenRefreshed = tokenRefreshed;
        this.pendingCredential = pendingCredential;
        this.mfaInfo = mfaInfo;
    }

    /**
     * This constructor leaves tokenResponse, metadata and pendingCredential null. getRefreshToken
     * and getIdToken dereference tokenResponse, so they throw until setTokenResponse sets it.
     */
    public FirebaseUserImpl(FirebaseApp app, List list) {
        Preconditions.checkNotNull(app);
        this.appName = app.getName();
        this.type = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        // The list must not be empty; see the fallback in setProviderData.
        setProviderData(list);
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getRefreshToken() {
        return this.tokenResponse.getRefreshToken();
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getProviderId() {
        return this.primaryInfo.getProviderId();
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getUid() {
        return this.primaryInfo.getUid();
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = Preconditions.checkNotNull(tokenResponse);
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getDisplayName() {
        return this.primaryInfo.getDisplayName();
    }

    /**
     * Only PhoneMultiFactorInfo factors are kept. A null or empty list clears mfaInfo, while a
     * non-empty list without PhoneMultiFactorInfo entries gives an empty but non-null list.
     */
    @Override // com.google.firebase.auth.FirebaseUser
    public final void setMultiFactorInfo(List list) {
        MultiFactorInfoList multiFactorInfoList;
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (com.google.firebase.auth.MultiFactorInfo factor : (List<com.google.firebase.auth.MultiFactorInfo>) list) {
                if (factor instanceof com.google.firebase.auth.PhoneMultiFactorInfo) {
                    arrayList.add(factor);
                }
            }
            multiFactorInfoList = new MultiFactorInfoList(arrayList);
        } else {
            multiFactorInfoList = null;
        }
        this.mfaInfo = multiFactorInfoList;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final com.google.firebase.auth.MultiFactor getMultiFactor() {
        return new MultiFactorImpl(this);
    }

    public final com.google.firebase.auth.FirebaseUserMetadata getMetadata() {
        return this.metadata;
    }

    public final com.google.firebase.auth.WebSignInCredential getPendingCredential() {
        return this.pendingCredential;
    }

    public final FirebaseUserImpl setVersion(String version) {
        this.version = version;
        return this;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getEmail() {
        return this.primaryInfo.getEmail();
    }

    public final FirebaseUserImpl clearAnonymous() {
        this.cachedAnonymous = Boolean.FALSE;
        return this;
    }

    /**
     * Never returns null; with no factors set, a new empty list is returned.
     */
    public final List getMfaInfo() {
        MultiFactorInfoList multiFactorInfoList = this.mfaInfo;
        return multiFactorInfoList != null ? multiFactorInfoList.getFactors() : new ArrayList();
    }

    public final List getProviders() {
        return this.providers;
    }

    public final void setPendingCredential(com.google.firebase.auth.WebSignInCredential credential) {
        this.pendingCredential = credential;
    }

    public final void setTokenRefreshed(boolean z) {
        this.tokenRefreshed = z;
    }

    public final void setMetadata(UserMetadata userMetadata) {
        this.metadata = userMetadata;
    }

    public final boolean isTokenRefreshed() {
        return this.tokenRefreshed;
    }

    /**
     * Every entry must be a ProviderData or the cast throws. Entries are kept in order. For
     * example, provider ids "firebase", "p1", "p2" give three providers and providerIds ["p1",
     * "p2"], and the "firebase" entry becomes primaryInfo.
     */
    @Override // com.google.firebase.auth.FirebaseUser
    public final synchronized com.google.firebase.auth.FirebaseUser setProviderData(List list) {
        Preconditions.checkNotNull(list);
        this.providers = new ArrayList(list.size());
        this.providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            com.google.firebase.auth.UserInfo userInfo = (com.google.firebase.auth.UserInfo) list.get(i);
            if (userInfo.getProviderId().equals("firebase")) {
                this.primaryInfo = (ProviderData) userInfo;
            } else {
                this.providerIds.add(userInfo.getProviderId());
            }
            this.providers.add((ProviderData) userInfo);
        }
        // Without a "firebase" entry the first provider becomes primary, and an empty list throws
        // here. On a later call primaryInfo is never reset, so an earlier primary survives a list
        // that lacks "firebase".
        if (this.primaryInfo == null) {
            this.primaryInfo = (ProviderData) this.providers.get(0);
        }
        return this;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final List getProviderIds() {
        return this.providerIds;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final Uri getPhotoUrl() {
        return this.primaryInfo.getPhotoUrl();
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final com.google.firebase.auth.FirebaseUser markNotAnonymous() {
        clearAnonymous();
        return this;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final List<? extends com.google.firebase.auth.UserInfo> getProviderData() {
        return this.providers;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getTenantId() {
        Map map;
        // Returns null when there is no token response, when its ID token is null, or when the claims
        // have no "firebase" map. A claim parse failure yields an empty map and also ends in null.
        if (this.tokenResponse == null || this.tokenResponse.getIdToken() == null) {
            return null;
        }
        map = (Map) TokenResultFactory.fromToken(this.tokenResponse.getIdToken()).getClaims().get("firebase");
        if (map == null) {
            return null;
        }
        return (String) map.get("tenant");
    }

    /**
     * Only a cached false is final. Null or true is recomputed on every call. The user counts as
     * anonymous when it has at most one provider entry and the sign-in provider is not "custom".
     * With no token response, it is replaced by "", so only the count matters. For example, one provider gives true and two
     * give false.
     */
    @Override // com.google.firebase.auth.FirebaseUser
    public final boolean isAnonymous() {
        if (this.cachedAnonymous == null || this.cachedAnonymous.booleanValue()) {
            String signInProvider = this.tokenResponse != null ? TokenResultFactory.fromToken(this.tokenResponse.getIdToken()).getSignInProvider() : "";
            boolean anonymous = false;
            if (this.providers.size() <= 1 && (signInProvider == null || !signInProvider.equals("custom"))) {
                anonymous = true;
            }
            this.cachedAnonymous = Boolean.valueOf(anonymous);
        }
        return this.cachedAnonymous.booleanValue();
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final FirebaseApp getApp() {
        // Looks the app up by its stored name on each call; FirebaseApp throws if no app with that
        // name is registered.
        return FirebaseApp.getInstance(this.appName);
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final TokenResponse getTokenResponse() {
        return this.tokenResponse;
    }

    @Override // com.google.firebase.auth.FirebaseUser
    public final String getIdToken() {
        return this.tokenResponse.getIdToken();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, getTokenResponse(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.primaryInfo, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.appName, false);
        SafeParcelWriter.writeString(parcel, 4, this.type, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.providers, false);
        SafeParcelWriter.writeStringList(parcel, 6, getProviderIds(), false);
        SafeParcelWriter.writeString(parcel, 7, this.version, false);
        // Writing goes through isAnonymous(), so parcelling may recompute and cache the anonymous flag.
        SafeParcelWriter.writeBooleanObject(parcel, 8, isAnonymous(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.metadata, i, false);
        SafeParcelWriter.writeBoolean(parcel, 10, this.tokenRefreshed);
        SafeParcelWriter.writeParcelable(parcel, 11, this.pendingCredential, i, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.mfaInfo, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
