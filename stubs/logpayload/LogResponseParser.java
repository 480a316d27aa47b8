// Stand-in for a library-internal upload response reader (not in this tree): the wait the server asks for before the next upload.
package logpayload;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogResponseParser {
    public static class Parsed {
        public final long nextRequestMillis;

        Parsed(long nextRequestMillis) {
            this.nextRequestMillis = nextRequestMillis;
        }
    }

    private static final Pattern WAIT = Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)");

    public static Parsed parse(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            body.append(line);
        }
        Matcher matcher = WAIT.matcher(body);
        return new Parsed(matcher.find() ? Long.parseLong(matcher.group(1)) : 0L);
    }
}
