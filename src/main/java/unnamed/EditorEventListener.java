package unnamed;

import android.content.DialogInterface;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import java.util.ArrayList;

/**
 * The editor-side events the planner screens' router (ActionRouter) answers, declared with the methods it implements
 * (their callers are not in the tree).
 */
public interface EditorEventListener {
    void onPermissionDialogClick(DialogInterface dialog, int which);
    void onRefreshRequested();
    void onActionTriggered();
    void onConnectionStatusChanged();
    void onConfirm();
    void onRefreshFailed(NetworkResult error);
    void onDesignSaved(String id, ArrayList pages);
    void onToolSelected(int position, ToolItem tool);
}
