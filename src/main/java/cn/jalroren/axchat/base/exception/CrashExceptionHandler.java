/*
 * Installs itself as the process-wide default uncaught-exception handler, and init must be called
 * with a Context before any crash for it to take effect. On a crash it logs the stack trace
 * through LogServer and writes the trace to a timestamped file under the public Downloads
 * directory. It then queues a toast with the exception message, waits three seconds and calls
 * BaseApplication.restartApp. The handler that was the default before init is kept, and it is used
 * only when the throwable is null.
 */
package cn.jalroren.axchat.base.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import cn.jalroren.axchat.SplashActivityNew;
import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.base.BaseApplication;
import cn.jalroren.axchat.toast.ToastManager;

import cn.jalroren.axchat.logger.LogServer;

import kotlin.ExceptionsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 自定义全局异常处理
 * 注释：程序崩溃时记录异常信息
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	/**
	 * 自定义异常处理类
	 */
	private static CrashExceptionHandler myCrashHandler;
	
	/**
	 * 程序的Context对象
	 */
	private Context mContext;
		
	/**
	 * 系统默认的UncaughtException处理类
	 */
	private Thread.UncaughtExceptionHandler mDefaultException;
	
	/**
	 * 获取CrashExceptionHandler实例 ,单例模式
	 */
	public static synchronized CrashExceptionHandler newInstance() {
		// Lazy singleton; the method is synchronized so that concurrent first calls still create
		// just one instance.
		if (myCrashHandler == null) {
			myCrashHandler = new CrashExceptionHandler();
		}
		return myCrashHandler;
	}
	
	/**
	 * 向系统注册异常处理
	 */
	public void init(Context context) {
		// The context is kept for restartApp, which builds its launch Intent from it.
		this.mContext = context;
		//获取系统默认的UncaughtException处理器
		mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
		//设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
		// handleExample returns false only for a null throwable, so the previous default handler
		// runs only then, and only if one existed; every other crash takes the toast-and-restart
		// branch.
		if (!handleExample(e) && mDefaultException != null) {
			/**
			 * 系统默认异常处理
			 * 若没有重写异常处理的话，程序会交给系统默认的异常处理机制来处理（程序中止运行，退出失败对话框）
			 */
			mDefaultException.uncaughtException(t, e);
		} else {
			// Failures while queuing the toast or sleeping are caught and printed, so the restart
			// below still happens.
			try {
				ToastManager.enqueue(e.getMessage());
				e.printStackTrace();
				//睡眠3秒后重启
				SystemClock.sleep(3000);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			//重启应用
			BaseApplication.restartApp();
		}
	}
	
	 /**
     * 重启应用：启动启动页，关闭IM连接并结束当前进程
     */
    private void restartApp() {
        Intent intent = new Intent(mContext, SplashActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        App.getInstance().getImSocket().close();
        //完成杀死进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

	/**
	 * Returns true after the throwable has been logged and saved, and false only when it is null.
	 * The result decides which branch uncaughtException takes.
	 */
	private boolean handleExample(Throwable ex) {
		if (ex == null) {
			return false;
		}
		//开启一个带Looper的子线程
		new Thread(() -> {
			Looper.prepare();
			Looper.loop();
		}).start();

		String msg = ExceptionsKt.stackTraceToString(ex);
		LogServer.INSTANCE.error("CrashExceptionHandler", msg);
		//保存日志文件
		saveCrashInfoToFile(ex);
		return true;
	}

	/**
	 * 保存错误信息到文件中
	 */
	private void saveCrashInfoToFile(Throwable ex) {
		// 写入异常及其所有 cause 的堆栈信息
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);

		// printStackTrace already prints the "Caused by" sections. The loop prints each cause
		// again as its own trace, so nested causes appear more than once in the file.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		long currentTimeMillis = System.currentTimeMillis();
		// The name has one-second resolution, so two crashes in the same second share one file
		// name. FileOutputStream is opened without append, so the later crash overwrites the
		// earlier one.
		String format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(currentTimeMillis);
		String fileName = "crash-" + format + ".log";
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/axchat/crash_logInfo/";
		File dir = new File(path);
		if (!dir.exists()) {
			//noinspection ResultOfMethodCallIgnored
			dir.mkdirs();
		}
		// A write failure is only printed. Crash handling carries on and the app still restarts.
		try {
			//文件输出流
			FileOutputStream fos = new FileOutputStream(path + fileName);
			//将用于输出信息的转换成byte数组
			fos.write(info.toString().getBytes());
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
