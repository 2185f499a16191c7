package in.dravivo.network.request;

/**
 * Body of the first manage-balance call, which only reads the current state. It carries no
 * fields; the caller is identified by the headers.
 */
public class ManageBalanceInitialRequest {
}
