package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import java.util.ArrayList;
import java.util.Objects;

// Bottom sheet for purchase plans. The helper checks test whether a given product id
// appears in each of the stored id lists.
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public RelativeLayout layout;
    public final ArrayList<String> blockProducts;
    public final ArrayList<String> allowedProducts;
    public final ArrayList<String> hiddenProducts;
    public final ArrayList<String> selectedProducts;
    public final ArrayList<String> fixedProducts;
    public String preselectedProduct;
    public String currentPlan;
    public String bundleProduct;
    public String threeYearProduct;
    public String offerText;
    public String entrypoint;

    @Override
    public final void refreshUI() {
        // The refresh goes through the shared BillingManager instance, not through this sheet's
        // own state.
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * A null or empty list yields false. Matching calls s.equals(id), so a null id never matches,
     * but a null element in the list throws NullPointerException.
     */
    public final boolean isInSelected(String id) {
        if( selectedProducts != null && selectedProducts.size() != 0 )
            for(String s : selectedProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    public final boolean isInAllowed(String id) {
        if( allowedProducts != null && allowedProducts.size() != 0 )
            for(String s : allowedProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    /**
     * Reads fixedProducts: it is the "pinned" list that this check tests.
     */
    public final boolean isInPinned(String id) {
        if( fixedProducts != null && fixedProducts.size() != 0 )
            for(String s : fixedProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    /**
     * Same rule as isInSelected: a null or empty list means nothing is blocked, and a null element
     * throws.
     */
    public final boolean isInBlocked(String id) {

        // Objects.toString's result is discarded, so this call has no effect on the lookup; with a
        // null list it returns "null" rather than throwing.
        Objects.toString(blockProducts);

        if( blockProducts != null && blockProducts.size() != 0 )
            for(String s : blockProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    public final boolean isInHidden(String id) {

        Objects.toString(hiddenProducts);

        if( hiddenProducts != null && hiddenProducts.size() != 0 )
            for(String s : hiddenProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

}
