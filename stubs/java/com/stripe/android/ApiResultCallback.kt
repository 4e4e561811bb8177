// Stand-in for Stripe's result callback (com.stripe.android.ApiResultCallback).
package com.stripe.android

interface ApiResultCallback<ResultType> {
    fun onSuccess(result: ResultType)

    fun onError(e: Exception)
}
