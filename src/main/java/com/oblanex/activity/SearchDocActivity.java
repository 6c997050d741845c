/*
 * Runs a search screen where typed text brings live suggestions from a web service and a short
 * list of recent words from a local KJDB store. Submitting a word fills a two-page ViewPager of
 * result lists built from that word. A search starts from a history row, a suggestion row or the
 * cancel-or-search button. Each route fills the input, hides the keyboard, installs a fresh pager
 * adapter, opens the page chosen by typeT and hides the suggestion and history panels. The text
 * watcher and these handlers share the ifdianji flag and the ifCancel mode, so code that sets the
 * text must set ifdianji first.
 */
package com.oblanex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.HistoryWordsAdapter;
import com.oblanex.adpter.SearchAboutWordsAdapter;
import com.oblanex.entity.HistorySearchWords;
import com.oblanex.entity.SearchAbout;
import com.oblanex.entity.SearchAboutData;
import com.oblanex.fragment.DocListFragment;
import com.oblanex.fragment.HosListFragment;
import com.oblanex.util.JSONUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class SearchDocActivity extends FragmentActivity {

    private final String TAG = "SearchActivity";

    private ViewPager mViewPager;

    private TabFragmentPagerAdapter mAdapter;

    private Context mContext;

    private RelativeLayout hosRly;
    private TextView hosTv;
    private View hosLine;

    private RelativeLayout docRly;
    private TextView docTv;
    private View docLine;

    private EditText inputEt;

    private LinearLayout souResultLy;

    private ImageView searchIv;

    private RelativeLayout cancelOrSearchBt;

    private TextView cancleOrsearchTv;

    /**
     * Button mode: "1" makes the right-hand button close the screen and "0" makes it run a search.
     * Each place that changes the button label also sets this, so the two stay in step.
     */
    private String ifCancel = "1";

    /**
     * Passed unchanged as the "city" argument to both list fragments; nothing in this class
     * changes it.
     */
    private String city = "全国";


    private LinearLayout searchContentLy;

    private ListView schAboulist;

    /**
     * Rows of the latest successful suggestion lookup. It is replaced on each success and read by
     * list position when a suggestion is tapped, so it must match the adapter on schAboulist.
     */
    private List<SearchAboutData> lvabwords = new ArrayList<SearchAboutData>();

    // set when the input text is filled in by the app, so the next text change skips the suggestion lookup
    private boolean ifdianji = false;

    private ListView hiswordsList;

    private LinearLayout hsContent;

    /**
     * History rows in display order; the history click handler reads them by list position.
     */
    private List<HistorySearchWords> hsdatas1;

    private HistorySearchWords hswords;

    private KJDB kjdb;

    private HistoryWordsAdapter hiswAdater;

    private SearchAboutWordsAdapter seaAbAdapter;


    private LinearLayout clearLyt;

    private String searchCiStr;

    /**
     * Chooses the page opened after a search: "0" opens page 0 (DocListFragment), "1" opens page 1
     * (HosListFragment). It comes from the "type" intent extra and is changed by the tab taps.
     */
    private String typeT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_search_doc);

        mContext = SearchDocActivity.this;

        Intent it = getIntent();
        typeT = it.getStringExtra("type");

        // Opened before findViewById, which reads the stored history words from this database.
        kjdb = KJDB.create(mContext, "yuemeiwords");



        // Views and the history list must exist before setListener attaches handlers to them.
        findViewById();

        setListener();
    }

    void findViewById() {

        hosRly = (RelativeLayout) findViewById(R.id.search_hos_rly);
        hosTv = (TextView) findViewById(R.id.search_hos_tv);
        hosLine = findViewById(R.id.search_hos_line);

        docRly = (RelativeLayout) findViewById(R.id.search_doc_rly);
        docTv = (TextView) findViewById(R.id.search_doc_tv);
        docLine = findViewById(R.id.search_doc_line);

        inputEt = (EditText) findViewById(R.id.input_edit);
        souResultLy = (LinearLayout) findViewById(R.id.sou_result_ly);
        searchIv = (ImageView) findViewById(R.id.ivDeleteText);
        cancelOrSearchBt = (RelativeLayout) findViewById(R.id.search_cancel_or_rly);
        cancleOrsearchTv = (TextView) findViewById(R.id.search_cancel_or_tv);

        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        searchContentLy = (LinearLayout) findViewById(R.id.load_search_aboutci_ly);
        schAboulist = (ListView) findViewById(R.id.pop_sousuo_about_list);

        hiswordsList = (ListView) findViewById(R.id.pop_list_history_list);
        hsContent = (LinearLayout) findViewById(R.id.history_words_ly_content);
        clearLyt = (LinearLayout) findViewById(R.id.clear_history_ly);

        // show at most the five newest history words, newest first
        List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
        hsdatas1 = new ArrayList<HistorySearchWords>();
        if (hsdatas != null && hsdatas.size() > 0) {
            if (hsdatas.size() <= 5) {
                for (int i = 0; i < hsdatas.size(); i++) {
                    // With three stored rows, i runs 0 to 2 and picks indices 2, 1, 0.
                    hsdatas1.add(hsdatas.get(hsdatas.size() - i - 1));
                }

            } else {

                // With seven stored rows, i runs 1 to 5 and picks indices 6, 5, 4, 3, 2, leaving
                // the two oldest out.
                for (int i = 1; i < 6; i++) {
                    hsdatas1.add(hsdatas.get(hsdatas.size() - i));
                }
            }
            hsContent.setVisibility(View.VISIBLE);
            hiswAdater = new HistoryWordsAdapter(mContext, hsdatas1);
            hiswordsList.setAdapter(hiswAdater);
            hiswordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Set before setText so the watcher hides the suggestion panel for this text
                    // instead of starting a lookup.
                    ifdianji = true;

                    String key = hsdatas1.get(pos).getHwords();
                    inputEt.setText(key);
                    inputEt.setSelection(key.length());

                    searchCiStr = key;

                    InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchDocActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // A new adapter makes the pager call getItem again, and getItem reads the
                    // input text, so setText must come before this for the fragments to get the
                    // chosen word.
                    mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(mAdapter);
                    // Any other typeT value leaves the tab header unchanged and the pager on its
                    // default page.
                    if(typeT.equals("0")){
                        initTab(0);
                        mViewPager.setCurrentItem(0);
                    }else if(typeT.equals("1")){
                        initTab(1);
                        mViewPager.setCurrentItem(1);
                    }

                    searchContentLy.setVisibility(View.GONE);
                    hsContent.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);


                    // While the field still had focus, the watcher run by setText switched the
                    // label to search mode; the lines below put it back to cancel mode after the
                    // search.
                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                }
            });

        } else {
            hsContent.setVisibility(View.GONE);
        }

        clearLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes each stored row one at a time and then hides the panel; an empty table
                // runs no deletes.
                List<HistorySearchWords> hsdatas = kjdb.findAll(HistorySearchWords.class);
                for (int i = 0; i < hsdatas.size(); i++) {
                    kjdb.delete(hsdatas.get(i));
                }
                hsContent.setVisibility(View.GONE);
            }
        });
    }


    void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the header highlight in step with a swipe. typeT is not changed here, so
                // the next search returns to the page typeT names.
                if (position == 0) {
                    initTab(0);

                } else if (position == 1) {
                    initTab(1);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        inputEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cursor is hidden after a search and shown again on tap. The label follows
                // the trimmed text, so input of only spaces counts as empty and keeps cancel mode.
                String inputStr = inputEt.getText().toString().trim();
                if (inputStr.length() > 0) {
                    inputEt.setCursorVisible(true);
                    cancleOrsearchTv.setText("搜索");
                    ifCancel = "0";
                } else {
                    inputEt.setCursorVisible(true);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";
                }

            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hasFocus checks mean text set while the field lacks focus leaves the label
                // and mode untouched.
                if (s.length() == 0) {
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("取消");
                        ifCancel = "1";
                    }

                    searchIv.setVisibility(View.GONE);
                } else {
                    if (inputEt.hasFocus()) {
                        cancleOrsearchTv.setText("搜索");
                        ifCancel = "0";
                    }


                    // One-shot flag: consumed here, so only the one text change right after a
                    // programmatic setText skips the lookup.
                    if (ifdianji) {
                        searchContentLy.setVisibility(View.GONE);
                        ifdianji = false;
                    } else {
                        // Every non-empty change typed by the user sends one suggestion request.
                        SearchaboutWords(inputEt.getText().toString());
                    }


                    searchIv.setVisibility(View.VISIBLE);
                }
            }
        });

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the watcher's empty branch, which hides this icon.
                inputEt.setText("");
                cancleOrsearchTv.setText("取消");
                ifCancel = "1";
                inputEt.setCursorVisible(true);
            }
        });

        cancelOrSearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In cancel mode the button only closes the screen.
                if (ifCancel.equals("1")) {
                    SearchDocActivity.this.finish();
                } else {

                    ifdianji = true;

                    String key = inputEt.getText().toString().trim();
                    // For trimmed-empty input, the setText("") below takes the watcher's empty
                    // branch, which never clears ifdianji. Left true, the flag would skip the
                    // lookup for the next word the user types.
                    if (key.length() == 0) {
                        ifdianji = false;
                    }

                    // Writes the trimmed text back, e.g. "  abc " becomes "abc", so the saved word
                    // and the fragments' keyword match.
                    inputEt.setText(key);
                    inputEt.setSelection(key.length());
                    searchCiStr = key;

                    // An empty key is not stored, but the search below still runs with it.
                    if (key.length() > 0) {
                        dbadd(key);
                    }

                    InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchDocActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(mAdapter);

                    if(typeT.equals("0")){
                        initTab(0);
                        mViewPager.setCurrentItem(0);
                    }else if(typeT.equals("1")){
                        initTab(1);
                        mViewPager.setCurrentItem(1);
                    }

                    searchContentLy.setVisibility(View.GONE);
                    souResultLy.setVisibility(View.VISIBLE);
                    hsContent.setVisibility(View.GONE);

                    inputEt.clearFocus();
                    inputEt.setCursorVisible(false);
                    cancleOrsearchTv.setText("取消");
                    ifCancel = "1";

                }
            }
        });

        hosRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides moving the highlight, records typeT "1" so later searches reopen page 1.
                initTab(1);

                typeT="1";

                mViewPager.setCurrentItem(1);
            }
        });

        docRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records typeT "0" so later searches reopen page 0.
                initTab(0);

                typeT="0";

                mViewPager.setCurrentItem(0);
            }
        });

    }


    /**
     * Removes any stored row with the same word and then saves it again. A repeated word ends up
     * as the last stored row, so the history list shows it first.
     */
    void dbadd(String ss) {

        // escape quotes so the word cannot break the where clause
        String escaped = ss.replace("'", "''");

        List<HistorySearchWords> datas = kjdb.findAllByWhere(HistorySearchWords.class, "hwords='" + escaped + "'");
        if (datas != null && datas.size() > 0) {
            kjdb.deleteByWhere(HistorySearchWords.class, "hwords='" + escaped + "'");
        }
        HistorySearchWords hs = new HistorySearchWords();
        hs.setHwords(ss);
        kjdb.save(hs);
    }

    /**
     * Asks the suggestion service for words related to searchkey. On a usable reply it fills the
     * suggestion panel, whose rows start a search like the other routes.
     */
    void SearchaboutWords(String searchkey) {

        KJHttp kjh = new KJHttp();

        // Percent-encodes the keyword so spaces, slashes and non-ASCII text stay inside one URL
        // path segment, e.g. "a b" becomes "a%20b".
        String urlKey = Uri.encode(searchkey);

        kjh.get("https://s.search-host.example/home/searchkey/ver/V617/device/android/market/baidu_market/key/" + urlKey + "/",
                new StringCallBack() {

                    @Override
                    public void onSuccess(String json) {

                        // A null or empty reply changes nothing on screen.
                        if (json != null && json.length() > 0) {
                            // Only a "code" value of "1" shows suggestions; any other value hides
                            // the panel.
                            if (JSONUtil.resolveJson(json, "code").equals("1")) {
                                searchContentLy.setVisibility(View.VISIBLE);
                                SearchAbout sab = new SearchAbout();
                                sab = JSONUtil.TransformSearchAboutData(json);
                                lvabwords = sab.getData();
                                seaAbAdapter = new SearchAboutWordsAdapter(mContext, lvabwords);
                                schAboulist.setAdapter(seaAbAdapter);

                                // The listener is set again on each success and reads lvabwords at
                                // tap time, so it uses the latest rows.
                                schAboulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                        ifdianji = true;

                                        String key = lvabwords.get(pos).getKeywords();

                                        inputEt.setText(key);
                                        inputEt.setSelection(key.length());

                                        searchCiStr = key;

                                        // A tapped suggestion is saved to history, while a tapped
                                        // history row is not saved again.
                                        dbadd(key);

                                        InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(SearchDocActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                                        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
                                        mViewPager.setAdapter(mAdapter);
                                        if(typeT.equals("0")){
                                            initTab(0);
                                            mViewPager.setCurrentItem(0);
                                        }else if(typeT.equals("1")){
                                            initTab(1);
                                            mViewPager.setCurrentItem(1);
                                        }




                                        searchContentLy.setVisibility(View.GONE);
                                        souResultLy.setVisibility(View.VISIBLE);
                                        hsContent.setVisibility(View.GONE);

                                        inputEt.clearFocus();
                                        inputEt.setCursorVisible(false);
                                        cancleOrsearchTv.setText("取消");
                                        ifCancel = "1";
                                    }
                                });

                            } else {
                                searchContentLy.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Highlights one tab header. The selected tab gets colour _33 and a visible underline, and the
     * other gets _88 and a hidden underline. Values other than 0 and 1 change nothing.
     */
    void initTab(int curPostion) {
        if (curPostion == 0) {
            hosLine.setVisibility(View.GONE);
            docLine.setVisibility(View.VISIBLE);

            hosTv.setTextColor(getResources().getColor(R.color._88));
            docTv.setTextColor(getResources().getColor(R.color._33));

        } else if (curPostion == 1) {
            hosLine.setVisibility(View.VISIBLE);
            docLine.setVisibility(View.GONE);

            hosTv.setTextColor(getResources().getColor(R.color._33));
            docTv.setTextColor(getResources().getColor(R.color._88));
        }
    }

    /**
     * Supplies the two result pages. Each fragment gets the trimmed input text and city as
     * arguments when the pager first asks for that page.
     */
    public class TabFragmentPagerAdapter extends
            FragmentStatePagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment ft = null;
            switch (position) {
                case 0:
                    // The keyword is read at creation time, so a page keeps the word that was in
                    // the field when this adapter built it.
                    String key3 = inputEt.getText().toString().trim();
                    ft = new DocListFragment();
                    Bundle args3 = new Bundle();
                    args3.putString("key", key3);// 搜索关键词
                    args3.putString("city", city);
                    ft.setArguments(args3);
                    break;
                case 1:
                    String key1 = inputEt.getText().toString().trim();
                    ft = new HosListFragment();
                    Bundle args1 = new Bundle();
                    args1.putString("key", key1);// 搜索关键词
                    args1.putString("city", city);
                    ft.setArguments(args1);

                    break;

                // getCount returns 2, so the pager only asks for positions 0 and 1.
                default:
                    break;
            }
            return ft;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    /**
     * Paired with onPause so each of the three analytics agents can time this screen's visible
     * period.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 页面统计
        StatService.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 页面统计
        StatService.onPause(this);
        TCAgent.onPause(this);
    }

}
