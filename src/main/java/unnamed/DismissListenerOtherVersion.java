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
 * DismissListener's kinds 10 and 23, moved here unchanged: no code in the tree constructs these kinds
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
}
}
