/*
 * Lays out a post body in a RecyclerView, where each PostContentList entry becomes one of seven
 * row kinds: rich text, image, video cover, embedded product list, related-post carousel, doctor
 * carousel or hospital carousel. getItemViewType picks the kind from the first non-null field of
 * the entry, onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches to
 * one set*View method per holder class. Media rows are sized from the screen width taken once in
 * the constructor. Clicks either route a link through BaseWebViewClientMessage or WebUrlTypeUtil,
 * or start a detail, chat or photo/video activity. The post id and page type given at construction
 * go into those intents and into the statistics events.
 */
package com.module.commonview.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.module.commonview.PageJumpManager;
import com.module.commonview.activity.DiariesAndPostsActivity;
import com.module.commonview.activity.DiaryPhotoBrowsingActivity;
import com.module.commonview.activity.TaoDetailActivity;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.PostContentImage;
import com.module.commonview.module.bean.PostContentList;
import com.module.commonview.module.bean.PostContentText;
import com.module.commonview.module.bean.PostContentVideo;
import com.module.commonview.view.Expression;
import com.module.commonview.view.MyURLSpan;
import com.module.commonview.view.ScrollLayoutManager;
import com.module.commonview.view.UnderlinePageIndicator;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.community.controller.activity.VideoListActivity;
import com.module.community.model.bean.BBsListData550;
import com.module.community.model.bean.BBsListTag;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.HosListData;
import com.module.doctor.view.MzRatingBar;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.module.other.netWork.imageLoaderUtil.GlideRoundTransform;
import com.oblanex.activity.R;
import com.oblanex.entity.HotPic;
import com.oblanex.util.Utils;
import com.oblanex.util.WebUrlTypeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each row is bound from scratch on every bind: carousels, click listeners and the nested product
 * adapter are rebuilt each time, so nothing from a recycled row's old item is reused.
 */
