/*
 * Describes MaterialCardView for a card-drawing registry. getViewClass returns the class, or null
 * when looking it up threw.
 */
package unnamed;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public final class MaterialCardViewTarget extends CardViewDescriptor {
	public final Class cardClass;

	public MaterialCardViewTarget() {

		Class target;

		try {
			target = MaterialCardView.class;
			// Reading the class object makes the lookup fail inside the try when the class cannot
			// be used.
			final int states = MaterialCardView.class.getModifiers();
		} catch (final Exception | LinkageError e) {
			target = null;
		}

		cardClass = target;
	}

	@Override
	public final void recordCardDrawing(View view, ArrayList recordedChildren) {
		// Only checks that view is non-null; recordedChildren is left unchanged.
		Preconditions2.checkNotNull(view, "view");
	}

	@Override
	public final Class getViewClass() {
		return cardClass;
	}

}
