/*
 * Turns four payment network calls into LiveData streams of Resource values, each built with the
 * liveData builder on the IO dispatcher. Every method emits loading first, then calls the matching
 * PaymentRepository method with the caller's parameter map and emits success with the response
 * body or an error. Each call builds a new LiveData whose block runs once it gets an active
 * observer. All four share one repository.
 */
package app.viewmodel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import java.util.HashMap

import kotlinx.coroutines.Dispatchers

import app.network.model.PaymentData

import data.PaymentRepository
import data.Resource

class PaymentViewModel : ViewModel() {
    private val repository = PaymentRepository()

    fun bucketPaymentComplete(parameter :HashMap<String, String>): LiveData<Resource<Any>> = liveData(
        Dispatchers.IO) {
        // Loading goes out before the request so an observer can show progress until the result
        // replaces it.
        emit(Resource.loading())
        try{


                val result = repository.bucketPaymentComplete(parameter)
                if (result.isSuccessful) {
                    // body() can be null on a successful response and is emitted as is.
                    emit(Resource.success(result.body()))
                } else {
                    // Any non-successful HTTP status maps to this fixed text, so the status code
                    // and error body are not passed on.
                    emit(Resource.error("No Result Found"))
                }



        } catch (e: Exception) {
            // Network failures and other exceptions become an error Resource; a null message turns
            // into the text "null" through toString.
            emit(Resource.error(e.message.toString()))
        }
    }

    fun getPaymentData(parameter :HashMap<String, String>): LiveData<Resource<out PaymentData>> = liveData(
        Dispatchers.IO) {
        emit(Resource.loading())


            try{

                val result = repository.getPaymentData(parameter)
                // Short-circuit keeps body() from being dereferenced when isSuccessful is false; a successful
                // result with a null payload still throws and lands in the catch below.
                if (result.isSuccessful && result.body()!!.isValid()) {
                    emit(Resource.success(result.body()))
                } else {
                    // Also reached when the body is present but isValid returns false.
                    emit(Resource.error("Unable to process payments"))
                }

            } catch (e: Exception) {
                emit(Resource.error(e.message.toString()))
            }
    }

    fun paymentComplete(parameter :HashMap<String, String>): LiveData<Resource<Any>> = liveData(
        Dispatchers.IO) {
        emit(Resource.loading())


            try{

                val result = repository.paymentComplete(parameter)
                if (result.isSuccessful) {
                    emit(Resource.success(result.body()))
                } else {
                    emit(Resource.error("No Result Found"))
                 }

            } catch (e: Exception) {
                emit(Resource.error(e.message.toString()))
            }
    }

    fun removeAdsPaymentComplete(parameter :HashMap<String, String>): LiveData<Resource<Any>> = liveData(
        Dispatchers.IO) {
        emit(Resource.loading())
        try{


                val result = repository.removeAdsPaymentComplete(parameter)
                if (result.isSuccessful) {
                    emit(Resource.success(result.body()))
                } else {
                    emit(Resource.error("No Result Found"))
                }



        } catch (e: Exception) {
            emit(Resource.error(e.message.toString()))
        }
    }


}
