/*
 * Maps each listed TemplateType ordinal to a case number from 1 to 4 for switch use. Unlisted
 * ordinals stay 0, and a constant missing at run time is skipped through the NoSuchFieldError
 * catch.
 */
package unnamed;

public abstract class SwitchMapHolder2 {
    public static final int[] $SwitchMap$unnamed$js3 = new int[TemplateType.values().length];

    static {
        try {
            $SwitchMap$unnamed$js3[TemplateType.custom.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$js3[TemplateType.planner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$js3[TemplateType.text.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$js3[TemplateType.calendar.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
