/*
 * Units a length value can be given in, including percent for relative sizes.
 */
package unnamed;

public enum LengthUnit {
  px,
  em,
  ex,
  in,
  cm,
  mm,
  pt,
  pc,
  percent
}
