// Compile-level stand-in for an R8-renamed Retrofit Response used only by app/ui/TaggedHolder.java.
package p5;

public class w0_2 {
}
