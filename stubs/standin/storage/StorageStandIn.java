/*
 * Stand-in for the cloud object storage (Amazon S3) that holds event pictures, thumbnails, clips and
 * uploaded logs. A plain in-memory HTTP server on 127.0.0.1 answering the S3 REST calls the client makes
 * with path-style addressing: object GET, HEAD, PUT (plain or aws-chunked body), DELETE and ListObjects
 * (v1, with prefix/marker/max-keys). Signatures are not checked. Object keys arrive escaped twice by the SDK
 * (e.g. '@' as %2540) and are kept unescaped. A run or test puts objects through
 * put() and reads what the app uploaded through get() and keys().
 */
package standin.storage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Objects are held in memory, per bucket, in sorted maps that the direct put, get and keys calls
 * share with the HTTP handler threads, all guarded by the instance lock. start must run before url
 * or stop. Each request goes through exchange, which splits the path into bucket and key and
 * dispatches on the method, with list building the ListObjects XML. Nothing persists once the
 * process ends.
 */
public class StorageStandIn {
    private static class Item {
        final byte[] data;
        final long modified = System.currentTimeMillis();

        Item(byte[] data) {
            this.data = data;
        }
    }

    /** bucket -> key -> object, keys in S3's (lexicographic) order */
    private final Map<String, TreeMap<String, Item>> buckets = new HashMap<String, TreeMap<String, Item>>();
    private HttpServer server;
    private ExecutorService pool;
    private String url;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one). */
    public static StorageStandIn start(int port) throws IOException {
        StorageStandIn s = new StorageStandIn();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "storage-standin");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::exchange);
        s.server.start();
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort();
        return s;
    }

    /** The endpoint to give the S3 client (nv.s3.endpoint or the test_server_s3_url preference). */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized void put(String bucket, String key, byte[] data) {
        TreeMap<String, Item> b = buckets.get(bucket);
        if (b == null) buckets.put(bucket, b = new TreeMap<String, Item>());
        b.put(key, new Item(data.clone()));
    }

    /** The object's bytes, or null. */
    public synchronized byte[] get(String bucket, String key) {
        TreeMap<String, Item> b = buckets.get(bucket);
        Item i = b == null ? null : b.get(key);
        return i == null ? null : i.data.clone();
    }

    /** The keys of a bucket that start with prefix (null for all), in order. */
    public synchronized List<String> keys(String bucket, String prefix) {
        List<String> out = new ArrayList<String>();
        TreeMap<String, Item> b = buckets.get(bucket);
        if (b != null) {
            for (String k : b.keySet()) if (prefix == null || k.startsWith(prefix)) out.add(k);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.startsWith("/") ? raw.substring(1) : raw;
            int slash = path.indexOf('/');
            String bucket = decode(slash < 0 ? path : path.substring(0, slash));
            String key = slash < 0 ? "" : decode(path.substring(slash + 1));
            // the SDK escapes the already escaped key once more ('@' arrives as %2540): undo both
            if (slash >= 0 && path.substring(slash + 1).contains("%25")) key = decode(key);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (bucket.isEmpty()) {
                error(ex, 400, "InvalidBucketName", "no bucket");
            } else if (key.isEmpty()) {
                // Bucket-level calls create nothing and never fail on an unknown bucket: GET lists
                // it as empty and PUT or HEAD answer 200, whereas S3 answers 404 NoSuchBucket to
                // GET or HEAD on a missing bucket. Buckets come into being here only with their
                // first object.
                if ("GET".equals(method)) list(ex, bucket, query);
                else if ("PUT".equals(method) || "HEAD".equals(method)) send(ex, 200, null, new byte[0], "HEAD".equals(method));
                else error(ex, 405, "MethodNotAllowed", method);
            } else if ("PUT".equals(method)) {
                byte[] body = readAll(ex.getRequestBody());
                String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
                String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
                if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
                    body = unchunk(body);
                }
                put(bucket, key, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(ex, 200, null, new byte[0], false);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                Item item;
                synchronized (this) {
                    TreeMap<String, Item> b = buckets.get(bucket);
                    item = b == null ? null : b.get(key);
                }
                // A missing bucket also yields NoSuchKey here, where S3 reports NoSuchBucket.
                if (item == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(item.data) + "\"");
                ex.getResponseHeaders().set("Last-Modified", httpDate(item.modified));
                // Range headers are ignored and every object comes back whole as
                // application/octet-stream, whereas S3 honors Range with a 206 and returns the
                // Content-Type stored at upload.
                send(ex, 200, "application/octet-stream", item.data, "HEAD".equals(method));
            } else if ("DELETE".equals(method)) {
                synchronized (this) {
                    TreeMap<String, Item> b = buckets.get(bucket);
                    if (b != null) b.remove(key);
                }
                send(ex, 204, null, null, false);
            } else {
                // POST ends here with 405, so multipart uploads and multi-object delete, which S3
                // supports, are not served.
                error(ex, 405, "MethodNotAllowed", method);
            }
        } catch (Exception e) {
            error(ex, 500, "InternalError", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** ListObjects (v1): prefix, marker, max-keys, delimiter; keys url-encoded when encoding-type=url. */
    private void list(HttpExchange ex, String bucket, Map<String, String> q) throws IOException {
        String prefix = q.containsKey("prefix") ? q.get("prefix") : "";
        String marker = q.containsKey("marker") ? q.get("marker") : "";
        String delimiter = q.get("delimiter");
        int max = 1000;
        try {
            // Any max-keys is honored and a non-numeric one silently stays 1000, while S3 returns
            // at most 1000 keys per page.
            if (q.containsKey("max-keys")) max = Integer.parseInt(q.get("max-keys"));
        } catch (NumberFormatException ignored) {
        }
        boolean urlEncode = "url".equals(q.get("encoding-type"));
        StringBuilder contents = new StringBuilder(), prefixes = new StringBuilder();
        List<String> seenPrefixes = new ArrayList<String>();
        boolean truncated = false;
        String last = null;
        int count = 0;
        synchronized (this) {
            TreeMap<String, Item> b = buckets.get(bucket);
            if (b != null) {
                for (Map.Entry<String, Item> e : b.tailMap(marker, false).entrySet()) {
                    String k = e.getKey();
                    if (!k.startsWith(prefix)) continue;
                    if (count >= max) {
                        truncated = true;
                        break;
                    }
                    if (delimiter != null && !delimiter.isEmpty()) {
                        int at = k.indexOf(delimiter, prefix.length());
                        if (at >= 0) {
                            String common = k.substring(0, at + delimiter.length());
                            if (!seenPrefixes.contains(common)) {
                                seenPrefixes.add(common);
                                prefixes.append("<CommonPrefixes><Prefix>").append(xml(name(common, urlEncode)))
                                        .append("</Prefix></CommonPrefixes>");
                                count++;
                            }
                            last = k;
                            continue;
                        }
                    }
                    contents.append("<Contents><Key>").append(xml(name(k, urlEncode))).append("</Key><LastModified>")
                            .append(isoDate(e.getValue().modified)).append("</LastModified><ETag>&quot;")
                            .append(md5(e.getValue().data)).append("&quot;</ETag><Size>").append(e.getValue().data.length)
                            .append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
                    last = k;
                    count++;
                }
            }
        }
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">")
                .append("<Name>").append(xml(bucket)).append("</Name>")
                .append("<Prefix>").append(xml(name(prefix, urlEncode))).append("</Prefix>")
                .append("<Marker>").append(xml(name(marker, urlEncode))).append("</Marker>")
                .append("<MaxKeys>").append(max).append("</MaxKeys>");
        if (delimiter != null) x.append("<Delimiter>").append(xml(delimiter)).append("</Delimiter>");
        if (urlEncode) x.append("<EncodingType>url</EncodingType>");
        x.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated && last != null) x.append("<NextMarker>").append(xml(name(last, urlEncode))).append("</NextMarker>");
        x.append(contents).append(prefixes).append("</ListBucketResult>");
        send(ex, 200, "application/xml", x.toString().getBytes(StandardCharsets.UTF_8), false);
    }

    /** Decodes an aws-chunked body: "hex-size;chunk-signature=...\r\n" data "\r\n", ending with a 0-size chunk. */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int eol = pos;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String header = new String(body, pos, eol - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            pos = eol + 2;
            if (size == 0) break;
            out.write(body, pos, size);
            pos += size + 2;
        }
        return out.toByteArray();
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String x = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + xml(message)
                + "</Message><RequestId>standin</RequestId></Error>";
        send(ex, status, "application/xml", x.getBytes(StandardCharsets.UTF_8), "HEAD".equals(ex.getRequestMethod()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, boolean headOnly) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("x-amz-request-id", "standin");
        if (body == null || status == 204) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        if (headOnly) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String name(String s, boolean urlEncode) {
        if (!urlEncode) return s;
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("%2F", "/");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String httpDate(long t) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(t));
    }

    private static String isoDate(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(t));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
