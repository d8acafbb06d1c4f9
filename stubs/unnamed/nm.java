/*
 * Stand-in for the shrunk Gson TypeToken: an anonymous subclass captures its type argument.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class nm<T> {

    /** The T of the anonymous subclass. */
    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
