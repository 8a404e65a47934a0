/*
 * Receives the WPS third-party connection broadcast and reads its AgentState flag from the extras,
 * taking false when the flag is absent.
 */
package com.dream.wps.wps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 广播--接收 WPS 第三方连接状态广播
 */
public class AgentConnReceiver extends BroadcastReceiver {

	public static final String BROAD_THIRD_AGENT_CONN = "cn.wps.moffice.agent.connected";
	// 连接位，true为连上与第三方app的连接，false为未连上，也就是连接被断开了
	public static final String BROAD_THIRD_AGENT_STATE = "AgentState";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bunde = intent.getExtras();
		boolean iConnect = bunde.getBoolean(BROAD_THIRD_AGENT_STATE, false);
	}
}
