/*
 * Stores two untyped slots, holder and value, whose meaning is fixed by the kind each constructor
 * picks; the methods cast those slots to the types their kind needs, so calling a method on an
 * instance built for another kind fails with a ClassCastException or NullPointerException. Several
 * constructors delegate: the no-argument one builds kind 19 through the (int, a1.e_2) constructor,
 * and (int, Object) builds a kind-22 byte buffer. toProtoKey creates such a kind-22 instance
 * internally to serialize a key message into its array, and deliverResult hands failures to
 * reportFailure. toString formats kinds 5, 8 and 13 and falls back to Object's form for all
 * others.
 */
package app.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.j0_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import kotlin.jvm.internal.Intrinsics;

// Holds one of several unrelated helpers; kind tells which one this instance is.
public final class TaggedHolder implements e0.c_2, h2.b_2, i0.t_2, p5.q_2 {

    /**
     * Decides which layout holder and value follow; toString switches on it, while no other method
     * checks it before casting.
     */
    public int kind;
    /**
     * First untyped slot; for example a TextView for kind 1, an int[] of colors for kind 3, or the
     * CopyOnWriteArrayList the dispatch methods walk for kind 7.
     */
    public Object holder;

    /*
     * 0 -> EditText helper
     * 1 -> TextView
     * 2 -> card view
     * 3 -> colors and positions
     * 5 -> Bounds
     * 7 -> fragment lifecycle dispatcher
     * 8 -> MasterKey
     * 9 -> message
     * 12 -> Tag
     * 13 -> toString helper
     * 14 -> SparseIntArray cache
     * 15 -> pair of p2.e_2
     * 18 -> primitive wrapper
     * 20 -> AndroidKeyStore
     * 21 -> keyset editor
     * 22 -> output buffer
     */
    public Object value;

    /**
     * Delegates with kind 19, which reaches the non-20 branch, so holder stays null and value
     * becomes h3.r_2.d.
     */
    public TaggedHolder() {
        this(19, (a1.e_2) null);
    }

    /**
     * Kind 7 starts with an empty list, so the dispatch loops do nothing until entries are added;
     * the copy-on-write list can be iterated while it is being changed.
     */
    public TaggedHolder(j0_2 fragment) {
        this.kind = 7;
        this.holder = new CopyOnWriteArrayList<>();
        this.value = fragment;
    }

    public TaggedHolder(TextView view) {
        this.kind = 1;
        // A null view throws NullPointerException here rather than later in a method.
        this.holder = Objects.requireNonNull(view);
    }

    /**
     * Delegates to the (String, Object) constructor, so a tag longer than 23 characters throws
     * IllegalArgumentException.
     */
    public TaggedHolder(String tag) {
        this(tag, (Object) null);
    }

    public TaggedHolder(h.d_2 wrapper, Class<?> primitiveClass) {
        // Accepts only a class that is a key of the wrapper's b map, or Void; Void passes here but
        // createPrimitive refuses it later.
        if (!((Map) wrapper.b).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException(String.format(
                            "Given internalKeyMananger %s does not support primitive class %s",
                            wrapper.toString(), primitiveClass.getName()));
        }
        this.kind = 18;
        this.holder = wrapper;
        this.value = primitiveClass;
    }

    public TaggedHolder(Context context, String keysetName, String preferenceFile) {
        this.kind = 21;
        // The name is checked before the context is used, so a null name always gives
        // IllegalArgumentException, even with a null context.
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        this.value = keysetName;
        // Use the applicationContext.
        Context appContext = context.getApplicationContext();
        // A null file name selects the default shared preferences, otherwise the named file in
        // private mode; only the Editor is kept, so edits take effect once committed or applied
        // through it.
        if (preferenceFile == null) {
            this.holder = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            this.holder = appContext.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        }
    }
    
    public TaggedHolder(Object o, Object h, int k) {
		// Argument order is crossed: o goes to value and h to holder.
		this.kind = k; this.value = o; this.holder = h;
	}

    public TaggedHolder(EditText editText) {
        this.kind = 0;
        this.holder = editText;
        // Kind 0: value wraps the same EditText in an r0.b_2, whose c field the EditText methods
        // below cast to a3.e_2.
        this.value = new r0.b_2(editText);
    }
    
