/*
 * Pairs a file number with a file name for one document.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class DocFile(val file_number : Int, val name: String):Serializable
