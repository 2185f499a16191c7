/*
 * Carries a reason, code, application id and status as non-null strings, Serializable.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class PrerequisiteStatus(
val reason:String,
val code: String,
val applicationId: String,
val status:String):Serializable
