package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File and connection steps of one download: the temporary file it writes into, following the
 * server's redirects, and giving the finished file its name.
 */
public final class DownloadUtils {
    /** More redirects than this end the download as failed. */
    private static final int MAX_REDIRECTS = 10;

    private DownloadUtils() {
    }

    /** The file a download writes into until it ends: dir/fileName with ".temp" added. */
    public static String getTempPath(String dir, String fileName) {
        return dir + File.separator + fileName + ".temp";
    }

    /**
     * Follows the server's redirects (301, 302, 303, 307, 308): each time the request takes the
     * new address and a fresh connection is opened. Returns the connection of the last answer.
     *
     * @throws IllegalAccessException when the server redirects more than ten times
     */
    public static DownloadConnection followRedirects(DownloadConnection connection, DownloadRequest request)
            throws IOException, IllegalAccessException {
        int code = connection.getResponseCode();
        String location = connection.urlConnection.getHeaderField("Location");
        int redirects = 0;
        while (isRedirect(code)) {
            if (location == null) {
                throw new IllegalAccessException("Location is null");
            }
            connection.close();
            request.dirPath = location;
            connection = DownloadConfig.instance.createConnection();
            connection.connect(request);
            code = connection.getResponseCode();
            location = connection.urlConnection.getHeaderField("Location");
            redirects++;
            if (redirects > MAX_REDIRECTS) {
                throw new IllegalAccessException("Max redirection done");
            }
        }
        return connection;
    }

    private static boolean isRedirect(int code) {
        return code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }

    /**
     * Gives the finished temporary file its final name, replacing an older file of that name.
     *
     * @throws IOException when the file can't be renamed
     */
    public static void renameFile(String oldPath, String newPath) throws IOException {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (newFile.exists() && !newFile.delete()) {
            throw new IOException("Deletion Failed");
        }
        if (!oldFile.renameTo(newFile)) {
            throw new IOException("Rename Failed");
        }
    }
}
