/*
 * One-method callback that receives the DialogSection that was chosen.
 */
package app.callback;

import com.CaltaRex.Family.MoedlClass.DialogSection;

public interface SongSelectListener {
    public void onSongSelected(DialogSection song);
}
