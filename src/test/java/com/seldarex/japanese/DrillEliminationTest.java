/*
 * Drives the program's shared elimination drill through its Start Drill and Submit buttons, and
 * checks how guesses thin the shuffled deck. A test selects kana, presses Start Drill, and waits
 * for the deck to be dealt. It then types guesses with guess(), which sets the field and clicks
 * Submit in one event-thread call. checkEqual is called directly to check which spellings count as
 * right.
 */
package com.seldarex.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

public class DrillEliminationTest extends RunningProgram {
	/**
	 * The drill is the running program's single instance, so each test selects kana or deals
	 * afresh rather than trusting what an earlier test left.
	 */
	final DrillElimination drill = HiraganaCards2.drillElim;

	@Before
	public void open() throws Exception {
		show(drill);
	}

	@Test
	public void rightGuessesEmptyTheDeckAndWrongOnesShowTheRomaji() throws Exception {
		select("ka", "shi");
		// press only queues the click on the event thread, so the deck is waited for rather than
		// read at once.
		press((JButton) find(drill, JButton.class, "Start Drill"));
		waitFor(new Callable() {
			public Object call() {
				return drill.shuffled.size() == 2;
			}
		});
		// The shuffle decides the order, so the right answers are read from the deck instead of
		// being assumed.
		final Kana first = (Kana) drill.shuffled.get(0);
		Kana second = (Kana) drill.shuffled.get(1);

		guess("wrong");
		assertTrue(drill.showRomaji);
		paint(drill);
		// While the romaji shows, even the right answer is ignored.
		guess(first.name);
		assertEquals(2, drill.shuffled.size());
		waitFor(new Callable() {
			public Object call() {
				return !drill.showRomaji;
			}
		});
		// Once the romaji clears, the test expects the drill to have moved from card 0 to card 1,
		// both still in the deck.
		assertEquals(1, drill.currentKana);

		// Upper case is still right, and the right answer removes card 1, leaving index 0 current;
		// emptying the deck leaves -1.
		guess(second.name.toUpperCase());
		assertEquals(1, drill.shuffled.size());
		assertEquals(0, drill.currentKana);
		guess(first.name);
		assertEquals(0, drill.shuffled.size());
		assertEquals(-1, drill.currentKana);
		paint(drill);
	}

	@Test
	public void checkEqualAcceptsTheSpokenSpellings() {
		// The second argument is the guess: a du card takes only zu, di and zi take ji, case never
		// matters, and si is not shi.
		assertTrue(drill.checkEqual("du", "ZU"));
		assertFalse(drill.checkEqual("du", "du"));
		assertTrue(drill.checkEqual("di", "ji"));
		assertFalse(drill.checkEqual("di", "di"));
		assertTrue(drill.checkEqual("zi", "Ji"));
		assertTrue(drill.checkEqual("Shi", "shI"));
		assertFalse(drill.checkEqual("shi", "si"));
	}

	@Test
	public void startWithNothingSelectedSaysSoAndDealsNothing() throws Exception {
		pressWithNothingSelected((JButton) find(drill, JButton.class, "Start Drill"));
		assertFalse(drill.cardsExist);
		assertEquals(0, drill.shuffled.size());
		paint(drill);
		// No drill runs, so a guess is dropped and the field cleared.
		guess("a");
		assertEquals("", drill.jfGuess.getText());
	}

	/**
	 * Because setText and the click share one invokeAndWait, the Submit handler has finished when
	 * guess returns.
	 */
	private void guess(final String text) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				drill.jfGuess.setText(text);
				((AbstractButton) find(drill, JButton.class, "Submit")).doClick();
			}
		});
	}
}
