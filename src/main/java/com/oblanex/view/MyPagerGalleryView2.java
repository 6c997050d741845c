/*
 * Runs an endlessly wrapping, self-advancing Gallery carousel of prebuilt item views, with
 * indicator dots and three outside captions that follow the current item. start() stores the
 * images (URIs, or resource ids when the URIs are null), the caption arrays and the target views,
 * then builds one view per image. It installs an adapter that reports Integer.MAX_VALUE positions
 * and maps each back by modulo, centres the selection, draws the dots and starts a Timer. The
 * Timer posts to a Handler that moves the gallery one step; a touch stops the timer and a release
 * restarts it. onItemSelected keeps the dots, captions and item label in step through curIndex and
 * oldIndex.
 */
package com.oblanex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyPagerGalleryView2 extends Gallery implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        View.OnTouchListener {

    private int mSwitchTime = 0;
    Animation alpha;

    private Context mContext;

    private int[] mAdsId;
    ImageOptions imageOptions;

    private LinearLayout mOvalLayout;
    private int mFocusedId, mNormalId;

    private MyOnItemClickListener2 mMyOnItemClickListener1;

    private TextView adgallerytxt1;
    private TextView adgallerytxt2;
    private TextView adgallerytxt3;
    private TextView tvDoc;

    /**
     * Item width source read from Cfg under "windowsWight" (default 0); every item size in
     * ininImages is derived from it.
     */
    private int wwww;

    private String[] txtViewpager1;
    private String[] txtViewpager2;
    private String[] txtViewpager3;
    private String[] txtViewpager4;
    /**
     * Wrapped index of the selected item, always position % listView.size().
     */
    private int curIndex = 0;
    /**
     * Dot index highlighted last, so the next selection can reset only that dot.
     */
    private int oldIndex = 0;

    public MyPagerGalleryView2(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);

    }

    public MyPagerGalleryView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public MyPagerGalleryView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
    }

    public interface MyOnItemClickListener2 {
        void onItemClick(int position);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void start(Context context, String[] uris, int[] ads, int switchTime,
                      LinearLayout ovalLayout, int focused,
                      int unfocused, TextView adgallerytxt1, String[] txtViewpager1,
                      TextView adgallerytxt2, String[] txtViewpager2, TextView adgallerytxt3, String[] txtViewpager3, String[] txtViewpager4) {

        this.mContext = context;
        this.mUris = uris;
        this.mAdsId = ads;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focused;
        mNormalId = unfocused;
        this.adgallerytxt1 = adgallerytxt1;
        this.txtViewpager1 = txtViewpager1;
        this.adgallerytxt2 = adgallerytxt2;
        this.txtViewpager2 = txtViewpager2;
        this.adgallerytxt3 = adgallerytxt3;
        this.txtViewpager3 = txtViewpager3;
        this.txtViewpager4 = txtViewpager4;
        alpha = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(R.drawable.radius_gray80)
                .build();

        // Must be read before ininImages, which sizes each item view from it.
        wwww = Cfg.loadInt(mContext, "windowsWight", 0);

        // Builds listView before anything else here reads it: the adapter, the selection below,
        // initOvalLayout and startTimer all depend on it.
        ininImages();

        setAdapter(new AdAdapter());

        setOnItemClickListener(this);

        setOnTouchListener(this);

        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setUnselectedAlpha((float) 1.0);

        setFadingEdgeLength(0);
        setSpacing(30);
        // Starts near the middle of the virtual range on a multiple of the item count, so position
        // % size is 0 and both directions can scroll. With 3 items: 2147483647/2 = 1073741823, /3
        // = 357913941, *3 = 1073741823. With one item getCount() is 1, so 1/2/1*1 selects 0.
        if (!listView.isEmpty()) {
            setSelection(getCount() / 2 / listView.size() * listView.size());
        }
        setFocusableInTouchMode(true);
        initOvalLayout();
        startTimer();

    }

    private List<View> listView;
    private List<TextView> listTvd;

    @SuppressLint("InlinedApi")
    private void ininImages() {

        LayoutInflater minflater = LayoutInflater.from(mContext);

        listView = new ArrayList<View>();
        listTvd = new ArrayList<TextView>();
        int len;
        // The item count comes from the URI array when present, else from the resource id array;
        // txtViewpager4 must hold at least that many entries.
        if (mUris != null) {
            len = mUris.length;
        } else {
            len = mAdsId.length;
        }

        for (int i = 0; i < len; i++) {

            View view = minflater.inflate(R.layout.item_doc_hd, null);

            // Items keep a 550:399 aspect ratio. With wwww = 1080, the width is 940 and the height
            // is 940*399/550 = 681 after integer truncation.
            view.setLayoutParams(new Gallery.LayoutParams((wwww - 140), (wwww - 140) * 399
                    / 550));

            ImageView imagevie = (ImageView) view
                    .findViewById(R.id.iv_item_doc);
            ImageView imagevie1 = (ImageView) view
                    .findViewById(R.id.iv_item_doc_i);
            TextView tvDoca = (TextView) view
                    .findViewById(R.id.tv_item_doc);
            TextView tvBiaoqian = (TextView) view
                    .findViewById(R.id.tv_biaoqian_item_doc);

            ViewGroup.LayoutParams params = imagevie1.getLayoutParams();
            // The second image's height scales the same width by 120/640, e.g. 940*120/640 = 176.
            params.height = (wwww - 140) * 120 / 640;
            imagevie1.setLayoutParams(params);

            String num = txtViewpager4[i];

            // A count of exactly "0" hides the label; any other string is shown with the suffix.
            if (num.equals("0")) {
                tvBiaoqian.setVisibility(View.GONE);
            } else {
                tvBiaoqian.setVisibility(View.VISIBLE);
                tvBiaoqian.setText(num + "人预订");
            }

            if (mUris == null) {
                imagevie.setImageResource(mAdsId[i]);
            } else {
                x.image().bind(imagevie, mUris[i], imageOptions);

            }
            listView.add(view);
            // Keeps each item's own label so onItemSelected can set it from txtViewpager1.
            listTvd.add(tvDoca);
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // 加载点点
    private void initOvalLayout() {

        // With fewer than two items no dots are drawn and the container collapses to zero height,
        // matching the adapter, which does not wrap in that case.
        if (mOvalLayout != null && listView.size() < 2) {
            mOvalLayout.removeAllViews();
            mOvalLayout.getLayoutParams().height = 0;
        } else if (mOvalLayout != null) {
            mOvalLayout.removeAllViews();
            // Dots are sized from the container's layout height. For a height of 20: dots are
            // 14x14 with 4 px side margins.
            int Ovalheight = (int) ((mOvalLayout.getLayoutParams().height) * 0.7);
            int Ovalmargin = (int) ((mOvalLayout.getLayoutParams().height) * 0.2);
            // One LayoutParams instance is shared by every dot.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    Ovalheight, Ovalheight);
            layoutParams.setMargins(Ovalmargin, 0, Ovalmargin, 0);
            for (int i = 0; i < listView.size(); i++) {
                View v = new View(mContext);
                v.setLayoutParams(layoutParams);
                v.setBackgroundResource(mNormalId);
                mOvalLayout.addView(v);
            }
            // At least two dots exist in this branch, so child 0 is present; the first dot starts
            // focused to match the initial selection, whose wrapped index is 0.
            mOvalLayout.getChildAt(0).setBackgroundResource(mFocusedId);

        }
    }

    // 自动轮播的时候
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A unit scroll followed by a key-driven move advances the gallery by one item per
            // tick.
            MyPagerGalleryView2.this.onScroll(null, null, 1, 0);
            MyPagerGalleryView2.this.onKeyDown(22, null);

        }
    };

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        /*
         * Move exactly one item per fling instead of letting super.onFling()
         * scroll freely.
         */

        int kEvent;
        if (isScrollingLeft(e1, e2)) { // Check if scrolling left
            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
        } else { // Otherwise scrolling right
            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        // Routing through onKeyDown moves one item with the gallery's own animation; returning
        // true consumes the fling.
        onKeyDown(kEvent, null);
        return true;
    }

    /*
     * This method is just here to determine if the user flung to the left or to
     * the right.
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        // True only when the finger ended more than 50 px right of where it started. For e1.x =
        // 100, e2.x = 160 this gives the left key; for e2.x = 140, or any leftward swipe, the
        // right key is used.
        if (e2.getX() > (50 + e1.getX()))
            return true;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch other than a release or cancel pauses auto-advance. Returning false leaves the
        // event to the gallery's own scrolling and clicks.
        if (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startTimer();
        } else {
            stopTimer();
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Integer.MAX_VALUE positions make the carousel appear endless once there are two or
            // more items.
            return listView.size() < 2 ? listView.size()
                    : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the same prebuilt view for every position with the same remainder;
            // convertView is never used.
            return listView.get(position % listView.size());
        }

    }

    private int mCoveflowCenter = 0;

    @Override
    @Instrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        VdsAgent.onItemSelected(this, parent, view, position, id);
        curIndex = position % listView.size();
        if (mOvalLayout != null && listView.size() > 1) {
            // Requires the dot container to hold one child per item, which initOvalLayout ensures
            // when there are two or more items.
            mOvalLayout.getChildAt(oldIndex).setBackgroundResource(mNormalId);
            mOvalLayout.getChildAt(curIndex).setBackgroundResource(mFocusedId);

            // Captions update only inside this branch. Each of txtViewpager1 to txtViewpager3 must
            // have an entry for every item index.
            adgallerytxt1.setText(txtViewpager1[curIndex]);
            listTvd.get(curIndex).setText(txtViewpager1[curIndex]);
            // The second caption is wrapped in italic tags and rendered through Html.fromHtml.
            String sss = "<i>" + txtViewpager2[curIndex] + "</i>";
            adgallerytxt2.setText(Html.fromHtml(sss));

            adgallerytxt3.setText(txtViewpager3[curIndex]);

            oldIndex = curIndex;

            adgallerytxt1.startAnimation(alpha);
            adgallerytxt2.startAnimation(alpha);
            adgallerytxt3.startAnimation(alpha);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (mMyOnItemClickListener1 != null) {
            // Reports the wrapped index of the tapped item, not the raw virtual position.
            mMyOnItemClickListener1.onItemClick(position % listView.size());
        }

    }

    public void setMyOnItemClickListener(MyOnItemClickListener2 listener) {
        this.mMyOnItemClickListener1 = listener;
    }

    private Timer mTimer;

    public void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared to let startTimer
            // create a new one.
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTimer() {
        // listView is null until start() runs; the mTimer check stops each ACTION_UP from stacking
        // another timer, and a single item never auto-advances.
        if (listView != null && mTimer == null && listView.size() > 1) {
            // A switch time of 0 or less disables auto-advance; otherwise it serves as both the
            // first delay and the period in milliseconds.
            if (mSwitchTime > 0) {
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Runs on the Timer thread, so it only posts a message and leaves the view
                        // work to the handler.
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                }, mSwitchTime, mSwitchTime);
            }
        }
    }

    private int mMaxRotationAngle = 45;
    private int mMaxZoom = -120;
    private Camera mCamera = new Camera();

    /**
     * Null means the images come from mAdsId resource ids instead of URIs.
     */
    private String[] mUris;

}
