/*
 * Parcels as nothing: writeToParcel writes no data and CREATOR returns a new empty instance
 * without reading, so nothing carries over a round trip.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metadata of a cast device as the device controller reports it.
 */
public final class DeviceMetadata implements Parcelable {
    public static final Parcelable.Creator<DeviceMetadata> CREATOR = new Parcelable.Creator<DeviceMetadata>() {
        @Override
        public DeviceMetadata createFromParcel(Parcel parcel) {
            return new DeviceMetadata();
        }

        @Override
        public DeviceMetadata[] newArray(int size) {
            return new DeviceMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
