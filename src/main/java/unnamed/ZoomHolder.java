package unnamed;

/**
 * The type of the preview zoom layout's zoomHolder field (PW_PreviewZoomLayout). Nothing sets or
 * reads that field, so no member of this class is called and it declares none.
 */
public class ZoomHolder {
}
