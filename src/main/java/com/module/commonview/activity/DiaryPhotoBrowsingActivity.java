/*
 * Shows a diary's photos in a pager, together with the product linked to the diary. initView reads
 * post_id and hides the product bar. initData fetches the photos and the product in one request,
 * then calls setPhotos to build the pager and captions and setGoods to fill the product bar. mPics
 * and mTao are shared by the pager adapter, the caption updater and the click handler, and both
 * stay null until that request succeeds. Liking is a separate request whose success is remembered
 * in isLiked.
 */
package com.module.commonview.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.api.DiaryPhotoBrowsingApi;
import com.module.commonview.module.api.ZanOrJuBaoApi;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.DiaryPhotoBrowsingData;
import com.module.commonview.module.bean.DiaryTaoData;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 日记图集：左右翻看日记里的图，显示术后天数、第几张和正文，可以点赞；
 * 底部是日记关联的商品，可进商品页或咨询。intent：post_id 日记id，position 起始图
 */
public class DiaryPhotoBrowsingActivity extends YMBaseActivity {

    @BindView(R.id.photo_browsing_order_goods)
    LinearLayout mTopToBottomFinish;
    @BindView(R.id.photo_browsing_order_goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.diary_list_plus_vibiable)
    LinearLayout mPlusVisibity;
    @BindView(R.id.plus_price)
    TextView mPlusPrice;
    @BindView(R.id.photo_browsing_order_goods_title)
    TextView mOrderShop;
    @BindView(R.id.photo_browsing_order_goods_content)
    TextView mGoodsContent;
    @BindView(R.id.photo_browsing_order_goods_img)
    RelativeLayout mGoodsImg;
    @BindView(R.id.photo_browsing_order_goods_click)
    RelativeLayout mGoodsClick;
    @BindView(R.id.photo_browsing_photo_page)
    ViewPager mViewPage;
    @BindView(R.id.photo_browsing_after_number_days)
    TextView mNumberDays;
    @BindView(R.id.photo_browsing_after_number_photo)
    TextView mNumberPhoto;
    @BindView(R.id.photo_browsing_after_like)
    ImageView mAfterLike;
    @BindView(R.id.photo_browsing_after_content)
    TextView mAfterContent;
    @BindView(R.id.content_click)
    LinearLayout mContentClick;
    @BindView(R.id.left_right_tip)
    FrameLayout mLeftRightTip;
    @BindView(R.id.photo_browsing_order_btn)
    Button btnZixun;

