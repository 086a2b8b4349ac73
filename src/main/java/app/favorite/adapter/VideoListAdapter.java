/*
 * Binds video items into a RecyclerView either as image tiles or as detailed rows, chosen by one
 * listMode flag that getItemViewType reads. onCreateViewHolder inflates the layout for that type,
 * and onBindViewHolder fills it from filteredItems, which the filter replaces on the main thread
 * while items stays the full source. Row taps go to the listener set by setItemClickListener.
 * Heart taps change the item's favourite state and icon locally first, then post it through
 * updateFavourite, whose reply comes back to onResponse on this same object. Guest users get a
 * login prompt instead of the post.
 */
package app.favorite.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.Prefs;

import com.evnevio.android.R;
import com.evnevio.android.ui.ProgramGuideWebViewActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import app.network.model.CodedStatusResponse;
import app.video.VideoItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

/**
 * Adapter for a list of videos that switches between two row layouts by listMode. It also filters
 * rows by title and sends favourite toggles to the server, acting as its own API listener. All
 * positions refer to filteredItems, not to items.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, ApiResponseListener {

    /**
     * Used to read preferences, build the login dialog, start activities and read screen size and
     * density.
     */
    private Context context;

    /**
     * True selects the detailed row layout (view type 1), false the tile layout (view type 0);
     * setListMode changes it without notifying the list.
     */
    boolean listMode;
    /**
     * Full source list, held by reference rather than copied, so changes the caller makes to it
     * show through; the filter only ever reads this list.
     */
    private ArrayList<VideoItem> items;
    /**
     * The list actually shown; every position from a click, a bind or getItem indexes into this,
     * and each filter result replaces it.
     */
    private ArrayList<VideoItem> filteredItems;
    private OnItemClickListener itemClickListener;
    boolean favourited = false;
    /**
     * Consulted only when isPlayer is true, for program-guide and social-link taps, so it must be
     * set through setActionListener before such taps in that mode.
     */
    private OnItemActionListener actionListener;
    /**
     * When true, link taps are handed to actionListener instead of opening
     * ProgramGuideWebViewActivity; only the four-argument constructor sets it.
     */
    private boolean isPlayer = false;

    /**
     * Leaves isPlayer false, so link taps from this adapter open the web view activity directly.
     */
    public VideoListAdapter(Context context, ArrayList<VideoItem> items, boolean listMode) {
        this.context = context;
        this.items = items;
        // Starts as the same object as items, so until a non-empty query is filtered, both names
        // refer to one list.
        this.filteredItems = items;
        this.listMode = listMode;
    }

    public VideoListAdapter(Context context, ArrayList<VideoItem> items, boolean listMode, boolean isPlayer) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.listMode = listMode;
        this.isPlayer = isPlayer;
    }


    /**
     * Posts one item's new favourite state, where state 1 adds and 0 removes, sent as text. The
     * user id and device token come from stored preferences, and device_type is the fixed value 2.
     * isVod picks both the endpoint URL and the tag that onResponse later matches on.
     */
    private void updateFavourite(String mediaId, int state, boolean isVod) {
        String user_id = Prefs.getString(context, ApiConstants.USER_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("vod_id", mediaId);
        map.put("isFavourite", String.valueOf(state));
        map.put("device_token", Prefs.getString(context, Prefs.DEVICE_TOKEN));
        map.put("device_type", "2");
        // This adapter is passed as the listener, so the reply arrives in onResponse or onError.
        ApiRequest request = new ApiRequest(context, this);
        if (isVod) {
            map.put("vod_id", mediaId);
            request.sendRequest(ApiConstants.BASE_URL + ApiConstants.VOD_FAVOURITE, ApiConstants.VOD_FAVOURITE, map, Request.Method.POST);
        } else {
            map.put("media_id", mediaId);
            request.sendRequest(ApiConstants.BASE_URL + ApiConstants.MEDIA_FAVOURITE, ApiConstants.MEDIA_FAVOURITE, map, Request.Method.POST);
        }

    }

    /**
     * Shown instead of a favourite post when the guest preference is set; Login opens
     * SocialLoginActivity, and Cancel only closes the dialog.
     */
    private void showLoginPrompt() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.");
        alertDialog.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, SocialLoginActivity.class));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }


    /**
     * Holder for the layout used when listMode is true (view type 1). paidLabel and viewCount are
     * public, and the other views are reached only from this adapter.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private ImageView channelImage;
        private ImageView favImage;
        private ImageView newChannelImage;
        private ImageView infoImage;
        private TextView channelName;
        private TextView programGuide;
        public TextView viewCount;
        private LinearLayout favLayout;
        private LinearLayout infoLayout;
        public TextView paidLabel;
        private FavoriteViewHolder(View view) {
            super(view);
            this.channelImage = view.findViewById(R.id.channel_Img);
            this.favImage = view.findViewById(R.id.fav_image);
            this.newChannelImage = view.findViewById(R.id.channel_Img_New);
            this.infoImage = view.findViewById(R.id.info_image);
            this.channelName = view.findViewById(R.id.channel_name);
            this.programGuide = view.findViewById(R.id.txtProgramGuide);
            this.viewCount = view.findViewById(R.id.txtViewCount);
            this.favLayout = view.findViewById(R.id.ll_fav_channel);
            this.infoLayout = view.findViewById(R.id.ll_info_channel);
            this.paidLabel = view.findViewById(R.id.is_paid);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Position :: Alex :: ", "" + getAdapterPosition());
                    // getAdapterPosition() returns NO_POSITION (-1) while the row is being removed
                    // or rebound, and the tap is then ignored. itemClickListener must be set before
                    // any row is clicked.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(view, getAdapterPosition(), filteredItems.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Holder for the layout used when listMode is false (view type 0). It shows only an image, a
     * title and a "new" marker.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        private ImageView channelImage;
        private ImageView newChannelImage;
        private TextView channelName;

        public FolderViewHolder(View view) {

            super(view);
            this.channelImage = view.findViewById(R.id.channel_Img);
            this.newChannelImage = view.findViewById(R.id.channel_Img_New);
            this.channelName = view.findViewById(R.id.channel_name);
            // Same click handling as FavoriteViewHolder: ignore NO_POSITION, otherwise report the
            // position and the filtered item at it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Position :: Alex :: ", "" + getAdapterPosition());
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(view, getAdapterPosition(), filteredItems.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Matching is a case-insensitive substring test on the
        // title, always run against items and never against the current filtered list, so both
        // narrowing and widening a query start from the full list. Example: the query "new" keeps
        // titles "News" and "Renewal" but drops "Sports".
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<VideoItem> result;

                // An empty query returns items itself, so filteredItems becomes the same object as
                // items again.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    ArrayList<VideoItem> filteredList = new ArrayList<>();
                    for (VideoItem video : items) {

                        if (video.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(video);
                        }
                    }

                    // This runs on the filter's worker thread, so filteredItems is left to
                    // publishResults on the main thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list wholesale and redraws every row, so any position held
                // from before the filter no longer points at the same item.
                filteredItems = (ArrayList<VideoItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * pos indexes filteredItems, and item is the element at that position when the tap happened.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, VideoItem item);
    }

    /**
     * Receives a program-guide or social-link URL together with the item title, used only when
     * isPlayer is true.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, String url, String title);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not items, so it matches the positions given to getItem and
        // the holders.
        return (filteredItems.size());
    }

    @Override
    public void onError(VolleyError error) {

    }


    /**
     * The view type depends only on listMode and is the same for every row. After setListMode the
     * list must be rebound to change the layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (listMode) {
            return 1;
        } else
            return 0;
    }

    /**
     * Handles only the two favourite tags set in updateFavourite, and any other tag is ignored.
     * The body is parsed as CodedStatusResponse, and its message is toasted when hasError is true.
     * The item's state and icon were already changed before the request was sent, and this method
     * leaves them as they are.
     */
    @Override
    public void onResponse(String response, String tag) {
        if (tag.equalsIgnoreCase(ApiConstants.VOD_FAVOURITE) || tag.equalsIgnoreCase(ApiConstants.MEDIA_FAVOURITE)) {

            if (response != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<CodedStatusResponse>() {
                }.getType();
                CodedStatusResponse favouriteResponse = gson.fromJson(response, listType);

                if (favouriteResponse.hasError()) {
                    Toast.makeText(context, "" + favouriteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemClickListener(OnItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Switches on the holder's type, which onCreateViewHolder fixed from listMode when the
        // holder was created.
        switch (holder.getItemViewType()) {
            case 0:
                final VideoItem item = getItem(position);
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // Three images per row, less 16dp of spacing
                int dpAsPixels = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
                // Example: width 1080 px at density 3 gives (int)(16 × 3 + 0.5) = 48 px, and the
                // image height becomes 1080 / 3 − 48 = 312 px.
                folderViewHolder.channelImage.getLayoutParams().height = (Math.round(displayMetrics.widthPixels / 3) - dpAsPixels);
                folderViewHolder.channelImage.requestLayout();
                Picasso.get().load(item.getImage()).into(folderViewHolder.channelImage);
                folderViewHolder.channelName.setText(item.getTitle());
                // The new marker shows only when compareDates returns a positive value for the
                // item's date against the string from formatFifteenDaysAgo, both in the same
                // pattern; it is set or cleared on every bind because views are recycled.
                int newCompare = DateUtils.compareDates("yyyy-MM-dd HH:mm:ss", item.getDate(), DateUtils.formatFifteenDaysAgo("yyyy-MM-dd HH:mm:ss"));
                if (newCompare > 0) {
                    folderViewHolder.newChannelImage.setVisibility(View.VISIBLE);
                } else {
                    folderViewHolder.newChannelImage.setVisibility(View.GONE);
                }
                break;
            case 1:
                final VideoItem itemInfo = getItem(position);
                final FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
                Log.e("LLLLL", itemInfo.getIsPaid());
                // isPaid is compared as text, and only "1" (any case) marks a paid row; every
                // other value hides the label.
                if (itemInfo.getIsPaid().equalsIgnoreCase("1")) {
                    String price = "";
                    // Price comes from the first package when the list has one, else from the
                    // item's own price, and is formatted to two decimals, e.g. "4.5" becomes
                    // "4.50"; both are parsed with Double.parseDouble, which throws on non-numeric
                    // text.
                    if (itemInfo.getPackages().size() > 0){
                         price = String.format("%.2f", Double.parseDouble(itemInfo.getPackages().get(0).getPackagePrice()));
                    }else {
                         price = String.format("%.2f", Double.parseDouble(itemInfo.getPrice()));
                    }
                    // A subscription status other than 0 or 1 leaves paidLabel as it was from the
                    // recycled row's earlier binding.
                    if (itemInfo.getIsSubscribed() == 0) {
                        favoriteViewHolder.paidLabel.setVisibility(View.VISIBLE);
                        favoriteViewHolder.paidLabel.setText("Pay: $"+ price);
                    } else if (itemInfo.getIsSubscribed() == 1) {
                        favoriteViewHolder.paidLabel.setVisibility(View.VISIBLE);
                        favoriteViewHolder.paidLabel.setText("Subscribed");
                    }
                } else {
                    favoriteViewHolder.paidLabel.setVisibility(View.GONE);
                }
                Picasso.get().load(itemInfo.getImage()).into(favoriteViewHolder.channelImage);
                favoriteViewHolder.channelName.setText(itemInfo.getTitle());
                int newValue = DateUtils.compareDates("yyyy-MM-dd HH:mm:ss", itemInfo.getDate(), DateUtils.formatFifteenDaysAgo("yyyy-MM-dd HH:mm:ss"));
                if (newValue > 0) {
                    favoriteViewHolder.newChannelImage.setVisibility(View.VISIBLE);
                } else {
                    favoriteViewHolder.newChannelImage.setVisibility(View.GONE);
                }

                // Folders hide the favourite and info icons and the view count; other rows show
                // them again, as the row may be recycled from a folder.
                if (itemInfo.getType().equalsIgnoreCase("folder")) {
                    favoriteViewHolder.favImage.setVisibility(View.GONE);
                    favoriteViewHolder.infoImage.setVisibility(View.GONE);
                    favoriteViewHolder.viewCount.setText("");
                } else {
                    favoriteViewHolder.favImage.setVisibility(View.VISIBLE);
                    favoriteViewHolder.infoImage.setVisibility(View.VISIBLE);

                    // With the SHOW_VIEW_COUNT preference on, a count of "0" reads "No Views" and
                    // any other count is shown as given, e.g. "12 Views"; with it off the text is
                    // cleared.
                    if (Prefs.getBoolean(context, Prefs.SHOW_VIEW_COUNT))
                        favoriteViewHolder.viewCount.setText((itemInfo.getViews().equals("0") ? "No" : itemInfo.getViews()) + " Views");
                    else
                        favoriteViewHolder.viewCount.setText("");
                }


                // The guide link is visible only for a non-null, non-empty URL; the tap handler
                // below is attached in both cases.
                if (!(itemInfo.getProgramGuideUrl() == null || itemInfo.getProgramGuideUrl().isEmpty())) {
                    favoriteViewHolder.programGuide.setVisibility(View.VISIBLE);

                } else {
                    favoriteViewHolder.programGuide.setVisibility(View.GONE);
                }

                // A new listener capturing this bind's itemInfo replaces the old one on every
                // bind, so a recycled row opens its current item's URL rather than an earlier one.
                favoriteViewHolder.programGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPlayer)
                            actionListener.onItemAction(view, itemInfo.getProgramGuideUrl(), itemInfo.getTitle());
                        else
                            context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class).putExtra("url", itemInfo.getProgramGuideUrl())
                                    .putExtra("isPlayer", isPlayer));
                    }
                });

                // biglike for state 1, heart for any other value.
                if (itemInfo.getFavouriteState() == 1) {
                    favoriteViewHolder.favImage.setImageResource(R.drawable.biglike);
                } else {
                    favoriteViewHolder.favImage.setImageResource(R.drawable.heart);
                }

                // An empty social link dims the info icon to alpha 120 of 255 with the plain info
                // image. Otherwise the icon takes the first of five site names found in the link,
                // checked in this order, lowercase or capitalised, and falls back to the plain
                // info image.
                if (itemInfo.getSocialLink().isEmpty()) {
                    favoriteViewHolder.infoImage.setImageAlpha(120);
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.info);

                } else {
                    // Alpha is restored to full because a recycled row may still be dimmed from an
                    // item with an empty link.
                    favoriteViewHolder.infoImage.setImageAlpha(255);
                    if (itemInfo.getSocialLink().contains("facebook") || itemInfo.getSocialLink().contains("Facebook")) {
                        favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_fb);
                    } else if (itemInfo.getSocialLink().contains("instagram") || itemInfo.getSocialLink().contains("Instagram")) {
                        favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_instagram);
                    } else if (itemInfo.getSocialLink().contains("linkedin") || itemInfo.getSocialLink().contains("Linkedin")) {
                        favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_linkedin);
                    } else if (itemInfo.getSocialLink().contains("twitter") || itemInfo.getSocialLink().contains("Twitter")) {
                        favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_twitter);
                    } else if (itemInfo.getSocialLink().contains("youtube") || itemInfo.getSocialLink().contains("Youtube")) {
                        favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_youtube);
                    } else {
                        favoriteViewHolder.infoImage.setImageResource(R.drawable.info);
                    }
                    favoriteViewHolder.infoImage.setImageAlpha(255);
                }

                // Tapping info does nothing for an empty link. Links naming YouTube go to an
                // ACTION_VIEW intent, so the system picks the app. All other links follow the same
                // isPlayer rule as the guide link.
                favoriteViewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!itemInfo.getSocialLink().isEmpty()) {
                            if (itemInfo.getSocialLink().contains("youtube") || itemInfo.getSocialLink().contains("Youtube")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(itemInfo.getSocialLink()));
                                context.startActivity(intent);
                            } else {
                                if (isPlayer)
                                    actionListener.onItemAction(v, itemInfo.getSocialLink(), itemInfo.getTitle());
                                else
                                    context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class).putExtra("url", itemInfo.getSocialLink())
                                            .putExtra("isPlayer", isPlayer));
                            }
                        }

                    }
                });


                // The icon and the item's state are changed before the request is sent, so the row
                // updates without waiting for the server, and any later rebind shows the new
                // state.
                favoriteViewHolder.favLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Prefs.getBoolean(context, Prefs.IS_GUEST)) {
                            showLoginPrompt();
                        } else {
                            String itemId = itemInfo.getMediaId();
                            int favouriteState = 0;
                            // Only state 0 turns into 1; every other value, including 1, becomes
                            // 0.
                            if (itemInfo.getFavouriteState() == 0) {
                                favoriteViewHolder.favImage.setImageResource(R.drawable.biglike);
                                itemInfo.setFavourite(1);
                                favouriteState = 1;
                                favourited = true;
                            } else {
                                itemInfo.setFavourite(0);
                                favouriteState = 0;
                                favourited = false;
                                favoriteViewHolder.favImage.setImageResource(R.drawable.heart);
                            }

                            // The item's isVod decides which endpoint and tag the post uses.
                            updateFavourite(itemId, favouriteState, itemInfo.isVod());
                        }

                    }
                });

                break;
        }

    }

    /**
     * Type 1 inflates the detailed row, while 0 and any unknown type fall back to the tile layout.
     * Inflating with the parent but attachToRoot false applies the parent's layout params without
     * adding the view, since RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favroite_item_adaptor, parent, false);
                return new FavoriteViewHolder(itemView);

            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_folder, parent, false);
                return new FolderViewHolder(itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_folder, parent, false);
                return new FolderViewHolder(itemView);
        }

    }

    /**
     * Indexes filteredItems, so positions from clicks and binds map to the shown rows, not to
     * items.
     */
    public VideoItem getItem(int position) {
        return filteredItems.get(position);
    }

    /**
     * Only stores the flag; existing holders keep their layout until the adapter is notified and
     * the rows are created again.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }
}
