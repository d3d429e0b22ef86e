package unnamed;

/**
 * How a multipart request body writes its part headers: strictly by the RFC, as browsers do, or with UTF-8 names.
 */
public enum MultipartMode {
    STRICT,
    BROWSER_COMPATIBLE,
    RFC
}
