package cast;

/**
 * Outcome of one channel request.
 */
public interface RequestCallback {
    /**
     * Both carry the request's id, so one callback can tell its requests apart.
     */
    void onSuccess(long requestId);

    void onFailure(long requestId, int statusCode, Object data);
}
