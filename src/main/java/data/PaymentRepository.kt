/*
 * Exposes the webservice's payment and history calls as suspend functions over one Retrofit client
 * that uses Gson conversion. Each function hands its parameter map and the caller's continuation
 * to the matching ApiInterface method inside suspendCoroutineUninterceptedOrReturn. That method
 * then either returns the Response at once or returns the suspension marker and resumes the
 * continuation later.
 */
package data

import app.api.ApiConstants
import app.data.model.ChannelResponse
import app.network.model.PaymentData
import com.evnevio.android.network.ApiInterface
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The payment and history calls of the webservice, through Retrofit at ApiConstants.BASE_URL.
 */
class PaymentRepository {
    /**
     * Built once for each repository instance, and every function below calls through this one
     * proxy.
     */
    private val api: ApiInterface = Retrofit.Builder()
        .baseUrl(ApiConstants.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)

    /**
     * The continuation is passed on unintercepted, so a later resume continues the coroutine on
     * the thread that calls resume instead of going through the caller's dispatcher.
     */
    suspend fun getRecentList(parameter: HashMap<String, String>): Response<ChannelResponse> =
        suspendCoroutineUninterceptedOrReturn { api.getRecentVideoList(parameter, it) }

    suspend fun getPurchasedList(parameter: HashMap<String, String>): Response<ChannelResponse> =
        suspendCoroutineUninterceptedOrReturn { api.getPurchasedList(parameter, it) }

    suspend fun getPaymentData(parameter: HashMap<String, String>): Response<PaymentData> =
        suspendCoroutineUninterceptedOrReturn { api.getPaymentData(parameter, it) }

    suspend fun paymentComplete(parameter: HashMap<String, String>): Response<Any> =
        suspendCoroutineUninterceptedOrReturn { api.paymentComplete(parameter, it) }

    suspend fun removeAdsPaymentComplete(parameter: HashMap<String, String>): Response<Any> =
        suspendCoroutineUninterceptedOrReturn { api.removeAdsPaymentComplete(parameter, it) }

    suspend fun bucketPaymentComplete(parameter: HashMap<String, String>): Response<Any> =
        suspendCoroutineUninterceptedOrReturn { api.bucketPaymentComplete(parameter, it) }
}
