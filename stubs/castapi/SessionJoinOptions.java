// Stand-in for the Cast SDK's session join options (play-services-cast is not served), under the name this code imports; it carries no fields.
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionJoinOptions implements Parcelable {
    public static final Parcelable.Creator<SessionJoinOptions> CREATOR = new Parcelable.Creator<SessionJoinOptions>() {
        @Override
        public SessionJoinOptions createFromParcel(Parcel parcel) {
            return new SessionJoinOptions();
        }

        @Override
        public SessionJoinOptions[] newArray(int size) {
            return new SessionJoinOptions[size];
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
