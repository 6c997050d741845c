// Stand-in for RongCloud's RichContentMessage (a message of text, picture and link).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {

    private String content;

    public String getContent() {
        return content;
    }
}
