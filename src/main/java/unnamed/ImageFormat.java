package unnamed;

/**
 * Image container formats.
 */
public enum ImageFormat {
  /**
   * Binary data of an unrecognized format
   */
  UNKNOWN,

  /**
   * JPEG binary data
   */
  JPEG,

  /**
   * TIFF binary data
   */
  TIFF,

  /**
   * Photoshop's PSD image file
   */
  PSD,

  /**
   * PNG binary data
   */
  PNG,

  /**
   * BMP binary data
   */
  BMP,

  /**
   * GIF binary data
   */
  GIF,

  /**
   * ICO binary data
   */
  ICO,

  /**
   * PCX binary data
   */
  PCX,

  /**
   * RIFF binary data
   */
  RIFF,

  /**
   * Sony ARW binary data
   */
  ARW,

  /**
   * RAW Canon binary data
   */
  CRW,

  /**
   * RAW Canon binary data
   */
  CR2,

  /**
   * RAW Nikon binary data
   */
  NEF,

  /**
   * Remaining raw camera formats, which have no descriptions.
   */
  ORF,

  RAF,

  RW2,
  /**
   * Order defines ordinal(), so new constants should be appended at the end.
   */
  ;
}
