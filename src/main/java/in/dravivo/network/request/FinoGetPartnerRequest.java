package in.dravivo.network.request;

/**
 * Body of the Fino partner list. No screen fills it yet, so it carries no fields.
 */
public class FinoGetPartnerRequest {
}
