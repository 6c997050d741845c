// Stand-in for RongCloud's Conversation: the kinds of conversation.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only four kinds exist in this stub; RongCloud's ConversationType also has others, such
         * as CHATROOM.
         */
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
