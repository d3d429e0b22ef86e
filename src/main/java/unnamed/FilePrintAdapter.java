package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    public final Context context;
    public final String path;

    public FilePrintAdapter(Context context, String filePath) {
        this.context = context;
        this.path = filePath;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // A cancelled layout must be reported through onLayoutCancelled instead of being finished.
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(" PlanWiz Print");
        // Content type 0 and page count -1 are the framework's document content type and unknown
        // page count.
        builder.setContentType(0).setPageCount(-1).build();
        // The second argument tells the framework the layout changed. It is true only when the new
        // attributes differ from the old ones.
        layoutResultCallback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        InputStream fis = null;
        OutputStream fos = null;
        if (this.path != null && !this.path.isEmpty()) {
            try {
                if (this.path.startsWith("content://")) {
                    fis = this.context.getContentResolver().openInputStream(Uri.parse(this.path));
                } else {
                    fis = new FileInputStream(new File(this.path));
                }
                fos = new FileOutputStream(destination.getFileDescriptor());
                // The copy runs in 16 KiB chunks, and cancellation is checked after every read, so
                // a cancelled job stops within one chunk.
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = fis.read(buffer);
                    if (read < 0 || cancellationSignal.isCanceled()) {
                        break;
                    }
                    fos.write(buffer, 0, read);
                }
                // If cancellation ended the loop, onWriteCancelled is reported. Reaching the end
                // of the input reports all pages written.
                if (cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                } else {
                    writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception e) {
                // Any failure while opening or copying is reported with its message, and then
                // whichever streams were opened get closed.
                writeResultCallback.onWriteFailed(e.getMessage());
                e.printStackTrace();
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            } catch (Throwable th) {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                throw th;
            }
            // On the normal path both streams were opened, so both are closed here.
            try {
                fis.close();
                fos.close();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
        }
    }
}
