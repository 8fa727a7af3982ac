// Stand-in for the IR library com.obd.infrared (not served here): a pattern as given, with its carrier.
package com.obd.infrared.patterns;

public class PatternConverter {
	final PatternType type;
	final int frequency;
	final int[] pattern;

	public PatternConverter(PatternType type, int frequency, int... pattern) {
		this.type = type;
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
