/*
 * Holds an authentication type and value, plus an optional token.
 */
package `in`.dravivo.network.request

data class AuthDetails(
        val authType: String,
        val authValue: String,
        val authToken: String?
)
