/*
 * Maps a gold product listing reply on top of GenericResponse: a list of Response entries, each
 * describing one product by SKU, description, image references and price parts. Its nested
 * ResponseStatus is a separate type from the one in BuyGoldProductResponse, even though both map
 * the same code, message and status keys.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyGoldResponse extends GenericResponse {


    public static class ResponseStatus {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("message")
        private String message;

        @Expose
        @SerializedName("status")
        private String status;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The price parts are primitive floats, so any missing key reads 0.0 and cannot be told apart
     * from a real zero charge. A float also keeps only about seven significant digits: for
     * example, 1234567.89 is held as 1234567.875.
     */
    public static class Response {

        @Expose
        @SerializedName("dayPrice")
        private float dayPrice;

        @Expose
        @SerializedName("deliveryCharges")
        private float deliveryCharges;

        @Expose
        @SerializedName("makingCharges")
        private float makingCharges;

        @Expose
        @SerializedName("observeImageUrn")
        private String observeImageUrn;

        @Expose
        @SerializedName("partnerMargin")
        private float partnerMargin;

        @Expose
        @SerializedName("productDescription")
        private String productDescription;

        @Expose
        @SerializedName("reverseImageUrn")
        private String reverseImageUrn;

        @Expose
        @SerializedName("sku")
        private String sku;

        @Expose
        @SerializedName("thumbnailImageUrn")
        private String thumbnailImageUrn;

        @Expose
        @SerializedName("_id")
        private String _id;

        public float getDayPrice() {
            return dayPrice;
        }

        public float getDeliveryCharges() {
            return deliveryCharges;
        }

        public float getMakingCharges() {
            return makingCharges;
        }

        public String getObserveImageUrn() {
            return observeImageUrn;
        }

        public float getPartnerMargin() {
            return partnerMargin;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String getReverseImageUrn() {
            return reverseImageUrn;
        }

        public String getSku() {
            return sku;
        }

        public String getThumbnailImageUrn() {
            return thumbnailImageUrn;
        }

        public String get_id() {
            return _id;
        }

        public void setDayPrice(float dayPrice) {
            this.dayPrice = dayPrice;
        }

        public void setDeliveryCharges(float deliveryCharges) {
            this.deliveryCharges = deliveryCharges;
        }

        public void setMakingCharges(float makingCharges) {
            this.makingCharges = makingCharges;
        }

        public void setObserveImageUrn(String observeImageUrn) {
            this.observeImageUrn = observeImageUrn;
        }

        public void setPartnerMargin(float partnerMargin) {
            this.partnerMargin = partnerMargin;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public void setReverseImageUrn(String reverseImageUrn) {
            this.reverseImageUrn = reverseImageUrn;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setThumbnailImageUrn(String thumbnailImageUrn) {
            this.thumbnailImageUrn = thumbnailImageUrn;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    @Expose
    @SerializedName("response")
    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }
}
