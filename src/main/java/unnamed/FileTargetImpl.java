/*
 * Exception for a file-system failure on one file, with an optional second file and message
 * string, where the file argument is null-checked before the superclass receives it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.io.FileSystemException;

import java.io.File;

public final class FileTargetImpl extends FileSystemException {

 public FileTargetImpl(File file, File file2, String value) {
  // checkedFile runs inside the super call, so a null file fails the parameter check before
  // FileSystemException is built.
  super(checkedFile(file), file2, value);
 }

 // Fills in null for the arguments whose bits are set in mask.
 public FileTargetImpl(File file, File file2, String value, int mask, DefaultConstructorMarker marker) {
  this(file, (mask & 2) != 0 ? null : file2, (mask & 4) != 0 ? null : value);
 }

 private static File checkedFile(File file) {
  NullChecks.checkNotNullParameter(file, "file");
  return file;
 }
}
