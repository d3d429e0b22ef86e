package unnamed;

import androidx.lifecycle.ViewModelStore;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznt;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DelegatingHandler's document-scan success role, moved here unchanged: only the scanning flow in
 * PlannerHostOtherVersion (another version's) builds it. This file stays on left-out.txt.
 */
final class DelegatingHandlerOtherVersion {
    static final class DelegatingHandler implements OnSuccessListener<Object> {
    public Object target;

    @Override
    public void onSuccess(Object obj) {
        // A null result goes to l() without setting a result. Otherwise the result is RESULT_OK
        // with the scan attached. The page count comes from the page list, else the PDF, else 0.
        GmsDocumentScanningDelegateActivity gmsDocumentScanningDelegateActivity = (GmsDocumentScanningDelegateActivity) target;
        ScanResultData scanResult = (ScanResultData) obj;
        int pageCount;
        if (scanResult != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_scanning_result", scanResult);
            gmsDocumentScanningDelegateActivity.setResult(-1, intent);
            if (scanResult.pages != null) {
                pageCount = scanResult.pages.size();
            } else if (scanResult.pdf != null) {
                pageCount = scanResult.pdf.pageCount;
            } else {
                pageCount = 0;
            }
            gmsDocumentScanningDelegateActivity.o(zznt.NO_ERROR, pageCount);
            gmsDocumentScanningDelegateActivity.finish();
            return;
        }
        gmsDocumentScanningDelegateActivity.l();
    }
}
}
