/*
 * Renders community post rows: avatar, name, title, time, badges, tags, price, counters and either
 * one picture or a grid of up to nine. The constructor loads an entry animation and a stored
 * window width, and builds two shared image option sets: a circular one for avatars and a plain
 * one for post pictures. getView decides each section's visibility from string fields of
 * BBsListData550, using "0", null or empty to mean "hide". A recycled view is reused only when it
 * was last built for the same position. The fields viewHolder and hotIsData are overwritten on
 * each getView call, so they always refer to the row bound last.
 */
package com.oblanex.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.util.Cfg;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.ViewInject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BBsListAdapter extends BaseAdapter {

    private final String TAG = "BBsListAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    ViewHolder viewHolder;
    private List<BBsListData550> mHotIssues = new ArrayList<BBsListData550>();
    private BBsListData550 hotIsData;
    private Animation ain;
    ImageOptions imageOptions1;
    ImageOptions imageOptions;
    /**
     * Screen width read from preferences under the key "windowsWight", defaulting to 0. Only the
     * single-picture height calculation uses it.
     */
    private int windowsWight;

    /**
     * Returns the same list object the adapter renders, so changes made through it show up after
     * notifyDataSetChanged.
     */
    public List<BBsListData550> getmHotIssues() {
        return mHotIssues;
    }

    public BBsListAdapter(Context mContext, List<BBsListData550> mHotIssues) {

        this.mContext = mContext;
        this.mHotIssues = mHotIssues;
        inflater = LayoutInflater.from(mContext);

        // A single Animation instance is shared by both option sets and therefore by every image
        // load.
        ain = AnimationUtils.loadAnimation(mContext, R.anim.push_in);
        windowsWight = Cfg.loadInt(mContext, "windowsWight", 0);

        // The circular variant is used only for the user's avatar; the options at the next builder
        // are used for all post pictures.
        imageOptions1 = new ImageOptions.Builder()
                .setCircular(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setConfig(Bitmap.Config.RGB_565)
                .setAnimation(ain)
                .setUseMemCache(true)
                .build();

        imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setConfig(Bitmap.Config.RGB_565)
                .setAnimation(ain)
                .setUseMemCache(true)
                .build();
    }

    @Override
    public int getCount() {
        return mHotIssues.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotIssues.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @SuppressLint({"NewApi", "InlinedApi", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Fetched before the view is chosen. A position outside the list throws here before any
        // view work is done.
        hotIsData = mHotIssues.get(position);

        // A recycled view is reused only when its holder's flag equals this position, otherwise a
        // new row is inflated. In practice a view is reused only for the same row it was built
        // for, and scrolling to a different position always inflates.
        if (convertView != null && ((ViewHolder) convertView.getTag()).flag == position) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            convertView = inflater.inflate(R.layout.item_bbs_550, null);

            viewHolder = new ViewHolder();
            // Records which position this view was built for; the reuse check above depends on it.
            viewHolder.flag = position;

            viewHolder.mBBsHeadPic = convertView.findViewById(R.id.bbs_list_head_image_iv);
            viewHolder.mBBsName = convertView.findViewById(R.id.bbs_list_name_tv);
            viewHolder.mBBsTitle = convertView.findViewById(R.id.bbs_list_title_tv);
            viewHolder.mDuozhangLy = convertView.findViewById(R.id.bbs_list_duozhang_ly);
            // 多张图
            viewHolder.mPic[0] = convertView.findViewById(R.id.bbs_list_pic1);
            // The nine grid cells are stored in order, so mPic[i] shows picture i; the hiding loop
            // further down relies on index 8 being the last cell.
            viewHolder.mPic[1] = convertView.findViewById(R.id.bbs_list_pic2);
            viewHolder.mPic[2] = convertView.findViewById(R.id.bbs_list_pic3);
            viewHolder.mPic[3] = convertView.findViewById(R.id.bbs_list_pic4);
            viewHolder.mPic[4] = convertView.findViewById(R.id.bbs_list_pic5);
            viewHolder.mPic[5] = convertView.findViewById(R.id.bbs_list_pic6);
            viewHolder.mPic[6] = convertView.findViewById(R.id.bbs_list_pic7);
            viewHolder.mPic[7] = convertView.findViewById(R.id.bbs_list_pic8);
            viewHolder.mPic[8] = convertView.findViewById(R.id.bbs_list_pic9);


            // 单张图
            viewHolder.mSingalLy = convertView.findViewById(R.id.bbs_list_pic_danzhang_ly);
            viewHolder.mSingalPic = convertView.findViewById(R.id.bbs_list_pic_danzhang);
            viewHolder.mSingalPic_ = convertView.findViewById(R.id.bbs_list_pic_danzhang_);

            viewHolder.mTagLy = convertView.findViewById(R.id.bbs_list_tag_ly);
            viewHolder.mTag = convertView.findViewById(R.id.bbs_list_tag_tv);
            viewHolder.mPrice = convertView.findViewById(R.id.bbs_list_price_tv);
            viewHolder.mTime = convertView.findViewById(R.id.bbs_list_time_tv);
            viewHolder.mCommentNum = convertView.findViewById(R.id.bbs_list_comment_num_tv);

            viewHolder.mYuemeiIv = convertView.findViewById(R.id.bbs_list_yuemei_daren_iv);
            viewHolder.mTu2 = convertView.findViewById(R.id.bbs_list_h_ly2);
            viewHolder.mTu3 = convertView.findViewById(R.id.bbs_list_h_ly3);
            viewHolder.tagLy = convertView.findViewById(R.id.tag_ly_550);
            viewHolder.mCommentLy = convertView.findViewById(R.id.bbs_list_comment_ly);
            viewHolder.mSeenum = convertView.findViewById(R.id.bbs_list_see_num_tv);

            viewHolder.mJingIv = convertView.findViewById(R.id.bbs_list_jinghua_iv);
            viewHolder.mDocRenIv = convertView.findViewById(R.id.bbs_list_doc_daren_iv);

            viewHolder.mFxTipsLy= convertView.findViewById(R.id.note_fanxian_tips_ly);//返现提示
            viewHolder.mSeeLy= convertView.findViewById(R.id.bbs_list_see_ly);
            // The holder is stored on the view so that the reuse check can read flag back from the
            // tag.
            convertView.setTag(viewHolder);

        }


        // 设置显示图
        x.image().bind(viewHolder.mBBsHeadPic, hotIsData.getUser_img(), imageOptions1);

        // 用户名
        viewHolder.mBBsName.setText(hotIsData.getUser_name());

        // 标题
        viewHolder.mBBsTitle.setText(hotIsData.getTitle());

        // 时间
        viewHolder.mTime.setText(hotIsData.getTime());
        //返现
        String isFx = hotIsData.getIs_fanxian();
        // Only the exact string "1" shows the cash-back tip; null and any other value hide it.
        if(isFx!=null && isFx.equals("1")){
            viewHolder.mFxTipsLy.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mFxTipsLy.setVisibility(View.GONE);
        }

        //评论
        if (hotIsData.getAnswer_num() != null && !hotIsData.getAnswer_num().equals("0")) {
            // The comment block is shown only for a non-null count other than "0". An empty string
            // still counts as shown.
            viewHolder.mCommentLy.setVisibility(View.VISIBLE);
            viewHolder.mCommentNum.setText(hotIsData.getAnswer_num());
        } else {
            // INVISIBLE rather than GONE keeps the block's space, so neighbouring items do not
            // shift between rows with and without comments.
            viewHolder.mCommentLy.setVisibility(View.INVISIBLE);
        }
        //达人等级
        if (hotIsData.getTalent() == null || hotIsData.getTalent().equals("0")) {
            // A null or "0" talent level hides the badge. Levels "1" to "8" each pick their own
            // drawable.
            viewHolder.mYuemeiIv.setVisibility(View.GONE);
        } else {
            viewHolder.mYuemeiIv.setVisibility(View.VISIBLE);
            // A non-zero value outside "1"–"8" shows the badge without setting its background, so
            // it keeps the layout's default.
            if (hotIsData.getTalent().equals("1")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_1_2x);
            } else if (hotIsData.getTalent().equals("2")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_2_2x);
            } else if (hotIsData.getTalent().equals("3")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_3_2x);
            } else if (hotIsData.getTalent().equals("4")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_4_2x);
            } else if (hotIsData.getTalent().equals("5")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_5_2x);
            } else if (hotIsData.getTalent().equals("6")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_6_2x);
            } else if (hotIsData.getTalent().equals("7")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_7_2x);
            } else if (hotIsData.getTalent().equals("8")) {
                viewHolder.mYuemeiIv.setBackgroundResource(R.drawable.user_tag_8_2x);
            }
        }
        //查看数
        if (hotIsData.getView_num() != null && !hotIsData.getView_num().equals("0")) {
            // As with comments, the view count hides with INVISIBLE so the row keeps its width.
            viewHolder.mSeenum.setText(hotIsData.getView_num());
            viewHolder.mSeeLy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mSeeLy.setVisibility(View.INVISIBLE);
        }

        //精华
        if (hotIsData.getSet_tid() != null) {
            // When set_tid is null, neither branch runs and the featured icon keeps the visibility
            // it already had.
            if (hotIsData.getSet_tid().equals("1")) {
                viewHolder.mJingIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mJingIv.setVisibility(View.GONE);
            }
        }

        // 标签
        if (hotIsData.getTag() != null) {
            // A non-empty tag list shows both the outer tag row and the inner tag area. An empty
            // or null list hides both; the price step below may show the outer row again.
            if (hotIsData.getTag().size() > 0) {
                viewHolder.tagLy.setVisibility(View.VISIBLE);
                viewHolder.mTagLy.setVisibility(View.VISIBLE);
                int tagsize = hotIsData.getTag().size();
                String tagStr = "";
                for (int i = 0; i < tagsize; i++) {
                    // Each name is prepended, so the text lists tags in reverse order. For tags A
                    // then B: after i=0 the text is "A  ", and after i=1 it is "B  A  ".
                    tagStr = hotIsData.getTag().get(i).getName() + "  " + tagStr;
                }
                viewHolder.mTag.setText(tagStr);
            } else {
                viewHolder.mTagLy.setVisibility(View.GONE);
                viewHolder.tagLy.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTagLy.setVisibility(View.GONE);
            viewHolder.tagLy.setVisibility(View.GONE);
        }

        // 价格
        if (hotIsData.getPrice() != null && !hotIsData.getPrice().equals("0") && hotIsData.getPrice().length() > 0) {
            // A price shows the outer tag row even when there are no tags. For example, with price
            // "99" and an empty tag list, tagLy ends up VISIBLE and shows "（￥99）" alone.
            viewHolder.tagLy.setVisibility(View.VISIBLE);
            viewHolder.mPrice.setVisibility(View.VISIBLE);
            viewHolder.mPrice.setText("（￥" + hotIsData.getPrice() + "）");
        } else {
            // Without a price, the outer row's visibility is decided again from the tags alone,
            // giving the same result as the tag step above.
            viewHolder.mPrice.setVisibility(View.GONE);
            if (hotIsData.getTag() != null) {
                // 标签
                if (hotIsData.getTag().size() > 0) {
                    viewHolder.tagLy.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tagLy.setVisibility(View.GONE);
                }

            } else {
                viewHolder.tagLy.setVisibility(View.GONE);
            }
        }

        // 图片
        if (hotIsData.getPic() != null) {
            if (hotIsData.getPic().size() > 0) {
                // Exactly one picture uses the single-picture container, and two or more use the
                // grid. Each branch hides the other container.
                if (hotIsData.getPic().size() == 1) {
                    viewHolder.mDuozhangLy.setVisibility(View.GONE);
                    viewHolder.mSingalLy.setVisibility(View.VISIBLE);

                    // Width and height arrive as strings and are validated by the condition below
                    // before being parsed.
                    String ww = hotIsData.getPic().get(0).getWidth();
                    String hh = hotIsData.getPic().get(0).getHeight();
                    // A null, non-numeric or zero-width size, or a square picture, uses the fixed
                    // mSingalPic. Any other ratio uses mSingalPic_ with a computed height.
                    if (ww != null && hh != null && !ww.equals(hh)
                            && parseSize(hh) != null && parseSize(ww) != null && parseSize(ww) != 0) {

                        // Both size strings were checked above as numeric, and the width as
                        // non-zero.
                        int www = Integer.parseInt(ww);
                        int hhh = Integer.parseInt(hh);

                        viewHolder.mSingalPic.setVisibility(View.GONE);
                        viewHolder.mSingalPic_.setVisibility(View.VISIBLE);
                        // 按原图宽高比设置高度
                        ViewGroup.LayoutParams params = viewHolder.mSingalPic_.getLayoutParams();
                        // The height keeps the picture's aspect ratio against the stored width
                        // minus 75, using integer division. For example, with windowsWight 1080,
                        // width 600 and height 400: (1080 - 75) * 400 / 600 = 1005 * 400 / 600 =
                        // 670.
                        params.height = ((windowsWight - 75) * hhh / www);
                        viewHolder.mSingalPic_.setLayoutParams(params);
                        // OutOfMemoryError raised while starting the load is caught and shown as a
                        // toast, so the row is still returned.
                        try {
                            x.image().bind(viewHolder.mSingalPic_, hotIsData.getPic().get(0).getImg(), imageOptions);
                        } catch (OutOfMemoryError e) {
                            ViewInject.toast("内存不足");
                        }

                    } else {

                        // The fixed-size view takes this picture and the ratio view is hidden, so
                        // only one of the two is ever visible.
                        viewHolder.mSingalPic.setVisibility(View.VISIBLE);
                        viewHolder.mSingalPic_.setVisibility(View.GONE);
                        try {
                            x.image().bind(viewHolder.mSingalPic, hotIsData.getPic().get(0).getImg(), imageOptions);
                        } catch (OutOfMemoryError e) {
                            ViewInject.toast("内存不足");
                        }
                    }

                } else if (hotIsData.getPic().size() > 1) {
                    // The grid shows at most nine pictures; any beyond the ninth are not
                    // displayed.
                    viewHolder.mDuozhangLy.setVisibility(View.VISIBLE);
                    viewHolder.mSingalLy.setVisibility(View.GONE);

                    int sizeI = hotIsData.getPic().size();
                    if (sizeI >= 9) {
                        sizeI = 9;
                    }

                    // On OutOfMemoryError the loop stops, so the remaining cells up to sizeI are
                    // neither made visible nor loaded in this pass.
                    for (int i = 0; i < sizeI; i++) {
                        try {
                            viewHolder.mPic[i].setVisibility(View.VISIBLE);
                            x.image().bind(viewHolder.mPic[i], hotIsData.getPic().get(i).getImg(), imageOptions);

                        } catch (OutOfMemoryError e) {
                            ViewInject.toast("内存不足");
                            break;
                        }
                    }

                    // Hides the unused cells from the last one backwards. For example, with 4
                    // pictures: sizeT = 5, so mPic[8], mPic[7], mPic[6], mPic[5] and mPic[4] are
                    // hidden.
                    int sizeT = 9 - sizeI;
                    if (sizeT > 0) {
                        for (int i = 0; i < sizeT; i++) {
                            viewHolder.mPic[8 - i].setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                // An empty picture list hides both the single-picture container and the grid.
                viewHolder.mDuozhangLy.setVisibility(View.GONE);
                viewHolder.mSingalLy.setVisibility(View.GONE);
            }

            // Shows the second and third grid rows by picture count: 7 or more shows both, 4 to 6
            // shows only the second, and 0 to 3 shows neither.
            if (hotIsData.getPic().size() > 6) {
                viewHolder.mTu2.setVisibility(View.VISIBLE);
                viewHolder.mTu3.setVisibility(View.VISIBLE);
            } else if (3 < hotIsData.getPic().size() && hotIsData.getPic().size() <= 6) {
                viewHolder.mTu2.setVisibility(View.VISIBLE);
                viewHolder.mTu3.setVisibility(View.GONE);
            } else {
                viewHolder.mTu2.setVisibility(View.GONE);
                viewHolder.mTu3.setVisibility(View.GONE);
            }

        } else {
            // When the picture list is null, only the two extra grid rows are hidden here; the
            // single-picture and grid containers keep their previous visibility.
            viewHolder.mTu2.setVisibility(View.GONE);
            viewHolder.mTu3.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Appends to the shared list without notifying the view.
     */
    public void add(List<BBsListData550> infos) {
        mHotIssues.addAll(infos);
    }

    /**
     * Returns null instead of throwing for text that is not a valid int, which lets the
     * single-picture check fall back to the fixed-size view.
     */
    private static Integer parseSize(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static class ViewHolder {

        /**
         * The position this holder's view was built for, compared in getView to decide whether the
         * view can be reused.
         */
        public int flag;

        public ImageView mBBsHeadPic;
        public TextView mBBsName;
        public TextView mBBsTitle;
        public TextView mTag;
        public TextView mPrice;
        public TextView mTime;
        public TextView mCommentNum;
        public TextView mSeenum;

        public ImageView mYuemeiIv;
        // 多张图片
        public LinearLayout mDuozhangLy;
        /**
         * Nine slots match the nine grid cells. getView caps the picture count at 9, so indexing
         * never goes past mPic[8].
         */
        public ImageView[] mPic = new ImageView[9];

        // 一张图片
        public LinearLayout mSingalLy;
        public ImageView mSingalPic;
        public ImageView mSingalPic_;

        public LinearLayout mTu2;
        public LinearLayout mTu3;

        public LinearLayout tagLy;
        public LinearLayout mTagLy;
        public LinearLayout mCommentLy;
        public LinearLayout mSeeLy;

        public ImageView mJingIv;
        public ImageView mDocRenIv;

        public LinearLayout mFxTipsLy;
    }
}
