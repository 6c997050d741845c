/*
 * Profile screen for another user, identified by the id extra. initView reads the id, builds two
 * PersonCenterFragment pages for it (kinds 0 and 1) under localized tab titles, and links them to
 * the tabs. initData then requests that user's data with the id and the current uid, and fills in
 * the avatar, nickname and city. The request relies on mId, which initView sets.
 */
package com.module.community.controller.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.base.view.YMBaseFragment;
import com.module.base.view.YMTabLayoutAdapter;
import com.module.community.controller.fragment.PersonCenterFragment;
import com.module.community.model.api.PersonCenterApi;
import com.module.other.netWork.imageLoaderUtil.GlideCircleTransform;
import com.oblanex.activity.R;
import com.oblanex.entity.UserData1;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 他人主页：头像、昵称、地区，下面两页分别是TA发的帖子和TA喜欢的帖子（intent带 id 用户id）
 */
public class PersonCenterActivity641 extends YMBaseActivity {

    private ImageView mHeadImg;
    private TextView mName;
    private TextView mCity;
    private String mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center641;
    }

    @Override
    protected void initView() {
        // Null when the extra is missing, and then passed on as null to both fragments and the
        // request.
        mId = getIntent().getStringExtra("id");
        mHeadImg = findViewById(R.id.person_center641_head);
        mName = findViewById(R.id.person_center641_name);
        mCity = findViewById(R.id.person_center641_city);
        // The click goes to this activity's onClick, which finishes the activity.
        findViewById(R.id.person_center641_back).setOnClickListener(this);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.person_center_posts));
        titles.add(getString(R.string.person_center_likes));
        List<YMBaseFragment> fragments = new ArrayList<>();
        // The second argument picks the list kind: 0 for the first tab and 1 for the second, in
        // title order.
        fragments.add(PersonCenterFragment.newInstance(mId, 0));
        fragments.add(PersonCenterFragment.newInstance(mId, 1));
        ViewPager viewPager = findViewById(R.id.person_center641_pager);
        viewPager.setAdapter(new YMTabLayoutAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.person_center641_tab)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", mId);
        // Sends the viewer's own uid alongside the profile id.
        maps.put("uid", Utils.getUid());
        new PersonCenterApi().getCallBack(mContext, maps, new BaseCallBackListener<UserData1>() {
            @Override
            public void onSuccess(UserData1 userData) {
                mName.setText(userData.getNickname());
                mCity.setText(userData.getCity());
                // The avatar is cropped to a circle by GlideCircleTransform before it is shown.
                Glide.with(mContext).load(userData.getImg()).transform(new GlideCircleTransform(mContext)).into(mHeadImg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Finishes for any view routed here; only the back button is registered above.
        finish();
    }
}
