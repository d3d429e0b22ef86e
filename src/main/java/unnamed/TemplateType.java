package unnamed;

/**
 * The kinds of template a switch over the template type tells apart (SwitchMapHolder2 and
 * EnumSwitchMaps map each constant's ordinal to their own case numbers, so the order here does
 * not matter to them): a custom design, a planner, a text template and a calendar.
 */
public enum TemplateType {
    custom,
    planner,
    text,
    calendar
}
