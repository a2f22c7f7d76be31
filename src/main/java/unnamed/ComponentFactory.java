package unnamed;

import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;

// Creates a component for the given context, loading its classes reflectively.
public interface ComponentFactory {
    /**
     * Any reflective lookup, access or constructor failure propagates to the caller; nothing is
     * caught here.
     */
    LoadedComponent create(ContextWrapper contextWrapper, ComponentRequest componentRequest) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
