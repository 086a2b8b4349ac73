/*
 * Shows the user's recent channels from RecentViewModel in a RecyclerView that switches between a
 * list and a three-column grid when sticky ListModeEvents arrive from EventBus. Tapping an item
 * may first show an interstitial ad, which is loaded when the view is created; the ad's callback
 * then calls openMedia with the selection saved in mModel, selectedPosition and audioOnly.
 * openMedia picks a player activity from the package flag, the purchase state and whether the link
 * is a YouTube one, or else shows a login or package dialog. The dialog's add-to-cart button posts
 * a request, and its reply comes back through onResponse.
 */
package home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnevio.android.PaymentReceiveActivity
import com.evnevio.android.R
import com.evnevio.android.VideoStreaming.VideoPlayerActivity
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity
import com.evnevio.android.ui.SocialLoginActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.favorite.adapter.ChannelListAdapter
import app.favorite.adapter.PackageAdapter

import app.api.ApiRequest
import app.api.ApiResponseListener
import app.api.ApiConstants
import data.Resource

import databinding.HomeBinding

import events.ListModeEvent

import app.data.model.ChannelItem
import app.data.model.PackageItem

import com.android.volley.Request
import com.android.volley.VolleyError

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.Prefs

import app.network.model.CodedStatusResponse

import util.UrlType

import app.viewmodel.payment.RecentViewModel

/**
 * Acts as its own ApiResponseListener, so replies to requests sent by subscribeToPackage arrive in
 * onResponse or onError.
 */
class HomeFragment : Fragment(), ApiResponseListener {


    /**
     * Assigned only when an ad load succeeds, so any read before that throws
     * UninitializedPropertyAccessException; setupItemClick and onDestroy catch it.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * mModel, selectedPosition and audioOnly hold the tapped item while the ad is on screen,
     * because interstitialAdCallback reads them to open the media afterwards.
     */
    private lateinit var mModel: ChannelItem
    private var selectedPosition: Int = 0
    private var audioOnly: Boolean = false
    private lateinit var binding: HomeBinding
    /**
     * True while a player activity is open, so that the sticky event redelivered on return is
     * skipped once.
     */
    private var ignoreListEvent: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var viewModel: RecentViewModel


    private lateinit var mContext: Context
    lateinit var adapter: ChannelListAdapter
    /**
     * Replaced on each successful load; it is also passed whole to the non-YouTube player.
     */
    private var homeItems: ArrayList<ChannelItem> = ArrayList()

    private var isLinearLayout: Boolean = true// Track current layout mode

    /**
     * Posts user_id, channel_id and package_id to the add-to-bucket endpoint; the reply arrives
     * later and is not awaited here.
     */
    private fun subscribeToPackage(channelId: String, packageId: String) {
        val parameters = HashMap<String, String>()
        parameters["user_id"] = Prefs.get(context, ApiConstants.USER_ID)
        parameters["channel_id"] = channelId
        parameters["package_id"] = packageId
        val requestManager = ApiRequest(context, this)
        // The method name also serves as the request tag that onResponse matches to pick out this
        // response.
        val url = ApiConstants.BASE_URL + ApiConstants.ADD_TO_BUCKET_METHOD
        requestManager.sendRequest(url, ApiConstants.ADD_TO_BUCKET_METHOD, parameters, Request.Method.POST)
    }

