/*
 * Receives a response object together with its request id and SelectedItem.
 */
package app.callback;

import com.CaltaRex.Family.MoedlClass.SelectedItem;

public interface SuccessCallback {
    public void onSuccess(Object response, int requestId, SelectedItem selectedItem);
}
