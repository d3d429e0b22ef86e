/*
 * Enum with three constants, Width, Height and Radius, and no other members.
 */
package unnamed;

public enum ShapeDimension { Width, Height, Radius }
