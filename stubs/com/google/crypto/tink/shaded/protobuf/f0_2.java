// Compile-level stand-in for an R8-renamed protobuf InvalidProtocolBufferException used only by app/ui/TaggedHolder.java.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class f0_2 extends IOException {
}
