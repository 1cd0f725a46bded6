/*
 * Stand-in for the online gallery's server: serves the GIF files of one folder on a loopback port.
 * GET /list: a line "id address thumbnail-address" for each GIF; GET /gif/NAME: that file;
 * GET /favorite/ID: "yes" if ID is a line of the folder's favorites.txt (read each time), else "no".
 */
package com.renrino.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public final class GalleryServer implements HttpHandler {
  final File folder;
  final HttpServer server;

  public GalleryServer(File folder, int port) throws IOException {
    this.folder = folder;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this);
  }

  /** Arguments: the folder, then the port (default 18080). */
  public static void main(String[] args) throws IOException {
    new GalleryServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 18080).start();
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    byte[] body = null;
    if (path.equals("/list")) {
      String[] names = folder.list();
      Arrays.sort(names);
      StringBuilder list = new StringBuilder();
      for (String name : names) {
        if (name.endsWith(".gif")) {
          list.append(name.substring(0, name.length() - 4)).append(" gif/").append(name).append(" gif/").append(name).append('\n');
        }
      }
      body = list.toString().getBytes("UTF-8");
    } else if (path.startsWith("/gif/")) {
      File gif = new File(folder, new File(path.substring(5)).getName());
      if (gif.isFile()) {
        body = Files.readAllBytes(gif.toPath());
      }
    } else if (path.startsWith("/favorite/")) {
      File favorites = new File(folder, "favorites.txt");
      boolean yes = favorites.isFile() && Files.readAllLines(favorites.toPath()).contains(path.substring(10));
      body = (yes ? "yes" : "no").getBytes("UTF-8");
    }
    if (body == null) {
      exchange.sendResponseHeaders(404, -1);
    } else {
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
    }
    exchange.close();
  }
}
