/*
 * Groups two public static final int constants, which are compiled inline wherever callers use
 * them.
 */
package app.remote.callback;

public final class LayoutResourceIds {
    // Android resource ids
    public static final int resId = 2131951896;
    public static final int menuResId = 2131951898;
}
