// Compile-level stand-in for an R8-renamed protobuf MessageLite used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public interface z_2 {
    int a(Object schema);

    void f(n_2 output) throws IOException;

    String c(String target);
}
