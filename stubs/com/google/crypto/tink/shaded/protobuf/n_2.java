// Compile-level stand-in for an R8-renamed protobuf CodedOutputStream used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

public class n_2 {
    public int c;
    public int d;

    public n_2(byte[] buffer, int limit) {
        this.c = limit;
    }
}
