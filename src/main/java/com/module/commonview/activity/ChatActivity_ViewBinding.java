/*
 * Binds the chat screen's views from a ChatActivity's layout into that activity's fields and
 * routes taps on six of them to its onClick, then undoes all of it in unbind. The constructor
 * looks up each view by id under the source view, checks its class and assigns it. The six
 * clickable views are also kept in this class's own fields so that unbind can detach their
 * listeners later. The instance holds the activity in target from construction until unbind, which
 * clears target, every bound field and every listener, and may run only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.commonview.view.ChatBottomView;
import com.module.commonview.view.PullLoadMoreRecyclerView;
import com.oblanex.activity.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how unbind detects that it
   * is being called a second time.
   */
  private ChatActivity target;

  /**
   * This field and the five below each hold one view that was given a click listener, so unbind
   * can detach it even after the activity's own fields are cleared.
   */
  private View view2131756170;

  private View view2131756174;

  private View view2131755439;

  private View view2131755442;

  private View view2131755443;

  private View view2131755444;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // Stored before any lookup, so if a later lookup throws, target is still set and the fields
    // bound so far stay assigned.
    this.target = target;

    View view;
    // Clickable views are fetched untyped first because the same view is both cast into the
    // activity field and given a listener; the description string only feeds Butter Knife's
    // exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.chats_back, "field 'chatsBack' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, naming the field in the message.
    target.chatsBack = Utils.castView(view, R.id.chats_back, "field 'chatsBack'", RelativeLayout.class);
    view2131756170 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread message, so two quick taps on any of these six views reach onClick
    // once. The listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the tapped view, so onClick has to branch
        // on that view to tell the controls apart.
        target.onClick(p0);
      }
    });
    // Views that need no click handling are found and class-checked in one call; each throws if
    // the id is absent or the view has another class.
    target.mDefaultBackground = Utils.findRequiredViewAsType(source, R.id.default_background, "field 'mDefaultBackground'", LinearLayout.class);
    target.mDefaultBackImg = Utils.findRequiredViewAsType(source, R.id.chat_back_img, "field 'mDefaultBackImg'", ImageView.class);
    target.mHospitalImg = Utils.findRequiredViewAsType(source, R.id.chat_hospital_img, "field 'mHospitalImg'", ImageView.class);
    target.chatsTitleTv = Utils.findRequiredViewAsType(source, R.id.chats_title_tv, "field 'chatsTitleTv'", TextView.class);
    target.mChatsIcon = Utils.findRequiredViewAsType(source, R.id.chats_icon, "field 'mChatsIcon'", ImageView.class);
    target.mChatDacuBackground = Utils.findRequiredViewAsType(source, R.id.dacu_backgroud, "field 'mChatDacuBackground'", ImageView.class);
    target.mChatExpandClick = Utils.findRequiredViewAsType(source, R.id.chat_expand_cantainer, "field 'mChatExpandClick'", FrameLayout.class);
    target.mChatExpandImg = Utils.findRequiredViewAsType(source, R.id.expand_img, "field 'mChatExpandImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chats_hospital_iv, "field 'mChatsHospital' and method 'onClick'");
    target.mChatsHospital = Utils.castView(view, R.id.chats_hospital_iv, "field 'mChatsHospital'", RelativeLayout.class);
    view2131756174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullList = Utils.findRequiredViewAsType(source, R.id.content_lv, "field 'pullList'", PullLoadMoreRecyclerView.class);
    target.mChatTipContainer = Utils.findRequiredViewAsType(source, R.id.chat_tip_container, "field 'mChatTipContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice, "field 'mVoice' and method 'onClick'");
    target.mVoice = Utils.castView(view, R.id.voice, "field 'mVoice'", ImageView.class);
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecorderButton = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'mRecorderButton'", AudioRecorderButton.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.mess_et, "field 'mEditTextContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emoji, "field 'emoji' and method 'onClick'");
    target.emoji = Utils.castView(view, R.id.emoji, "field 'emoji'", ImageView.class);
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mess_iv, "field 'mess_iv' and method 'onClick'");
    target.mess_iv = Utils.castView(view, R.id.mess_iv, "field 'mess_iv'", ImageView.class);
    view2131755443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mess_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.mess_send, "field 'mSend'", Button.class);
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tongbaoUtils = Utils.findRequiredViewAsType(source, R.id.tongbao_utils, "field 'tongbaoUtils'", LinearLayout.class);
    target.tbbv = Utils.findRequiredViewAsType(source, R.id.other_lv, "field 'tbbv'", ChatBottomView.class);
    target.noChatContainer = Utils.findRequiredViewAsType(source, R.id.nochat_container, "field 'noChatContainer'", LinearLayout.class);
    target.noChatText = Utils.findRequiredViewAsType(source, R.id.nochat_text, "field 'noChatText'", TextView.class);
    target.mKeyboardcontent = Utils.findRequiredViewAsType(source, R.id.keyboard_content, "field 'mKeyboardcontent'", LinearLayout.class);
    target.mReplyContainer = Utils.findRequiredViewAsType(source, R.id.reply_container, "field 'mReplyContainer'", LinearLayout.class);
    target.bottomContainerLl = Utils.findRequiredViewAsType(source, R.id.bottom_container_ll, "field 'bottomContainerLl'", LinearLayout.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.layout_tongbao_rl, "field 'activityRootView'", FrameLayout.class);
    target.chatTipList = Utils.findRequiredViewAsType(source, R.id.chat_tiplist, "field 'chatTipList'", RecyclerView.class);
    target.quickReplyTopVisorgone = Utils.findRequiredViewAsType(source, R.id.quick_reply_top_visorgone, "field 'quickReplyTopVisorgone'", LinearLayout.class);
    target.quickReplyTopList = Utils.findRequiredViewAsType(source, R.id.quick_reply_top_list, "field 'quickReplyTopList'", RecyclerView.class);
    target.report_iv = Utils.findRequiredViewAsType(source, R.id.report_iv, "field 'report_iv'", RelativeLayout.class);
    target.report_img = Utils.findRequiredViewAsType(source, R.id.report_img, "field 'report_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Reading target into a local and nulling the field first means the first unbind passes this
    // check and a second one sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree while the activity
    // object itself may live on.
    target.chatsBack = null;
    target.mDefaultBackground = null;
    target.mDefaultBackImg = null;
    target.mHospitalImg = null;
    target.chatsTitleTv = null;
    target.mChatsIcon = null;
    target.mChatDacuBackground = null;
    target.mChatExpandClick = null;
    target.mChatExpandImg = null;
    target.mChatsHospital = null;
    target.pullList = null;
    target.mChatTipContainer = null;
    target.mVoice = null;
    target.mRecorderButton = null;
    target.mEditTextContent = null;
    target.emoji = null;
    target.mess_iv = null;
    target.mSend = null;
    target.tongbaoUtils = null;
    target.tbbv = null;
    target.noChatContainer = null;
    target.noChatText = null;
    target.mKeyboardcontent = null;
    target.mReplyContainer = null;
    target.bottomContainerLl = null;
    target.activityRootView = null;
    target.chatTipList = null;
    target.quickReplyTopVisorgone = null;
    target.quickReplyTopList = null;
    target.report_iv = null;
    target.report_img = null;

    // Listeners are removed through this class's saved views, not the activity fields just nulled,
    // so the order of these two blocks does not matter; each removal drops the listener's hold on
    // the activity.
    view2131756170.setOnClickListener(null);
    view2131756170 = null;
    view2131756174.setOnClickListener(null);
    view2131756174 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
    view2131755443.setOnClickListener(null);
    view2131755443 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
  }
}
