// Compile-level stand-in for an R8-renamed protobuf AbstractMessageLite used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

public abstract class b_2 {
}
