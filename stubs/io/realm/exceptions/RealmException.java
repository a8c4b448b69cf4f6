/*
 * Stand-in for io.realm.exceptions.RealmException of Realm 4.x (not served; its native core does
 * not load on a JVM).
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
