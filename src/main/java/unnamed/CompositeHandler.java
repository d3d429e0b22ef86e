package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import android.util.Log;
import com.google.android.gms.internal.play_billing.zzkw;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * One class serving several unrelated roles; mode picks which role target and flag play, so each
 * method assumes the matching constructor was used.
 */
public class CompositeHandler implements Callback2, MenuCallback {
	public Object target;
	public boolean flag;
	public static CompositeHandler instance;
	public int mode;

	/**
	 * Mode 7 leaves target null; every other mode gets a main-looper Handler, which recycleLater
	 * relies on.
	 */
	public CompositeHandler(int mode) {
		this.mode = mode;
		switch (mode) {
			case 7:
				return;
			default:
				this.target = new Handler(Looper.getMainLooper(), new MessageCallback());
				return;
		}
	}

	public CompositeHandler(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		mode = 1;
		// StrongBox is only requested when the device declares it, since the feature flag exists
		// only from API 28.
		this.flag = Build.VERSION.SDK_INT >= 28 && context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		// The Android keystore must be loaded, with no stream or password, before any lookup or
		// key creation.
		keyStore.load(null);
		target = keyStore;
	}

	public CompositeHandler(JsonStringBuilder builder) {
		this.mode = 0;
		this.target = builder;
		this.flag = true;
	}

	public CompositeHandler(Logger3 logger, boolean flag) {
		this(logger, 5);
		this.flag = flag;
	}

	public CompositeHandler(ProgressFragment progressFragment, boolean flag, int mode) {
		this.mode = mode;
		this.flag = flag;
		this.target = progressFragment;
	}

	public CompositeHandler(Object obj, int mode) {
		this.mode = mode;
		this.target = obj;
	}

	public SecretKey createAesKey(String keyAlias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		// Purpose 3 allows both encrypt and decrypt; callers must use AES/CBC/PKCS7Padding with
		// this key.
		KeyGenParameterSpec.Builder keyAlgorithmParameterSpec = new KeyGenParameterSpec.Builder(keyAlias, 3).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setBlockModes("CBC").setKeySize(256);
		Preconditions.checkNotNullExpressionValue(keyAlgorithmParameterSpec, "Builder(keyAlias, KeyPro\u2026         .setKeySize(256)");
		// setStrongBoxBacked exists only on API 28 and up; older devices get a normal hardware or
		// software key.
		if (Build.VERSION.SDK_INT >= 28) {
			EdgeToEdgeApi28.setStrongBoxBacked(keyAlgorithmParameterSpec, this.flag);
		}
		KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
		keyGenerator.init(keyAlgorithmParameterSpec.build());
		SecretKey generateKey = keyGenerator.generateKey();
		Preconditions.checkNotNullExpressionValue(generateKey, "keyGenerator.generateKey()");
		return generateKey;
	}

	public boolean isFlagSet() {
		return this.flag;
	}

	/**
	 * Returns true for right-to-left, false for left-to-right, and the flag when the first count
	 * characters decide nothing.
	 */
	public boolean checkTextDirection(int count, CharSequence charSequence) {
		// count may not exceed the text length; for example length 3 with count 4 throws.
		if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
			throw new IllegalArgumentException();
		}
		Logger3 logger = (Logger3) this.target;
		if (logger == null) {
			return isFlagSet();
		}
		logger.getClass();
		// 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
		int result = 2;
		// Stops at the first character with a strong direction, so later characters are ignored.
		for (int index = 0; index < count && result == 2; index++) {
			byte directionality = Character.getDirectionality(charSequence.charAt(index));
			CompositeHandler defaultHandler = Constants.defaultHandler;
			// Directionality 0 is left-to-right; 1 and 2 are right-to-left and Arabic letters.
			if (directionality != 0) {
				if (directionality == 1 || directionality == 2) {
					result = 0;
				} else {
					switch (directionality) {
						// 14 and 15 are left-to-right embedding and override; 16 and 17 are their
						// right-to-left counterparts.
						case 14:
						case 15:
							result = 1;
							break;
						case 16:
						case 17:
							result = 0;
							break;
						default:
							result = 2;
							break;
					}
				}
			} else {
				result = 1;
			}
		}
		if (result == 0) {
			return true;
		}
		return result != 1 ? isFlagSet() : false;
	}

	public void clearFlag() {
		this.flag = false;
	}

	/**
	 * Grows the buffer first so the write at the old size is always in bounds.
	 */
	public void appendChar(char c) {
		JsonStringBuilder jsonStringBuilder = (JsonStringBuilder) this.target;
		jsonStringBuilder.ensureCapacity(jsonStringBuilder.size, 1);
		char[] chars = (char[]) jsonStringBuilder.buffer;
		int position = jsonStringBuilder.size;
		jsonStringBuilder.size = position + 1;
		chars[position] = c;
	}

	/**
	 * Recycles inline unless already inside a recycle or forced, in which case it is posted to the
	 * handler so a nested recycle never runs re-entrantly.
	 */
	public synchronized void recycleLater(DecodeResult decodeResult, boolean force) {
		if (!this.flag && !force) {
			this.flag = true;
			decodeResult.recycle();
			this.flag = false;
		} else {
			((Handler) this.target).obtainMessage(1, decodeResult).sendToTarget();
		}
	}

	public void onInit() {
	}

	public void onRelease() {
	}

	public void logEvent(zzkw billingEvent) {
		// A set flag marks failed initialization, so no event is sent.
		if (this.flag) {
			Log.w("BillingLogger", "Skipping logging since initialization failed.");
			return;
		}
		// Any send failure is logged and swallowed so billing flow is not interrupted.
		try {
			Event ofData = Event.ofData(billingEvent);
			((Transport) this.target).send(ofData);
		} catch (Throwable e) {
			Log.w("BillingLogger", "logging failed.");
		}
	}

	@Override
	public void invoke() {
		switch (mode) {
			case 2: {
				final SampleImgListFragment fragment = (SampleImgListFragment) target;
				// Skips navigation once the fragment is detached or its activity is gone.
				if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded() && fragment.activity != null) {
					if (flag) {
						AppPreferences appPreferences = AppPreferences.getInstance();
						appPreferences.getClass();
						if (AppPreferences.isDirectOpenEditorEnabled()) {
							fragment.openEditor();
							return;
						}
					}
					fragment.openTemplateEditor();
				}
				break;
			}
			default: {
				ForYouFragment forYouFragment = (ForYouFragment) target;
				if (AppUtils2.isContextAlive(forYouFragment.activity) && forYouFragment.isAdded() && forYouFragment.activity != null) {
					if (flag) {
						AppPreferences appPreferences2 = AppPreferences.getInstance();
						appPreferences2.getClass();
						if (AppPreferences.isDirectOpenEditorEnabled()) {
							forYouFragment.openEditor();
							return;
						}
					}
					forYouFragment.openTemplate();
				}
				break;
			}
		}
	}

	@Override
	public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
		ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) target;
		// 108 is the feature id passed with the action bar panel events.
		toolbarMenuHost.windowCallback.onMenuOpened(108, menu);
		return true;
	}

	@Override
	public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
		ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) target;
		// The flag guards against re-entry, because dismissing popups can call back into this
		// method.
		if (flag) {
			return;
		}
		flag = true;
		toolbarMenuHost.toolbarWrapper.toolbar.dismissPopupMenus();
		toolbarMenuHost.windowCallback.onPanelClosed(108, menu);
		flag = false;
	}
}
