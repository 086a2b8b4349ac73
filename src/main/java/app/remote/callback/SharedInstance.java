/*
 * Holds one shared instance; the private constructor stops others being created.
 */
package app.remote.callback;

public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
    }
}
