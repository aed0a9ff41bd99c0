// Compile-level stand-in for an R8-renamed protobuf ByteString.LiteralByteString used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

public class i_2 extends j_2 {
    public i_2(byte[] bytes) {
    }
}
