package unnamed;

public final class UnknownFieldException extends BaseException {


    public UnknownFieldException(String s) {
        super(s);
    }

    /**
     * Builds the message from the field index through BundleUtils.format.
     */
    public UnknownFieldException(int i) {
        this(BundleUtils.format(i, "An unknown field for index "));
    }


}
