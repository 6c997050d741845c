/*
 * One content block of a post. It may hold text, an image, a video, or lists of DiaryTaoData,
 * posts, doctors or hospitals, and any field is null unless filled. It is an element of
 * DiaryListData.contentList, so all these types also pass through that class's Gson parcel round
 * trip.
 */
package com.module.commonview.module.bean;

import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.HosListData;
import java.util.List;

public class PostContentList {
    private PostContentText text;
    private PostContentImage image;
    private PostContentVideo video;
    private List<DiaryTaoData> tao;
    private List<BBsListData550> post;
    private List<DocListData> doctor;
    private List<HosListData> hospital;

    public PostContentText getText() {
        return text;
    }

    public PostContentImage getImage() {
        return image;
    }

    public PostContentVideo getVideo() {
        return video;
    }

    public List<DiaryTaoData> getTao() {
        return tao;
    }

    public List<BBsListData550> getPost() {
        return post;
    }

    public List<DocListData> getDoctor() {
        return doctor;
    }

    public List<HosListData> getHospital() {
        return hospital;
    }
}
