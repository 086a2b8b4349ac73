package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.cq;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parcelled as numbered fields 1 to 12 in writeToParcel. Those ids must stay in step with
 * FirebaseUserCreator.
 */
public final class FirebaseUserImpl extends com.google.firebase.auth.t_2 {
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new FirebaseUserCreator();
    private final String appName;
    private String type;
    private Boolean cachedAnonymous;
    private List providers;
    private List providerIds;
    private MultiFactorInfoList mfaInfo;
    private UserMetadata metadata;
    private boolean tokenRefreshed;
    private cq proto;
    private ProviderData primaryInfo;
    private com.google.firebase.auth.t0_2 pendingCredential;
    private String version;

    /**
     * Stores the given lists as they are, whereas x0 builds fresh ones.
     */
    FirebaseUserImpl(cq proto, ProviderData primaryInfo, String appName, String type, List providers, List providerIds, String version, Boolean cachedAnonymous, UserMetadata metadata, boolean tokenRefreshed, com.google.firebase.auth.t0_2 pendingCredential, MultiFactorInfoList mfaInfo) {
        this.proto = proto;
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
     * This constructor leaves proto, metadata and pendingCredential null. A0 and z0 dereference
     * proto, so they throw until D0 sets it.
     */
    public FirebaseUserImpl(FirebaseApp app, List list) {
        Preconditions.checkNotNull(app);
        this.appName = app.n();
        this.type = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        // The list must not be empty; see the fallback in x0.
        x0(list);
    }

    @Override // com.google.firebase.auth.t_2
    public final String A0() {
        return this.proto.t0();
    }

    @Override // com.google.firebase.auth.t_2
    public final String D() {
        return this.primaryInfo.D();
    }

    @Override // com.google.firebase.auth.t_2
    public final String d0() {
        return this.primaryInfo.d0();
    }

    @Override // com.google.firebase.auth.t_2
    public final void D0(cq cqVar) {
        this.proto = Preconditions.checkNotNull(cqVar);
    }

    @Override // com.google.firebase.auth.t_2
    public final String l0() {
        return this.primaryInfo.l0();
    }

    /**
     * Only h0_2 factors are kept. A null or empty list clears mfaInfo, while a non-empty list
     * without h0_2 entries gives an empty but non-null list.
     */
    @Override // com.google.firebase.auth.t_2
    public final void E0(List list) {
        Parcelable.Creator<MultiFactorInfoList> creator = MultiFactorInfoList.CREATOR;
        MultiFactorInfoList multiFactorInfoList;
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (com.google.firebase.auth.a0_2 factor : (List<com.google.firebase.auth.a0_2>) list) {
                if (factor instanceof com.google.firebase.auth.h0_2) {
                    arrayList.add((com.google.firebase.auth.h0_2) factor);
                }
            }
            multiFactorInfoList = new MultiFactorInfoList(arrayList);
        } else {
            multiFactorInfoList = null;
        }
        this.mfaInfo = multiFactorInfoList;
    }

    @Override // com.google.firebase.auth.t_2
    public final com.google.firebase.auth.z_2 m0() {
        return new MultiFactorImpl(this);
    }

    public final com.google.firebase.auth.u_2 getMetadata() {
        return this.metadata;
    }

    public final com.google.firebase.auth.t0_2 getPendingCredential() {
        return this.pendingCredential;
    }

    public final FirebaseUserImpl setVersion(String str) {
        this.version = str;
        return this;
    }

    @Override // com.google.firebase.auth.t_2
    public final String p() {
        return this.primaryInfo.p();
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

    public final void setPendingCredential(com.google.firebase.auth.t0_2 credential) {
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
     * example, D() values "firebase", "p1", "p2" give three providers and providerIds ["p1",
     * "p2"], and the "firebase" entry becomes primaryInfo.
     */
    @Override // com.google.firebase.auth.t_2
    public final synchronized com.google.firebase.auth.t_2 x0(List list) {
        Preconditions.checkNotNull(list);
        this.providers = new ArrayList(list.size());
        this.providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            com.google.firebase.auth.k0_2 userInfo = (com.google.firebase.auth.k0_2) list.get(i);
            if (userInfo.D().equals("firebase")) {
                this.primaryInfo = (ProviderData) userInfo;
            } else {
                this.providerIds.add(userInfo.D());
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

    @Override // com.google.firebase.auth.t_2
    public final List C0() {
        return this.providerIds;
    }

    @Override // com.google.firebase.auth.t_2
    public final Uri n0() {
        return this.primaryInfo.m0();
    }

    @Override // com.google.firebase.auth.t_2
    public final com.google.firebase.auth.t_2 w0() {
        clearAnonymous();
        return this;
    }

    @Override // com.google.firebase.auth.t_2
    public final List<? extends com.google.firebase.auth.k0_2> p0() {
        return this.providers;
    }

    @Override // com.google.firebase.auth.t_2
    public final String q0() {
        Map map;
        cq currentProto = this.proto;
        // Returns null when there is no proto, when p0() is null, or when the claims have no
        // "firebase" map. A claim parse failure yields an empty map and also ends in null.
        if (currentProto == null || currentProto.p0() == null) {
            return null;
        }
        map = (Map) TokenResultFactory.fromToken(this.proto.p0()).a().get("firebase");
        if (map == null) {
            return null;
        }
        return (String) map.get("tenant");
    }

    /**
     * Only a cached false is final. Null or true is recomputed on every call. The user counts as
     * anonymous when it has at most one provider entry and b() is not "custom". With no proto, b()
     * is replaced by "", so only the count matters. For example, one provider gives true and two
     * give false.
     */
    @Override // com.google.firebase.auth.t_2
    public final boolean r0() {
        Boolean bool = this.cachedAnonymous;
        if (bool == null || bool.booleanValue()) {
            cq currentProto = this.proto;
            String signInProvider = currentProto != null ? TokenResultFactory.fromToken(currentProto.p0()).b() : "";
            boolean anonymous = false;
            if (this.providers.size() <= 1 && (signInProvider == null || !signInProvider.equals("custom"))) {
                anonymous = true;
            }
            this.cachedAnonymous = Boolean.valueOf(anonymous);
        }
        return this.cachedAnonymous.booleanValue();
    }

    @Override // com.google.firebase.auth.t_2
    public final FirebaseApp v0() {
        // Looks the app up by its stored name on each call; FirebaseApp throws if no app with that
        // name is registered.
        return FirebaseApp.getInstance(this.appName);
    }

    @Override // com.google.firebase.auth.t_2
    public final cq y0() {
        return this.proto;
    }

    @Override // com.google.firebase.auth.t_2
    public final String z0() {
        return this.proto.p0();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, y0(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.primaryInfo, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.appName, false);
        SafeParcelWriter.writeString(parcel, 4, this.type, false);
        SafeParcelWriter.x(parcel, 5, this.providers, false);
        SafeParcelWriter.v(parcel, 6, C0(), false);
        SafeParcelWriter.writeString(parcel, 7, this.version, false);
        // Writing goes through r0(), so parcelling may recompute and cache the anonymous flag.
        SafeParcelWriter.writeBooleanObject(parcel, 8, r0(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.metadata, i, false);
        SafeParcelWriter.writeBoolean(parcel, 10, this.tokenRefreshed);
        SafeParcelWriter.writeParcelable(parcel, 11, this.pendingCredential, i, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.mfaInfo, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
