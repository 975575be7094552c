/*
 * Extends the pay safe keyboard so that one EditText at a time is bound to it. Watch adds a text
 * watcher and a focus listener to the field, and unbindEdit or release take them off again. Each
 * text change can regroup the text into blocks of four and then goes to the registered input
 * listeners, with extra clear calls when the field becomes empty. The enter key hides the keyboard
 * and calls the done listener. Hiding calls the hide listener and each KeyboardCallback's closed
 * call.
 */
package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier's safe keyboard: the pay keyboard bound to one field at a time (the mode picks the
 * number, ID-card, SMS-code, phone or card pad), with the screens' done, input, delete, clear and
 * hide listeners. While disabled it neither shows nor takes touches.
 */
public class SafeKeyboard extends PayNewSafeKeyboard {
    private boolean keyboardEnabled = true;
    private boolean showOnFocus;
    private boolean spaceSeparated;
    /**
     * Set while the watcher rewrites the text itself, so that nested change returns early and the
     * listeners are called once per edit.
     */
    private boolean formatting;
    private KeyboardDoneListener doneListener;
    /**
     * Holds KeyboardCallback, OnKeyboardActionListener and KeyboardListener objects together, and
     * notifyInput dispatches by type. The setters add rather than replace, so registering the same
     * listener twice calls it twice.
     */
    private final List<Object> inputListeners = new ArrayList<>();
    private OnHideListener hideListener;
    private OnClearListener clearListener;
    private EditText boundEdit;

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            if (spaceSeparated) {
                formatting = true;
                // Spaces are stripped and put back after every fourth character: typing a ninth
                // digit after 1234 5678 gives 1234 5678 9.
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // The text is replaced only when the grouping differs, so text that is already
                // grouped is not edited.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
                formatting = false;
            }
            // Runs for every change except the watcher's own rewrite; an empty field counts as
            // cleared.
            notifyInput(s.length() == 0);
        }
    };

    public SafeKeyboard(Context context) {
        super(context);
        init();
    }

    public SafeKeyboard(Context context, EditText editText) {
        super(context, editText);
        init();
        watch(editText);
    }

    public SafeKeyboard(Context context, EditText editText, int mode) {
        super(context, editText, mode);
        init();
        watch(editText);
    }

    private void init() {
        setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss() {
                if (hideListener != null) {
                    hideListener.onHide();
                }
                // Loops over a copy, so a listener that registers another during the call does not
                // change the list being iterated.
                for (Object listener : new ArrayList<>(inputListeners)) {
                    if (listener instanceof KeyboardCallback) {
                        ((KeyboardCallback) listener).onKeyboardClosed();
                    }
                }
            }
        });
        setEnterListener(new NewSafeKeyboard.OnEnterListener() {
            @Override
            public void onEnter() {
                // Enter closes the keyboard whether or not a done listener is set.
                dismiss();
                if (doneListener != null) {
                    doneListener.onDone();
                }
            }
        });
    }

    private void watch(EditText editText) {
        // The popup's constructor attaches its field before this class's fields are set; the
        // constructors here watch it again afterwards.
        if (inputWatcher == null || boundEdit == editText) {
            return;
        }
        // The previous field loses the text watcher, so only the bound field drives the listeners.
        // Its focus listener stays.
        if (boundEdit != null) {
            boundEdit.removeTextChangedListener(inputWatcher);
        }
        boundEdit = editText;
        if (editText != null) {
            editText.addTextChangedListener(inputWatcher);
            applyFocusShow(editText);
        }
    }

    private void applyFocusShow(final EditText editText) {
        // Replaces any focus listener the field had. Losing focus hides the keyboard, and gaining
        // focus shows it only when showOnFocus is set.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dismiss();
                } else if (showOnFocus) {
                    show();
                }
            }
        });
    }

    private void notifyInput(boolean emptied) {
        for (Object listener : new ArrayList<>(inputListeners)) {
            if (listener instanceof KeyboardCallback) {
                KeyboardCallback callback = (KeyboardCallback) listener;
                callback.onKeyInput();
                callback.onKeyboardEvent();
                callback.onKeyboardAction();
                // A KeyboardCallback gets all three input calls on every change, plus onClear when
                // the field is empty. The other two kinds get only their one call.
                if (emptied) {
                    callback.onClear();
                }
            } else if (listener instanceof OnKeyboardActionListener) {
                ((OnKeyboardActionListener) listener).onKeyboardAction();
            } else if (listener instanceof KeyboardListener) {
                ((KeyboardListener) listener).onKeyboardEvent();
            }
        }
        // The clear and hide listeners hear only about emptying, not about other input.
        if (emptied) {
            if (clearListener != null) {
                clearListener.onClear();
            }
            if (hideListener != null) {
                hideListener.onClear();
            }
        }
    }

    @Override
    public void attachEditText(EditText editText) {
        super.attachEditText(editText);
        // Rebinding also moves the watcher and the focus listener from the old field to the new
        // one.
        watch(editText);
    }

    /** Lets the field go: no more keyboard on touch, no more input calls. */
    public void unbindEdit(EditText editText) {
        if (editText == null) {
            return;
        }
        // Touch and focus listeners are removed from any field passed in, but the keyboard is
        // dismissed and boundEdit cleared only when it is the bound field.
        editText.setOnTouchListener(null);
        editText.setOnFocusChangeListener(null);
        editText.removeTextChangedListener(inputWatcher);
        if (boundEdit == editText) {
            dismiss();
            boundEdit = null;
        }
    }

    @Override
    public void show() {
        // Does nothing while disabled or with no field, and that includes shows started by focus.
        if (!keyboardEnabled || getEditText() == null) {
            return;
        }
        super.show();
    }

    public void hide() {
        dismiss();
    }

    public void hideKeyboard() {
        dismiss();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            dismiss();
        }
    }

    /** Enables or disables the keyboard; a disabled keyboard is hidden and its field takes no touch. */
    public void setKeyboardEnabled(boolean enabled) {
        keyboardEnabled = enabled;
        if (boundEdit != null) {
            // Only the field bound now follows the flag; a field bound later is left as it is.
            boundEdit.setEnabled(enabled);
        }
        if (!enabled) {
            dismiss();
        }
    }

    public boolean isKeyboardEnabled() {
        return keyboardEnabled;
    }

    public void setKeyboardType(int mode) {
        setMode(mode);
    }

    public void setType(int mode) {
        setMode(mode);
    }

    public void setKeyboardMode(int mode) {
        setMode(mode);
    }

    public void setShuffled(boolean shuffled) {
        setUseShuffle(shuffled);
    }

    /** Shows the keyboard as soon as its field takes focus. */
    public void setShowOnFocus(boolean showOnFocus) {
        this.showOnFocus = showOnFocus;
    }

    /** Groups the field's characters by four (card and ID numbers). */
    public void setSpaceSeparated(boolean spaceSeparated) {
        this.spaceSeparated = spaceSeparated;
    }

    public void setMaxLength(int maxLength) {
        if (boundEdit != null) {
            // Replaces all of the field's input filters with this single limit. Grouping spaces
            // count toward it, so 16 grouped digits need 19.
            boundEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setDoneListener(KeyboardDoneListener listener) {
        doneListener = listener;
    }

    public void setOnDoneListener(KeyboardDoneListener listener) {
        doneListener = listener;
    }

    public void setKeyboardDoneListener(KeyboardDoneListener listener) {
        doneListener = listener;
    }

    public void setKeyboardCallback(KeyboardCallback callback) {
        // This and setOnKeyInputListener both add to the list; neither removes an earlier
        // callback.
        inputListeners.add(callback);
    }

    public void setOnKeyInputListener(KeyboardCallback callback) {
        inputListeners.add(callback);
    }

    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        inputListeners.add(listener);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        inputListeners.add(listener);
    }

    public void setOnKeyDeleteListener(final OnKeyDeleteListener listener) {
        setKeyListener(new NewSafeKeyboard.OnDeleteListener() {
            @Override
            public void OnDeleteClicked() {
                listener.onKeyDelete();
            }
        });
    }

    public void setOnHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    public void clearInput(EditText editText) {
        if (editText != null) {
            // setText fires the watcher, so if this field is bound, the listeners get their clear
            // calls.
            editText.setText("");
        }
    }

    /** Hides the keyboard and lets its field go. */
    public void release() {
        // unbindEdit runs first, while boundEdit still names the field, so the keyboard is
        // dismissed and the field is let go.
        unbindEdit(boundEdit);
        inputListeners.clear();
        doneListener = null;
        hideListener = null;
        clearListener = null;
    }
}
