package unnamed;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.io.FilesKt;

/**
 * Shrinks a PDF in place before it is uploaded (DesignRequests.uploadSampleImage, which steps the
 * quality down from 90 by 10 until the file fits the upload limit): every image of every page is
 * stored again as a JPEG at the given quality (0 to 100), with the served pdfbox-android. A read or
 * write failure is thrown to the caller, which then restores its backup of the original.
 */
public final class PdfCompressor {
    private PdfCompressor() {
    }

    public static void compress(File file, int quality) throws IOException {
        PDDocument document = PDDocument.load(file);
        try {
            for (PDPage page : document.getPages()) {
                PDResources resources = page.getResources();
                if (resources == null) {
                    continue;
                }
                ArrayList<COSName> names = new ArrayList<>();
                for (COSName name : resources.getXObjectNames()) {
                    names.add(name);
                }
                for (COSName name : names) {
                    PDXObject xObject = resources.getXObject(name);
                    if (xObject instanceof PDImageXObject) {
                        Bitmap image = ((PDImageXObject) xObject).getImage();
                        if (image != null) {
                            resources.put(name, JPEGFactory.createFromImage(document, image, quality / 100f));
                        }
                    }
                }
            }
            // Written beside the file first, as the document still reads from the file itself.
            File compressed = new File(file.getParentFile(), file.getName() + ".compressed");
            document.save(compressed);
            document.close();
            FilesKt.copyTo(compressed, file, true, 8192);
            compressed.delete();
        } finally {
            document.close();
        }
    }
}
