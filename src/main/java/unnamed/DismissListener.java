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
public final class DismissListener implements ResultListener, DialogResultListener, DialogClickListener2, CredentialCallback, FinishCallback2, Disposable2, android.content.DialogInterface.OnDismissListener, android.view.View.OnClickListener, android.content.DialogInterface.OnClickListener {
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








	@Override
	public void onFailure(Object obj) {
		ParseException2 exErrorException2 = (ParseException2) obj;
		Preconditions.checkNotNullParameter(exErrorException2, "e");
		Continuation5 continuation = (Continuation5) this.target;
		if (continuation.isActive()) {
			continuation.resumeWith(KotlinResult.constructor_impl(kotlin.ResultKt.createFailure(exErrorException2)));
		}
	}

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
	public void updateFontCatalog() {
		FontCategoryFragment fontCategoryFragment = (FontCategoryFragment) this.target;
		// Does nothing unless a catalog is selected and it has at least one font.
		if (fontCategoryFragment.selectedCatalog != null && fontCategoryFragment.subCategories != null && fontCategoryFragment.subCategories.size() > 0) {
			FontCatalog fontCatalog = fontCategoryFragment.selectedCatalog;
			int catalogId = fontCatalog.getCatalogId().intValue();
			ArrayList<FontItem> arrayList = new ArrayList<>();
			Iterator<FontItem> it = fontCategoryFragment.subCategories.iterator();
			while (it.hasNext()) {
				FontItem next = it.next();
				// Fonts with a null or empty URL are left out. The rest get their URL rewritten to
				// the local file under fontsDir/<catalogId>/<fontFile>.
				if (next.getFontUrl() != null && !next.getFontUrl().equals("")) {
					String fontFile = next.getFontFile();
					next.setFontUrl(ViewUtils.toFileUri(ObFontConfigManager.fontsDir + "/" + catalogId + "/" + fontFile));
					arrayList.add(next);
				}
			}
			fontCatalog.setFontList(arrayList);
			String fontListJson = AbstractOption.getInstance().getFontListJson();
			FontResponse fontResponse = (FontResponse) ObFontConfigManager.getInstance().getGson().fromJson(fontListJson, FontResponse.class);
			if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && BundleFactory.getFontFamilyCount(fontResponse) > 0) {
				try {
					if (fontCategoryFragment.fontFamilies != null && fontCategoryFragment.fontFamilies.size() > 0) {
						Logger2.logVerbose(FontCategoryFragment.TAG, "updateFontFamilyJson: moveFiles size :" + fontCategoryFragment.fontFamilies.size());
						Iterator<FontCatalog> it2 = fontResponse.getData().getFontFamily().iterator();
						while (true) {
							if (!it2.hasNext()) {
								break;
							}
							FontCatalog next2 = it2.next();
							// Only the first catalog with this id is pruned. Each moved URL
							// removes at most one matching entry, and breaking right after remove
							// avoids index skipping.
							if (next2.getCatalogId().intValue() == 17122018) {
								Logger2.logVerbose(FontCategoryFragment.TAG, "updateFontFamilyJson: Is Misc Found :" + true);
								if (next2.getFontList() != null && next2.getFontList().size() > 0) {
									Iterator<String> it3 = fontCategoryFragment.fontFamilies.iterator();
									while (it3.hasNext()) {
										String next3 = it3.next();
										Logger2.logVerbose(FontCategoryFragment.TAG, "updateFontFamilyJson: moved url :" + next3);
										for (int i = 0; i < next2.getFontList().size(); i++) {
											Logger2.logVerbose(FontCategoryFragment.TAG, "updateFontFamilyJson: Misc url :" + next2.getFontList().get(i).getFontUrl());
											if (next2.getFontList().get(i).getFontUrl().equals(next3)) {
												next2.getFontList().remove(i);
												Logger2.logVerbose(FontCategoryFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
												break;
											}
										}
									}
								}
								break;
							}
						}
						int i2 = 0;
						while (true) {
							if (i2 >= fontResponse.getData().getFontFamily().size()) {
								break;
							} else if (fontResponse.getData().getFontFamily().get(i2).getCatalogId().intValue() == 17122018) {
								if (fontResponse.getData().getFontFamily().get(i2).getFontList() == null || fontResponse.getData().getFontFamily().get(i2).getFontList().size() == 0) {
									fontResponse.getData().getFontFamily().remove(i2);
									Logger2.logVerbose(FontCategoryFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
								}
								break;
							} else {
								i2++;
							}
						}
					}
				} catch (Throwable th) {
					// A failure while pruning is only logged; the selected catalog is still merged
					// and saved below.
					th.printStackTrace();
				}
				Iterator<FontCatalog> it4 = fontResponse.getData().getFontFamily().iterator();
				while (true) {
					if (!it4.hasNext()) {
						// No existing entry matched, so the selected catalog is inserted first,
						// flagged as downloaded.
						fontCategoryFragment.selectedCatalog.setSuccessfullyDownloaded(Boolean.TRUE);
						fontResponse.getData().getFontFamily().add(0, fontCategoryFragment.selectedCatalog);
						break;
					}
					FontCatalog next4 = it4.next();
					if (next4 != null && next4.getCatalogId().equals(fontCategoryFragment.selectedCatalog.getCatalogId())) {
						Logger2.logVerbose(FontCategoryFragment.TAG, "doAsync: *********** isMatch!! ");
						fontCategoryFragment.selectedCatalog.setCorruptedCatalog(Boolean.FALSE);
						fontCategoryFragment.selectedCatalog.setSuccessfullyDownloaded(Boolean.TRUE);
						// On a match, the existing entry takes the selected catalog's values, now
						// marked not corrupted and downloaded.
						next4.setAllValues(fontCategoryFragment.selectedCatalog);
						break;
					}
				}
				// The whole response is written back, replacing the stored JSON.
				AbstractOption.getInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(fontResponse));
			}
		}
	}







	@Override
	public String toString() {
		switch (this.kind) {
			case 7:
				// With no list this is the empty string. Otherwise each entry is followed by a
				// newline, including the last.
				String str = "";
				if (((LinkedList) this.target) != null) {
					StringBuilder sb = new StringBuilder();
					for (SortedEntry entry : (LinkedList<SortedEntry>) this.target) {
						sb.append(entry.toString());
						sb.append('\n');
					}
					str = sb.toString();
				}
				return str;
			default:
				return super.toString();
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
