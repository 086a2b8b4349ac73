/*
 * Parcels as nothing: writeToParcel writes no data and CREATOR returns a new empty instance
 * without reading, so nothing carries over a round trip.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of a cast device as the device controller reports it.
 */
public final class DeviceStatus implements Parcelable {
    public static final Parcelable.Creator<DeviceStatus> CREATOR = new Parcelable.Creator<DeviceStatus>() {
        @Override
        public DeviceStatus createFromParcel(Parcel parcel) {
            return new DeviceStatus();
        }

        @Override
        public DeviceStatus[] newArray(int size) {
            return new DeviceStatus[size];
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
