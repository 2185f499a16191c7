/*
 * Serializable record of personal and shop details; all fields are non-null strings except
 * pincode, which alone is mutable and defaults to null when omitted.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class AdditionalDetails(

        val date_of_marriage: String,
        val email: String,
        val highest_qualification: String,
        val marital_status: String,
        val monthly_turnover: String,
        val preferred_language: String,
        val shop_closed_on: String,
        val shop_closing_time: String,
        val shop_opening_time: String,
        val shop_size: String,


        var pincode: String? = null
) : Serializable
