/*
 * Opens the product detail pages, TaoDetailActivity and the older TaoDetailActivity591, with the
 * extras a list tap passes, and waits on StandInRule for the server's answers. The tests then tap
 * views and check both the screens and the rows added to the server's tables. Waiting means
 * polling conditions through standIn.await, often on text that was cleared first so a reload can
 * be told apart from the old content. Started activities are read from Robolectric's queues, which
 * consume them. Where a click posts work, the main looper is idled or stepped by hand.
 */
package com.module.taodetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.MainTableActivity;
import com.module.commonview.activity.ChatActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.commonview.module.other.TaoDetailWebViewClient;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.my.view.orderpay.OrderWriteMessageActivity639;
import com.module.my.view.orderpay.WriteOrderRiLiActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.module.other.netWork.StandInRule.get;
import static com.module.other.netWork.StandInRule.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 淘整形详情：从列表点开一个项目显示它；在规格弹层选另一个规格后加入购物车，购物车里存的是选中的规格；
 * 收藏、分享、咨询、医院和医生的在线咨询、项目说明、购物车角标；旧版详情页（TaoDetailActivity591）的预订
 */
@RunWith(RobolectricTestRunner.class)
public class TaoDetailTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void login() {
        // Every test starts logged in as user "5". Tests that need a logged-out or different user
        // overwrite "id" after this runs.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "5");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    /** 列表点开项目时的 intent（见 TaoSkuFragment752） */
    private TaoDetailActivity open(String id) {
        // The extras source "96" and objid "0" copy what the list sends. The older page below gets
        // source "0" instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("source", "96");
        intent.putExtra("objid", "0");
        return Robolectric.buildActivity(TaoDetailActivity.class, intent).setup().get();
    }

