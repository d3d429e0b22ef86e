/*
 * Wraps one untyped target with a boolean flag and an int mode, whose meanings depend on which
 * constructor built the object. The Context constructor opens the Android keystore and sets the
 * flag when StrongBox hardware exists, and createAesKey then uses that flag. A Handler target
 * serves recycleLater, where the flag guards against re-entrant recycling. A Transport target
 * serves logEvent, where a set flag means logging is skipped. Fragment targets serve invoke, which
 * picks the fragment type by mode. Each method casts target to the type it needs, so a method must
 * only be called on an object built for it, or the cast throws ClassCastException.
 */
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

public class CompositeHandler implements Callback2 {
	/**
	 * Holds the KeyStore, builder, Handler, Transport or fragment given at construction; the
	 * methods cast it to the type they expect.
	 */
	public Object target;
	/**
	 * Its meaning depends on the target: StrongBox available, recycling in progress, logging
	 * disabled, or whether direct editor opening is considered.
	 */
	public boolean flag;
	public static CompositeHandler instance;
	/**
	 * Only invoke reads the mode: 2 selects the SampleImgListFragment branch and every other value
	 * the ForYouFragment branch; the constructors set 1, 0, 5 or the caller's value.
	 */
	public int mode;


	/**
	 * The "AndroidKeyStore" provider must be loaded before aliases or keys can be used, so a
	 * failure here throws and no object is built.
	 */
	public CompositeHandler(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		mode = 1;
		// Both checks are needed: the StrongBox feature only exists from API 28, and requesting
		// StrongBox on a device without it makes key generation fail.
		this.flag = Build.VERSION.SDK_INT >= 28 && context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		// AndroidKeyStore takes no input stream or password, so null is passed to initialize it.
		keyStore.load(null);
		target = keyStore;
	}

	public CompositeHandler(JsonStringBuilder builder) {
		this.mode = 0;
		this.target = builder;
		this.flag = true;
	}

	/**
	 * Delegates with mode 5 and then overrides the flag, which the delegated constructor leaves
	 * false.
	 */
	public CompositeHandler(Logger3 logger, boolean flag) {
		this(logger, 5);
		this.flag = flag;
	}

	public CompositeHandler(ProgressFragment progressFragment, boolean flag, int mode) {
		this.mode = mode;
		this.flag = flag;
		this.target = progressFragment;
	}

	/**
	 * Leaves the flag at its default of false.
	 */
	public CompositeHandler(Object obj, int mode) {
		this.mode = mode;
		this.target = obj;
	}

	/**
	 * Generates a new 256-bit AES key inside the Android keystore under keyAlias, for CBC with
	 * PKCS7 padding; the key material stays in the keystore and only a handle is returned.
	 */
	public SecretKey createAesKey(String keyAlias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		// Purpose 3 is PURPOSE_ENCRYPT (1) ORed with PURPOSE_DECRYPT (2), so the key can both
		// encrypt and decrypt.
		KeyGenParameterSpec.Builder keyAlgorithmParameterSpec = new KeyGenParameterSpec.Builder(keyAlias, 3).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setBlockModes("CBC").setKeySize(256);
		Preconditions.checkNotNullExpressionValue(keyAlgorithmParameterSpec, "Builder(keyAlias, KeyPro\u2026         .setKeySize(256)");
		// The StrongBox request is made only on API 28 and later, and only when the flag set by
		// the Context constructor says the hardware exists.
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


	public void clearFlag() {
		this.flag = false;
	}


	/**
	 * Recycles the result now unless a recycle is already running or the caller forces a deferral.
	 * Otherwise it posts message 1 carrying the result to the Handler held in target. While
	 * recycle() runs, the flag is true, so a nested call made from inside it is queued instead of
	 * recursing.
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

	/**
	 * Sends the billing event through the Transport in target. A set flag means setup failed and
	 * nothing is sent, and any Throwable from sending is caught and logged, so callers never see a
	 * logging failure.
	 */
	public void logEvent(zzkw billingEvent) {
		if (this.flag) {
			Log.w("BillingLogger", "Skipping logging since initialization failed.");
			return;
		}
		try {
			Event ofData = Event.ofData(billingEvent);
			((Transport) this.target).send(ofData);
		} catch (Throwable e) {
			Log.w("BillingLogger", "logging failed.");
		}
	}

	@Override
	public void invoke() {
		// Both branches open an editor only when the fragment's activity is alive and the fragment
		// is added. A set flag together with the direct-open preference opens the editor directly;
		// otherwise the template view opens.
		switch (mode) {
			case 2: {
				final SampleImgListFragment fragment = (SampleImgListFragment) target;
				if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded() && fragment.activity != null) {
					if (flag) {
						AppPreferences appPreferences = AppPreferences.getInstance();
						// getClass() only forces a NullPointerException if getInstance returned
						// null; the preference itself is read through a static call.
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

	// The Glide resource recycler's constructor, the text-direction check, the JSON writer's
	// appendChar and the toolbar's menu callbacks (library code R8 merged in, which only those
	// libraries' own code calls) stand unchanged in CompositeHandlerCopies.
}
