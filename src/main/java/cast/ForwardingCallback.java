/*
 * RequestCallback wrapper that clears the owning MediaChannel's pending request on failure and
 * forwards both outcomes to an optional delegate.
 */
package cast;

final class ForwardingCallback implements RequestCallback {
    final MediaChannel owner;
    final RequestCallback delegate;

    ForwardingCallback(MediaChannel owner, RequestCallback delegate) {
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
        // This runs before the delegate check, so the pending request is cleared whether or not a
        // delegate exists.
        MediaChannel.setPendingRequest(owner, null);
        if (delegate != null) {
            delegate.onFailure(requestId, statusCode, data);
        }
    }
}
