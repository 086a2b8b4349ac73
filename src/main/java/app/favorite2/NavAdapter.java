/*
 * Binds drawer menu entries to rows and turns a tap on a row into an action chosen by the row's
 * position, not by its item. selectItem marks one item as selected and rebinds every row, which
 * recolors the highlighted one. Most branches call MainActivity.openDrawer, so the context must be
 * a MainActivity. Positions 5 to 7 change meaning with the paid-ads preference. Logout goes
 * through a confirmation dialog, then a Volley POST sent by ApiRequest with this adapter as
 * listener, and finally onResponse, which signs out and restarts at the login screen.
 */
package app.favorite2;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.util.Prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.evnevio.android.StripePayment.RemoveAdsActivity;
import com.evnevio.android.ui.AboutUsActivity;
import com.evnevio.android.ui.AddContentActivity;
import com.evnevio.android.ui.ContactUsActivity;
import com.evnevio.android.ui.LanguageActivity;
import com.evnevio.android.ui.SettingsActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public class NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApiResponseListener {
    int layoutRes;
    Context context;
    /**
     * Shared with the caller: selectItem changes the selected flag on these same objects.
     */
    ArrayList<NavItem> items;

    public NavAdapter(Context context, int layoutRes,ArrayList<NavItem> items){
        this.layoutRes=layoutRes;
        this.context=context;
        this.items=items;
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layoutRes is inflated for every view type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new NavViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only NavViewHolder rows are bound; any other holder is left untouched.
        if(holder instanceof NavViewHolder) {
            NavItem item=items.get(position);
            ((NavViewHolder) holder).navText.setText(item.getTitle());
            ((NavViewHolder)holder).navImage.setImageResource(item.getIconRes());
            ((NavViewHolder)holder).itemView.setBackgroundColor( items.get(position).selected ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.White));
            ((NavViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // The position is the one captured at bind time. selectItem calls
                    // notifyDataSetChanged, so rows are rebound and their listeners replaced.
                    // Position 0 shows live TV in MainActivity and starts no activity.
                    if(position == 0) {
                        selectItem(position);
                        ((MainActivity) context).openDrawer();
                        ((MainActivity) context).showLiveTv();
                        return;
                    } else if (position == 1) {
                        ((MainActivity) context).openDrawer();
                        selectItem(position);
                        // The isFromNavigation extra tells LanguageActivity it was opened from
                        // this menu.
                        intent = new Intent(context, LanguageActivity.class);
                        intent.putExtra("isFromNavigation",true);
                    } else if (position == 2) {
                        // This branch neither selects the row nor calls openDrawer before the
                        // activity starts.
                        intent = new Intent(context, ContactUsActivity.class);
                    } else if (position == 3) {
                        ((MainActivity) context).openDrawer();
                        selectItem(position);
                        context.startActivity(new Intent(context, AddContentActivity.class));
                        return;
                    } else if (position == 4) {
                        ((MainActivity) context).openDrawer();
                        selectItem(position);
                        // A plain ACTION_SEND text intent is started directly, so the system
                        // decides which app handles it.
                        intent=new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "Download Sample TV app now:\n\nAndroid: https://play.google.com/store/apps/details?id=com.example.sampletv \n\niOS: https://apps.apple.com/us/app/sample-tv/id0000000000?ls=1 \n\nAndroid TV: https://play.google.com/store/apps/details?id=com.example.sampletv.tv \n\nYou can now stream your favourite shows and channels on demand with the Sample TV App.\n\nAll you have to do is connect to an internet network and cast your mobile device onto your TV with Chromecast and stream your favourite channels for free.");
                        intent.setType("text/plain");
                    } else if(position == 5) {
                        // Unpaid users see Remove Ads at this position; paid users see Settings.
                        if(!Prefs.getBoolean(context,Prefs.keyIsPaidAds)){
                            // Skipped users get the login prompt instead and do not reach
                            // RemoveAdsActivity.
                            if (Prefs.getBoolean(context, Prefs.isSkipUser)) {
                                showLoginDialog();
                                return;
                            }
                            ((MainActivity) context).openDrawer();
                             selectItem(position);
                            intent = new Intent(context, RemoveAdsActivity.class);
                        }else{
                             ((MainActivity) context).openDrawer();
                             selectItem(position);
                            intent = new Intent(context, SettingsActivity.class);
                        }
                    } else if(position == 6) {
                        // The menu shifts by one when ads are paid for: Settings for unpaid users,
                        // the privacy policy page for paid users.
                        if(!Prefs.getBoolean(context,Prefs.keyIsPaidAds)){
                            ((MainActivity) context).openDrawer();
                             selectItem(position);

                            intent = new Intent(context, SettingsActivity.class);
                        }else{
                            ((MainActivity) context).openDrawer();

                            intent = new Intent(context, AboutUsActivity.class);
                            intent.putExtra("ScreenName","Privacy Policy");
                        }
                     } else if(position == 7) {

                        // For paid users this row is logout, confirmed through a dialog. For the
                        // others it is the privacy policy page.
                        if(Prefs.getBoolean(context,Prefs.keyIsPaidAds)) {
                            ((MainActivity) context).openDrawer();
                            selectItem(position);
                            //logout
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            requestLogout();
                                            break;
                                    }
                                }
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("Are you sure want to logout?")
                                    .setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();
                            return;

                        }else{
                            ((MainActivity) context).openDrawer();

                            intent = new Intent(context, AboutUsActivity.class);
                            intent.putExtra("ScreenName","Privacy Policy");
                        }
                    } else if(position == 8){
                        ((MainActivity) context).openDrawer();
                        // Only paid users' menus have a logout at this index; any tap here asks
                        // for confirmation and then calls requestLogout.
                        selectItem(position);
                        //logout
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        requestLogout();
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure want to logout?")
                                .setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();
                        return;
                    } else{
                        // Positions past 8 do nothing.
                        return;
                    }
                    // Reached only by branches that set intent without returning, so intent is
                    // non-null here.
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class NavViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder caches the row's views so that binding does not look them up again.
         */
        private TextView navText ;
        private ImageView navImage;
        private CardView cardView;
        public NavViewHolder(View itemView) {
            super(itemView);
            navText= itemView.findViewById(R.id.nav_item_txt);
            navImage= itemView.findViewById(R.id.nav_item_img);
            cardView= itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Sets exactly one flag true when position is in range, and leaves all false otherwise.
     * notifyDataSetChanged then rebinds all rows so their background colors update.
     */
    public void selectItem(int position) {
        for(int i = 0;i<items.size();i++){
            items.get(i).selected = position == i ? true : false;
        }
        notifyDataSetChanged();
    }


    /**
     * Sends the stored user id, device_type "2" for Android, and the stored token. The reply
     * reaches onResponse tagged with LOGOUT_METHOD.
     */
    private void requestLogout() {
        String user_id = Prefs.getString(context, ApiConstants.USER_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("device_type", "2"); // 2 - for android
        String token = Prefs.getString(context, Prefs.keyToken);
        params.put("device_token", token);

        ApiRequest apiRequest = new ApiRequest(context, this);
        apiRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.LOGOUT_METHOD, ApiConstants.LOGOUT_METHOD, params, Request.Method.POST);
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onResponse(String response, String methodName) {
        // Matched case-insensitively on the method name, so only the logout reply is handled.
        if (methodName.equalsIgnoreCase(ApiConstants.LOGOUT_METHOD)) {
            if (response != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<StatusResponse>(){}.getType();
                StatusResponse statusResponse = gson.fromJson(response, type);

                // On success, signs out of Firebase and Facebook login, then wipes local
                // preferences.
                if (statusResponse.getStatus()){
                    FirebaseAuth.getInstance().signOut();
                    com.facebook.login.LoginManager.getInstance().logOut();
                    // skipTime is read before clearPreferences and written back afterward, so it
                    // survives the wipe while everything else is cleared.
                    long skipTime = Prefs.getLong(context, Prefs.skipTime);

                    Prefs.clearPreferences(context);

                    Prefs.putLong(context, Prefs.skipTime, skipTime);

                    // USER_ID is set to an empty string rather than left absent.
                    Prefs.putString(context, ApiConstants.USER_ID, "");

                    Intent intent=new Intent(context, SocialLoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back cannot
                    // return to the signed-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                } else {
                    // Shown when the server reports a false status.
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Login opens SocialLoginActivity on top of the current screen without clearing it. Cancel
     * only closes the dialog.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.")

                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(context, SocialLoginActivity.class);
                        context.startActivity(intent);

                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }
}
