package ixteMex.bean;

/**
 * A page or preview box size in pixels.
 */
public class PageSize {

    private int width;
    private int height;

    public PageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width divided by height, e.g. about 0.707 for A4 portrait; 0 for an empty size.
     */
    public float getPrecent() {
        if (height == 0) {
            return 0;
        }
        return (float) width / height;
    }
}
