package app.logres;

import com.evnevio.android.R;

/** Views of the crash log viewer's rows. */
public final class ViewIds {
    public static final int logName = R.id.log_name;
    public static final int logSize = R.id.log_size;

    /**
     * This class holds constants only; the private constructor prevents instances.
     */
    private ViewIds() {
    }
}