public class PostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The host Activity is needed both to start activities and to read the window metrics in the
     * constructor, so a plain Context would not do.
     */
    private Activity mContext;
    /**
     * The caller's list itself, not a copy; a change to it shows only after the caller notifies
     * the adapter.
     */
    private List<PostContentList> mDatas;
    private LayoutInflater mInflater;
    /**
     * The numeric view-type ids, from 1 to 8, returned by getItemViewType and switched on in
     * onCreateViewHolder; their values only need to be distinct.
     */
    private final int ITEM_TYPE_TEXT = 1;
    private final int ITEM_TYPE_IMAGE = 2;
    private final int ITEM_TYPE_VIDEO = 3;
    private final int ITEM_TYPE_TAO = 4;
    private final int ITEM_TYPE_POST = 5;
    private final int ITEM_TYPE_DOCTOR = 6;
    private final int ITEM_TYPE_HOSPITAL = 7;
    private final int ITEM_TYPE_NULL = 8;
    /**
     * Screen width in pixels, read once at construction and kept for the adapter's lifetime; image
     * and video rows size themselves from it.
     */
    private final int windowsWight;
    private String TAG = "PostRecyclerAdapter";
    /**
     * Post id sent in statistics events and passed as an intent extra to the photo browser, video
     * list, product detail and hospital/doctor flows.
     */
    private String mDiaryId;
    /**
     * Handles links whose text starts with "type"; every other link goes to WebUrlTypeUtil
     * instead.
     */
    private BaseWebViewClientMessage mClientManager;
    private String mSelfPageType;
    private PageJumpManager mPageJumpManager;

    /**
     * datas must not be null, because getItemCount and getItemViewType call into it directly.
     */
    public PostRecyclerAdapter(Activity context, List<PostContentList> datas, String diaryId, String selfPageType) {
        mContext = context;
        mDatas = datas;
        mDiaryId = diaryId;
        mSelfPageType = selfPageType;
        mInflater = LayoutInflater.from(mContext);
        mClientManager = new BaseWebViewClientMessage(mContext);
        mPageJumpManager = new PageJumpManager(mContext);
        // The width comes from the default display of the activity's window manager, so the layout
        // inside the window is not considered.
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowsWight = dm.widthPixels;
    }

    /**
     * The checks run in a fixed order and the first non-null field wins: an entry holding both
     * text and an image is shown only as text. An entry with all seven fields null becomes
     * ITEM_TYPE_NULL.
     */
    @Override
    public int getItemViewType(int position) {
        PostContentList itemEntity = mDatas.get(position);
        if (itemEntity.getText() != null) {
            return ITEM_TYPE_TEXT;
        } else if (itemEntity.getImage() != null) {
            return ITEM_TYPE_IMAGE;
        } else if (itemEntity.getVideo() != null) {
            return ITEM_TYPE_VIDEO;
        } else if (itemEntity.getTao() != null) {
            return ITEM_TYPE_TAO;
        } else if (itemEntity.getPost() != null) {
            return ITEM_TYPE_POST;
        } else if (itemEntity.getDoctor() != null) {
            return ITEM_TYPE_DOCTOR;
        } else if (itemEntity.getHospital() != null) {
            return ITEM_TYPE_HOSPITAL;
        }

        return ITEM_TYPE_NULL;
    }

    /**
     * Each case inflates with attachToRoot false, so the RecyclerView itself adds the row to the
     * parent later.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_TEXT:
                holder = new TextHolder(mInflater.inflate(R.layout.item_post_list_text, parent, false));
                break;
            case ITEM_TYPE_IMAGE:
                holder = new ImageHolder(mInflater.inflate(R.layout.item_post_list_image, parent, false));
                break;
            case ITEM_TYPE_VIDEO:
                holder = new VideoHolder(mInflater.inflate(R.layout.item_post_list_video, parent, false));
                break;
            case ITEM_TYPE_TAO:
                holder = new TaoHolder(mInflater.inflate(R.layout.item_post_list_tao, parent, false));
                break;
            case ITEM_TYPE_POST:
                holder = new PostHolder(mInflater.inflate(R.layout.item_post_list_post, parent, false));
                break;
            case ITEM_TYPE_DOCTOR:
                holder = new DoctorHolder(mInflater.inflate(R.layout.item_post_list_doctor, parent, false));
                break;
            case ITEM_TYPE_HOSPITAL:
                holder = new HospitalHolder(mInflater.inflate(R.layout.item_post_list_hospital, parent, false));
                break;
            default:
                // An unknown type, including ITEM_TYPE_NULL, gets an anonymous holder around an
                // empty View, so the row takes up no content; onBindViewHolder matches none of its
                // instanceof checks and leaves it alone.
                holder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
        }
        return holder;
    }

    /**
     * Dispatch is by holder class rather than by view type, so it must stay in step with the cases
     * in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {

            setTextView((TextHolder) holder, position);
        } else if (holder instanceof ImageHolder) {
            setImageView((ImageHolder) holder, position);
        } else if (holder instanceof VideoHolder) {
            setVideoView((VideoHolder) holder, position);
        } else if (holder instanceof TaoHolder) {
            setTaoView((TaoHolder) holder, position);
        } else if (holder instanceof PostHolder) {
            setPostView((PostHolder) holder, position);
        } else if (holder instanceof DoctorHolder) {
            setDoctorView((DoctorHolder) holder, position);
        } else if (holder instanceof HospitalHolder) {
            setHosptalView((HospitalHolder) holder, position);
        }

    }



    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only image rows get this extra step on recycling; other holders just take the superclass
        // behaviour.
        if (holder instanceof ImageHolder) {
            ImageView iv = ((ImageHolder) holder).postImage;
            if (iv != null) {
                iv.refreshDrawableState();
                // Requests a garbage collection each time an image row is recycled; the runtime is
                // free to ignore the request.
                System.gc();
            }
        }
    }

    /**
     * 设置文本
     *
     * @param holder
     * @param position
     */
    private void setTextView(TextHolder holder, int position) {
        // The whole bind sits in one try block, so if textHtmlClick throws an IOException, setText
        // never runs and the view keeps whatever text it had.
        try {
            PostContentText text = mDatas.get(position).getText();
            holder.postText.setText(textHtmlClick(text.getContent()));
            holder.postText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (IOException e) {
            // The failure is only printed to the stack trace; it is not passed on.
            e.printStackTrace();
        }
    }

    /**
     * 结合部分代码{@link #getHTMLStr(String html)},生成序列化具备外链、标签等相关属性的文本内容
     *
     * @param replace
     * @return
     * @throws IOException
     */
    private SpannableStringBuilder textHtmlClick(String replace) throws IOException {

        // The content is parsed as HTML, so tags in it become styled spans and anchors become
        // URLSpans, whose positions are read below.
        CharSequence htmlText = Html.fromHtml(replace);
        getHTMLStr(htmlText.toString());

        // The cast relies on the Spanned object returned by Html.fromHtml also implementing
        // Spannable; if it did not, a ClassCastException would escape, because only IOException is
        // caught by the caller.
        int end = htmlText.length();
        Spannable sp = (Spannable) htmlText;
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        // The builder copies the parsed text together with its spans; clearSpans then removes
        // every span, bold and other styling included, so the only spans left are the link spans
        // added back in the loop.
        SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
        style.clearSpans();

        // Offsets come from the original Spannable sp, not from the cleared copy. Since both hold
        // the same characters, for example an anchor over characters 5 to 9 is re-spanned at 5 to
        // 9.
        for (final URLSpan url : urls) {
            MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a link's end joins the link, but
            // text inserted at its start does not.
            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            myURLSpan.setOnClickListener(new MyURLSpan.OnClickListener() {
                @Override
                public void onClick(View widget, String urls) {
                    // A rapid second tap is dropped before either the statistics event is sent or
                    // any navigation happens.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    YmStatistics.getInstance().tongjiApp(new EventParamData("post_sensitive_words_click", "1", mDiaryId),
                            new ActivityTypeData(mSelfPageType));
                    Log.e(TAG, "text ---> url == " + urls);
                    // A link starting with "type" is handled by the web client manager; any other
                    // link, such as an http address, is turned into an in-app jump by
                    // WebUrlTypeUtil with "0" for both trailing arguments.
                    if (urls.startsWith("type")) {
                        mClientManager.showWebDetail(urls);
                    } else {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(urls, "0", "0");
                    }

                }
            });

        }
        // The linked text is passed to Expression.handlerEmojiText2 with a size of 12dp converted
        // to pixels, and its result is what is returned; this call is the one that can throw the
        // IOException declared by this method.
        return Expression.handlerEmojiText2(style, mContext, Utils.dip2px(12));

    }

    /**
     * Replaces each "<br/>" in the input with a newline, matching regardless of case, and returns
     * the result; "<BR/>" becomes a newline as well.
     */
    private String getHTMLStr(String HTMLStr) {
        // 定义HTML标签的正则表达式
        String regEx_html = "<br/>";

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(HTMLStr);
        HTMLStr = m_html.replaceAll("\n"); // 过滤html标签

        // The second pattern is compiled and matched here, but its matcher is never used to
        // replace anything, so the returned string has only the line-break substitution.
        regEx_html = "<[^>]+>";
        p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        m_html = p_html.matcher(HTMLStr);

        return HTMLStr;
    }

    /**
     * 设置图片
     *
     * @param holder
     * @param position
     */
    private void setImageView(ImageHolder holder, int position) {
        // The width and height come as strings and are parsed below, so they must be numeric: a
        // null or non-numeric value throws NumberFormatException, and nothing in this method
        // catches it.
        PostContentImage imageData = mDatas.get(position).getImage();
        String img = imageData.getImg();
        String url = imageData.getUrl();
        final int re_width = Integer.parseInt(imageData.getWidth());
        final int re_height = Integer.parseInt(imageData.getHeight());

        // When either dimension is 0 the layout params are left as they are and only the image
        // load runs; this check also keeps the division below from dividing by 0.
        if (re_width != 0 && re_height != 0) {
            // The row is the screen width minus 40dp. For example, on a 1080-pixel screen where
            // 40dp is 120 pixels, it is 960 pixels wide.
            int width = windowsWight - Utils.dip2px(40);
            // Multiplying before dividing keeps the integer result precise: a 600x400 image at
            // width 960 gives 400 * 960 / 600 = 640, while 400 / 600 * 960 would give 0.
            int height = re_height * width / re_width;
            ViewGroup.LayoutParams para = holder.postImage.getLayoutParams();
            para.width = width;
            para.height = height;
            holder.postImage.setLayoutParams(para);
        }

        // Images are drawn with 6-pixel rounded corners and skip both Glide's memory cache and its
        // disk cache, so each bind fetches and decodes the image again.
        Glide.with(mContext)
                .load(img)
                .transform(new GlideRoundTransform(mContext, 6))
                .skipMemoryCache(true)//设置禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)// 设置图片不缓存
                .into(holder.postImage);
        // A new listener is set on every bind, replacing the one from the row's earlier item, so a
        // click always refers to the current image's url.
        holder.postImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "11111url == " + url);
                // The double-click guard covers only the link branch; a tap on an image with no
                // link opens the photo browser without that check.
                if (!TextUtils.isEmpty(url)) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    if (url.startsWith("type")) {
                        mClientManager.showWebDetail(url);
                    } else {
                        WebUrlTypeUtil.getInstance(mContext).urlToApp(url, "0", "0");
                    }
                } else {
                    // The photo browser is opened for the whole post and always starts at index 0,
                    // not at this image's place in the post.
                    Intent intent = new Intent(mContext, DiaryPhotoBrowsingActivity.class);
                    intent.putExtra("post_id", mDiaryId);
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置视频
     *
     * @param holder
     * @param position
     */
    private void setVideoView(VideoHolder holder, int position) {
        PostContentVideo videoData = mDatas.get(position).getVideo();

        String img = videoData.getImg();
        // Same parsing rule as for images: a non-numeric cover width or height throws
        // NumberFormatException here.
        int re_width = Integer.parseInt(videoData.getImg_width());
        int re_height = Integer.parseInt(videoData.getImg_height());

        // With known cover dimensions the size is set before loading, so the row does not jump
        // when the bitmap arrives, and Glide loads straight into the view.
        if (re_width != 0 && re_height != 0) {
            int width = windowsWight - Utils.dip2px(40);
            int height = re_height * width / re_width;
            ViewGroup.LayoutParams para = holder.postVideo.getLayoutParams();
            para.width = width;
            para.height = height;
            holder.postVideo.setLayoutParams(para);

            Glide.with(mContext)
                    .load(img)
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(holder.postVideo);
        } else {
            // With no known dimensions, the size is only worked out after the image has loaded, so
            // the custom target below takes over sizing.
            Glide.with(mContext)
                    .load(img)
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(new ViewTarget<ImageView, GlideDrawable>(holder.postVideo) {
                        // Reporting SIZE_ORIGINAL for both sides makes Glide decode at the image's
                        // full size rather than the view's current size, so the intrinsic
                        // dimensions read later are the real ones.
                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                        }

                        @Override

                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The intrinsic size of the loaded drawable stands in for the missing
                            // metadata; the same screen-width formula follows, so a 1280x720 frame
                            // at width 960 gets height 720 * 960 / 1280 = 540.
                            int resourceWidth = resource.getIntrinsicWidth();
                            int resourceHeight = resource.getIntrinsicHeight();
                            int width = windowsWight - Utils.dip2px(40);
                            int height = resourceHeight * width / resourceWidth;
                            ViewGroup.LayoutParams para = holder.postVideo.getLayoutParams();
                            para.width = width;
                            para.height = height;
                            holder.postVideo.setLayoutParams(para);

                            // Because a custom target replaces the default view target, the
                            // drawable has to be set on the ImageView here by hand, after the new
                            // size has been applied.
                            holder.postVideo.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * 设置淘整形
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void setTaoView(TaoHolder holder, int position) {
        // Scrolling is turned off on the nested list so that it moves with the outer post list
        // instead of handling drags itself.
        ScrollLayoutManager verticalLayoutManager = new ScrollLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        verticalLayoutManager.setScrollEnable(false);
        holder.postTaoRecycle.setLayoutManager(verticalLayoutManager);
        // A new inner adapter is made on every bind from this entry's product list; the entry's
        // own list is handed over and not copied here.
        final RecommGoodSkuAdapter recommGoodSkuAdapter = new RecommGoodSkuAdapter(mContext, mDatas.get(position).getTao(), mSelfPageType);
        holder.postTaoRecycle.setAdapter(recommGoodSkuAdapter);

        recommGoodSkuAdapter.setItemnClickListener(new RecommGoodSkuAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The position here is the tapped row inside the nested product list, which hides
                // the outer row position of the same name.
                String id = recommGoodSkuAdapter.getTaoDatas().get(position).getId();

                // The statistics parameters record the jump: the post id, page type "2" and the
                // chosen product id as the target page.
                HashMap<String, String> params = new HashMap<>();
                params.put("id", mDiaryId);
                params.put("to_page_type", "2");
                params.put("to_page_id", id);

                YmStatistics.getInstance().tongjiApp(new EventParamData("postinfo_to_tao", "in_the_text"), params,
                        new ActivityTypeData(mSelfPageType));

                Intent intent = new Intent(mContext, TaoDetailActivity.class);
                intent.putExtra("id", id);

                // The source extra is whatever identifier DiariesAndPostsActivity provides when
                // that is the host, and "0" for any other activity.
                if (mContext instanceof DiariesAndPostsActivity) {
                    intent.putExtra("source", ((DiariesAndPostsActivity) mContext).toTaoPageIdentifier());
                } else {
                    intent.putExtra("source", "0");
                }

                intent.putExtra("objid", mDiaryId);
                mContext.startActivity(intent);
            }

        });
    }

    /**
     * 设置帖子部分
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void setPostView(PostHolder holder, int position) {
        // The post list is expected to be non-null here, since getItemViewType sends an entry to
        // this row only when getPost() is non-null.
        final List<BBsListData550> postDatas = mDatas.get(position).getPost();

        List<View> views = new ArrayList<>();
        for (int i = 0; i < postDatas.size(); i++) {
            BBsListData550 recomPros = postDatas.get(i);
            // Each page is inflated with a null parent, so the layout_ attributes on the root of
            // the page layout are not applied when it is inflated.
            View view_group = mInflater.inflate(R.layout.item_post_list_goods_group, null);
            TextView post_list_goods_title = view_group.findViewById(R.id.post_list_goods_title);
            TextView post_list_goods_tag = view_group.findViewById(R.id.post_list_goods_tag);
            TextView post_list_goods_title_browse = view_group.findViewById(R.id.post_list_goods_title_browse);
            TextView post_list_goods_title_comments = view_group.findViewById(R.id.post_list_goods_title_comments);
            ImageView post_list_goods_image = view_group.findViewById(R.id.post_list_goods_image);

            post_list_goods_title.setText(recomPros.getTitle());
            // The label "浏览" is filled from getBmsid and the label "评论" from getAgree_num; to
            // change what these figures show, change the getters used here.
            post_list_goods_title_browse.setText("浏览 " + recomPros.getBmsid());
            post_list_goods_title_comments.setText("评论 " + recomPros.getAgree_num());

            // The loop runs exactly once because of the break, so only the first tag is shown;
            // when there are no tags the tag view keeps its inflated default text.
            if (recomPros.getTag().size() > 0) {
                while (true) {
                    BBsListTag tagData = recomPros.getTag().get(0);
                    post_list_goods_tag.setText("#" + tagData.getName() + "#");
                    break;
                }
            }

            // Only the first picture is loaded; with no pictures the image view stays as inflated.
            // getTag() and getPic() must not return null, because size() is called on them
            // directly.
            if (recomPros.getPic().size() > 0) {
                while (true) {
                    HotPic data = recomPros.getPic().get(0);
                    Glide.with(mContext)
                            .load(data.getImg())
                            .into(post_list_goods_image);
                    break;
                }
            }

            // Pages are added in the same order as postDatas, so a page index from the pager
            // adapter is also the right index into postDatas in the click handler below.
            views.add(view_group);
        }

        //viewpager indicatior
        final GoodsGroupViewpagerAdapter pagerVideoAdapter = new GoodsGroupViewpagerAdapter(views);

        // The indicator must be attached after the pager has its adapter, so that it can read the
        // page count.
        holder.postPostPage.setAdapter(pagerVideoAdapter);
        holder.postPostUp.setViewPager(holder.postPostPage);
        // The indicator is shown only when there are at least two pages; for a single post or none
        // it is hidden, as both branches below set GONE.
        if (postDatas.size() > 1) {
            holder.postPostUp.setVisibility(View.VISIBLE);
        } else if (postDatas.size() > 0) {
            holder.postPostUp.setVisibility(View.GONE);
        } else {
            holder.postPostUp.setVisibility(View.GONE);
        }

        // The position passed to the callback is a page index in the carousel, and it matches
        // postDatas because of the order in which the pages were built.
        pagerVideoAdapter.setOnItemCallBackListener(new GoodsGroupViewpagerAdapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The post's app link goes through WebUrlTypeUtil, with no "type" check, unlike
                // text links.
                WebUrlTypeUtil.getInstance(mContext).urlToApp(postDatas.get(position).getAppmurl(), "0", "0");
            }
        });

    }

    /**
     * 设置医生
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void setDoctorView(DoctorHolder holder, int position) {
        // Built the same way as the post carousel: one inflated page per doctor, in list order,
        // then a pager with an indicator shown only for two or more doctors.
        final List<DocListData> datas = mDatas.get(position).getDoctor();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {

            DocListData data = datas.get(i);
            View view_group = mInflater.inflate(R.layout.item_post_doctor_goods_group, null);
            ImageView post_list_doctor_img = view_group.findViewById(R.id.post_list_doctor_img);
            TextView post_list_doctor_name = view_group.findViewById(R.id.post_list_doctor_name);
            TextView post_list_doctor_title = view_group.findViewById(R.id.post_list_doctor_title);
            ImageView post_list_doctor_tag = view_group.findViewById(R.id.post_list_doctor_tag);
            MzRatingBar post_list_doctor_mrb = view_group.findViewById(R.id.post_list_doctor_mrb);
            TextView post_list_doctor_score = view_group.findViewById(R.id.post_list_doctor_score);
            TextView post_list_doctor_num = view_group.findViewById(R.id.post_list_doctor_num);
            TextView post_list_doctor_hospital = view_group.findViewById(R.id.post_list_doctor_hospital);

            Glide.with(mContext)
                    .load(data.getImg())
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(post_list_doctor_img);

            post_list_doctor_name.setText(data.getUsername());
            post_list_doctor_title.setText(data.getTitle());

            // The rating progress is the parsed comment_bili string; a null or non-numeric value
            // throws NumberFormatException and stops the bind.
            post_list_doctor_mrb.setProgress(Integer.parseInt(data.getComment_bili()));

            // A null talent or "0" hides the badge. Any other value shows it, but only "1" to "7"
            // also set a background, so an unknown value shows the badge with its inflated
            // background.
            if (data.getTalent() != null && !"0".equals(data.getTalent())) {
                post_list_doctor_tag.setVisibility(View.VISIBLE);
                if ("1".equals(data.getTalent())) {
                    post_list_doctor_tag.setBackgroundResource(R.drawable.talent_list);
                } else if ("2".equals(data.getTalent())) {
                    post_list_doctor_tag.setBackgroundResource(R.drawable.talent_list);
                } else if ("3".equals(data.getTalent())) {
                    post_list_doctor_tag.setBackgroundResource(R.drawable.talent_list);
                } else if ("4".equals(data.getTalent())) {
                    post_list_doctor_tag.setBackgroundResource(R.drawable.talent_list);
                } else if ("5".equals(data.getTalent())) {
                    // Values "1" to "4" share talent_list, "5" and "7" share renzheng_list, and
                    // "6" uses teyao.
                    post_list_doctor_tag.setBackgroundResource(R.drawable.renzheng_list);
                } else if ("6".equals(data.getTalent())) {
                    post_list_doctor_tag.setBackgroundResource(R.drawable.teyao);
                } else if ("7".equals(data.getTalent())) {
                    post_list_doctor_tag.setBackgroundResource(R.drawable.renzheng_list);
                }
            } else {
                post_list_doctor_tag.setVisibility(View.GONE);
            }

            // The score and the hospital name are shown as given; the booking count is followed by
            // "人预定".
            post_list_doctor_score.setText(data.getComment_score());
            post_list_doctor_num.setText(data.getSku_order_num() + "人预定");
            post_list_doctor_hospital.setText(data.getHspital_name());

            views.add(view_group);
        }

        //viewpager indicatior
        final GoodsGroupViewpagerAdapter pagerVideoAdapter = new GoodsGroupViewpagerAdapter(views);

        holder.postDoctorPage.setAdapter(pagerVideoAdapter);
        holder.postDoctorUp.setViewPager(holder.postDoctorPage);
        if (datas.size() > 1) {
            holder.postDoctorUp.setVisibility(View.VISIBLE);
        } else if (datas.size() > 0) {
            holder.postDoctorUp.setVisibility(View.GONE);
        } else {
            holder.postDoctorUp.setVisibility(View.GONE);
        }

        // The click opens the doctor page for the tapped page's entry, using the same index order
        // as the page list.
        pagerVideoAdapter.setOnItemCallBackListener(new GoodsGroupViewpagerAdapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent it2 = new Intent();
                // The doctor id comes from getUser_id and the partId extra from getBmsid, so the
                // detail screen relies on these two getters meaning what it expects.
                it2.putExtra("docId", datas.get(position).getUser_id());
                it2.putExtra("docName", datas.get(position).getUsername());
                it2.putExtra("partId", datas.get(position).getBmsid());
                it2.setClass(mContext, DoctorDetailsActivity592.class);
                mContext.startActivity(it2);
            }
        });

    }

    /**
     * 设置医院
     *
     * @param holder
     * @param position
     */
    private void setHosptalView(HospitalHolder holder, int position) {
        // Same carousel pattern as the doctor row, with an extra chat button on each page.
        final List<HosListData> datas = mDatas.get(position).getHospital();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {

            // Declared final so the chat button's listener below can capture the hospital it
            // belongs to.
            final HosListData hosData = datas.get(i);
            View view_group = mInflater.inflate(R.layout.item_post_hospital_goods_group, null);
            ImageView post_list_hospital_img = view_group.findViewById(R.id.post_list_hospital_img);
            TextView post_list_hospital_name = view_group.findViewById(R.id.post_list_hospital_name);
            ImageView post_list_hospital_tag = view_group.findViewById(R.id.post_list_hospital_tag);
            MzRatingBar post_list_hospital_mrb = view_group.findViewById(R.id.post_list_hospital_mrb);
            TextView post_list_hospital_score = view_group.findViewById(R.id.post_list_hospital_score);
            TextView post_list_hospital_num = view_group.findViewById(R.id.post_list_hospital_num);
            TextView post_list_hospital_address = view_group.findViewById(R.id.post_list_hospital_address);
            TextView post_list_hospital_service = view_group.findViewById(R.id.post_list_hospital_service);
            TextView post_list_hospital_im = view_group.findViewById(R.id.post_list_hospital_im);

            Glide.with(mContext)
                    .load(hosData.getImg())
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.home_other_placeholder)
                    .error(R.drawable.home_other_placeholder)
                    .into(post_list_hospital_img);

            post_list_hospital_name.setText(hosData.getHos_name());

            // As in the doctor row, comment_bili must be an integer string or the bind throws.
            post_list_hospital_mrb.setProgress(Integer.parseInt(hosData.getComment_bili()));

            // Only kind "1" gets the teyao badge; every other value, null included, gets
            // renzheng_list, so the badge is never hidden here.
            if ("1".equals(hosData.getKind())) {
                post_list_hospital_tag.setBackgroundResource(R.drawable.teyao);
            } else {
                post_list_hospital_tag.setBackgroundResource(R.drawable.renzheng_list);
            }

            post_list_hospital_score.setText(hosData.getComment_score());
            post_list_hospital_num.setText(hosData.getComment_people());
            post_list_hospital_address.setText(hosData.getAddress());
            post_list_hospital_service.setText(hosData.getLook());

            // The chat button has its own listener, so a tap on it starts a chat rather than the
            // page-level detail click.
            post_list_hospital_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat targets the hospital by its id, with object type "2" and every
                    // other id field set to "0".
                    ChatParmarsData parmarsData = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId(hosData.getHos_id())
                            .setObjId("0")
                            .setObjType("2")
                            .setYmClass("0")
                            .setYmId("0")
                            .build();

                    mPageJumpManager.jumpToChatBaseActivity(parmarsData);
                }
            });

            views.add(view_group);
        }

        //viewpager indicatior
        final GoodsGroupViewpagerAdapter pagerVideoAdapter = new GoodsGroupViewpagerAdapter(views);

        holder.postHospitalPage.setAdapter(pagerVideoAdapter);
        holder.postHospitalUp.setViewPager(holder.postHospitalPage);
        // The indicator shows only when there are at least two hospitals, the same rule as in the
        // other carousels.
        if (datas.size() > 1) {
            holder.postHospitalUp.setVisibility(View.VISIBLE);
        } else if (datas.size() > 0) {
            holder.postHospitalUp.setVisibility(View.GONE);
        } else {
            holder.postHospitalUp.setVisibility(View.GONE);
        }

        pagerVideoAdapter.setOnItemCallBackListener(new GoodsGroupViewpagerAdapter.ItemCallBackListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent it1 = new Intent();
                it1.setClass(mContext, HosDetailActivity.class);
                // The page index again picks the hospital from datas, because pages were added in
                // list order.
                it1.putExtra("hosid", datas.get(position).getHos_id());
                mContext.startActivity(it1);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list throws here.
        return mDatas.size();
    }

    /**
     * The image view is found once, when the holder is created, so binding only sets content and
     * size.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView postImage;

        public ImageHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.item_post_image);
        }
    }

    /**
     * The click listener is set once in the constructor and not per bind, so every video row opens
     * the same list, keyed by the post id, starting at progress 0 with flag "1".
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        private ImageView postVideo;

        public VideoHolder(View itemView) {
            super(itemView);
            postVideo = itemView.findViewById(R.id.item_post_list_video);
            postVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, VideoListActivity.class);
                    intent.putExtra("progress", 0);
                    intent.putExtra("id", mDiaryId);
                    intent.putExtra("flag", "1");
                    mContext.startActivity(intent);

                }
            });
        }

    }

    /**
     * The text view is looked up once; setTextView gives it link handling on every bind so the
     * clickable spans respond to taps.
     */
    public class TextHolder extends RecyclerView.ViewHolder {

        private TextView postText;

        public TextHolder(View itemView) {
            super(itemView);
            postText = itemView.findViewById(R.id.item_post_text);
        }

    }

    /**
     * Holds only the nested list; its layout manager and adapter are both set on each bind by
     * setTaoView.
     */
    public class TaoHolder extends RecyclerView.ViewHolder {

        private RecyclerView postTaoRecycle;

        public TaoHolder(View itemView) {
            super(itemView);

            postTaoRecycle = itemView.findViewById(R.id.post_list_tao_recycle);
        }
    }

    /**
     * Pairs the pager with its underline indicator; setPostView connects the two on each bind.
     */
    public class PostHolder extends RecyclerView.ViewHolder {

        private ViewPager postPostPage;
        private UnderlinePageIndicator postPostUp;

        public PostHolder(View itemView) {
            super(itemView);
            postPostPage = itemView.findViewById(R.id.post_list_post_page);
            postPostUp = itemView.findViewById(R.id.post_list_post_up);
        }

    }

    /**
     * Same pager-and-indicator pair as PostHolder, found in the doctor row layout.
     */
    public class DoctorHolder extends RecyclerView.ViewHolder {

        private ViewPager postDoctorPage;
        private UnderlinePageIndicator postDoctorUp;

        public DoctorHolder(View itemView) {
            super(itemView);

            postDoctorPage = itemView.findViewById(R.id.post_list_doctor_page);
            postDoctorUp = itemView.findViewById(R.id.post_list_doctor_up);

        }
    }

    /**
     * Same pager-and-indicator pair, found in the hospital row layout.
     */
    public class HospitalHolder extends RecyclerView.ViewHolder {

        private ViewPager postHospitalPage;
        private UnderlinePageIndicator postHospitalUp;

        public HospitalHolder(View itemView) {
            super(itemView);

            postHospitalPage = itemView.findViewById(R.id.post_list_hospital_page);
            postHospitalUp = itemView.findViewById(R.id.post_list_hospital_up);
        }


    }
}
