package app.component;

/**
 * Appends the four parts of a media path (server base, folder, sub-folder, separator); the caller
 * adds the file name.
 */
public final class UrlParts {

    /**
     * The parts are joined with nothing added between them: ("B/", "f", "s", "/") gives "B/fs/".
     */
    public static void append(StringBuilder sb, String base, String folder, String subFolder, String separator) {
        sb.append(base);
        sb.append(folder);
        sb.append(subFolder);
        sb.append(separator);
    }
}
