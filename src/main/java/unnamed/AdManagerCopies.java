package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Library code R8 merged into AdManager, moved here unchanged: Lottie's network fetch
 * (openConnection, with its fetch-result type) and emoji2's delete-around-cursor for emoji spans
 * (deleteSpanAroundCursor). They use types the served libraries keep private; no app code calls
 * them. This file stays on left-out.txt.
 */
final class AdManagerCopies {
public class AdManager implements FileProgressCallback, ImageFileStore, ActivityConsumer2, BitmapCallback, Emitter, CompletionCallback, ValueCallback, DataCallback, ValueProvider {
    /**
     * Connects right away with a plain GET. Network and HTTP failures surface here as IOException,
     * and the caller owns the returned connection.
     */
    public static ConnectionResponse openConnection(String str) throws IOException {
        URL url = new URL(str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new ConnectionResponse(httpURLConnection);
    }

    /**
     * Deletes before/after lengths around a collapsed cursor, widened to cover every DeletableSpan
     * the range touches. Returns false on a null editable, negative lengths, no selection or a
     * non-empty selection.
     */
    public static boolean deleteSpanAroundCursor(BatchEditConnection editableExtension, Editable editable, int beforeLength, int afterLength, boolean composingRegion) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            int rangeEnd;
            // When composingRegion is true, the lengths count code points. Otherwise they count
            // UTF-16 chars and are clamped to the text bounds.
            if (composingRegion) {
                // Lengths count code points here; a broken surrogate pair marks the range as invalid (-1)
                int remainingBefore = Math.max(beforeLength, 0);
                int length = editable.length();
                searchBefore:
                {
                    if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                        invalidBefore:
                        while (true) {
                            // Walking backwards, a low surrogate must be followed by its high
                            // surrogate. A lone high surrogate, or a pair cut off at index 0,
                            // makes the whole delete fail.
                            boolean expectHighSurrogate = false;
                            while (true) {
                                if (remainingBefore == 0) {
                                    break searchBefore;
                                }
                                selectionStart--;
                                if (selectionStart < 0) {
                                    if (expectHighSurrogate) {
                                        break invalidBefore;
                                    }
                                    // Running out of text before the count is used up is not an
                                    // error; the range just stops at 0.
                                    selectionStart = 0;
                                    break searchBefore;
                                }
                                char charAt = editable.charAt(selectionStart);
                                if (expectHighSurrogate) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        break invalidBefore;
                                    }
                                    remainingBefore--;
                                    break;
                                }
                                if (!Character.isSurrogate(charAt)) {
                                    remainingBefore--;
                                    continue;
                                }
                                if (Character.isHighSurrogate(charAt)) {
                                    break invalidBefore;
                                }
                                expectHighSurrogate = true;
                            }
                        }
                    }
                    selectionStart = -1;
                }
                int remainingAfter = Math.max(afterLength, 0);
                rangeEnd = editable.length();
                searchAfter:
                {
                    if (selectionEnd >= 0 && rangeEnd >= selectionEnd && remainingAfter >= 0) {
                        invalidAfter:
                        while (true) {
                            // Walking forwards, a high surrogate must be followed by a low
                            // surrogate. A lone low surrogate, or a pair cut off at the end,
                            // invalidates the range.
                            boolean expectLowSurrogate = false;
                            while (true) {
                                if (remainingAfter == 0) {
                                    rangeEnd = selectionEnd;
                                    break searchAfter;
                                }
                                if (selectionEnd >= rangeEnd) {
                                    if (expectLowSurrogate) {
                                        break invalidAfter;
                                    }
                                    // If the text ends first, rangeEnd stays at editable.length().
                                    break searchAfter;
                                }
                                char charAt = editable.charAt(selectionEnd);
                                if (expectLowSurrogate) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        break invalidAfter;
                                    }
                                    remainingAfter--;
                                    selectionEnd++;
                                    break;
                                }
                                if (!Character.isSurrogate(charAt)) {
                                    remainingAfter--;
                                    selectionEnd++;
                                    continue;
                                }
                                if (Character.isLowSurrogate(charAt)) {
                                    break invalidAfter;
                                }
                                selectionEnd++;
                                expectLowSurrogate = true;
                            }
                        }
                    }
                    rangeEnd = -1;
                }
                if (selectionStart == -1 || rangeEnd == -1) {
                    return false;
                }
            } else {
                selectionStart = Math.max(selectionStart - beforeLength, 0);
                rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
            }
            // Nothing is deleted unless at least one DeletableSpan overlaps the range. A plain
            // character delete with no span returns false.
            DeletableSpan[] spans = editable.getSpans(selectionStart, rangeEnd, DeletableSpan.class);
            if (spans != null && spans.length > 0) {
                int spanRangeStart = selectionStart;
                int spanRangeEnd = rangeEnd;
                // The delete range grows to the outermost span edges, so a span is removed whole
                // and never split. Example: range 5..6 with a span at 3..8 deletes 3..8.
                for (DeletableSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    spanRangeStart = Math.min(spanStart, spanRangeStart);
                    spanRangeEnd = Math.max(spanEnd, spanRangeEnd);
                }
                int deleteStart = Math.max(spanRangeStart, 0);
                int deleteEnd = Math.min(spanRangeEnd, editable.length());
                // The batch edit wraps the delete so the whole change reaches the input method as
                // one update.
                editableExtension.beginBatchEdit();
                editable.delete(deleteStart, deleteEnd);
                editableExtension.endBatchEdit();
                return true;
            }
        }
        return false;
    }
}
}
