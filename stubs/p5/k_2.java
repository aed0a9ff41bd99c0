// Compile-level stand-in for an R8-renamed Retrofit Callback used only by app/ui/TaggedHolder.java.
package p5;

public interface k_2 {
    void a(e0_2 call, w0_2 response);

    void b(e0_2 call, Throwable error);
}
