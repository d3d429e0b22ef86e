package unnamed;

import android.content.Context;

/**
 * The device's country for the paywalls' review lists: DeviceInfo's getCountry (the network
 * country, else the locale's country, else "Other"), under the name the paywalls use.
 */
public class CountryDetector extends DeviceInfo {

    public CountryDetector(Context context) {
        super(context);
    }
}
