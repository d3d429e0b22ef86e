/*
 * Lookup tables from enum ordinals to small case numbers, used for switching on TemplateType and
 * PresetPanel.Source. Each listed constant maps to 1, 2, 3 or 4 in order, and any ordinal not
 * listed stays 0. Each assignment sits in its own try, so a missing constant (NoSuchFieldError)
 * only leaves that slot at 0 instead of failing class initialization.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$TemplateType = new int[TemplateType.values().length];
    public static final int[] $SwitchMap$unnamed$PresetPanel$Source = new int[PresetPanel.Source.values().length];

    static {
        try {
            $SwitchMap$unnamed$TemplateType[TemplateType.custom.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$unnamed$TemplateType[TemplateType.calendar.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$unnamed$TemplateType[TemplateType.planner.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$unnamed$TemplateType[TemplateType.text.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$unnamed$PresetPanel$Source[PresetPanel.Source.CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$unnamed$PresetPanel$Source[PresetPanel.Source.PRESET.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$unnamed$PresetPanel$Source[PresetPanel.Source.RECENT.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
    }
}
