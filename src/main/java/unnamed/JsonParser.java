/*
 * Fetches a URL with 10-second connect and read timeouts and parses the body as one JSON object.
 * Any failure returns null instead of throwing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a JSON object over HTTP.
 */
public class JsonParser {

    /**
     * Returns the body at url as a JSONObject, or null when the fetch or the parse fails.
     */
    public JSONObject getJsonFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // The "\\A" delimiter reads the whole stream as one token. An empty body throws
                // NoSuchElementException, which the catch turns into null.
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                // Runs after the stream closes, whether or not parsing succeeded.
                connection.disconnect();
            }
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }
}
