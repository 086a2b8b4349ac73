/*
 * Binds a list of ChannelItem rows into a RecyclerView of favourites. Each row shows a price or
 * subscription label, either a view count or a square thumbnail, a like icon, a new badge, a
 * program guide link and an icon chosen from the source URL. Tapping the like area shows a login
 * prompt for guests; otherwise it flips the item's like state locally and posts it through
 * ApiRequest, and this adapter, as the ApiResponseListener, toasts the server message. Guide and
 * source taps go to the OnVideoClickListener in player mode and otherwise open
 * ProgramGuideWebViewActivity; row taps go to the OnItemClickListener.
 */
package app.favorite.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.DateUtils;
import app.util.Prefs;
import app.data.model.ChannelItem;
import app.network.model.CodedStatusResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

/**
 * Creates only FavouriteHolder rows, and onBindViewHolder skips any other holder kind.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApiResponseListener {

    /**
     * The caller's list is kept by reference, so rows removed by unliking also disappear from the
     * caller's list.
     */
    private ArrayList<ChannelItem> items;
    private Context context;
    private OnVideoClickListener videoListener;
    private OnItemClickListener itemListener;
    /**
     * When true, guide and source taps go to videoListener instead of starting an activity; only
     * the five-argument constructor sets it.
     */
    private boolean playerMode = false;
    /**
     * Binding unboxes this value, so setShowViewCount must not be given null.
     */
    private Boolean showViewCount;
    /**
     * Chooses the request in postFavourite: "1" (any case) sends vod_id to the VOD path, and any
     * other value sends media_id to the media path; it must not be null.
     */
    String contentType;
    boolean liked = false;

    public FavouriteAdapter(Context context, ArrayList<ChannelItem> items, String contentType, boolean showViewCount, boolean playerMode) {
        this.context = context;
        this.items = items;
        this.contentType = contentType;
        this.showViewCount = showViewCount;
        this.playerMode = playerMode;
    }

    /**
     * Leaves playerMode false, so guide and source taps open ProgramGuideWebViewActivity.
     */
    public FavouriteAdapter(Context context, ArrayList<ChannelItem> items,String contentType, boolean showViewCount) {
        this.context = context;
        this.items = items;
        this.contentType = contentType;
        this.showViewCount = showViewCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ChannelItem getItem(int position) {
        return items.get(position);
    }

    public void setVideoListener(OnVideoClickListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FavouriteHolder) {

            final ChannelItem item = getItem(position);
            FavouriteHolder channelHolder = (FavouriteHolder) holder;
            final String itemId = item.getId();


            Prefs.getString(context, Prefs.SESSION_KEY);

            // getPackageFlag must be non-null. A flag of "1" (any case) marks a paid item and
            // needs at least one package whose price parses as a double.
            if (item.getPackageFlag().equalsIgnoreCase("1")) {

                String priceLabel = item.getPackages().get(0).getPackagePrice();

                // Rounds to two decimals in the default locale, e.g. "4.5" becomes "4.50"; a
                // non-numeric price throws NumberFormatException.
                String priceAmount = String.format("%.2f", Double.parseDouble(priceLabel));

                // A purchase flag other than 0 or 1 leaves the label as the recycled view last had
                // it.
                if (item.getIsPurchasedByUser() == 0) {
                    channelHolder.paidLabel.setVisibility(View.VISIBLE);
                    channelHolder.paidLabel.setText("Pay: $"+ priceAmount
                    );
                } else if (item.getIsPurchasedByUser() == 1) {
                    channelHolder.paidLabel.setVisibility(View.VISIBLE);
                    channelHolder.paidLabel.setText("Subscribed");
                }
            } else {
                channelHolder.paidLabel.setVisibility(View.GONE);
            }

            // Square grid mode: the view count text is not touched here.
            if (!showViewCount) {
                final int width;
                final int padding;
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(metrics);

                final float scale = context.getResources().getDisplayMetrics().density;

                // convert the DP into pixel
                padding = (int) (18 * scale + 0.5f);
                // Example: a 1080 px wide screen at density 3 gives padding (int)(54.5) = 54 and
                // width 1080/3 - 54 = 306 px. The division is integer, so the value is already
                // truncated before Math.round.
                width = Math.round(metrics.widthPixels / 3) - padding;
                channelHolder.channelImage.getLayoutParams().height = width;
                channelHolder.channelImage.getLayoutParams().width = width;
                channelHolder.channelImage.requestLayout();

                // The grid always hides the price label, even when the block above made it
                // visible.
                channelHolder.paidLabel.setVisibility(View.GONE);
            } else {
                // This local shadows the field. The field only selects this branch, while the
                // stored preference decides whether any text appears; "0" shows "No Views", and
                // "12" shows "12 Views".
                final boolean showViewCount = Prefs.getBoolean(context, Prefs.SHOW_VIEW_COUNT);

                channelHolder.viewCount.setText(showViewCount ? ((item.getViewCount().equals("0") ? "No" : item.getViewCount()) + " Views") : "");
            }

            // A null like status leaves whatever icon the recycled view last showed.
            if (item.getIsFavourite() != null) {
                if (item.getIsFavourite() == 1) {
                    channelHolder.favImage.setImageResource(R.drawable.biglike);
                } else {
                    channelHolder.favImage.setImageResource(R.drawable.heart);
                }
            }

            try {
                // Only the sign of the result matters: a positive value shows the new badge, and
                // zero or negative hides it. Any NullPointerException raised while comparing also
                // hides it.
                final int x = DateUtils.compareDates("yyyy-MM-dd HH:mm:ss", item.getCreatedDate(), DateUtils.formatFifteenDaysAgo("yyyy-MM-dd HH:mm:ss"));

                if (x > 0) {
                    channelHolder.channelImageNew.setVisibility(View.VISIBLE);
                } else {
                    channelHolder.channelImageNew.setVisibility(View.GONE);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
                channelHolder.channelImageNew.setVisibility(View.GONE);
            }

            // A null or empty guide URL hides the link.
            if (item.getProgramGuide() != null && !item.getProgramGuide().isEmpty()) {
                channelHolder.programGuide.setVisibility(View.VISIBLE);
            } else {
                channelHolder.programGuide.setVisibility(View.GONE);
            }


            // Set again on every bind, replacing the listener left from the view's previous item.
            channelHolder.programGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playerMode) {
                        // In player mode, videoListener must be set before the first tap.
                        videoListener.onVideoClick(v, item.getProgramGuide(), item.getName());
                    } else {
                        context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class)
                                .putExtra("url", item.getProgramGuide())
                                .putExtra("isPlayer", playerMode));
                    }
                }
            });

            // Picasso loads the thumbnail asynchronously into the recycled ImageView.
            Picasso.get().load(item.getIconThumb()).into(channelHolder.channelImage);

            channelHolder.channelName.setText(item.getName());


            // The source URL must be non-null. An empty URL gives a dimmed info icon at alpha 120.
            // Otherwise the first site name found, checked in this order and only in lower case or
            // capitalised, picks the icon, with the info icon as fallback.
            if (items.get(position).getSourceUrl().isEmpty()) {
                channelHolder.infoImage.setImageAlpha(120);
                channelHolder.infoImage.setImageResource(R.drawable.info);
            } else {
                channelHolder.infoImage.setImageAlpha(255);
                if (items.get(position).getSourceUrl().contains("facebook") || items.get(position).getSourceUrl().contains("Facebook")) {
                    channelHolder.infoImage.setImageResource(R.drawable.ic_fb);
                } else if (items.get(position).getSourceUrl().contains("instagram") || items.get(position).getSourceUrl().contains("Instagram")) {
                    channelHolder.infoImage.setImageResource(R.drawable.ic_instagram);
                } else if (items.get(position).getSourceUrl().contains("linkedin") || items.get(position).getSourceUrl().contains("Linkedin")) {
                    channelHolder.infoImage.setImageResource(R.drawable.ic_linkedin);
                } else if (items.get(position).getSourceUrl().contains("twitter") || items.get(position).getSourceUrl().contains("Twitter")) {
                    channelHolder.infoImage.setImageResource(R.drawable.ic_twitter);
                } else if (items.get(position).getSourceUrl().contains("youtube") || items.get(position).getSourceUrl().contains("Youtube")) {
                    channelHolder.infoImage.setImageResource(R.drawable.ic_youtube);
                } else {
                    channelHolder.infoImage.setImageResource(R.drawable.info);
                }
                channelHolder.infoImage.setImageAlpha(255);
            }

            // Guests only see the login dialog, and no state changes.
            channelHolder.favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Prefs.getBoolean(context, Prefs.IS_GUEST)) {
                        showLoginDialog();
                    } else {
                        // position and itemId are captured at bind time, so the click acts on the
                        // item that was bound to this row. A null like status counts as liked, as
                        // the row is listed among the favourites.
                        if (items.get(position).getIsFavourite() != null && items.get(position).getIsFavourite() == 0) {
                            // The icon and the model are updated before the request is sent,
                            // without waiting for the server.
                            channelHolder.favImage.setImageResource(R.drawable.biglike);
                            items.get(position).setIsFavourite(1);
                            liked = true;
                            postFavourite(itemId, 1);

                        } else {
                            items.get(position).setIsFavourite(0);
                            liked = false;
                            // Unliking drops the row from the list at once. notifyDataSetChanged
                            // rebinds every row, so later rows get new positions and fresh
                            // listeners.
                            items.remove(position);
                            notifyDataSetChanged();
                            channelHolder.favImage.setImageResource(R.drawable.heart);
                            postFavourite(itemId, 0);
                        }
                    }
                }
            });

            // Does nothing for an empty source URL. YouTube links open through an ACTION_VIEW
            // intent in any app that handles them; other URLs follow the same player or web view
            // rule as the guide link.
            channelHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!items.get(position).getSourceUrl().isEmpty() && !items.get(position).getSourceUrl().isEmpty()) {
                        if ((items.get(position).getSourceUrl().contains("youtube"))
                                || (items.get(position).getSourceUrl().contains("Youtube"))) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(items.get(position).getSourceUrl()));
                            context.startActivity(i);
                        } else {
                            if (playerMode) {
                                videoListener.onVideoClick(v, item.getSourceUrl(), item.getName());
                            } else {
                                context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class)
                                        .putExtra("url", item.getSourceUrl())
                                        .putExtra("isPlayer", playerMode));
                            }
                        }
                    }
                }
            });

        }

    }

    /**
     * Builds form parameters, taking user id and device token from Prefs, with device_type fixed
     * at "2". apiPath is also passed as the request type, which onResponse checks against the same
     * two paths.
     */
    private void postFavourite(final String itemId, int isFavourite) {
        final String id = Prefs.getString(context, ApiConstants.USER_ID);

        final String favourite = String.valueOf(isFavourite);

        String apiPath, url;
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id);
        params.put("isFavourite", favourite);
        params.put("device_token", Prefs.getString(context, Prefs.DEVICE_TOKEN));
        params.put("device_type", "2");
        ApiRequest apiRequest = new ApiRequest(context, this);
        if (contentType.equalsIgnoreCase("1")) {
            params.put("vod_id", itemId);
            apiPath = ApiConstants.VOD_PATH;
            url = ApiConstants.BASE_URL + apiPath;
        } else {
            params.put("media_id", itemId);
            apiPath = ApiConstants.MEDIA_PATH;
            url = ApiConstants.BASE_URL + apiPath;
        }
        apiRequest.sendRequest(url, apiPath, params, Request.Method.POST);
    }

    @Override
    public FavouriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favroite_item_adaptor, parent, false);
        return new FavouriteHolder(itemView);
    }

    @Override
    public void onError(VolleyError error) {

    }

    /**
     * Acts only on replies for the two favourite paths. The body is parsed as a
     * CodedStatusResponse, and a toast shows its message only on success. Malformed JSON makes
     * Gson throw here.
     */
    @Override
    public void onResponse(String response, String requestType) {
        if (requestType.equalsIgnoreCase(ApiConstants.MEDIA_PATH) || requestType.equalsIgnoreCase(ApiConstants.VOD_PATH)) {
            if (response != null) {
                Gson gson = new Gson();

                CodedStatusResponse apiResponse = gson.fromJson(response, new TypeToken<CodedStatusResponse>() {
                }.getType());

                if (apiResponse.isSuccess()) {
                    Toast.makeText(context, "" + apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Looks up the row's child views once per inflated layout and installs the whole-row click
     * handler once, so binding does no view lookups.
     */
    public class FavouriteHolder extends RecyclerView.ViewHolder {

        private TextView channelName, viewCount;
        private TextView language, paidLabel;
        private TextView programGuide;
        private LinearLayout favLayout, infoLayout;

        private ImageView channelImage, channelImageNew;
        private ImageView favImage;
        private ImageView infoImage;

        FavouriteHolder(View itemView) {
            super(itemView);
            favImage = itemView.findViewById(R.id.fav_image);
            channelImageNew = itemView.findViewById(R.id.channel_Img_New);
            infoImage = itemView.findViewById(R.id.info_image);
            channelImage = itemView.findViewById(R.id.channel_Img);
            channelName = itemView.findViewById(R.id.channel_name);
            language = itemView.findViewById(R.id.language);
            programGuide = itemView.findViewById(R.id.txtProgramGuide);
            viewCount = itemView.findViewById(R.id.txtViewCount);
            paidLabel = itemView.findViewById(R.id.is_paid);
            favLayout = itemView.findViewById(R.id.ll_fav_channel);
            infoLayout = itemView.findViewById(R.id.ll_info_channel);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the current adapter position, so the reported item stays correct after
                    // removals; a row being removed or rebound has none and ignores the tap.
                    // itemListener must be set before the first click.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemListener.onItemClick(itemView, getAdapterPosition(), items.get(getAdapterPosition()), false);
                }
            });

        }
    }

    /**
     * Login opens SocialLoginActivity, and Cancel only dismisses the dialog; context must be an
     * Activity that can host a dialog.
     */
    private void showLoginDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.").setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                context.startActivity(new Intent(context, SocialLoginActivity.class));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertBuilder.show();
    }

    /**
     * Affects rows bound afterwards; visible rows keep their layout until they are rebound.
     */
    public void setShowViewCount(Boolean showViewCount) {
        this.showViewCount = showViewCount;
    }

    /**
     * Receives the URL and the item name in player mode, in place of an activity start.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View view, String url, String name);
    }

    /**
     * This adapter always passes false for isLive.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChannelItem item, Boolean isLive);
    }
}
