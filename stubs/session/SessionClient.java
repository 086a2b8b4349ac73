// Stand-in for the Cast SDK's connection result (play-services-cast is not served), under the name
// this code imports: the status code of a failed or ended connection.
package session;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionClient implements Parcelable {
    public static final Parcelable.Creator<SessionClient> CREATOR = new Parcelable.Creator<SessionClient>() {
        @Override
        public SessionClient createFromParcel(Parcel parcel) {
            return new SessionClient(parcel.readInt());
        }

        @Override
        public SessionClient[] newArray(int size) {
            return new SessionClient[size];
        }
    };

    private final int statusCode;

    public SessionClient(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
    }
}
