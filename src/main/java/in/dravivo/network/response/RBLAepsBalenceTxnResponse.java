package in.dravivo.network.response;

/**
 * Answer to the RBL AEPS balance enquiry. The screens read the balance from the raw JSON.
 */
public class RBLAepsBalenceTxnResponse extends GenericResponse {
}
