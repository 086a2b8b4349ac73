/*
 * Keeps one CastContext given at construction; no method here reads it.
 */
package app.remote.callback;

public class ContextHolder {
    private final CastContext castContext;

    public ContextHolder(CastContext castContext) {
        this.castContext = castContext;
    }
}
