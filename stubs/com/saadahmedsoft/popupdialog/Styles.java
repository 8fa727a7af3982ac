// Stand-in for the popup dialog library com.saadahmedsoft.popupdialog (not served here): its dialog styles.
package com.saadahmedsoft.popupdialog;

public enum Styles {
	ALERT
}
