package in.dravivo.network.request;

/**
 * Body of the BC certificate download. No screen fills it yet, so it carries no fields.
 */
public class BcCertDownloadRequest {
}
