package cast;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The media namespace channel: keeps the pending request, the local queue sequence number and the
 * task that a store-session request settles.
 */
public class MediaChannel extends BaseChannel {

    /**
     * Fetches the receiver's queue sequence number again.
     */
    public interface SequenceTracker {
        void refetchSequenceNumber();
    }

    private final SequenceTracker sequenceTracker;
    /**
     * One source per channel: a TaskCompletionSource can be settled only once, so a second
     * setResult on it throws.
     */
    private final TaskCompletionSource<Void> storeSessionTask = new TaskCompletionSource<>();
    RequestCallback pendingRequest;
    private long localSequenceNumber;

    public MediaChannel(SequenceTracker sequenceTracker) {
        // The namespace becomes "urn:x-cast:com.google.cast.media".
        super(NamespaceUtils.formatNamespace("com.google.cast.media"), "MediaControlChannel", null);
        this.sequenceTracker = sequenceTracker;
    }

    /**
     * These package-level static accessors reach the fields without instance getters;
     * setPendingRequest replaces any request held before.
     */
    static void setPendingRequest(MediaChannel channel, RequestCallback request) {
        channel.pendingRequest = request;
    }

    static long getLocalSequenceNumber(MediaChannel channel) {
        return channel.localSequenceNumber;
    }

    static SequenceTracker getSequenceTracker(MediaChannel channel) {
        return channel.sequenceTracker;
    }

    static TaskCompletionSource<Void> getStoreSessionTask(MediaChannel channel) {
        return channel.storeSessionTask;
    }
}
