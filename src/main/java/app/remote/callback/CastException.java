/*
 * Checked exception that carries another Exception as its cause.
 */
package app.remote.callback;

public final class CastException extends Exception {
    public CastException(Exception e) {
        super(e);
    }
}
