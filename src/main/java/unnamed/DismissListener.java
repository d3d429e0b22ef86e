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
public final class DismissListener implements ResultListener, DialogResultListener, DialogClickListener2, CredentialCallback, FinishCallback2, Flow, ValueProvider, ActivityResultCallback, PoolFactory, Writable, Reader2, Closeable2, FileProgressCallback, Observer, Disposable2, android.content.DialogInterface.OnDismissListener {
	public final int kind;
	public Object target;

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
	public void closeStream() {
		((InputSource2) this.target).release();
	}

	@Override
	public RequestOptions build() {
		RequestOptions imageRequestKey = (RequestOptions) this.target;
		// A null target falls back to a new empty key, so callers never receive null.
		return imageRequestKey != null ? imageRequestKey : new RequestOptions();
	}

	@Override
	public Object getValue() {
		UploadHandler uploadHandler = (UploadHandler) this.target;
		return new Snapshot((DelegatingExecutorService) uploadHandler.context, (DelegatingExecutorService) uploadHandler.adapter, (DelegatingExecutorService) uploadHandler.tag, (DelegatingExecutorService) uploadHandler.path, (ResourceEngine) uploadHandler.callback, (ResourceEngine) uploadHandler.name, (Analytics) uploadHandler.pool);
	}

	@Override
	public void onActivityResult(Object obj) {
		ActivityResult activityResultData = (ActivityResult) obj;
		FragmentManager fragmentManager = (FragmentManager) this.target;
		// The oldest pending request is consumed even if its fragment is gone. In that case, or
		// when nothing is pending, the result is dropped.
		NamedCount namedCount = (NamedCount) fragmentManager.D.pollFirst();
		if (namedCount != null) {
			Fragment findFragmentByWho = fragmentManager.c.c(namedCount.name);
			if (findFragmentByWho != null) {
				findFragmentByWho.onActivityResult(namedCount.count, activityResultData.getResultCode(), activityResultData.getData());
			}
		}
	}

