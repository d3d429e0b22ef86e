/*
 * Upload states; their ordinals follow this declaration order.
 */
package unnamed;

public enum UploadStatus {
   DEFAULT,
   DONE,
   QUE,
   UPLOAD,
   UPLOADING,
   FAILED;

}
