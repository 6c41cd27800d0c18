package com.beltarix.android.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.api.ApiClient;
import com.beltarix.android.model.HomeData;

public class IouManager {
	/**
	 * Created eagerly when the class loads. The constructor is private, so this is the only
	 * instance and getInstance never returns null.
	 */
	private static IouManager instance = new IouManager();

	private IouManager() {

	}

	public static IouManager getInstance() {
		return instance;
	}

	/**
	 * Looked up on each call. Private mode keeps the "iou" file to this app.
	 */
	private static SharedPreferences getPreferences() {
		return BeltaRixApplication.getInstance().getSharedPreferences("iou", Context.MODE_PRIVATE);
	}

	public static final String[] lenderListPaths = {"iou/listTodoByLender", "iou/listOngoingByLender", "iou/listFinishedByLender"};
	public static final String[] borrowerListPaths = {"iou/listTodoByBorrower", "iou/listOngoingByBorrower", "iou/listFinishedByBorrower"};

	/**
	 * 获取借条列表，可指定要请求的列表类型（3种），具体请求页参见{@link #lenderListPaths}和{@link #borrowerListPaths}
	 * @param pageNo 页索引号
	 * @param pageSize 页大小
	 * @param path 请求的列表类型
	 */
	public void requestPage(final int pageNo, int pageSize, String path) {
		// pageNo and pageSize are sent exactly as given, with no range check.
		final Bundle bundle = new Bundle();
		bundle.putInt("pageNo", pageNo);
		bundle.putInt("pageSize", pageSize);
		ApiClient.execute(path, bundle, new IouItemListCallback(this));
	}

	/**
	 * 获取借条合法性确认的法律声明
	 * @param iouId 借条id
	 */
	public void getLegalDocUrl(final long iouId) {
		final Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		// Every request builds a new callback, so each response is handled by its own handler.
		ApiClient.execute("iou/getLegalDocUrl", bundle, new LegalTextCallback(this));
	}

	/**
	 * 借款人拒绝
	 * @param iouId 借条id
	 * @param content 拒绝的原因
	 */
	public void rejectByBorrower(final long iouId, String content) {
		final Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		bundle.putString("reason", content);
		ApiClient.execute("iou/rejectByBorrower", bundle, new RejectByBorrowerCallback(this));
	}

