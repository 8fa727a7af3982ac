// Stand-in for the phone's IR blaster, a device that Robolectric lacks. Registered as the consumer IR
// binder service, it lets the real android.hardware.ConsumerIrManager run: it reports an emitter (or,
// when asked, none), and logs and keeps each transmit it receives.
package standin;

import android.hardware.IConsumerIrService;
import android.util.Log;

import java.util.Arrays;

public class IrBlaster extends IConsumerIrService.Default {
	private final boolean emitter;
	public int transmits;
	public int lastFrequency;
	public int[] lastPattern;

	public IrBlaster(boolean emitter) {
		this.emitter = emitter;
	}

	@Override
	public boolean hasIrEmitter() {
		return emitter;
	}

	@Override
	public void transmit(String packageName, int frequency, int[] pattern) {
		transmits++;
		lastFrequency = frequency;
		lastPattern = pattern;
		Log.i("IrBlaster", "received " + frequency + " Hz " + Arrays.toString(pattern));
	}
}
