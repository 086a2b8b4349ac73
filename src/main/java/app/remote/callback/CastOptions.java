/*
 * Holds a set of cast session settings that are built either through the nested Builder or rebuilt
 * from a Parcel by CastOptionsCreator, and written back out by writeToParcel. The package-private
 * constructor is the single entry point for both paths and normalizes missing input: a null or
 * empty receiver id becomes an empty string, a null namespace list becomes an empty copy, and null
 * launch options become a fresh ConnectionOptions. writeToParcel tags each field with a numeric id
 * from 2 to 15, and CastOptionsCreator must read each one back under the same id and pass it in
 * the same constructor argument order.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.cast.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import castcore.ConnectionOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CastOptions extends AbstractSafeParcelable {
    /**
     * Parcelable lookup point used to rebuild instances; the creator reads back the field ids that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();

    private String receiverApplicationId;
    private final List supportedNamespaces;
    private boolean resumeSavedSession;
    private ConnectionOptions launchOptions;
    private final boolean stopReceiverOnEnd;
    private final CastMediaOptions castMediaOptions;
    private final boolean mediaControlNotifications;
    private final double volumeDeltaThreshold;
    private final boolean enableAutoJoin;
    private final boolean castChannelEnabled;
    private final boolean enableSessionRecovery;
    private List supportedAdditionalFeatures;
    private final boolean enableDeviceSelection;
    private final int capabilityFlags;

    /**
     * Shared by Builder.build and CastOptionsCreator, so the parameter order is a contract for
     * both callers; reordering the many boolean parameters would silently swap values without a
     * compile error.
     */
    CastOptions(
            String receiverAppId,
            List namespaces,
            boolean resumeSavedSession,
            ConnectionOptions connectionOptions,
            boolean stopReceiverOnEnd,
            CastMediaOptions castMediaOptions,
            boolean mediaControlNotifications,
            double volumeDeltaThreshold,
            boolean enableAutoJoin,
            boolean castChannelEnabled,
            boolean enableSessionRecovery,
            List supportedAdditionalFeatures,
            boolean enableDeviceSelection,
            int capabilityFlags
    ) {
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so
        // getReceiverApplicationId never returns null.
        this.receiverApplicationId = TextUtils.isEmpty(receiverAppId) ? "" : receiverAppId;

        int size = namespaces == null ? 0 : namespaces.size();

        // Copies into a new list, so later changes to the caller's list do not reach this
        // instance; a null list yields an empty one.
        this.supportedNamespaces = new ArrayList(size);

        if (size > 0) {
            this.supportedNamespaces.addAll(namespaces);
        }

        this.resumeSavedSession = resumeSavedSession;
        this.launchOptions = connectionOptions == null ? new ConnectionOptions() : connectionOptions;
        this.stopReceiverOnEnd = stopReceiverOnEnd;
        this.castMediaOptions = castMediaOptions;
        this.mediaControlNotifications = mediaControlNotifications;
        this.volumeDeltaThreshold = volumeDeltaThreshold;
        this.enableAutoJoin = enableAutoJoin;
        this.castChannelEnabled = castChannelEnabled;
        this.enableSessionRecovery = enableSessionRecovery;
        // Stored by reference, unlike the namespaces, so changes to the passed list show through
        // getSupportedAdditionalFeatures and writeToParcel; a Builder's list is shared with every
        // CastOptions it builds.
        this.supportedAdditionalFeatures = supportedAdditionalFeatures;
        this.enableDeviceSelection = enableDeviceSelection;
        this.capabilityFlags = capabilityFlags;
    }

    public CastMediaOptions getCastMediaOptions() {
        return this.castMediaOptions;
    }

    public boolean getMediaControlNotifications() {
        return this.mediaControlNotifications;
    }

    public ConnectionOptions getLaunchOptions() {
        return this.launchOptions;
    }

    public String getReceiverApplicationId() {
        return this.receiverApplicationId;
    }

    public boolean getStopReceiverOnEnd() {
        return this.stopReceiverOnEnd;
    }

    public boolean getResumeSavedSession() {
        return this.resumeSavedSession;
    }

    public List<String> getSupportedNamespaces() {
        // Returns a read-only view, so callers cannot add namespaces through it, but it reflects
        // the internal copy.
        return Collections.unmodifiableList(this.supportedNamespaces);
    }

    @Deprecated
    public double getVolumeDeltaThreshold() {
        return this.volumeDeltaThreshold;
    }

    public final List getSupportedAdditionalFeatures() {
        return Collections.unmodifiableList(this.supportedAdditionalFeatures);
    }

    public final boolean isCastChannelEnabled() {
        return this.castChannelEnabled;
    }

    @Override
    public final void writeToParcel(Parcel targetParcel, int flags) {
        // beginObjectHeader reserves a length slot and returns its position; finishObjectHeader at
        // the end fills in the size so the reader knows where this object stops.
        int pos = SafeParcelWriter.beginObjectHeader(targetParcel);

        SafeParcelWriter.writeString(targetParcel, 2, this.getReceiverApplicationId(), false);
        SafeParcelWriter.writeStringList(targetParcel, 3, this.getSupportedNamespaces(), false);
        SafeParcelWriter.writeBoolean(targetParcel, 4, this.getResumeSavedSession());
        SafeParcelWriter.writeParcelable(targetParcel, 5, this.getLaunchOptions(), flags, false);
        SafeParcelWriter.writeBoolean(targetParcel, 6, this.getStopReceiverOnEnd());
        // With the final false, a null value is left out of the parcel instead of written, and
        // CastOptionsCreator then leaves it null on the other side.
        SafeParcelWriter.writeParcelable(targetParcel, 7, this.getCastMediaOptions(), flags, false);
        SafeParcelWriter.writeBoolean(targetParcel, 8, this.getMediaControlNotifications());
        SafeParcelWriter.writeDouble(targetParcel, 9, this.getVolumeDeltaThreshold());
        // Fields 10 to 15 are written straight from the fields rather than through getters; field
        // 13 wraps the list the same way getSupportedAdditionalFeatures does.
        SafeParcelWriter.writeBoolean(targetParcel, 10, this.enableAutoJoin);
        SafeParcelWriter.writeBoolean(targetParcel, 11, this.castChannelEnabled);
        SafeParcelWriter.writeBoolean(targetParcel, 12, this.enableSessionRecovery);
        SafeParcelWriter.writeStringList(targetParcel, 13, Collections.unmodifiableList(this.supportedAdditionalFeatures), false);
        SafeParcelWriter.writeBoolean(targetParcel, 14, this.enableDeviceSelection);
        SafeParcelWriter.writeInt(targetParcel, 15, this.capabilityFlags);
        SafeParcelWriter.finishObjectHeader(targetParcel, pos);
    }

    public final boolean isCapabilitySet(
    ) {
        // True only for the exact value 1; any other value, including the 0 that Builder.build
        // always passes, gives false.
        return this.capabilityFlags == 1;
    }

    public final boolean isSessionRecoveryEnabled() {
        return this.enableSessionRecovery;
    }

    public final boolean isDeviceSelectionEnabled() {
        return this.enableDeviceSelection;
    }

    /**
     * Collects settings with its own defaults, which differ from CastOptionsCreator's: here
     * stopReceiverOnEnd, mediaControlNotifications and enableDeviceSelection start true rather
     * than false.
     */
    public static final class Builder {
        private String receiverApplicationId;
        private boolean resumeSavedSession;
        private List supportedNamespaces = new ArrayList();
        private ConnectionOptions launchOptions = new ConnectionOptions();
        private boolean stopReceiverOnEnd = true;
        private ValueHolder mediaOptions = null;
        private boolean mediaControlNotifications = true;
        private double volumeDeltaThreshold = 0.05000000074505806;
        private boolean enableSessionRecovery = false;
        private List supportedAdditionalFeatures = new ArrayList();
        private boolean enableDeviceSelection = true;

        public Builder setReceiverApplicationId(String appId) {
            this.receiverApplicationId = appId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.mediaOptions = ValueHolder.of(castMediaOptions);
            return this;
        }

        public CastOptions build() {
            CastMediaOptions castMediaOptions;

            // If setCastMediaOptions was never called, a new instance is built here.
            if (this.mediaOptions != null) {
                castMediaOptions = (CastMediaOptions) this.mediaOptions.get();
            } else {
                castMediaOptions = new CastMediaOptions.Builder().build();
            }

            // Built instances always get false for auto-join and the cast channel and 0 for
            // capability flags; only a parcel can carry other values for these.
            return new CastOptions(
                    receiverApplicationId,
                    supportedNamespaces,
                    resumeSavedSession,
                    launchOptions,
                    stopReceiverOnEnd,
                    castMediaOptions,
                    mediaControlNotifications,
                    volumeDeltaThreshold,
                    false,
                    false,
                    enableSessionRecovery,
                    supportedAdditionalFeatures,
                    enableDeviceSelection,
                    0
            );
        }
    }
}
