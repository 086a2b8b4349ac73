/*
 * Holds one error record, a timestamp in seconds and a message, and stores it as a JSON file
 * through InstrumentUtility. One constructor reloads a record by file name; the other stamps a new
 * message with the current time and builds the file name from that timestamp. save writes the
 * toString JSON only when both fields are set, and delete removes the file under the same name.
 * compareByTimestamp orders records newest first.
 */
package app.errorlog;

import java.io.File;

import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLog {

    private Long timestamp;
    private String errorMessage;
    private String fileName;


    /**
     * Only the file's name is kept, not its path. If readFile returns null, both fields stay null
     * and isValid is false; a missing timestamp key gives 0 rather than null.
     */
    public ErrorLog(File file) {
        fileName = file.getName();
        JSONObject jsonObject = InstrumentUtility.readFile(fileName, true);
        if (jsonObject != null) {
            timestamp = jsonObject.optLong("timestamp", 0);
            errorMessage = jsonObject.optString("error_message", null);
        }
    }

    public ErrorLog(String errorMessage) {
        this.timestamp = (System.currentTimeMillis() / 1_000L);
        this.errorMessage = errorMessage;
        // A timestamp of 12345 gives "error_log_12345.json", so two records made in the same
        // second share one file name.
        this.fileName = new StringBuffer().append("error_log_").append(timestamp).append(".json").toString();
    }

    public void delete() {
        InstrumentUtility.deleteFile(fileName);
    }


    /**
     * Sorts newest first: a larger timestamp orders earlier. A null timestamp sorts first, and
     * two null timestamps are equal.
     */
    public int compareByTimestamp(ErrorLog nextErrorLog) {
        if (timestamp == null) {
            return nextErrorLog.timestamp == null ? 0 : -1;
        }
        if (nextErrorLog.timestamp == null) {
            return 1;
        }
        // The operands are swapped so that a larger timestamp sorts first: this=20 and next=10
        // gives 10.compareTo(20), which is -1.
        return nextErrorLog.timestamp.compareTo(timestamp);
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (timestamp != null) jsonObject.put("timestamp", timestamp);
            jsonObject.put("error_message", errorMessage);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }


    public boolean isValid() {
        return (errorMessage != null && timestamp != null);
    }

    public void save() {
        if (isValid()) {
            InstrumentUtility.writeFile(fileName, this.toString());
        }
    }

    @Override
    public String toString() {
        JSONObject jsonObject = this.toJson();
        // A JSONException in toJson gives null here.
        if (jsonObject == null) return null;
        return jsonObject.toString();
    }

}
