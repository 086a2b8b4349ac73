/*
 * Loads the recent channel list on the IO dispatcher as LiveData of Resource, emitting loading
 * before one success or error result.
 */
package app.viewmodel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import data.PaymentRepository
import data.Resource
import kotlinx.coroutines.Dispatchers
import app.data.model.ChannelResponse
import java.util.HashMap

class RecentViewModel : ViewModel() {
    private val repository = PaymentRepository()

    fun getRecentList(parameter: HashMap<String, String>): LiveData<Resource<ChannelResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val response = repository.getRecentList(parameter)
                // Requires both HTTP success and a true body status; a null body on success throws
                // and lands in the catch.
                if (response.isSuccessful && response.body()!!.status) {
                    emit(Resource.success(response.body()))
                } else {
                    emit(Resource.error("No Result Found"))
                }
            } catch (e: Exception) {
                // A missing message is shown as the text "null".
                emit(Resource.error(e.message.toString()))
            }
        }
    }
}
