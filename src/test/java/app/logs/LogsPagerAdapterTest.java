/*
 * Checks LogsPagerAdapter, whose two pages each list the log files from one directory under the
 * app's files dir: crashReports for the first page and exceptionReports for the second. A row
 * shows the number taken from the file name, and tapping its size opens LogMessageActivity with
 * the file's path. refresh re-reads both directories into the pages that are already shown. A
 * second adapter on the same fragment manager, as after a configuration change, picks up the pages
 * the manager kept, and its refresh still reaches them.
 */
package app.logs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balsikandar.crashreporter.ui.LogMessageActivity;
import com.evnevio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LogsPagerAdapterTest {
    /**
     * Creates the directory if needed and writes a short stack trace as the file's content.
     */
    private static File log(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("java.lang.IllegalStateException\n\tat app.Main");
        }
        return file;
    }

    @Test
    public void pagesListTheLogFilesAndOpenOne() throws IOException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File crashes = new File(activity.getFilesDir(), "crashReports");
        File crash = log(crashes, "crash_log_12.txt");
        ViewPager pager = new ViewPager(activity);
        pager.setId(1);
        activity.setContentView(pager);
        LogsPagerAdapter adapter = new LogsPagerAdapter(activity.getSupportFragmentManager(), new String[]{"Crashes", "Exceptions"});
        pager.setAdapter(adapter);
        // Runs the pending fragment transactions so that both pages and their views exist.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Exceptions", adapter.getPageTitle(1));

        // Each page's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.measure(0, 0);
        // Without a measure and layout pass the RecyclerView binds no rows, and getChildAt(0)
        // would be null.
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView size = list.getChildAt(0).findViewById(R.id.log_size);
        // For crash_log_12.txt the name shown is just "12".
        assertEquals("12", ((TextView) list.getChildAt(0).findViewById(R.id.log_name)).getText().toString());
        size.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogMessageActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the file's absolute path, not its contents.
        assertEquals(crash.getAbsolutePath(), started.getStringExtra("LogMessage"));

        log(new File(activity.getFilesDir(), "exceptionReports"), "exception_log_3.txt");
        log(crashes, "crash_log_13.txt");
        adapter.refresh();
        // After refresh, the crash page sees both crash files and the exception page sees its
        // single new file.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) pager.getChildAt(1)).getAdapter().getItemCount());

        // A new adapter (as after a configuration change) gets the pages the manager kept.
        LogsPagerAdapter restored = new LogsPagerAdapter(activity.getSupportFragmentManager(), new String[]{"Crashes", "Exceptions"});
        pager.setAdapter(restored);
        shadowOf(activity.getMainLooper()).idle();
        log(crashes, "crash_log_14.txt");
        restored.refresh();
        // The kept first page now lists all three crash files: 12, 13 and 14.
        assertEquals(3, ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount());
    }
}
