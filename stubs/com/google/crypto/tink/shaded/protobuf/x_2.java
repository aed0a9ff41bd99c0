// Compile-level stand-in for an R8-renamed protobuf GeneratedMessageLite.Builder used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

public class x_2 {
    public Object b;

    public void g() {
    }

    public Object c() {
        return b;
    }
}
