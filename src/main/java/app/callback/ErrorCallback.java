/*
 * Receives an error text together with the request id and SelectedItem it concerns.
 */
package app.callback;

import com.CaltaRex.Family.MoedlClass.SelectedItem;

public interface ErrorCallback {
    public void onError(String error, int requestId, SelectedItem selectedItem);
}
