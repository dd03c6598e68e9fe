// Stands for com.google.gson.reflect.TypeToken (shrunk name e.g.e.d0.a).
package e.g.e.d0;

import com.google.gson.reflect.TypeToken;

public class a<T> extends TypeToken<T> {
    protected a() {
        super();
    }
}
