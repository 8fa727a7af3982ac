// Stand-in for the IR library com.obd.infrared (not served here): the unit a pattern is given in.
package com.obd.infrared.patterns;

public enum PatternType {
	/** counts of carrier cycles */
	Cycles
}
