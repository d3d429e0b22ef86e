/*
 * Wraps a list of strokes that must not be null, and takes its equality, hash and text form from
 * that list. Two Ink objects are equal exactly when their lists are equal.
 */
package unnamed;

import java.util.List;

public final class Ink
{
    public final List strokes;

    public Ink(List strokes)
    {
        if (strokes == null)
        {
            throw new NullPointerException("Null strokes");
        }
        else
        {
            // Stores the caller's list itself, not a copy, so later changes to that list show up
            // in equals, hashCode and toString.
            this.strokes = strokes;
            return;
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof Ink)
        {
            obj = (Ink) obj;
            return strokes.equals(((Ink) (obj)).strokes);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Equal lists give equal hashes, so this stays consistent with equals.
        return strokes.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("Ink{strokes=")).append(strokes.toString()).append("}").toString();
    }
}
