@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // okhttp keeps these members internal
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

object RequestInterceptor : Interceptor {
    // Starts an exchange on the call and proceeds with a copy of the chain that carries it.
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not RealInterceptorChain.
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.call.initExchange(realChain)

        // Later interceptors receive this exchange through the copied chain.
        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
