/*
 * A lazily created singleton whose getters and setters carry editor settings from one screen to
 * the next. Nothing here resets a value, so a setting made on one screen stays until a setter
 * changes it. The boolean flags likewise stay set until a caller clears them through their
 * setters. getText returns the stored builder itself, so edits made through it are seen by every
 * later reader.
 */
package com.CaltaRex.Family.UtilClass;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

/**
 * State shared by the photo editor screens for the life of the process: the overlay text and its
 * settings, the custom text image that CustomTextActivity hands back, and one-shot flags.
 */
public class AdManager {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static AdManager instance;

    private SpannableStringBuilder text;
    /**
     * Defaults are white text, style 0 and centred gravity; fontIndex starts at 0.
     */
    private int textColor = Color.WHITE;
    private int textStyle;
    private int gravity = Gravity.CENTER;
    /**
     * Seek bar progress; the line spacing multiplier is 0.1 + lineSpacing / 100, so 90 is normal.
     */
    private float lineSpacing = 90;
    private int fontIndex;
    /**
     * Null until setCustomTextDrawable is called, and kept until replaced.
     */
    private Drawable customTextDrawable;
    /**
     * -1 until CustomTextActivity leaves a new text image.
     */
    private int customTextPosition = -1;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean closeRequested;
    private boolean refreshNeeded;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public CharSequence getText() {
        // Null until setText is called; the type widens to CharSequence, but the object is the
        // same builder.
        return text;
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public Drawable getCustomTextDrawable() {
        return customTextDrawable;
    }

    public void setCustomTextDrawable(Drawable customTextDrawable) {
        this.customTextDrawable = customTextDrawable;
    }

    public int getCustomTextPosition() {
        return customTextPosition;
    }

    public void setCustomTextPosition(int customTextPosition) {
        this.customTextPosition = customTextPosition;
    }

    public boolean isCloseRequested() {
        return closeRequested;
    }

    public void setCloseRequested(boolean closeRequested) {
        this.closeRequested = closeRequested;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
