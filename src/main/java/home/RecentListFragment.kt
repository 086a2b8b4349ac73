/*
 * Shows a list fetched through PurchasedViewModel.getPurchasedList in a RecyclerView, switching
 * between a one-column list and a three-column grid when a sticky ListModeEvent arrives. Tapping
 * an item can first show an interstitial ad; the ad callback then calls playModel with the item
 * saved in mModel, selectedPosition and audioOnly. playModel either starts a player activity or,
 * for an unpurchased paid item, shows a login prompt or a package dialog. The package dialog can
 * start payment or post an add-to-bucket request, whose reply comes back through onResponse.
 * playModel and onListModeEvent share ignoreListEvent, so the event redelivered on return from a
 * player leaves the layout alone.
 */
package home

import app.favorite.adapter.ChannelListAdapter
import app.favorite.adapter.PackageAdapter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRequest
import app.api.ApiResponseListener
import app.api.ApiConstants
import data.Resource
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
import app.viewmodel.payment.PurchasedViewModel

class RecentListFragment : Fragment(), ApiResponseListener {

    /**
     * Set by playModel before a player starts. onStop unregisters and onStart registers again, so
     * the sticky ListModeEvent is delivered anew on return. This flag makes onListModeEvent skip
     * that one delivery.
     */
    private var ignoreListEvent: Boolean=false
    /**
     * Replaced as a whole on each successful load, and also sent to YouVideoPlayerActivity inside
     * the BUNDLE extra.
     */
    private var homeList: ArrayList<ChannelItem> = ArrayList()
    private var linearLayoutManager: LinearLayoutManager? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private lateinit var mContext: Context
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var noRecordText: TextView? = null
    private lateinit var viewModel: PurchasedViewModel
    /**
     * Rebuilt on each successful load; setListMode checks isInitialized because a list mode event
     * can arrive before the first load finishes.
     */
    lateinit var adapter: ChannelListAdapter
    /**
     * Kept so that each newly built adapter starts in the last chosen mode.
     */
    private var isListMode = true


    /**
     * Assigned only when an ad loads. Callers check isInitialized, so with paid ads or a failed
     * load, items play directly.
     */
    private lateinit var mInterstitialAd:InterstitialAd

