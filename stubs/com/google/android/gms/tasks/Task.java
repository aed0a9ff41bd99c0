// Compile-level stand-in for the Play services Task type used only by app/ui/TaggedHolder.java.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}
