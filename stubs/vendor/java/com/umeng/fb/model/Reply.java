// Stand-in for a Umeng feedback message: one user reply in a conversation.
package com.umeng.fb.model;

public class Reply {

    final String content;
    boolean sent;

    Reply(String content) {
        this.content = content;
    }
}
