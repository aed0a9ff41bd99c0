// Compile-level stand-in for an R8-renamed protobuf ByteString used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

public abstract class j_2 {
}
