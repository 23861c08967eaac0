package camera;

/**
 * A camera picture or preview size in pixels, ordered by area (then width) so sizes sort from
 * small to large.
 */
public class Size implements Comparable<Size> {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return mWidth == size.mWidth && mHeight == size.mHeight;
    }

    @Override
    public int hashCode() {
        return mWidth * 31 + mHeight;
    }

    @Override
    public int compareTo(Size another) {
        long area = (long) mWidth * mHeight;
        long otherArea = (long) another.mWidth * another.mHeight;
        if (area != otherArea) {
            return area < otherArea ? -1 : 1;
        }
        return Integer.compare(mWidth, another.mWidth);
    }
}
