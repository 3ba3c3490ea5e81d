/*
 * Receives the dialog and the picked colour when the positive button is pressed.
 */
package com.CaltaRex.Family.UtilClass.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
