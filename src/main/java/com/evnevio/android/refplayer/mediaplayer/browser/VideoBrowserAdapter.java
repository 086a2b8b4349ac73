/*
 * Shows a list of VideoItem rows in a RecyclerView. The adapter binds each row's title, subtitle
 * and first image URL into a ViewHolder, and forwards taps on the thumbnail or the text area to
 * one ItemClickListener along with the item and its position. Each row is inflated from
 * browse_row, and ViewHolder.create looks up the child views once per row. setItems replaces the
 * whole list and refreshes every row; the list may stay null until then.
 */
package com.evnevio.android.refplayer.mediaplayer.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;

import java.util.List;

import app.imageloader.ViewImageBuilder;
import app.video.VideoItem;

public class VideoBrowserAdapter extends RecyclerView.Adapter<VideoBrowserAdapter.ViewHolder> {
    private final ItemClickListener listener;
    /**
     * Null until setItems is called; getItemCount then reports zero, so no row is bound.
     */
    private List<VideoItem> items;

    public VideoBrowserAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoItem item = items.get(position);
        holder.setTitle(item.getTitle());
        holder.setSubtitle(item.getSubtitle());

        // Index 0 picks the first image URL of the item.
        holder.loadThumbnail(item.getImageUrl(0));

        // The thumbnail and the text container report the same item and position, so a listener
        // can tell them apart only by the View passed in.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item, position);
            }
        });

        holder.textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        return ViewHolder.create(inflater.inflate(R.layout.browse_row, parent, false));
    }

    public void setItems(List<VideoItem> items) {
        this.items = items;
        // A full refresh with no per-item change events, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base class, which returns RecyclerView.NO_ID because stable ids are not
        // enabled here.
        return super.getItemId(position);
    }

    /**
     * 用于响应列表内某个条目的点击事件
     */
    public interface ItemClickListener {
        public void onItemClick(View itemView, VideoItem item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View rowView;
        private ImageView thumbnail;
        private final View textContainer;
        private TextView titleText;
        private TextView subtitleText;
        /**
         * One loader per row, built from the row view in create and reused on every bind of that
         * row.
         */
        private ViewImageBuilder imageLoader;

        private ViewHolder(View v, ImageView thumbnail, View textContainer,
                           TextView title, TextView subTitle, ViewImageBuilder imageLoader) {
            super(v);
            rowView = v;
            this.thumbnail = thumbnail;
            this.textContainer = textContainer;
            this.titleText = title;
            this.subtitleText = subTitle;
            this.imageLoader = imageLoader;
        }

        public static ViewHolder create(View v) {
            ImageView thumbnail = v.findViewById(R.id.imageView1);
            TextView title = v.findViewById(R.id.textView1);
            TextView subTitle = v.findViewById(R.id.textView2);
            View textContainer = v.findViewById(R.id.text_container);
            ViewImageBuilder imageLoader = new ViewImageBuilder(v);
            return new ViewHolder(v, thumbnail, textContainer,
                    title, subTitle, imageLoader);
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public void setTitle(String title) {
            titleText.setText(title);
        }

        public void setSubtitle(String subtitle) {
            subtitleText.setText(subtitle);
        }

        public void loadThumbnail(String url) {
            // Width is fixed at 114 dp, and 0.5625 is 9 divided by 16, the ratio named in the
            // trailing note.
            imageLoader.setTarget(thumbnail)
                    .setWidthDp(114)
                    .loadUrlWithScale(url, true, true, 0, 0, null, R.drawable.default_video, 0.5625f); // 16:9
        }

    }
}
