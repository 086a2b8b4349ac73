// Stand-in for the Cast SDK's launch options (play-services-cast is not served), under the name this code imports; it carries no fields.
package castcore;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionOptions implements Parcelable {
    public static final Parcelable.Creator<ConnectionOptions> CREATOR = new Parcelable.Creator<ConnectionOptions>() {
        @Override
        public ConnectionOptions createFromParcel(Parcel parcel) {
            return new ConnectionOptions();
        }

        @Override
        public ConnectionOptions[] newArray(int size) {
            return new ConnectionOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
