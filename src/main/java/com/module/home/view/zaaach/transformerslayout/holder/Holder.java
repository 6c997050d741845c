/*
 * Base ViewHolder that runs initView while it is being constructed, then receives context, the
 * full list, the item and its position in onBind.
 */
package com.module.home.view.zaaach.transformerslayout.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 导航条目的 ViewHolder：创建时找控件，绑定时拿到整个数据和条目
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(@NonNull View itemView) {
        super(itemView);
        // Runs before subclass field initializers, so a field with an initializer that initView
        // assigns is reset once this constructor returns.
        initView(itemView);
    }

    protected abstract void initView(@NonNull View itemView);

    /**
     * data may be null, so implementations must check it before use.
     */
    public abstract void onBind(Context context, List<T> list, @Nullable T data, int position);
}
