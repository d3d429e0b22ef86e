package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Base of the older template sheets that show a tooltip over their list: keeps the list, the
 * request and tooltip flags, and the static helpers their volley listeners call. The concrete
 * sheet does the loading, through fallbackLoad and retryLoad.
 */
public abstract class TooltipHolder extends Fragment {
    public static boolean showTooltip;
    public static boolean debugEnabled;
    /** Set while a template request is out; cleared by its listeners when it ends. */
    public static boolean isRequestInProgress;
    public Context context;
    public View anchorView;
    public ArrayList items = new ArrayList<>();
    public boolean tooltipShown;
    public boolean loading;
    public boolean empty;
    public Integer emptyCategoryId;

    /** Loads the page again after a new session token was stored. */
    public abstract void fallbackLoad(Integer categoryId, Boolean showLoader, int page);

    /** Sends the failed page request again. */
    public abstract void retryLoad(Integer categoryId, Boolean showLoader, int page);

    public static void showErrorMessage(TooltipHolder holder, String message) {
        AppUtils2.showSnackbarOnUi(holder.getActivity(), holder.getView(), message);
    }

    public static void setEmptyState(TooltipHolder holder, Integer categoryId, boolean empty) {
        holder.emptyCategoryId = categoryId;
        holder.empty = empty;
    }

    public static void finishLoading(TooltipHolder holder) {
        holder.loading = false;
    }

    public static void showForPremium(TooltipHolder holder) {
        holder.tooltipShown = true;
    }

    public void dismissTooltip() {
        tooltipShown = false;
    }
}
