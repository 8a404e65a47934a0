/*
 * Runs a device risk check against policies fetched from the server and reports progress and
 * results through a KztCallback. checkStrategies resets the shared StrategyListBean and fetches
 * the policies on a background thread. Each enabled policy goes through checkStrategy, which may
 * run a local probe and files the policy as mantle-deny, upload-log or safe. completeCheck then
 * reports success, uploads only what changed in the risk events, stores the mantle-deny list and
 * ticks progress up to 100.
 */
package torrirex;

import android.content.Context;

import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;
import com.zentafen.kzt.ssologin.bean.StrategyListBean;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;
import com.zentafen.kzt.ssologin.callback.KztCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class StrategyChecker {
	/**
	 * Source of every remote call here: policy list, server time, user info and log upload.
	 */
	private final SsoApiService kztUiasMgr;
	private Context context;
	/**
	 * checkStrategy adds to whichever list is current, so getStrategyList shows what the latest
	 * run has added so far.
	 */
	private StrategyListBean strategyList = new StrategyListBean();

	public static StrategyChecker getInstance() {
		return InstanceHolder.getInstance();
	}

	private StrategyChecker() {
		kztUiasMgr = SsoLoginImpl.getInstance().getDrabeVel().getKZTUiasMgr();
		context = AppContextHolder.getContext();
	}

	public void checkStrategies(KztCallback kztCallback, int delay) {
		// The list is reset before scheduling, so the new run does not append to the previous
		// run's lists.
		strategyList = new StrategyListBean();
		ThreadUtils.runInBackGroundThread(() -> runStrategyCheck(kztCallback), delay);
	}

	public StrategyListBean getStrategyList() {
		return strategyList;
	}


	/**
	 * Posts progress plus 10 to the UI thread with delay 2000, and reportProgress calls back here,
	 * so the chain ends once progress reaches 100. Starting from 40, the callback sees 50, 60, 70,
	 * 80, 90 and 100.
	 */
	private void scheduleRetry(KztCallback kztCallback,int progress){
		if (progress >= 100){
			return;
		}
		int newProgress = progress + 10;
		ThreadUtils.runInUiThread(() -> {
			reportProgress(kztCallback, newProgress);
		 },  2000);
	}


	private void reportProgress(KztCallback kztCallback,int progress){
		if (kztCallback != null){
			kztCallback.onProgress(progress);
		}
		scheduleRetry(kztCallback, progress);
	}

	/**
	 * A failed fetch goes to onFail, or to an error toast when there is no callback, and a null or
	 * empty policy list fails with code -1. Otherwise completeCheck runs even if every policy is
	 * disabled.
	 */
	private void runStrategyCheck(KztCallback kztCallback) {
		ApiResult<List<StrategyResultBean>> strategyListBean = kztUiasMgr.getStrategyList(DeviceUtils.getDeviceId(), 0);
		Objects.toString(strategyListBean);
		if (strategyListBean.isSuccess()) {
			List<StrategyResultBean> resultObj = strategyListBean.getResultObj();

			// The whole fetched list is saved, disabled entries included.
			PrefsUtils.saveStrategyList(resultObj);

			if (kztCallback != null) {
				kztCallback.onProgress(10);
			}

			if (resultObj != null && resultObj.size() > 0) {
				for (StrategyResultBean strategyResultBean : resultObj) {

					if(!strategyResultBean.isEnabled()){
						continue;
					}

					if (kztCallback != null) {
						kztCallback.onProgress(20);
					}
					checkStrategy(strategyResultBean);
				}
				completeCheck(kztCallback);
			} else {
				if (kztCallback != null) kztCallback.onFail("-1", "策略信息为空");
			}
		} else {
			if (kztCallback != null) {
				kztCallback.onFail(strategyListBean.getCode(), strategyListBean.getError());
			} else ToastUtils.showError(strategyListBean.getErrorInfo());
		}
	}

	/**
	 * Only indices 0 to 4 run a local probe, and a probe only ever sets the risk status to true.
	 * Other codes keep the status the server sent, and a null code makes the string switch throw
	 * NullPointerException.
	 */
	public void checkStrategy(StrategyResultBean strategyResultBean) {
		String policyCode = strategyResultBean.getPolicyCode();
		int code = 0;
		switch (policyCode) {
			case "mb_terminal_policy_risk_system_xtroot":
				code = 0;
				break;
			case "mb_terminal_policy_risk_system_time_exception":
				code = 1;
				break;
			case "mb_terminal_policy_risk_system_spmm_not_open":
				code = 2;
				break;
			case "mb_terminal_policy_risk_system_open_usb":
				code = 3;
				break;
			case "mb_terminal_policy_risk_system_wifi_agent":
				code = 4;
				break;
			case "compliancel_policy_first_login":
				code = 5;
				break;
			case "compliancel_policy_another_device_access":
				code = 6;
				break;
			case "compliancel_policy_overseas_ip":
				code = 7;
				break;
			case "compliancel_policy_app_red":
				code = 8;
				break;
			case "compliancel_policy_app_black":
				code = 9;
				break;
			case "compliancel_policy_app_white":
				code = 10;
				break;
			default:
				code = -1;
				break;
		}

		switch (code) {
			case 0:
				boolean deviceStatus = DeviceUtils.isDeviceRooted();
				if (deviceStatus) {
					strategyResultBean.setRiskStatus(true);
				}
				break;
			case 1:
				if (isTimeAbnormal()) {
					strategyResultBean.setRiskStatus(true);
				}
				break;
			case 2:
				//手机锁屏未开启的风险
				if (!DeviceUtils.isDeviceSecure()) {
					strategyResultBean.setRiskStatus(true);
				}
				break;
			case 3:
				//手机USB调试功能已打开的风险
				if(DeviceUtils.isUSBDebugSetting(AppContextHolder.getContext())){
					strategyResultBean.setRiskStatus(true);
				}
				break;
			case 4:
				//手机系统代理已选的风险
				if(NetworkUtils.isWifiProxy()){
					strategyResultBean.setRiskStatus(true);
				}
				break;
		}

		// A risky policy whose action is neither mantle_deny nor upload_log lands in no list.
		if (strategyResultBean.isRiskStatus()) {
			if ("mantle_deny".equals(strategyResultBean.getPolicyAction())) {
				strategyList.addMantleDenyInfo(strategyResultBean);
			} else if ("upload_log".equals(strategyResultBean.getPolicyAction())) {
				strategyList.addUploadLogInfo(strategyResultBean);
			}
		} else {
			strategyList.addSafeInfo(strategyResultBean);
		}
	}

	/**
	 * Uploads only the difference from the last successful upload. For example, if the stored set
	 * is A, B and the current one is B, C, then C is sent with status 1, A with status 2 and B not
	 * at all, and B, C becomes the stored set. With no change there is no request, and after a
	 * failed upload the stored set stays. An empty list marks every stored event resolved.
	 */
	public void uploadRiskEvents(long operatorId, String operator, List riskList) {
		if (riskList == null) return;

		// 最新风险事件数据
		Map<String, StrategyResultBean> newMap = new HashMap<>();
		for (StrategyResultBean bean : (List<StrategyResultBean>) riskList) {
			// A later bean with the same policy code replaces an earlier one.
			newMap.put(bean.getPolicyCode(), bean);
		}

		// 上次上传的风险事件数据
		List<RiskUploadLogBean.EventMsgBean> lastUploadEvents = PrefsUtils.getUploadRiskEventList();
		Map<String, RiskUploadLogBean.EventMsgBean> lastMap = new HashMap<>();
		if (lastUploadEvents != null) {
			for (RiskUploadLogBean.EventMsgBean bean : lastUploadEvents) {
				lastMap.put(bean.getPolicyCode(), bean);
			}
		}

		Set<RiskUploadLogBean.EventMsgBean> uploadSet = new HashSet<>();
		List<RiskUploadLogBean.EventMsgBean> needUploadList = new LinkedList<>();

		// 最新风险事件查询lastMap是否有此风险事件
		for (String key : newMap.keySet()) {
			StrategyResultBean bean = newMap.get(key);
			if (bean != null) {
				RiskUploadLogBean.EventMsgBean msg = new RiskUploadLogBean.EventMsgBean(
						bean.getPolicyName(), bean.getPolicyCode(), 1);
				// Every current risk, sent or not, goes into the set saved afterwards.
				uploadSet.add(msg);
				// 不存在，则需要上传此风险事件
				if (!lastMap.containsKey(key)) {
					needUploadList.add(msg);
				}
			}
		}

		// 上次风险事件查询newMap是否已包含有此风险事件，如没有则说明用户解决了该风险
		for (String key : lastMap.keySet()) {
			RiskUploadLogBean.EventMsgBean msg = lastMap.get(key);
			if (msg != null && !newMap.containsKey(key)) {
				msg.setRiskStatusCode(2);
				needUploadList.add(msg);
			}
		}

		UikitLog.d("StrategyCheckUtils", "handleStrategyUpload: newMap = " + newMap.keySet());
		UikitLog.d("StrategyCheckUtils", "handleStrategyUpload: lastMap = " + lastMap.keySet());
		UikitLog.d("StrategyCheckUtils", "handleStrategyUpload: needUploadList = " + needUploadList);

		// 风险事件上传，存入prefs
		if (needUploadList.size() > 0) {
			ApiResult uploadApiResult = kztUiasMgr.uploadLog(new RiskUploadLogBean(needUploadList, RiskUploadLogBean.EventType.RISK, operatorId, operator));
			UikitLog.d("uploadLog: " + uploadApiResult);
			if (uploadApiResult.isSuccess()) {
				PrefsUtils.saveUploadRiskEventList(new ArrayList<>(uploadSet));
			}
		}
	}

	/**
	 * The callback gets onSuccess and 30 first, and the upload and the save run synchronously
	 * after that. Progress 50 to 100 comes only after they finish.
	 */
	private void completeCheck(KztCallback kztCallback) {
		UikitLog.d("strategyListBean = " + this.strategyList);

		//记录本次健康检查的时间
		PrefsUtils.saveHealthCheckLastTime(System.currentTimeMillis());

		if (kztCallback != null) {
			kztCallback.onSuccess(strategyList);
			kztCallback.onProgress(30);
		}

		// 把结果上传风控接口
		SsoUserInfo userInfo = kztUiasMgr.getUserInfo();
		if (userInfo != null) {
			// The user id must parse as a long. Without user info, operator id 0 is used.
			uploadRiskEvents(Long.parseLong(userInfo.getId()), userInfo.getDisplayName(), strategyList.getUploadLogList());
		} else {
			uploadRiskEvents(0, "", strategyList.getUploadLogList());
		}

		//保存禁止挂载策略
		PrefsUtils.saveMantleDenyStrategyList(strategyList.getMantleDenyList());

		if (kztCallback != null){
			scheduleRetry(kztCallback,40);
		}


	}

	/**
	 * True when the server call fails or the clocks differ by more than 60,000 ms. Both strings
	 * are parsed in the same default zone, so times of 12:00:00 and 12:01:30 differ by 90,000 ms,
	 * which counts as abnormal.
	 */
	private boolean isTimeAbnormal() {
		//系统时间对比
		ApiResult<ServerTime> severTimeAI = kztUiasMgr.getServerTime();
		Objects.toString(severTimeAI);

		if (severTimeAI.isSuccess()) {
			ServerTime severTimeBean = severTimeAI.getResultObj();
			//服务器时间
			final String SEVER_GMT = severTimeBean.getGmtTime();
			//本地时间
			final String LOCATION_GMT = TimeUtils.getTimeByGMT();
			long serverTs = 0;
			long localTs = 0;
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date serverDate = sdf.parse(SEVER_GMT);
				Date localDate = sdf.parse(LOCATION_GMT);
				if (serverDate != null && localDate != null) {
					serverTs = serverDate.getTime();
					localTs = localDate.getTime();
				}
			} catch (ParseException e) {
				UikitLog.error(e);
			}

			// A string that failed to parse leaves its value at 0, which falls back to comparing
			// epoch millis with the server timestamp.
			if (serverTs > 0 && localTs > 0) {
				final long diff = Math.abs(localTs - serverTs);
				if (diff <= 60 * 1000) {
					return false;
				} else {
					return true;
				}
			} else {
				final long currentTimeStamp = System.currentTimeMillis();
				final String severTimeStamp = severTimeBean.getCurrentTimeZoneTimeStamp();
				final long diff = Math.abs(currentTimeStamp - Long.parseLong(severTimeStamp));
				if (diff <= 60 * 1000) {
					return false;
				} else return true;
			}

		} else return true;
	}

	/**
	 * INSTANCE is built once, on the first access to this holder, and JVM class initialization
	 * guarantees that even across threads.
	 */
	public static abstract class InstanceHolder {
		private static final StrategyChecker INSTANCE = new StrategyChecker();

		public static StrategyChecker getInstance() {
			return InstanceHolder.INSTANCE;
		}
	}
}
