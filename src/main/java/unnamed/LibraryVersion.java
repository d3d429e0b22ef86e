/*
 * Holds one fixed version as a packed int, so comparison, equality and hashing all reduce to that
 * int, and toString returns its dotted text.
 */
package unnamed;

public final class LibraryVersion implements Comparable<LibraryVersion> {

    /**
     * Shared instance for version 2.1.20.
     */
    public static final LibraryVersion CURRENT = new LibraryVersion();

    public final int versionCode;

    /**
     * Provides the only constructor, so every instance holds 131348: 2<<16 = 131072, plus 1<<8 =
     * 256, plus 20.
     */
    public LibraryVersion() {
        // 2.1.20 packed as (major << 16) | (minor << 8) | patch
        versionCode = 131348;
    }

    @Override
    public int compareTo(LibraryVersion other) {
        Preconditions.checkNotNullParameter(other, "other");
        // Every instance holds the same code, so this returns 0 for any two instances.
        return versionCode - other.versionCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        LibraryVersion otherVersion = other instanceof LibraryVersion ? (LibraryVersion)other : null;
        if (otherVersion == null) return false;
        return versionCode == otherVersion.versionCode;
    }

    @Override
    public int hashCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        return "2.1.20";
    }
}
