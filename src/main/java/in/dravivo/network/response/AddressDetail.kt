/*
 * Serializable address record of non-null strings, including an id, a type, a pincode and geocoded
 * latitude-longitude kept as one string.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class AddressDetail(

        val address_line_1: String,
        val address_line_2: String,
        val geo_hierarchy_element_id: String,
        val geocoded_lat_long: String,
        val id: String,
        val landmark: String,
        val locality: String,
        val pincode: String,
        val type: String
) : Serializable
