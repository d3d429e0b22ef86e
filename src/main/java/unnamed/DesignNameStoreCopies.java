package unnamed;

/**
 * DesignNameStore's kind 7, moved here unchanged: httpmime's multipart form entity (the form and
 * its Content-Type header) that R8 merged into the class. Only the multipart builder copy built
 * it; the image upload now uses the served httpmime, so nothing constructs this kind. This file
 * stays on left-out.txt.
 */
final class DesignNameStoreCopies {
    public int kind;
    public Object payload;
    public Object extra;

    public DesignNameStore(MultipartBodyPart multipartBodyPart, ContentType contentType) {
        this.kind = 7;
        this.payload = multipartBodyPart;
        this.extra = new HttpHeader("Content-Type", contentType.toString());
    }
}
