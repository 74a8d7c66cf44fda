/*
 * Checked exception that carries only a message and adds nothing to Exception.
 */
package com.pelnodor.nephrologypatient.base;

public class ServerException extends Exception {


    public ServerException(String detailMessage) {
        super(detailMessage);
    }


}
