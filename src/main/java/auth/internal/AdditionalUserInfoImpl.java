/*
 * Holds one sign-in's provider id, raw user info JSON and token-refreshed flag, and carries them
 * across processes in the SafeParcel format. writeToParcel writes each value as a numbered field
 * inside an object header. CREATOR reads the fields back by number, so the numbers on both sides
 * must match. getProfile parses the JSON again on every call.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The provider's raw user info for one sign-in, parcelled as fields 1 provider id, 2 raw user
 * info, 3 token-refreshed flag.
 */
public final class AdditionalUserInfoImpl extends AbstractSafeParcelable implements com.google.firebase.auth.AdditionalUserInfo {
    public static final Parcelable.Creator<AdditionalUserInfoImpl> CREATOR = new Parcelable.Creator<AdditionalUserInfoImpl>() {
        @Override // android.os.Parcelable.Creator
        public AdditionalUserInfoImpl createFromParcel(Parcel parcel) {
            // Defaults for fields absent from the parcel: null strings and false.
            String providerId = null;
            String rawUserInfo = null;
            boolean tokenRefreshed = false;
            // Reads the header that beginObjectHeader wrote and returns the position where this
            // object's data ends; the loop reads fields up to it.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId == 1) {
                    providerId = SafeParcelReader.createString(parcel, header);
                } else if (fieldId == 2) {
                    rawUserInfo = SafeParcelReader.createString(parcel, header);
                } else if (fieldId == 3) {
                    tokenRefreshed = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    // Other field numbers are skipped by their recorded size, so a parcel that
                    // carries extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws when the last field did not end exactly at end, which exposes a size mismatch
            // between writer and reader.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AdditionalUserInfoImpl(providerId, rawUserInfo, tokenRefreshed);
        }

        @Override // android.os.Parcelable.Creator
        public AdditionalUserInfoImpl[] newArray(int i) {
            return new AdditionalUserInfoImpl[i];
        }
    };
    private final String providerId;
    private final String rawUserInfo;
    private final boolean tokenRefreshed;

    public AdditionalUserInfoImpl(String providerId, String rawUserInfo, boolean tokenRefreshed) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.tokenRefreshed = tokenRefreshed;
    }

    /**
     * Only the refresh flag is known; the provider id and the raw info stay null, so getProfile
     * returns null.
     */
    public AdditionalUserInfoImpl(boolean tokenRefreshed) {
        this(null, null, tokenRefreshed);
    }

    /**
     * The raw user info read as nested maps; null when there is none or it is not a JSON object.
     */
    @Override // com.google.firebase.auth.AdditionalUserInfo
    public final Map<String, Object> getProfile() {
        if (TextUtils.isEmpty(this.rawUserInfo)) {
            return null;
        }
        try {
            // Text that is not a JSON object, such as an array or malformed JSON, throws
            // JSONException and yields null.
            return TokenClaimsParser.toMap(new JSONObject(this.rawUserInfo));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null string writes no field at all, and the reader then
        // keeps its null default.
        SafeParcelWriter.writeString(parcel, 1, this.providerId, false);
        SafeParcelWriter.writeString(parcel, 2, this.rawUserInfo, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.tokenRefreshed);
        // Writes the total size into the header at start, which the reader's validateObjectHeader
        // turns into the end position.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
