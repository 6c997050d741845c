/*
 * Renders a vertical stack of promotion rows from a list of row lists and picks a layout by how
 * many items a row holds. One item gives a full-width image whose height follows the screen width
 * and a height/width ratio, two give images side by side, and four give four across; rows with any
 * other count add nothing. Each image tap passes the item's event parameters to the statistics
 * helper and then opens its URL. When the row at index 1 holds four items and the row at index 2
 * is non-empty, those two rows are drawn instead as one four-column grid over a background image,
 * and building stops there. Each call to initView clears and rebuilds the whole view.
 */
package com.module.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.community.web.WebViewUrlLoading;
import com.module.home.controller.adapter.HomeMetroAdapter;
import com.module.home.model.bean.BigPromotionMetro;
import com.module.home.model.bean.HuangDeng1;
import com.module.other.other.EmptyUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class MetroTopListView extends LinearLayout {
    private final Context mContext;
    private String TAG = "MetroTopListView";
    /**
     * Screen width in pixels, read once in the constructor. It stays 0 when the context is not an
     * Activity, and single-image rows then get a height of 0.
     */
    private int windowsWight = 0;

    public MetroTopListView(Context context) {
        this(context, null);
    }

    public MetroTopListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetroTopListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        if (mContext instanceof Activity) {
            windowsWight = Utils.getScreenSize((Activity) mContext)[0];
        }

    }

    /**
     * A null argument returns at once and keeps the current children.
     */
    public void initView(BigPromotionMetro bigPromotionMetro) {
        if (bigPromotionMetro == null) return;
        setOrientation(LinearLayout.VERTICAL);

        String background_image = bigPromotionMetro.getBackground_image();
        final List<List<HuangDeng1>> metro = bigPromotionMetro.getMetro();

        // When EmptyUtils reports the row list empty, the view is cleared and hidden. Otherwise it
        // is shown and rebuilt from scratch, so repeated calls replace rows rather than append
        // them.
        if (!EmptyUtils.isEmpty(metro)) {
            setVisibility(VISIBLE);
        } else {
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        removeAllViews();

        // There is one slot per row. Rows with an unsupported item count, such as 0, 3 or 5, leave
        // their slot null and add no child.
        final View[] views = new View[metro.size()];

        for (int i = 0; i < metro.size(); i++) {
            List<HuangDeng1> topPrs = metro.get(i);

            if (topPrs.size() == 1) {// 全屏状态
                views[i] = View.inflate(mContext, R.layout.metro_all_one, null);
                ImageView merro_top_one_high_img = (ImageView) views[i].findViewById(R.id.merro_top_one_high_img);

                ViewGroup.LayoutParams layoutParams = merro_top_one_high_img.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // h_w is height divided by width, parsed from a string. With a 1080 px screen and
                // h_w "0.5" the image is 540 px tall. A string that parseFloat cannot read throws
                // NumberFormatException and stops the rebuild.
                float h_w = Float.parseFloat(metro.get(i).get(0).getH_w());
                layoutParams.height = (int) (windowsWight * h_w);
                merro_top_one_high_img.setLayoutParams(layoutParams);

                Log.e(TAG, "top----> " + metro.get(i).get(0).getImg());

                Glide.with(mContext).load(metro.get(i).get(0).getImg()).
                        placeholder(R.drawable.home_other_placeholder2).
                        error(R.drawable.home_other_placeholder2).
                        into(merro_top_one_high_img);

                // The listener keeps the row index and looks up its item in the list at tap time.
                final int finalI = i;
                merro_top_one_high_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index string is the row number and the 1-based slot joined by a
                        // dash, so the only image in row 3 gives "3-1".
                        baiduTongJi("062", finalI + "-1");
                        if (metro.size() > 0) {
                            HuangDeng1 metroTopPr = metro.get(finalI).get(0);
                            Log.d(TAG, "=========>" + metroTopPr.getUrl());
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                            YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());
                        }
                    }
                });


                addView(views[i]);
            } else if (topPrs.size() == 2) {// 双居中
                views[i] = View.inflate(mContext, R.layout.metro_all_two, null);
                ImageView merro_two_img1 = (ImageView) views[i].findViewById(R.id.merro_two_img1);
                ImageView merro_two_img2 = (ImageView) views[i].findViewById(R.id.merro_two_img2);
                View merro_top_two_divider = views[i].findViewById(R.id.merro_top_two_divider);

                Glide.with(mContext).load(metro.get(i).get(0).getImg()).
                        placeholder(R.drawable.home_other_placeholder).
                        error(R.drawable.home_other_placeholder).
                        into(merro_two_img1);

                Glide.with(mContext).load(metro.get(i).get(1).getImg()).
                        placeholder(R.drawable.home_other_placeholder).
                        error(R.drawable.home_other_placeholder).
                        into(merro_two_img2);


                // Only the first item's metro_line decides the divider. The value "1" shows it,
                // and any other value or null hides it.
                String metro_line = metro.get(i).get(0).getMetro_line();
                if ("1".equals(metro_line)) {
                    merro_top_two_divider.setVisibility(VISIBLE);
                } else {
                    merro_top_two_divider.setVisibility(GONE);
                }

                final int finalI = i;
                merro_two_img1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HuangDeng1 metroTopPr = metro.get(finalI).get(0);
                        // In the two- and four-item rows the event parameters are reported before
                        // the URL is opened.
                        YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());

                        baiduTongJi("062", finalI + "-1");
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                    }
                });

                merro_two_img2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HuangDeng1 metroTopPr = metro.get(finalI).get(1);
                        YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());

                        baiduTongJi("062", finalI + "-2");
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                    }
                });

                addView(views[i]);
            } else if (topPrs.size() == 4) {// 四居中
                // Only row 1 can start the grid of rows 1 and 2; any other four-item row, or row 1
                // with fewer than three rows, is drawn as the plain four-item row.
                // When both rows are non-empty, the grid below replaces row 1 and shows the items
                // of rows 1 and 2.
                if (i != 1 || metro.size() < 3 || EmptyUtils.isEmpty(metro.get(1)) || EmptyUtils.isEmpty(metro.get(2))) {
                    views[i] = View.inflate(mContext, R.layout.metro_all_four, null);
                    ImageView merro_four_img1 = views[i].findViewById(R.id.merro_four_img1);
                    ImageView merro_four_img2 = views[i].findViewById(R.id.merro_four_img2);
                    ImageView merro_four_img3 = views[i].findViewById(R.id.merro_four_img3);
                    ImageView merro_four_img4 = views[i].findViewById(R.id.merro_four_img4);
                    View merro_top_four_divider1 = views[i].findViewById(R.id.merro_top_four_divider1);
                    View merro_top_four_divider2 = views[i].findViewById(R.id.merro_top_four_divider2);
                    View merro_top_four_divider3 = views[i].findViewById(R.id.merro_top_four_divider3);

                    Glide.with(mContext).load(metro.get(i).get(0).getImg()).
                            placeholder(R.drawable.home_other_placeholder).
                            error(R.drawable.home_other_placeholder).
                            into(merro_four_img1);

                    Glide.with(mContext).load(metro.get(i).get(1).getImg()).
                            placeholder(R.drawable.home_other_placeholder).
                            error(R.drawable.home_other_placeholder).
                            into(merro_four_img2);

                    Glide.with(mContext).load(metro.get(i).get(2).getImg()).
                            placeholder(R.drawable.home_other_placeholder).
                            error(R.drawable.home_other_placeholder).
                            into(merro_four_img3);

                    Glide.with(mContext).load(metro.get(i).get(3).getImg()).
                            placeholder(R.drawable.home_other_placeholder).
                            error(R.drawable.home_other_placeholder).
                            into(merro_four_img4);

                    // As in the two-item row, the first item's flag shows or hides all three
                    // dividers together.
                    String metro_line = metro.get(i).get(0).getMetro_line();
                    if ("1".equals(metro_line)) {
                        merro_top_four_divider1.setVisibility(VISIBLE);
                        merro_top_four_divider2.setVisibility(VISIBLE);
                        merro_top_four_divider3.setVisibility(VISIBLE);
                    } else {
                        merro_top_four_divider1.setVisibility(GONE);
                        merro_top_four_divider2.setVisibility(GONE);
                        merro_top_four_divider3.setVisibility(GONE);
                    }

                    final int finalI = i;

                    merro_four_img1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final HuangDeng1 metroTopPr = metro.get(finalI).get(0);
                            YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());

                            baiduTongJi("062", finalI + "-1");
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                        }
                    });
                    merro_four_img2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final HuangDeng1 metroTopPr = metro.get(finalI).get(1);
                            YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());

                            baiduTongJi("062", finalI + "-2");
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                        }
                    });
                    merro_four_img3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final HuangDeng1 metroTopPr = metro.get(finalI).get(2);
                            YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());

                            baiduTongJi("062", finalI + "-3");
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                        }
                    });
                    merro_four_img4.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final HuangDeng1 metroTopPr = metro.get(finalI).get(3);
                            YmStatistics.getInstance().tongjiApp(metroTopPr.getEvent_params());

                            baiduTongJi("062", finalI + "-4");
                            WebUrlTypeUtil.getInstance(mContext).urlToApp(metroTopPr.getUrl(), "1", "0");
                        }
                    });

                    addView(views[i]);
                } else {
                    // 第二、三行合并为一个四列网格，显示后不再处理其余行
                    final List<HuangDeng1> products0 = metro.get(1);
                    final List<HuangDeng1> products2 = metro.get(2);
                    final ArrayList<HuangDeng1> newProducts = new ArrayList<>();
                    newProducts.addAll(products0);
                    newProducts.addAll(products2);

                    View views3 = View.inflate(mContext, R.layout.home_newmetro_layout, null);
                    ImageView metroBackground = views3.findViewById(R.id.metro_top_background);
                    RecyclerView metroList = views3.findViewById(R.id.home_newmetro_list);
                    // The promotion's background image is loaded only here. The other layouts do
                    // not use it.
                    Glide.with(mContext).load(background_image).into(metroBackground);
                    metroList.setLayoutManager(new GridLayoutManager(mContext, 4));
                    HomeMetroAdapter homeMetroAdapter = new HomeMetroAdapter(R.layout.home_newmetro_layout_item, newProducts);
                    // Offsets depend on the column, position mod 4: left/right of 0/6, 2/4, 4/2
                    // and 6/0 dp. Every cell loses 6 dp in total, so the four columns stay equal
                    // in width, and each gap between neighbours sums to 8 dp (6+2, 4+4, 2+6).
                    metroList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                                outRect.left = 0;
                                outRect.right = Utils.dip2px(6);
                            } else if (parent.getChildAdapterPosition(view) % 4 == 1) {
                                outRect.left = Utils.dip2px(2);
                                outRect.right = Utils.dip2px(4);
                            } else if (parent.getChildAdapterPosition(view) % 4 == 2) {
                                outRect.left = Utils.dip2px(4);
                                outRect.right = Utils.dip2px(2);
                            } else if (parent.getChildAdapterPosition(view) % 4 == 3) {
                                outRect.left = Utils.dip2px(6);
                                outRect.right = 0;
                            }
                        }
                    });
                    metroList.setAdapter(homeMetroAdapter);
                    addView(views3);
                    // Grid taps open the URL through the web-detail loader rather than the URL
                    // router the other rows use, and they build no row-slot index string.
                    homeMetroAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes newProducts, the same list the adapter was built
                            // from.
                            YmStatistics.getInstance().tongjiApp(newProducts.get(position).getEvent_params());
                            WebViewUrlLoading.getInstance().showWebDetail(mContext, newProducts.get(position).getUrl());

                        }
                    });
                    // Example: with rows of 1, 4, 4 and 2 items, row 0 is drawn full width, rows 1
                    // and 2 become an eight-cell grid on two lines, and the two-item row is never
                    // drawn.
                    return;
                }
            }
        }
    }

    private void baiduTongJi(String type, String index) {
    }
}
