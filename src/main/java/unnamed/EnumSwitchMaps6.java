/*
 * Lookup tables that turn PromptStage and PromptAction ordinals into small case numbers for switch
 * statements: each array is sized to its enum and indexed by ordinal, so a constant not listed
 * keeps 0 and falls to the switch's default.
 */
package unnamed;

public abstract class EnumSwitchMaps6 {
    public static final int[] $SwitchMap$unnamed$PromptStage;
    public static final int[] $SwitchMap$unnamed$PromptAction;

    static {
        int[] stageMap = new int[PromptStage.values().length];
        try {
            // Each assignment sits in its own try so that a constant absent from the enum at run
            // time, which raises NoSuchFieldError, only leaves its slot at 0 instead of failing
            // class initialization.
            stageMap[PromptStage.PROMOTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stageMap[PromptStage.SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stageMap[PromptStage.CONFIRM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PromptStage = stageMap;
        int[] actionMap = new int[PromptAction.values().length];
        try {
            actionMap[PromptAction.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[PromptAction.SUBMIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[PromptAction.CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[PromptAction.MAYBE_LATER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[PromptAction.SHARE_CTA_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[PromptAction.INTRO_CTA_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PromptAction = actionMap;
    }
}
