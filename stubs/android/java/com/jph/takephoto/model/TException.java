// Stand-in for TakePhoto 4.x's TException: a take that cannot go on, with its reason.
package com.jph.takephoto.model;

public class TException extends Exception {
    private final String detailMessage;

    public TException(TExceptionType type) {
        super(type.getStringValue());
        this.detailMessage = type.getStringValue();
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
