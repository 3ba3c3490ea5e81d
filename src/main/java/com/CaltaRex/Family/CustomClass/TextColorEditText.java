/*
 * Hands each key that arrives before the input method to a listener, then lets EditText handle the
 * key as usual.
 */
package com.CaltaRex.Family.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that reports keys reaching it before the input method (such as back while the
 * keyboard is up) to a listener.
 */
public class TextColorEditText extends EditText {

    /**
     * This is null until set, and no call is made then.
     */
    private KeyImeChangeListener keyImeChangeListener;

    public TextColorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            // The listener only observes: its call returns nothing, and super still decides
            // whether the key is consumed.
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface KeyImeChangeListener {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
