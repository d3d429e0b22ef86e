package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.load.model.ResourceUriLoader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The kinds R8 merged into ViewAndDateDelegate that no app code builds, moved here unchanged:
 * RecyclerView's orientation-helper measures, Glide's resource-URI loaders, ViewPager2's
 * accessibility page-back action, and a natural-language date parser (parseNaturalDate) whose
 * pattern types no present class holds. The survey sheet uses only the survey-config kind. This
 * file stays on left-out.txt.
 */
final class ViewAndDateDelegateCopies {
public final class ViewAndDateDelegate implements ViewMetrics, OrientationHelper, ReceiverRegistrar, TextSource, ProviderSource, ChangeListener, ResultHandler, ActionListener {
    public static ViewAndDateDelegate instance;
    public final int kind;
    public Object target;

    public ViewAndDateDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 6 holds an item provider. Every other kind from this constructor holds the
            // ordered rule list that parseNaturalDate tries first to last.
            case 6:
                this.target = new ValidationSuccess(8);
                return;
            default:
                this.target = Arrays.asList(new DateTimeRules(3), new DateTimeRules(0), new DateTimeRules(1), new DateTimeRules(2), new DateTimeRules(5), new DateTimeRules(4));
                return;
        }
    }

    public ViewAndDateDelegate(String query) {
        this.kind = 5;
        Preconditions.checkNotNull(query, "query");
        this.target = query;
    }

    public ViewAndDateDelegate(ListOwner owner, ListState state) {
        this.kind = 11;
        this.target = state;
    }

    @Override
    public void bind(TypedValueWriter glideContext) {
    }

    @Override
    public int getDecoratedEnd(View view) {
        // The decorated bottom is extended by the bottom margin, so the end lies outside the
        // margin; getDecoratedStart subtracts the top margin to match.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        return ((RecyclerView.LayoutManager) this.target).getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
    }

    @Override
    public int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public ItemProvider getProvider() {
        return (ValidationSuccess) this.target;
    }

    @Override
    public int getStartAfterPadding() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    @Override
    public String getTitle() {
        return (String) this.target;
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    /**
     * Walks the tokens from left to right. At each position it tries the rules in order, and for
     * each rule its patterns in order. The first pattern whose token types match a prefix and
     * whose handler accepts consumes that many tokens. If nothing matches, the position skips one
     * token.
     */
    public LocalDateTime parseNaturalDate(ArrayList results, LocalDateTime now) {
        DateVisitor dateVisitor = new DateVisitor(now);
        int position = 0;
        while (position < results.size()) {
            boolean matched = true;
            Iterator iterator = ((List) this.target).iterator();
            rules:
            while (true) {
                if (!iterator.hasNext()) {
                    matched = false;
                    break;
                }
                DateTimeRules rule = (DateTimeRules) iterator.next();
                List remaining = results.subList(position, results.size());
                for (int patternIndex = 0; patternIndex < rule.getPatterns().size(); patternIndex++) {
                    DatePattern pattern = (DatePattern) rule.getPatterns().get(patternIndex);
                    List tokenTypes = pattern.tokenTypes;
                    if (tokenTypes.size() <= remaining.size()) {
                        int tokenIndex = 0;
                        while (true) {
                            if (tokenIndex >= tokenTypes.size()) {
                                // every token type of the pattern matched; let the pattern apply itself
                                int length = rule.matchLength = pattern.tokenTypes.size();
                                rule.patternIndex = patternIndex;
                                List tokens = results.subList(position, length + position);
                                if (((DatePattern) rule.getPatterns().get(rule.patternIndex)).handler.apply(tokens, dateVisitor)) {
                                    position += rule.matchLength;
                                    break rules;
                                }
                                // A rejected handler moves on to the next rule, skipping the
                                // rule's remaining patterns.
                                continue rules;
                            }
                            if (((ParseResult) remaining.get(tokenIndex)).type != tokenTypes.get(tokenIndex)) {
                                break;
                            }
                            tokenIndex++;
                        }
                    }
                }
            }
            if (!matched) {
                position++;
            }
        }
        LocalDateTime localDateTime = (LocalDateTime) dateVisitor.dateTime;
        LocalDate localDate = localDateTime.toLocalDate();
        // Explicit year, month or day parts replace those parts of now. An impossible date, for
        // example Feb 30, keeps the base date.
        if ((MonthDay) dateVisitor.monthDay != null || (Month) dateVisitor.month != null || (Year) dateVisitor.year != null) {
            Year year = (Year) dateVisitor.year;
            int value = year != null ? year.getValue() : localDate.getYear();
            Month month = (Month) dateVisitor.month;
            int value2 = month != null ? month.getValue() : localDate.getMonthValue();
            MonthDay monthDay = (MonthDay) dateVisitor.monthDay;
            int dayOfMonth = monthDay != null ? monthDay.getDayOfMonth() : localDate.getDayOfMonth();
            try {
                localDate = LocalDate.of(value, value2, dayOfMonth);
            } catch (DateTimeException ignored) {
                // an invalid combination keeps the base date
            }
        }
        // Offsets apply in order: days, weeks, months, years, then weekday. Month and year
        // additions clamp the day, so Jan 31 plus 1 month becomes Feb 28 or 29.
        Integer days = (Integer) dateVisitor.days;
        if (days != null) {
            localDate = localDate.plusDays(days.intValue());
        }
        Integer weeks = (Integer) dateVisitor.weeks;
        if (weeks != null) {
            localDate = localDate.plusWeeks(weeks.intValue());
        }
        Integer months = (Integer) dateVisitor.months;
        if (months != null) {
            localDate = localDate.plusMonths(months.intValue());
        }
        Integer years = (Integer) dateVisitor.years;
        if (years != null) {
            localDate = localDate.plusYears(years.intValue());
        }
        DayOfWeek dayOfWeek = (DayOfWeek) dateVisitor.dayOfWeek;
        if (dayOfWeek != null) {
            // Example: the target is Monday (1) and the date is Wednesday (3), so difference is
            // -2. Plain or THIS gives +5, NEXT gives +12 and LAST gives -2. The same weekday gives
            // 0, 7 and -7.
            int difference = dayOfWeek.getValue() - localDate.getDayOfWeek().getValue();
            RelativeDay relativeDay = (RelativeDay) dateVisitor.relativeDay;
            if (relativeDay == null) {
                localDate = localDate.plusDays(difference < 0 ? difference + 7 : difference);
            } else {
                switch (relativeDay) {
                    case THIS:
                    case COMING:
                    case UPCOMING:
                        localDate = localDate.plusDays(difference < 0 ? difference + 7 : difference);
                        break;
                    case NEXT:
                        if (difference < 0) {
                            difference += 7;
                        }
                        difference += 7;
                        localDate = localDate.plusDays(difference);
                        break;
                    case LAST:
                        localDate = localDate.plusDays(difference >= 0 ? difference - 7 : difference);
                        break;
                    default:
                        break;
                }
            }
        }
        LocalTime localTime = localDateTime.toLocalTime();
        LocalTime time = (LocalTime) dateVisitor.time;
        if (time != null) {
            localTime = time;
        }
        Integer minutes = (Integer) dateVisitor.minutes;
        if (minutes != null) {
            localTime = localTime.plusMinutes(minutes.intValue());
        }
        Integer hours = (Integer) dateVisitor.hours;
        // The minute offset is applied before the hour offset, and both wrap around midnight
        // without changing the date.
        return LocalDateTime.of(localDate, hours != null ? localTime.plusHours(hours.intValue()) : localTime);
    }

    @Override
    public ResourceFetcher createFetcher(Uri uri) {
        return new DescriptorDataFetcher((ContentResolver) this.target, uri, 1);
    }

    @Override
    public ResourceDecoder buildLoader(AnalyticsTracker registry) {
        switch (this.kind) {
            case 3:
                return new ResourceUriLoader((Resources) this.target, registry.getModelLoader(Uri.class, AssetFileDescriptor.class));
            default:
                return new FallbackLoader(this);
        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArgs) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        AnalyticsTracker tracker = (AnalyticsTracker) this.target;
        // Moves to the previous page, and only when the pager takes user input. It returns true
        // even when it does not move.
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 targetPager = (ViewPager2) tracker.pager;
        if (targetPager.isUserInputEnabled()) {
            targetPager.setCurrentItem(currentItem, true);
        }
        return true;
    }
}
}
