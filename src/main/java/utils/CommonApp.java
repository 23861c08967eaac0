/*
 * Application subclass that stores its own instance in a static field during onCreate.
 */
package utils;

import android.app.Application;

/**
 * Description:应用Application的基础类
 * <p>
 */
public class CommonApp extends Application {
	public static CommonApp app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}
}
