package unnamed;

import com.google.firebase.sessions.FirebaseSessionsComponent;

/**
 * SeparatorProvider's kinds 3 and 1, moved here unchanged: library code R8 had merged in (the
 * Firebase sessions component's module lookup, and an upload item's value over a type nothing in
 * the tree has), which no app code constructs. This file stays on left-out.txt.
 */
final class SeparatorProviderCopies {
    private SeparatorProviderCopies() {
    }

    static Object invoke(int type, Object value) {
        switch (type) {
            case 3: {
                return FirebaseSessionsComponent.MainModule.Companion.c((SessionsDependencies) value);
            }
            case 1: {
                return ((UploadItem) value).value;
            }
            default:
                return null;
        }
    }
}
