/*
 * Adds no fields or methods; everything comes from GenericResponse.
 */
package in.dravivo.network.response;

public class ConfirmCollectFromWalletResponse extends GenericResponse {
}
