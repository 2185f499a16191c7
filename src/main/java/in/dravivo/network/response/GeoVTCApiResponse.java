package in.dravivo.network.response;

/**
 * The villages, towns and cities of a sub-district, each with its code and name.
 */
public class GeoVTCApiResponse extends GeoStateApiResponse {
}
