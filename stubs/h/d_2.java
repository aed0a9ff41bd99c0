// Compile-level stand-in for an R8-renamed Tink KeyTypeManager used only by app/ui/TaggedHolder.java.
package h;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public Map<Class<?>, Object> b = new HashMap<>();

    public void v(com.google.crypto.tink.shaded.protobuf.b_2 key) throws GeneralSecurityException {
    }

    public Object p(com.google.crypto.tink.shaded.protobuf.b_2 key, Class<?> primitiveClass)
            throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }

    public h3.g_2 q() {
        throw new UnsupportedOperationException();
    }

    public String n() {
        return null;
    }

    public s3.z0_2 r() {
        return null;
    }
}
