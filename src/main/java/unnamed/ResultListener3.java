/*
 * Callback that receives a billing result together with a list of updated items.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface ResultListener3 {
    void onItemsUpdated(BillingResult billingResult, List list);
}
