/*
 * Exercises the static CA, data and event methods through JUnit, asserting the values they are
 * expected to return after reads, setting changes, mail and pay-per-view calls. Event tests
 * register a shared callback that records each notification as id=value in the per-test list seen,
 * so their assertions compare that list. Several tests change state and then read it straight
 * back.
 */
package com.caldanor.qin;

import static com.caldanor.qin.QinCa.*;
import static com.caldanor.qin.QinData.*;
import static com.caldanor.qin.QinEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;

public class QinTest {
	private final List<String> seen = new ArrayList<>();
	/**
	 * Records each event as id=value so tests can check delivery order.
	 */
	private final Callback cb = (flags, id, value) -> seen.add(id + "=" + value);

	@Test
	public void readsCard() {
		assertEquals(asList("QinCA", 0, "op1", "w0", "e0", "ac0", "info"), asList(caName(), cardStatus(), getOperators(),
				getWallets(0), getEntitles(0), getAClistInfo(0), getCAInfoRepertory("{\"all\":1}")));
	}

	@Test
	public void changesSettings() {
		setPaired("no");
		changePin("5678");
		setRating("6");
		setWorkTime("9-22");
		assertEquals(asList("no", "9-22"), asList(getPairedStatus(), getWorkTime()));
		assertEquals(asList(0, 6), asList(checkPin("5678"), getRating()));
	}

	@Test
	public void mail() {
		assertEquals(asList("2/50", "1,2", "Bill due"), asList(getEmailNumInfo(), getEmails(), getEmailContent(2)));
		deleteEmail(2);
		deleteEmails();
		// Once deleted, the content and the list are expected to read as null rather than empty.
		assertEquals(asList(null, null), asList(getEmailContent(2), getEmails()));
		registerEvent(6, new String[] {"emailLocked"}, cb);
		lockEmail();
		unlockEmail();
		assertEquals(asList("emailLocked=1", "emailLocked=0"), seen);
	}

	@Test
	public void payPerView() {
		bookIPP("7");
		assertEquals(asList("ipp7", "7"), asList(getInquireIPP(), getViewedIPPs()));
		cancelIPP("7");
		assertNull(getViewedIPPs());
	}

	@Test
	public void feed() {
		assertEquals(asList("feed1", 0, 0), asList(getFeedDataInfo(1), readFeedDataInfo(1), writeFeedDataInfo(1)));
	}

	@Test
	public void detitles() {
		delDetitle(1, 1);
		delDetitles(2);
		assertEquals(asList(null, null), asList(getDetitleInfo(1), getDetitleInfo(2)));
	}

	@Test
	public void refreshReadsCardAgain() {
		deleteEmails();
		// Refresh is expected to reload mail from the card, restoring both messages deleted above.
		CARefresh();
		assertEquals("1,2", getEmails());
	}

	@Test
	public void dataAndSystem() {
		set("lang", "en");
		setSystem("tz", "+8");
		assertEquals(asList("en", "+8"), asList(query("lang", null), getSystem("tz")));
	}

	@Test
	public void volumeAndSoundChannel() {
		setVolume(30, 1);
		setSoundChannel(2, "left");
		assertEquals(asList(30, "left"), asList(getVolume(1), getSoundChannel(2)));
	}

	@Test
	public void resumes() {
		registerEvent(6, new String[] {"resume"}, cb);
		resume("tv");
		assertEquals(asList("resume=tv"), seen);
	}

	@Test
	public void storageKeepsFieldUntilDeleted() {
		setStorage("k", "a");
		setStorage("k", "b");
		// Reading with true returns the value and then deletes it, so the third read finds null;
		// the second write replaced the first.
		assertEquals(asList("b", "b", null), asList(getStorage("k", false), getStorage("k", true), getStorage("k", false)));
	}

	@Test
	public void eventsUntilUnregistered() {
		String[] events = {"getVolume.3"};
		registerEvent(6, events, cb);
		setVolume(10, 3);
		// Only the write made before unregistering should reach the callback.
		unregisterEvent(6, events, cb);
		setVolume(20, 3);
		assertEquals(asList("getVolume.3=10"), seen);
	}

	@Test
	public void registerEventRules() {
		String[] x = {"x"};
		// Null or empty event arrays and a null callback are each rejected with -1.
		assertEquals(asList(-1, -1, -1), asList(registerEvent(6, null, cb), registerEvent(6, new String[0], cb),
				registerEvent(6, x, null)));
		for (int flags : new int[] {1, 6, 0}) {
			// Clearing both static listeners shows which ones each flag value creates: 1 gives
			// only scan, 6 only ca, and 0 both.
			QinEvent.scan = null;
			QinEvent.ca = null;
			registerEvent(flags, x, cb);
			assertEquals(flags != 6, QinEvent.scan != null);
			assertEquals(flags != 1, QinEvent.ca != null);
		}
	}

	@Test
	public void mistakes() {
		assertEquals(asList(-1, -1), asList(checkPin("0000"), deleteEmail(9)));
	}
}
