package unnamed

/**
 * Names a cached copy of a CDS or resource file after its URL: the URL's last path segment
 * (PlannerDesignUtils.getFileName), so the restore pass after a failed download can match a
 * rewritten local path against the URL it came from.
 */
object CdsUploadUtils {
    @JvmStatic
    fun trimString(url: String?): String = PlannerDesignUtils.getFileName(url)

    /** The stored prefix URL designs resolve relative images against ([PlannerDesignUtils.prefixUrl]). */
    @JvmStatic
    val prefixUrl: String
        get() = PlannerDesignUtils.prefixUrl

    /** A design colour string in the app's #AARRGGBB form ([PlannerDesignUtils.normalizeColor]). */
    @JvmStatic
    fun normalizeColor(rawColor: String): String = PlannerDesignUtils.normalizeColor(rawColor)

    /** A reminder time in seconds as the "yyyy-MM-dd HH:mm" text ([PlannerDesignUtils.formatTimestamp]). */
    @JvmStatic
    fun formatTimestamp(timestampSeconds: Double): String = PlannerDesignUtils.formatTimestamp(timestampSeconds)
}
