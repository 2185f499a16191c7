/*
 * Gson reads the "encoded_image" key into the snake_case field, and the caller must still
 * Base64-decode the text into bytes.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

/**
 * A downloaded document as Base64 text.
 */
public class DownloadDocumentResponse extends BaseResponse {

    @SerializedName("encoded_image")
    private String encoded_image;

    public String getEncoded_image() {
        return encoded_image;
    }

    public void setEncoded_image(String encoded_image) {
        this.encoded_image = encoded_image;
    }
}
