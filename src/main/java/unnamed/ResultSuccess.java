/*
 * Success result that wraps one DataBlob and bases equality, hashing and printing on it, so two
 * instances holding equal blobs are equal and hash alike.
 */
package unnamed;

public final class ResultSuccess extends ug1 {

    public final DataBlob mOutputData;

    public ResultSuccess(DataBlob outputData) {
        mOutputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResultSuccess that = (ResultSuccess) o;
        // mOutputData is dereferenced here and in hashCode, so it must be non-null.
        return mOutputData.equals(that.mOutputData);
    }

    @Override
    public int hashCode() {
        return 31 * getClass().getName().hashCode() + mOutputData.hashCode();
    }

    @Override
    public String toString() {
        return "Success {" + "mOutputData=" + mOutputData + '}';
    }
}
