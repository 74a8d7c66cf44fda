/*
 * Callback contract for named events with one untyped payload, which the receiver must cast.
 */
package com.pelnodor.nephrologypatient.interfaces;

public interface IListener {

    void notifyEvent(String eventName, Object param);
}
