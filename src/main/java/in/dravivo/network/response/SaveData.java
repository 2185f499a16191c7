/*
 * Holds one piece of text with where and how it is drawn: an x and y position, a font name, a font
 * size and a page number. The constructor sets all six values, and each can be read or replaced on
 * its own. Nothing is checked, so null text or font, and negative positions or pages, are stored
 * as given.
 */
package in.dravivo.network.response;

public class SaveData {

    private String text;
    private float x_pixel_pos;
    private float y_pixel_pos;
    private String font;
    private float fontSize;
    private int  pageNumber;

    /**
     * Arguments come in the same order as the fields. Swapping the two float positions still
     * compiles but transposes x and y.
     */
    public SaveData(String text, float x_pixel_pos, float y_pixel_pos, String font, float fontSize, int pageNumber) {
        this.text = text;
        this.x_pixel_pos = x_pixel_pos;
        this.y_pixel_pos = y_pixel_pos;
        this.font = font;
        this.fontSize = fontSize;
        this.pageNumber = pageNumber;
    }

    public String getFont() {
        return font;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getText() {
        return text;
    }

    public float getX_pixel_pos() {
        return x_pixel_pos;
    }

    public float getY_pixel_pos() {
        return y_pixel_pos;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setX_pixel_pos(float x_pixel_pos) {
        this.x_pixel_pos = x_pixel_pos;
    }

    public void setY_pixel_pos(float y_pixel_pos) {
        this.y_pixel_pos = y_pixel_pos;
    }
}
