/*
 * Single-method callback that receives each EventMessage passed to it.
 */
package app.listener;

import com.solravo.app.utils.EventMessage;

public interface EventCallback {

    void onEvent(EventMessage event);
}
