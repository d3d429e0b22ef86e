/*
 * Describes a file entry that can be passed between Android components as a Parcelable. Identity
 * comes from a key built from the query URI, original path, MIME type and size, which equals and
 * hashCode both use. The parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Locale;

public class FileItem implements Parcelable {
    
    public long id;
    public String queryUri;
    public String originalPath;
    public String mimeType;
    public long size;
    public String displayName;
    public Date dateModified;
    public String type;
    public String subType;
    public boolean hidden;
    public String description;
    public int flags;
    public String label = "";

    public FileItem() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getExtension() {
        if (mimeType != null) {
            String[] split = mimeType.split("/");
            if (split.length >= 2 && !split[1].equals("*")) {
                return "." + split[1];
            }
        }
        return "";
    }

    public final String uniqueKey() {
        // Null fields print as null, and id, name, date and label are left out, so two items that
        // differ only in those fields are equal.
        return queryUri + ":" + originalPath + ":" + mimeType + ":" + size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FileItem)) {
            return false;
        }
        FileItem other = (FileItem) obj;
        return other != null && uniqueKey().equals(other.uniqueKey());
    }

    @Override
    public final int hashCode() {
        return uniqueKey().hashCode();
    }

    @Override
    public String toString() {
        String typeStr = this.type;
        String queryUriStr = this.queryUri;
        String originalPathStr = this.originalPath;
        String mimeTypeStr = this.mimeType;
        
        String sizeStr;
        // Sizes of 1024 and up pick a binary unit from the base-1024 logarithm; for 1536 bytes exp
        // is 1, the prefix is K, and 1536/1024 gives 1.5 KB.
        if (size < 1024) {
            sizeStr = size + " B";
        } else {
            int exp = (int) (Math.log(size) / Math.log(1024));
            String pre = "" + "KMGTPE".charAt(exp - 1);
            sizeStr = String.format(Locale.ENGLISH, "%.1f %sB", size / Math.pow(1024, exp), pre);
        }
        
        return "Type: " + typeStr + ", QueryUri: " + queryUriStr + ", Original Path: " + originalPathStr + ", MimeType: " + mimeTypeStr + ", Size: " + sizeStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(queryUri);
        dest.writeString(originalPath);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeString(displayName);
        // dateModified must be non-null here, since its time is written unconditionally.
        dest.writeLong(dateModified.getTime());
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeString(description);
        dest.writeInt(this.flags);
        dest.writeString(label);
    }

    /**
     * Android looks up this static CREATOR field when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator<FileItem> CREATOR = new ParcelableCreator(7);

    public FileItem(Parcel in) {
        id = in.readLong();
        queryUri = in.readString();
        originalPath = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        displayName = in.readString();
        dateModified = new Date(in.readLong());
        type = in.readString();
        subType = in.readString();
        hidden = in.readByte() != 0;
        description = in.readString();
        flags = in.readInt();
        label = in.readString();
    }
}
