/*
 * Loads, edits and saves a consultation information card. initView sizes the header and prepares
 * the pickers, text box, photo view and phone switch, and initData then requests the card from
 * ConsultCardApi. On success, the server's option lists fill four wheel pickers and three tag
 * groups, and only then are the user's saved answers applied, because that step reads those lists
 * and adapters. Picker and tag callbacks write chosen option indices into fields and sets.
 * saveData checks these, posts them through ConsultCardSaveApi and closes the screen when the
 * server returns code "1"; missing required answers instead open a dialog that can scroll to the
 * first incomplete section.
 */
package com.module.commonview.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.module.api.ConsultCardApi;
import com.module.commonview.module.api.ConsultCardSaveApi;
import com.module.commonview.module.bean.ConsultationCardBean;
import com.module.commonview.module.bean.ImageAggregate;
import com.module.commonview.view.ConsultationCardDialog;
import com.module.my.controller.other.UploadStatusException;
import com.module.my.model.bean.PostingAndNoteData;
import com.module.my.model.bean.PostingAndNoteImage;
import com.module.my.model.bean.PostingAndNoteUpload;
import com.module.my.model.bean.PostingUploadImage;
import com.module.my.view.view.ImageVideoUploadView;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;
import com.oblanex.activity.R;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.util.DensityUtil;

/**
 * @describe：咨询人信息卡
 */

public class ConsultationCardActivity extends YMBaseActivity implements QMUIObservableScrollView.OnScrollChangedListener {

