/*
 * Static helper that sets a BiometricPrompt builder's allowed authenticators from an integer flag
 * set.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptCompat
{
	public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators)
	{
		builder.setAllowedAuthenticators(authenticators);
	}
}
