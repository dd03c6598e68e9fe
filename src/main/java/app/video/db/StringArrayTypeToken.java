/*
 * Gives Gson a TypeToken for String[] through a named empty subclass.
 */
package app.video.db;

import com.google.gson.reflect.TypeToken;

public final class StringArrayTypeToken extends TypeToken<String[]> {
}
