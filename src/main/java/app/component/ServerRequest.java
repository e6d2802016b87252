package app.component;

import okhttp3.Request;

/**
 * String steps that the requests and labels share: a request's URL is the server base followed by
 * the script path, and a label starts with a text and its separator.
 */
public final class ServerRequest {

    /**
     * sb should be empty, because any text already in it becomes the start of the URL.
     */
    public static void setUrl(StringBuilder sb, String base, String path, Request.Builder builder) {
        sb.append(base);
        sb.append(path);
        builder.url(sb.toString());
    }

    /**
     * Example: ("Name", ": ") gives a builder holding "Name: ".
     */
    public static StringBuilder concat(String text, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(separator);
        return sb;
    }
}
