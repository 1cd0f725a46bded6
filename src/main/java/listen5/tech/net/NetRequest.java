package listen5.tech.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP GET requests to one server, given by its address (such as http://127.0.0.1:8080/). */
public final class NetRequest {
  final String server;

  public NetRequest(String server) {
    this.server = server;
  }

  /** The body of the answer to a GET of path under the server address. */
  public byte[] get(String path) throws IOException {
    // path is appended as it stands, so server should end with a slash and path not start with
    // one.
    HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
    try {
      // Any status but 200, such as 204 or 404, throws.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // read returns -1 at the end of the body and ends the loop.
      for (int n; (n = in.read(buffer)) > 0;) {
        out.write(buffer, 0, n);
      }
      return out.toByteArray();
    } finally {
      // Runs on every path, so the connection is also closed after a throw.
      connection.disconnect();
    }
  }
}
