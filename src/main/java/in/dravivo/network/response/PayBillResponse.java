package in.dravivo.network.response;

/**
 * Answer to payBills. Adds no fields beyond CmsGenericResponse.
 */
public class PayBillResponse extends CmsGenericResponse {
}
