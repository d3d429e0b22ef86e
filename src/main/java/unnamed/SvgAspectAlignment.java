/*
 * Alignment values: none, plus each x/y pairing of Min, Mid and Max.
 */
package unnamed;

public enum SvgAspectAlignment
{
   none, xMinYMin, xMidYMin, xMaxYMin, xMinYMid, xMidYMid, xMaxYMid, xMinYMax, xMidYMax, xMaxYMax;
}
