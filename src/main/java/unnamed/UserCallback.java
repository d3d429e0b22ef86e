package unnamed;

import androidx.core.widget.NestedScrollView;
import android.view.View;

/**
 * The editor and list callbacks CallbackHandler answers, declared with the methods it implements
 * (their callers are not in the tree).
 */
public interface UserCallback {
    void refreshList();
    void refreshEditor();
    void dismissPanels();
    void onSaveComplete();
    void removeOverlay();
    void updateScrollHint(NestedScrollView nestedscrollview);
    void onPhasesLoaded(OnboardingPhaseList onboardingphaselist);
}
