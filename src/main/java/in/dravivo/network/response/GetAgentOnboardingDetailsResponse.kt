/*
 * Models the agent onboarding details reply as a sealed type under GenericResponse, where Default
 * carries the agent's identity fields, photo and shop urns, and lists of kyc, stage, capture,
 * address, prerequisite and document entries.
 */
package `in`.dravivo.network.response

import java.io.Serializable

/**
 * Sealed, so a when over its subclasses is exhaustive, and Default is the only subclass declared
 * here.
 */
sealed class GetAgentOnboardingDetailsResponse : GenericResponse() {
    /**
     * Serializable is declared on Default itself rather than on the sealed parent.
     */
    data class Default(
            val id: String,
            val name: String,
            val fathers_name: String,
            val shop_name: String,
            val dob: String,
            val pan: String,
            val aadhaar: String,
            val mobile_number: String,
            val agent_photo_urn: String,
            val agent_shop_urn: String,
            val kyc_details: List<KycDetails>,
            val onboarding_stage_status : List<OnboardingStageStatus>,
            val data_capture_status : List<DataCaptureStatus>,
            val address_details: List<AddressDetail>,
            val prerequisite_status: List<PrerequisiteStatus>,
            val document_details : List<DocumentDetail>,
            val gender: String,
            val additional_details: AdditionalDetails
    ): GetAgentOnboardingDetailsResponse(), Serializable

}
