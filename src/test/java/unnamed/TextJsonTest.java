package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;

/** Duplicating a text sticker clones its TextJson: the copy must own its matrix and lists. */
public class TextJsonTest {

    @Test
    public void cloneOwnsItsMatrixAndListsAndNullListsBecomeEmpty() throws Exception {
        TextJson original = new TextJson(1);
        original.setText("Buy milk");
        original.setValues(new float[] {1, 0, 5, 0, 1, 7, 0, 0, 1});
        ArrayList<TextHighlight> links = new ArrayList<>();
        links.add(new HyperLink("link-1"));
        original.setHyperLinks(links);

        TextJson copy = original.clone();
        assertNotSame(links.get(0), copy.getHyperLinks().get(0));
        copy.getValues()[2] = 99;
        copy.getHyperLinks().clear();

        assertEquals("Buy milk", copy.getText());
        assertEquals(5f, original.getValues()[2], 0f);
        assertEquals(1, original.getHyperLinks().size());
        assertTrue(copy.getMultipleReminders().isEmpty());
        assertTrue(copy.getCalendarEvents().isEmpty());
    }
}