    /**
     * Chooses where a tapped item leads: packageFlag "0" plays it directly, "1" plays it only when
     * isPurchasedByUser is 1 and otherwise shows a dialog; any other flag value opens nothing.
     */
    private fun openMedia(model: ChannelItem, position: Int, audioOnly: Boolean) {
        // Set before leaving for a player so that the sticky ListModeEvent, delivered
        // again when onStart re-registers with EventBus, does not reset the layout; onListModeEvent
        // clears the flag after skipping one event.
        ignoreListEvent = true
        Prefs.putInt(mContext, ApiConstants.TYPE, model.type.toInt())
        var moreInfo: String? = null
        var adName: String? = null
        var adUrl: String? = null
        var skipTime = 0
        // Each pass overwrites the four values, so after the loop they come from the last
        // advertisement; with an empty list they stay null and 0.
        for (i in model.advertisements.indices) {
            adUrl = model.advertisements[i].vimeoUrl
            moreInfo = model.advertisements[i].redirectionUrl
            adName = model.advertisements[i].advertisementName
            skipTime = model.advertisements[i].skipTime
        }
        if (model.packageFlag.equals("0", ignoreCase = true)) {
            // A result of "" or "error" is treated as not YouTube, which routes the link to
            // YouVideoPlayerActivity instead of VideoPlayerActivity.
            val videoId = UrlType.getYouTubeId(model.link)

            // Check if it's not a YouTube video
            if (videoId.equals("", ignoreCase = true) || videoId.equals("error", ignoreCase = true)) {
                val intent = Intent(context, YouVideoPlayerActivity::class.java)
                intent.putExtra("isAudioOnly", audioOnly)
                // In audio-only mode the player gets model.audioUrl; otherwise it gets the normal
                // link.
                intent.putExtra("url", if (audioOnly) model.audioUrl else model.link)
                intent.putExtra("media_id", model.catId)
                intent.putExtra("adUrl", adUrl)
                intent.putExtra("media_id", model.id)
                // pos is the tapped item's index in homeItems, which is sent alongside it in the
                // bundle.
                intent.putExtra("pos", position)
                intent.putExtra("skipTime", skipTime)
                intent.putExtra("adName", adName)
                intent.putExtra("moreInfo", moreInfo)
                intent.putExtra("img", model.iconThumb)
                intent.putExtra("lastSavedState", model.saveLastTime)
                intent.putExtra("channelTitel", model.name)
                intent.putExtra("isRecent", true)
                val bundle = Bundle()
                bundle.putSerializable("HOME_ARRAYLIST", homeItems)
                intent.putExtra("BUNDLE", bundle)
                startActivity(intent)
            } else {
                // Handle YouTube video links
                val intent = Intent(context, VideoPlayerActivity::class.java)
                intent.putExtra("url", model.link)
                intent.putExtra("media_id", model.catId)
                intent.putExtra("adUrl", adUrl)
                intent.putExtra("moreInfo", moreInfo)
                intent.putExtra("img", model.iconThumb)
                intent.putExtra("adName", adName)
                intent.putExtra("channelTitel", model.name)
                startActivity(intent)
            }
        } else if (model.packageFlag.equals("1", ignoreCase = true)) {
            // A null or any value other than 1 counts as not purchased and falls through to the
            // dialogs below.
            if (model.isPurchasedByUser != null && model.isPurchasedByUser == 1) {
                // If user has a subscription or has purchased a package
                val videoId = UrlType.getYouTubeId(model.link)
                if (videoId.equals("", ignoreCase = true) || videoId.equals("error", ignoreCase = true)) {

                    // Not a YouTube video
                    val intent = Intent(context, YouVideoPlayerActivity::class.java)
                    intent.putExtra("isAudioOnly", audioOnly)
                    intent.putExtra("url", if (audioOnly) model.audioUrl else model.link)
                    intent.putExtra("adUrl", adUrl)
                    intent.putExtra("pos", position)
                    intent.putExtra("moreInfo", moreInfo)
                    intent.putExtra("media_id", model.id)
                    intent.putExtra("skipTime", skipTime)
                    intent.putExtra("img", model.iconThumb)
                    intent.putExtra("adName", adName)
                    intent.putExtra("lastSavedState", model.saveLastTime)
                    intent.putExtra("channelTitel", model.name)
                    intent.putExtra("isRecent", true)
                    val bundle = Bundle()
                    bundle.putSerializable("HOME_ARRAYLIST", homeItems)
                    intent.putExtra("BUNDLE", bundle)
                    startActivity(intent)
                } else {
                    // Handle YouTube video links
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("url", model.link)
                    intent.putExtra("media_id", model.catId)
                    intent.putExtra("adUrl", adUrl)
                    intent.putExtra("moreInfo", moreInfo)
                    intent.putExtra("img", model.iconThumb)
                    intent.putExtra("adName", adName)
                    intent.putExtra("channelTitel", model.name)
                    startActivity(intent)
                }
            } else {
                // Only a dialog shows, so the next list mode event is not skipped.
                ignoreListEvent = false
                // If user has not purchased, show the login dialog for skipped users, else the payment dialog
                if (Prefs.getBool(context, Prefs.KEY_IS_SKIP_USER)) {
                    showLoginDialog()
                } else {
                    // Create custom dialog
                    val dialog = Dialog(requireContext())
                    dialog.setContentView(R.layout.paid_dialog)
                    val tvPurchase = dialog.findViewById<TextView>(R.id.textDialog)
                    tvPurchase.text = "To continue watching \"" + model.name +
                    "\" and to get full access of the Channel, Please subscribe."
                    dialog.show()
                    // After this, back presses and taps outside no longer close the dialog, so
                    // only the subscribe, add-to-cart and skip controls close it.
                    dialog.setCancelable(false)
                    val mRecyclerView = dialog.findViewById<RecyclerView>(R.id.rlPackage)
                    val btnSubscribe = dialog.findViewById<Button>(R.id.btnSubscribe)
                    val btnAddToCart = dialog.findViewById<Button>(R.id.btnAddToCart)
                    val skipButton = dialog.findViewById<TextView>(R.id.skip_paid_txt)
                    val packageAdapter = PackageAdapter(context, model.packages)
                    mRecyclerView.layoutManager = LinearLayoutManager(context)
                    mRecyclerView.adapter = packageAdapter
                    // Set up adapter and listener
                    val packageModel = arrayOfNulls<PackageItem>(1)
                    packageAdapter.setOnItemClickListener { _, _, position, _ -> packageModel[0] = model.packages[position] }

                    // On click subscribe button
                    btnSubscribe.setOnClickListener {
                        try {
                            // With no package chosen, the !! throws, the catch below only logs it,
                            // and the dialog stays open. A price of "9.5" becomes the amount
                            // "9.50".
                            val packagePrice: Double = packageModel[0]!!.packagePrice.toDouble()
                            val paidString: String = String.format("%.2f", packagePrice)
                            val paymentIntent = Intent(context, PaymentReceiveActivity::class.java)
                            paymentIntent.putExtra("media_id", packageModel[0]!!.packageId)
                            paymentIntent.putExtra("paidAmt", paidString)
                            // paymentType 1 is passed as given; the id sent under media_id here is
                            // the package id, not the channel id.
                            paymentIntent.putExtra("paymentType", 1)
                            startActivity(paymentIntent)
                            dialog.cancel()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On click add to cart button
                    btnAddToCart.setOnClickListener {
                        try {
                            val mChannelID: String = model.id
                            val mPackageID: String = packageModel[0]!!.packageId
                            subscribeToPackage(mChannelID, mPackageID)
                            // Close dialog
                            dialog.cancel()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    skipButton.setOnClickListener {
                        // Close dialog
                        dialog.cancel()
                    }
                }
            }
        }
    }

    /**
     * Requests the recent list for the stored user id and observes it with the view's lifecycle,
     * so updates stop when the view is destroyed.
     */
    private fun observeHomeList() {
        val query = HashMap<String, String>()
        query["user_id"] = Prefs.get(mContext, ApiConstants.USER_ID)

        viewModel.getRecentList(query).observe(viewLifecycleOwner) { resource ->
            binding.loader.progressBar.visibility = if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    homeItems = resource.data?.result as ArrayList<ChannelItem>
                    // A new adapter is built on each success with the current isLinearLayout, so a
                    // layout chosen before the data arrived is kept; the click listener must be
                    // attached again because it lives on the adapter.
                    adapter = ChannelListAdapter(mContext, homeItems, isLinearLayout)
                    binding.recyclerView.adapter = adapter
                    setupItemClick()
                }
                Resource.Status.ERROR -> {
                    binding.errorView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * When the ad is dismissed or cannot be shown, the media saved by setupItemClick is opened, so
     * a tap leads to playback with or without the ad.
     */
    val interstitialAdCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            openMedia(mModel, selectedPosition, audioOnly)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            openMedia(mModel, selectedPosition, audioOnly)
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
        }
    }

    private fun loadInterstitialAd() {

        // Ads are loaded only when the paid-ads preference is false; if the load fails,
        // mInterstitialAd stays unset and taps open media directly.
        if (!Prefs.getBool(context, Prefs.keyIsPaidAds)) {
            val adRequest: AdRequest = AdRequest.Builder().build()

            InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // Attaching the callback here lets the ad's dismissal continue into openMedia.
                    mInterstitialAd.setFullScreenContentCallback(interstitialAdCallback)
                }
            })
        }
    }

    /**
     * Login opens SocialLoginActivity; Cancel has no action of its own and only closes the dialog.
     */
    private fun showLoginDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())

