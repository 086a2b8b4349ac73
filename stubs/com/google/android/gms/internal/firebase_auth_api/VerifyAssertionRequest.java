// Stand-in for Firebase Auth's internal verify-assertion request (com.google.firebase is not
// served): what a provider's web sign-in hands back (the provider and its tokens), parcelled as
// fields 1 to 3, and a flag its reader sets.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class VerifyAssertionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VerifyAssertionRequest> CREATOR = new Parcelable.Creator<VerifyAssertionRequest>() {
        @Override
        public VerifyAssertionRequest createFromParcel(Parcel parcel) {
            String[] fields = new String[3];
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId >= 1 && fieldId <= 3) {
                    fields[fieldId - 1] = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new VerifyAssertionRequest(fields[0], fields[1], fields[2]);
        }

        @Override
        public VerifyAssertionRequest[] newArray(int size) {
            return new VerifyAssertionRequest[size];
        }
    };

    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private boolean flag;

    public VerifyAssertionRequest(@NonNull String providerId, @Nullable String idToken, @Nullable String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public void p0(boolean flag) {
        this.flag = flag;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, providerId, false);
        SafeParcelWriter.writeString(parcel, 2, idToken, false);
        SafeParcelWriter.writeString(parcel, 3, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
