// Compile-level stand-in for an R8-renamed Play services OnCompleteListener used only by app/ui/TaggedHolder.java.
package h2;

import com.google.android.gms.tasks.Task;

public interface b_2 {
    void onComplete(Task task);
}
