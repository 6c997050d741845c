/*
 * Builds GET paths for the backend's forum, doctor, hospital, Baike, Tao and search endpoints,
 * fetches them through NetUtil.get, and turns each JSON reply into a list of entity beans through
 * JSONUtil. Every loader follows the same steps: join path segments that end with
 * Utils.getTokenStr(), decode the returned bytes into a String, read the top-level code field, and
 * on code "1" hand the whole text to a JSONUtil transformer and return that bean's data list.
 * Other codes, an empty body and any exception thrown inside the online try block all end in null,
 * so callers treat null as "nothing to show". Four loaders also store a successful reply in ACache
 * for a day, keyed by their parameters. When SystemTool.checkNet reports no network, those four
 * answer from that cache instead of calling NetUtil.
 */
package com.oblanex.util;

import android.content.Context;

import com.module.community.model.bean.BBsList550;
import com.module.community.model.bean.BBsListData550;
import com.oblanex.entity.BaikeItem;
import com.oblanex.entity.BaikeItemData;
import com.oblanex.entity.BaikeSearchItem;
import com.oblanex.entity.BaikeSearchItemData;
import com.oblanex.entity.DocList;
import com.oblanex.entity.DocListData;
import com.oblanex.entity.GroupDisc;
import com.oblanex.entity.GroupDiscData;
import com.oblanex.entity.HomeTao;
import com.oblanex.entity.HomeTaoData;
import com.oblanex.entity.HosList;
import com.oblanex.entity.HosListData;
import com.oblanex.entity.HotWords;
import com.oblanex.entity.HotWordsData;
import com.oblanex.entity.Part1;
import com.oblanex.entity.Part1550;
import com.oblanex.entity.Part1Data;
import com.oblanex.entity.ProjectHot;
import com.oblanex.entity.ProjectHotzt;
import com.oblanex.entity.ProjectHotztData;
import com.oblanex.entity.Replylist;
import com.oblanex.entity.ReplylistData;
import com.oblanex.entity.SearchResult1;
import com.oblanex.entity.SearchResult23;
import com.oblanex.entity.SearchResult4;
import com.oblanex.entity.SearchResult5;
import com.oblanex.entity.SearchResultData23;
import com.oblanex.entity.SearchResultData4;
import com.oblanex.entity.SearchResultData5;
import com.oblanex.entity.TaoCollect;
import com.oblanex.entity.TaoCollectData;
import com.oblanex.entity.TaoPopItem;
import com.oblanex.entity.TaoPopItemData;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

import simplecache.ACache;

/** 网络请求类 */
public class HttpData {
	private static final String TAG = "HttpData";

	/**
	 * Fetches one page of home/chat posts for a type and id, and returns the BBsListData550 items
	 * from the parsed BBsList550. Returns null on an empty body, on code "0", on any other code
	 * and on any exception.
	 */
	public static List<BBsListData550> loadHotData(String type, String id,
			int page) {
		try {

			// The int is turned into its decimal text for the path, so page 3 becomes "3" and a
			// page of 0 or below is sent unchanged.
			String mPage = "" + page;
			// The path is positional: for type "2", id "15" and page 3 it ends in
			// "/type/2/page/3/id/15/" followed by the token string. type and id go in raw, so a
			// value holding a slash would add extra path segments.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/home/chat/"
					+ "device/android/market/baidu_market" + "/type/" + type + "/page/" + mPage
					+ "/id/" + id + "/" + Utils.getTokenStr());
			// The bytes are decoded with the platform default charset. If NetUtil.get hands back
			// null, this constructor throws inside the try, and the catch below turns that into a
			// null result.
			String resultStr = new String(bytesStr);
			// An empty body gives no code to inspect, so it is answered with null before any JSON
			// parsing.
			if (resultStr.length() > 0) {
				// Only the top-level code field picks the branch. If resolveJson yields null, the
				// equals call below throws and the catch returns null.
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					// The transformer parses the whole reply text, not just the data part, so it
					// needs the full envelope that was checked above.
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			// The exception is only printed. The caller cannot tell a network or parse failure
			// apart from an empty result.
			e.printStackTrace();
		}

		// Reached when the code is neither "1" nor "0", or after an exception, so every
		// non-success path produces null.
		return null;
	}

