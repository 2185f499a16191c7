/*
 * Describes one document by identifier, type and urn, with its attribute list and its file list.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class DocumentDetail(val doc_attributes: List<DocAttribute>, val doc_files:List<DocFile>, val identifier:String
                     , val type:String, val urn : String):Serializable
