/*
 * Holds a layout resource id and a style resource id as constants.
 */
package app.remote.callback;

public final class LayoutResources {
    public static final int layoutRes;

    public static final int styleRes;

    static {
        layoutRes = 2130968759;
        styleRes = 2130968769;
    }
}
