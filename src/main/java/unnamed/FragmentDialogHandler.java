/*
 * Serves an editor fragment both as a dialog button listener and as an activity result callback,
 * with actionId choosing which dialog onClick answers. For dialog 1, the positive button reloads
 * the fragment's original design through ResourceLoader. For any other id, the positive button
 * opens the system notification settings for this app and the negative button only closes the
 * dialog. An accepted result carrying a URI is parsed as SVG to read its size, copied into the
 * app's files directory, and then added as a locked sticker to the current sticker edit fragment
 * through SvgPlannerUtils.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public final class FragmentDialogHandler implements ActivityResultCallback, DialogClickListener2 {
    public final int actionId;
    public final EditorFragment fragment;

    /**
     * actionId selects the onClick branch: 1 for the design reload dialog, any other value for the
     * notification settings dialog.
     */
    public FragmentDialogHandler(EditorFragment editorFragment, int i) {
        this.actionId = i;
        this.fragment = editorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int actionId = this.actionId;
        EditorFragment editorFragment = this.fragment;
        switch (actionId) {
            case 1:
                // -1 is DialogInterface.BUTTON_POSITIVE; the other buttons on this dialog do
                // nothing.
                if (i == -1) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    FragmentActivity activity = editorFragment.getActivity();
                    // The progress bar is shown and the design fetched only while the activity is
                    // alive; otherwise the click ends after cancelling the dialog.
                    if (AppUtils2.isContextAlive(activity)) {
                        editorFragment.showDefaultProgressBarWithoutHide();
                        JournalTemplate originalData = editorFragment.originalData;
                        ResourceLoader.fetchDesign(new CallbackDispatcher2(7, editorFragment, activity), originalData, activity);
                        return;
                    }
                    return;
                }
                return;
            default:
                // -2 is BUTTON_NEGATIVE, which only closes the dialog.
                if (i == -2) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                        return;
                    }
                    return;
                } else if (i == -1) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    if (AppUtils2.isContextAlive(editorFragment.activity) && editorFragment.isAdded()) {
                        Intent intent = new Intent();
                        // The package name goes under both the older app_package and app_uid
                        // extras and android.provider.extra.APP_PACKAGE, so the settings screen
                        // can find the app on both older and newer Android releases.
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", editorFragment.getString(R.string.app_package_name));
                        intent.putExtra("app_uid", editorFragment.activity.getApplicationInfo().uid);
                        intent.putExtra("android.provider.extra.APP_PACKAGE", editorFragment.getString(R.string.app_package_name));
                        editorFragment.startActivity(intent);
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        EditorFragment fragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so cancelled picks and results without data are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent myIntent = activityResult.getData();
            if (myIntent != null) {
                Uri imageUri = myIntent.getData();
                Objects.toString(imageUri);
                FileTriple svgParseData = null;
                try {
                    if (AppUtils2.isActivityAlive(fragment.requireActivity())) {
                        AnalyticsTracker tracker;
                        // The URI is opened twice. This first stream is parsed for the document
                        // size and closed; a second stream below copies the raw bytes, because
                        // this one has already been consumed.
                        try (InputStream inputStream = fragment.requireActivity().getContentResolver().openInputStream(imageUri)) {
                            tracker = AnalyticsTracker.getGson().parse(inputStream);
                        }
                        // A document with no root element has no size, so it is rejected, and the
                        // catch below reports the failure with a toast.
                        if (tracker.rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        float svgWidth = tracker.getDocumentSize().width;
                        if (tracker.rootElement == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        float svgHeight = tracker.getDocumentSize().height;
                        String name = fragment.getFileNameFromUri(imageUri);
                        File filesDir = fragment.requireActivity().getFilesDir();
                        File file = new File(filesDir, name);
                        // The file's canonical path must stay inside the files directory. A name
                        // such as ../x.svg resolves outside it and is refused before anything is
                        // written.
                        if (!file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
                            throw new IllegalArgumentException("Invalid SVG file name");
                        }
                        try (FileOutputStream outputStream = new FileOutputStream(file);
                             InputStream inputStream2 = fragment.requireActivity().getContentResolver().openInputStream(imageUri)) {
                            // Copies in 1 KB chunks until read returns zero or -1.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream2.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                        }
                        svgParseData = new FileTriple(file, svgWidth, svgHeight);
                    }
                } catch (Throwable e) {
                    Toast.makeText(fragment.getActivity(), "Failed to save SVG file", 1).show();
                    e.printStackTrace();
                }
                // The current edit fragment is cast to StickerEditFragment; any other type throws
                // ClassCastException here.
                if (svgParseData != null && fragment.isCurrentEditFragmentReady()) {
                    StickerEditFragment tempFragment = (StickerEditFragment) fragment.getCurrentEditFragment();
                    File svgFile = (File) svgParseData.getFirst();
                    Float width = (Float) svgParseData.getSecond();
                    Float height = (Float) svgParseData.getThird();

                    svgFile.getName();
                    svgFile.toString();
                    Objects.toString(svgFile.toURI());
                    String svgFile2 = FileUtils.resolvePath(tempFragment.activityContext, svgFile.getAbsolutePath());

                    // The sticker starts at the top-left, unrotated, fully opaque and locked, with
                    // both its size and its document size equal to the SVG's own width and height.
                    PlannerJson stickerData = new PlannerJson();
                    stickerData.setLeft(0.0F);
                    stickerData.setTop(0.0F);
                    stickerData.setWidth(width);
                    stickerData.setHeight(height);
                    stickerData.setDocWidth(width);
                    stickerData.setDocHeight(height);
                    stickerData.setAngle(0.0);
                    stickerData.setStickerLock(true);
                    stickerData.setOpacity(100);
                    stickerData.setStickerIndex(-1);
                    stickerData.setSvgUrl(svgFile2);

                    GsonProvider.getGson().toJson(stickerData);

                    // The edit fragment is marked changed and given a fresh random sticker id
                    // before the prepare task starts. The current time in milliseconds serves as
                    // the tag handed to the result callback.
                    tempFragment.alignmentChanged = true;
                    tempFragment.hasUnsavedChanges = true;
                    tempFragment.lastStickerId = UUID.randomUUID().hashCode();
                    String tag = String.valueOf(System.currentTimeMillis());
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(svgFile2);
                    SvgPlannerUtils.startPrepareTask(tempFragment.activityContext, arrayList, new ResultCallback((ProgressFragment) tempFragment, (Object) stickerData, tag, 5));
                }
            }
        }
    }
}
