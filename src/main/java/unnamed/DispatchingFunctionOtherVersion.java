package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.UUID;

/**
 * DispatchingFunction's kinds 1, 5 and 6, moved here unchanged: no code in the tree constructs them
 * (CalendarFragment.kt builds kind 3, CdsImageCacheUploader.kt kind 0), and they name members that
 * are missing (AwaitHolder, ClassHolder, PW_YourPlannerEditActivity.DEFAULT_STATE and
 * refreshContent). This file stays on left-out.txt.
 */
final class DispatchingFunctionOtherVersion {
    static final class DispatchingFunction {
        public final int type;
        public final Object target;

        DispatchingFunction(Object obj, int i) {
            this.type = i;
            this.target = obj;
        }

        public final Object invoke() throws Exception {
            switch (this.type) {
                case 1:
                    ((AwaitHolder) this.target).latch.await();
                    break;
                case 5:
                    PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.target;
                    int i = PW_YourPlannerEditActivity.DEFAULT_STATE;
                    pW_YourPlannerEditActivity.refreshContent();
                    break;
                case 6:
                    ((ClassHolder) this.target).getClass();
                    UUID randomUUID = UUID.randomUUID();
                    Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
                    String uuid = randomUUID.toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    return uuid;
            }
            return null;
        }
    }
}
