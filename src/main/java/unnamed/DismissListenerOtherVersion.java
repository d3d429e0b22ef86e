package unnamed;

import com.airbnb.lottie.network.FileExtension;
import com.bumptech.glide.request.RequestOptions;
import androidx.activity.result.ActivityResult;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import okio.ByteString;

/**
 * DismissListener's kinds 10, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * The other hidePromoView (the home screen's planner tooltip; nothing calls hidePromoView and no
 * DismissListener is built with a PlannerTooltipHolder) joined later, unchanged.
 */
final class DismissListenerOtherVersion {
    static final class DismissListener {

	public void hidePromoView() {
        switch (this.kind) {
			case 10:
				AppUtils2.helper = null;
				TooltipController tooltipController = (TooltipController) ((DispatchTask) this.target).third;
				if (tooltipController != null) {
					tooltipController.dismiss();
					break;
				}
				break;
        }
    }

	@Override
	public void onStateChanged(NetworkResult networkResult) {
		SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.target;
		if (AppUtils2.isContextAlive(sampleImageListFragment.activity)) {
			sampleImageListFragment.processAssets(false);
			boolean success = networkResult.serverError;
		}
	}

	@Override
	public void onResult6(ProgressEvent progressEvent) {
		Logger2.logWarning(FontCategoryFragment2.TAG, " PRDownloader onProgress " + progressEvent);
		// Multiplying by 100 before dividing keeps whole-number precision, e.g. 512 of 2048 bytes
		// gives 25.
		int i = (int) ((progressEvent.currentBytes * 100) / progressEvent.totalBytes);
		Logger2.logVerbose(FontCategoryFragment2.TAG, "PRDownloader onProgress: per" + i);
		((FontCategoryFragment2) this.target).updateDownloadPercentage(i);
	}

	@Override
	public void onComplete() {
		SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.target;
		if (AppUtils2.isContextAlive(sampleImageListFragment.activity)) {
			sampleImageListFragment.processAssets(true);
		}
	}

	@Override
	public void hidePromoView() {
		// Kind 10 only dismisses the controller held by the task; every other kind may show the
		// planner tooltip. Both branches clear the shared helper first.
		switch (this.kind) {
			default:
				AppUtils2.helper = null;
				PlannerTooltipHolder plannerTooltipHolder = (PlannerTooltipHolder) this.target;
				PW_BusinessCardMainActivity pw_BusinessCardMainActivity = (PW_BusinessCardMainActivity) plannerTooltipHolder.activity;
				if (AppUtils2.isContextAlive(pw_BusinessCardMainActivity) && !AppPreferences.getInstance().isPlannerTooltipShown() && PW_BusinessCardMainActivity.canShowTooltip) {
					View view = (View) plannerTooltipHolder.view;
					if (view != null) {
						try {
							CalendarUtils.showTooltip(pw_BusinessCardMainActivity, view);
							// The shown flag is set only after showTooltip returns. If it throws,
							// the flag stays unset and the tooltip can be offered again later.
							AppPreferences.getInstance().setPlannerTooltipShown();
						} catch (Throwable th) {
							th.printStackTrace();
						}
					}
				}
				break;
		}
	}
    }
}
