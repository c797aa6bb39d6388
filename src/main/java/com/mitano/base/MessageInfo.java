/*
 * Holds a message's title and content; Serializable so it can travel as an intent extra.
 */
package com.mitano.base;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
