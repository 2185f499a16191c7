/*
 * Adds nothing to GenericResponse, so the type alone names this reply.
 */
package in.dravivo.network.response;

public class LoanConsentApprovalResponse extends GenericResponse {
}
