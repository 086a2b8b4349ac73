// Stand-in for the Cast SDK's application metadata (play-services-cast is not served), under the name this code imports; it carries no fields.
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class AppMetadata implements Parcelable {
    public static final Parcelable.Creator<AppMetadata> CREATOR = new Parcelable.Creator<AppMetadata>() {
        @Override
        public AppMetadata createFromParcel(Parcel parcel) {
            return new AppMetadata();
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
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
