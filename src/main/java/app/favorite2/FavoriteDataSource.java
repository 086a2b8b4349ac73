/*
 * Supplies favorite video items and channel items as two separate lists.
 */
package app.favorite2;

import app.data.model.ChannelItem;

import app.video.VideoItem;

import java.util.ArrayList;

public interface FavoriteDataSource {
    ArrayList<VideoItem> getVideoItems();
    ArrayList<ChannelItem> getChannelItems();
}
