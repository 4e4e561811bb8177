/*
 * Adds headers to every outgoing OkHttp request: a bearer Authorization header when authToken is
 * non-null, the first system locale's language, and a fixed app version. authToken is a public
 * var, so a new value applies to later requests. If building the copy throws, the original request
 * is sent without these headers.
 */
package se.melvetro.bee.connection.model

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(var authToken: String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the request from the chain.
        val request = chain.request()

        //Build new request
        lateinit var response: Response
        var newRequest = request

        try {
            val builder = request.newBuilder()
                .method(request.method,request.body)

            authToken?.let {
                builder.addHeader(
                    "Authorization",
                    String.format("Bearer %s", it)
                )
            }
            builder.addHeader("Accept-Language", ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).language)
                .addHeader("App-Version", "1.5.13")
            newRequest = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        response = chain.proceed(newRequest)
        return response
    }
}
