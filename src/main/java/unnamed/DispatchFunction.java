/*
 * Combines several unrelated one-argument conversions in one Function, and the int kind fixed at
 * construction picks which one runs. apply casts its argument to the type that branch expects and
 * returns the branch's result, so an argument of the wrong type throws ClassCastException. Most
 * branches finish a builder or copy a collection into a snapshot. Kinds 14 and 15 inspect or parse
 * a File.
 */
package unnamed;

import android.util.JsonReader;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;

public final class DispatchFunction implements Function {
    /**
     * Picks the branch in apply. Any value outside 0 to 16 goes to the default branch, which reads
     * getTimeType from a PW_PlannerEditText.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0: return Integer.bitCount((Integer) t);
            case 1: return ListMultimapSnapshot.copyOf((ListMultimapSource) t);
            case 2: return MultisetSnapshot.copyFromEntries(((CountingMultiset) t).entrySet());
            case 3: return SetMultimapSnapshot.copyOf((SetMultimapSource) t);
            case 4: return ((SetAssembler) t).build();
            case 5: return ((SortedSetAssembler) t).build();
            case 6: return ((MapAssembler) t).build();
            case 7: return ((SortedMapAssembler) t).build();
            case 8: return ((BiMapAssembler) t).build();
            case 9: return MapSnapshot.copyOf((LinkedHashMap) t);
            case 10: return ((RangeSetAssembler) t).build();
            case 11: return SortedMapSnapshot.copyOfSorted((TreeMap) t);
            case 12: return ((com.google.common.collect.ImmutableList.Builder) t).build();
            case 13: return ((EnumSetAccumulator) t).build();
            case 14: {
                String nm = ((File) t).getName();
                Objects.requireNonNull(nm);
                int s = -1;
                // The file name is first mapped to a selector, and the second switch chooses the
                // result from it. A name matching neither literal leaves s at -1 and yields 0; for
                // example "trigger-type-oom" gives 7.
                switch (nm) {
                    case "trigger-type-anomaly": s = 0; break;
                    case "trigger-type-oom": s = 1; break;
                }
                switch (s) {
                    case 0: return Integer.valueOf(8);
                    case 1: return Integer.valueOf(7);
                    default: return Integer.valueOf(0);
                }
            }
            case 15: {
                File src = (File) t;
                try {
                    TriggerReportParser fac = TriggerFileStore.parser;
                    String json = TriggerFileStore.readText(src);
                    fac.getClass();
                    TriggerReport parsed;
                    // JsonReader reports state errors as IllegalStateException. Wrapping them in
                    // IOException sends them to the same catch as read failures, so any unreadable
                    // or malformed file yields Optional.empty() instead of throwing.
                    try (JsonReader reader = new JsonReader(new StringReader(json))) {
                        parsed = TriggerReportParser.parse(reader);
                    } catch (IllegalStateException ex) {
                        throw new IOException(ex);
                    }
                    return Optional.of(parsed);
                } catch (IOException ex) {
                    return Optional.empty();
                }
            }
            case 16: {
                Integer indent = (Integer) t;
                float scale = PlannerEditorFragment.scaleFactor;
                return new ArrayList();
            }
            default: return ((PW_PlannerEditText) t).getTimeType();
        }
    }
}
