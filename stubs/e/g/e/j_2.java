// Stands for com.google.gson.Gson (shrunk name e.g.e.j_2).
package e.g.e;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * Final in the real library, so this holds one. d = newJsonWriter, e = toJson(Object, Type, JsonWriter).
 */
public class j_2 {
    public final Gson gson = new Gson();

    public JsonWriter d(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void e(Object src, Type typeOfSrc, JsonWriter writer) {
        gson.toJson(src, typeOfSrc, writer);
    }
}
