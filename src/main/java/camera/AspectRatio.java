/*
 * Normalises a width and height through Euclid's gcd so that equal proportions compare and hash
 * alike; instances come only from the static factory.
 */
package camera;

/**
 * A width:height ratio kept in lowest terms, so 1920x1080 and 16:9 are the same ratio.
 */
public class AspectRatio {

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        // gcd is 0 only when both sides are 0, so 0:0 is kept rather than divided by zero.
        if (gcd == 0) {
            return new AspectRatio(x, y);
        }
        return new AspectRatio(x / gcd, y / gcd);
    }

    /**
     * For 1920 and 1080 the remainders run 840, 240, 120, 0, giving 120 and so 16:9.
     */
    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) o;
        return mX == ratio.mX && mY == ratio.mY;
    }

    @Override
    public int hashCode() {
        // Rotating mX by 16 bits keeps 16:9 and 9:16 from hashing alike.
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }
}
