// Compile-level stand-in for an R8-renamed Tink key factory used only by app/ui/TaggedHolder.java.
package g0;

import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public interface h_2 {
    z_2 d(j_2 format) throws f0_2;

    void e(z_2 format);

    z_2 a(z_2 format);
}
