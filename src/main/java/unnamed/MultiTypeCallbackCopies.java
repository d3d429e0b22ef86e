package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.DialogInterface;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import com.android.volley.Response;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditActivity;
import java.time.DateTimeException;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * MultiTypeCallback's date-rule role, moved here unchanged: the natural-language date parser's
 * rule callback (DateTimeRules builds it as RelativeDateRuleCallback), whose parser pieces
 * (DatePatternRule, DateVisitor, StructuredDate, DayReference) the tree does not have. This file
 * stays on left-out.txt.
 */
final class MultiTypeCallbackCopies {
    public int mode;

    @Override
    public boolean match(List list, DateVisitor visitor) {
        // Any mode other than 23 to 26 is read as a structured date; list.get(0) must then hold a
        // StructuredDate.
        switch (this.mode) {
            default: {
                StructuredDate date = (StructuredDate)((ParseResult)list.get(0)).value;
                // Month.of and MonthDay.of throw DateTimeException for an out-of-range month or
                // day, such as day 30 in February.
                Month month;
                MonthDay monthDay;
                try {
                    month = Month.of(date.month);
                    monthDay = MonthDay.of(month, date.day);
                } catch (DateTimeException e) {
                    return false;
                }
                // A null year is passed on as null, so the visitor must accept a date with no
                // year.
                Year yearValue = date.year == null ? null : Year.of(date.year);
                visitor.visitDate(monthDay, month, yearValue);
                return true;
            }
            case 23: {
                DayReference dayType = (DayReference)((ParseResult)list.get(0)).value;
                switch (dayType) {
                    // Any day reference not listed below, including today, yields an offset of
                    // zero days.
                    default: {
                        visitor.visitOffset(0, ChronoUnit.DAYS);
                        break;
                    }
                    case TOMORROW: {
                        visitor.visitOffset(1, ChronoUnit.DAYS);
                        break;
                    }
                    case DAY_AFTER_TOMORROW: {
                        visitor.visitOffset(2, ChronoUnit.DAYS);
                        break;
                    }
                    case DAY_BEFORE_YESTERDAY: {
                        visitor.visitOffset(-2, ChronoUnit.DAYS);
                        break;
                    }
                    // Last case, so the missing break has no effect.
                    case YESTERDAY: {
                        visitor.visitOffset(-1, ChronoUnit.DAYS);
                    }
                }
                return true;
            }
            case 24: {
                // Matches only when the first token is IN; list.get(1) must hold an Integer count
                // and list.get(2) a ChronoUnit, as in "in 3 weeks".
                if (((ParseResult)list.get(0)).value != DateKeyword.IN) return false;
                visitor.visitOffset((Integer)((ParseResult)list.get(1)).value, (ChronoUnit)((ParseResult)list.get(2)).value);
                return true;
            }
            case 25: {
                boolean valid = false;
                DateKeyword offset = (DateKeyword)((ParseResult)list.get(0)).value;
                ChronoUnit unit = (ChronoUnit)((ParseResult)list.get(1)).value;
                // Set built on every call from five fixed values; a duplicate here would throw
                // IllegalArgumentException rather than return false.
                Object[] array = new DateKeyword[]{DateKeyword.THIS, DateKeyword.COMING, DateKeyword.UPCOMING, DateKeyword.NEXT, DateKeyword.LAST};
                Set set = new HashSet<>(5);
                for (int i = 0; i < 5; ++i) {
                    DateKeyword rel = (DateKeyword)array[i];
                    Objects.requireNonNull(rel);
                    if (set.add(rel)) continue;
                    throw new IllegalArgumentException("duplicate element: " + rel);
                }
                Set set2 = Collections.unmodifiableSet(set);
                if (set2.contains(offset)) {
                    valid = true;
                }
                if (!valid) return false;
                // THIS, COMING and UPCOMING all map to offset 0, NEXT to 1 and LAST to -1; "next
                // week" gives visitOffset(1, WEEKS).
                int d = 0;
                if (offset == DateKeyword.NEXT) {
                    d = 1;
                } else if (offset == DateKeyword.LAST) {
                    d = -1;
                }
                visitor.visitOffset(d, unit);
                return true;
            }
            case 26: {
                // Matches only when the third token is AGO; "3 days ago" gives visitOffset(-3,
                // DAYS). A null count throws NullPointerException on unboxing.
                if (((ParseResult)list.get(2)).value != DateKeyword.AGO) return false;
                Integer n = (Integer)((ParseResult)list.get(0)).value;
                ChronoUnit unit = (ChronoUnit)((ParseResult)list.get(1)).value;
                visitor.visitOffset(-n, unit);
                return true;
            }
        }
    }
}
