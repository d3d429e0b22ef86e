package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor hands pages between screens as Parcelables: what is written must read back whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // needs no app state
public class PageParcelTest {

    @Test
    public void pagesReadBackEveryFieldAndConsumeTheWholeParcel() {
        PageTemplate template = new PageTemplate(42, "Weekly");
        template.setPageGroupId("group-1");
        template.setSampleImg("sample.webp");
        template.setPreviewImgWidth(1080);
        template.setPageId("page-9");
        PageTemplate t = roundTrip(template, PageTemplate.CREATOR);
        assertEquals(Integer.valueOf(42), t.getJsonId());
        assertEquals("group-1", t.getPageGroupId());
        assertEquals("sample.webp", t.getSampleImg());
        assertEquals(Integer.valueOf(1080), t.getPreviewImgWidth());
        assertEquals("page-9", t.getPageId());

        PageDesign design = new PageDesign();
        design.setJsonId(7);
        design.setPageGroupId("group-2");
        design.setPageId("page-3");
        PageDesign d = roundTrip(design, PageDesign.CREATOR);
        assertEquals(Integer.valueOf(7), d.getJsonId());
        assertEquals("group-2", d.getPageGroupId());
        assertEquals("page-3", d.getPageId());
        assertNull(d.getPreviewImgWidth());
    }

    private static <T extends android.os.Parcelable> T roundTrip(T page, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        int written = parcel.dataPosition();
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals("bytes read", written, parcel.dataPosition());
        parcel.recycle();
        return copy;
    }
}
