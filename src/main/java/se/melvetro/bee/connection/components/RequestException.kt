package se.melvetro.bee.connection.components

// Error description
data class RequestException(
    val requestError: RequestError?,
    override val cause: Throwable? = null,
    override val message: String? = null
) : Exception()
