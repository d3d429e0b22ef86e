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
 * One object serves many unrelated callback interfaces. `kind` is fixed at construction and picks
 * the branch in methods that switch on it. `target` holds the object that the chosen role casts
 * to, so each method expects the type its kind was built with.
 */
public final class DismissListener implements DialogResultListener, DialogClickListener2, CredentialCallback, FinishCallback2, android.content.DialogInterface.OnDismissListener, android.view.View.OnClickListener, android.content.DialogInterface.OnClickListener {
	public final int kind;
	public Object target;

	/** The dialog's button result: same as a click on that button. */
	public void onResult(DialogInterface dialogInterface, int i) {
		onClick(dialogInterface, i);
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		switch (this.kind) {
			case 5:
				BillingManager billingManager = (BillingManager) this.target;
				// -1 is DialogInterface.BUTTON_POSITIVE; any other button only closes the dialog.
				if (i == -1) {
					try {
						PdfLinkHelper.openUrl(billingManager.activity, "https://play.google.com/store/account/subscriptions");
					} catch (ActivityNotFoundException unused) {
						Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
					}
				}
				dialogInterface.dismiss();
				// The processing flag is cleared whichever button was pressed, so a new purchase
				// flow can start.
				billingManager.isProcessing = false;
				break;
			default:
				// On confirm, the "confirmation shown" preference is saved before the picker
				// opens, so the prompt is not repeated.
				if (i == -1) {
					AbstractOption abstractOption = AbstractOption.getInstance();
					Boolean bool = Boolean.TRUE;
					abstractOption.getClass();
					Logger2.logVerbose("ObFontSessionManager", "KeyIsShowConfirmation changed to: " + bool);
					((SharedPreferences.Editor) abstractOption.second).putBoolean("ob_font_is_confirmation", true);
					((SharedPreferences.Editor) abstractOption.second).apply();
					ObFontCustomFragment obFontCustomFragment = (ObFontCustomFragment) this.target;
					String str = ObFontCustomFragment.TAG;
					obFontCustomFragment.openFilePicker();
					break;
				}
				break;
		}
	}








	// onFailure(Object) (a suspended call's failure resumed on its continuation, coroutine
	// internals; no interface of this class declares it) stands unchanged in DismissListenerCopies.

	@Override
	public void onLoadFinished() {
		BlankPageSheet blankPageSheet = (BlankPageSheet) this.target;
		// 200 loads content as connected. 202 shows the connection error if the view is still
		// alive and stops loading. Any other value loads content unconnected.
		if (AppPreferences.getInstance().getForYouEnable() == 200) {
			blankPageSheet.connected = true;
			blankPageSheet.loadContent();
		} else if (AppPreferences.getInstance().getForYouEnable() == 202) {
			blankPageSheet.connected = false;
			if (blankPageSheet.errorLayout != null && AppUtils2.isContextAlive(blankPageSheet.context)) {
				BlankPageSheet.showErrorMessage(blankPageSheet, blankPageSheet.getResources().getString(R.string.err_no_unable_to_connect));
			}
			blankPageSheet.hideLoading();
		} else {
			blankPageSheet.connected = false;
			blankPageSheet.loadContent();
		}
	}












	@Override
	public String toString() {
		switch (this.kind) {
			// Kind 7's list text (a media sample list of SortedEntry, library internals whose other
			// members already stand in DismissListenerCopies) stands there unchanged too.
			default:
				return super.toString();
		}
	}


	/** A page picked in the add-link sheet's page grid: kind 28 links the sheet's text or sticker to it. */
	public void onPagePicked(Object page) {
		if (this.kind == 28 && page instanceof PageTemplate) {
			((AddLinkFragment) this.target).linkToPage((PageTemplate) page);
		}
	}

	public DismissListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	/**
	 * Kind 4 holds its flag in an AtomicBoolean for cross-thread reads and writes.
	 */
	public DismissListener(boolean z) {
		this.kind = 4;
		this.target = new AtomicBoolean(z);
	}



	public DismissListener(WorkDatabase workDatabase) {
		this.kind = 17;
		Preconditions.checkNotNullParameter(workDatabase, "workDatabase");
		this.target = workDatabase;
	}


	public DismissListener(int i) {
		this.kind = i;
		switch (i) {
			case 21:
				// Only kind 21 starts with a map. The list kinds start null and create their list
				// on first insert.
				this.target = new HashMap();
				return;
			default:
				this.target = null;
				return;
		}
	}


	/**
	 * Kind 1 on the main screen's import prompt: when the prompt goes, the main screen's import
	 * attempt ends (ForwardingCallback.scheduleRefresh, as when there is nothing to import).
	 */
	@Override
	public void onDismiss(android.content.DialogInterface dialog) {
		if (this.kind == 1) {
			((ForwardingCallback) this.target).scheduleRefresh();
		}
	}

	/**
	 * A dialog's cancel button (kind 2, the high-contrast prompt CallbackRouter shows): closes the
	 * dialog, as the webview prompt's cancel button does.
	 */
	@Override
	public void onClick(android.view.View view) {
		((android.app.Dialog) this.target).dismiss();
	}
}
