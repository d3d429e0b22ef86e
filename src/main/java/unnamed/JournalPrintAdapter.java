package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

/**
 * Prints the editor's exported file (a path or a content URI): the same work as the app's
 * FilePrintAdapter for that file, to which each print step is handed.
 */
public final class JournalPrintAdapter extends PrintDocumentAdapter {
    public final FilePrintAdapter adapter;

    public JournalPrintAdapter(Context context, String filePath) {
        this.adapter = new FilePrintAdapter(context, filePath);
    }

    @Override
    public void onStart() {
        adapter.onStart();
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        adapter.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        adapter.onWrite(pages, destination, cancellationSignal, callback);
    }

    @Override
    public void onFinish() {
        adapter.onFinish();
    }
}
