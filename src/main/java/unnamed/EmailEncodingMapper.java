/*
 * Maps each MultipartMode ordinal to a switch case number: 1 for BROWSER_COMPATIBLE, 2 for RFC,
 * and 0 for any other ordinal.
 */
package unnamed;

public abstract class EmailEncodingMapper {

    public static final int[] $SwitchMap$unnamed$MultipartMode = new int[MultipartMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$MultipartMode[MultipartMode.BROWSER_COMPATIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$unnamed$MultipartMode[MultipartMode.RFC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
