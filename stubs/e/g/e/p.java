// Stands for com.google.gson.JsonIOException (shrunk name e.g.e.p).
package e.g.e;

import com.google.gson.JsonParseException;

/**
 * Final in the real library, so this extends its base JsonParseException.
 */
public class p extends JsonParseException {
    public p(Throwable cause) {
        super(cause);
    }
}
