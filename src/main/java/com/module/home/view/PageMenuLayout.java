/*
 * Splits a list into pages of ROW_COUNT × SPAN_COUNT items, builds one grid RecyclerView per page
 * up front, and gives those views to a ViewPager through a PagerAdapter. Item views come from the
 * creator: getLayoutId supplies the layout, and createHolder supplies an AbstractHolder that
 * MenuViewHolder keeps so binding can reach it.
 */
package com.module.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页菜单：数据按每页 2 行 × 5 列分页，每页是一个网格，翻页用 ViewPager
 */
public class PageMenuLayout<T> extends FrameLayout {
    private static final int ROW_COUNT = 2;
    private static final int SPAN_COUNT = 5;

    private ViewPager mViewPager;
    private int mPageCount;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each call builds new pages and a new adapter, replacing the old ones entirely. datas must
     * not be null.
     */
    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int pageSize = ROW_COUNT * SPAN_COUNT;
        // Ceiling division: 23 items at 10 per page give (23 + 9) / 10 = 3 pages. An empty list
        // gives 0 pages and an empty pager.
        mPageCount = (datas.size() + pageSize - 1) / pageSize;
        final List<RecyclerView> pages = new ArrayList<>();
        for (int page = 0; page < mPageCount; page++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            final int start = page * pageSize;
            // subList is a view onto datas, so structurally changing the caller's list after this
            // call breaks binding. For 23 items, page 2 covers indices 20 to 22.
            final List<T> pageDatas = datas.subList(start, Math.min(start + pageSize, datas.size()));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                    // Each RecyclerView holder keeps the creator's AbstractHolder, which is built
                    // once per inflated view and reused on rebinds.
                    return new MenuViewHolder(itemView, creator.createHolder(itemView));
                }

                // The raw AbstractHolder is bound with items of type T, hence the unchecked cast.
                // On page 2, grid position 1 gets position 21.
                @SuppressWarnings("unchecked")
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // 位置是条目在整个数据里的位置
                    ((MenuViewHolder) holder).holder.bindView(holder, pageDatas.get(position), start + position);
                }

                @Override
                public int getItemCount() {
                    return pageDatas.size();
                }
            });
            pages.add(recyclerView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built once in setPageDatas, so this only attaches the stored view and
                // returns it as its own key. isViewFromObject then compares that key by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        // Adds rather than replaces, so each call registers one more listener on the pager.
        mViewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Takes a page index and makes that page current through setCurrentItem.
     */
    public void setViewPagerCount(int position) {
        mViewPager.setCurrentItem(position);
    }

    private static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final AbstractHolder holder;

        MenuViewHolder(View itemView, AbstractHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
