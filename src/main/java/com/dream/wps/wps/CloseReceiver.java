/*
 * Handles the broadcast sent when a WPS document is closed: it stores the view progress, scale,
 * scroll offsets and sending package from the intent extras in SettingPreference. Then, unless the
 * deleteFile setting is false, it deletes the path saved under CloseFile. The static deleteFile
 * removes a single file, or a whole directory tree depth-first.
 */
package com.dream.wps.wps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import torrirex.SettingPreference;

import java.io.File;

public class CloseReceiver extends BroadcastReceiver {

	SettingPreference settingPreference;

	/**
	 * 删除文件或文件夹
	 *
	 * @param folderPath 完整绝对路径
	 */
	public static void deleteFile(String folderPath) {
		File file = new File(folderPath);
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				// Children are removed first because File.delete fails on a non-empty directory;
				// the delete after the branch then removes the emptied folder itself.
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i].getAbsolutePath());
				}
			}
			file.delete();
		} else {
			System.out.println("FileHelperEx deleteFile 文件不存在！ " + folderPath);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		settingPreference = new SettingPreference(context);
		// Any exception, such as absent extras, is printed and the steps after it are skipped, so
		// nothing may be deleted.
		try {
			String filePath = settingPreference.getSettingParam("CloseFile", "");
			String packageName = intent.getExtras().getString("ThirdPackage");
			float viewProgress = intent.getExtras().getFloat("ViewProgress");
			float viewScale = intent.getExtras().getFloat("ViewScale");
			int viewScrollX = intent.getExtras().getInt("ViewScrollX");
			int viewScrollY = intent.getExtras().getInt("ViewScrollY");

			settingPreference.setSettingParam("ViewProgress", viewProgress);
			settingPreference.setSettingParam("ViewScale", viewScale);
			settingPreference.setSettingParam("ViewScrollX", viewScrollX);
			settingPreference.setSettingParam("ViewScrollY", viewScrollY);
			settingPreference.setSettingParam("ThirdPackage", packageName);

			// 从WPS关闭后删除缓存的文件
			boolean deleteFile = settingPreference.getSettingParam("deleteFile", true);
			if (deleteFile) {
				deleteFile(filePath);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
