/*
 * Callback that reports either a failure or a successful result list.
 */
package unnamed;

import java.util.ArrayList;

public interface ListCallback4
{
    void onFailure();
    
    void onSuccess(final ArrayList items);
}
