package unnamed;

/**
 * Extends Throwable directly, so catch (Exception) does not catch it.
 */
public class StacklessException  extends Throwable{


    public StacklessException(String message){
        super(message);
    }

    //To prevent creating a stack trace, we override this method
    @Override
    public synchronized Throwable fillInStackTrace() {
        // Stack capture is skipped, which makes construction cheap and leaves these throwables
        // without a stack trace.
        return this;
    }

}
