// Stand-in for WorkManager's class d_2, which no reachable registry serves: the one int field that
// WorkExtensions.kt's withDefaultPolicy sets.
package androidx.work;

public class d_2 {
    public int a;
}
