/*
 * Transformation that leaves resources untouched: transform returns the given resource for any
 * size, and nothing is added to a cache-key digest.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransformation {

	/**
	 * Shared single instance; the class holds no state.
	 */
	public static final IdentityTransformation INSTANCE = new IdentityTransformation();

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		// Do nothing
	}

	@Override
	public final DecodeResult transform(
			Context context, DecodeResult resource, int resourceWidth, int resourceHeight
	) {
		return resource;
	}
}