    public static final String TAG = ConsultationCardActivity.class.getSimpleName();
    /**
     * Scroll offsets of this view drive the title bar's look in onScrollChanged, and the
     * incomplete-card dialog scrolls it to a computed section offset.
     */
    @BindView(com.lihang.R.id.scrollView)
    QMUIObservableScrollView scrollView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_age_unit)
    TextView tvAgeUnit;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_heigth_unit)
    TextView tvHeigthUnit;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.tv_weight_unit)
    TextView tvWeightUnit;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tag_experience)
    TagFlowLayout tagExperience;
    @BindView(R.id.tag_position)
    TagFlowLayout tagPosition;
    @BindView(R.id.tag_style)
    TagFlowLayout tagStyle;
    /**
     * Holds the card photos; a getImageJson result equal to "[]" is what this class treats as
     * having no photo, both when validating and when choosing a scroll target.
     */
    @BindView(R.id.rv_photo)
    ImageVideoUploadView rvPhoto;
    /**
     * Toggling this only rewrites isShow; the phone number itself is never edited here.
     */
    @BindView(R.id.switch_phone)
    Switch switchPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone_visable)
    LinearLayout llPhoneVisable;
    /**
     * Free-text supplement; saveData trims it, sends it only when non-empty and refuses more than
     * 1000 characters.
     */
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_title)
    RelativeLayout ll_title;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tv_phone_text)
    TextView tvPhoneText;

    //保存的数据
    private int mSexIndex = -1;
    /**
     * Like mSexIndex above, these hold the chosen option's own index, not its wheel position, and
     * -1 means nothing chosen yet; saveData will not submit while any of the four is -1.
     */
    private int mAgeIndex = -1;
    private int mHeightIndex = -1;
    private int mWeightIndex = -1;
    /**
     * "1" or "0", sent as is_show; the switch listener keeps it in step with the switch, starting
     * from "1".
     */
    private String isShow = "1";

    /**
     * Server-supplied option lists; a picker's selected position indexes into the matching list,
     * and loadNetworkData matches saved values against each option's index.
     */
    private List<ConsultationCardBean.CardOptionBean.SexOptionBean> mSexOptionBeans;
    private List<ConsultationCardBean.CardOptionBean.AgeOptionBean> mAgeOptionBeans;
    private List<ConsultationCardBean.CardOptionBean.HeightOptionBean> mHeightOptionBeans;
    private List<ConsultationCardBean.CardOptionBean.WeightOptionBean> mWeightOptionBeans;

    private OptionsPickerView mSexPickerView;
    private OptionsPickerView mAgePickerView;
    private OptionsPickerView mHeightPickerView;
    private OptionsPickerView mWeightPickerView;
    private TagAdapter<ConsultationCardBean.CardOptionBean.CosmetologyExperienceOptionBean> mExperienceTagAdapter;
    /**
     * Experience, body-part and style options with their tag adapters; the adapters are created in
     * loadTagData and are null until the card request succeeds.
     */
    private List<ConsultationCardBean.CardOptionBean.CosmetologyExperienceOptionBean> mCosmetologyExperienceOption;
    private List<ConsultationCardBean.CardOptionBean.ImprovePositionOptionBean> mImprovePositionOption;
    private TagAdapter<ConsultationCardBean.CardOptionBean.ImprovePositionOptionBean> mImproveTagAdapter;
    private List<ConsultationCardBean.CardOptionBean.StyleOptionBean> mStyleOption;
    private TagAdapter<ConsultationCardBean.CardOptionBean.StyleOptionBean> mStyleTagAdapter;
    private ConsultationCardBean.CardOptionBean mCardOption;
    private ConsultationCardBean.UserCardInfoBean mUserCardInfo;

    //存放标签的数据
    private Set<String> selectedExperienceIndex = new HashSet<>();
    /**
     * Like selectedExperienceIndex above, these sets hold the option indices of the selected tags
     * as strings, so duplicates collapse and iteration order is not fixed; saveData turns each set
     * into a comma-separated value.
     */
    private Set<String> selectedimprovePositionIndex = new HashSet<>();
    private Set<String> selectedStyleIndex = new HashSet<>();

    /**
     * Taken from the server card and sent back unchanged on save; when empty, the phone rows are
     * hidden.
     */
    private String mPhoneNumber;

    /**
     * True while the first experience tag has been selected through the click listener, which
     * keeps that tag and the others mutually exclusive.
     */
    private boolean flag = false;
    private Activity mContext;

    /**
     * Starts this screen with no extras; everything it shows comes from the card request.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, ConsultationCardActivity.class));
    }

    /**
     * Sets up layout and listeners only; no option data exists yet, so pickers and tags stay empty
     * until initConsultCardData's callback runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        mContext = this;

        //设置头部
        RelativeLayout.MarginLayoutParams layoutParam = (RelativeLayout.MarginLayoutParams) ll_title.getLayoutParams();
        // The title bar covers the status bar plus 44dp and is padded by the status bar height, so
        // its content sits just below the status bar; with a 24px status bar and 44dp at 3x
        // density, that gives 24 + 132 = 156px.
        layoutParam.height = statusbarHeight + DensityUtil.dip2px(44);
        ll_title.setLayoutParams(layoutParam);
        ll_title.setPadding(0, statusbarHeight, 0, 0);

        LinearLayout.MarginLayoutParams layoutParam1 = (LinearLayout.MarginLayoutParams) ll_head.getLayoutParams();
        // The header starts at the same offset as the title bar's full height, so the title bar
        // does not overlap it.
        layoutParam1.topMargin = statusbarHeight + DensityUtil.dip2px(44);
        ll_head.setLayoutParams(layoutParam1);

        LinearLayout.MarginLayoutParams layoutParam2 = (LinearLayout.MarginLayoutParams) iv_bg.getLayoutParams();
        // The background image also grows by the status bar height, keeping its visible part 173dp
        // tall under the status bar.
        layoutParam2.height = statusbarHeight + DensityUtil.dip2px(173);
        iv_bg.setLayoutParams(layoutParam2);

        scrollView.addOnScrollChangedListener(this);

        //初始化4个弹窗
        mSexPickerView = new OptionsPickerView(mContext);
        // Pickers are built empty here; their options, titles and select listeners are attached in
        // loadSelecterData after the server replies.
        mAgePickerView = new OptionsPickerView(mContext);
        mHeightPickerView = new OptionsPickerView(mContext);
        mWeightPickerView = new OptionsPickerView(mContext);

        //处理edittext滚动问题
        ed.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down on the text box, the parent is asked not to intercept touches so
        // the text scrolls inside the box instead of the page; the request is lifted on ACTION_UP.
        ed.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.ed) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for focus,
                // cursor placement and scrolling.
                return false;
            }
        });

        // Places the cursor after any existing text; this runs before the server content is set,
        // when the box holds only its layout text.
        ed.setSelection(ed.getText().length(), ed.getText().length());
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit switches the text to the normal color, so text in another color from
                // the layout is replaced on the first change.
                ed.setTextColor(ContextCompat.getColor(mContext, R.color._33));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //照片回调
        rvPhoto.setOnEventClickListener(new ImageVideoUploadView.OnEventClickListener() {

            @Override
            public void startFragmentForResult(Intent data, int requestcode) {
                // The photo view starts its pickers through this activity, so their results arrive
                // in onActivityResult below.
                startActivityForResult(data, requestcode);
            }

            @Override
            public void onVideoCoverPathClick(String currentPath, String path) {

            }

            @Override
            public void onVideoCoverClick(int currentPosition) {

            }
        });

        // Only user or programmatic state changes reach this; loadNetworkData's setChecked call
        // updates isShow through it.
        switchPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isShow = "1";
                } else {
                    isShow = "0";
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData() {
        // The only data step; all later setup depends on the asynchronous reply of this request.
        initConsultCardData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consulation_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, which fills the @BindView fields that the other methods
        // use.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_sex, R.id.ll_age, R.id.ll_height, R.id.ll_weight, R.id.ll_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                if (mSexPickerView != null) {
                    mSexPickerView.show();
                }
                break;
            case R.id.ll_age:
                if (mAgePickerView != null) {
                    mAgePickerView.show();
                }
                break;
            case R.id.ll_height:
                if (mHeightPickerView != null) {
                    mHeightPickerView.show();
                }
                break;
            case R.id.ll_weight:
                if (mWeightPickerView != null) {
                    mWeightPickerView.show();
                }
                break;

            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sure:
                // Ignores a confirm tap that follows the previous one too quickly, so one press
                // cannot post the card twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                saveData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1004 with RESULT_OK and non-null data is forwarded to the photo view;
        // every other result is ignored here.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    rvPhoto.setRequestImage(data);
                } catch (UploadStatusException e) {
                    // An UploadStatusException is logged and otherwise dropped, so the photo list
                    // stays as it was.
                    Log.e(TAG, "e === " + e.getMsg());
                }
            }
        }
    }

    /**
     * Sends an empty parameter map; the reply carries both the option lists and the user's saved
     * card.
     */
    private void initConsultCardData() {
        ConsultCardApi consultCardApi = new ConsultCardApi();
        HashMap<String, Object> params = new HashMap<>();
        consultCardApi.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(ServerData serverData) {
                // Code "1" means success; any other code only shows the server message, and the
                // screen keeps its empty pickers and tags.
                if ("1".equals(serverData.code)) {
                    ConsultationCardBean cardBean = JSONUtil.TransformSingleBean(serverData.data, ConsultationCardBean.class);
                    // An unparsable payload is dropped silently, with no message to the user.
                    if (null == cardBean) {
                        //数据错误
                        return;
                    }
                    mCardOption = cardBean.getCard_option();
                    mUserCardInfo = cardBean.getUser_card_info();

                    mSexOptionBeans = mCardOption.getSex_option();
                    mAgeOptionBeans = mCardOption.getAge_option();
                    mHeightOptionBeans = mCardOption.getHeight_option();
                    mWeightOptionBeans = mCardOption.getWeight_option();
                    // Order matters: loadNetworkData reads the option lists and the tag adapters
                    // that these two calls set up.
                    loadSelecterData();//加载4个滚轮数据
                    loadTagData();//加载3个标签数据
                    loadNetworkData();
                } else {
                    MyToast.yuemeiToast(mContext, serverData.message).show();
                }
            }
        });
    }

    /**
     * For each of the four pickers, sets the options, a non-cyclic wheel, a title and a select
     * listener, then moves the wheel to the default option.
     */
    private void loadSelecterData() {

        mSexPickerView.setPicker((ArrayList) mSexOptionBeans);
        mSexPickerView.setCyclic(false);
        mSexPickerView.setTitle("性别");
        mSexPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ConsultationCardBean.CardOptionBean.SexOptionBean optionBean = mSexOptionBeans.get(options1);
                String name = optionBean.getPickerViewText();
                // The stored value is the option's index field, which is what saveData posts,
                // while options1 is only the wheel position used to look the option up.
                mSexIndex = optionBean.getIndex();
                tvSex.setText(name);
            }
        });
        // Each option with is_default equal to 1 moves the wheel, so with several defaults the
        // last one wins; this positions the wheel without changing mSexIndex.
        for (int i = 0; i < mSexOptionBeans.size(); i++) {
            if (1 == mSexOptionBeans.get(i).getIs_default()) {
                mSexPickerView.setSelectOptions(i);
            }
        }

        mAgePickerView.setPicker((ArrayList) mAgeOptionBeans);
        mAgePickerView.setCyclic(false);
        mAgePickerView.setTitle("年龄");
        mAgePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                ConsultationCardBean.CardOptionBean.AgeOptionBean optionBean = mAgeOptionBeans.get(options1);
                String name = optionBean.getPickerViewText();
                // Drops the name's last character, whose place the separate unit label takes; for
                // example, a four-character name shows its first three.
                tvAge.setText(name.substring(0, name.length() - 1));
                mAgeIndex = optionBean.getIndex();
                tvAgeUnit.setVisibility(View.VISIBLE);
            }
        });
        for (int i = 0; i < mAgeOptionBeans.size(); i++) {
            if (1 == mAgeOptionBeans.get(i).getIs_default()) {
                mAgePickerView.setSelectOptions(i);
            }
        }

        mHeightPickerView.setPicker((ArrayList) mHeightOptionBeans);
        mHeightPickerView.setCyclic(false);
        mHeightPickerView.setTitle("身高");
        mHeightPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ConsultationCardBean.CardOptionBean.HeightOptionBean optionBean = mHeightOptionBeans.get(options1);
                String name = optionBean.getPickerViewText();
                mHeightIndex = optionBean.getIndex();
                // The first wheel option is shown whole with the unit label hidden; every other
                // option loses its last two characters, so a five-character name shows three, and
                // the unit label is shown.
                if (options1 == 0) {
                    tvHeight.setText(name);
                    tvHeigthUnit.setVisibility(View.GONE);
                } else {
                    tvHeight.setText(name.substring(0, name.length() - 2));
                    tvHeigthUnit.setVisibility(View.VISIBLE);
                }
            }
        });
        for (int i = 0; i < mHeightOptionBeans.size(); i++) {
            if (1 == mHeightOptionBeans.get(i).getIs_default()) {
                mHeightPickerView.setSelectOptions(i);
            }
        }

        mWeightPickerView.setPicker((ArrayList) mWeightOptionBeans);
        mWeightPickerView.setCyclic(false);
        mWeightPickerView.setTitle("体重");
        mWeightPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ConsultationCardBean.CardOptionBean.WeightOptionBean optionBean = mWeightOptionBeans.get(options1);
                String name = optionBean.getPickerViewText();
                mWeightIndex = optionBean.getIndex();
                if (options1 == 0) {
                    tvWeight.setText(name);
                    tvWeightUnit.setVisibility(View.GONE);
                } else {
                    tvWeight.setText(name.substring(0, name.length() - 2));
                    tvWeightUnit.setVisibility(View.VISIBLE);
                }
            }
        });
        for (int i = 0; i < mWeightOptionBeans.size(); i++) {
            if (1 == mWeightOptionBeans.get(i).getIs_default()) {
                mWeightPickerView.setSelectOptions(i);
            }
        }
    }

    /**
     * Builds three tag adapters from the card options; the experience group also gets a click
     * listener that makes its first tag exclusive of the rest.
     */
    private void loadTagData() {
        // 医美经历
        mCosmetologyExperienceOption = mCardOption.getCosmetology_experience_option();
        mExperienceTagAdapter = new TagAdapter<ConsultationCardBean.CardOptionBean.CosmetologyExperienceOptionBean>(mCosmetologyExperienceOption) {

            @Override
            public View getView(final FlowLayout parent, final int position, ConsultationCardBean.CardOptionBean.CosmetologyExperienceOptionBean consultFaultTag) {
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.consultation_tag, tagExperience,
                                false);
                TextView tvSubItem = view.findViewById(R.id.consultation_tag_text);
                tvSubItem.setText(mCosmetologyExperienceOption.get(position).getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // The selected option's index, not its position, is stored as a string, so
                // saveData sends option indices.
                selectedExperienceIndex.add(String.valueOf(mCosmetologyExperienceOption.get(position).getIndex()));

            }

            @Override
            public void unSelected(int position, View view) {
                selectedExperienceIndex.remove(String.valueOf(mCosmetologyExperienceOption.get(position).getIndex()));
            }
        };

        tagExperience.setAdapter(mExperienceTagAdapter);
        tagExperience.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Position 0 toggles through flag. When off, it becomes the only selection, the
                // index set is cleared and option 0 is added; when on, option 0's index is
                // removed. Tapping another tag while flag is on narrows the selection to that tag
                // and removes option 0's index.
                if (position == 0) {
                    //第一个标签与其他标签互斥
                    if (!flag) {
                        // Replacing the selection list deselects every other tag, and clearing the
                        // set keeps it in step with that.
                        mExperienceTagAdapter.setSelectedList(0);
                        selectedExperienceIndex.clear();
                        //第一次点击false，第二次点击true，第三次点击false
                        flag = true;
                        mExperienceTagAdapter.onSelected(position, tagExperience);

                    } else {
                        flag = false;
                        mExperienceTagAdapter.unSelected(position, tagExperience);

                    }

                } else {
                    if (flag) {
                        flag = false;
                        mExperienceTagAdapter.setSelectedList(position);
                        mExperienceTagAdapter.unSelected(0, tagExperience);
                    }
                    int size = tagExperience.getSelectedList().size();
                    // Covers the case where tag 0 is selected but flag is false, such as after
                    // loadNetworkData preselected it: if exactly two tags are selected and the
                    // first in the selected set is 0, only the tapped tag stays.
                    if (size == 2 && tagExperience.getSelectedList().iterator().next() == 0) {
                        mExperienceTagAdapter.setSelectedList(position);
                        mExperienceTagAdapter.unSelected(0, tagExperience);
                    }
                }

                // Returning false leaves the layout's own click handling unchanged.
                return false;
            }
        });
        //目前希望改善的部位
        mImprovePositionOption = mCardOption.getImprove_position_option();
        // Same pattern as the experience adapter but with no exclusivity listener, so any number
        // of body parts can be chosen.
        mImproveTagAdapter = new TagAdapter<ConsultationCardBean.CardOptionBean.ImprovePositionOptionBean>(mImprovePositionOption) {

            @Override
            public View getView(final FlowLayout parent, final int position, ConsultationCardBean.CardOptionBean.ImprovePositionOptionBean consultFaultTag) {
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.consultation_tag, tagExperience,
                                false);
                TextView tvSubItem = view.findViewById(R.id.consultation_tag_text);
                tvSubItem.setText(mImprovePositionOption.get(position).getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                selectedimprovePositionIndex.add(String.valueOf(mImprovePositionOption.get(position).getIndex()));
            }

            @Override
            public void unSelected(int position, View view) {
                selectedimprovePositionIndex.remove(String.valueOf(mImprovePositionOption.get(position).getIndex()));
            }

        };
        tagPosition.setAdapter(mImproveTagAdapter);

        // 风格流派
        mStyleOption = mCardOption.getStyle_option();
        // Style tags record selections in selectedStyleIndex; saveData treats style as optional.
        mStyleTagAdapter = new TagAdapter<ConsultationCardBean.CardOptionBean.StyleOptionBean>(mStyleOption) {

            @Override
            public View getView(final FlowLayout parent, final int position, ConsultationCardBean.CardOptionBean.StyleOptionBean consultFaultTag) {
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.consultation_tag, tagStyle,
                                false);
                TextView tvSubItem = view.findViewById(R.id.consultation_tag_text);
                tvSubItem.setText(mStyleOption.get(position).getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                selectedStyleIndex.add(String.valueOf(mStyleOption.get(position).getIndex()));
            }

            @Override
            public void unSelected(int position, View view) {
                selectedStyleIndex.remove(String.valueOf(mStyleOption.get(position).getIndex()));
            }

        };
        tagStyle.setAdapter(mStyleTagAdapter);

    }

    /**
     * Applies the user's saved card to the loaded options: metrics by matching option indices,
     * tags by 1-based values, then photos, description, phone visibility and number. Option lists
     * must already be loaded.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void loadNetworkData() {
        int sex = mUserCardInfo.getSex();
        mPhoneNumber = mUserCardInfo.getPhone_number();//电话号码
        int age = mUserCardInfo.getAge();
        int height = mUserCardInfo.getHeight();
        int weight = mUserCardInfo.getWeight();
        int style = mUserCardInfo.getStyle();
        List<Integer> cosmetology_experience = mUserCardInfo.getCosmetology_experience();
        List<Integer> improve_position = mUserCardInfo.getImprove_position();

        String content_desc = mUserCardInfo.getContent_desc();
        int is_show = mUserCardInfo.getIs_show();
        List<ImageAggregate> image_aggregate = mUserCardInfo.getImage_aggregate();
        //设置性别
        for (int i = 0; i < mSexOptionBeans.size(); i++) {
            // Sex has no zero guard, so a saved 0 still selects an option whose index is 0; the
            // stored index is the saved value, not the loop position.
            int index = mSexOptionBeans.get(i).getIndex();
            if (sex == index) {
                String name = mSexOptionBeans.get(i).getName();
                tvSex.setText(name);
                mSexIndex = sex;
            }
        }
        //设置年纪
        if (age != 0) {
            // Zero is treated as unset for age, height and weight, so those labels and fields keep
            // their defaults.
            for (int i = 0; i < mAgeOptionBeans.size(); i++) {
                int index = mAgeOptionBeans.get(i).getIndex();
                if (age == index) {
                    String name = mAgeOptionBeans.get(i).getName();
                    tvAge.setText(name.substring(0, name.length() - 1));
                    tvAgeUnit.setVisibility(View.VISIBLE);
                    mAgeIndex = age;
                }
            }
        }

        //设置身高
        if (height != 0) {
            for (int i = 0; i < mHeightOptionBeans.size(); i++) {
                int index = mHeightOptionBeans.get(i).getIndex();
                if (height == index) {
                    String name = mHeightOptionBeans.get(i).getName();
                    // Here the full-name case is chosen by the saved value 1, whereas the picker
                    // listener chooses it by wheel position 0.
                    if (height == 1) {
                        tvHeight.setText(name);
                    } else {
                        tvHeight.setText(name.substring(0, name.length() - 2));
                        tvHeigthUnit.setVisibility(View.VISIBLE);
                    }
                    mHeightIndex = height;
                }
            }
        }

        //设置体重
        if (weight != 0) {
            for (int i = 0; i < mWeightOptionBeans.size(); i++) {
                int index = mWeightOptionBeans.get(i).getIndex();
                if (weight == index) {
                    String name = mWeightOptionBeans.get(i).getName();
                    if (weight == 1) {
                        tvWeight.setText(name);
                    } else {
                        tvWeight.setText(name.substring(0, name.length() - 2));
                        tvWeightUnit.setVisibility(View.VISIBLE);
                    }
                    mWeightIndex = weight;
                }
            }
        }


        //设置美容经历
        if (!EmptyUtils.isEmpty(cosmetology_experience) && null != mExperienceTagAdapter) {
            // Each saved value is reduced by one to get a tag position, so saved values 1 and 3
            // select the first and third tags (positions 0 and 2).
            Set<Integer> selectExperTags = new HashSet<>();
            for (int i = 0; i < cosmetology_experience.size(); i++) {
                selectExperTags.add(cosmetology_experience.get(i)-1);
            }
            mExperienceTagAdapter.setSelectedList(selectExperTags);
        }


        //设置改善部位
        if (!EmptyUtils.isEmpty(improve_position) && null != mImproveTagAdapter) {
            Set<Integer> selectImproveTags = new HashSet<>();
            for (int i = 0; i < improve_position.size(); i++) {
                selectImproveTags.add(improve_position.get(i)-1);
            }
            mImproveTagAdapter.setSelectedList(selectImproveTags);
        }

        //设置照片
        if (!EmptyUtils.isEmpty(image_aggregate)) {
            //构建一个数组

            List<PostingAndNoteData> imgList = createNetworkList(image_aggregate);
            // Both branches cap the photo view at 6 images; only the initial list differs.
            rvPhoto.initView(false, imgList);
            rvPhoto.setMaxImgNum(6);
        } else {
            rvPhoto.initView(false, null);
            rvPhoto.setMaxImgNum(6);
        }


        //设置风格流派
        if (style != 0 && null != mStyleTagAdapter) {
            // A single saved style value selects one tag at position style - 1; for example, 2
            // selects the second tag.
            mStyleTagAdapter.setSelectedList(style - 1);
        }

        //设置详情描述
        if (!EmptyUtils.isEmpty(content_desc)) {
            ed.setText(content_desc);
        }

        //设置是否显示手机号码
        if (is_show == 1) {
            // is_show 1 checks the switch; any other value unchecks it.
            switchPhone.setChecked(true);
        } else {
            switchPhone.setChecked(false);
        }

        //设置手机号码
        if (EmptyUtils.isEmpty(mPhoneNumber)) {
            // Without a phone number, the label, row, divider and tip are all hidden, though
            // saveData still sends phone_number.
            tvPhoneText.setVisibility(View.GONE);
            llPhoneVisable.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        } else {
            tvPhoneText.setVisibility(View.VISIBLE);
            llPhoneVisable.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvPhone.setText(mPhoneNumber);
        }


    }

    /**
     * 构建一组网络数据
     */
    private List<PostingAndNoteData> createNetworkList(List<ImageAggregate> list) {
        // Wraps each server image as an already uploaded entry: not a button, not video, not a
        // cover, progress 100 and marked UPLOADED_SUCCESSFULLY. post_img becomes the uploaded
        // image URL and show_small_img becomes the displayed path.
        List<PostingAndNoteData> lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageAggregate image = list.get(i);
            String imgUrl = image.getPost_img();//对应的srcData
            String showImgUrl = image.getShow_small_img();//对应的cover

            PostingAndNoteData data = new PostingAndNoteData();
            data.setButton(false);
            PostingAndNoteUpload up = new PostingAndNoteUpload();
            up.setVideo(false);
            up.setProgress(100);
            PostingAndNoteImage postImage = new PostingAndNoteImage();
            PostingUploadImage uploadImage = new PostingUploadImage();
            uploadImage.setImg(imgUrl);
            postImage.setImgUrlData(uploadImage);
            postImage.setImgPath(showImgUrl);
            postImage.setCover(false);

            // Marking the entry as uploaded lets the photo view show it as finished rather than as
            // pending work.
            up.setFileUploadState(PostingAndNoteUpload.FileUploadState.UPLOADED_SUCCESSFULLY);

            up.setPostingAndNoteImage(postImage);
            data.setPostingAndNoteUpload(up);
            lists.add(data);
        }
        return lists;
    }

    /**
     * Builds the save request from the stored indices, tag sets, photos, text and phone fields. On
     * any missing required part, or text over 1000 characters, it shows a dialog and returns
     * without posting.
     */
    private void saveData() {
        ConsultCardSaveApi cardSaveApi = new ConsultCardSaveApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", String.valueOf(mSexIndex));
        params.put("age", String.valueOf(mAgeIndex));
        params.put("height", String.valueOf(mHeightIndex));
        params.put("weight", String.valueOf(mWeightIndex));

        // A set's toString gives something like "[2, 5]", and stripping the brackets leaves "2,
        // 5"; an empty set gives "[]", which strips to an empty string and fails the check below.
        String st = selectedExperienceIndex.toString();
        String substring = StringUtils.strip(st, "[]");
        String selectpos = StringUtils.strip(selectedimprovePositionIndex.toString(), "[]");
        String imageJson = rvPhoto.getImageJson();

        //校验美容经历，改善部位，照片
        if (mSexIndex != -1 && mAgeIndex != -1 && mHeightIndex != -1 && mWeightIndex != -1
                && !EmptyUtils.isEmpty(substring) && !EmptyUtils.isEmpty(selectpos) && !("[]".equals(imageJson))) {
            // Reached only when all four metrics are chosen, at least one experience tag and one
            // body part are selected, and the photo JSON is not "[]".
            params.put("cosmetology_experience", substring.trim());
            params.put("improve_position", selectpos.trim());
            params.put("image_aggregate", imageJson);
        } else {
            // The dialog text lists every missing section, and its callback scrolls to the first
            // one that computScrollHeight finds.
            String content = addContent(substring, selectpos, imageJson);//提示内容
            final ConsultationCardDialog dialog = new ConsultationCardDialog(mContext, content);
            dialog.show();
            dialog.setOnCallBack(new ConsultationCardDialog.OnCallBack() {
                @Override
                public void callBack() {
                    int top = computScrollHeight();
                    scrollView.scrollTo(0, top);
                }
            });
            return;
        }
        // Style is optional and is sent only when at least one style tag is selected, in the same
        // comma-separated form.
        String strip = StringUtils.strip(selectedStyleIndex.toString(), "[]");
        if (!EmptyUtils.isEmpty(strip)) {
            params.put("style", strip);
        }

        String trim = ed.getText().toString().trim();
        if (!EmptyUtils.isEmpty(trim)) {
            int length = trim.length();
            // Over-length text blocks the save; for example, 1005 trimmed characters produce a
            // message saying 5 are over.
            if (length > 1000) {
                String content = "“补充说明”文字最多支持1000字，当前超出" + (length - 1000) + "字，请修改后再提交";
                final ConsultationCardDialog dialog = new ConsultationCardDialog(mContext, content);
                dialog.show();

                return;
            }
            params.put("content_desc", trim);
        }
        // Phone number and visibility are always sent, even when the number is empty.
        params.put("phone_number", mPhoneNumber);
        params.put("is_show", isShow);

        cardSaveApi.getCallBack(mContext, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                MyToast.yuemeiToast(mContext, serverData.message).show();

                // The server message is shown in every case, but the screen closes only on code
                // "1".
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });

    }

    //计算需要滚动到的未完善项的位置
    private int computScrollHeight() {
        // Checks sections in the same order as addContent and returns a fixed dp offset for the
        // first one missing; missing body metrics map to the top (0).
        if (mSexIndex == -1 || mAgeIndex == -1 || mHeightIndex == -1 || mWeightIndex == -1) {
            return 0;
        }
        // Compares toString output with "[]", which is exactly the empty-set case.
        if ("[]".equals(selectedExperienceIndex.toString())) {
            return Utils.dip2px(200);
        }
        if ("[]".equals(selectedimprovePositionIndex.toString())) {

            return Utils.dip2px(350);
        }
        if ("[]".equals(rvPhoto.getImageJson())) {
            return Utils.dip2px(450);
        }

        // Nothing missing also scrolls to the top.
        return 0;
    }

    /**
     * Builds the dialog text: a fixed prefix, then each missing section label, each followed by an
     * enumeration comma except the photo label.
     */
    private String addContent(String substring, String selectpos, String imag) {
        StringBuilder sb = new StringBuilder("提交前请先完善");
        if (mSexIndex == -1 || mAgeIndex == -1 || mHeightIndex == -1 || mWeightIndex == -1) {
            sb.append("“体质信息”、");
        }
        if (EmptyUtils.isEmpty(substring)) {
            sb.append("“医美经历”、");
        }
        if (EmptyUtils.isEmpty(selectpos)) {
            sb.append("“目前希望改善的部位”、");
        }
        if ("[]".equals(imag)) {
            sb.append("“目前的照片”");
        }
        String res = sb.toString();
        // Removes a trailing enumeration comma, for example when only the experience section is
        // missing and its label is the last one appended.
        if (res.endsWith("、")) {
            return res.substring(0, res.length() - 1);
        }
        return res;
    }

    @Override
    public void onScrollChanged(QMUIObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Past 129dp of scroll, the title bar turns opaque white and shows its title; at or above
        // that point it is transparent and the title is hidden, and this re-evaluates on every
        // scroll change.
        if (t > DensityUtil.dip2px(129)) {
            ll_title.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_title.setVisibility(View.VISIBLE);
        } else {
            ll_title.setBackgroundColor(Color.parseColor("#00000000"));
            tv_title.setVisibility(View.GONE);
        }
    }
}
