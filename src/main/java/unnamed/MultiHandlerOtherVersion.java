package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase_Impl;
import android.util.Log;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzp;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Dispatcher;

/**
 * MultiHandler's kinds 16, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class MultiHandlerOtherVersion {
    static final class MultiHandler {
    public final int mode;
    public Object primary;
    public Object secondary;

    public void onComplete() {
        switch (this.mode) {
            case 16: {
                DocumentWriter writer = (DocumentWriter) this.primary;
                PageEditorFragment page = (PageEditorFragment) this.secondary;
                String savePath = page.savePath;
                if (savePath != null && !savePath.isEmpty()) {
                    PageTemplate sampleData = page.sampleData;
                    String sampleImg;
                    // A missing or empty sample image becomes "", which then skips the page reload
                    // below.
                    if (sampleData != null && sampleData.getSampleImg() != null && !page.sampleData.getSampleImg().isEmpty()) {
                        sampleImg = page.sampleData.getSampleImg();
                    } else {
                        sampleImg = "";
                    }
                    try {
                        if (page.savePath.startsWith("content://")) {
                            try (OutputStream stream = page.activity.getContentResolver().openOutputStream(Uri.parse(page.savePath))) {
                                writer.writeTo(stream);
                            }
                        } else {
                            File file = new File(page.savePath);
                            try (OutputStream stream = new FileOutputStream(file)) {
                                writer.writeTo(stream);
                            }
                        }
                        // Write and close errors are only printed; the save path is still recorded
                        // on pageData afterwards.
                        writer.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    PageTemplate pageData = page.pageData;
                    if (pageData != null) {
                        pageData.setSaveFilePath(page.savePath);
                    }
                    PlannerEditorFragment editor = page.editorFragment;
                    if (editor != null) {
                        String newPath = page.savePath;
                        String previousPath = page.previousSavePath;
                        if (newPath != null && !newPath.isEmpty() && sampleImg != null && !sampleImg.isEmpty()) {
                            if (!newPath.isEmpty() && !sampleImg.isEmpty()) {
                                EditorPagerAdapter pagerAdapter = editor.pagerAdapter;
                                if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
                                    if (editor.getPageFragment(editor.currentPage) instanceof PageEditorFragment) {
                                        PageEditorFragment currentPage = (PageEditorFragment) editor.pagerAdapter.getFragmentAt(editor.currentPage);
                                        // The current page is pointed back at the previous path
                                        // and its sample is reloaded; a null sample reloads with
                                        // "".
                                        if (currentPage.pageData != null && previousPath != null && !previousPath.isEmpty()) {
                                            currentPage.pageData.setSaveFilePath(previousPath);
                                            PageTemplate currentSample = currentPage.sampleData;
                                            if (currentSample != null) {
                                                currentPage.loadSample(currentSample.getSampleImg());
                                            } else {
                                                currentPage.loadSample("");
                                            }
                                        }
                                    } else {
                                        // Every branch that does not reload a page hides the
                                        // progress bar, so it never stays visible.
                                        editor.hideDefaultProgressBar();
                                    }
                                } else {
                                    editor.hideDefaultProgressBar();
                                }
                            } else {
                                editor.hideDefaultProgressBar();
                            }
                        } else {
                            editor.hideDefaultProgressBar();
                        }
                    }
                }
                return;
            }
        }
    }
    }
}
