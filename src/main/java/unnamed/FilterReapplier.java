/*
 * Re-runs the shared TextSanitizer over a TextView's whole text, but only while a given filter is
 * still installed on that view and the view is attached to a window. Weak references keep neither
 * object alive, and if either has been collected the call does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends ReapplierBase {

	public final WeakReference viewRef;
	public final WeakReference filterRef;

	public FilterReapplier(android.widget.TextView textView,unnamed.TextInputFilter textInputFilter){
		super();
		viewRef=new WeakReference(textView      );
		 filterRef=new WeakReference( textInputFilter);
	}



	@Override
	public final void applyFilterToText() {
		TextView tv = (TextView)viewRef.get();
		InputFilter wanted = (InputFilter) filterRef.get();
		InputFilter inputFilter;
		TextSanitizer sanitizer;
		CharSequence text;
		CharSequence result;
		int start;
		int end;

		if (wanted != null && tv != null) {
			InputFilter[] filter = tv.getFilters();
			if (filter != null) {
				for(int i = 0; i < filter.length; ++i) {
					inputFilter = filter[i];
					// Identity, not equals, decides whether this filter is still installed, and
					// only the first match is handled.
					if (inputFilter == wanted) {
						if (!tv.isAttachedToWindow()) {
							return;
						}

						text = tv.getText();
						sanitizer = TextSanitizer.get();
						start = 0;
						end = text == null ? 0 : text.length();
						result = sanitizer.process(text,start, end);
						// Getting the same instance back means nothing changed, so setText is
						// skipped.
						if (text == result) {
							break;
						}

						// The selection is read from the result before setText and then put back
						// on that same object.
						int selStart = Selection.getSelectionStart(result);
						int selEnd = Selection.getSelectionEnd(result);
						tv.setText(result);
						if (result instanceof Spannable) {
							Spannable sp = (Spannable)result;
							if (selStart >= 0 && selEnd >= 0) {
								Selection.setSelection(sp, selStart, selEnd);
							} else if (selStart >= 0) {
								Selection.setSelection(sp, selStart);
							} else if (selEnd >= 0) {
								Selection.setSelection(sp, selEnd);
							}
						}
						break;
					}
				}
			}

		}
	}
}
