package unnamed;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The document scanner is ready to start: its IntentSender is launched through the page's scanner
 * launcher (blockContent), whose result adds the scanned pages (EditorEventHandler).
 */
public final class ScanSuccessListener implements OnSuccessListener<IntentSender> {
    public final PageFragment page;

    public ScanSuccessListener(PageFragment page) {
        this.page = page;
    }

    @Override
    public void onSuccess(IntentSender intentSender) {
        if (page.blockContent != null && page.isAdded()) {
            page.blockContent.launch(new IntentSenderRequest.Builder(intentSender).build());
        }
    }
}
