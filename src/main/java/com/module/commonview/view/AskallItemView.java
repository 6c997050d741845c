/*
 * Inflates one question row into itself, then sets the question text and its answer count with a
 * fixed unit suffix.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * SKU详情 问大家 的一行：问题和回答数
 */
public class AskallItemView extends LinearLayout {

    private TextView mQuestion;
    private TextView mAnswerNum;

    public AskallItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.askall_item_view, this, true);
        mQuestion = findViewById(R.id.askall_item_question);
        mAnswerNum = findViewById(R.id.askall_item_answer_num);
    }

    public void setConent(String question, String answerNum) {
        mQuestion.setText(question);
        // The count gets a fixed suffix, so passing "12" shows 12个回答.
        mAnswerNum.setText(answerNum + "个回答");
    }
}