    /** 旧版详情页（TaoDetailActivity591） */
    private TaoDetailActivity591 openOlder(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaoDetailActivity591.class);
        intent.putExtra("id", id);
        intent.putExtra("source", "0");
        intent.putExtra("objid", "0");
        return Robolectric.buildActivity(TaoDetailActivity591.class, intent).setup().get();
    }

    private void awaitTitle(final TaoDetailActivity activity, final String title) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView view = activity.findViewById(R.id.sku_title);
                // The null check covers polls that run before the title view exists in the layout.
                return view != null && title.equals(view.getText().toString());
            }
        });
    }

    private Intent awaitStarted() throws Exception {
        final Intent[] started = new Intent[1];
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the application's record of started activities and removes the intent it
                // returns, so two calls in a row yield two different starts.
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 收藏再点取消；分享经分享面板，分享的去处不通；底部在线咨询进医院客服的聊天 */
    @Test
    public void collectShareAndConsult() throws Exception {
        final TaoDetailActivity activity = open("1002");
        // The tests wait for the title first because it shows the detail answer has been applied,
        // so later views hold this product's data.
        awaitTitle(activity, "双眼皮 全切");
        activity.findViewById(R.id.taotetal_collect_click).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts are needed: the row proves the request reached the server, and the
                // toast proves the app handled the reply.
                return standIn.server().table("collects").size() == 1 && ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("1002", standIn.server().table("collects").get(0).getAsJsonObject().get("objid").getAsString());
        // After the first click a toast already exists, so getLatestToast cannot reveal the second
        // reply. Counting shown toasts can.
        final int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.taotetal_collect_click).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the stand-in dropped the row and the app has shown its answer
                return standIn.server().table("collects").size() == 0 && ShadowToast.shownToastCount() > toasts;
            }
        });

        activity.findViewById(R.id.tao_web_share_rly1).performClick();
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.buttom_share_grid);
        // Item 0 picks the first platform in the share dialog's grid. Idling the main looper lets
        // the failure toast be posted before it is read.
        platforms.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view whose first child holds the text.
        assertEquals("分享失败啦", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());

        assertEquals("在线咨询", text(activity, R.id.sku_bottom_common_chat_text));
        activity.findViewById(R.id.sku_bottom_common_chat_container).performClick();
        Intent chat = awaitStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("812", chat.getStringExtra("directId"));
        assertEquals("1002", chat.getStringExtra("objId"));
    }

    /** 主页取到的审核开关没开时，医院、医生的在线咨询各进各的聊天；评价条数；项目说明 */
    @Test
    public void hospitalAndDoctorConsultReviewsAndExplain() throws Exception {
        // Building the main screen makes it store the audit switch in Cfg under "isshenhe". The
        // detail page opens only after that value reads "0", because the hospital and doctor chat
        // buttons depend on it.
        Robolectric.buildActivity(MainTableActivity.class).setup();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(Cfg.loadStr(RuntimeEnvironment.getApplication(), "isshenhe", ""));
            }
        });
        TaoDetailActivity activity = open("1001");
        awaitTitle(activity, "玻尿酸填充 苹果肌");
        assertEquals("2条", text(activity, R.id.sku_comment_koubei_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sku_hos_chat).getVisibility());
        activity.findViewById(R.id.sku_hos_chat).performClick();
        assertEquals("811", awaitStarted().getStringExtra("directId"));
        // 咨询的点击记到这个项目上
        standIn.awaitRows("tao_clicks", 1);
        assertEquals("1001", standIn.server().table("tao_clicks").get(0).getAsJsonObject().get("id").getAsString());
        // Idling here runs the work the first chat tap posted, before the doctor chat is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sku_doc_chat).performClick();
        assertEquals("813", awaitStarted().getStringExtra("directId"));
        shadowOf(Looper.getMainLooper()).idle();

        // 页面的防连点：上一次点击过去 500 ms 后才算
        Thread.sleep(510);
        // The previous tap was the doctor chat. Without the wait above, this tap would be dropped
        // and getLatestPopupWindow would not return the explanation.
        activity.findViewById(R.id.sku_project_explain_click).performClick();
        View explain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("玻尿酸", ((TextView) explain.findViewById(R.id.sku_project_content)).getText().toString());
        assertEquals("含玻尿酸1支、注射、麻醉", ((TextView) explain.findViewById(R.id.sku_cost_content)).getText().toString());
        assertEquals("购买后90天内到院消费", ((TextView) explain.findViewById(R.id.sku_time_content)).getText().toString());
    }

    /** 每加一件，角标是加完后购物车里的件数 */
    @Test
    public void theCartBadgeCountsEachAdd() throws Exception {
        // Each row holds the id, the title and the badge count expected after adding. The second
        // page opens over a cart that already holds the first item, so the badge reads 1, then 2.
        for (String[] product : new String[][]{{"1001", "玻尿酸填充 苹果肌", "1"}, {"1002", "双眼皮 全切", "2"}}) {
            final TaoDetailActivity activity = open(product[0]);
            awaitTitle(activity, product[1]);
            activity.findViewById(R.id.sku_bottom_common_addcar).performClick();
            final String count = product[2];
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return count.equals(text(activity, R.id.taotetal_cart_num));
                }
            });
            assertEquals(View.VISIBLE, activity.findViewById(R.id.taotetal_cart_num).getVisibility());
        }
    }

    /** 旧版详情页：打开显示项目和医院，立即预订弹出预订层，去填写订单 */
    @Test
    public void theOlderPageOpensAndBooks() throws Exception {
        // ReflectionHelpers reads the private ydData field because nothing on screen shows when
        // the booking data has arrived.
        final TaoDetailActivity591 activity = openOlder("1002");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the booking pop-up opens once the booking data (ydData) is in too
                return "立即预订".equals(text(activity, R.id.tao_order_bt)) && ReflectionHelpers.getField(activity, "ydData") != null;
            }
        });
        assertEquals("双眼皮 全切", text(activity, R.id.tao_detail_title1_tv));
        assertEquals("上海整形医院", text(activity, R.id.tao_detail_hos_name_tv));

        activity.findViewById(R.id.tao_order_bt).performClick();
        // The pop-up is read straight after the tap, with no wait. ￥480 is the online deposit it
        // must show for 1002.
        View booking = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("￥480", ((TextView) booking.findViewById(R.id.yd_online_dingjin_tv)).getText().toString());
        booking.findViewById(R.id.yd_tao_order_bt).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderWriteMessageActivity639.class.getName(), order.getComponent().getClassName());
        assertEquals("1002", order.getStringExtra("id"));

        // the page's phone link opens the dialler rather than calling at once
        ((TaoDetailWebViewClient) ReflectionHelpers.getField(activity, "taoDetailWebViewClient")).otherJump("type:eq:535");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** 旧版详情页：预订数据还没到时点预约什么也不做，到了再点去预约下单；登录回来重新加载，轮播图不会多出一份 */
    @Test
    public void theOlderPageWaitsForItsBookingDataAndReloadsAfterLogin() throws Exception {
        final TaoDetailActivity591 activity;
        // the stand-in answers nothing while the page opens; then a task at a time, so that the tap comes as soon
        // as the product shows, before its booking data is asked for
        synchronized (standIn.server()) {
            activity = openOlder("1002");
        }
        // Steps the main looper one task at a time, for at most 10 s, and stops as soon as the
        // title shows. When the looper is idle it sleeps 10 ms so answers produced off the main
        // thread can arrive.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!"双眼皮 全切".equals(text(activity, R.id.tao_detail_title1_tv)) && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        // Tapped before ydData is set, the booking must start nothing. The second tap, after
        // ydData arrives, must reach the calendar order page.
        activity.findViewById(R.id.doc_detail_to_yuyue_bt1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(activity, "ydData") != null;
            }
        });
        activity.findViewById(R.id.doc_detail_to_yuyue_bt1).performClick();
        assertEquals(WriteOrderRiLiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((TextView) activity.findViewById(R.id.tao_detail_title1_tv)).setText("");
        // The title was just cleared, so the wait below can only be met by the reload that
        // onActivityResult(888, RESULT_OK) triggers.
        activity.onActivityResult(888, Activity.RESULT_OK, null);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "双眼皮 全切".equals(text(activity, R.id.tao_detail_title1_tv));
            }
        });
        // With one banner image, a reload that appended instead of replacing would show [1/2] and
        // a list of two.
        assertEquals("[1/1]", ReflectionHelpers.getField(activity, "txtViewpager").toString());
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(activity, "urlImageList")).size());
    }

    /** 旧版详情页：项目没有预订提示，页面照常显示，不弹提示 */
    @Test
    public void theOlderPageOfAProductWithoutAlertsStaysUp() throws Exception {
        final TaoDetailActivity591 activity = openOlder("1014");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "开眼角 内眼角".equals(text(activity, R.id.tao_detail_title1_tv));
            }
        });
        // Advancing the main looper's clock two seconds runs any delayed alert the page posts.
        // tv_popup_win must stay empty and the page must stay open.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("", text(activity, R.id.tv_popup_win));
        assertFalse(activity.isFinishing());
    }

    /** 旧版详情页：项目已下架，提示后关掉，之后的提示消息不再碰没有的项目 */
    @Test
    public void theOlderPageOfARemovedProductCloses() throws Exception {
        final TaoDetailActivity591 activity = openOlder("9999");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until StandInRule.toastShown reports the toast expected for the failed
                // load.
                return StandInRule.toastShown("qingqiucw");
            }
        });
        // Eight seconds of main-loop time let the delayed close and any later alert messages run.
        // The page must end up finishing, with those messages not failing on the missing product.
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenSpecGoesIntoTheCart() throws Exception {
        final TaoDetailActivity activity = open("1001");
        awaitTitle(activity, "玻尿酸填充 苹果肌");

        activity.findViewById(R.id.sku_select_project_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spec pop-up is read after idling. Tag index 1 is the second spec, product 1004, so
        // the title changes to its name.
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup tags = spec.getContentView().findViewById(R.id.sku_spec_tag);
        tags.getChildAt(1).performClick();
        spec.getContentView().findViewById(R.id.sku_spec_btn).performClick();
        awaitTitle(activity, "水光针 基础补水");

        activity.findViewById(R.id.sku_bottom_common_addcar).performClick();
        // The cart row must hold the chosen 1004, not the opening 1001, with a count of 1.
        standIn.awaitRows("cart", 1);
        JsonObject row = standIn.server().table("cart").get(0).getAsJsonObject();
        assertEquals("1004", row.get("tao_id").getAsString());
        assertEquals("1", row.get("number").getAsString());
    }

    /** 规格弹层里预先选中的是这个项目自己（1004，第二个）：不点别的直接查看，还是这个项目 */
    @Test
    public void viewingThePreselectedSpecKeepsThisProduct() throws Exception {
        final TaoDetailActivity activity = open("1004");
        awaitTitle(activity, "水光针 基础补水");

        activity.findViewById(R.id.sku_select_project_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) activity.findViewById(R.id.sku_title)).setText("");
        // With the title emptied, the wait below succeeds only on the title set after this view
        // button is tapped, and that title must still be 1004's.
        spec.getContentView().findViewById(R.id.sku_spec_btn).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.sku_title).length() > 0;
            }
        });
        assertEquals("水光针 基础补水", text(activity, R.id.sku_title));
    }

    /** 没登录时加入购物车去登录，购物车不变 */
    @Test
    public void addingToTheCartLoggedOutGoesToLogin() throws Exception {
        // An empty id overrides the login from @Before, and the page must treat it as logged out.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "");
        TaoDetailActivity activity = open("1001");
        awaitTitle(activity, "玻尿酸填充 苹果肌");
        activity.findViewById(R.id.sku_bottom_common_addcar).performClick();
        // The login page is compared by its class name string. The cart table must stay empty, so
        // nothing is added before the redirect.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.module.my.controller.activity.LoginActivity605", login.getComponent().getClassName());
        assertEquals(0, standIn.server().table("cart").size());
    }

    /** 口碑日记打开这个项目的日记页；降价提醒存下，再打开还是开着 */
    @Test
    public void diariesAndThePriceDropReminder() throws Exception {
        final TaoDetailActivity activity = open("1002");
        awaitTitle(activity, "双眼皮 全切");
        // 页面的防连点：上一次点击过去 500 ms 后才算
        Thread.sleep(510);
        activity.findViewById(R.id.sku_diary_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the diaries pushes one fragment onto the back stack. onBackPressed pops it
        // before the reminder is tapped.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();

        activity.findViewById(R.id.mark_down_tip_click).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消提醒".equals(text(activity, R.id.mark_down_tip_text));
            }
        });
        // A second page for the same product must load the reminder as already set, so the choice
        // outlives the first page.
        final TaoDetailActivity again = open("1002");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消提醒".equals(text(again, R.id.mark_down_tip_text));
            }
        });
    }

    /** 从项目页去医院：医院的客服给登录的用户发来问候，医院那边记下用户看了它 */
    @Test
    public void goingToTheHospitalLetsItGreetTheUser() throws Exception {
        // Logs in as user 1001, the user the greeting below must be addressed to.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        TaoDetailActivity activity = open("1002");
        awaitTitle(activity, "双眼皮 全切");
        activity.findViewById(R.id.hos_detaile_togao_ly).performClick();
        assertEquals(HosDetailActivity.class.getName(), awaitStarted().getComponent().getClassName());
        standIn.awaitRows("chat_traces", 1);
        // The greeting is expected as the eighth and last of eight rows, at index 7, sent from 812
        // to the user.
        standIn.awaitRows("chat_messages", 8);
        JsonObject greeting = standIn.server().table("chat_messages").get(7).getAsJsonObject();
        assertEquals("812 1001", greeting.get("fromUserId").getAsString() + " " + greeting.get("toUserId").getAsString());
        assertEquals("您好，欢迎来到上海整形医院，有什么想了解的可以随时问我", greeting.get("content").getAsString());
        JsonObject trace = standIn.server().table("chat_traces").get(0).getAsJsonObject();
        assertEquals("1 12", trace.get("obj_type").getAsString() + " " + trace.get("obj_id").getAsString());
    }

    /** What the page's recommendations (tao/tuijian) list, without tags and spaces. */
    private String recommended(final TaoDetailActivity page) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return web(page.getWindow().getDecorView(), "/tao/tuijian/") != null;
            }
        });
        // Takes the body StandInRule.get returns for the view's last loaded URL. The regex strips
        // every tag and whitespace run, so markup like <b>推荐</b> 为你推荐 compares as 推荐为你推荐.
        return get(shadowOf(web(page.getWindow().getDecorView(), "/tao/tuijian/")).getLastLoadedUrl()).replaceAll("<[^>]*>|\\s", "");
    }

    /** 招募入口只在招募的项目页上，点开招募帖；推荐跟着项目 */
    @Test
    public void theRecruitEntryAndTheRecommendationsFollowTheProduct() throws Exception {
        final TaoDetailActivity recruiting = open("1002");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "双眼皮体验官招募中，选中免费体验".equals(text(recruiting, R.id.sku_recruit_title));
            }
        });
        assertEquals(View.VISIBLE, recruiting.findViewById(R.id.sku_recruit_container).getVisibility());
        recruiting.findViewById(R.id.sku_recruit_container).performClick();
        assertEquals("126", awaitStarted().getStringExtra("qid"));
        // 推荐同项目（双眼皮）的在前，没有它自己
        String recommended = recommended(recruiting);
        // Recommendations for 1002 must start with another double-eyelid item at ￥3800 and never
        // list 1002 itself. Passing the text as the assertion message shows it on failure.
        assertTrue(recommended, recommended.startsWith("推荐为你推荐韩式双眼皮￥3800") && !recommended.contains("双眼皮全切"));

        final TaoDetailActivity other = open("1001");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Product 1001 is not recruiting, so the wait is for the entry to become GONE
                // rather than for any text.
                return other.findViewById(R.id.sku_recruit_container).getVisibility() == View.GONE;
            }
        });
        recommended = recommended(other);
        assertTrue(recommended, recommended.startsWith("推荐为你推荐水光针￥980") && !recommended.contains("玻尿酸填充"));
    }
}
