/*
 * Two constants, meet and slice, naming how an aspect ratio is handled.
 */
package unnamed;

public enum AspectRatioMode
{
  meet,
  slice;
}
