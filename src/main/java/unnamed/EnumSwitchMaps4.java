/*
 * Builds static lookup tables that turn an enum constant's ordinal into a small case number, so a
 * switch over the enum can jump by table[value.ordinal()]. Each array is sized to the enum's value
 * count, and slots of constants not listed stay 0, which matches no case and falls to default.
 * Each store sits in its own NoSuchFieldError catch, so a constant missing at run time only leaves
 * its slot 0 while the rest of the table is still built.
 */
package unnamed;

/**
 * Abstract and with only static members; the tables are filled once when the class initializes.
 */
public abstract class EnumSwitchMaps4 {
    /**
     * Indexed by hc ordinal: BOTTOM, TOP, START and END give 1 to 4.
     */
    public static final int[] $SwitchMap$unnamed$hc;
    public static final int[] $SwitchMap$unnamed$jc;
    public static final int[] $SwitchMap$unnamed$te;
    public static final int[] $SwitchMap$unnamed$ye;
    public static final int[] $SwitchMap$unnamed$we;
    public static final int[] $SwitchMap$unnamed$vf3;
    public static final int[] $SwitchMap$unnamed$se;

    static {
        int[] hcMap = new int[hc.values().length];
        try {
            // Example: if BOTTOM's ordinal is 2, hcMap[2] becomes 1, so a switch on hc.BOTTOM
            // selects case 1.
            hcMap[hc.BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hcMap[hc.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hcMap[hc.START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            hcMap[hc.END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$hc = hcMap;
        int[] jcMap = new int[jc.values().length];
        try {
            jcMap[jc.ALIGN_BALLOON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            jcMap[jc.ALIGN_ANCHOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$jc = jcMap;
        int[] teMap = new int[te.values().length];
        try {
            teMap[te.ELASTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            teMap[te.CIRCULAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            teMap[te.FADE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            teMap[te.OVERSHOOT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            teMap[te.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$te = teMap;
        // Only FADE is mapped, so every other ye constant reads 0 and goes to default.
        int[] yeMap = new int[ye.values().length];
        try {
            yeMap[ye.FADE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ye = yeMap;
        int[] weMap = new int[we.values().length];
        try {
            weMap[we.HEARTBEAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            weMap[we.SHAKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            weMap[we.BREATH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            weMap[we.ROTATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$we = weMap;
        int[] vf3Map = new int[vf3.values().length];
        try {
            vf3Map[vf3.DROPDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            vf3Map[vf3.ALIGNMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            vf3Map[vf3.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$vf3 = vf3Map;
        int[] seMap = new int[se.values().length];
        try {
            // se numbers TOP before BOTTOM, the reverse of hc, so case numbers mean something only
            // within their own table.
            seMap[se.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            seMap[se.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            seMap[se.START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            seMap[se.END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$se = seMap;
        // The ve table uses the same TOP, BOTTOM, START, END numbering as se.
        int[] veMap = new int[ve.values().length];
        try {
            veMap[ve.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            veMap[ve.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            veMap[ve.START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            veMap[ve.END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
