// Compile-level stand-in for an R8-renamed androidx CancellationSignal.OnCancelListener used only by app/ui/TaggedHolder.java.
package e0;

public interface c_2 {
    void d();
}
