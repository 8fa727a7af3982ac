// Stand-in for the IR library com.obd.infrared, which no registry here serves: a small working
// replacement that sends through the phone's android.hardware.ConsumerIrManager.
package com.obd.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.obd.infrared.log.LogToAir;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class InfraRed {
	private final Context context;
	private final LogToAir log;
	private ConsumerIrManager transmitter;

	public InfraRed(Context context, LogToAir log) {
		this.context = context;
		this.log = log;
	}

	public TransmitterType detect() {
		ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		return manager != null && manager.hasIrEmitter() ? TransmitterType.ConsumerIrManager : TransmitterType.None;
	}

	public void createTransmitter(TransmitterType type) {
		transmitter = type == TransmitterType.ConsumerIrManager
				? (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE) : null;
	}

	public void transmit(TransmitInfo info) {
		if (transmitter == null) {
			log.log("No transmitter: nothing sent");
			return;
		}
		transmitter.transmit(info.frequency, info.pattern);
	}
}