    public TaggedHolder(p1.f_2 r) {
        this.kind = 14;
        // Kind 14: the SparseIntArray is the cache that resolveSlot fills, and r is the lookup it
        // calls on a miss.
        this.holder = new SparseIntArray();
        Objects.requireNonNull(r);
        this.value = r;
    }

    /**
     * Sets only kind; holder and value stay null.
     */
    public TaggedHolder(int kind, i.a0_2 marker) { this.kind = kind; }

    /**
     * Ignores its second argument and builds the kind-22 buffer of the given size; toProtoKey uses
     * this form.
     */
    public TaggedHolder(int size, Object ignored) { this(size); }
    
    public TaggedHolder(int kind, a1.e_2 format) {
        this.kind = kind;
        // Kind 20 keeps the loaded AndroidKeyStore in value; any load failure is rethrown as
        // IllegalStateException, so construction never finishes with value still null.
        if (kind == 20) {
            holder = null;
            value = null;
            // Reading the field initializes m3.d_2 first.
            Object keyStoreDefaults = m3.d_2.c;
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // An AndroidKeyStore must be loaded before it can be queried; it takes a null
                // parameter.
                keyStore.load(null);
                value = keyStore;
            } catch (GeneralSecurityException | IOException ex) {
                throw new IllegalStateException(ex);
            }
        } else {
            // Every other kind, 19 included, gets h3.r_2.d in value, which buildParameters later
            // reads as the variant.
            holder = null;
            value = h3.r_2.d;
        }
    }
    
    public TaggedHolder(int size) {
        // Kind 22: the array is exactly size bytes and the n_2 writes into it; toProtoKey checks
        // afterwards that it was filled completely.
        this.kind = 22;
        this.value = new byte[size];
        this.holder = new com.google.crypto.tink.shaded.protobuf.n_2(
                (byte[]) this.value, size);
    }
   
    public TaggedHolder(KeyGenParameterSpec spec, String tag) {
        // Kind 8: holder is the alias that toString looks up in AndroidKeyStore.
        this.kind = 8;
        this.holder = tag;
        this.value = spec;
    }
    
    public TaggedHolder(int progress, int max) {
        kind = 3;
        // Two entries: holder[i] pairs with value[i], so the first int sits at position 0 and the
        // second at 1.
        holder = new int[] { progress, max };
        value = new float[] { 0f, 1f };
    }
    
    public TaggedHolder(int from, int to, int mid) {
        kind = 3;
        // holder[1], the to argument, pairs with 0.5 and holder[2], the mid argument, with 1.
        holder = new int[] { from, to, mid };
        value = new float[] { 0f, 0.5f, 1f };
    }
    
    public TaggedHolder(ArrayList<Integer> colors, ArrayList<Float> pos) {
        kind = 3;
        // Both arrays are sized by colors; pos needs at least as many entries or get throws
        // IndexOutOfBoundsException, and a null element throws NullPointerException on unboxing.
        final int size = colors.size();
        this.holder = new int[size];
        this.value = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.holder)[i] = colors.get(i);
            ((float[]) this.value)[i] = pos.get(i);
        }
    }

    public TaggedHolder(WindowInsetsAnimation.Bounds conf) {
        kind = 5;
        // Kind 5: holder and value are the lower and upper bounds after conversion by b0.c_2.c.
        holder = b0.c_2.c(conf.getLowerBound());
        value = b0.c_2.c(conf.getUpperBound());
    }

    public TaggedHolder(String message, int ignored) {
        // The int is ignored; this delegates with null details, giving kind 9.
        this(message, (j1.o_2) null);
    }

    public TaggedHolder(String s, j1.o_2 details) {
        this.kind = 9;
        // A null message throws before any field is set.
        Intrinsics.checkNotNullParameter(s, "message");
        this.holder = s;
        this.value = details;
    }
    
    /**
     * Kind 2: only value is set; setPaddingRect and getCornerOverlapPrevented read it.
     */
    public TaggedHolder(m.a_2 card) { this.kind = 2; this.value = card; }
    
    public TaggedHolder(String msg, Object o) {
        kind = 12;
        // A tag of up to 23 characters is kept; 24 or more throws IllegalArgumentException that
        // names the 23 limit.
        if (msg.length() <= 23) {
            holder = msg;
            value = null;
        } else {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d" +
                        " character maximum", msg, 23));
        }
    }

    public TaggedHolder(p2.e_2 obi, p2.e_2 prev) {
        kind = 15;
        // Both arguments must be non-null or NullPointerException is thrown.
        Objects.requireNonNull(obi);
        Objects.requireNonNull(prev);
        if (!(0f <= 0f)) {
            throw new IllegalArgumentException();
        }
        this.holder = obi;
        this.value = prev;
    }

    public TaggedHolder(Object arg, int kind, Object rng) {
        // Here kind sits in the middle: arg goes to holder and rng to value.
        this.kind = kind; this.holder = arg; this.value = rng;
    }
    
    public TaggedHolder(Object instance) {
        // Kind 13: value supplies the simple class name that toString prints, and holder is the
        // list that addEntry appends to.
        this.kind = 13;
        Objects.requireNonNull(instance);
        this.value = instance;
        this.holder = new ArrayList<String>();
    }

    /**
     * Appends key=value to the kind-13 list; addEntry(5, "size") adds size=5. Order is kept and
     * repeated keys are stored again.
     */
    public void addEntry(Object value, String key) {
        ((List<String>) holder).add(key + "=" + value);
    }

    /**
     * holder must hold the key size as an Integer and value the h3.r_2 variant; a null in either
     * throws GeneralSecurityException naming the missing part, and a wrong type throws
     * ClassCastException.
     */
    public h3.s_2 buildParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.holder;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        h3.r_2 keyVariant = (h3.r_2) value;
        if (keyVariant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new h3.s_2(keySize, keyVariant);
    }

    /**
     * Reads one value from the body with the v3.y_2 in value, then requires the reader's X() to
     * return 10 or throws JsonIOException; holder must be a non-null Gson or requireNonNull
     * throws.
     */
    @Override
    public Object a(Object o) {
        b5.n0_2 body = (b5.n0_2) o;
        Gson gson = (Gson) holder;
        b5.l0_2 source = body.a;
        // The source is created once and stored back on the body, so later reads reuse it.
        if (source == null) {
            source = new b5.l0_2(body.t(), body.a());
            body.a = source;
        }
        Objects.requireNonNull(gson);
        d4.b_2 reader = new d4.b_2(source);
        reader.a0(false);
        Object t;
        try {
            t = ((v3.y_2) value).b(reader);
            if (reader.X() != 10) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on every path, even when reading or the consumption check throws.
            body.close();
        }
        return t;
    }

    @Override
    public void d() {
        ((Animator) holder).end();
    }
    
    /**
     * Passes the payload to d on the p5.e0_2 in value, then gives the operation and result to the
     * p5.k_2 handler in holder. If d throws, the error goes to p5.e1_2.m and reportFailure, and
     * the handler's a is never called; an error from a is passed to p5.e1_2.m and then printed,
     * not rethrown.
     */
    public void deliverResult(b5.k0_2 payload) {
        p5.e0_2 operation = (p5.e0_2) value;
        p5.w0_2 result;
        p5.k_2 handler = (p5.k_2) holder;
        try {
            result = operation.d(payload);
        } catch (Throwable error) {
            p5.e1_2.m(error);
            reportFailure(error);
            return;
        }
        try {
            handler.a(operation, result);
        } catch (Throwable error) {
            p5.e1_2.m(error);
            error.printStackTrace();
        }
    }

    /**
     * Void, which the constructor allows, is refused here; any other class is checked by v on the
     * wrapper, then p(spec, class) builds the result.
     */
    public Object createPrimitive(com.google.crypto.tink.shaded.protobuf.b_2 spec) throws GeneralSecurityException {
        if (Void.class.equals((Class<?>) this.value)) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        }
        ((h.d_2) this.holder).v(spec);

        h.d_2 internalWrapper = (h.d_2) this.holder;
        Class<?> wrappedClass = (Class)  this.value;
        
        return internalWrapper.p(spec, wrappedClass);
    }
    
    /**
     * Stores the padding in the card's d rect, then passes each side plus the matching side of its
     * c rect to m.a_2.a; a left of 8 with c.left 4 gives 12.
     */
    public void setPaddingRect(
                      int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        ((m.a_2) this.value).d.set(
                paddingLeft, paddingTop, paddingRight, paddingBottom);
        m.a_2.a((m.a_2) this.value,
                paddingLeft + ((m.a_2) this.value).c.left, paddingTop
                + ((m.a_2) this.value).c.top, paddingRight
                + ((m.a_2) this.value).c.right, paddingBottom
                + ((m.a_2) this.value).c.bottom);
    }
    
    /**
     * Reads index 14 of the c.a_2.i style array for the EditText, where a missing value counts as
     * true, and passes the flag to t on the helper.
     */
    public void loadStyledAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a =
                ((EditText) this.holder).getContext()
                        .obtainStyledAttributes(
                                attrs,
                                c.a_2.i,
                                defStyle,
                                0);
        boolean compatInflation;
        try {
            compatInflation =
                    a.hasValue(14)
                            ? a.getBoolean(
                                    14, true)
                            : true;
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            a.recycle();
        }
        ((a3.e_2)((r0.b_2) this.value).c).t(compatInflation);
    }

    public InputConnection wrapInputConnection(InputConnection ic, EditorInfo editorInfo) {
        r0.b_2 editor = (r0.b_2) value;
        // A null connection returns null without touching the helper.
        return (ic != null) ? ((a3.e_2) editor.c).m(ic, editorInfo) : null;
    }
    
    public KeyListener filterKeyListener(KeyListener k) {
        // A NumberKeyListener is returned unchanged; any other listener, null included, is passed
        // through f on the helper.
        return (!(k instanceof NumberKeyListener))
                ? ((a3.e_2)((r0.b_2)this.value).c).f(k) : k;
    }

    /**
     * Caches each offset from type.d(), with -1 meaning not cached. On a miss, a cached entry with
     * a larger key and value 0 makes the result 0 without calling the lookup; otherwise p1.f_2.b
     * computes it. With {3:7, 10:0} cached and offset 5, key 10 is larger and maps to 0, so 5 maps
     * to 0.
     */
    public int resolveSlot(android.content.Context context, q1.c_2 type) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(type);
        int offset = type.d();
        int result = ((SparseIntArray) this.holder).get(offset, -1);
        // Cached value found, return straight away.
        if (result != -1) {
            return result;
        }
        // A higher key already cached as 0 settles this one as 0 too.
        for (int i = 0; i < ((SparseIntArray) this.holder).size(); i++) {
            int key = ((SparseIntArray) this.holder).keyAt(i);
            boolean entryIsCurrentIdResolution = key > offset
                    && ((SparseIntArray) this.holder).get(key) == 0;
            if (entryIsCurrentIdResolution) {
                result = 0;
                break;
            }
        }
        // The lookup runs only when no larger zero entry exists; with only {3:7} cached and offset
        // 5, key 3 is smaller, so b(context, 5) runs.
        if (result == -1) {
            result = ((p1.f_2) this.value).b(context, offset);
        }
        ((SparseIntArray) this.holder).put(offset, result);
        return result;
    }
    
    /**
     * When the fragment's r is set, the event first goes to r.n().m with true, whatever pre is;
     * then list entries are passed to a1.e_2.q, and an empty list ends the method.
     */
    public void dispatchActivityCreated(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchActivityCreated(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    /**
     * Same steps as dispatchActivityCreated, for attach; it also reads fragment.p.m into a local,
     * which throws NullPointerException if p is null.
     */
    public void dispatchAttach(boolean pre) {
        final j0_2 fragment = (j0_2) value;
        final Context context = fragment.p.m;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchAttach(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchConfigChanged(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchConfigChanged(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    /**
     * Forwards create to r.n().m with true when r is set, then walks the list as
     * dispatchActivityCreated does.
     */
    public void dispatchCreate(boolean pre) {
        j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchCreate(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchPreAttach(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchPreAttach(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchDestroy(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchDestroy(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchDestroyView(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchDestroyView(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchLowMemory(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchLowMemory(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchPause(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchPause(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchResume(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchResume(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchPostResume(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchPostResume(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchStart(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchStart(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    public void dispatchStop(boolean pre) {
        final j0_2 fragment = (j0_2) value;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchStop(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    /**
     * Like dispatchAttach, it reads fragment.p.m before forwarding, so a null p fails before
     * anything is dispatched.
     */
    public void dispatchSaveState(boolean pre) {
        final j0_2 fragment = (j0_2) value;
        final Context context = fragment.p.m;

        if (fragment.r != null) {
            fragment.r.n().m.dispatchSaveState(true);
        }
        for (Object o : (CopyOnWriteArrayList) holder) {
            a1.e_2.q(o);
            if (pre) {
                throw null;
            } else {
                throw null;
            }
        }
    }
    
    /**
     * Removes the h2.c_2 in holder from the b collection of the r1.n1_2 in value; the task is not
     * read, so success and failure are treated alike.
     */
    @Override
    public void onComplete(Task task) {
        r1.n1_2 p = (r1.n1_2) value;
        h2.c_2 pp = (h2.c_2) holder;
        p.b.remove(pp);
    }
    
    @Override
    public String toString() {
        switch (kind) {
            case 5:
                // Prints lower and then upper, as Bounds{lower=L upper=U}.
                return "Bounds{lower=" + holder +
                    " upper=" + value + "}";
            case 8:
                // The alias is looked up again on every call; any key store failure prints
                // isKeyStoreBacked=false instead of throwing.
                StringBuilder sb = new StringBuilder()
                    .append("MasterKey{")
                    .append("keyAlias=").append((String) holder)
                        .append(", ")
                    .append("isKeyStoreBacked=");
                boolean keyStoreBacked;
                try {
                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    ks.load(null);
                    keyStoreBacked = ks.containsAlias((String) holder);
                } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ex) {
                    keyStoreBacked = false;
                }
                sb.append(keyStoreBacked);
                sb.append("}");
                return sb.toString();
            case 13:
                // Joins the addEntry strings with ", " inside braces after the simple class name:
                // entries size=5 and id=2 give Foo{size=5, id=2}, and no entries give Foo{}.
                final StringBuilder sb_ = new StringBuilder(100);
                sb_.append(value.getClass().getSimpleName());
                sb_.append('{');
                for (int i = 0, size = ((List<String>)holder).size();
                          i < size; i++) {
                    sb_.append(((List<String>) holder).get(i));
                    if (i < size - 1) {
                        sb_.append(", ");
                    }
                }
                sb_.append('}');
                return sb_.toString();
            default:
                // Every other kind gets Object's class-name-and-hash form.
                return super.toString();
        }
    }

    /**
     * Creates a key from the given format and wraps its serialized form,
     * together with the manager's name and status, into an {@code s3.a1_2}.
     */
    public s3.a1_2 toProtoKey(com.google.crypto.tink.shaded.protobuf.j_2 key) throws GeneralSecurityException {
        try {
        	// The factory from q() is used directly to create the key and, wrapped in an n2.e_2,
        	// for the e and a steps.
        	h3.g_2 keyFactory = ((h.d_2) this.holder).q();
			n2.e_2 context =
                    new n2.e_2(6, keyFactory);
            // Creates the key from the format, runs e on it through the context, then serializes
            // the message returned by a.
            com.google.crypto.tink.shaded.protobuf.z_2 keyProtoMessage = ((g0.h_2) keyFactory).d(key);
            ((g0.h_2) context.b).e(keyProtoMessage);
            com.google.crypto.tink.shaded.protobuf.z_2 filteredKeyMessage =
                ((g0.h_2) context.b).a(keyProtoMessage);
            com.google.crypto.tink.shaded.protobuf.x_2 b = s3.a1_2.G();
            String string = ((h.d_2) this.holder).n();
            // g() comes before each static setter on b.b, for the name, the key bytes and the
            // status.
            b.g();
            s3.a1_2.z((s3.a1_2) b.b, string);
            Objects.requireNonNull(filteredKeyMessage);
            com.google.crypto.tink.shaded.protobuf.i_2 bs;
            try {
                // a(null) gives the byte count, and the kind-22 buffer allocates exactly that many
                // bytes for f to write into; a nonzero c - d counts as writing less than expected
                // and throws IllegalStateException.
                int serializedSize = filteredKeyMessage.a(null);
                TaggedHolder outputStream = new TaggedHolder(serializedSize, (Object) null);
                com.google.crypto.tink.shaded.protobuf.n_2 cos =
                        (com.google.crypto.tink.shaded.protobuf.n_2) outputStream.holder;
                filteredKeyMessage.f(cos);
                if (cos.c - cos.d != 0) {
                    throw new IllegalStateException(
                            "Did not write as much data as expected.");
                }
                bs = new com.google.crypto.tink.shaded.protobuf.i_2((byte[]) outputStream.value);
            } catch (IOException e) {
                // An IOException while writing becomes a RuntimeException whose message is
                // c("ByteString").
                throw new RuntimeException(filteredKeyMessage.c("ByteString"), e);
            }
            b.g();
            s3.a1_2.A((s3.a1_2) b.b, bs);
            s3.z0_2 keyStatus = ((h.d_2) this.holder).r();
            b.g();
            s3.a1_2.B((s3.a1_2) b.b, keyStatus);
            return (s3.a1_2) b.c();
        } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    public boolean getCornerOverlapPrevented() {
        return ((m.a_2) this.value).getPreventCornerOverlap();
    }
    
    /**
     * Posts to the Handler in value, so nothing runs on the calling thread: a zero res.b posts an
     * f0.a_2 with this, the d.m0_2 in holder, res.a and 0; any other code posts an
     * androidx.activity.h_2 with the code and 3.
     */
    public void postResult(f0.g_2 res) {
        final int err = res.b;
        
        if (err == 0) {
            ((Handler) this.value).post(new f0.a_2(
                this, (d.m0_2) this.holder, res.a, 0));
        } else {
            ((Handler) this.value).post(
                    new androidx.activity.h_2(err, 3, this, (d.m0_2) this.holder));
        }
    }
    
    @Override
    public i0.c2_2 u(View view, i0.c2_2 insets) {
		// holder is a y.k_2 whose b is the BottomSheetBehavior and whose a flag gates the update
		// of m; value supplies start (a), end (c) and bottom (d) paddings.
		y.k_2 a = (y.k_2) holder; z0.k0_2 b = (z0.k0_2) value;
        BottomSheetBehavior bhv = (BottomSheetBehavior) a.b;
        int start, end, initialBottom;
        start = b.a;
        end = b.c;
        initialBottom = b.d;

        // Fields a, b and c of inset set 7 act as left, top and right below; only d of set 32 is
        // used, copied to bhv.m.
        b0.c_2 sbars = insets.a.f(7);
        b0.c_2 mbars = insets.a.f(32);

        // The top inset is stored on the behavior on every call, before any flag is checked.
        bhv.w = sbars.b;

        boolean isParent_rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int bottom = view.getPaddingBottom();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        // With o set, bottom padding becomes insets.a() plus the recorded bottom, and that inset
        // is also saved in bhv.v.
        if (bhv.o)
            bottom = (bhv.v = insets.a()) + initialBottom;
        // When isParent_rtl is true, start and end swap sides. For example, end 16 and sbars.a 24 give a
        // left padding of 40.
        if (bhv.p) left = (isParent_rtl ? end : start) + sbars.a;
        if (bhv.q) right = (isParent_rtl ? start : end) + sbars.c;

        boolean isReapply = false;

        // Update margins
        final ViewGroup.MarginLayoutParams marglp =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Each margin flag updates only when the value differs; isReapply lets an unchanged left
        // and right skip setLayoutParams, while a top change applies every pending margin in one
        // call.
        if (bhv.s && marglp.leftMargin != sbars.a) {
            marglp.leftMargin = sbars.a;
            isReapply = true;
        }
        if (bhv.t && marglp.rightMargin != sbars.c) {
            marglp.rightMargin = sbars.c;
            isReapply = true;
        }
        if (bhv.u && marglp.topMargin != sbars.b) {
            marglp.topMargin = sbars.b;
            view.setLayoutParams(marglp);
        } else if (isReapply) {
            view.setLayoutParams(marglp);
        }

        // Update padding
        view.setPadding(
                left, view.getPaddingTop(), right, bottom);

        if (a.a) {
            bhv.m = mbars.d;
        }

        // bhv.I() runs only when o or a.a is set, the two cases in which bottom padding or m may
        // have changed.
        if (bhv.o || a.a) {
            bhv.I();
        }

		// The insets are returned unchanged, so they still reach other handlers.
		return insets;
	}
    
    /**
     * Passes the operation in value and the error to the handler's b; anything it throws goes to
     * p5.e1_2.m and, if that returns, is printed rather than passed to the caller.
     */
    public void reportFailure(Throwable error) {
        try {
            ((p5.k_2) holder).b((p5.e0_2)value, error);
        } catch (Throwable e) {
            p5.e1_2.m(e);
            e.printStackTrace();
        }
    }

}
