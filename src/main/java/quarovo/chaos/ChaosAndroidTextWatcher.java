/*
 * Notifies native code after an edit has been applied to the watched text. Only afterTextChanged
 * does work, and it passes no text or range details to ChangeCallback.
 */
package quarovo.chaos;

import android.text.Editable;
import android.text.TextWatcher;

class ChaosAndroidTextWatcher implements TextWatcher {
    long ChaosEditView;

    native void ChangeCallback();
    public void afterTextChanged(Editable editable) { ChangeCallback(); }
    public void beforeTextChanged(CharSequence chars, int start, int count, int after) { }
    public void onTextChanged(CharSequence chars, int start, int before, int count) { }
}
