package unnamed;

import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;
import com.ui.fragment.link.SelectURLDialogFragment;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

/**
 * DelegateHolder's roles that no running code constructs, moved here unchanged: a sticker
 * editor holder's stop step and an edit screen holder's done step. This file stays on
 * left-out.txt.
 * The int constructor's kind 25 (a StateStore target; nothing constructs kind 25) joined later,
 * unchanged.
 */
final class DelegateHolderOtherVersion {
    static final class DelegateHolder {
    public final int kind;
    public Object target;

    public void onStop() {
        ((StickerEditorHolder) target).callback.onHostStopped();
    }

    public void onDone() {
        EditActivityHolder holder = (EditActivityHolder) this.target;
        if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isSyncEnabled() && AppUtils2.isContextAlive(holder.activity) && holder.activity.design != null) {
            if (!DateFormatter.isConnected()) {
                ErrorDialogHelper.showNetworkError(holder.activity);
                return;
            }
            MultiPageJsonList design = holder.activity.design;
            if (design != null && design.getDesignId() != null && !holder.activity.design.getDesignId().isEmpty()) {
                if (holder.activity.design.getIsOwner() != null) {
                    if (holder.activity.design.getUser_uuid() != null && !holder.activity.design.getUser_uuid().isEmpty()) {
                        PW_YourPlannerEditActivity activity = holder.activity;
                        AppUtils2.shareCoPlanningInvite(activity, activity.design.getUser_uuid(), holder.activity.design.getDesignId(), holder.activity.design.getFolderLinkId(), "planner_pages_screen");
                        return;
                    }
                    Toast.makeText(holder.activity, "The owner of this design does not exist.", 0).show();
                    return;
                }
                UserProfile profile = (UserProfile) AppUtils3.parseJson(GsonProvider.getGson(), UserProfile.class);
                if (profile != null) {
                    AppUtils2.shareCoPlanningInvite(holder.activity, profile.getUserUuid(), holder.activity.design.getDesignId(), holder.activity.design.getFolderLinkId(), "planner_pages_screen");
                }
            }
        }
    }

    public DelegateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                target = new StateStore();
                return;
        }
    }

    /** Kind 3: the cover colour picked in TemplateRenameSheet's colour picker (DispatchingClickListener kind 19). */
    public void onMessage(int code, String message) {
        switch (kind) {
            default: {
                DispatchingClickListener listener = (DispatchingClickListener) this.target;
                TemplateRenameSheet sheet = (TemplateRenameSheet) listener.owner;
                sheet.initialColor[0] = message;
                sheet.initialImage[0] = null;
                sheet.importing = false;
                sheet.imageLoading = false;
                ImageView frontCardImage = sheet.frontCardImage;
                if (frontCardImage != null) {
                    // Color.parseColor throws on a null or malformed string. Only the lookup below
                    // is guarded against null.
                    frontCardImage.setImageDrawable(new ColorDrawable(Color.parseColor(message)));
                }
                ColorAdapter adapter = ((TemplateRenameSheet) listener.owner).coverColorAdapter;
                if (adapter != null) {
                    adapter.setSelectedPosition(-1);
                }
                if (((TemplateRenameSheet) listener.owner).initialColor[0] != null) {
                    for (int index = 0; index < ((TemplateRenameSheet) listener.owner).colorPalette.size(); index++) {
                        if (((String) ((TemplateRenameSheet) listener.owner).colorPalette.get(index)).equals(((TemplateRenameSheet) listener.owner).initialColor[0])) {
                            ColorAdapter adapter1 = ((TemplateRenameSheet) listener.owner).coverColorAdapter;
                            if (adapter1 != null) {
                                adapter1.setSelectedPosition(index);
                            }
                            RecyclerView recycler = sheet.coverColorRecycler;
                            if (recycler != null) {
                                recycler.smoothScrollToPosition(index);
                            }
                        }
                    }
                }
                sheet.imageChanged = true;
                return;
            }
        }
    }
}
}
