// Compile-level stand-in for an R8-renamed Tink KeyData proto used only by app/ui/TaggedHolder.java.
package s3;

import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public class a1_2 {
    public static x_2 G() {
        throw new UnsupportedOperationException();
    }

    public static void z(a1_2 keyData, String typeUrl) {
    }

    public static void A(a1_2 keyData, j_2 value) {
    }

    public static void B(a1_2 keyData, z0_2 keyMaterialType) {
    }
}
