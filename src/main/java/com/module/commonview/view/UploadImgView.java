/*
 * Shows one photo-upload slot as a RelativeLayout sized from a screen width stored earlier.
 * setData switches between an empty "tap to upload" state and a loaded state with an optional
 * delete button and cover badge. Taps are passed to an optional UploadListener. The upload tap
 * asks for camera and storage permission on API 23 and above, then opens a one-image picker. The
 * picker's result goes to the host Activity's onActivityResult under FROM_GALLERY, so the host has
 * to handle it.
 */
package com.module.commonview.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.module.commonview.module.bean.UploadBean;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.List;

public class UploadImgView extends RelativeLayout {
    private Activity mContext;
    private LinearLayout uploadClick;
    private TextView uploadName;
    private ImageView uploadImage;
    private Button uploadDelete;
    private LinearLayout uploadCover;

    /**
     * Optional listener; each click handler checks it for null, so taps without a listener only do
     * their built-in work.
     */
    private UploadListener mUploadListener;

    /**
     * The callbacks fire for a tap on the upload area (before any permission request), a tap on
     * the loaded image and a tap on delete.
     */
    public interface UploadListener {

        void onUploadListener();

        void onImgListener();

        void onBtnListener();
    }

    public UploadImgView(Activity context) {
        this(context, null);
    }

    public UploadImgView(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * An Activity is required because the picker is started with startActivityForResult and the
     * permission helper is given it.
     */
    public UploadImgView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Activity activity) {
        this.mContext = activity;
        View pop = LayoutInflater.from(activity).inflate(R.layout.uplod_imgview, this, true);
        RelativeLayout uploadContainer = pop.findViewById(R.id.upload_container);

        uploadClick = pop.findViewById(R.id.upload_click);

        uploadName = pop.findViewById(R.id.upload_name);

        uploadImage = pop.findViewById(R.id.upload_photo_img);
        uploadDelete = pop.findViewById(R.id.upload_delete_btn);
        uploadCover = pop.findViewById(R.id.upload_bottom_cover);

        // windowsWight defaults to 0 when nothing is stored. With 1080 stored and dip2px(54) =
        // 162, the slot is (1080 - 162) / 3 = 306 wide and 306 plus dip2px(4) high, so three slots
        // fit in a row.
        int windowsWight = Cfg.loadInt(activity, "windowsWight", 0);
        int lWight = windowsWight - Utils.dip2px(54);
        int wight = lWight / 3;

        ViewGroup.LayoutParams layoutParams = uploadContainer.getLayoutParams();
        layoutParams.width = wight;
        layoutParams.height = wight + Utils.dip2px(4);
        uploadContainer.setLayoutParams(layoutParams);

        uploadClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUploadListener != null) {
                    mUploadListener.onUploadListener();
                }
                // Runtime permission is requested only from API 23. On grant the picker opens; on
                // denial nothing further happens, but the listener has already been told.
                if (Build.VERSION.SDK_INT >= 23) {
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    toXIangce(1);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                }
                            });

                } else {
                    toXIangce(1);
                }
            }
        });

        uploadImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUploadListener != null) {
                    mUploadListener.onImgListener();
                }
            }
        });

        uploadDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUploadListener != null) {
                    mUploadListener.onBtnListener();
                }
            }
        });
    }

    public void setData(UploadBean uploadBean) {
        String img = uploadBean.getImg();

        // A non-empty image URL switches to the loaded state; null or "" leads to the empty
        // branch.
        if (!TextUtils.isEmpty(img)) {
            uploadClick.setVisibility(GONE);
            uploadImage.setVisibility(VISIBLE);
            uploadName.setText(uploadBean.getName());
            // Glide center-crops the image, rounds its corners by dip2px(6), and shows the
            // placeholder both while loading and on error.
            Glide.with(mContext)
                    .load(img)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, Utils.dip2px(6)))
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(uploadImage);

            // Only the owner's image gets a delete button; the clickable flag goes on uploadClick,
            // which this branch has already hidden.
            if (uploadBean.isMyself()){
                uploadClick.setClickable(true);
                uploadDelete.setVisibility(VISIBLE);
            }else {
                uploadClick.setClickable(false);
                uploadDelete.setVisibility(GONE);
            }

            // The cover badge is shown for a cover image and hidden otherwise.
            if (uploadBean.isIs_cover()) {
                uploadCover.setVisibility(VISIBLE);
            } else {
                uploadCover.setVisibility(GONE);
            }

        } else {
            // This branch hides the image, delete button and cover badge left by an earlier call.
            uploadImage.setVisibility(GONE);
            uploadDelete.setVisibility(GONE);
            uploadCover.setVisibility(GONE);
            uploadClick.setVisibility(VISIBLE);
            uploadName.setText(uploadBean.getName());
        }
    }

    public void setmUploadListener(UploadListener mUploadListener) {
        this.mUploadListener = mUploadListener;
    }

    /**
     * Request code the host Activity uses to recognise the picker's result.
     */
    public static final int FROM_GALLERY = 777;

    void toXIangce(int pic_count) {
        Intent intent = new Intent(mContext, ImagesSelectorActivity.class);
        // 最多选一张，最小图片大小 50000，支持拍照
        intent.putExtra(
                "selector_max_image_number"
                , 1);
        intent.putExtra("selector_min_image_size"
                , 50000);
        intent.putExtra(
                "selector_show_camera"
                , true);
        // The only caller passes 1, which reaches the picker as the "pos" extra.
        intent.putExtra("pos", pic_count);
        mContext.startActivityForResult(intent,
                FROM_GALLERY);
    }
}
