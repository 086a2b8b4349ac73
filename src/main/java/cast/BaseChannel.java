/*
 * Base for a channel bound to one namespace, which sends text messages and draws request ids
 * through an attached MessageSink. The sink is the only mutable state and is set by attachSink.
 * Until a sink is attached, id generation and sends only log a warning and never reach a sink.
 */
package cast;

public class BaseChannel {
    private MessageSink sink;
    private final String namespace;
    protected final CastLogger logger;

    protected BaseChannel(String namespace, String tag, String scope) {
        NamespaceUtils.checkNamespace(namespace);
        this.namespace = namespace;
        this.logger = new CastLogger("MediaControlChannel", null);
    }

    public final String getNamespace() {
        return namespace;
    }

    public void onDetached() {
        throw null;
    }

    /**
     * With no sink this returns 0L instead of throwing, so every caller gets a value it can use as
     * a request id.
     */
    protected final long nextRequestId() {
        if (sink != null) {
            return sink.generateRequestId();
        }
        logger.warn("Attempt to generate requestId without a sink");
        return 0L;
    }

    /**
     * The namespace given to the constructor is always sent with the payload, so callers never
     * pass it themselves.
     */
    protected final void sendTextMessage(String payload, long requestId, String transportId) throws IllegalStateException {
        if (sink != null) {
            sink.sendMessage(namespace, payload, requestId, transportId);
        } else {
            logger.warn("Attempt to send text message without a sink");
        }
    }

    /**
     * Passing null detaches the current sink before onDetached runs, so later sends and id
     * requests fall back to the warning paths.
     */
    public final void attachSink(MessageSink sink) {
        this.sink = sink;
        if (sink == null) {
            onDetached();
        }
    }
}
