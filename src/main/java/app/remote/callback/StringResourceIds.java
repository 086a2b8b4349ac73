package app.remote.callback;

/**
 * This id is hard-coded and must match the generated resource table.
 */
public final class StringResourceIds {
    // Android resource id
    public static final int resId = 2131099857;
}
