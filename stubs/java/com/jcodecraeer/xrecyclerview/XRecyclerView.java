// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView that shows a footer view
// after the items and, when scrolled to its last item, loads more through its LoadingListener until
// setNoMore(true); the footer callback is told each load state. Pull-down refresh is not offered
// (the one caller turns it off), but its header keeps position 0, so the items' positions start at 1.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;

    private LoadingListener mLoadingListener;
    private View mFootView;
    private CustomFooterViewCallBack mFootCallBack;
    private boolean isLoadingData;
    private boolean isNoMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores the argument, so pull-down refresh never runs and onRefresh is never
     * called; XRecyclerView itself turns its refresh header on or off here.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setFootView(View view, CustomFooterViewCallBack callBack) {
        mFootView = view;
        mFootCallBack = callBack;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        if (mFootCallBack != null) {
            mFootCallBack.onLoadMoreComplete(mFootView);
        }
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (mFootCallBack != null) {
            mFootCallBack.onSetNoMore(mFootView, noMore);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || isNoMore) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = 0;
            for (int position : lastPositions) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        // This stub starts a load even when every item fits on screen, whereas XRecyclerView also
        // needs more items than are laid out.
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1) {
            isLoadingData = true;
            if (mFootCallBack != null) {
                mFootCallBack.onLoadingMore(mFootView);
            }
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The caller's adapter after the (empty) refresh header, with the footer after its items. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }
            });
        }

        private boolean isFooter(int position) {
            return mFootView != null && position == adapter.getItemCount() + 1;
        }

        @Override
        public int getItemCount() {
            // With no footer set, this stub adds no footer, where XRecyclerView shows its own
            // loading footer.
            return 1 + adapter.getItemCount() + (mFootView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_REFRESH_HEADER : isFooter(position) ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(new View(parent.getContext())) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                if (mFootView.getParent() != null) {
                    ((ViewGroup) mFootView.getParent()).removeView(mFootView);
                }
                return new ViewHolder(mFootView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - 1);
            } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 || isFooter(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }
}
