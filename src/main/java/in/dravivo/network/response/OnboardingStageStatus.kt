/*
 * Carries a stage's code, label and status as non-null strings, Serializable.
 */
package `in`.dravivo.network.response

import java.io.Serializable

data class OnboardingStageStatus(
    val code:String,
    val label:String,
    val status:String
):Serializable
