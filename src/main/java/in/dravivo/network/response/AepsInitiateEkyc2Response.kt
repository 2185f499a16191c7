package `in`.dravivo.network.response

/**
 * Only responseStatus is required; metaData and dravivoRefNumber default to null when absent.
 */
data class AepsInitiateEkyc2Response(

        val metaData: List<MetaData>? = null,
        val dravivoRefNumber: String? = null,
        val responseStatus: ResponseStatus
)
