// Stand-in for the Cast framework's media options (play-services-cast-framework is not served): the
// expanded controller activity and the notification options, parcelled as the two class names.
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

public class CastMediaOptions implements Parcelable {
    public static final Parcelable.Creator<CastMediaOptions> CREATOR = new Parcelable.Creator<CastMediaOptions>() {
        @Override
        public CastMediaOptions createFromParcel(Parcel parcel) {
            String expanded = parcel.readString();
            String target = parcel.readString();
            return new CastMediaOptions(expanded, target == null ? null : new NotificationOptions(target));
        }

        @Override
        public CastMediaOptions[] newArray(int size) {
            return new CastMediaOptions[size];
        }
    };

    private final String expandedControllerActivityClassName;
    private final NotificationOptions notificationOptions;

    CastMediaOptions(String expandedControllerActivityClassName, NotificationOptions notificationOptions) {
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The stub parcels just the two class names; the Cast framework's options also carry the
        // media intent receiver and image picker, which this stub lacks.
        parcel.writeString(expandedControllerActivityClassName);
        parcel.writeString(notificationOptions == null ? null : notificationOptions.getTargetActivityClassName());
    }

    public static final class Builder {
        private String expandedControllerActivityClassName;
        private NotificationOptions notificationOptions;

        public Builder setNotificationOptions(NotificationOptions options) {
            this.notificationOptions = options;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(expandedControllerActivityClassName, notificationOptions);
        }
    }
}
