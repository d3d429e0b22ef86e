package unnamed;

import java.util.ArrayList;

/**
 * Told the re-edit id and pages the server gave a saved design.
 */
public interface ReEditListener {
    void onReEditIdReceived(String reEditId, ArrayList pages);
}