	@Override
	public void onResult(Object obj) {
		Void r3 = (Void) obj;
		Continuation5 continuation = (Continuation5) this.target;
		// Resumes only a still-active continuation, so a cancelled one is never resumed.
		if (continuation.isActive()) {
			continuation.resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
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
	public void onComplete() {
		SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.target;
		if (AppUtils2.isContextAlive(sampleImageListFragment.activity)) {
			sampleImageListFragment.processAssets(true);
		}
	}

	@Override
	public Object resetStream() {
		InputSource2 sourWrappingSource = (InputSource2) this.target;
		sourWrappingSource.reset();
		return sourWrappingSource;
	}

	/**
	 * Returns 0..255. End of stream throws instead of returning -1, so callers never see a
	 * sentinel.
	 */
	@Override
	public short getUInt8() throws IOException {
		int read = ((InputStream) this.target).read();
		if (read != -1) {
			return (short) read;
		}
		throw new EndOfStreamException();
	}

	@Override
	public int getUInt16() throws IOException {
		// Big-endian: Java evaluates the left read first, so bytes 0x12 then 0x34 give 0x1234.
		return (getUInt8() << 8) | getUInt8();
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

	/**
	 * Merges the other list into this one, keeping ascending key offset. A null source list
	 * changes nothing.
	 */
	public void mergeFrom(DismissListener wireList) {
		if (((LinkedList) wireList.target) != null) {
			if (((LinkedList) this.target) == null) {
				this.target = new LinkedList();
			}
			Iterator it = ((LinkedList) wireList.target).iterator();
			while (it.hasNext()) {
				SortedEntry entry = (SortedEntry) it.next();
				if (((LinkedList) this.target) == null) {
					this.target = new LinkedList();
				}
				ListIterator listIterator = ((LinkedList) this.target).listIterator();
				while (true) {
					if (listIterator.hasNext()) {
						int nextIndex = listIterator.nextIndex();
						// Strictly greater means an entry with an equal offset goes after existing
						// ones, so equal offsets keep arrival order.
						if (((SortedEntry) listIterator.next()).key.offset > entry.key.offset) {
							((LinkedList) this.target).add(nextIndex, entry);
							break;
						}
					} else {
						((LinkedList) this.target).add(entry);
						break;
					}
				}
			}
		}
	}

	public void writeTag(int i, ByteString byteString) throws IOException {
		((ProtoOutputStream) this.target).writeBytes(i, byteString);
	}

	public void writeGroup(int i, Object obj, MessageSchema schema) throws IOException {
		ProtoOutputStream protoOutputStream = (ProtoOutputStream) this.target;
		LiteMessage messageLite = (LiteMessage) obj;
		// 3 and 4 are the protobuf start-group and end-group wire types; the nested message must
		// be written between them.
		protoOutputStream.writeInt32(i, 3);
		schema.mergeFrom(messageLite, protoOutputStream.output);
		protoOutputStream.writeInt32(i, 4);
	}

	/**
	 * Linear scan using equals; size is re-read on every pass. A null element throws
	 * IllegalStateException instead of being skipped.
	 */
	public boolean contains(Object obj) {
		MutableElementList mutableElementList = (MutableElementList) this.target;
		int i = 0;
		while (true) {
			int size = CollectionHelper.size(mutableElementList);
			boolean z = i < size;
			if (!z) {
				return false;
			}
			if (z) {
				Object obj2 = mutableElementList.elements.get(i);
				if (obj2 != null) {
					if (obj2.equals(obj)) {
						return true;
					}
					i++;
				} else {
					throw new IllegalStateException(":(");
				}
			} else {
				throw new IllegalStateException(":(");
			}
		}
	}

	@Override
	public int read(byte[] bArr, int i) throws IOException {
		int i2 = 0;
		int i3 = 0;
		// Keeps reading until i bytes arrive or the stream ends, since one read may return fewer.
		while (i2 < i && (i3 = ((InputStream) this.target).read(bArr, i2, i - i2)) != -1) {
			i2 += i3;
		}
		// A short count is returned at end of stream. It throws only when nothing was read, and i
		// == 0 returns 0 without reading.
		if (i2 != 0 || i3 != -1) {
			return i2;
		}
		throw new EndOfStreamException();
	}

	@Override
	public long skip(long j) throws IOException {
		InputStream inputStream = (InputStream) this.target;
		long j2 = 0;
		// Negative counts skip nothing.
		if (j < 0) {
			return 0;
		}
		long j3 = j;
		while (j3 > j2) {
			long skip = inputStream.skip(j3);
			if (skip > j2) {
				j3 -= skip;
				j2 = 0;
			} else if (inputStream.read() == -1) {
				break;
			} else {
				j3--;
				j2 = 0;
			}
		}
		// Returns the bytes actually skipped, e.g. asking for 10 with 4 left gives 4.
		return j - j3;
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

	/**
	 * Keeps the list ascending by key offset and creates it on first use. Ties go after existing
	 * entries.
	 */
	public void insertSorted(SortedEntry sortedEntry) {
		if (((LinkedList) this.target) == null) {
			this.target = new LinkedList();
		}
		ListIterator listIterator = ((LinkedList) this.target).listIterator();
		while (true) {
			if (listIterator.hasNext()) {
				int nextIndex = listIterator.nextIndex();
				if (((SortedEntry) listIterator.next()).key.offset > sortedEntry.key.offset) {
					((LinkedList) this.target).add(nextIndex, sortedEntry);
					return;
				}
			} else {
				((LinkedList) this.target).add(sortedEntry);
				return;
			}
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

	public DismissListener(CacheHelper cacheHelper, ParamsHolder paramsHolder) {
		this.kind = 0;
		this.target = cacheHelper;
	}

	public DismissListener(InputStream inputStream, AssetLoader assetLoader) {
		this.kind = 18;
		InputSource2 sourWrappingSource = new InputSource2(inputStream, assetLoader);
		this.target = sourWrappingSource;
		// 5242880 bytes is 5 MiB; resetStream rewinds to this mark.
		sourWrappingSource.mark(5242880);
	}

	public DismissListener(WorkDatabase workDatabase) {
		this.kind = 17;
		Preconditions.checkNotNullParameter(workDatabase, "workDatabase");
		this.target = workDatabase;
	}

	public DismissListener(ProtoOutputStream protoOutputStream) {
		this.kind = 8;
		Charset charset = CharsetHolder.value;
		this.target = protoOutputStream;
		// The stream writes back through this object, so writeGroup's nested schema output routes
		// here.
		protoOutputStream.output = this;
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

	@Override
	public Object collect(kotlinx.coroutines.flow.FlowCollector collector, ContinuationBase continuation) {
		Object collect = ((DeviceInfo) this.target).collect(new UnwrappingCollector(collector), continuation);
		// The suspension marker must be returned unchanged so the caller suspends; a finished
		// collect yields Unit.
		return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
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
}
