/*
 * Checks that Gson fills a ChannelItem from a server reply, including the nested package list, and
 * that DIFF_CALLBACK matches items by id and compares their contents by the favourite flag, not by
 * the name.
 */
package app.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ChannelItemTest {

    /**
     * A new Gson is built for each call, and the JSON keys map straight onto the item's fields.
     */
    private static ChannelItem item(String json) {
        return new Gson().fromJson(json, ChannelItem.class);
    }

    @Test
    public void replyFieldsFillTheItemAndItsPackages() {
        ChannelItem channel = item("{\"id\":\"7\",\"name\":\"News\",\"icon_thumb\":\"n.png\",\"isFavourite\":1,"
                + "\"packageList\":[{\"package_id_PK\":\"p1\",\"package_name\":\"Gold\"}]}");
        assertEquals("News", channel.getName());
        assertEquals("n.png", channel.getIconThumb());
        assertEquals(Integer.valueOf(1), channel.getIsFavourite());
        assertEquals(1, channel.getPackages().size());
    }

    @Test
    public void diffSeesTheSameItemAndAFavouriteChange() {
        ChannelItem before = item("{\"id\":\"7\",\"name\":\"News\",\"isFavourite\":0}");
        ChannelItem renamed = item("{\"id\":\"7\",\"name\":\"World\",\"isFavourite\":0}");
        ChannelItem liked = item("{\"id\":\"7\",\"name\":\"News\",\"isFavourite\":1}");
        assertTrue(ChannelItem.DIFF_CALLBACK.areItemsTheSame(before, liked));
        // An item holding only a different id counts as a different item, whatever the other
        // fields hold.
        assertFalse(ChannelItem.DIFF_CALLBACK.areItemsTheSame(before, item("{\"id\":\"8\"}")));
        // A rename alone leaves the contents equal, so DiffUtil would not rebind that row for a
        // name change.
        assertTrue(ChannelItem.DIFF_CALLBACK.areContentsTheSame(before, renamed));
        assertFalse(ChannelItem.DIFF_CALLBACK.areContentsTheSame(before, liked));
    }
}
