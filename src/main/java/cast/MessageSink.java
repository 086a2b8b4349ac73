package cast;

/**
 * Where a channel's messages go out; it also numbers the requests.
 */
public interface MessageSink {
    /**
     * Its ids are longs of the same kind sendMessage and RequestCallback take as requestId.
     */
    long generateRequestId();

    void sendMessage(String namespace, String message, long requestId, String transportId);
}
