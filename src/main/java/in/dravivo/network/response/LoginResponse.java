/*
 * Holds a login reply as plain strings, one Double, an array and a list, read through getters. Ten
 * fields (the names, shop name, email, org code, sender code, both photos, virtual account number
 * and last login time) have getters but no setters, so only reflection, as Gson uses, can fill
 * them. BannerDetail is the element type of the banner list. toString turns the object, inherited
 * fields included, back into JSON with a default Gson. No state is shared beyond the fields, and
 * no call order is required.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.util.List;

public class LoginResponse extends GenericResponse {

    /**
     * Filled from a JSON array under the key metaData; it stays null, not empty, when the key is
     * missing, so check it before looping.
     */
    private in.dravivo.network.common.MetaData metaData[];
    private List<BannerDetail> banner_details;

    /**
     * Each field name below is also its JSON key, so renaming any of them silently leaves that
     * value null after parsing.
     */
    private String orgType;
    private String lastName;
    private String shopName;
    private String firstName;
    private String orgCode;
    private String emailId;
    private String lastLoginTime;
    /**
     * Kept as text rather than boolean, like the other flag-like fields in this class, so callers
     * compare the exact string the server sent.
     */
    private String doGeoFencing;
    /**
     * Boxed, so a missing range stays null; unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double geoFencingRangeInKm;
    private String dmtPartner;
    private String senderCode;
    private String sessionToken;
    private String agentShopLatLong;
    private String virtualAccNumber;
    private String loanConsentProvided;
    private String visibilityStatus;
    private String walletManagedByBank;
    private String shopPhoto;
    private String photo;
    private String youtube;

    private String aepsPartner;
    private String hdfcDDPStatus;
    private String allowedONDC;

    private String allowedQRCodeDeposit;

    private String yblRemittanceTutorialWatched;



    public String getAepsPartner() {
        return aepsPartner;
    }

    public String getAgentShopLatLong() {
        return agentShopLatLong;
    }
    public String getAllowedONDC() {
        return allowedONDC;
    }
    public String getAllowedQRCodeDeposit() {
        return allowedQRCodeDeposit;
    }

    public List<BannerDetail> getBannerDetails() {
        return banner_details;
    }

    public String getDmtPartner() {
        return dmtPartner;
    }

    public String getDoGeoFencing() {
        return doGeoFencing;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public Double getGeoFencingRangeInKm() {
        return geoFencingRangeInKm;
    }

    public String getHdfcDDPStatus(){
        return hdfcDDPStatus;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoanConsentProvided() {
        return loanConsentProvided;
    }

    public in.dravivo.network.common.MetaData[] getMetaData() {
        return metaData;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhoto() {
        return shopPhoto;
    }

    public String getVirtualAccNumber() {
        return virtualAccNumber;
    }

    public String getVisibilityStatus() {
        return visibilityStatus;
    }

    public String getWalletManagedByBank() {
        return walletManagedByBank;
    }

    public String getYblRemittanceTutorialWatched() {
        return yblRemittanceTutorialWatched;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setAepsPartner(String aepsPartner) {
        this.aepsPartner = aepsPartner;
    }

    public void setAgentShopLatLong(String agentShopLatLong) {
        this.agentShopLatLong = agentShopLatLong;
    }

    public void setAllowedONDC(String allowedONDC) {
        this.allowedONDC = allowedONDC;
    }

    public void setAllowedQRCodeDeposit(String allowedQRCodeDeposit) {
        this.allowedQRCodeDeposit = allowedQRCodeDeposit;
    }

    public void setBannerDetails(List<BannerDetail> banner_details) {
        this.banner_details = banner_details;
    }

    public void setDmtPartner(String dmtPartner) {
        this.dmtPartner = dmtPartner;
    }

    public void setDoGeoFencing(String doGeoFencing) {
        this.doGeoFencing = doGeoFencing;
    }

    public void setGeoFencingRangeInKm(Double geoFencingRangeInKm) {
        this.geoFencingRangeInKm = geoFencingRangeInKm;
    }

    public void setHdfcDDPStatus(String hdfcDDPStatus) {
        this.hdfcDDPStatus = hdfcDDPStatus;
    }

    public void setLoanConsentProvided(String loanConsentProvided) {
        this.loanConsentProvided = loanConsentProvided;
    }

    public void setMetaData(in.dravivo.network.common.MetaData[] metaData) {
        this.metaData = metaData;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setVisibilityStatus(String visibilityStatus) {
        this.visibilityStatus = visibilityStatus;
    }

    public void setWalletManagedByBank(String walletManagedByBank) {
        this.walletManagedByBank = walletManagedByBank;
    }

    public void setYblRemittanceTutorialWatched(String yblRemittanceTutorialWatched) {
        this.yblRemittanceTutorialWatched = yblRemittanceTutorialWatched;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    /**
     * Creates a new Gson on each call and serializes fields, not getters. Default settings leave
     * null fields out, so a reply with only three fields set prints as a three-key object.
     */
    @Override
    public String toString() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * One banner entry whose JSON keys are the snake_case field names. Every value, priority
     * included, is a String, so ordering by priority needs a parse first: as text, "10" sorts
     * before "9".
     */
    public static class BannerDetail {
        private String banner_id;
        private String description;
        private String frequency;
        private String image_url;
        private String image_type;
        private String priority;
        private String route_path;
        private String route_request;
        private String route_type;

        public String getBanner_id() {
            return banner_id;
        }

        public String getDescription() {
            return description;
        }

        public String getFrequency() {
            return frequency;
        }

        /**
         * getImageUrl and getImage_url read the same field, so both always return the same value;
         * the camelCase and underscore route getters below pair up the same way.
         */
        public String getImageUrl() {
            return image_url;
        }
        public String getImage_url() {
            return image_url;
        }

        public String getPriority() {
            return priority;
        }

        public String getRoutePath() {
            return route_path;
        }
        public String getRouteRequest() {
            return route_request;
        }
        public String getRouteType() {
            return route_type;
        }

        public String getRoute_path() {
            return route_path;
        }
        public String getRoute_request() {
            return route_request;
        }
        public String getRoute_type() {
            return route_type;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }
        /**
         * setImageUrl and setImage_url write the same field, so whichever is called last wins; the
         * route setter pairs below behave alike.
         */
        public void setImageUrl(String image_url) {
            this.image_url = image_url;
        }
        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
        public void setPriority(String priority) {
            this.priority = priority;
        }
        public void setRoutePath(String route_path) {
            this.route_path = route_path;
        }
        public void setRouteRequest(String route_request) {
            this.route_request = route_request;
        }
        public void setRouteType(String route_type) {
            this.route_type = route_type;
        }
        public void setRoute_path(String route_path) {
            this.route_path = route_path;
        }
        public void setRoute_request(String route_request) {
            this.route_request = route_request;
        }
        public void setRoute_type(String route_type) {
            this.route_type = route_type;
        }

    }
}
