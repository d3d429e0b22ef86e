/*
 * Collects device, locale, network and app facts for the Context given at construction and renders
 * them as a numbered text report. getAllInfo reads most values directly from Build, the default
 * display, TelephonyManager, the default Locale and TimeZone, and calls getUDID, getCountry and
 * getVersionCode for the rest. The static language and instance accessors only forward to
 * AppContext. Each value is queried from the system at call time, so nothing is cached between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo implements Serializable {
    private Context context;
    /**
     * Fixed platform label written as the first report line, so the report always starts with
     * "\n1) Platform:android".
     */
    private final String DEVICE_PLATFORM = "android";

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getAllInfo() {
        // Every entry begins with "\n", so the result starts with a newline and has one line per
        // numbered entry. Entries 10 and 12 are fixed text, and 15 and 16 have nothing after their
        // colon.
        String content = "";
        content += "\n1) Platform:" + DEVICE_PLATFORM;
        content += "\n2) getDeviceModelName:" + Build.MODEL;
        content += "\n3) getDeviceVendorName:" + Build.MANUFACTURER;
        content += "\n4) getOSVersion:" + Build.VERSION.RELEASE;
        content +="\n5) getUDID:" + getUDID();

        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width comes before height in the display's current orientation, for example "1080x2340".
        content +="\n6) getResolution:" + (outMetrics.widthPixels + "x" +outMetrics.heightPixels);

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierNameString = manager.getNetworkOperatorName();
        content +="\n7) getCarrier:" + carrierNameString;
        content += "\n8) getCountry:" + getCountry();
        content += "\n9) getLanguage:" + Locale.getDefault().getLanguage();
        Locale.getDefault();
        content += "\n10) getLocaleCode:NA";
        content += "\n11) getTimeZone:" + TimeZone.getDefault().getID();
        content += "\n12) setDeviceLibraryVersion:1.0";
        // Only the size bits of screenLayout are compared: SCREENLAYOUT_SIZE_LARGE or XLARGE gives
        // "tablet", while SMALL, NORMAL or UNDEFINED gives "phone".
        content += "\n13) getDeviceType:" +  (((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) ? "tablet" : "phone");
        String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss Z";
        // The pattern ends with a numeric zone offset such as "+0000", built from the default
        // locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String today = sdf.format(Calendar.getInstance().getTime());
        content += "\n14) getDeviceDateTime:" + today;
        content += "\n15) getLatitude:";
        content += "\n16) getLongitude:";

        content += "\n17) getAppVersion:" + getVersionCode();

        return content;
    }

    /**
     * Tries the network's country ISO code first, then the configuration locale's country, and
     * finally "Other". Blank strings made only of whitespace count as missing at each step.
     */
    public String getCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountry = telephonyManager.getNetworkCountryIso();
        if (networkCountry != null && !networkCountry.trim().isEmpty())
            return  networkCountry;
        else {
            String countryCodeValue = context.getResources().getConfiguration().locale.getCountry();
            if (countryCodeValue == null || countryCodeValue.trim().length() == 0)
                return "Other";
            return countryCodeValue;
        }

    }

    /**
     * A null ANDROID_ID becomes the empty string, so callers never receive null.
     */
    public String getUDID() {
        String udid = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(udid == null) {
            udid = "";
        }
        return udid;
    }

    /**
     * Returns the default locale's country as is, which may be empty, with none of getCountry's
     * fallbacks.
     */
    public String other() {
        Locale defaultLocale = Locale.getDefault();
        String countryCodeValue = defaultLocale.getCountry();
        return countryCodeValue;
    }

    /** The app's device-info singleton (AppContext), reached through this name by many callers. */
    public static AppContext getInstance() {
        return AppContext.getInstance();
    }

    /** The installed app's version code; 0 when the package can't be read. */
    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The device language code (AppContext.getLanguage). */
    public static String getLanguage() {
        return AppContext.getLanguage();
    }

    /** The device language, as AppContext.getDeviceLanguage reports it. */
    public static String getDeviceLanguage() {
        return AppContext.getDeviceLanguage();
    }
}
