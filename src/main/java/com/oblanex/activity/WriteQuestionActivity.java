/*
 * Lets the user write a question post, attach up to nine images, pick a category and a visibility,
 * and then submit it. onCreate binds the views, reads userid and cateid from the launching Intent,
 * builds the image grid and fetches the category tree; that tree later fills a two-wheel popup
 * that rewrites cateid. The chosen image paths live in mResults, which the grid, the image picker
 * and the image editor all read and replace, so gridviewInit has to run again after every change.
 * On submit the code checks login and the text, then postFileQue compresses each image into
 * mResultsFinal and posts everything as one request. On success it opens a detail or success
 * screen and fires a daily-task request.
 */
package com.oblanex.activity;

import com.module.commonview.activity.BBsDetailActivity;
import com.module.community.controller.activity.SwitchPhotoPublicIfActivity;
import com.module.home.view.LoadingProgress;
import com.module.my.controller.activity.LoginActivity605;
import com.module.my.controller.activity.SubmitSuccess1Activity;
import com.module.other.netWork.netWork.HostSetting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.quicklyack.photo.FileUtils;
import com.oblanex.entity.JFJY1;
import com.oblanex.entity.JFJY1Data;
import com.oblanex.entity.PartAsk;
import com.oblanex.entity.PartAskData;
import com.oblanex.entity.PartAskDataList;
import com.oblanex.entity.WriteResult;
import com.oblanex.entity.WriteResultData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;
import com.oblanex.view.EditExitDialog;
import com.oblanex.view.MyToast;
import com.oblanex.view.WritePicPopWindow;
import com.oblanex.wheel.widget.ArrayWheelAdapter;
import com.oblanex.wheel.widget.OnWheelChangedListener;
import com.oblanex.wheel.widget.WheelView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.ui.activity.BaseActivity;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WriteQuestionActivity extends BaseActivity {
	private final String TAG = "WriteQuestionActivity";
	@BindView(id = R.id.write_que_back)
	private RelativeLayout back;
	private Context mContext;
	@BindView(id = R.id.set_switch_photo_rly)
	private RelativeLayout ifPhotoBt;
	/**
	 * Both start as "0", but Init overwrites them with the launching Intent's extras. Confirming
	 * in the category popup later replaces cateid with "parentId,childId".
	 */
	private String userid = "0";
	private String cateid = "0";
	@BindView(id = R.id.part_ask_select_tv)
	private TextView part_ask_tv;
	@BindView(id = R.id.select_part_rly_bt)
	private RelativeLayout selectPartRly;
    @BindView(id = R.id.select_public_simi_rly_bt)
    private RelativeLayout selectPublicRly;
	@BindView(id = R.id.write_que_content_et)
	private EditText postContent;
	private String contentStr = "";
	/**
	 * Sent as the visibility field: "1" for hidden/private and "0" for public. The hidden toggle
	 * and the photo-visibility screen both write it, so whichever acted last decides the value.
	 */
	private String visibleStr = "1";
	@BindView(id = R.id.write_question_tips_photo_rly)
	private RelativeLayout tipsPhoto;

	@BindView(id = R.id.write_que_sumbit_rly)
	private RelativeLayout sumbitBt;
	@BindView(id = R.id.write_que_sumbit_bt)
	private Button sumbitBt1;

	/**
	 * Read and written only in onResume, where it records whether the submit button was last
	 * enabled there.
	 */
	private boolean isCanNext = false;
	/**
	 * Ids from the last confirmed choice in the category popup; their concatenation becomes
	 * cateid.
	 */
	private String shengID = "";
	private String cityID = "";
	private boolean ifPublic = false;

	/**
	 * Wheel indices restored when the category popup reopens. curPartdis can also be set by the
	 * tag-tree callback when an entry matches the incoming cateid.
	 */
	private int curPartdis = 0;
	private int curPartdis1 = 0;

	private GridView gridview;
	private HorizontalScrollView selectimg_horizontalScrollView;
	private GridAdapter adapter;

	/**
	 * Base unit for the grid: each cell is (int)(dp * 9.4) pixels wide.
	 */
	private float dp;

	@BindView(id = R.id.select_ifpublic_iv)
	private ImageView ifpublicIv;

	private String uid;
	/**
	 * Empty until the tag-tree request succeeds. While it is empty, the category popup dismisses
	 * itself at once.
	 */
	private List<PartAskData> partAsk1 = new ArrayList<>();
	/**
	 * Local paths of the chosen images, capped at 9 by the picker. mResultsFinal holds their
	 * compressed copies and is rebuilt on every submit.
	 */
	private ArrayList<String> mResults = new ArrayList<>();
	private ArrayList<String> mResultsFinal = new ArrayList<>();
	/**
	 * Request codes that onActivityResult switches on; ACTION_REQUEST_EDITIMAGE (9) below is the
	 * third.
	 */
	private static final int REQUEST_CODE = 732;
	private static final int PHOTO_IF_PUBLIC = 4;
	@BindView(id = R.id.myprofile_allss)
	private LinearLayout allContent;
	@BindView(id = R.id.set_photo_public_tv)
	private TextView ifPhotoTv;
	@BindView(id = R.id.tuppppppppppp_fly)
	private FrameLayout tuPicFly;

	@BindView(id = R.id.write_question_content_ask_tips_ly)
	private LinearLayout askTipsContentLy;

	ImageOptions imageOptions;
	ImageOptions imageOptions1;

	// 匹配表情符号
	Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
			Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

	@Override
	@SuppressLint("NewApi")
	public void setRootView() {
		setContentView(R.layout.acty_write_question_new);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		// imageOptions draws square corners and imageOptions1 rounds them with radius 6; the grid
		// adapter binds thumbnails with imageOptions1.
		imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.radius_gray80).setFailureDrawableId(R.drawable.radius_gray80).build();
		imageOptions1 = new ImageOptions.Builder().setRadius(6).setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.radius_gray80).setFailureDrawableId(R.drawable.radius_gray80).build();


		// Init runs first so that cateid from the Intent and the grid views exist before the
		// tag-tree callback matches against cateid.
		Init();
		initPartData();

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Leaving with typed text or chosen images asks for confirmation first; onKeyDown applies
		// the same rule to the hardware Back key.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (postContent.getText().toString().length() > 0 || mResults.size() > 0) {
					showDialogExitEdit();
				} else {
					finish();
				}

			}
		});

		// Passes the current visibleStr so the visibility screen can preselect it; its answer
		// arrives under PHOTO_IF_PUBLIC.
		ifPhotoBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent addIntent = new Intent();
				addIntent.putExtra("type", visibleStr);
				addIntent.setClass(mContext,
						SwitchPhotoPublicIfActivity.class);
				startActivityForResult(addIntent, PHOTO_IF_PUBLIC);
			}
		});

		// The empty text box starts with the button unclickable, and the pressed state serves as
		// its disabled look.
		sumbitBt1.setPressed(true);
		sumbitBt1.setClickable(false);

		// All three callbacks re-check the text, so the button state follows every edit, including
		// clearing the box.
		postContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				initBtIfClick();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				initBtIfClick();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				initBtIfClick();
			}
		});

		selectPublicRly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Flips ifPublic and visibleStr together: after a tap from ifPublic false,
				// ifPublic is true and visibleStr becomes "0" with the ask_hidden_no icon.
				if (ifPublic) {
					ifpublicIv.setBackgroundResource(R.drawable.ask_hidden_yes);
					ifPublic = false;
					visibleStr = "1";
				} else {
					ifpublicIv.setBackgroundResource(R.drawable.ask_hidden_no);
					ifPublic = true;
					visibleStr = "0";
				}
			}
		});

		selectPartRly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				//强制隐藏Android输入法窗口
				View view = getWindow().peekDecorView();
				// The keyboard is closed before the wheel popup appears at the bottom of the
				// screen.
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				// The popup shows itself inside its constructor, so no reference is kept here.
				new CityPopupWindows(WriteQuestionActivity.this, allContent);

			}
		});

		// An empty "asktips" value means the tip was never shown. popAsktips stores "1", so later
		// launches skip the tip.
		String asti = Cfg.loadStr(mContext,"asktips","");
		if(asti.length()<=0){
			popAsktips();
		}

	}
	/**
	 * Saves the shown flag before anything is displayed. After a 150 ms delay it anchors the tip
	 * to selectPartRly, shifted 240 px up, and a second timer dismisses it after 4 s. The tick
	 * callbacks are left empty because only the end of each timer matters.
	 */
	void popAsktips(){
		Cfg.saveStr(mContext,"asktips","1");

		new CountDownTimer(150, 100) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				askTipsPop = new AskTipsPopupwindows(
						WriteQuestionActivity.this, selectPartRly);
				askTipsPop.setAnimationStyle(R.style.PopupAnimation1);
				askTipsPop.showAsDropDown(selectPartRly, 0, -240);
				new CountDownTimer(4000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {
						askTipsPop.dismiss();
					}
				}.start();

			}
		}.start();
	}

	/**
	 * Any non-empty text enables the button, including text that is only spaces. The submit
	 * handler trims the text and rejects it there instead.
	 */
	void initBtIfClick() {

		if (TextUtils.isEmpty(postContent.getText())) {
			sumbitBt1.setPressed(true);
			sumbitBt1.setClickable(false);
		} else {
			sumbitBt1.setPressed(false);
			sumbitBt1.setClickable(true);

		}
	}
	public Dialog dialog = null;

	/**
	 * Creates one LoadingProgress dialog lazily and shows that same instance on every later call.
	 */
	public void startLoading() {
		if (dialog == null)
			dialog = new LoadingProgress(mContext, R.style.MyDialog);
		dialog.show();
	}

	/**
	 * Does nothing if startLoading never ran. It is called from both onSuccess and onFinished, so
	 * it can run twice per request.
	 */
	public void stopLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// get分类tag树
	void initPartData() {
		// Parses the whole tree into partAsk1 and then scans only the top-level entries for an id
		// equal to cateid. A match sets the label and the wheel index; with no match the label
		// stays and curPartdis remains 0; if ids repeat, the last match wins.
		KJHttp kjh = new KJHttp();
		kjh.get("https://api.sampleapp.example/V617/board/tagtree/device/android/market/baidu_market/" + Utils.getTokenStr(),
				new StringCallBack() {
					@Override
					public void onSuccess(String json) {
						PartAsk paa = new PartAsk();
						paa = JSONUtil.TransformSingleBean(json, PartAsk.class);
						partAsk1 = paa.getData();

						int sizes = partAsk1.size();
						for (int i = 0; i < sizes; i++) {
							if (partAsk1.get(i).get_id().equals(cateid)) {
								part_ask_tv.setText(partAsk1.get(i).getName());
								curPartdis = i;
							}
						}
					}
				});

	}

	AskTipsPopupwindows askTipsPop;

	/**
	 * Reloads the stored user id each time the screen becomes visible, for example after returning
	 * from the login screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		uid = Cfg.loadStr(mContext, "id", "");
	}

	// 实例化控件
	public void Init() {
		// userid and cateid take whatever the Intent carries for these keys.
		Intent it = getIntent();
		if (it != null) {
			userid = it.getStringExtra("userid");
			cateid = it.getStringExtra("cateid");
		}
		selectimg_horizontalScrollView = (HorizontalScrollView) this
				.findViewById(R.id.selectimg_horizontalScrollView2);
		// Resolves the dp dimension resource once; gridviewInit uses it to size the cells.
		dp = getResources().getDimension(R.dimen.dp);
		gridview = findViewById(R.id.noScrollgridview2);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

		gridviewInit();

		// The checks run in a fixed order: double-tap guard, login, emoji, empty text, then
		// length. "hello" has 5 characters after trimming and is rejected; "hello!" has 6 and is
		// posted. uid is reloaded here so a login done in between is seen.
		sumbitBt1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (!Utils.isFastDoubleClick()) {

					uid = Cfg.loadStr(mContext, "id", "");

					if (uid.length() > 0) {
						String content = postContent.getText().toString().trim();

						contentStr = content;

						Matcher matcher = emoji.matcher(contentStr);

						// One matching character anywhere blocks the whole post, and the text
						// stays for editing.
						if (matcher.find()) {
							Toast.makeText(WriteQuestionActivity.this, "暂不支持表情输入", Toast.LENGTH_SHORT).show();
						} else {



							if (content.length() > 0 && !"".equals(content)) {

								if (content.length() > 5) {


									// The button is disabled so it cannot be tapped again while
									// the post is in flight; onError and a server reply with a
									// non-"1" code make it clickable again.
									sumbitBt1.setClickable(false);
									startLoading();
									postFileQue();
								} else {

									ViewInject.toast("亲，内容至少要大于5个字哟！");
								}

							} else {

								ViewInject.toast("内容不能为空！");
							}
						}
					} else {
						// 没有登录跳转到登录页面
						Intent it = new Intent();
						it.setClass(mContext, LoginActivity605.class);
						startActivity(it);
					}

				}
			}
		});
	}

	// 对话框
	void showDialogExitEdit() {
		// Cancel closes only the dialog. Confirm closes it and finishes the activity, dropping the
		// text and images.
		final EditExitDialog editDialog = new EditExitDialog(mContext,
				R.style.mystyle, R.layout.dialog_edit_exit);
		editDialog.setCanceledOnTouchOutside(false);
		editDialog.show();

		cancelBt = editDialog.findViewById(R.id.cancel_btn1_edit);
		cancelBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				editDialog.dismiss();
			}
		});

		trueBt = editDialog.findViewById(R.id.confirm_btn1_edit);
		trueBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				editDialog.dismiss();
				finish();

			}
		});
	}

	/**
	 * Reassigned each time the exit dialog is built, so they always point at the latest dialog's
	 * buttons.
	 */
	Button cancelBt, trueBt;

	/**
	 * Builds a fresh adapter on every call. One extra "add" cell is shown while there are fewer
	 * than 9 images: 3 images give 4 columns and a width of 4 × (int)(dp × 9.4), while 9 images
	 * give exactly 9 columns. The photo tip shows only when the list is empty.
	 */
	public void gridviewInit() {
		adapter = new GridAdapter(this);
		adapter.setSelectedPosition(0);
		int size = 0;
		if (mResults.size() < 9) {
			size = mResults.size() + 1;
		} else {
			size = mResults.size();
		}

		if (mResults.size() == 0) {
			tipsPhoto.setVisibility(View.VISIBLE);
		} else {
			tipsPhoto.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		final int width = size * (int) (dp * 9.4F);
		params.width = width;
		gridview.setLayoutParams(params);
		gridview.setColumnWidth((int) (dp * 9.4F)); // 设置列表项宽
		gridview.setStretchMode(GridView.NO_STRETCH);
		gridview.setNumColumns(size); // 设置列数量=列表集合数
		gridview.setAdapter(adapter);

		// Closes the keyboard first. On Android M and later, camera and storage permissions are
		// requested and toXIangce runs only if they are granted; a refusal does nothing. Older
		// versions go straight to toXIangce.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, final int pos,
									long arg3) {

				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								WriteQuestionActivity.this.getCurrentFocus()
										.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

				// 跳转到相册
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					//在运行时请求相机和存储权限
					Acp.getInstance(WriteQuestionActivity.this).request(new AcpOptions.Builder()
									.setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
									.build(),
							new AcpListener() {
								@Override
								public void onGranted() {
									toXIangce(pos);
								}
								@Override
								public void onDenied(List<String> permissions) {

								}
							});
				} else {
					toXIangce(pos);
				}


			}
		});


		// On the first pre-draw the scroll view jumps to the far right so the newest cells are
		// visible. The listener then removes itself, and returning false skips that one draw pass.
		selectimg_horizontalScrollView.getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						selectimg_horizontalScrollView.scrollTo(width, 0);
						selectimg_horizontalScrollView.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						return false;
					}
				});
	}

	/**
	 * A position equal to mResults.size() is the add cell. With 2 images, pos 2 opens the picker
	 * and pos 0 opens the editor for the first image. The picker gets the current list as its
	 * initial selection, so its result replaces the whole list. The editor gets the image path, a
	 * fresh output file and the position as a string, which it sends back.
	 */
	void toXIangce(int pos) {
		if (pos == mResults.size()) {
			// The picker opens only while external storage is mounted; otherwise a toast explains
			// why.
			String sdcardState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {

				Intent intent = new Intent(WriteQuestionActivity.this, ImagesSelectorActivity.class);

				// 设置最大数
				intent.putExtra("selector_max_image_number", 9);

				// 设置最小图片大小，依据不同的情况可改变
				intent.putExtra("selector_min_image_size", 100000);

				intent.putExtra("selector_show_camera", true);
				intent.putStringArrayListExtra("selector_initial_selected_list", mResults);

				startActivityForResult(intent, REQUEST_CODE);

			} else {
				Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
						Toast.LENGTH_SHORT).show();
			}
		} else {

			// 大图
			String paths = mResults.get(pos);

			Intent it = new Intent(WriteQuestionActivity.this, EditImageActivity.class);
			it.putExtra("file_path", paths);
			it.putExtra("extra_output", FileUtils.getEmptyFile("sampleapp" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
			it.putExtra("pos", pos + "");
			startActivityForResult(it, ACTION_REQUEST_EDITIMAGE);


		}

		// Refreshes the submit button state after the picker or editor is launched.
		initBtIfClick();
	}

    public static final int ACTION_REQUEST_EDITIMAGE = 9;

	/**
	 * Supplies one thumbnail cell per entry in mResults, plus the add cell while fewer than 9
	 * images are chosen; getCount follows the same rule as gridviewInit. getItem and getItemId
	 * return placeholders because the click handler works from the position alone.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater listContainer; // 视图容器
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			listContainer = LayoutInflater.from(context);
		}

		public int getCount() {
			return mResults.size() < 9 ? mResults.size() + 1 : mResults.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * ListView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells reuse the ViewHolder stored in the view's tag and skip inflating and
			// looking up views.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// 获取list_item布局文件的视图
				convertView = listContainer.inflate(
						R.layout.item_published_grida, null);
				// 获取控件对象
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.bt = convertView.findViewById(R.id.item_grida_bt);
				// 设置控件集到convertView
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The slot right after the last image is the camera "add" cell, and its delete button
			// is hidden.
			if (position == mResults.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.camera_gray3x));
				holder.bt.setVisibility(View.GONE);
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}

			} else {

				// Loads the local image path into the cell with rounded corners.
				x.image().bind(holder.image, mResults.get(position), imageOptions1);


				holder.bt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button bt;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The PHOTO_IF_PUBLIC and ACTION_REQUEST_EDITIMAGE branches act whenever data is non-null,
		// whatever the resultCode; the picker branch also requires RESULT_OK.
		switch (requestCode) {
			case PHOTO_IF_PUBLIC:
				if (null != data) {
					// "1" from the visibility screen means private and anything else means public;
					// the label and visibleStr are set together.
					if (data.getStringExtra("type").equals("1")) {
						ifPhotoTv.setText("私密");
						visibleStr = "1";
					} else {
						ifPhotoTv.setText("公开");
						visibleStr = "0";
					}
				}
				break;

			case ACTION_REQUEST_EDITIMAGE:
				if (data != null) {
					String newFilePath = data.getStringExtra("save_file_path");

					// The editor returns the position as a string. When "dele" is "0", a pos of
					// "2" replaces mResults[2] with the edited file path; any other flag removes
					// index 2. The grid is rebuilt in both cases.
					String poss = data.getStringExtra("pos");

					if (data.getStringExtra("dele").equals("0")) {

						Log.e("AAAAA", "newFilePath==" + newFilePath);
						mResults.set(Integer.parseInt(poss), newFilePath);
						gridviewInit();
					} else {
						mResults.remove(Integer.parseInt(poss));
						gridviewInit();
					}

				}

				break;

            case REQUEST_CODE:

                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns the full selection, so the list is replaced rather than
                    // appended.
                    mResults = data
                            .getStringArrayListExtra("selector_results");
                    gridviewInit();


                    if (mResults.size() > 0) {
                        // After 350 ms a one-time hint is shown below the image area, but only if
                        // the context is still valid. Saving "poppop" as "1" stops it from showing
                        // again.
                        new CountDownTimer(350, 100) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {

                                if (Utils.isValidContext(mContext)) {
                                    String ifShowPop = Cfg.loadStr(mContext, "poppop", "");
                                    if (!ifShowPop.equals("1")) {

                                        wpicPop = new WritePicPopWindow(
                                                mContext);
                                        wpicPop.showAsDropDown(tuPicFly,
                                                0, -300);
                                        // 保存已经显示的提示
                                        Cfg.saveStr(mContext, "poppop", "1");
                                    }
                                }
                            }
                        }.start();

                    }

                }

                break;

			default:
				break;
		}
	}

    private WritePicPopWindow wpicPop;

	// 发帖
	void postFileQue() {

		// Cleared first, so a retried submit does not upload compressed files from an earlier
		// attempt.
		mResultsFinal.clear();

		if (mResults.size() > 0) {

			for (int i = 0; i < mResults.size(); i++) {
				// The target folder is created if it is missing. Each name joins the index and the
				// current milliseconds, so two images compressed in the same millisecond still get
				// different names.
				String pathS = Environment.getExternalStorageDirectory().toString() + "/SampleAppImage";
				File path1 = new File(pathS);
				if (!path1.exists()) {
					path1.mkdirs();
				}
				File file = new File(path1, "sampleapp_" + i + System.currentTimeMillis() + ".JPEG");

				String desPath = file.getPath();
				FileUtils.compressPicture(mResults.get(i), desPath);

				mResultsFinal.add(desPath);
			}

		}

		uid = Cfg.loadStr(mContext, "id", "");

		RequestParams params = new RequestParams(HostSetting.map("https://api.sampleapp.example/V617/forum/ask/device/android/market/baidu_market/" + Utils.getTokenStr()));
		params.addBodyParameter("uid", uid);
		// The fixed suffix ",1090" is appended to the category, so "12,34" is sent as
		// "12,34,1090".
		params.addBodyParameter("cateid", cateid + ",1090");
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("content", contentStr);
			params.addBodyParameter("visibility", visibleStr);
			// The stored located city is sent only when one has been saved.
			String cityss = Cfg.loadStr(mContext, "city_dingwei", "");
			if (cityss.length() > 0) {
				params.addBodyParameter("city", cityss);
			}

		// Files go as multipart parts named file1 to fileN in selection order; without images the
		// request carries form fields only.
		if (mResultsFinal.size() > 0) {
			params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
			for (int i = 0; i < mResultsFinal.size(); i++) {
				params.addBodyParameter("file" + (i + 1),
						new File(mResultsFinal.get(i)));
			}
		}


		// The outer code is read first. When it is "1", the reply is parsed again as WriteResult
		// and its own code is checked. An empty body is ignored here, and onFinished still closes
		// the loading dialog.
		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String reslutStr) {

				if (reslutStr != null && !"".equals(reslutStr)) {

					stopLoading();

					String code1 = JSONUtil.resolveJson(reslutStr, "code");
					String message1 = JSONUtil.resolveJson(reslutStr, "message");
					if (code1.equals("1")) {

                        StatService.onEvent(WriteQuestionActivity.this,"003", "提问帖", 1);

						WriteResult result = null;
						result = JSONUtil.TransformWriteResult(reslutStr);
						String code = result.getCode();
						String message = result.getMessage();

						if (code.equals("1")) {

							WriteResultData data = result.getData();
							ViewInject.toast(message);

							MyToast.makeImgToast(mContext, getResources().getDrawable(R.drawable.tips_submit_success2x),
									1000).show();


							String ifoneLogin = data.getOnelogin();
							String url = data.getUrl();
							String qid = data.get_id();

							// Once "first2" holds "1", every success goes straight to the post
							// detail. Before that, a reply with onelogin "1" opens the success
							// screen and sets "first2".
							String isFirs = Cfg.loadStr(mContext, "first2", "");
							if (isFirs.equals("1")) {
								Intent it1 = new Intent();
								it1.putExtra("url", url);
								it1.putExtra("qid", qid);
								it1.setClass(mContext, BBsDetailActivity.class);
								startActivity(it1);

								finish();
							} else {

								if (ifoneLogin.equals("1")) {
									Intent it = new Intent();
									it.setClass(mContext, SubmitSuccess1Activity.class);
									it.putExtra("url", url);
									it.putExtra("qid", qid);
									startActivity(it);
									Cfg.saveStr(mContext, "first2", "1");
									finish();
								} else {
									Intent it1 = new Intent();
									it1.putExtra("url", url);
									it1.putExtra("qid", qid);
									it1.setClass(mContext, BBsDetailActivity.class);
									startActivity(it1);

									finish();
								}
							}

							// 每日任务请求
							sumitHttpCode("8");

						} else {
							ViewInject.toast(message);
                            StatService.onEvent(WriteQuestionActivity.this,"017", "提问帖", 1);
						}

					} else {
						// For a non-"1" outer code the button is re-enabled so the user can retry,
						// and the server message is shown.
						sumbitBt1.setClickable(true);
						ViewInject.toast(message1);
                        StatService.onEvent(WriteQuestionActivity.this,"017", "提问帖", 1);
					}
				}
			}

			// A failed request logs the failure to analytics, closes the loading dialog and
			// re-enables the button.
			@Override
			public void onError(Throwable ex, boolean b) {
                StatService.onEvent(WriteQuestionActivity.this,"017", "提问帖", 1);
                TCAgent.onEvent(WriteQuestionActivity.this, "帖子提交失败", "提问帖" + ex);
				stopLoading();
				sumbitBt1.setClickable(true);

			}

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException e) {

			}

			// Runs after every outcome, so the loading dialog is closed even when the body was
			// empty.
			@Override
			public void onFinished() {
				stopLoading();
			}

		});

	}
	/**
	 * Reports the task given by flag ("8" after a post) for the current uid. When the reply code
	 * is "1", the points and experience strings choose the toast: "5" and "2" give the combined
	 * toast, "5" and "0" the points-only toast, and "0" and "0" show nothing.
	 */
	void sumitHttpCode(String flag) {

		KJHttp kjh = new KJHttp();

		kjh.get("https://api.sampleapp.example/V617/user/integraltask/device/android/market/baidu_market/flag/" + flag + "/uid/" + uid + "/"
				+ Utils.getTokenStr(), new StringCallBack() {
			@Override
			public void onSuccess(String json) {

				if (JSONUtil.resolveJson(json, "code").equals("1")) {
					JFJY1 jfjy = new JFJY1();
					jfjy = JSONUtil.TransformJFJY1Data(json);
					JFJY1Data jfjyData = new JFJY1Data();
					jfjyData = jfjy.getData();

					String jifenNu = jfjyData.getIntegral();
					String jyNu = jfjyData.getExperience();

					if (!jifenNu.equals("0") && !jyNu.equals("0")) {
						MyToast.makeTexttext4Toast(mContext, jifenNu, jyNu,
								1000).show();
					} else if (!jifenNu.equals("0")) {
						MyToast.makeTexttext2Toast(mContext, jifenNu,
								1000).show();
					} else if (!jyNu.equals("0")) {
						MyToast.makeTexttext3Toast(mContext, jyNu,
								1000).show();
					}

				}

			}
		});

	}


	/**
	 * Handles the Back key as the back button does. super is skipped for Back, so whether the
	 * screen closes is decided here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断是否是“回退键(Back)”

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			if (postContent.getText().toString().length() > 0 || mResults.size() > 0) {
				showDialogExitEdit();
			} else {
				finish();
			}


			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}



	@Override
	public void onResume() {
		super.onResume();

        MobclickAgent.onResume(this);
        StatService.onResume(this);
		TCAgent.onResume(this);

		// Re-syncs the submit button with the text when the screen resumes, in case the text
		// changed while it was away.
		String textStr = postContent.getText().toString();

		if (textStr.length() != 0) {
			if (!isCanNext) {
				isCanNext = true;
				sumbitBt1.setPressed(false);
				sumbitBt1.setClickable(true);
			}
		}
		if (textStr.length() == 0) {
			isCanNext = false;
			sumbitBt1.setPressed(true);
			sumbitBt1.setClickable(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

        MobclickAgent.onPause(this);
        StatService.onPause(this);
		TCAgent.onPause(this);
	}

	// popawindow
	public class CityPopupWindows extends PopupWindow {

		/**
		 * Despite its name, this holds the current top-level index, and the child wheel's listener
		 * uses it to pick the row.
		 */
		int province_oldValue;

		private String provinceId;

		private String province_city;

		private String[] countriesId;

		private String[][] citiesId;

		private String province_cityId;

		private String province;
		int province_newValue ;
		int province_oldValue1;

		public CityPopupWindows(final Context mContext, View parent) {

			View view = View.inflate(mContext, R.layout.pop_city_select, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);

			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			final WheelView country = (WheelView) view
					.findViewById(R.id.country);
			int size1 = partAsk1.size();
			if (size1 == 0) {
				dismiss();
				return;
			}
			// Names and ids are parallel arrays with the same index, so a wheel position maps
			// straight to its id.
			countries = new String[size1];
			countriesId = new String[size1];
			for (int i = 0; i < size1; i++) {
				countries[i] = partAsk1.get(i).getName();
				countriesId[i] = partAsk1.get(i).get_id();
			}
			country.setVisibleItems(4);
			country.setAdapter(new ArrayWheelAdapter<String>(countries));

			// cities[i] and citiesId[i] hold the names and ids of the children of top-level entry
			// i.
			cities = new String[size1][];
			citiesId = new String[size1][];
			for (int i = 0; i < size1; i++) {
				List<PartAskDataList> cityList = partAsk1.get(i).getList();

				String[] city2 = new String[cityList.size()];
				String[] city2Id = new String[cityList.size()];

				for (int j = 0; j < cityList.size(); j++) {
					city2[j] = cityList.get(j).getName();
					city2Id[j] = cityList.get(j).get_id();
				}

				cities[i] = city2;
				citiesId[i] = city2Id;
			}

			final WheelView city = view.findViewById(R.id.city);
			city.setVisibleItems(4);
			city.setAdapter(new ArrayWheelAdapter<String>(cities[0]));

			// Entry 0 of each wheel is the default, so confirming without scrolling picks the
			// first category and its first child.
			province = countries[0];
			provinceId = countriesId[0];
			province_city = cities[0][0];
			province_cityId = citiesId[0][0];

			country.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue,
									  int newValue) {

					// Switching the top wheel loads that entry's children, resets the child wheel
					// to 0 and selects its first child, so the parent and child ids always come
					// from the same branch.
					province_oldValue = newValue;

					city.setAdapter(new ArrayWheelAdapter<String>(cities[newValue]));
					city.setCurrentItem(0);

					province = countries[newValue];
					provinceId = countriesId[newValue];
					province_city = cities[newValue][0];
					province_cityId = citiesId[newValue][0];

					province_newValue = newValue;
				}
			});

			city.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue,
									  int newValue) {
					// Reads the child row from the branch recorded by the top wheel's listener.
					province_city = cities[province_oldValue][newValue];
					province_cityId = citiesId[province_oldValue][newValue];

					province_oldValue1 = newValue;
				}
			});

			// Restores the positions saved at the last confirm.
			country.setCurrentItem(curPartdis);
			city.setCurrentItem(curPartdis1);

			final Button bt1 = view.findViewById(R.id.city_subit_bt);
			bt1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					shengID = provinceId;
					cityID = province_cityId;

					// A child id of "0" shows only the parent name: provinceId "12" with child "0"
					// shows just the parent and sets cateid to "12,0".
					if (cityID != null && cityID.equals("0")) {
						part_ask_tv.setText(province);
					} else {
						part_ask_tv.setText(province + "," + province_city);
					}

					cateid = shengID + "," + cityID;
					dismiss();

                    // Stored so the next popup opens on the same parent and child rows.
                    curPartdis =province_newValue;
                    curPartdis1 =province_oldValue1;

				}
			});
			Button bt2 = view.findViewById(R.id.city_cancel_bt);
			bt2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dismiss();
				}
			});

		}

		private String[] countries;
		private String[][] cities;

	}

	// popup tips
	public class AskTipsPopupwindows extends PopupWindow {

		public AskTipsPopupwindows(Context mContext, View v) {

			final View view = View.inflate(mContext, R.layout.pop_ask_tips, null);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			update();

			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					int height = view.findViewById(R.id.pop_home_wanto_mei_ly)
							.getTop();

					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y > height) {
							dismiss();
						}
					}
					return true;
				}
			});

		}
	}

}