	/**
	 * Fetches a page of forum/postlist posts filtered by cateid, sort and type, with no city
	 * segment, and parses it as a BBsList550.
	 */
	public static List<BBsListData550> loadMoreRijiData(String id, int page,
			String sort, String type) {
		try {

			String mPage = "" + page;
			// Segment order here is page, cateid, sort, type. The server reads them by name, so
			// the pairs must stay intact even if their order changes.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/forum/postlist/"
					+ "device/android/market/baidu_market" + "/page/" + mPage + "/cateid/" + id
					+ "/sort/" + sort + "/type/" + type + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				// The message is read next to the code so it is already at hand for the toast in
				// the code "0" branch.
				String message = JSONUtil.resolveJson(resultStr, "message");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					// On code "0" the server's message text is shown to the user through
					// ViewInject.toast, and null is still returned, so the caller should not show
					// a second error.
					ViewInject.toast(message);
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Loads a page of forum/sharelist entries for a cateid and cityId. When online it fetches and
	 * caches the reply. When offline it parses the cached copy for the same cateid and page.
	 */
	public static List<BBsListData550> loadDiaryListData(int page,
			String cateid, String cityId, Context mContext) {

		// The cache handle is taken from the given Context on each call, so mContext must not be
		// null on either branch.
		ACache mCache = ACache.get(mContext);

		// The network check is done once, up front. If it reports online but the request then
		// fails, the method returns null and does not fall back to the cache.
		boolean isNetworkAvailable = SystemTool.checkNet(mContext);

		if (isNetworkAvailable) {

			try {

				String mPage = "" + page;
				byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
						+ "forum/sharelist/" + "device/android/market/baidu_market" + "/page/"
						+ mPage + "/cateid/" + cateid + "/cityId/" + cityId
						+ "/" + Utils.getTokenStr());
				String resultStr = new String(bytesStr);
				if (resultStr.length() > 0) {
					String code = JSONUtil.resolveJson(resultStr, "code");
					String message = JSONUtil.resolveJson(resultStr, "message");
					if (code.equals("1")) {
						// The raw reply is cached before parsing, under a key made from cateid and
						// page. For example, cateid "5" and page 2 give "diary_json5_2". Only code
						// "1" replies are written, so this method only ever stores successful
						// envelopes.
						mCache.put(
								"diary_json" + cateid + "_" + page,
								resultStr,
								86400);// 缓存为1天
						BBsList550 hotIssue = new BBsList550();
						hotIssue = JSONUtil.transformBBsList(resultStr);

						List<BBsListData550> prods = new ArrayList<BBsListData550>();
						prods = hotIssue.getData();
						return prods;
					} else if (code.equals("0")) {
						ViewInject.toast(message);
						return null;
					}
				} else {
					return null;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			// The offline read must rebuild the exact key used by the write above. Changing the
			// prefix or the "_" in only one place would make every offline lookup miss.
			String homejson = mCache.getAsString("diary_json" + cateid + "_"
					+ page);
			// getAsString gives null when nothing was stored under the key or the entry has passed
			// its one-day lifetime, and that case returns null.
			if (homejson != null) {
				// This offline branch has no try block, so an exception from JSONUtil while
				// parsing the cached text propagates to the caller instead of becoming null.
				String code = JSONUtil.resolveJson(homejson, "code");
				String message = JSONUtil.resolveJson(homejson, "message");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(homejson);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					// The toast can only fire for a cached envelope whose code is "0". This method
					// never writes such an entry, so it would have to come from another writer of
					// the same key.
					ViewInject.toast(message);
					return null;
				}
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Fetches a page of forum/replylist entries, parsed by transformBBsWenDaList into a Replylist.
	 * It uses the same online/offline cache pattern as loadDiaryListData.
	 */
	public static List<ReplylistData> loadWenDaData(int page, String sort,
			Context mContext) {
		ACache mCache = ACache.get(mContext);

		boolean isNetworkAvailable = SystemTool.checkNet(mContext);

		if (isNetworkAvailable) {

			try {

				String mPage = "" + page;
				// Only page is sent to the server. sort is used solely in the cache key below.
				byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
						+ "forum/replylist/" + "device/android/market/baidu_market" + "/page/"
						+ mPage + "/" + Utils.getTokenStr());
				String resultStr = new String(bytesStr);
				if (resultStr.length() > 0) {
					String code = JSONUtil.resolveJson(resultStr, "code");
					String message = JSONUtil.resolveJson(resultStr, "message");
					if (code.equals("1")) {
						// For example, sort "1" and page 1 give the key "homebbs_list_json1_1",
						// which the offline branch must rebuild identically.
						mCache.put(
								"homebbs_list_json" + sort + "_" + page,
								resultStr,
								86400);// 缓存为1天
						Replylist hotIssue = new Replylist();
						// This reply goes through transformBBsWenDaList rather than
						// transformBBsList, so the result is typed as ReplylistData and not
						// BBsListData550.
						hotIssue = JSONUtil.transformBBsWenDaList(resultStr);

						List<ReplylistData> prods = new ArrayList<ReplylistData>();
						prods = hotIssue.getData();
						return prods;
					} else if (code.equals("0")) {
						ViewInject.toast(message);
						return null;
					}
				} else {
					return null;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			// Same key format as the write above. The lookup is by sort and page only.
			String homejson = mCache.getAsString("homebbs_list_json" + sort
					+ "_" + page);
			// With no cached entry, the offline case returns null and shows nothing to the user.
			if (homejson != null) {
				String code = JSONUtil.resolveJson(homejson, "code");
				String message = JSONUtil.resolveJson(homejson, "message");
				if (code.equals("1")) {
					Replylist hotIssue = new Replylist();
					hotIssue = JSONUtil.transformBBsWenDaList(homejson);

					List<ReplylistData> prods = new ArrayList<ReplylistData>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					ViewInject.toast(message);
					return null;
				}
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Like loadMoreRijiData, but it adds a city filter between sort and type. The reply is parsed
	 * as a BBsList550.
	 */
	public static List<BBsListData550> loadRijiData(String id, int page,
			String sort, String type, String city) {
		try {

			String mPage = "" + page;
			// The city text is URL-encoded with the platform default encoding, so a name with
			// spaces such as "San Jose" is sent as "San+Jose" and non-ASCII characters are
			// percent-escaped. A null city throws inside the try and the method returns null.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/forum/postlist/"
					+ "device/android/market/baidu_market" + "/page/" + mPage + "/cateid/" + id
					+ "/sort/" + sort + "/city/" + URLEncoder.encode(city)
					+ "/type/" + type + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				String message = JSONUtil.resolveJson(resultStr, "message");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					ViewInject.toast(message);
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Fetches home/chat posts with an extra sort segment, and caches the reply for offline use the
	 * same way loadDiaryListData does.
	 */
	public static List<BBsListData550> loadHotData550(String type, String id,
			int page, String sort, Context mContext) {

		ACache mCache = ACache.get(mContext);

		boolean isNetworkAvailable = SystemTool.checkNet(mContext);

		if (isNetworkAvailable) {

			try {

				String mPage = "" + page;
				byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/home/chat/"
						+ "device/android/market/baidu_market" + "/type/" + type + "/page/" + mPage
						+ "/id/" + id + "/sort/" + sort + "/"
						+ Utils.getTokenStr());
				String resultStr = new String(bytesStr);
				if (resultStr.length() > 0) {
					String code = JSONUtil.resolveJson(resultStr, "code");
					String message = JSONUtil.resolveJson(resultStr, "message");
					if (code.equals("1")) {
						// The key repeats page twice, so sort "2" and page 3 give
						// "homebbs_list_ll_so_json2_3_3". The offline read below uses the same
						// doubled form.
						mCache.put(
								"homebbs_list_ll_so_json" + sort + "_" + page + "_"
										+ page,
								resultStr,
								86400);// 缓存为1天
						BBsList550 hotIssue = new BBsList550();
						hotIssue = JSONUtil.transformBBsList(resultStr);

						List<BBsListData550> prods = new ArrayList<BBsListData550>();
						prods = hotIssue.getData();
						return prods;
					} else if (code.equals("0")) {
						ViewInject.toast(message);
						return null;
					}
				} else {
					return null;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {

			// Must stay byte-for-byte equal to the key written in the online branch, including the
			// doubled page.
			String homejson = mCache.getAsString("homebbs_list_ll_so_json"
					+ sort + "_" + page + "_" + page);
			if (homejson != null) {
				String code = JSONUtil.resolveJson(homejson, "code");
				String message = JSONUtil.resolveJson(homejson, "message");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					// As in the other offline branches, a parse exception here is not caught and
					// reaches the caller.
					hotIssue = JSONUtil.transformBBsList(homejson);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					ViewInject.toast(message);
					return null;
				}
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Fetches a page of forum/bbslist posts for a type. A successful reply is cached under a key
	 * built from type and page and is replayed when offline.
	 */
	public static List<BBsListData550> loadHotData614(String type, int page,
			Context mContext) {

		ACache mCache = ACache.get(mContext);

		boolean isNetworkAvailable = SystemTool.checkNet(mContext);

		if (isNetworkAvailable) {

			try {

				String mPage = "" + page;
				byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
						+ "forum/bbslist/" + "device/android/market/baidu_market" + "/type/" + type
						+ "/page/" + mPage + "/" + Utils.getTokenStr());
				String resultStr = new String(bytesStr);
				if (resultStr.length() > 0) {
					String code = JSONUtil.resolveJson(resultStr, "code");
					String message = JSONUtil.resolveJson(resultStr, "message");
					if (code.equals("1")) {
						// Type "4" and page 1 give "homebbs_list_so_json4_1_1". The prefix differs
						// from loadHotData550's "homebbs_list_ll_so_json", so the two caches never
						// overwrite each other.
						mCache.put(
								"homebbs_list_so_json" + type + "_" + page + "_" + page,
								resultStr,
								86400);// 缓存为1天
						BBsList550 hotIssue = new BBsList550();
						hotIssue = JSONUtil.transformBBsList(resultStr);

						List<BBsListData550> prods = new ArrayList<BBsListData550>();
						prods = hotIssue.getData();
						return prods;
					} else if (code.equals("0")) {
						ViewInject.toast(message);
						return null;
					}
				} else {
					return null;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {

			// The lookup mirrors the write above. A missing or expired entry returns null without
			// a toast.
			String homejson = mCache.getAsString("homebbs_list_so_json" + type
					+ "_" + page + "_" + page);
			if (homejson != null) {
				String code = JSONUtil.resolveJson(homejson, "code");
				String message = JSONUtil.resolveJson(homejson, "message");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(homejson);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					ViewInject.toast(message);
					return null;
				}
			} else {
				return null;
			}
		}

		return null;
	}

	/** 首页淘 */
	public static List<HomeTaoData> loadHomeProjectTaoData548(int page,
			String city) {
		// Fetches a page of board/taolist items for a city and parses it with TransformHomeTao548,
		// the same transformer the other Tao list loaders here use.
		try {

			String mPage = "" + page;
			// Only page and the encoded city vary in the path. The remaining segments are constant
			// apart from the token suffix.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/board/taolist/"
					+ "device/android/market/baidu_market" + "/page/" + mPage + "/city/"
					+ URLEncoder.encode(city) + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao hotIssue = new HomeTao();
					hotIssue = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 首页限时特惠 */
	public static List<HomeTaoData> loadLimitNewTaoData(int page,
			String partId, String city, String flag) {
		try {

			String mPage = "" + page;
			// Calls the same board/taolist endpoint as loadHomeProjectTaoData548, adding partId
			// and flag after page and city. The two methods therefore share one reply format.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/board/taolist/"
					+ "device/android/market/baidu_market" + "/page/" + mPage + "/partId/" + partId
					+ "/city/" + URLEncoder.encode(city) + "/flag/" + flag
					+ "/" + Utils.getTokenStr());
			// As elsewhere, code "0" and other codes give null silently, with no toast.
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao hotIssue = new HomeTao();
					hotIssue = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 医生说的帖子 */
	public static List<BBsListData550> loadDocTalkBBsData(String partid,
			int page) {
		try {

			String mPage = "" + page;
			// The id segment is fixed in the path string, so only partid and page vary between
			// calls. The result is the BBsList550 data list.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/doctor/doctorsay/"
					+ "device/android/market/baidu_market" + "/id/8209" + "/partId/" + partid + "/"
					+ "page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 日记话题帖子 */
	public static List<BBsListData550> loadDisBBsData(String id, int page) {
		try {

			String mPage = "" + page;
			// Fetches forum/tagpost posts for a tag id and page. The order of the id and page
			// segments differs from the doctor endpoints.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/forum/tagpost/"
					+ "device/android/market/baidu_market" + "/id/" + id + "/page/" + mPage + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 关联日志 */
	public static List<BBsListData550> loadAboutPostsData(String id, int page) {
		try {

			String mPage = "" + page;
			// The id argument is sent as the docid segment of user/getusershare, not as id.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/getusershare/" + "device/android/market/baidu_market" + "/docid/" + id
					+ "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 我的帖子 */
	public static List<BBsListData550> loadMyPostsData(String id, int page) {
		try {

			String mPage = "" + page;
			// The same id is sent twice, once as id and once as uid, so the request is for that
			// user's own posts.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mypost/" + "device/android/market/baidu_market" + "/id/" + id
					+ "/page/" + mPage + "/uid/" + id + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 他的帖子 */
	public static List<BBsListData550> loadUserPostsData1(String id,
			String uid, int page) {
		try {

			String mPage = "" + page;
			// Unlike loadMyPostsData, the viewer id and the target uid are passed separately, and
			// uid comes before page in the path.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mypost/" + "device/android/market/baidu_market" + "/id/" + id + "/uid/"
					+ uid + "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 用户的帖子 */
	public static List<BBsListData550> loadUserPostsData(String id, int page) {
		try {

			String mPage = "" + page;
			// Sends only id and page to user/mypost, with no uid segment.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mypost/" + "device/android/market/baidu_market" + "/id/" + id
					+ "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 我的帖子收藏 */
	public static List<BBsListData550> loadMyPostsCollectData(String id,
			int page) {
		try {

			String mPage = "" + page;
			// The type segment is fixed at 2 for this collection endpoint. The reply uses the same
			// BBsList550 shape as the forum lists.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mycollectpost/" + "device/android/market/baidu_market" + "/type/2"
					+ "/id/" + id + "/page/" + mPage + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 某个医生的所有日志和帖子的接口 */
	public static List<BBsListData550> loadDocdePostsListData(String id,
			int page) {
		try {

			// Here page is concatenated as an int directly. The text is the same as the mPage
			// string built elsewhere, for example 4 becomes "4".
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/usershare/" + "device/android/market/baidu_market" + "/page/" + page
					+ "/id/" + id + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 某个医生的所有的帖子 */
	public static List<BBsListData550> loadDocdeBBsPostsListData(String id,
			int page) {
		try {

			// Calls user/userpost with the same page-then-id order as loadDocdePostsListData, but
			// parses only posts from this endpoint.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/user/userpost/"
					+ "device/android/market/baidu_market" + "/page/" + page + "/id/" + id + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BBsList550 hotIssue = new BBsList550();
					hotIssue = JSONUtil.transformBBsList(resultStr);

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					prods = hotIssue.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 我的医生收藏 */
	public static List<DocListData> loadMyDocCollectData(String id, int page) {
		try {

			String mPage = "" + page;
			// The type segment is fixed at 1. The reply is parsed by TransformDocList1, the same
			// transformer loadDocListData1 uses, so both yield DocListData items.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mycollectdoc/" + "device/android/market/baidu_market" + "/type/1"
					+ "/id/" + id + "/page/" + mPage + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					DocList docList = new DocList();
					docList = JSONUtil.TransformDocList1(resultStr);

					List<DocListData> prods = new ArrayList<DocListData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 我的医院收藏 */
	public static List<HosListData> loadMyHosCollectData(String id, int page) {
		try {

			String mPage = "" + page;
			// Parsed by TransformHosList1, which is shared with loadHosListData1, so collected
			// hospitals and hospital search lists have the same item type.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mycollecthospital/" + "device/android/market/baidu_market" + "/id/"
					+ id + "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HosList docList = new HosList();
					docList = JSONUtil.TransformHosList1(resultStr);

					List<HosListData> prods = new ArrayList<HosListData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 我的百科收藏 */
	public static List<BaikeItemData> loadMyBaikeCollectData(String id, int page) {
		try {

			String mPage = "" + page;
			// Returns BaikeItemData items from TransformBaikeList1. This shape differs from
			// BaikeSearchItemData, which loadSearchBaikeData returns.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mycollectbaike/" + "device/android/market/baidu_market" + "/id/" + id
					+ "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					BaikeItem docList = new BaikeItem();
					docList = JSONUtil.TransformBaikeList1(resultStr);

					List<BaikeItemData> prods = new ArrayList<BaikeItemData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 我的淘收藏 */
	public static List<TaoCollectData> loadMyTaoCollectData(String id, int page) {
		try {

			String mPage = "" + page;
			// Collected Tao items come back as TaoCollectData through TransformTaoList1, not as
			// the HomeTaoData used by the other Tao loaders.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/mycollecttao/" + "device/android/market/baidu_market" + "/id/" + id
					+ "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					TaoCollect docList = new TaoCollect();
					docList = JSONUtil.TransformTaoList1(resultStr);

					List<TaoCollectData> prods = new ArrayList<TaoCollectData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 搜索结果淘 */
	public static List<HomeTaoData> loadSearchTaoCollectData(String key,
			String sort, String city, int page) {
		try {

			String mPage = "" + page;
			// Calls the search host rather than the API host, and puts the version as a ver
			// segment instead of as the path prefix. Type 4 with high 1 selects this result kind,
			// and both key and city are URL-encoded.
			byte[] bytesStr = NetUtil.get("https://search.app-host.example/"
					+ "home/index613/ver/" + "V617" + "/"
					+ "device/android/market/baidu_market" + "/key/" + URLEncoder.encode(key)
					+ "/type/4/high/1/page/" + mPage + "/city/"
					+ URLEncoder.encode(city) + "/sort/" + sort + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					SearchResult1 ss = new SearchResult1();
					// TransformSingleBean maps the envelope onto SearchResult1. The items sit one
					// level deeper under data.list, so a missing data object makes getList throw,
					// which the catch turns into null.
					ss = JSONUtil.TransformSingleBean(resultStr,
							SearchResult1.class);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = ss.getData().getList();

					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 首页限时特惠数据 */
	public static List<HomeTaoData> loadLimitTaoData(String id, int page) {
		try {

			String mPage = "" + page;
			// The id argument is sent as cityId to tao/specical. The reply uses the HomeTao
			// format.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "tao/specical/" + "device/android/market/baidu_market" + "/cityId/" + id
					+ "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao docList = new HomeTao();
					docList = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 限时特惠 */
	public static List<HomeTaoData> loadLimitTaoCollectData(String id, int page) {
		try {

			String mPage = "" + page;
			// Calls board/index with cityId and page, and parses the reply with the same
			// TransformHomeTao548 as the other Tao list methods.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/board/index/"
					+ "device/android/market/baidu_market" + "/cityId/" + id + "/page/" + mPage
					+ "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao docList = new HomeTao();
					docList = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 首页淘 */
	public static List<HomeTaoData> loadHomeTaoListData(String partId,
			String city, int page) {
		try {

			// The path carries partId and the encoded city. The page argument is not part of this
			// request.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/home/taolist/"
					+ "device/android/market/baidu_market" + "/partId/" + partId + "/city/"
					+ URLEncoder.encode(city) + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao docList = new HomeTao();
					docList = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 加载更多项目 */
	public static List<ProjectHotztData> loadProjectMoreztListData(int page) {
		try {

			// Calls board/hotzt. TransformSingleBean maps the reply straight onto ProjectHotzt,
			// and its data list is returned.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/board/hotzt/"
					+ "device/android/market/baidu_market" + "/page/" + page + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					ProjectHotzt docList = new ProjectHotzt();
					docList = JSONUtil.TransformSingleBean(resultStr,
							ProjectHotzt.class);

					List<ProjectHotztData> prods = new ArrayList<ProjectHotztData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 某个医生的所有淘 */
	public static List<HomeTaoData> loadDocTaoListData(String id, int page) {
		try {

			// Calls user/usertao with page before id, matching the order of the other user/ doctor
			// endpoints above.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "user/usertao/" + "device/android/market/baidu_market" + "/page/" + page
					+ "/id/" + id + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao docList = new HomeTao();
					docList = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 项目二级界面 */
	public static List<HomeTaoData> loadProjectDetailData(String cityName,
			String partId, String sortStr, String kindStr, String method,
			int page) {
		try {

			// Builds the most filtered Tao path: encoded city, then partId, sort, kind, method and
			// page. Only cityName is encoded, so the other values must already be path-safe.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/board/boardtao/"
					+ "device/android/market/baidu_market" + "/city/" + URLEncoder.encode(cityName)
					+ "/partId/" + partId + "/sort/" + sortStr + "/kind/"
					+ kindStr + "/method/" + method + "/page/" + page + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HomeTao docList = new HomeTao();
					docList = JSONUtil.TransformHomeTao548(resultStr);

					List<HomeTaoData> prods = new ArrayList<HomeTaoData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/** 热词 */
	public static List<HotWordsData> loadHotwordsData() {
		try {

			// This request has no device segment and no token suffix, so the hot words do not
			// depend on the user.
			byte[] bytesStr = NetUtil.get("https://search.app-host.example/" + "home/hotword/");
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HotWords hotw = new HotWords();
					// Any code other than "1" or "0" falls through to the final null, as in the
					// other loaders.
					hotw = JSONUtil.TransformHotWords(resultStr);

					List<HotWordsData> prods = new ArrayList<HotWordsData>();
					prods = hotw.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 淘热的item列表1
	 */
	public static List<TaoPopItemData> loadHomeTopcData1() {
		try {

			// Calls tao/parts, which takes no parameters besides the device segment and the token.
			// It is parsed with TransformTaoPop.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/tao/parts/"
					+ "device/android/market/baidu_market" + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					TaoPopItem taoPop = new TaoPopItem();
					taoPop = JSONUtil.TransformTaoPop(resultStr);

					List<TaoPopItemData> prods = new ArrayList<TaoPopItemData>();
					prods = taoPop.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 帖子和日志讨论列表
	 */
	public static List<GroupDiscData> loadGroupDiscData(String id, String type) {
		try {

			// Calls forum/askorshare with id and type. TransformGroupDisc produces the GroupDisc
			// whose data list is returned.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "forum/askorshare/" + "device/android/market/baidu_market" + "/id/" + id
					+ "/type/" + type + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					GroupDisc groupDisc = new GroupDisc();
					groupDisc = JSONUtil.TransformGroupDisc(resultStr);

					List<GroupDiscData> prods = new ArrayList<GroupDiscData>();
					prods = groupDisc.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 搜索结果项目
	 */
	public static List<ProjectHot> loadSearchProjectData(String key) {
		try {

			// Searches board/search with flag 0 and an encoded keyword. loadSearchBaikeData calls
			// the same endpoint with flag 1, and the flag alone decides which result shape comes
			// back.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "board/search/" + "device/android/market/baidu_market" + "/keyword/"
					+ URLEncoder.encode(key) + "/flag/0/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			// The String constructor never yields null, so this test always passes and an empty
			// body goes on to resolveJson. What happens then depends on resolveJson.
			if (resultStr != null) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {

					Part1550 part1 = new Part1550();
					// With flag 0 the reply is read as a Part1550, and its data list holds
					// ProjectHot items.
					part1 = JSONUtil.TransformPart1550(resultStr);

					List<ProjectHot> prods = new ArrayList<ProjectHot>();
					prods = part1.getData();
					return prods;
				} else {
					return null;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 搜索结果百科
	 */
	public static List<BaikeSearchItemData> loadSearchBaikeData(String key) {
		try {

			// The flag/1 variant of the board/search call. The reply is bound to BaikeSearchItem
			// through TransformSingleBean.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "board/search/" + "device/android/market/baidu_market" + "/keyword/"
					+ URLEncoder.encode(key) + "/flag/1/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr != null) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {

					BaikeSearchItem part1 = new BaikeSearchItem();
					part1 = JSONUtil.TransformSingleBean(resultStr,
							BaikeSearchItem.class);

					List<BaikeSearchItemData> prods = new ArrayList<BaikeSearchItemData>();
					prods = part1.getData();
					return prods;
				} else {
					return null;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * top的话题
	 */
	public static List<Part1Data> loadDocTopPartData() {
		try {

			// The whole path is fixed apart from the token. It carries constant id and flag values
			// and has no device segment.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/" + "home/askorshare/id/1090/flag/1/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr != null) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {

					Part1 part1 = new Part1();
					// TransformPart1 is shared with loadPart2Data, so both topic lists yield
					// Part1Data items.
					part1 = JSONUtil.TransformPart1(resultStr);

					List<Part1Data> prods = new ArrayList<Part1Data>();
					prods = part1.getData();
					return prods;
				} else {
					return null;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	public static List<TaoPopItemData> loadLimitTaoTopPartData() {
		try {

			// Calls city/gethotcity, with only the token suffix after the path. The reply is
			// parsed with TransformTaoPop, the same parser as loadHomeTopcData1, so its items are
			// TaoPopItemData.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "city/gethotcity/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr != null) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {

					TaoPopItem part1 = new TaoPopItem();
					part1 = JSONUtil.TransformTaoPop(resultStr);

					List<TaoPopItemData> prods = new ArrayList<TaoPopItemData>();
					prods = part1.getData();
					return prods;
				} else {
					return null;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 类starpartid的话题
	 */
	public static List<Part1Data> loadPart2Data(String partId) {
		try {

			// Calls the same home/askorshare path as loadDocTopPartData, but takes the id from
			// partId and adds the device segment.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/"
					+ "home/askorshare/" + "device/android/market/baidu_market" + "/id/" + partId
					+ "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr != null) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {

					Part1 part1 = new Part1();
					part1 = JSONUtil.TransformPart1(resultStr);

					List<Part1Data> prods = new ArrayList<Part1Data>();
					prods = part1.getData();
					return prods;
				} else {
					return null;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取医生列表
	 */
	public static List<DocListData> loadDocListData1(String id, int page,
			String city, String sort, String kind) {
		try {

			String mPage = "" + page;
			// Doctor list filters go in the order encoded city, cateid, sort, kind, page. id is
			// sent as cateid.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/doctor/list/"
					+ "device/android/market/baidu_market" + "/city/" + URLEncoder.encode(city)
					+ "/cateid/" + id + "/sort/" + sort + "/kind/" + kind
					+ "/page/" + mPage + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					DocList docList = new DocList();
					docList = JSONUtil.TransformDocList1(resultStr);

					List<DocListData> prods = new ArrayList<DocListData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取医院列表
	 */
	public static List<HosListData> loadHosListData1(String id, int page,
			String city, String sort, String lon, String lat, String kindid) {
		try {

			String mPage = "" + page;
			// lon and lat are inserted as raw text without encoding. kindid is sent under the kind
			// segment.
			byte[] bytesStr = NetUtil.get("https://api.app-host.example/V617/hospital/list/"
					+ "device/android/market/baidu_market" + "/city/" + URLEncoder.encode(city)
					+ "/cateid/" + id + "/page/" + mPage + "/sort/" + sort
					+ "/kind/" + kindid + "/lon/" + lon + "/lat/" + lat + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					HosList docList = new HosList();
					docList = JSONUtil.TransformHosList1(resultStr);

					List<HosListData> prods = new ArrayList<HosListData>();
					prods = docList.getData();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取搜索结果医生列表4
	 */
	public static List<DocListData> loadSearchDocListData(String key, int page,
			String city) {
		try {

			String mPage = "" + page;
			// Type 1 on the search host returns doctors. TransformSearchDocList yields a
			// SearchResult4 whose data object holds the list.
			byte[] bytesStr = NetUtil.get("https://search.app-host.example/"
					+ "home/index613/ver/" + "V617" + "/"
					+ "device/android/market/baidu_market" + "/key/" + URLEncoder.encode(key)
					+ "/type/1/high/1/" + "page/" + mPage + "/city/"
					+ URLEncoder.encode(city) + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					SearchResult4 seaRe = new SearchResult4();
					seaRe = JSONUtil.TransformSearchDocList(resultStr);

					SearchResultData4 data4 = new SearchResultData4();
					// The data object is read first and the list second. If data is null, getList
					// throws and the catch returns null.
					data4 = seaRe.getData();

					List<DocListData> prods = new ArrayList<DocListData>();
					prods = data4.getList();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取搜索结果医院列表5
	 */
	public static List<HosListData> loadSearchHosListData(String key, int page,
			String city) {
		try {

			String mPage = "" + page;
			// Type 5 on the search host returns hospitals. The reply is unwrapped through
			// SearchResult5 and SearchResultData5 to reach the HosListData list.
			byte[] bytesStr = NetUtil.get("https://search.app-host.example/"
					+ "home/index613/ver/" + "V617" + "/"
					+ "device/android/market/baidu_market" + "/key/" + URLEncoder.encode(key)
					+ "/type/5/high/1/" + "page/" + mPage + "/city/"
					+ URLEncoder.encode(city) + "/" + Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					SearchResult5 seaRe = new SearchResult5();
					seaRe = JSONUtil.TransformSearchHosList(resultStr);

					SearchResultData5 data5 = new SearchResultData5();
					data5 = seaRe.getData();

					List<HosListData> prods = new ArrayList<HosListData>();
					prods = data5.getList();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取搜索结果帖子列表2或者3
	 */
	public static List<BBsListData550> loadSearchBBsListData(String key,
			int page, String type, String city) {
		try {

			String mPage = "" + page;
			// The caller supplies the type, which per the method's own comment is 2 or 3. Both
			// values share the SearchResult23 shape, so one parser serves both.
			byte[] bytesStr = NetUtil.get("https://search.app-host.example/"
					+ "home/index613/ver/" + "V617" + "/"
					+ "device/android/market/baidu_market" + "/key/" + URLEncoder.encode(key)
					+ "/type/" + type + "/" + "high/1/page/" + mPage + "/"
					+ "city/" + URLEncoder.encode(city) + "/"
					+ Utils.getTokenStr());
			String resultStr = new String(bytesStr);
			if (resultStr.length() > 0) {
				String code = JSONUtil.resolveJson(resultStr, "code");
				if (code.equals("1")) {
					SearchResult23 seaRe = new SearchResult23();
					seaRe = JSONUtil.TransformSearchBBsList(resultStr);

					SearchResultData23 data23 = new SearchResultData23();
					data23 = seaRe.getData();

					List<BBsListData550> prods = new ArrayList<BBsListData550>();
					// The post list is taken from data.list of the search envelope, not from a
					// top-level data array as in the forum loaders.
					prods = data23.getList();
					return prods;
				} else if (code.equals("0")) {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

}
