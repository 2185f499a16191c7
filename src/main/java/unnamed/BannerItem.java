package unnamed;

/**
 * One slide of a banner carousel: the image (an URL, or a drawable resource id written as text for
 * the bundled fallback banners) and an optional caption.
 */
public class BannerItem {

    private String imageUrl;
    private String description;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
