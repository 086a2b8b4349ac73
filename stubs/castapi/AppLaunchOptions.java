// Stand-in for the Cast SDK's application launch options (play-services-cast is not served), under the name this code imports; it carries no fields.
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLaunchOptions implements Parcelable {
    public static final Parcelable.Creator<AppLaunchOptions> CREATOR = new Parcelable.Creator<AppLaunchOptions>() {
        @Override
        public AppLaunchOptions createFromParcel(Parcel parcel) {
            return new AppLaunchOptions();
        }

        @Override
        public AppLaunchOptions[] newArray(int size) {
            return new AppLaunchOptions[size];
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
