/*
 * Shows a list of ChannelItem objects as RecyclerView rows, drawing a price or subscription label,
 * a badge for items created in the last fifteen days, a favourite icon, a program-guide link and a
 * source-site icon. A row tap goes to the OnItemClickListener given through setListener. A tap on
 * the favourite area flips the item's flag in the shared list and swaps the icon at once, then
 * posts the change through ApiRequest, whose reply comes back to this adapter's onResponse.
 * onFavouriteClick writes mediaId and favouriteState just before updateFavourite reads them, so
 * each request carries the latest tap. listMode picks between grid sizing and a list layout with
 * view counts.
 */
package app.favorite.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;
import com.evnevio.android.ui.ProgramGuideWebViewActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.data.model.ChannelItem;
import app.network.model.CodedStatusResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.util.DateUtils;
import app.util.Prefs;

/**
 * The adapter passes itself to ApiRequest, so replies to favourite requests arrive at onResponse
 * or onError below.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ApiResponseListener {
    /**
     * The constructor stores the caller's list itself, so favourite toggles change the same
     * ChannelItem objects the caller holds.
     */
    private ArrayList<ChannelItem> items;
    private Context context;
    // false: items are laid out as a grid with fixed image size and no view count
    boolean listMode;


    /**
     * Finds each child view once when the row is inflated, and makes the whole row clickable so
     * taps reach onItemClick.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private ImageView favImage, channelImage, infoImage, channelImageNew;
        private TextView channelName, paidLabel, programGuideText, viewCount, language;
        private LinearLayout favChannelLayout, infoChannelLayout;

        public FavouriteViewHolder(View itemView) {
            super(itemView);
            favImage = itemView.findViewById(R.id.fav_image);
            infoImage = itemView.findViewById(R.id.info_image);
            channelImage = itemView.findViewById(R.id.channel_Img);
            channelImageNew = itemView.findViewById(R.id.channel_Img_New);
            channelName = itemView.findViewById(R.id.channel_name);
            paidLabel = itemView.findViewById(R.id.is_paid);
            programGuideText = itemView.findViewById(R.id.txtProgramGuide);
            viewCount = itemView.findViewById(R.id.txtViewCount);
            language = itemView.findViewById(R.id.language);
            favChannelLayout = itemView.findViewById(R.id.ll_fav_channel);
            infoChannelLayout = itemView.findViewById(R.id.ll_info_channel);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // A row being removed or rebound has no position and ignores the tap.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // An item with an audio stream (a radio station) plays audio only.
            listener.onItemClick(view, getAdapterPosition(), items.get(getAdapterPosition()),
                    !TextUtils.isEmpty(items.get(getAdapterPosition()).getAudioUrl()));
        }
    }

    /**
     * audioOnly is true exactly when the tapped item has a non-empty audio URL.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, ChannelItem channelItem, Boolean audioOnly);
    }

    /**
     * Row taps call this without a null check, so setListener has to be called before any row can
     * be tapped.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ChannelListAdapter(Context context, ArrayList<ChannelItem> items, boolean isList) {
        this.items = items;
        this.context = context;
        this.listMode = isList;
    }

    /**
     * Failed requests are ignored here, so a favourite toggle keeps its local flag and icon
     * whatever the server does.
     */
    @Override
    public void onError(VolleyError error) {
    }

    /**
     * Per-tap state: onFavouriteClick fills mediaId and favouriteState, and updateFavourite copies
     * them into the next request.
     */
    String mediaId = "";
    int favouriteState = 0;
    boolean isFavourite = false;

    /**
     * Builds the POST form from the stored user id, the device token, the tapped media id and
     * favouriteState sent as "0" or "1". For example, favouriting item "42" sends media_id=42 and
     * isFavourite=1.
     */
    private void updateFavourite(String type) {
        String userId = Prefs.getString(context, ApiConstants.USER_ID);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userId);
        hashMap.put("media_id", mediaId);
        hashMap.put("isFavourite", String.valueOf(favouriteState));
        hashMap.put("device_token", Prefs.getString(context, Prefs.keyToken));
        hashMap.put("device_type", "2");
        ApiRequest jsonRequest = new ApiRequest(context, this);
        // Type "5" items go to the VOD endpoint with an added vod_id. Both branches use
        // ADD_FAVOURITE_METHOD as the request type, so onResponse handles both the same way.
        if (type.equalsIgnoreCase("5")) {
            hashMap.put("vod_id", mediaId);
            jsonRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_FAVOURITE_VOD_METHOD, ApiConstants.ADD_FAVOURITE_METHOD, hashMap, Request.Method.POST);
        } else {
            hashMap.put("media_id", mediaId);
            jsonRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_FAVOURITE_METHOD, ApiConstants.ADD_FAVOURITE_METHOD, hashMap, Request.Method.POST);
        }
    }


    @Override
    public void onResponse(String response, String reqType) {
        // Only favourite replies are parsed, and a null body is skipped before Gson runs.
        if (reqType.equalsIgnoreCase(ApiConstants.ADD_FAVOURITE_METHOD) && response != null) {
            Gson gson = new Gson();
            CodedStatusResponse apiResponse =
                    gson.fromJson(response, new com.google.gson.reflect.TypeToken<CodedStatusResponse>() {
                    }.getType());
            // An unsuccessful reply shows nothing; the "" prefix turns a null message into the
            // text "null" instead of a null argument.
            if (apiResponse.isSuccess()) {
                Toast.makeText(context, "" + apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ChannelItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Both modes inflate the same layout; listMode only changes sizing and text during binding.
     */
    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favroite_item_adaptor,
                parent, false);
        return new FavouriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavouriteViewHolder) {
            ChannelItem item = getItem(position);
            FavouriteViewHolder vh = (FavouriteViewHolder) holder;
            String watch = Prefs.getString(context, Prefs.watch);

            // The price comes from the first package only and is formatted to two decimals in the
            // default locale, e.g. "9.5" becomes "9.50".
            if (item.getPackageFlag().equalsIgnoreCase("1")) {
                String totalPrice =
                        String.format("%.2f",
                        Double.parseDouble(item.getPackages().get(0).getPackagePrice()));
                // Any value other than 0 or 1 leaves paidLabel as the recycled view had it.
                if (item.getIsPurchasedByUser() == 0) {
                    vh.paidLabel.setVisibility(View.VISIBLE);
                    vh.paidLabel.setText("Pay: $" + totalPrice);
                } else if (item.getIsPurchasedByUser() == 1) {
                    vh.paidLabel.setVisibility(View.VISIBLE);
                    vh.paidLabel.setText("Subscribed");
                }
            } else {
                vh.paidLabel.setVisibility(View.GONE);
            }
            // This branch hides paidLabel again, so the price label shows only in list mode.
            if (!listMode) {
                // Grid cells size the image from the screen width: on a 1080-pixel-wide screen,
                // 1080 / 3 = 360, giving a height of 292 and a width of 294. The division is on
                // ints, so Math.round has nothing left to round.
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((WindowManager)
                        context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().
                        getMetrics(displaymetrics);
                vh.channelImage.getLayoutParams().height = Math.round(displaymetrics.widthPixels /
                        3) - 68;
                vh.channelImage.getLayoutParams().width = Math.round(displaymetrics.widthPixels /
                        3) - 66;

                vh.channelImage.requestLayout();

                // Grid cells never show a view count.
                vh.viewCount.setText("");
                vh.paidLabel.setVisibility(View.GONE);
            } else {
                String s = "";
                // When the show-views pref is on, a count of "0" reads "No Views" and "125" reads
                // "125 Views"; when it is off, the text is cleared so a recycled row drops its old
                // count.
                if (Prefs.getBoolean(context, Prefs.keyShowView)) {
                    if (item.getViewCount().equals("0")) {
                        s = "No";
                    } else {
                        s = item.getViewCount();
                    }
                    vh.viewCount.setText(s + " Views");
                } else {
                    vh.viewCount.setText("");
                }
            }

            // Both dates use the same pattern, and the badge shows when compareDates returns a
            // positive value for the created date against the moment fifteen days back.
            if (DateUtils.compareDates("yyyy-MM-dd HH:mm:ss",
                    item.getCreatedDate(),
                    DateUtils.formatFifteenDaysAgo("yyyy-MM-dd HH:mm:ss")) > 0) {
                vh.channelImageNew.setVisibility(View.VISIBLE);
            } else {
                vh.channelImageNew.setVisibility(View.GONE);
            }

            // The watch pref chooses the icon set, here and in onFavouriteClick.
            if (watch.equalsIgnoreCase("0")) {
                // A flag of 1 gives the filled icon; any other value gives the outline icon.
                if (item.getIsFavourite() == 1) {
                    vh.favImage.setImageResource(R.drawable.biglike);
                } else {
                    vh.favImage.setImageResource(R.drawable.heart);
                }
            } else {
                if (item.getIsFavourite() == 1) {
                    vh.favImage.setImageResource(R.drawable.watch_later_icon);
                } else {
                    vh.favImage.setImageResource(R.drawable.watch_video_icon);
                }
            }

            // The link shows only for a non-empty guide URL, but its click listener is attached
            // either way.
            if (item.getProgramGuide() != null && !item.getProgramGuide().isEmpty()) {
                vh.programGuideText.setVisibility(View.VISIBLE);
            } else {
                vh.programGuideText.setVisibility(View.GONE);
            }
            vh.programGuideText.setOnClickListener
                    (v -> openGuide(item, v));

            // Picasso loads the thumbnail asynchronously into the recycled image view.
            com.squareup.picasso.Picasso.get().load(item.getIconThumb()).into(vh.channelImage);
            vh.channelName.setText(item.getName());
            // No source URL gives a dimmed info icon at alpha 120. Otherwise the first network
            // name found picks the icon, checking only the lowercase and capitalised spellings, so
            // "FACEBOOK" falls through to the plain info icon, and a URL naming both Facebook and
            // YouTube gets the Facebook icon.
            if (items.get(position).getSourceUrl() == null || items.get(position).getSourceUrl().isEmpty()) {
                vh.infoImage.setImageAlpha(120);
                vh.infoImage.setImageResource(R.drawable.info);
            } else {
                vh.infoImage.setImageAlpha(255);
                if (items.get(position).getSourceUrl().contains("facebook")
                        || items.get(position).getSourceUrl().contains("Facebook")) {
                    vh.infoImage.setImageResource(R.drawable.ic_fb);
                } else if (items.get(position).getSourceUrl().contains("instagram")
                        || items.get(position).getSourceUrl().contains("Instagram")) {
                    vh.infoImage.setImageResource(R.drawable.ic_instagram);
                } else if (items.get(position).getSourceUrl().contains("linkedin")
                        || items.get(position).getSourceUrl().contains("Linkedin")) {
                    vh.infoImage.setImageResource(R.drawable.ic_linkedin);
                } else if (items.get(position).getSourceUrl().contains("twitter")
                        || items.get(position).getSourceUrl().contains("Twitter")) {
                    vh.infoImage.setImageResource(R.drawable.ic_twitter);
                } else if (items.get(position).getSourceUrl().contains("youtube")
                        || items.get(position).getSourceUrl().contains("Youtube")) {
                    vh.infoImage.setImageResource(R.drawable.ic_youtube);
                } else {
                    vh.infoImage.setImageResource(R.drawable.info);
                }
                vh.infoImage.setImageAlpha(255);
            }
            // YouTube links go out as ACTION_VIEW so the system chooses an app to open them; other
            // source URLs open in ProgramGuideWebViewActivity. An empty URL makes the tap do
            // nothing.
            vh.infoChannelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getSourceUrl() != null && !items.get(position).getSourceUrl().isEmpty() && items.get(position).getSourceUrl() != null && !items.get(position).getSourceUrl().isEmpty()) {
                        if (items.get(position).getSourceUrl().contains("youtube")
                                || items.get(position).getSourceUrl().contains("Youtube")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(items.get(position).getSourceUrl()));
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class).
                                    putExtra("url", item.getSourceUrl()));
                        }
                    }
                }
            });
            // The position captured at bind time is the one onFavouriteClick uses to find and
            // update the item.
            vh.favChannelLayout.setOnClickListener(v ->
                    onFavouriteClick
                            (item, position, vh, v));
        }
    }

    /**
     * The guide URL goes under the same "url" extra as source links, so one web view activity
     * serves both.
     */
    private void openGuide(ChannelItem channelItem, View v) {
        context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class).
                putExtra("url", channelItem.getProgramGuide()));

    }

    /**
     * Skip users get the login dialog and no change. Everyone else sees the flag and icon flip
     * before the request is sent, e.g. an item at 0 with watch pref "0" gets biglike, flag 1 and a
     * request with isFavourite=1. mediaId is written even on the skip path, but no request follows
     * there.
     */
    private void onFavouriteClick(ChannelItem item, int
            position, FavouriteViewHolder vh, View v) {
        mediaId = item.getId();
        if (Prefs.getBoolean(context, Prefs.isSkipUser)) {
            showLoginDialog();
        } else {
            boolean likeIcons = Prefs.getString(context, Prefs.watch).equalsIgnoreCase("0");
            if (items.get(position).getIsFavourite() == 0) {
                vh.favImage.setImageResource(likeIcons ? R.drawable.biglike : R.drawable.watch_later_icon);
                items.get(position).setIsFavourite(1);
                favouriteState = 1;
                isFavourite = true;
            } else {
                items.get(position).setIsFavourite(0);
                isFavourite = false;
                favouriteState = 0;
                vh.favImage.setImageResource(likeIcons ? R.drawable.heart : R.drawable.watch_video_icon);
            }
            updateFavourite(items.get(position).getType());

        }
    }

    /**
     * Login opens SocialLoginActivity; Cancel only closes the dialog.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("To access all the features of application, we request you to please " +
                "register your self and Login in the app. so that we can provide you best features of your choice.")
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        context.startActivity(new Intent(context, SocialLoginActivity.class));
                    }
                });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });
        builder.show();
    }

    /**
     * Rows that are already bound keep their old layout until the caller triggers a rebind, such
     * as notifyDataSetChanged.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }
}
