package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity-result contracts the screens register, chosen by kind: 0 opens a document
 * (mime types in, Uri out), 1 asks for several permissions (names in, grants out), any other
 * kind starts an activity for its result (Intent in, ActivityResult out).
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract delegate;

    public ResultContract(int kind) {
        switch (kind) {
            case 0:
                delegate = new ActivityResultContracts.OpenDocument();
                break;
            case 1:
                delegate = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 4:
                // The page's document scanner is started from the IntentSender the scanner hands
                // over (ScanSuccessListener), so its launcher takes an IntentSenderRequest.
                delegate = new ActivityResultContracts.StartIntentSenderForResult();
                break;
            default:
                delegate = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}
