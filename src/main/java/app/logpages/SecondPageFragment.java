package app.logpages;

/**
 * The exception log page: lists the app's exceptionReports folder.
 */
public class SecondPageFragment extends FirstPageFragment {
    @Override
    protected String folder() {
        // The same page as FirstPageFragment, reading a different folder.
        return "exceptionReports";
    }
}
