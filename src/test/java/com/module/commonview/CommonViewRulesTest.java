package com.module.commonview;

import android.content.Context;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.module.MyApplication;
import com.module.commonview.module.bean.DiaryListData;
import com.module.commonview.module.bean.MessageBean;
import com.module.commonview.view.Expression;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules behind the shared chat and diary views: server chat messages get their view type from
 * who sent them and what they carry, a diary handed to a fragment survives the parcel, and emoji
 * codes in text become images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CommonViewRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chatHistoryGetsViewTypeBySenderAndContent() {
        Utils.setUid("900");
        String answer = "["
                + "{\"fromUserId\":\"900\",\"content\":\"你好\"},"
                + "{\"fromUserId\":\"77\",\"content\":\"在的\"},"
                + "{\"fromUserId\":\"77\",\"imgdata_android\":[{\"img\":\"a.jpg\",\"img_y\":\"a_big.jpg\"}]},"
                + "{\"fromUserId\":\"77\",\"coupons\":{\"coupons_id\":\"5\",\"money\":\"100\"}}"
                + "]";
        List<MessageBean.DataBean> messages = JSONUtil.jsonToArrayList(answer, MessageBean.DataBean.class);
        for (MessageBean.DataBean message : messages) {
            message.setMessageStatus(1);
            message.handlerMessageTypeAndViewStatus();
        }
        // Odd types are drawn on the right (sent by this user), even ones on the left.
        assertEquals(1, messages.get(0).getType());
        assertEquals(0, messages.get(1).getType());
        assertEquals(2, messages.get(2).getType());
        assertEquals(6, messages.get(3).getType());
        // Anything that came from the server has been sent.
        assertEquals(0, messages.get(0).getMessageStatus());
    }

    @Test
    public void diaryKeepsItsRepliesThroughParcel() {
        DiaryListData diary = JSONUtil.TransformSingleBean("{\"p_id\":\"0\",\"answer_num\":\"2\","
                + "\"replyList\":[{\"id\":\"31\",\"content\":\"好看\"}]}", DiaryListData.class);
        Parcel parcel = Parcel.obtain();
        diary.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DiaryListData copy = DiaryListData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("0", copy.getP_id());
        assertEquals("2", copy.getAnswer_num());
        assertEquals("31", copy.getReplyList().get(0).getId());
    }

    @Test
    public void emojiCodesBecomeImagesAndUnknownCodesStayText() {
        SpannableStringBuilder text = Expression.handlerEmojiText1("[f001]好[f999]", context, 30);
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals("[f001]好[f999]", text.toString());
    }
}
