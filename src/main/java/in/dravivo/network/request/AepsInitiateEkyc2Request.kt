/*
 * Wraps a single request holding partner, transaction type, assistor and authentication details,
 * all nullable.
 */
package `in`.dravivo.network.request

class AepsInitiateEkyc2Request(val request: Request) {

    data class Request(
            val partnerId: String?,
            val txnType: String?,
            val assistorDetails: AssistorDetails?,
            val authDetails: AuthDetails?
    )

}
