/*
 * Prints card details, subscribes to volume index 1 changes, reads one email, then sets and
 * rereads that volume.
 */
import com.caldanor.qin.*;

public class Example {
	public static void main(String[] args) {
		System.out.println(QinCa.caName() + " " + QinCa.cardID() + " status " + QinCa.cardStatus());
		// The event suffix matches setVolume's second argument below.
		QinEvent.registerEvent(6, new String[] {"getVolume.1"}, (f, id, v) -> System.out.println(id + " now " + v));
		System.out.println("mail: " + QinCa.getEmailContent(1));
		QinData.setVolume(25, 1);
		System.out.println("volume " + QinData.getVolume(1));
	}
}