	/**
	 * 修改借条
	 * @param lenderName 出借人的姓名
	 * @param borrowerName 借款人的姓名，仅在lenderName为null时使用
	 * @param amount 金额
	 * @param interest 利息
	 * @param startDate 开始日期
	 * @param days 借款期限
	 * @param iouId 借条id
	 */
	public void updateIou(final long iouId, String lenderName, String borrowerName, int amount, double interest, String startDate, int days) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		// Only one name is sent. A non-null lenderName wins and borrowerName is ignored.
		// If both are null, neither name key is sent.
		if (lenderName != null) {
			bundle.putString("lenderName", lenderName);
		} else if (borrowerName != null) {
			bundle.putString("borrowerName", borrowerName);
		}
		bundle.putInt("amount", amount);
		bundle.putDouble("interest", interest);
		bundle.putString("startDate", startDate);
		bundle.putInt("days", days);
		ApiClient.execute("iou/updateIOU", bundle, new UpdateIouCallback(this));
	}

	public void saveHomeData(HomeData homeData) {
		// A null argument stores null, which getCachedHomeData reads back as no cache.
		String json = null;
		if (homeData != null) {
			Gson gson = new Gson();
			json = gson.toJson(homeData);
		}
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString("home_data", json);
		// apply writes asynchronously, so this returns before the data reaches disk. A read right
		// after still sees the new value in memory.
		editor.apply();
	}

	/**
	 * 借款人新建借条
	 * @param lenderName  出借人的姓名
	 * @param amount 金额
	 * @param interest 利息
	 * @param startDate 开始日期
	 * @param days 借款期限
	 */
	public void createByBorrower(String lenderName, int amount, double interest, String startDate, int days) {
		Bundle bundle = new Bundle();
		bundle.putString("lenderName", lenderName);
		bundle.putInt("amount", amount);
		bundle.putDouble("interest", interest);
		bundle.putString("startDate", startDate);
		bundle.putInt("days", days);
		bundle.putString("lenderCellphone", "");
		ApiClient.execute("iou/createByBorrower", bundle, new CreateByBorrowerCallback(this));
	}

	/**
	 * 出借人新建借条
	 * @param borrowerName 借款人的姓名
	 * @param amount 金额
	 * @param interest 利息
	 * @param startDate 开始日期
	 * @param days 借款期限
	 */
	public void createByLender(String borrowerName, int amount, float interest, String startDate, int days) {
		Bundle bundle = new Bundle();
		bundle.putString("borrowerName", borrowerName);
		bundle.putInt("amount", amount);
		// Interest goes out as a float here. createByBorrower and updateIou send a double.
		bundle.putFloat("interest", interest);
		bundle.putString("startDate", startDate);
		bundle.putInt("days", days);
		bundle.putString("borrowerCellphone", "");
		ApiClient.execute("iou/createByLender", bundle, new CreateByLenderCallback(this));
	}

	public HomeData getCachedHomeData() {
		// Returns null when nothing or null was saved. Each call parses a new HomeData instance,
		// so callers do not share one object.
		String json = getPreferences().getString("home_data", null);
		HomeData homeData = null;
		if (!TextUtils.isEmpty(json)) {
			Gson gson = new Gson();
			homeData = gson.fromJson(json, HomeData.class);
		}
		return homeData;
	}

	/**
	 * 获取还款确认页的法律声明信息
	 * @param iouId 借条id
	 */
	public void getPaybackDocUrl(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/getPaybackDocUrl", bundle, new PaybackDocUrlCallback(this));
	}

	/**
	 * 出借人拒绝
	 * @param iouId 借条id
	 * @param content 拒绝的原因
	 */
	public void rejectByLender(final long iouId, String content) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		bundle.putString("reason", content);
		ApiClient.execute("iou/rejectByLender", bundle, new RejectByLenderCallback(this));
	}

	public void fetchHomeData() {
		// This request takes no parameters, so the bundle is null.
		ApiClient.execute("iou/getHomeData", null, new HomeDataCallback(this));
	}

	/**
	 * 获取分享链接
	 * @param iouId 需要分享的借条id
	 */
	public void getShareUrl(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/getShareUrl", bundle, new ShareUrlCallback(this));
	}

	/**
	 * 获取短信内容
	 * @param iouId 需要发送的借条id
	 */
	public void getSmsContent(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/getSMSContent", bundle, new SmsContentCallback(this));
	}

	/**
	 * 取消借条
	 * @param iouId 借条id
	 */
	public void cancelIou(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/cancel", bundle, new CancelIouCallback(this));
	}

	/**
	 * 借条详情
	 * @param iouId 借条id
	 */
	public void viewDetail(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/viewDetail", bundle, new IouDetailCallback(this));
	}

	/**
	 * 获取借条的历史记录
	 * @param iouId 借条id
	 */
	public void listLogs(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/listLogs", bundle, new HistoryListCallback(this));
	}

	/**
	 * 借款人确认借条
	 * @param iouId 借条id
	 */
	public void acceptByBorrower(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/acceptByBorrower", bundle, new AcceptByBorrowerCallback(this));
	}

	/**
	 * 出借人确认借条
	 * @param iouId 借条id
	 */
	public void acceptByLender(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/acceptByLender", bundle, new AcceptByLenderCallback(this));
	}

	/**
	 * 由借款人确认还款
	 * @param iouId 借条id
	 */
	public void confirmRepaymentByBorrower(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/confirmRepaymentByBorrower", bundle, new ConfirmRepaymentByBorrowerCallback(this));
	}

	/**
	 * 由出借人确认还款
	 * @param iouId 借条id
	 */
	public void confirmRepaymentByLender(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/confirmRepaymentByLender", bundle, new ConfirmRepaymentByLenderCallback(this));
	}

	/**
	 * 获取催款任务
	 * @param iouId 借条id
	 */
	public void getUrgeRepayTask(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/getUrgeRepayTask", bundle, new UrgeRepayTaskCallback(this));
	}

	/**
	 * 催款
	 * @param iouId 借条id
	 */
	public void urgeRepay(final long iouId) {
		Bundle bundle = new Bundle();
		bundle.putLong("iouId", iouId);
		ApiClient.execute("iou/urgeRepay", bundle, new UrgeRepayCallback(this));
	}
}
