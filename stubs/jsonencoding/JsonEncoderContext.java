// Stand-in for a library-internal JSON encoder (not in this tree): writes a value as JSON text with Gson.
package jsonencoding;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonEncoderContext {
    public final Writer jsonWriter;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = writer;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext add(Object value) throws IOException {
        new Gson().toJson(value, jsonWriter);
        return this;
    }

    public void close() throws IOException {
        jsonWriter.flush();
    }
}
