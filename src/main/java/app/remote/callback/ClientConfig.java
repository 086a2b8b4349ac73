/*
 * Declares an empty final class; it has no fields or methods of its own.
 */
package app.remote.callback;

public final class ClientConfig {
}
