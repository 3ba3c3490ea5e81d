/*
 * Wraps an AlertDialog.Builder and a single ColorPickerView, both created in the private
 * constructor that with() reaches. Each setter forwards to either the builder or the view and
 * returns this so calls can be chained. build() creates the dialog but does not show it.
 */
package com.CaltaRex.Family.UtilClass.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.CaltaRex.Family.UtilClass.colorpicker.ColorPickerView;

/**
 * Builds an AlertDialog around a ColorPickerView. The positive button hands the picked colour to
 * its ColorPickerListener.
 */
public class ColorPickerDialogBuilder {

    private AlertDialog.Builder builder;
    private ColorPickerView colorPickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        // The view becomes the dialog's content straight away, so later density and initial-colour
        // calls act on the same view the dialog displays.
        colorPickerView = new ColorPickerView(context);
        builder.setView(colorPickerView);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setInitialColor(int initialColor) {
        colorPickerView.setSelectedColor(initialColor);
        return this;
    }

    /**
     * The view draws one preset, the colour cells.
     */
    public ColorPickerDialogBuilder setPreset(ColorPickerView.ColorPreset preset) {
        return this;
    }

    public ColorPickerDialogBuilder setDensity(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    /**
     * The view has no field for typing a colour, so there is nothing to show or hide.
     */
    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when the button is pressed, so a tap on the view replaces the initial
                // colour; without a tap it is the initial colour, or 0 if none was set.
                int selectedColor = colorPickerView.getSelectedColor();
                // allColors always holds just this one colour.
                onClickListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
