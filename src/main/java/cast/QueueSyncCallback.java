/*
 * RequestCallback wrapper that forwards each outcome to an optional delegate. On failure status
 * 2001 it also logs the local sequence number and asks the channel's sequence tracker to refetch
 * it.
 */
package cast;

final class QueueSyncCallback implements RequestCallback {
    final MediaChannel owner;
    final RequestCallback delegate;

    QueueSyncCallback(MediaChannel owner, RequestCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(long requestId) {
        if (delegate != null) {
            delegate.onSuccess(requestId);
        }
    }

    @Override
    public final void onFailure(long requestId, int statusCode, Object data) {
        // The refetch sits inside the delegate check, so a 2001 failure with no delegate triggers
        // nothing. With a delegate, 2001 logs, refetches and then forwards, while any other code,
        // such as 2100, is forwarded unchanged.
        if (delegate != null) {
            // 2001 signals a possible queue mismatch; refetch the sequence number before forwarding.
            if (statusCode == 2001) {
                owner.logger.info("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", MediaChannel.getLocalSequenceNumber(owner));
                MediaChannel.getSequenceTracker(owner).refetchSequenceNumber();
            }
            delegate.onFailure(requestId, statusCode, data);
        }
    }
}
