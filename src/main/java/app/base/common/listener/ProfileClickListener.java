/*
 * One-method callback that receives a name whose profile should open.
 */
package app.base.common.listener;

public interface ProfileClickListener {
    public void openProfile(String name);
}
