// Stand-in for the IR library com.obd.infrared, which no registry here serves: a small working
// replacement with only the members MainActivity calls. Writes each message to logcat under its tag.
package com.obd.infrared.log;

import android.util.Log;

public class LogToAir {
	private final String tag;

	public LogToAir(String tag) {
		this.tag = tag;
	}

	public void log(String message) {
		Log.d(tag, message);
	}
}
