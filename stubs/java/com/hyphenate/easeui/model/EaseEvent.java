// Stand-in for the IM UI kit's event: a message and its type, posted on the app's event bus.
package com.hyphenate.easeui.model;

public class EaseEvent {
    public enum TYPE { CONTACT }

    private final String message;
    private final TYPE type;

    public EaseEvent(String message, TYPE type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public boolean isContactChange() {
        return type == TYPE.CONTACT;
    }
}
