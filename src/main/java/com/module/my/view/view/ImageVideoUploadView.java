/*
 * A RecyclerView that holds the images and the optional single video picked for a post, shows each
 * item's upload progress, and uploads the images one after another. initView must run first: it
 * builds the item list with add-buttons, installs PostingAndNoteAdapter, and wires both the
 * adapter's click callbacks and the PostingAndNoteHandler upload callbacks. The host passes picker
 * and editor results back through setRequestVideo, setRequestImage and setStickersData. These
 * change the adapter's list and start uploads. Handler callbacks carry no position, so they locate
 * the item through adapter queries such as uploadingState() and then start the next image. When
 * uploading is done, getImageJson, getVideoJson and getCoverJson serialize the stored results with
 * Gson.
 */
package com.module.my.view.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.module.base.view.FunctionManager;
import com.module.commonview.view.ScrollGridLayoutManager;
import com.module.my.controller.activity.SelectVideoActivity;
import com.module.my.controller.activity.VideoPlayerActivity;
import com.module.my.controller.adapter.PostingAndNoteAdapter;
import com.module.my.controller.other.UploadStatusException;
import com.module.my.model.bean.PostingAndNoteButton;
import com.module.my.model.bean.PostingAndNoteData;
import com.module.my.model.bean.PostingAndNoteImage;
import com.module.my.model.bean.PostingAndNoteUpload;
import com.module.my.model.bean.PostingAndNoteUpload.FileUploadState;
import com.module.my.model.bean.PostingAndNoteVideo;
import com.module.my.model.bean.PostingUploadImage;
import com.module.my.model.bean.PostingVideoCover;
import com.module.my.model.bean.UploadImageSuccessData;
import com.module.other.netWork.netWork.QiNuConfig;
import com.module.other.other.EmptyUtils;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.entity.UploadVideoJson;
import com.oblanex.entity.WriteVideoResult;
import com.oblanex.util.MyUploadImage648;
import com.oblanex.util.Utils;
import com.oblanex.util.VideoUploadUpyun;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageVideoUploadView extends RecyclerView {

    private final String TAG = "ImageVideoUploadView";

    /**
     * Toast text shown by onItemImageView when the tapped video item (mShowMsg1) or image item
     * (mShowMsg2) is neither uploaded nor failed, that is, still in progress.
     */
    private final String mShowMsg1 = "视频上传中，请稍候再试...";
    private final String mShowMsg2 = "图片上传中，请稍候再试...";

    /**
     * Upper limit on images. It goes to the image selector and decides when the add-image button
     * is removed. The values 3 and 6 also stop the first image from being made the cover
     * automatically, and with 3 a re-added button goes to index 2.
     */
    private int maxImgNum = 9;

    /**
     * Taken from the constructor's context by a cast, so the view must be created with an Activity
     * context or construction throws ClassCastException.
     */
    private Activity mActivity;
    private PostingAndNoteAdapter postingAndNoteAdapter;
    /**
     * Passed to every video and image upload call as the target of its progress, success and
     * failure callbacks; its listener is installed in initView.
     */
    private PostingAndNoteHandler mHandler;
    /**
     * List handed to the adapter in initView; after that, all reads and changes go through adapter
     * methods.
     */
    private ArrayList<PostingAndNoteData> mAdapterDatas = new ArrayList<>();

    private FunctionManager mFunctionManager;
    private OnEventClickListener onEventClickListener;

    private final Gson mGson;
    /**
     * Set by initView; decides whether a re-added image button is placed before the video button
     * or at a fixed index.
     */
    private boolean mHaveVideo;

    public ImageVideoUploadView(Context context) {
        this(context, null);
    }

    public ImageVideoUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageVideoUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        mHandler = new PostingAndNoteHandler();
        mFunctionManager = new FunctionManager(context);
        mGson = GsonFactory.getSingletonGson();

    }

    /**
     * 設置最多添加图片数
     *
     * @param maxImgNum 图片数量
     */
    public void setMaxImgNum(int maxImgNum) {
        // The value is read when clicks and results are handled, not in initView, so a later
        // change applies to the next action.
        this.maxImgNum = maxImgNum;
    }

    /**
     * @param haveVideo 是否可以上传视频
     * @param datas     初始数据
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initView(boolean haveVideo, List<PostingAndNoteData> datas) {

        // With initial data, the items are appended and an image add-button follows unless exactly
        // 6 items were given; no video button is added on that path. Example: 2 items give [image,
        // image, image button]. With no data the list is [image button] plus a video button when
        // haveVideo is true.
        mHaveVideo = haveVideo;

        if (!EmptyUtils.isEmpty(datas)) {
            mAdapterDatas.addAll(datas);
            if (datas.size() != 6) {
                mAdapterDatas.add(addPostingAndNoteButton(false));
            }
        } else {
            mAdapterDatas.add(addPostingAndNoteButton(false));
            if (haveVideo) {
                mAdapterDatas.add(addPostingAndNoteButton(true));
            }
        }

        //
        // 解决图片刷不新问题
        //
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(mActivity, 4);

        // Turning off change animations keeps the partial updates for progress and "upload_cover"
        // payloads from cross-fading, which is the refresh problem noted above. The cast assumes
        // the RecyclerView still has its default DefaultItemAnimator.
        DefaultItemAnimator animator = (DefaultItemAnimator) getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        scrollGridLayoutManager.setScrollEnable(true);


        postingAndNoteAdapter = new PostingAndNoteAdapter(mActivity, mAdapterDatas);

        setLayoutManager(scrollGridLayoutManager);

        setAdapter(postingAndNoteAdapter);

        postingAndNoteAdapter.setOnClickListener(new PostingAndNoteAdapter.OnClickListener() {
            @Override
            public void onItemButtonClick(boolean isVideoButton, int position) {
                // Despite its name, isFastDoubleClick returns true when the click should go ahead:
                // it is not a rapid repeat and nothing is uploading.
                if (isFastDoubleClick()) {
                    if (isVideoButton) {
                        // Request code 1003; setRequestVideo reads the "selectNum" path and
                        // "duration" extras from such a result.
                        Intent intent = new Intent(mActivity, SelectVideoActivity.class);
                        if (onEventClickListener != null) {
                            onEventClickListener.startFragmentForResult(intent, 1003);
                        }
                        // The transition is applied even when no listener exists to start the
                        // picker.
                        mActivity.overridePendingTransition(R.anim.activity_open, 0);
                    } else {
                        // Images are picked from shared storage, so the selector is opened only
                        // while external storage is mounted.
                        String status = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(status)) {
                            Intent intent = new Intent(mActivity, ImagesSelectorActivity.class);
                            // max number of images to be selected
                            intent.putExtra("selector_max_image_number", maxImgNum);
                            // min size of image which will be shown; to filter tiny images (mainly icons)
                            intent.putExtra("selector_min_image_size", 50000);
                            // show camera or not
                            intent.putExtra("selector_show_camera", true);
                            // pass current selected images as the initial value
                            intent.putStringArrayListExtra("selector_initial_selected_list", postingAndNoteAdapter.getImgPaths());

                            // start the selector
                            if (onEventClickListener != null) {
                                // Request code 1004. The selector gets the current paths as its
                                // initial selection, so its result is the full wanted set;
                                // setRequestImage diffs against it.
                                onEventClickListener.startFragmentForResult(intent, 1004);
                            }
                        } else {
                            mFunctionManager.showShort(" sdcard已拔出，不能选择照片");
                        }
                    }

                }
            }

            @Override
            public void onImageDelete(boolean isVideoImageView, int position) {

                try {
                    if (isFastDoubleClick()) {
                        // The video check comes first so getImageData is never called for the
                        // video item. Removing the cover image needs a new cover on index 0 when
                        // images remain.
                        if (!isVideoImageView && postingAndNoteAdapter.getImageData(position).isCover()) {

                            // 删除图片
                            postingAndNoteAdapter.deleteData(position);

                            // 是否还有图片
                            if (postingAndNoteAdapter.notButton() != 0) {
                                // With limits of 3 or 6, index 0 is explicitly marked as not the
                                // cover; otherwise it becomes the cover.
                                if (maxImgNum == 3 || maxImgNum == 6) {
                                    postingAndNoteAdapter.getImageData(0).setCover(false);
                                } else {
                                    postingAndNoteAdapter.getImageData(0).setCover(true);
                                }

                                postingAndNoteAdapter.notifyItemPayload(0, "upload_cover");
                            }
                        } else {
                            postingAndNoteAdapter.deleteData(position);
                        }

                        // Removing the video restores the video button at index 1 and reports 8
                        // (video removed) to the listener.
                        if (isVideoImageView) {
                            postingAndNoteAdapter.addData(1, addPostingAndNoteButton(true));
                            if (onEventClickListener != null)
                                onEventClickListener.onVideoCoverClick(8);
                        } else {

                            // The image button is restored only when the count is below the limit
                            // and the button is missing. It goes to index 2 for a limit of 3, in
                            // front of the video button when video is allowed, or else to index 5.
                            // Index 5 is the list's end when the limit is 6 and one of six images
                            // was removed.
                            if (postingAndNoteAdapter.notButton() < (maxImgNum)) {

                                if (!postingAndNoteAdapter.haveButton(false)) {

                                    if (maxImgNum == 3) {
                                        postingAndNoteAdapter.addData(2, addPostingAndNoteButton(false));
                                    } else {
                                        if (mHaveVideo) {
                                            int buttonPos = postingAndNoteAdapter.buttonPos(true);
                                            postingAndNoteAdapter.addData(buttonPos, addPostingAndNoteButton(false));
                                        } else {
                                            postingAndNoteAdapter.addData(5, addPostingAndNoteButton(false));
                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (UploadStatusException e) {
                    // Adapter accessors throw UploadStatusException; the exception is only logged
                    // and the rest of the action is dropped.
                    Log.e(TAG, "e === " + e.getMsg());
                }
            }

            @Override
            public void onItemImageView(boolean isVideoImageView, int position) {
                try {
                    if (isFastDoubleClick()) {
                        // The tap's result depends on the item's upload state: success opens a
                        // preview or the editor, failure retries, and any other state shows the
                        // "still uploading" toast.
                        FileUploadState fileUploadState = postingAndNoteAdapter.getUploadData(position).getFileUploadState();
                        if (fileUploadState == FileUploadState.UPLOADED_SUCCESSFULLY) {
                            if (isVideoImageView) {
                                Intent intent = new Intent(mActivity, VideoPlayerActivity.class);
                                intent.putExtra("selectNum", postingAndNoteAdapter.getVideoData().getVideoPath());
                                mActivity.startActivity(intent);
                            } else {
                                String imgPath = postingAndNoteAdapter.getImageData(position).getImgPath();
                                Intent intent = new Intent(mActivity, EditImageActivity.class);
                                intent.putExtra("file_path", imgPath);
                                intent.putExtra("extra_cover", "1");
                                // The timestamp in the output name keeps each edit's file
                                // distinct.
                                intent.putExtra("extra_output", FileUtils.getEmptyFile("sampleapp" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
                                // Passed as a string; setStickersData turns it back into an int
                                // with Integer.parseInt.
                                intent.putExtra("pos", "" + position);

                                // Tells the editor whether this image is the current cover; the
                                // editor's result returns the flag as "isCover".
                                if (postingAndNoteAdapter.haveCoverData() && postingAndNoteAdapter.coverData().getImgPath().equals(imgPath)) {
                                    intent.putExtra("isCover", true);
                                } else {
                                    intent.putExtra("isCover", false);
                                }

                                if (onEventClickListener != null)
                                    onEventClickListener.startFragmentForResult(intent, 1005);

                            }
                        } else if (fileUploadState == FileUploadState.UPLOAD_FAILED) {
                            if (isVideoImageView) {
                                // The video retry does not set UPLOADING here; onProgressClick
                                // sets it when the first progress callback arrives.
                                VideoUploadUpyun.getVideoUploadUpyun(mActivity, mHandler).uploadVideo(postingAndNoteAdapter.getVideoData().getVideoPath());
                            } else {
                                // The state is set to UPLOADING before the upload starts because
                                // the handler callbacks find the image through uploadingState().
                                postingAndNoteAdapter.getUploadData(position).setFileUploadState(FileUploadState.UPLOADING);
                                MyUploadImage648.getMyUploadImage(mActivity, mHandler, postingAndNoteAdapter.getImageData(position).getImgPath(), false).uploadImage(QiNuConfig.getKey());
                            }
                        } else {
                            if (isVideoImageView) {
                                mFunctionManager.showShort(mShowMsg1);
                            } else {
                                mFunctionManager.showShort(mShowMsg2);
                            }
                        }
                    }
                } catch (UploadStatusException e) {
                    Log.e(TAG, "e === " + e.getMsg());
                }

            }
        });

        // The callbacks carry no item position. The video is always addressed at index 0, where
        // setRequestVideo inserts it, and images through uploadingState().
        mHandler.setOnClickListener(new PostingAndNoteHandler.OnClickListener() {
            @Override
            public void onProgressClick(boolean isVideoImageView, int progress) {
                try {
                    if (isVideoImageView) {
                        postingAndNoteAdapter.getUploadData(0).setFileUploadState(FileUploadState.UPLOADING);
                        postingAndNoteAdapter.notifyItemPart(0, progress);
                    } else {
                        // uploadingState() serves as the index of the image whose upload is in
                        // progress.
                        int uploadingState = postingAndNoteAdapter.uploadingState();
                        postingAndNoteAdapter.getUploadData(uploadingState).setFileUploadState(FileUploadState.UPLOADING);
                        postingAndNoteAdapter.notifyItemPart(uploadingState, progress);
                    }
                } catch (UploadStatusException e) {
                    Log.e(TAG, "e === " + e.getMsg());
                }
            }

            @Override
            public void onSuccessClick(boolean isVideoImageView, WriteVideoResult writeVideoResult, UploadImageSuccessData uploadImageSuccessData) {
                try {
                    if (isVideoImageView) {

                        postingAndNoteAdapter.getUploadData(0).setFileUploadState(FileUploadState.UPLOADED_SUCCESSFULLY);
                        postingAndNoteAdapter.getVideoData().setWriteVideoResult(writeVideoResult);

                    } else {

                        // Marks the in-progress item as finished, then stores the returned URL,
                        // width and height on the item at uploadSuccessState().
                        int uploadingState = postingAndNoteAdapter.uploadingState();
                        postingAndNoteAdapter.getUploadData(uploadingState).setFileUploadState(FileUploadState.UPLOADED_SUCCESSFULLY);
                        PostingUploadImage postingUploadImage = new PostingUploadImage();
                        postingUploadImage.setWidth(uploadImageSuccessData.getWidth());
                        postingUploadImage.setHeight(uploadImageSuccessData.getHeight());
                        postingUploadImage.setImg(uploadImageSuccessData.getImageUrl());

                        int uploadSuccessPosition = postingAndNoteAdapter.uploadSuccessState();
                        Log.e(TAG, "onSuccessClick: uploadSuccessPosition-->" + uploadSuccessPosition);
                        postingAndNoteAdapter.getImageData(uploadSuccessPosition).setImgUrlData(postingUploadImage);

                        int notButton = postingAndNoteAdapter.notButton();
                        // Continues the chain when a later item exists and the result is flagged
                        // continuous. Example: the adapter reports position 0 and notButton() is
                        // 3; since 1 < 3, item 1 is set to UPLOADING and started.
                        if ((uploadSuccessPosition + 1) < notButton && uploadImageSuccessData.isContinuous()) {
                            postingAndNoteAdapter.getUploadData(uploadSuccessPosition + 1).setFileUploadState(FileUploadState.UPLOADING);
                            MyUploadImage648.getMyUploadImage(mActivity, mHandler, postingAndNoteAdapter.getImageData(uploadSuccessPosition + 1).getImgPath()).uploadImage(QiNuConfig.getKey());
                        }
                    }
                } catch (UploadStatusException e) {
                    Log.e(TAG, "e === " + e.getMsg());
                }
            }

            @Override
            public void onFailureClick(boolean isVideoImageView) {
                try {
                    if (isVideoImageView) {
                        // Progress is reset to 0 so a retry from onItemImageView starts its bar
                        // from empty.
                        postingAndNoteAdapter.getUploadData(0).setFileUploadState(FileUploadState.UPLOAD_FAILED);
                        postingAndNoteAdapter.getUploadData(0).setProgress(0);
                        postingAndNoteAdapter.notifyItem(0);
                    } else {
                        int failedPos = postingAndNoteAdapter.uploadingState();
                        postingAndNoteAdapter.getUploadData(failedPos).setFileUploadState(FileUploadState.UPLOAD_FAILED);
                        postingAndNoteAdapter.getUploadData(failedPos).setProgress(0);
                        postingAndNoteAdapter.notifyItem(failedPos);

                        // After a failure the chain still moves on to the item after the failed
                        // one, so a single failed image does not stall the remaining uploads.
                        if (failedPos < (postingAndNoteAdapter.notButton() - 1)) {
                            postingAndNoteAdapter.getUploadData(failedPos + 1).setFileUploadState(FileUploadState.UPLOADING);
                            MyUploadImage648.getMyUploadImage(mActivity, mHandler, postingAndNoteAdapter.getImageData(failedPos + 1).getImgPath()).uploadImage(QiNuConfig.getKey());
                        }
                    }
                } catch (UploadStatusException e) {
                    Log.e(TAG, "e === " + e.getMsg());
                }
            }
        });
    }

    /**
     * Does nothing when the result has no video path. A missing or non-numeric "duration" makes
     * Integer.parseInt throw NumberFormatException, which this method does not catch.
     */
    public void setRequestVideo(Intent data) throws UploadStatusException {
        String videoPath = data.getStringExtra("selectNum");
        if (!TextUtils.isEmpty(videoPath)) {

            long videoDuration = Integer.parseInt(data.getStringExtra("duration"));

            // 添加listener
            if (onEventClickListener != null) onEventClickListener.onVideoCoverClick(0);

            //
            // 删除button
            //
            int buttonPos1 = postingAndNoteAdapter.buttonPos(true);
            // The video button is swapped for the video item at index 0, the position the upload
            // callbacks and getUploadData(0) rely on.
            postingAndNoteAdapter.deleteData(buttonPos1);

            //
            // 添加视频
            //
            PostingAndNoteData postingAndNoteData = new PostingAndNoteData();
            postingAndNoteData.setButton(false);

            PostingAndNoteUpload postingAndNoteUpload = new PostingAndNoteUpload();
            postingAndNoteUpload.setVideo(true);
            // Marked UPLOADING at once because the upload starts right after insertion.
            postingAndNoteUpload.setFileUploadState(FileUploadState.UPLOADING);

            PostingAndNoteVideo postingAndNoteVideo = new PostingAndNoteVideo();
            postingAndNoteVideo.setVideoPath(videoPath);
            postingAndNoteVideo.setVideoDuration(videoDuration);

            // The thumbnail is the video file's own Uri; the JPEG cover frame is made separately
            // by saveVideoPicture.
            Uri thumbnailsUri = Uri.fromFile(new File(videoPath));
            postingAndNoteVideo.setVideoThumbnail(thumbnailsUri);

            postingAndNoteUpload.setPostingAndNoteVideo(postingAndNoteVideo);
            postingAndNoteData.setPostingAndNoteUpload(postingAndNoteUpload);

            postingAndNoteAdapter.addData(0, postingAndNoteData);

            VideoUploadUpyun.getVideoUploadUpyun(mActivity, mHandler).uploadVideo(videoPath);

            // Runs on the caller's thread after the upload starts: it extracts a frame, writes a
            // JPEG and sets the video cover record.
            saveVideoPicture(videoPath);
        }

    }

    public void setRequestImage(Intent data) throws UploadStatusException {
        // Get the result list of select image paths
        List<String> path = data.getStringArrayListExtra("selector_results");

        // Works on a copy so the removeAll below leaves the adapter's list alone. What remains is
        // the paths the user deselected.
        ArrayList<String> imgPaths = new ArrayList<>(postingAndNoteAdapter.getImgPaths());
        imgPaths.removeAll(path);

        for (String imgPath : imgPaths) {
            int pos = postingAndNoteAdapter.getImgPathOfPos(imgPath);
            postingAndNoteAdapter.deleteData(pos);
        }

        // A deleted cover leaves no cover, so index 0 is reassigned with the same 3-or-6 rule used
        // when deleting.
        if (postingAndNoteAdapter.notButton() > 0) {
            if (!postingAndNoteAdapter.haveCoverData()) {
                if (maxImgNum == 3 || maxImgNum == 6) {
                    postingAndNoteAdapter.getImageData(0).setCover(false);
                } else {
                    postingAndNoteAdapter.getImageData(0).setCover(true);
                }

                postingAndNoteAdapter.notifyItemPayload(0, "upload_cover");
            }
        }

        // Removes paths already in the adapter from the selector's list, leaving only newly chosen
        // images.
        path.removeAll(postingAndNoteAdapter.getImgPaths());

        ArrayList<PostingAndNoteData> postingAndNoteDataArrayList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {

            String newImgPath = path.get(i);

            PostingAndNoteData postingAndNoteData = new PostingAndNoteData();
            postingAndNoteData.setButton(false);

            PostingAndNoteUpload postingAndNoteUpload = new PostingAndNoteUpload();
            postingAndNoteUpload.setVideo(false);

            PostingAndNoteImage postingAndNoteImage = new PostingAndNoteImage();
            postingAndNoteImage.setImgPath(newImgPath);

            // notButton() is read before any new item is added, so it gives the same value on
            // every pass; only the first new image can become the cover, and only when no images
            // remain.
            if (postingAndNoteAdapter.notButton() == 0 && i == 0) {
                if (maxImgNum == 3 || maxImgNum == 6) {
                    postingAndNoteImage.setCover(false);
                } else {
                    postingAndNoteImage.setCover(true);
                }
            } else {
                postingAndNoteImage.setCover(false);
            }

            // Only the first new image starts as UPLOADING. The others wait as NOT_UPLOAD until
            // onSuccessClick or onFailureClick moves the chain to them.
            if (i == 0) {
                postingAndNoteUpload.setFileUploadState(FileUploadState.UPLOADING);
            } else {
                postingAndNoteUpload.setFileUploadState(FileUploadState.NOT_UPLOAD);
            }

            postingAndNoteUpload.setPostingAndNoteImage(postingAndNoteImage);
            postingAndNoteData.setPostingAndNoteUpload(postingAndNoteUpload);
            postingAndNoteDataArrayList.add(postingAndNoteData);
        }

        int buttonPos = postingAndNoteAdapter.buttonPos(false);
        // Inserted at the image button's position, so the button stays after the images.
        postingAndNoteAdapter.addData(buttonPos, postingAndNoteDataArrayList);

        // At the limit the add-image button is removed so no further images can be picked.
        if (postingAndNoteAdapter.notButton() == maxImgNum) {
            // 删除button
            postingAndNoteAdapter.deleteData(postingAndNoteAdapter.buttonPos(false));
        }

        // Starts the first upload on the item that uploadingState() reports, which is the one
        // marked UPLOADING above.
        MyUploadImage648.getMyUploadImage(mActivity, mHandler, postingAndNoteAdapter.getImageData(postingAndNoteAdapter.uploadingState()).getImgPath()).uploadImage(QiNuConfig.getKey());
    }

    public void setStickersData(Intent data) throws UploadStatusException {

        // "pos" is the string written by onItemImageView; a missing value makes Integer.parseInt
        // throw.
        String pathPic = data.getStringExtra("save_file_path");
        int pos = Integer.parseInt(data.getStringExtra("pos"));
        String del = data.getStringExtra("dele");
        boolean isCover = data.getBooleanExtra("isCover", false);

        // "0" keeps the edited image. Any other value, null included, deletes the item at pos.
        if ("0".equals(del)) {

            PostingAndNoteImage postingAndNoteImage = postingAndNoteAdapter.getImageData(pos);
            // Moves the cover: the old cover is cleared and refreshed first, then pos is marked,
            // so only one item carries the flag.
            if (isCover) {
                int coverPos = postingAndNoteAdapter.coverPos();
                postingAndNoteAdapter.coverData().setCover(false);
                postingAndNoteAdapter.notifyItemPayload(coverPos, "upload_cover");

                postingAndNoteAdapter.getImageData(pos).setCover(true);
                postingAndNoteAdapter.notifyItemPayload(pos, "upload_cover");

            }

            // Only a changed file is uploaded again; its progress is reset and it uploads alone,
            // outside the chain.
            if (!postingAndNoteImage.getImgPath().equals(pathPic)) {
                postingAndNoteAdapter.getImageData(pos).setImgPath(pathPic);
                postingAndNoteAdapter.getUploadData(pos).setProgress(0);
                postingAndNoteAdapter.getUploadData(pos).setFileUploadState(FileUploadState.UPLOADING);
                postingAndNoteAdapter.notifyItemPayload(pos, "upload_image");
                MyUploadImage648.getMyUploadImage(mActivity, mHandler, postingAndNoteAdapter.getImageData(pos).getImgPath(), false).uploadImage(QiNuConfig.getKey());
            }
        } else {
            // Records whether the deleted item was the cover before deleteData shifts positions.
            boolean b = false;
            int coverPos = postingAndNoteAdapter.coverPos();
            if (coverPos == pos) {
                b = true;
            }

            postingAndNoteAdapter.deleteData(pos);

            // Restores the add-image button with the same placement rule as onImageDelete.
            if (postingAndNoteAdapter.notButton() < maxImgNum && !postingAndNoteAdapter.haveButton(false)) {
                if (maxImgNum == 3) {
                    postingAndNoteAdapter.addData(2, addPostingAndNoteButton(false));
                } else if (mHaveVideo) {
                    postingAndNoteAdapter.addData(postingAndNoteAdapter.buttonPos(true), addPostingAndNoteButton(false));
                } else {
                    postingAndNoteAdapter.addData(5, addPostingAndNoteButton(false));
                }
            }

            // Unlike the other paths, index 0 is made the cover here whatever maxImgNum is.
            if (b) {
                if (postingAndNoteAdapter.notButton() != 0) {
                    postingAndNoteAdapter.getImageData(0).setCover(true);
                    postingAndNoteAdapter.notifyItemPayload(0, "upload_cover");
                }
            }

        }
    }

    // 保存图片
    public void saveVideoPicture(String videoPath) {

        // setDataSource runs outside the try below, so a bad path throws to the caller instead of
        // being logged.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        //媒体文件数据源
        media.setDataSource(videoPath);
        //获取第1微秒附近的关键帧图片
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        String fileName = "SampleApp";
        File file1 = new File(android.os.Environment.getExternalStorageDirectory().toString()
                + "/" + fileName + "/");
        if (!file1.exists()) {
            file1.mkdirs();// 创建该路径
        }

        //获取系统当前时间毫秒数
        long currentTimeMillis = System.currentTimeMillis();
        // A millisecond timestamp in the name keeps covers from overwriting each other within the
        // SampleApp folder.
        String pathPic = android.os.Environment.getExternalStorageDirectory().toString()
                + "/" + fileName + "/" + "sampleapp_" + currentTimeMillis
                + ".jpg";

        try {
            // The retriever is released once the frame is in memory; the bitmap stays valid on its
            // own.
            media.release();
            FileOutputStream out = new FileOutputStream(pathPic);
            try {
                // JPEG at quality 80. The finally closes the stream even when compression throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }

            Log.e(TAG, "pathPic === " + pathPic);

            // The cover record stores a new upload key rather than the local path; the key and the
            // local path both go to the listener.
            String qiNiukey = QiNuConfig.getKey();

            PostingVideoCover postingVideoCover = new PostingVideoCover();

            Log.e(TAG, "qiNiukey11111 == " + qiNiukey);
            postingVideoCover.setImg(qiNiukey);
            // Width and height are read before the bitmap is recycled below; reading them after
            // recycle would fail.
            postingVideoCover.setWidth(bitmap.getWidth());
            postingVideoCover.setHeight(bitmap.getHeight());
            postingAndNoteAdapter.getVideoData().setVideoCover(postingVideoCover);

            if (onEventClickListener != null)
                onEventClickListener.onVideoCoverPathClick(qiNiukey, pathPic);

            // Recycled only after every use, since a recycled bitmap can no longer be used.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "e === " + e.toString());
        }
    }

    /**
     * Serializes the uploaded URL data of every image item, skipping buttons and the video, in
     * list order.
     */
    public String getImageJson() {

        List<PostingAndNoteData> datas = getDatas();
        ArrayList<PostingUploadImage> arrayList = new ArrayList<>();
        for (PostingAndNoteData data : datas) {
            if (!data.isButton()) {
                if (!data.getPostingAndNoteUpload().isVideo()) {
                    arrayList.add(data.getPostingAndNoteUpload().getPostingAndNoteImage().getImgUrlData());
                }
            }
        }

        return mGson.toJson(arrayList);
    }

    /**
     * Returns only the image URLs; it needs every image to have its URL data set by
     * onSuccessClick, since getImgUrlData() is dereferenced.
     */
    public ArrayList getImageJson2() {

        List<PostingAndNoteData> datas = getDatas();
        ArrayList<String> arrayList = new ArrayList<>();
        for (PostingAndNoteData data : datas) {
            if (!data.isButton()) {
                if (!data.getPostingAndNoteUpload().isVideo()) {
                    arrayList.add(data.getPostingAndNoteUpload().getPostingAndNoteImage().getImgUrlData().getImg());
                }
            }
        }

        return arrayList;
    }

    /**
     * Returns "" when there is no video or its upload result is missing. With a result but no
     * cover it shows a dialog and also returns "".
     */
    public String getVideoJson() {
        try {
            PostingAndNoteVideo videoData = getVideoData();
            WriteVideoResult result = videoData.getWriteVideoResult();
            PostingVideoCover videoCover = videoData.getVideoCover();

            if (result != null) {
                if (videoCover == null) {
                    showDialogExitEdit("上传视频封面失败，请重试", "确定");
                } else {
                    UploadVideoJson uploadVideoJson = new UploadVideoJson();
                    uploadVideoJson.setCover(videoCover);
                    uploadVideoJson.setFile_size("" + result.getFile_size());
                    uploadVideoJson.setMimetype(result.getMimetype());
                    uploadVideoJson.setUrl(result.getUrl());
                    // Integer division turns the stored duration into whole units of 1000.
                    // Example: 15500 gives "15".
                    uploadVideoJson.setVideo_time(videoData.getVideoDuration() / 1000 + "");
                    return mGson.toJson(uploadVideoJson);
                }
            }
        } catch (UploadStatusException e) {
            Log.e(TAG, "e == " + e.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The cover is the video's frame record while a video is present, otherwise the marked cover
     * image's uploaded data; "" when the adapter throws.
     */
    public String getCoverJson() {
        try {
            if (postingAndNoteAdapter.isUploadVideo()) {
                PostingVideoCover postingVideoCover = getVideoData().getVideoCover();
                return mGson.toJson(postingVideoCover);
            } else {
                PostingUploadImage postingUploadImage = coverData().getImgUrlData();
                return mGson.toJson(postingUploadImage);
            }
        } catch (UploadStatusException e) {
            Log.e(TAG, "e === " + e.getMsg());
        }
        return "";
    }

    private boolean isFastDoubleClick() {
        // A rapid repeat click is always rejected; otherwise the answer comes from
        // uploadingPrompt.
        if (Utils.isFastDoubleClick()) {
            return false;
        } else {
            return uploadingPrompt();
        }
    }

    /**
     * Returns true only when isUpload() reports no upload in progress. Otherwise it shows a toast
     * naming the video or the images and returns false.
     */
    public boolean uploadingPrompt() {
        if (postingAndNoteAdapter.isUpload()) {
            return true;
        } else {
            if (postingAndNoteAdapter.isUploadVideo()) {
                mFunctionManager.showShort("视频正在上传，请稍候再试...");
            } else {
                mFunctionManager.showShort("图片正在上传，请稍候再试...");
            }
        }
        return false;
    }

    /**
     * Builds a button item; the flag chooses the video button over the image button.
     */
    public PostingAndNoteData addPostingAndNoteButton(boolean haveVideo) {
        PostingAndNoteData postingAndNoteData = new PostingAndNoteData();
        postingAndNoteData.setButton(true);

        PostingAndNoteButton postingAndNoteButton = new PostingAndNoteButton();
        postingAndNoteButton.setVideoButton(haveVideo);

        postingAndNoteData.setPostingAndNoteButton(postingAndNoteButton);
        return postingAndNoteData;
    }

    public PostingAndNoteVideo getVideoData() throws UploadStatusException {
        return postingAndNoteAdapter.getVideoData();
    }

    public PostingAndNoteImage coverData() throws UploadStatusException {
        return postingAndNoteAdapter.coverData();
    }

    public void showDialogExitEdit(String title, String bTitle) {
        postingAndNoteAdapter.showDialogExitEdit(title, bTitle);
    }

    public List<PostingAndNoteData> getDatas() {
        return postingAndNoteAdapter.getDatas();
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    /**
     * Every navigation goes through startFragmentForResult: 1003 for the video picker, 1004 for
     * the image selector and 1005 for the image editor.
     */
    public interface OnEventClickListener {

        /**
         * 视频添加(0)或删除(8)时回调
         *
         * @param i 0 添加视频，8 删除视频
         */
        void onVideoCoverClick(int i);

        /**
         * 获取本地视频封面图片地址
         *
         * @param key     图片key值
         * @param pathPic 本地图片地址
         */
        void onVideoCoverPathClick(String key, String pathPic);

        /**
         * 跳转相关界面
         *
         * @param intent      跳转意图
         * @param requestCode 请求码
         */
        void startFragmentForResult(Intent intent, int requestCode);
    }

}
