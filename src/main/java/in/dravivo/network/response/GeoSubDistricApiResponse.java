package in.dravivo.network.response;

/**
 * The sub-districts of a district, each with its code and name.
 */
public class GeoSubDistricApiResponse extends GeoStateApiResponse {
}
