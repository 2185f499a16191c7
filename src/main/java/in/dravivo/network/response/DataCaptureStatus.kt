/*
 * Holds a code and status string pair as a Serializable value.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class DataCaptureStatus(val code: String, val status: String): Serializable
