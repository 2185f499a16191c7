package in.dravivo.network.request;

/**
 * Status enquiry for an Airtel collection, searched by one typed value (for example a mobile number or a
 * reference): the body of any collection's status enquiry.
 */
public class AirtelCmsTransactionEnquiryRequest extends CmsTransactionEnquiryRequest {
}
