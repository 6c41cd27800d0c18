// Stand-in server for the tests and the start example: the fields of one request (query string,
// form-urlencoded or multipart/form-data body), the uploaded file, and the clients' MD5 signature.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects one request's fields into a sorted map. read parses the raw query string first and then
 * the body. The body is read as multipart/form-data when the Content-Type names a boundary, and as
 * form-urlencoded text otherwise, so a body field replaces a query field with the same key. A
 * multipart part with a filename becomes file and fileName, and a later file part replaces an
 * earlier one. signed rebuilds the MD5 over the sorted fields and only logs a mismatch. str, num
 * and dbl throw StubServer.Fail with code 0 when a field is missing, empty or not a number.
 */
final class Form {
    /** Sorted by String.compareTo, the order both clients sign in. */
    final Map<String, String> fields = new TreeMap<String, String>();
    byte[] file;
    String fileName;

    static Form read(HttpExchange ex) throws IOException {
        Form f = new Form();
        f.urlEncoded(ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            f.multipart(body, boundary.group(1));
        } else {
            f.urlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return f;
    }

    private void urlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) {
                return;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                file = content;
                fileName = attribute(headers, "filename");
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Whether _sig is the MD5 of every other field as key=value, sorted, followed by the secret.
     * A client signs a null value as "key=" but leaves it off the wire, so a mismatch is only
     * reported, never refused.
     */
    boolean signed(String secret, String path) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!e.getKey().equals("_sig")) {
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        boolean good = md5(sb.append(secret).toString()).equals(fields.get("_sig"));
        if (!good) {
            System.out.println("[stub server] signature mismatch on " + path);
        }
        return good;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String opt(String key, String fallback) {
        String v = fields.get(key);
        return v == null ? fallback : v;
    }

    String str(String key) {
        String v = fields.get(key);
        if (v == null || v.isEmpty()) {
            throw new StubServer.Fail(0, "missing " + key);
        }
        return v;
    }

    long num(String key) {
        try {
            return (long) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(0, "bad " + key);
        }
    }

    double dbl(String key) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(0, "bad " + key);
        }
    }
}