    private String mPostId;
    /**
     * Null until initData succeeds with a non-null list. The adapter and setPhotoText index into
     * it by pager position.
     */
    private List<DiaryPhotoBrowsingData.Pic> mPics;
    /**
     * May be null or have no id, in which case setGoods leaves the product bar hidden.
     */
    private DiaryTaoData mTao;
    /**
     * Set only after a successful like and never cleared, so later taps on the like icon send
     * nothing.
     */
    private boolean isLiked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_photo_browsing;
    }

    @Override
    protected void initView() {
        mPostId = getIntent().getStringExtra("post_id");
        // Stays hidden until setGoods confirms there is a product with an id.
        mTopToBottomFinish.setVisibility(View.GONE);
        setMultiOnClickListener(mGoodsClick, btnZixun, mAfterLike, mContentClick);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", mPostId);
        new DiaryPhotoBrowsingApi().getCallBack(mContext, maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A non-"1" code, a failed parse or a missing list returns before mPics is set, so
                // no adapter is installed.
                if (!"1".equals(serverData.code)) {
                    return;
                }
                DiaryPhotoBrowsingData data = JSONUtil.TransformSingleBean(serverData.data, DiaryPhotoBrowsingData.class);
                if (data == null || data.getList() == null) {
                    return;
                }
                mPics = data.getList();
                mTao = data.getTao();
                // The start page comes from the "position" extra and defaults to 0.
                setPhotos(getIntent().getIntExtra("position", 0));
                setGoods();
            }
        });
    }

    private void setPhotos(int position) {
        // Each page is a new ImageView that fills the pager and is removed again in destroyItem.
        // instantiateItem returns the view itself as the page key, which is why isViewFromObject
        // compares identity.
        mViewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext).load(mPics.get(position).getImg()).placeholder(R.drawable.home_other_placeholder).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Each page change hides the swipe hint and rewrites the day, counter and text captions
        // for the new photo.
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 翻过一页后不再提示左右滑动
                mLeftRightTip.setVisibility(View.GONE);
                setPhotoText(position);
            }
        });
        // A position at or past the end falls back to the first photo. With 5 photos, position 7
        // starts at 0, while position 3 starts at 3.
        int start = position < mPics.size() ? position : 0;
        mViewPage.setCurrentItem(start);
        // The captions for the start page are written directly rather than left to onPageSelected.
        setPhotoText(start);
        // The swipe hint is shown only when there is more than one photo.
        mLeftRightTip.setVisibility(mPics.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void setPhotoText(int position) {
        DiaryPhotoBrowsingData.Pic pic = mPics.get(position);
        mNumberDays.setText(pic.getDays());
        // The counter is 1-based, so position 2 of 5 photos shows "3/5".
        mNumberPhoto.setText((position + 1) + "/" + mPics.size());
        mAfterContent.setText(pic.getContent());
    }

    private void setGoods() {
        // Without a product, or with an empty product id, this returns and the bar stays hidden.
        if (mTao == null || TextUtils.isEmpty(mTao.getId())) {
            return;
        }
        mTopToBottomFinish.setVisibility(View.VISIBLE);
        mOrderShop.setText(mTao.getTitle());
        // The same product title fills both the shop line and the content line.
        mGoodsContent.setText(mTao.getTitle());
        mGoodsPrice.setText("¥" + mTao.getPrice_discount());
        // The product image view is built in code and added to mGoodsImg on each call.
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mGoodsImg.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(mContext).load(mTao.getImg()).placeholder(R.drawable.home_other_placeholder).into(img);
        // The member-price row appears only when a member price is present.
        if (!TextUtils.isEmpty(mTao.getMember_price())) {
            mPlusVisibity.setVisibility(View.VISIBLE);
            mPlusPrice.setText("¥" + mTao.getMember_price());
        } else {
            mPlusVisibity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_browsing_order_goods_click) {
            // Opens the product page with source "0" and this diary's id as objid.
            Intent intent = new Intent(mContext, TaoDetailActivity.class);
            intent.putExtra("id", mTao.getId());
            intent.putExtra("source", "0");
            intent.putExtra("objid", mPostId);
            startActivity(intent);
        } else if (id == R.id.photo_browsing_order_btn) {
            // Consulting requires Utils.isLoginAndBind to pass. The chat carries the product's
            // hospital user id, its id with object type "2", its title and image, and both prices.
            if (Utils.isLoginAndBind(mContext)) {
                ChatParmarsData data = new ChatParmarsData.ChatParmarsBuilder()
                        .setDirectId(mTao.getHos_userid())
                        .setObjId(mTao.getId())
                        .setObjType("2")
                        .setTitle(mTao.getTitle())
                        .setImg(mTao.getImg())
                        .setPrice(mTao.getPrice_discount())
                        .setMemberPrice(mTao.getMember_price())
                        .build();
                new PageJumpManager(mContext).jumpToChatBaseActivity(data);
            }
        } else if (id == R.id.photo_browsing_after_like) {
            // Skipped when already liked or when the login or bind check fails. On code "1" the
            // icon switches to the selected drawable and isLiked is set.
            if (!isLiked && Utils.isLoginAndBind(mContext)) {
                ZanOrJuBaoApi api = new ZanOrJuBaoApi();
                api.addData("id", mPostId);
                api.addData("flag", "1");
                api.getCallBack(mContext, api.getHashMap(), new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        if ("1".equals(serverData.code)) {
                            isLiked = true;
                            mAfterLike.setImageResource(R.drawable.diary_list_recycler_selected);
                        }
                    }
                });
            }
        } else if (id == R.id.content_click) {
            // 正文默认三行，点一下展开，再点收起
            mAfterContent.setMaxLines(mAfterContent.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
        }
    }
}
