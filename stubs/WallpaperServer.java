/*
 * Stand-in for the app's wallpaper server (http://api.example/), reached as the app's HTTP proxy. Run:
 * java stubs/WallpaperServer.java [port] [data file]. It answers api2.php?categories=1 | latest=1 |
 * cat_id=N | search=WORDS (newest first) and img_id=N&count=C (stores the count), and images/N.png.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Reads pipe-separated lines into category and wallpaper rows, putting each wallpaper first so
 * later lines list first, and seeds a download count per wallpaper id from its eighth field; list
 * requests filter these rows in memory, cat_id matching any entry of the comma list in the third
 * field and lowercased search text being found in the seventh, while images are drawn on each
 * request.
 */
public class WallpaperServer {
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> wallpapers = new ArrayList<>();
    private final Map<String, String> downloads = new HashMap<>();

    public static void main(String[] args) throws IOException {
        WallpaperServer data = new WallpaperServer();
        for (String line : Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/wallpapers.txt"))) {
            String[] f = line.split("\\|");
            if (f[0].equals("category")) {
                data.categories.add(f);
            } else if (f[0].equals("wallpaper")) {
                data.wallpapers.add(0, f);
                data.downloads.put(f[1], f[7]);
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api2.php", data::api);
        server.createContext("/images/", data::image);
        server.start();
        System.out.println("WallpaperServer ready on port " + port);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String body;
        if (query.containsKey("categories")) {
            body = categories.stream().map(c -> "{\"id\":" + c[1] + ",\"name\":\"" + c[2] + "\"}").collect(Collectors.joining(",", "[", "]"));
        } else if (query.containsKey("img_id")) {
            downloads.put(query.get("img_id"), query.get("count"));
            body = "{}";
        } else {
            String category = query.get("cat_id");
            String search = query.getOrDefault("search", "").toLowerCase();
            body = wallpapers.stream()
                    .filter(w -> category == null || List.of(w[2].split(",")).contains(category))
                    .filter(w -> w[6].contains(search))
                    .map(w -> "{\"id\":" + w[1] + ",\"image\":\"http://api.example/images/" + w[1] + ".png\",\"downloads\":"
                            + downloads.get(w[1]) + ",\"cat\":[" + w[2] + "]}")
                    .collect(Collectors.joining(",", "[", "]"));
        }
        send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves wallpaper N as a PNG of its size, filled with its colour. */
    private void image(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll("\\D", "");
        String[] w = wallpapers.stream().filter(f -> f[1].equals(id)).findFirst().orElseThrow();
        BufferedImage image = new BufferedImage(Integer.parseInt(w[3]), Integer.parseInt(w[4]), BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(Integer.parseInt(w[5], 16)));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
