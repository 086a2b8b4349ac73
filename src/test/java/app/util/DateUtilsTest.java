/*
 * Tests date comparison under a caller-supplied pattern, its fallback to equality when a value
 * cannot be read, and formatting the date fifteen days before today.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void comparesDatesInTheGivenPattern() {
        assertTrue(DateUtils.compareDates("yyyy-MM-dd", "2024-01-31", "2024-02-01") < 0);
        // As plain text "01/02/2024" sorts before "31/01/2024", but parsed as day/month it is 1
        // February, later than 31 January, so the result must be positive.
        assertTrue(DateUtils.compareDates("dd/MM/yyyy", "01/02/2024", "31/01/2024") > 0);
        assertEquals(0, DateUtils.compareDates("yyyy-MM-dd", "2024-01-31", "2024-01-31"));
    }

    @Test
    public void unparsableOrMissingDatesCompareAsEqual() {
        // An unparsable string and a null both yield 0 rather than an exception.
        assertEquals(0, DateUtils.compareDates("yyyy-MM-dd", "yesterday", "2024-01-31"));
        assertEquals(0, DateUtils.compareDates("yyyy-MM-dd", null, "2024-01-31"));
    }

    @Test
    public void fifteenDaysAgoRollsOverTheMonth() {
        Calendar expected = Calendar.getInstance();
        // The expected value comes from the current clock in the same way, so the test holds on
        // any day, including across a month end.
        expected.add(Calendar.DATE, -15);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(expected.getTime()),
                DateUtils.formatFifteenDaysAgo("yyyy-MM-dd"));
    }
}
