/*
 * Holds an immutable control code and URL and renders them as text of the form
 * Ait(controlCode=N,url=...).
 */
package unnamed;

public final class AitMessage implements MotionSpec {
    public final int controlCode;
    public final String url;

    public AitMessage(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Ait(controlCode=");
        sb2.append(this.controlCode);
        sb2.append(",url=");
        // The url and the closing parenthesis are handed to BundleUtils.append with the builder,
        // and its result is returned.
        return BundleUtils.append(this.url, ")", sb2);
    }


}
