/*
 * Checks that Gson parses a JSON array into Language objects that sort by name, and that each
 * entry keeps its own id and selection flag after sorting.
 */
package app.network.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void languagesFromAReplySortByName() {
        Language[] parsed = new Gson().fromJson("[{\"language_id\":\"3\",\"language_name\":\"Tamil\",\"isSelected\":1},"
                + "{\"language_id\":\"1\",\"language_name\":\"English\"},{\"language_id\":\"2\",\"language_name\":\"Hindi\"}]",
                Language[].class);
        List<Language> languages = Arrays.asList(parsed);
        // Tamil comes first in the JSON but lands at index 2 after sorting. That is why its id "3"
        // and its isSelected value 1 are checked there.
        Collections.sort(languages);
        assertEquals("[English, Hindi, Tamil]", languages.toString());
        assertEquals("3", languages.get(2).getLanguageId());
        assertEquals(1, languages.get(2).getSelected());
    }
}
