package in.dravivo.network.request;

/**
 * Body of the forgot-MPIN call. No screen fills it yet, so it carries no fields.
 */
public class ForgetMPINRequest {
}
