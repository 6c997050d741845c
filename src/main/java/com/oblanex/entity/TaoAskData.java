/*
 * Holds question and answer text with their counts, all as Strings. It implements Serializable,
 * and because every field is a String, instances can be written with Java object serialization.
 */
package com.oblanex.entity;

import java.io.Serializable;

public class TaoAskData implements Serializable {
    private String question_num;
    private String question;
    private String answer;
    private String answer_num;

    public String getQuestion_num() {
        return question_num;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswer_num() {
        return answer_num;
    }
}
