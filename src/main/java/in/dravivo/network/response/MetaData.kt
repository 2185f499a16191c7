/*
 * Pairs a nullable value string with a nullable label string.
 */
package `in`.dravivo.network.response

data class MetaData(
    val dataValue: String?,
    val dataLabel: String?
) {}
