package in.dravivo.network.response;

import java.util.List;

/**
 * The villages, towns and cities of a sub-district, each with its code and name.
 */
public class GeoVTCApiResponse extends GenericResponse {

    private List<GeoData> geoData;

    public List<GeoData> getGeoData() {
        return geoData;
    }

    public void setGeoData(List<GeoData> geoData) {
        this.geoData = geoData;
    }

    public static class GeoData {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
