package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The editor's activity-result contract: the same contract of the same kind as the screens'
 * ResultContract (kind 3 starts an activity for its result), to which every call is handed.
 */
public final class EditorResultContract extends ActivityResultContract<Object, Object> {
    public final ResultContract contract;

    public EditorResultContract(int kind) {
        this.contract = new ResultContract(kind);
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
