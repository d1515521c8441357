/*
 * Callbacks for each licence-check outcome: pairing, connected, refused with a message, or error.
 */
package androidx.nemosofts;

public interface LauncherListener {
    void onStartPairing();

    void onConnected();

    void onUnauthorized(String message);

    void onError();
}
