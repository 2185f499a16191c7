/*
 * Holds one attribute key and value with a string completion flag, Serializable for Java
 * serialization.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class KycDetails(
val attr_key:String,
val attr_value:String,
val is_ekyc_done:String):Serializable
