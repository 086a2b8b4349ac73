/*
 * Parses and formats dates with a SimpleDateFormat pattern the caller supplies.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils
{
  static Calendar calendar;
  
  /**
   * Returns a negative, zero or positive value when first is earlier than, equal to or later than
   * second; an unparseable or null input also returns 0 after printing the stack trace.
   */
  public static int compareDates(String pattern, String first, String second)
  {
    try
    {
      DateFormat format = new SimpleDateFormat(pattern);
      return format.parse(first).compareTo(format.parse(second));
    }
    catch (ParseException e)
    {
      e.printStackTrace();
      return 0;
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
      return 0;
    }
  }
  
  public static String formatFifteenDaysAgo(String pattern)
  {
    calendar = Calendar.getInstance();
    // Going back 15 days rolls over month and year as needed.
    calendar.add(Calendar.DATE, -15);
    return new SimpleDateFormat(pattern).format(calendar.getTime());
  }
}
