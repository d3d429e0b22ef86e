/*
 * Acts as a Kotlin one-argument function whose behaviour is picked by the type code given to the
 * constructor. Code 5 builds a "reminder:title:tag" label from a task, code 4 returns a device
 * item's value, and code 2 narrows a context element to a coroutine dispatcher. Code 0 reports
 * whether a planner text's time type is one of nine known kinds. Any other code, including 1 and
 * 3, reports whether the argument is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SeparatorProvider implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction, so each instance always takes the same branch of invoke.
     */
    public final int type;

    public SeparatorProvider(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 5: {
                TaskModel task = (TaskModel) value;
                String reminderId = task.getReminder_id();
                // Falls back to "?" when the task has no tag or the tag's name is null. A missing
                // reminder id gets the same "?".
                String tagName = "?";
                if (reminderId == null) {
                    reminderId = "?";
                }

                String title = task.getTitle();
                if (title == null) {
                    title = "";
                }

                title = StringTruncation.truncate(24, title);
                TagType tag = task.getTag_id();
                if (tag != null) {
                    String name = tag.name();
                    if (name != null) {
                        tagName = name;
                    }
                }

                // For reminder id "r1", truncated title T and a tag named WORK, the result is
                // "r1:T:WORK". Without a tag, it is "r1:T:?".
                return reminderId + ":" + title + ":" + tagName;
            }
            case 4: {
                DeviceItem item = (DeviceItem) value;
                Checks.checkNotNull(item, "it");
                return item.value;
            }
            // Kinds 3 (the Firebase sessions component's module lookup) and 1 (an upload item's
            // value, another library's, over a type nothing in the tree has) are library code
            // R8 merged in, which nothing here constructs; they stand unchanged in
            // SeparatorProviderCopies.
            case 2: {
                ContextElement element = (ContextElement) value;
                // Elements that are not a CoroutineDispatcher give null instead of throwing.
                return element instanceof kotlinx.coroutines.CoroutineDispatcher ? (kotlinx.coroutines.CoroutineDispatcher) element : null;
            }
            case 0: {
                PlannerText textItem = (PlannerText) value;
                boolean isHeading = Checks.areEqual(textItem.getTimeType(), "ob_heading");
                // Starts as true and is cleared only when "ob_heading" and all eight later
                // comparisons fail. "ob_month" therefore gives true, while any unlisted kind gives
                // false.
                boolean matched = true;
                if (!isHeading) {
                    String timeType = textItem.getTimeType();
                    // Each step reads the time type again and treats null as a non-match. This
                    // means a null time type fails every check after the heading test.
                    if (timeType == null || !Intrinsics.areEqual(timeType, "ob_hour")) {
                        timeType = textItem.getTimeType();
                        if (timeType == null || !Intrinsics.areEqual(timeType, "ob_dow")) {
                            timeType = textItem.getTimeType();
                            if (timeType == null || !Intrinsics.areEqual(timeType, "ob_day")) {
                                timeType = textItem.getTimeType();
                                if (timeType == null || !Intrinsics.areEqual(timeType, "ob_mltdate")) {
                                    timeType = textItem.getTimeType();
                                    if (timeType == null || !Intrinsics.areEqual(timeType, "ob_woy")) {
                                        timeType = textItem.getTimeType();
                                        if (timeType == null || !Intrinsics.areEqual(timeType, "ob_month")) {
                                            timeType = textItem.getTimeType();
                                            if (timeType == null || !Intrinsics.areEqual(timeType, "ob_date_picker")) {
                                                timeType = textItem.getTimeType();
                                                if (timeType == null || !Intrinsics.areEqual(timeType, "ob_time_picker")) {
                                                    matched = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return matched;
            }
            // Returns a Boolean that is true only for a null argument, whatever the argument's
            // type.
            default: {
                return value == null;
            }
        }
    }
}
