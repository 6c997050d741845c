// Stand-in for KJFrameForAndroid's KJBitmap: loads an image from a URL into a view through Glide.
package org.kymjs.aframe.bitmap;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public class KJBitmap {

    public static KJBitmap create() {
        return new KJBitmap();
    }

    public void display(View view, String url) {
        if (view instanceof ImageView) {
            Glide.with(view.getContext()).load(url).into((ImageView) view);
        } else {
            Glide.with(view.getContext()).load(url).into(new ViewTarget<View, GlideDrawable>(view) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    view.setBackgroundDrawable(resource);
                }
            });
        }
    }

    public void display(View view, String url, int width, int height) {
        if (view instanceof ImageView) {
            Glide.with(view.getContext()).load(url).override(width, height).into((ImageView) view);
        } else {
            // For a view that is not an ImageView, this stub drops width and height, unlike
            // KJBitmap, which uses the size for any view.
            display(view, url);
        }
    }
}
