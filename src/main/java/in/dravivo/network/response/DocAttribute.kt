/*
 * Holds one document attribute as a key and value string pair.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class DocAttribute(val attr_key : String, val attr_value : String):Serializable
