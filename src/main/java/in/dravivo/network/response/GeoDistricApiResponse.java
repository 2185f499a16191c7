package in.dravivo.network.response;

/**
 * The districts of a state, each with its code and name.
 */
public class GeoDistricApiResponse extends GeoStateApiResponse {
}
