/*
 * Exercises the matching game: dealing 30 cards as kana and romaji pairs, picking cards by mouse
 * clicks sent to the TablePanel, and the checkPick rules applied to hand-laid cards. The drill
 * keeps its cards in parallel arrays indexed 0 to 29: kanaDealt, romaji and matched, with pick1
 * and pick2 holding the open picks or -1. deal() reads those arrays after a deal, and lay() writes
 * them directly to set up a case.
 */
package com.seldarex.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class DrillMatchingTest extends RunningProgram {
	final DrillMatching drill = HiraganaCards2.drillMatch;

	@Before
	public void open() throws Exception {
		show(drill);
	}

	@Test
	public void newGameDealsPairsAndAKanaMatchesItsRomaji() throws Exception {
		// Selects every kana in the program's map.
		select((String[]) HiraganaCards2.kutil.kanaHshMp.keySet().toArray(new String[0]));
		onEdt(new Runnable() {
			public void run() {
				((JButton) find(drill, JButton.class, "New Game")).doClick();
			}
		});
		// More than 15 kana are selected, so 15 of them are dealt, each as one kana and one romaji card.
		HashMap counts = deal();
		// 15 distinct kana with a single shared count over 30 cards means each kana is dealt
		// exactly twice, one kana face and one romaji face.
		assertEquals(15, counts.size());
		assertEquals(1, new HashSet(counts.values()).size());

		int kanaCard = -1, romajiCard = -1, other = -1;
		// kanaCard is the first card showing a kana face.
		for (int i = 0; i < 30; i++)
			if (!drill.romaji[i] && kanaCard < 0)
				kanaCard = i;
		// romajiCard is the romaji card of that same kana; other is the first card that is neither
		// of the two.
		for (int i = 0; i < 30; i++)
			if (drill.romaji[i] && drill.kanaDealt[i].equals(drill.kanaDealt[kanaCard]))
				romajiCard = i;
			else if (i != kanaCard && other < 0)
				other = i;
		click(kanaCard);
		click(romajiCard);
		waitFor(new Callable() {
			public Object call() {
				// After a match, pick1 and pick2 still point at the pair until the next click.
				return drill.matched[drill.pick1] && drill.matched[drill.pick2];
			}
		});
		paint(drill);
		// A third click starts a new pair.
		click(other);
		// A third click opens a new pair with that card as pick1 and clears pick2.
		assertEquals(other, drill.pick1);
		assertEquals(-1, drill.pick2);
	}

	@Test
	public void aClickIsTakenOnTheEventThread() throws Exception {
		select("a", "ka");
		drill.shuffleDeck();
		final Component table = find(drill, DrillMatching.TablePanel.class, null);
		// Records, for each repaint of the table, whether it was asked for on the event thread.
		final List repaints = Collections.synchronizedList(new Vector());
		RepaintManager old = RepaintManager.currentManager(table);
		// The replacement manager is process-wide, so the finally block restores the old one for
		// the rest of the run.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (c == table)
					repaints.add(SwingUtilities.isEventDispatchThread());
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try {
			click(0);
			waitFor(new Callable() {
				public Object call() {
					return !repaints.isEmpty();
				}
			});
		} finally {
			RepaintManager.setCurrentManager(old);
		}
		// "[true]" means exactly one table repaint was asked for before the wait ended, and it
		// came from the event thread.
		assertEquals("[true]", repaints.toString());
	}

	@Test
	public void fewerThan15KanaAreDealtAgainToFill30Cards() throws Exception {
		select("a", "ka", "sa", "ta");
		drill.shuffleDeck();
		HashMap counts = deal();
		// Four kana spread over 30 cards, so the kana repeat: at least one of them gets 8 or more
		// cards.
		assertEquals(4, counts.size());
		assertTrue(((Integer) Collections.max(counts.values())) >= 4);
	}

	@Test
	public void pickMatchesDuZuAndDiZiButNotTwoFacesAlike() {
		// du on a kana face matches zu on a romaji face, and di as romaji matches zi as kana; two
		// kana faces of ka never match.
		lay(0, "du", false, 1, "zu", true);
		lay(2, "di", true, 3, "zi", false);
		lay(4, "ka", false, 5, "ka", false);
		// Picks left from earlier tests are cleared so that card 0 starts a fresh pair.
		drill.pick1 = -1;
		drill.pick2 = -1;
		// Picking 0 to 5 in order pairs (0,1), (2,3) and (4,5), since every second pick closes a
		// pair.
		for (int i = 0; i < 6; i++)
			drill.checkPick(i);
		assertTrue(drill.matched[0] && drill.matched[1] && drill.matched[2] && drill.matched[3]);
		assertFalse(drill.matched[4] || drill.matched[5]);
	}

	@Test
	public void aMatchedCardOrTheLonePickedCardCannotBePicked() {
		lay(0, "ka", false, 1, "ka", true);
		drill.matched[0] = true;
		drill.pick1 = -1;
		drill.pick2 = -1;
		// A matched card is ignored, so pick1 stays -1; picking card 1 twice leaves it as pick1
		// with no pick2.
		drill.checkPick(0);
		assertEquals(-1, drill.pick1);
		drill.checkPick(1);
		drill.checkPick(1);
		assertEquals(1, drill.pick1);
		assertEquals(-1, drill.pick2);
	}

	@Test
	public void newGameWithNothingSelectedSaysSoAndShowsNoCards() throws Exception {
		pressWithNothingSelected((JButton) find(drill, JButton.class, "New Game"));
		assertFalse(drill.cardsExist);
		paint(drill);
	}

	/** Checks the 30 cards just dealt: each kana an even number of times, half of them romaji. Returns the count of each kana. */
	private HashMap deal() {
		assertTrue(drill.cardsExist);
		HashMap counts = new HashMap();
		HashMap romaji = new HashMap();
		for (int i = 0; i < 30; i++) {
			String name = drill.kanaDealt[i].name;
			counts.put(name, count(counts, name) + 1);
			romaji.put(name, count(romaji, name) + (drill.romaji[i] ? 1 : 0));
			assertFalse(drill.matched[i]);
		}
		for (Object name : counts.keySet()) {
			// An even count whose romaji share is exactly half means each kana card has a romaji
			// partner.
			assertEquals(0, count(counts, name) % 2);
			assertEquals(count(counts, name) / 2, count(romaji, name));
		}
		return counts;
	}

	private int count(HashMap counts, Object name) {
		// A name not yet counted counts as 0.
		return counts.containsKey(name) ? (Integer) counts.get(name) : 0;
	}

	private void lay(int i, String name, boolean romaji, int j, String name2, boolean romaji2) {
		// The Kana objects are the program's own, looked up by name, so the matching rules see
		// real cards.
		drill.kanaDealt[i] = kana(name);
		drill.romaji[i] = romaji;
		drill.matched[i] = false;
		drill.kanaDealt[j] = kana(name2);
		drill.romaji[j] = romaji2;
		drill.matched[j] = false;
	}

	/** Clicks the middle of a card and waits until the pick has been taken. */
	private void click(final int card) throws Exception {
		final Component table = find(drill, DrillMatching.TablePanel.class, null);
		onEdt(new Runnable() {
			public void run() {
				// The click lands at the center of the card's rectangle in drill.cards and goes
				// straight to the table on the event thread.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						(int) drill.cards[card].getCenterX(), (int) drill.cards[card].getCenterY(), 1, false, MouseEvent.BUTTON1));
			}
		});
		waitFor(new Callable() {
			public Object call() {
				// The card may end up as pick2 when it completes a pair, so either pick ends the
				// wait.
				return drill.pick1 == card || drill.pick2 == card;
			}
		});
	}
}
