package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * CallbackDispatcher2's cases for ids 8 and 9, moved here unchanged. They apply loaded items to
 * StickerEditFragment, another version's editor that stays out of the build. No running code
 * constructs these ids: nothing builds id 8, and id 9 comes only from TimePickerClickListener,
 * which only StickerEditFragment builds. The cases sit in a nested class of the holder's name, with
 * its fields, so they still parse. This file stays on left-out.txt.
 */
final class CallbackDispatcher2OtherVersion {
    static final class CallbackDispatcher2 {
        public final int classId;
        public final Object first;
        public final Object second;

        public final void accept(Object obj) {
        switch (this.classId) {
            case 8:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                String str2 = (String) obj;
                // Each finished item lowers the shared count; only the one that takes it to 0
                // applies the whole list and refreshes, once.
                int i2 = stickerEditFragment.pendingCount - 1;
                stickerEditFragment.pendingCount = i2;
                if (i2 == 0) {
                    stickerEditFragment.applyChangedItems(6, arrayList2);
                    PlannerEditorFragment plannerEditorFragment2 = stickerEditFragment.editorCallback2;
                    if (plannerEditorFragment2 != null) {
                        plannerEditorFragment2.refreshEditor();
                        return;
                    }
                    return;
                }
                return;
            case 9:
                StickerEditFragment stickerEditFragment2 = (StickerEditFragment) this.first;
                PlannerSticker plannerSticker = (PlannerSticker) this.second;
                String str3 = (String) obj;
                float f2 = StickerEditFragment.canvasDensity;
                stickerEditFragment2.addItemAt(5, plannerSticker);
                return;
        }
    }
    }
}
