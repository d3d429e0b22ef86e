/*
 * IOException subtype built from a message alone, with no cause.
 */
package unnamed;

import java.io.IOException;

public class NetworkIOException extends IOException
{
    private static final long serialVersionUID = 1L;


    public NetworkIOException(String message)
    {
        super(message);
    }



}
