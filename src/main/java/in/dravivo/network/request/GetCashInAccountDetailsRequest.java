package in.dravivo.network.request;

/**
 * Body of the cash-in account details call. No screen fills it yet, so it carries no fields.
 */
public class GetCashInAccountDetailsRequest {
}
