/*
 * Saves ErrorLog entries into the Facebook SDK's instrument report directory, reads them back from
 * the files, orders them with compareByTimestamp and deletes them. The SDK must be initialised
 * before each test so that InstrumentUtility has a report directory to write to and list. The
 * second test checks that a log built from a file it cannot read is invalid and that save writes
 * nothing for it.
 */
package app.errorlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorLogTest {
    @Before
    public void initSdk() {
        // Every task passed to the SDK executor is dropped, so initialisation starts no background
        // work.
        FacebookSdk.setExecutor(task -> { }); // no settings fetches from the network
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logsAreReadNewestFirstAndCleared() {
        new ErrorLog("boom").save();
        // This file uses the same error_log_<timestamp>.json naming as saved logs, with timestamp
        // 5, so it is older than the log just saved.
        InstrumentUtility.writeFile("error_log_5.json", "{\"timestamp\":5,\"error_message\":\"old\"}");
        File dir = InstrumentUtility.getInstrumentReportDir();
        List<ErrorLog> logs = new ArrayList<>();
        for (File file : dir.listFiles()) {
            logs.add(new ErrorLog(file));
        }
        // Newest first: "boom" was saved with the current time, which is larger than 5, so it
        // sorts to index 0.
        logs.sort(ErrorLog::compareByTimestamp);
        assertEquals(2, logs.size());
        assertEquals("boom", logs.get(0).toJson().optString("error_message"));
        // toString gives back the JSON exactly as it was read from the file.
        assertEquals("{\"timestamp\":5,\"error_message\":\"old\"}", logs.get(1).toString());

        for (ErrorLog log : logs) {
            log.delete();
        }
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void unreadableLogIsInvalidAndNotSaved() {
        // A relative path outside the report directory that does not exist, so nothing can be read
        // from it.
        ErrorLog log = new ErrorLog(new File("error_log_9.json"));
        assertFalse(log.isValid());
        log.save();
        // Saving an invalid log leaves no file under its name in the report directory.
        assertFalse(Arrays.asList(InstrumentUtility.getInstrumentReportDir().list()).contains("error_log_9.json"));
        assertTrue(new ErrorLog("x").isValid());
    }
}