    /**
     * The method constant is also passed as the request tag, which lets onResponse recognise the
     * reply.
     */
    private fun subscribePackage(channelId: String, packageId: String) {
        val params = HashMap<String, String>()
        // The request carries the stored user id together with the chosen channel and package ids.
        val userId = Prefs.get(context, ApiConstants.USER_ID)
        params["user_id"] = userId
        params["channel_id"] = channelId
        params["package_id"] = packageId
        ApiRequest(context, this)
            .sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_TO_BUCKET_METHOD, ApiConstants.ADD_TO_BUCKET_METHOD, params, Request.Method.POST)
    }

    /**
     * Stores the item type in Prefs, then picks a path. Free items (packageFlag "0") and purchased
     * paid items (packageFlag "1" with isPurchasedByUser 1) open a player. Other paid items show a
     * dialog. Any other flag value only leaves ignoreListEvent set to true.
     */
    private fun playModel(model: ChannelItem, position: Int, audioOnly: Boolean) {
        ignoreListEvent=true
        var intent: Intent
        var adUrl: String? = null
        var moreInfo: String? = null
        var adName: String? = null
        var skipTime = 0
        Prefs.putInt(mContext, ApiConstants.TYPE, model.type.toInt())

        // Each pass overwrites the four values, so only the last advertisement's data is sent.
        // With no advertisements, the ad extras are null and skipTime stays 0.
        for (i in model.advertisements.indices) {
            adUrl = model.advertisements[i].vimeoUrl
            moreInfo = model.advertisements[i].redirectionUrl
            adName = model.advertisements[i].advertisementName
            skipTime = model.advertisements[i].skipTime
        }
        if (model.packageFlag.equals("0", ignoreCase = true)) {
            // When getYouTubeId returns something non-empty other than "error", the link goes to
            // VideoPlayerActivity. Any other result goes to YouVideoPlayerActivity, with the list,
            // position and saved playback time.
            var id = UrlType.getYouTubeId(model.link)
            if (!id.equals("", ignoreCase = true) && !id.equals("error", ignoreCase = true)) {
                intent = Intent(context, VideoPlayerActivity::class.java)
                intent.putExtra("url", model.link)
                intent.putExtra("media_id", model.catId)
                intent.putExtra("adUrl", adUrl)
                intent.putExtra("moreInfo", moreInfo)
                intent.putExtra("adName", adName)
                intent.putExtra("img", model.iconThumb)
                intent.putExtra("channelTitel", model.name)
            } else {
                intent = Intent(context, YouVideoPlayerActivity::class.java)
                intent.putExtra("isAudioOnly", audioOnly)
                // In audio-only mode, audioUrl is sent instead of the link.
                intent.putExtra("url", if (audioOnly) model.audioUrl else model.link)
                intent.putExtra("media_id", model.catId)
                intent.putExtra("adUrl", adUrl)
                intent.putExtra("media_id", model.id)
                intent.putExtra("pos", position)
                intent.putExtra("skipTime", skipTime)
                intent.putExtra("adName", adName)
                intent.putExtra("moreInfo", moreInfo)
                intent.putExtra("isRecent",  true)
                intent.putExtra("img", model.iconThumb)
                intent.putExtra("lastSavedState", model.saveLastTime)
                intent.putExtra("channelTitel", model.name)
                // homeList goes as a Serializable under HOME_ARRAYLIST inside the BUNDLE extra,
                // next to the pos extra.
                val b = Bundle()
                b.putSerializable("HOME_ARRAYLIST", homeList)
                intent.putExtra("BUNDLE", b)
            }
            startActivity(intent)
        } else if (model.packageFlag.equals("1", ignoreCase = true)) {
            val isSubscribed = model.isPurchasedByUser
            // A null isPurchasedByUser takes the same path as an unpurchased item.
            if (isSubscribed != null && isSubscribed == 1) {
                var id = UrlType.getYouTubeId(model.link)
                if (!id.equals("", ignoreCase = true) && !id.equals("error", ignoreCase = true)) {
                    intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("url", model.link)
                    intent.putExtra("media_id", model.catId)
                    intent.putExtra("adUrl", adUrl)
                    intent.putExtra("moreInfo", moreInfo)
                    intent.putExtra("img", model.iconThumb)
                    intent.putExtra("adName", adName)
                    intent.putExtra("channelTitel", model.name)
                } else {
                    intent = Intent(context, YouVideoPlayerActivity::class.java)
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
                    intent.putExtra("isRecent",  true)
                    val b = Bundle()
                    b.putSerializable("HOME_ARRAYLIST", homeList)
                    intent.putExtra("BUNDLE", b)
                }
                startActivity(intent)
            } else {
                // Only a dialog shows, so the next list mode event is not skipped.
                ignoreListEvent = false
                // Guest users get the login prompt instead of the package list.
                val guestUser = Prefs.getBool(context, Prefs.KEY_IS_SKIP_USER)
                if (guestUser){
                    showLoginDialog()
                }else{
                    val dialog = Dialog(requireContext())
                    dialog.setContentView(R.layout.paid_dialog)
                    val message = dialog.findViewById<TextView>(R.id.textDialog)
                    message.text = "To continue watching " + "\"" + model.name + "\"" + " and to get full access of the Channel, Please subscribe."
                    dialog.show()
                    dialog.setCancelable(false)
                    val rlPackage = dialog.findViewById<RecyclerView>(R.id.rlPackage)
                    val btnSubscribe = dialog.findViewById<Button>(R.id.btnSubscribe)
                    val btnAddToCart = dialog.findViewById<Button>(R.id.btnAddToCart)
                    val skipPaidTxt = dialog.findViewById<TextView>(R.id.skip_paid_txt)
                    val adapter = PackageAdapter(context, model.packages)
                    rlPackage.layoutManager = LinearLayoutManager(context)
                    rlPackage.adapter = adapter
                    // A one-slot holder that lets the row-click lambda record the last tapped
                    // package for both buttons. It stays null until a row is tapped.
                    val mPackage = arrayOfNulls<PackageItem>(1)
                    adapter.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                        mPackage[0] = model.packages[position]
                    })
                    btnSubscribe.setOnClickListener {
                        try {
                            // If no row was tapped, the !! throws; the catch only prints the trace
                            // and the dialog stays open. A price of "5.5" is formatted as "5.50"
                            // using the default locale.
                            val price = mPackage[0]!!.packagePrice
                            val formatted = String.format("%.2f", price.toDouble())
                            val intent1 = Intent(context, PaymentReceiveActivity::class.java)
                            intent1.putExtra("media_id", mPackage[0]!!.packageId)
                            intent1.putExtra("paidAmt", formatted)
                            // paymentType 1 together with the package id and formatted amount is
                            // what PaymentReceiveActivity receives from this dialog.
                            intent1.putExtra("paymentType", 1)
                            startActivity(intent1)
                            dialog.cancel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    btnAddToCart.setOnClickListener { //add to cart
                        try {
                            // Same null case as the subscribe button: without a tapped package, no
                            // request is sent and the dialog stays open.
                            subscribePackage(model.id, mPackage[0]!!.packageId)
                            dialog.cancel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Closes the dialog without any request.
                    skipPaidTxt.setOnClickListener { dialog.cancel() }
                }
            }
        }
    }


    /**
     * Ties the list to the view lifecycle. The progress bar shows only while the status is
     * LOADING. SUCCESS rebuilds the adapter and its listener, and ERROR shows the no-record text.
     */
    private fun observeData() {
        val params = HashMap<String, String>()
        val userId = Prefs.get(mContext, ApiConstants.USER_ID)
        params["user_id"] = userId
        viewModel.getPurchasedList(params).observe(viewLifecycleOwner) {
            progressBar?.visibility = if (it.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            when(it.status){
                Resource.Status.SUCCESS -> {
                    it.data.let {
                        // The result is cast straight to ArrayList<ChannelItem> and replaces the
                        // previous list.
                        homeList = it?.result as ArrayList<ChannelItem>
                    }
                    // A new adapter is made on each success and started with the current
                    // isListMode. The item listener therefore has to be attached again to it.
                    adapter = ChannelListAdapter(mContext, homeList, isListMode)
                    recyclerView?.adapter = adapter
                    setupItemListener()
                }

                Resource.Status.ERROR -> {
                    noRecordText?.visibility = View.VISIBLE
                }

                else -> {

                }
            }

        }
    }

    private fun loadInterstitialAd(){
        // Skipped when the keyIsPaidAds flag is set, so mInterstitialAd stays uninitialised and
        // taps play straight away.
        if(!Prefs.getBool(context,Prefs.keyIsPaidAds)) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id),
                adRequest,object:InterstitialAdLoadCallback(){
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        // Attaching the callback here is what makes a dismissed or unshowable ad
                        // lead back to playModel.
                        mInterstitialAd.fullScreenContentCallback = adListener
                    }

                    // On failure nothing is stored, so later taps keep playing directly.
                    override fun onAdFailedToLoad(adError: LoadAdError) {

                    }

                })
        }
    }
    // Plays the pending item once the interstitial is closed or could not be shown
    val adListener = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // Uses the item saved by setupItemListener just before show was called.
            playModel(mModel, selectedPosition, audioOnly)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            playModel(mModel, selectedPosition, audioOnly)
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }
    }

    /**
     * Login opens SocialLoginActivity through the host activity; Cancel only closes the prompt.
     */
    private fun showLoginDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.")
            .setPositiveButton("Login",
                DialogInterface.OnClickListener { dialog, id ->
                    val intent= Intent(context, SocialLoginActivity::class.java)
                    requireActivity().startActivity(intent)
                })
            .setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, id ->
                })
        builder.show()
    }

    /**
     * Gives Gson the full type of the add-to-bucket reply.
     */
    class HomeResultTypeToken : TypeToken<CodedStatusResponse?>()
    /**
     * Network failures are only logged; the list and dialogs are not changed.
     */
    override fun onError(error: VolleyError) {
        Log.e("api error", error.message.toString())
    }
    // Item waiting to be played after the interstitial
    private var selectedPosition = 0
    /**
     * Set in setupItemListener right before the ad is shown. That is the only path in this class
     * to the adListener calls that read it.
     */
    private lateinit var mModel:ChannelItem
    private var audioOnly = false
    /**
     * Handles only the add-to-bucket reply. A true status shows the server message as a toast,
     * where ""+message turns a null message into "null". A null body, a false status or any other
     * method tag is ignored.
     */
    override fun onResponse(result: String?, method: String?) {
        if (method.equals(ApiConstants.ADD_TO_BUCKET_METHOD, ignoreCase = true)) {
            if (result != null) {
                val gson = Gson()
                val response = gson.fromJson<CodedStatusResponse>(result, HomeResultTypeToken().type)
                if (response.status==true) {
                    Toast.makeText(context,""+response.message,Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for Prefs calls and adapter creation that run after attach.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_recent_list, container, false)
    }

    override fun onDestroy() {
        // The ad is checked for initialisation because it exists only after a successful load.
        if (::mInterstitialAd.isInitialized) {
            // Clearing the callback stops the ad from calling playModel on this fragment after it
            // is destroyed.
            mInterstitialAd.fullScreenContentCallback = null
        }
        super.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice. Registering delivers the sticky
        // ListModeEvent at once, which applies the last mode unless ignoreListEvent skips it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering while a player activity is on top is why the sticky event comes again in
        // onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerRecent)
        progressBar = view.findViewById(R.id.progressBar)
        noRecordText = view.findViewById(R.id.txt_no_record)
        // The view model must exist before observeData runs below.
        viewModel = ViewModelProvider(this).get(PurchasedViewModel::class.java)
        // The list layout is the default until a ListModeEvent sets the mode.
        recyclerView?.layoutManager = LinearLayoutManager(mContext)

        observeData()
        loadInterstitialAd()
    }



    /**
     * Because the event is sticky, the latest mode reaches this fragment even if it was posted
     * before registration. The flag is cleared after every delivery, whether or not it was
     * applied.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onListModeEvent(event: ListModeEvent) {
        // A skipped delivery keeps the layout and the adapter's mode as they were.
        if (ignoreListEvent!= true) setListMode(event.isList)
        ignoreListEvent=false
    }

    /**
     * true gives a vertical LinearLayoutManager; false gives a GridLayoutManager with 3 columns,
     * so six items fill two rows.
     */
    fun setListMode(listMode: Boolean) {
        isListMode = listMode
        if (isListMode) {
            linearLayoutManager = LinearLayoutManager(activity)
            recyclerView?.layoutManager= linearLayoutManager
        } else {
            gridLayoutManager = GridLayoutManager(activity, 3)
            recyclerView?.layoutManager = gridLayoutManager
        }
        // The adapter's mode is updated and redrawn only once a load has created the adapter;
        // otherwise isListMode alone carries the choice to the next adapter.
        if(::adapter.isInitialized) {
            adapter.setListMode(listMode)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupItemListener() {
        // Ads come before free items only, and only when an ad has loaded. Paid items and the
        // no-ad case go straight to playModel.
        adapter.setListener { view, position, model, audioOnly ->
            if (::mInterstitialAd.isInitialized && model.packageFlag.equals("0", ignoreCase = true)) {
                mModel=model
                selectedPosition=position
                this@RecentListFragment.audioOnly=audioOnly
                // Playback waits for the adListener callbacks, so the pending item is saved first.
                mInterstitialAd.show(requireActivity())
                Log.d("alexAd", "The interstitial  loaded ")
            } else{
                playModel(model, position, audioOnly)
                Log.d("alexAd", "The interstitial wasn't loaded yet.")
            }
        }
    }
}
