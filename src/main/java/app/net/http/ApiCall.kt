package app.net.http

import com.google.gson.annotations.SerializedName

/**
 * The backend's reply envelope as the Kotlin ApiService reads it: code (200 = success), message and data.
 */
class ApiCall<T>(
    val code: Int,
    @SerializedName("msg") val message: String?,
    val data: T?
)