        // set message of alert dialog
        dialogBuilder.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.")
                .setPositiveButton("Login") { _, _ ->
                    requireActivity().startActivity(Intent(context, SocialLoginActivity::class.java))
                }// positive button text and action

                // negative button text and action
                .setNegativeButton("Cancel") { _, _ -> }

        // show alert dialog
        dialogBuilder.show()
    }

    private fun setupItemClick() {
        // Only packageFlag "0" items show the ad first; for them the selection is stored before
        // show() because the result comes asynchronously through interstitialAdCallback.
        adapter.setListener { _, position, model, audioOnly ->
            try {
                // Reading the ad throws while it is not loaded yet, which falls back to opening the media
                if (mInterstitialAd != null && model.packageFlag.equals("0", ignoreCase = true)) {
                    mModel = model
                    selectedPosition = position
                    this@HomeFragment.audioOnly = audioOnly
                    mInterstitialAd.show(requireActivity())
                    Log.d("robinAd", "The interstitial  loaded ")
                } else {
                    openMedia(model, position, audioOnly)
                    Log.d("robinAd", "The interstitial wasn't loaded yet.")
                }
            }catch (e: Exception){
                openMedia(model, position, audioOnly)
                Log.d("robinAd", "The interstitial wasn't loaded yet.")
            }
        }
    }

    /**
     * Being sticky, the last posted ListModeEvent is delivered again on every register in onStart,
     * which is after onViewCreated, so binding already exists when setListLayout runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onListModeEvent(event: ListModeEvent) {
        if (!ignoreListEvent) {
            setListLayout(event.isList)
        }
        // The flag is cleared on every event, so at most one event is skipped after each openMedia
        // call.
        ignoreListEvent = false
    }

    /**
     * Saves the mode first so that an adapter created later by observeHomeList starts with it; a
     * false value gives a 3-column grid.
     */
    fun setListLayout(isLinearLayout: Boolean) {
        this.isLinearLayout = isLinearLayout
        if (isLinearLayout) {

            layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.layoutManager = layoutManager
        } else {
            gridLayoutManager = GridLayoutManager(activity, 3)
            binding.recyclerView.layoutManager = gridLayoutManager
        }
        // Update the adapter to reflect the new layout
        if (::adapter.isInitialized) {
            adapter.setListMode(isLinearLayout)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onError(error: VolleyError) {
        Log.e("api error", error.message.toString())
    }

    /**
     * Only replies tagged with the add-to-bucket method name are handled; other replies are
     * ignored.
     */
    override fun onResponse(response: String?, method: String?) {
        // Show the server message of the add-to-bucket request when its status is true
        if (method.equals(ApiConstants.ADD_TO_BUCKET_METHOD, ignoreCase = true) && response != null) {
            // Parse the JSON response
            val status: CodedStatusResponse = Gson().fromJson(response, HomeResultType().type)

            // Comparing with true also skips a missing status, so the toast appears only for an
            // explicit true.
            if (status.status == true) {
                Toast.makeText(context, "" + status.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime for Gson.
     */
    class HomeResultType : TypeToken<CodedStatusResponse>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * Kept so that observeHomeList, the adapter and Prefs calls have a Context without calling
         * requireContext.
         */
        mContext = context
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        try {
            // Detaching the callback stops a late dismissal from calling openMedia after the
            // fragment is gone; the catch covers an ad that never loaded.
            mInterstitialAd.setFullScreenContentCallback(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, hence the check; registering
        // here also triggers delivery of the sticky list-mode event.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering here means layout events posted while the fragment is stopped are not
        // received, except the sticky one replayed on the next onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the ViewModel survives configuration changes but not the
        // fragment itself.
        viewModel = ViewModelProvider(this).get(RecentViewModel::class.java)
        // The starting linear layout matches the default of isLinearLayout until a ListModeEvent
        // says otherwise.
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        observeHomeList()
        loadInterstitialAd()
    }
}
