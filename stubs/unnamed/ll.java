/*
 * Stand-in for the shrunk Gson class: hands on to com.google.code.gson:gson.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ll {
    private final Gson gson = new Gson();

    /** toJson. */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** fromJson: null in, null out. */
    public <T> T a(String json, Type typeOfT) {
        return json == null ? null : gson.<T>fromJson(json, typeOfT);
    }
}
