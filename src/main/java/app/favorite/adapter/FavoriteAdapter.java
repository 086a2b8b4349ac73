/*
 * Binds channel and video items to cards, either as a list or as a grid whose images are sized
 * from a third of the screen width. Each card shows price or subscription labels, a "new" badge,
 * view counts, a source icon and a favourite toggle, and taps go to the caller, a web view screen
 * or an external viewer. A tap on the favourite area flips the item's flag and icon locally and
 * stores the item id and new state in the fields mediaId and favouriteState. It then calls
 * updateFavourite, which reads those fields to build a POST request. The adapter is its own
 * ApiResponseListener, so onResponse gets the result and shows the server message on success.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;
import com.evnevio.android.ui.ProgramGuideWebViewActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.data.model.ChannelItem;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.network.model.CodedStatusResponse;
import app.util.DateUtils;
import app.util.Prefs;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApiResponseListener {
    private ArrayList<ChannelItem> items;
    private OnItemActionListener actionListener;
    /**
     * Id of the item most recently toggled, shared across all rows. The favourite click handler
     * writes it just before updateFavourite reads it.
     */
    String mediaId = "";
    private Context context;
    /**
     * State sent with the next favourite request: 1 to add and 0 to remove. It is set in the same
     * click, before updateFavourite runs.
     */
    int favouriteState = 0;
    /**
     * True for the list layout, which shows view counts. False for the grid layout, which sizes
     * images to the screen and hides the paid label.
     */
    boolean listMode;
    /**
     * When true, program-guide and source-link taps go to urlListener instead of starting
     * ProgramGuideWebViewActivity, so setUrlListener must be called first.
     */
    boolean isPlayer = false;
    boolean favourited = false;
    private OnUrlClickListener urlListener;

    public FavoriteAdapter(Context context, ArrayList<ChannelItem> items, boolean listMode) {
        this.context = context;
        this.items = items;
        this.listMode = listMode;
    }

    public FavoriteAdapter(Context context, ArrayList<ChannelItem> items, boolean listMode, boolean isPlayer) {
        this.context = context;
        this.items = items;
        this.listMode = listMode;
        this.isPlayer = isPlayer;
    }

    private ChannelItem getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favroite_item_adaptor, parent, false);
        return new FavoriteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavoriteViewHolder) {
            ChannelItem item = getItem(position);
            FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
            // Payment type "0" selects the heart icons for the favourite toggle, and any other
            // value selects the watch-later icons. The value must be non-null because
            // equalsIgnoreCase is called on it below.
            String paymentType = Prefs.getString(context, Prefs.PAYMENT_TYPE);
            if (item.getPackageFlag().equalsIgnoreCase("1")) {
                // The price comes from the first package only, so a flagged item needs at least
                // one package with a numeric price string. For example "4.5" becomes "4.50" and
                // the label reads "Pay: $4.50".
                double amount = Double.parseDouble(item.getPackages().get(0).getPackagePrice());
                String price = String.format("%.2f", amount);
                // Purchase states other than 0 and 1 leave the label's visibility and text
                // unchanged.
                if (item.getIsPurchasedByUser() == 0) {
                    favoriteViewHolder.paidLabel.setVisibility(View.VISIBLE);
                    favoriteViewHolder.paidLabel.setText("Pay: $" + price);
                } else if (item.getIsPurchasedByUser() == 1) {
                    favoriteViewHolder.paidLabel.setVisibility(View.VISIBLE);
                    favoriteViewHolder.paidLabel.setText("Subscribed");
                }
            } else {
                favoriteViewHolder.paidLabel.setVisibility(View.GONE);
            }
            if (!listMode) {
                // size the image to a third of the screen width
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                // Converts 18 dp to pixels with rounding: at density 2.0 this gives 36.5,
                // truncated to 36.
                int margin = (int) (18 * context.getResources().getDisplayMetrics().density + 0.5f);
                // The width is divided by 3 as an int before Math.round. A 1080 px screen gives
                // 360, and minus the 36 px margin that makes a 324 px square image.
                favoriteViewHolder.channelImage.getLayoutParams().height = Math.round(displaymetrics.widthPixels / 3) - margin;
                favoriteViewHolder.channelImage.getLayoutParams().width = Math.round(displaymetrics.widthPixels / 3) - margin;
                favoriteViewHolder.channelImage.requestLayout();
                // The grid layout always hides the paid label, overriding the paid branch
                // above.
                favoriteViewHolder.paidLabel.setVisibility(View.GONE);
            } else {
                //set view count
                boolean isVisibleViewCount = Prefs.getBoolean(context, Prefs.SHOW_VIEW_COUNT);
                if (isVisibleViewCount) {
                    // A view count of exactly "0" reads "No Views", and any other string, such as
                    // "12", reads "12 Views". The empty text set when the setting is off clears
                    // text left by a recycled row.
                    favoriteViewHolder.viewCountText.setText((item.getViewCount().equals("0") ? "No" : item.getViewCount()) + " Views");
                } else {
                    favoriteViewHolder.viewCountText.setText("");
                }
            }
            //set Is new
            if (DateUtils.compareDates("yyyy-MM-dd HH:mm:ss", item.getCreatedDate(), DateUtils.formatFifteenDaysAgo("yyyy-MM-dd HH:mm:ss")) > 0) {
                favoriteViewHolder.channelImageNew.setVisibility(View.VISIBLE);
            } else {
                favoriteViewHolder.channelImageNew.setVisibility(View.GONE);
            }

            // The icon chosen here must match the one the favourite click handler sets below for
            // the same payment type and state.
            if (paymentType.equalsIgnoreCase("0")) {
                if (item.getIsFavourite() == 1) {
                    favoriteViewHolder.favImage.setImageResource(R.drawable.biglike);
                } else {
                    favoriteViewHolder.favImage.setImageResource(R.drawable.heart);
                }
            } else {
                if (item.getIsFavourite() == 1) {
                    favoriteViewHolder.favImage.setImageResource(R.drawable.watch_later_icon);
                } else {
                    favoriteViewHolder.favImage.setImageResource(R.drawable.watch_video_icon);
                }
            }
            // The program guide link appears only when the item has a non-empty guide URL.
            if (item.getProgramGuide() != null && !item.getProgramGuide().isEmpty()) {
                favoriteViewHolder.programGuideText.setVisibility(View.VISIBLE);
            } else {
                favoriteViewHolder.programGuideText.setVisibility(View.GONE);
            }
            favoriteViewHolder.programGuideText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In player mode the guide URL and item name go to urlListener. Otherwise the
                    // web view screen opens with the URL and isPlayer set to false.
                    if (isPlayer) {
                        urlListener.onUrlClick(v, item.getProgramGuide(), item.getName());
                    } else {
                        context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class)
                            .putExtra("url", item.getProgramGuide())
                            .putExtra("isPlayer", isPlayer));
                    }
                }
            });

            // Picasso loads the thumbnail asynchronously into the image view, which was sized
            // above in grid mode.
            Picasso.get().load(item.getIconThumb()).into(favoriteViewHolder.channelImage);
            favoriteViewHolder.channelName.setText(item.getName());

            // A missing source URL shows a dimmed info icon at alpha 120. Otherwise the icon is
            // picked by the first service name found in the URL, checked in lowercase and
            // capitalised forms, and shown at full alpha.
            if (items.get(position).getSourceUrl() == null || (items.get(position).getSourceUrl().isEmpty())) {
                favoriteViewHolder.infoImage.setImageAlpha(120);
                favoriteViewHolder.infoImage.setImageResource(R.drawable.info);
            } else {
                favoriteViewHolder.infoImage.setImageAlpha(255);
                if (items.get(position).getSourceUrl().contains("facebook") || items.get(position).getSourceUrl().contains("Facebook")) {
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_fb);
                } else if (items.get(position).getSourceUrl().contains("instagram") || items.get(position).getSourceUrl().contains("Instagram")) {
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_instagram);
                } else if (items.get(position).getSourceUrl().contains("linkedin") || items.get(position).getSourceUrl().contains("Linkedin")) {
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_linkedin);
                } else if (items.get(position).getSourceUrl().contains("twitter") || items.get(position).getSourceUrl().contains("Twitter")) {
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_twitter);
                } else if (items.get(position).getSourceUrl().contains("youtube") || items.get(position).getSourceUrl().contains("Youtube")) {
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.ic_youtube);
                } else {
                    favoriteViewHolder.infoImage.setImageResource(R.drawable.info);
                }
                favoriteViewHolder.infoImage.setImageAlpha(255);
            }
            favoriteViewHolder.infoChannelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps with no source URL do nothing. YouTube links open with an ACTION_VIEW
                    // intent, handled by whichever app the system picks. Other links follow the
                    // same player or web view routing as the program guide.
                    if (items.get(position).getSourceUrl() != null && !items.get(position).getSourceUrl().isEmpty()) {
                        if (items.get(position).getSourceUrl().contains("youtube") || items.get(position).getSourceUrl().contains("Youtube")) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(items.get(position).getSourceUrl()));
                            context.startActivity(i);
                        } else {
                            if (isPlayer) {
                                urlListener.onUrlClick(v, item.getSourceUrl(), item.getName());
                            } else {
                                context.startActivity(new Intent(context, ProgramGuideWebViewActivity.class)
                                    .putExtra("url", item.getSourceUrl())
                                    .putExtra("isPlayer", isPlayer)
                                );
                            }

                        }


                    }
                }
            });
            // Runs in this order: store the id, check guest status, flip the item's flag and icon,
            // set the shared state fields, then send the request. Guests only see the login
            // dialog, and nothing changes.
            favoriteViewHolder.favChannelLayout.setOnClickListener(view -> {
                mediaId = item.getId();
                if (Prefs.getBoolean(context, Prefs.IS_GUEST)) {
                    showLoginDialog();
                } else {
                    if (paymentType.equalsIgnoreCase("0")) {
                        // The current flag decides the direction: 0 becomes 1 with the filled
                        // icon, and anything else becomes 0. The local change is made before the
                        // request, and onError does nothing, so a failed request leaves the new
                        // icon and flag in place.
                        if (items.get(position).getIsFavourite() == 0) {
                            favoriteViewHolder.favImage.setImageResource(R.drawable.biglike);
                            items.get(position).setIsFavourite(1);
                            favouriteState = 1;
                            favourited = true;
                            updateFavourite(items.get(position).getType());
                        } else {
                            favoriteViewHolder.favImage.setImageResource(R.drawable.heart);
                            items.get(position).setIsFavourite(0);
                            favourited = false;
                            favouriteState = 0;
                            updateFavourite(items.get(position).getType());
                        }
                    } else {
                        if (items.get(position).getIsFavourite() == 0) {
                            favoriteViewHolder.favImage.setImageResource(R.drawable.watch_later_icon);
                            items.get(position).setIsFavourite(1);
                            favouriteState = 1;
                            favourited = true;
                            updateFavourite(items.get(position).getType());
                        } else {
                            favoriteViewHolder.favImage.setImageResource(R.drawable.watch_video_icon);
                            items.get(position).setIsFavourite(0);
                            favourited = false;
                            favouriteState = 0;
                            updateFavourite(items.get(position).getType());
                        }

                    }
                }

            });

        }
    }

    /**
     * Builds the request body from the shared fields mediaId and favouriteState, plus the stored
     * user id and device token, with device_type fixed at "2".
     */
    private void updateFavourite(String type) {
        String user_id = Prefs.getString(context, ApiConstants.USER_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("media_id", mediaId);
        map.put("isFavourite", String.valueOf(favouriteState));
        map.put("device_token", Prefs.getString(context, Prefs.DEVICE_TOKEN));
        map.put("device_type", "2");

        String url;
        // Type "5" posts to the VOD favourite endpoint and adds vod_id carrying the same id. Every
        // other type posts to the general favourite endpoint. media_id is put again with the same
        // value, which leaves the map unchanged.
        if (type.equalsIgnoreCase("5")) {
            map.put("vod_id", mediaId);
            url = ApiConstants.BASE_URL + ApiConstants.VOD_FAVOURITE;
        } else {
            map.put("media_id", mediaId);
            url = ApiConstants.BASE_URL + ApiConstants.FAVOURITE;
        }
        // Both endpoints use the FAVOURITE tag, so onResponse handles their replies the same way.
        new ApiRequest(context, FavoriteAdapter.this).sendRequest(url, ApiConstants.FAVOURITE, map, Request.Method.POST);
    }

    /**
     * Shown instead of toggling when the user is a guest. Login opens SocialLoginActivity, and
     * Cancel only closes the dialog.
     */
    private void showLoginDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.")
            .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    context
                        .startActivity((new Intent(context, SocialLoginActivity.class)));
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

        alertDialog.show();
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setUrlListener(OnUrlClickListener listener) {
        this.urlListener = listener;
    }

    /**
     * Affects only rows bound after this call; the adapter does not refresh existing rows here.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public void onResponse(String response, String type) {
        // Only FAVOURITE-tagged replies are handled. The body is parsed as CodedStatusResponse,
        // and its message is shown as a short toast only when isSuccess is true.
        if (type.equalsIgnoreCase(ApiConstants.FAVOURITE)) {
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

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private ImageView favImage;
        private ImageView channelImageNew;
        private ImageView infoImage;
        private ImageView channelImage;
        private TextView channelName;
        private TextView programGuideText;
        private TextView paidLabel;
        private TextView viewCountText;
        private TextView languageText;
        private LinearLayout favChannelLayout, infoChannelLayout;
        private CardView mainCard;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            favImage = itemView.findViewById(R.id.fav_image);
            channelImageNew = itemView.findViewById(R.id.channel_Img_New);
            infoImage = itemView.findViewById(R.id.info_image);
            channelImage = itemView.findViewById(R.id.channel_Img);
            channelName = itemView.findViewById(R.id.channel_name);
            paidLabel = itemView.findViewById(R.id.is_paid);
            programGuideText = itemView.findViewById(R.id.txtProgramGuide);
            viewCountText = itemView.findViewById(R.id.txtViewCount);
            languageText = itemView.findViewById(R.id.language);
            favChannelLayout = itemView.findViewById(R.id.ll_fav_channel);
            infoChannelLayout = itemView.findViewById(R.id.ll_info_channel);
            mainCard = itemView.findViewById(R.id.mainCard);
            // Whole-card taps go to onItemClick. The favourite and info layouts have their own
            // listeners, set in onBindViewHolder.
            itemView.setOnClickListener(v -> onItemClick(itemView, v));
        }

        /**
         * Reports the holder's current adapter position and item to actionListener, which must
         * already be set. audioOnly is true whenever the item's audio URL is non-empty.
         */
        private void onItemClick(View view, View v) {
            actionListener.onItemAction(
                view,
                getAdapterPosition(),
                items.get(getAdapterPosition()),
                // An item with an audio stream (a radio station) plays audio only.
                !TextUtils.isEmpty(items.get(getAdapterPosition()).getAudioUrl())
            );
        }
    }

    /**
     * Implemented by the screen that handles card taps; the last argument tells it whether the
     * item should play as audio only.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, int position, ChannelItem item, Boolean audioOnly);
    }

    /**
     * Receives link taps in player mode, with the URL and the item's name.
     */
    public interface OnUrlClickListener {
        void onUrlClick(View view, String url, String name);
    }
}
