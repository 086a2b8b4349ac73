package app.logres;

import com.evnevio.android.R;

/** Layouts of the crash log viewer. */
public final class LayoutIds {
    public static final int logItem = R.layout.log_item;

    /**
     * This class holds constants only; the private constructor prevents instances.
     */
    private LayoutIds() {
    }
}
