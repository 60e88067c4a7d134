/*
 * Checks the timed self test: its options window setting pause and kanaView, and a Start run over
 * two kana that ends with the answers frame. run() sets the view, clicks Start on the event
 * thread, and waits until the answers frame shows and Start is enabled again. It then reads the
 * frame's private answers list by reflection and pages through it. The drill is shared across
 * tests, so each test puts pause and kanaView back as it found them.
 */
package com.seldarex.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class DrillTimedSelfTestTest extends RunningProgram {
	final DrillTimedSelfTest drill = HiraganaCards2.drillTST;

	@Before
	public void answersClosed() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Hiding the answers frame keeps a frame from an earlier run from ending run()'s
				// wait too early.
				drill.answersDisplay.setVisible(false);
				drill.setVisible(true);
			}
		});
	}

	@Test
	public void optionsSetThePauseAndTheView() throws Exception {
		// The options window's first text field is the one for seconds.
		final JTextField seconds = (JTextField) find(HiraganaCards2.optionsTST, JTextField.class, null);
		onEdt(new Runnable() {
			public void run() {
				// Spaces around the number are accepted: " 3 " gives a pause of 3.
				seconds.setText(" 3 ");
				seconds.postActionEvent();
			}
		});
		assertEquals(3, drill.pause);
		// Text that is not a number reverts when the field loses the focus.
		onEdt(new Runnable() {
			public void run() {
				HiraganaCards2.optionsTST.setVisible(true);
				seconds.setText("three");
				// The field must own the focus first, or transferFocus would bring no focus loss
				// to revert on.
				seconds.requestFocus();
			}
		});
		waitFor(new Callable() {
			public Object call() {
				return seconds.isFocusOwner();
			}
		});
		onEdt(new Runnable() {
			public void run() {
				seconds.transferFocus();
			}
		});
		waitFor(new Callable() {
			public Object call() {
				// The field goes back to "3", the last good value, and the pause stays 3.
				return "3".equals(seconds.getText());
			}
		});
		assertEquals(3, drill.pause);
		// Each radio button sets kanaView to its own label.
		for (String view : new String[] {"Romaji", "Mixed", "Hiragana"}) {
			final JRadioButton b = (JRadioButton) find(HiraganaCards2.optionsTST, JRadioButton.class, view);
			onEdt(new Runnable() {
				public void run() {
					b.doClick();
				}
			});
			assertEquals(view, drill.kanaView);
		}
		drill.pause = DrillTimedSelfTest.DEFAULT_PAUSE;
	}

	@Test
	public void startShowsEachCardOnceThenTheAnswers() throws Exception {
		select("ka", "shi");
		// A one-second pause keeps the run well inside waitFor's 15-second limit.
		drill.pause = 1;
		// With two answers, Next goes from #1 to #2, Next again wraps to #1, and Previous wraps
		// back to #2; the Hiragana view tags each answer romaji, the Romaji view kana.
		assertEquals(Arrays.asList("Next:#2", "Next:#1", "Previous:#2"), run("Hiragana", "ka:romaji", "shi:romaji"));
		run("Romaji", "ka:kana", "shi:kana");
		drill.kanaView = "Hiragana";
		drill.pause = DrillTimedSelfTest.DEFAULT_PAUSE;
	}

	@Test
	public void startWithNothingSelectedSaysSoAndShowsNoAnswers() throws Exception {
		// The answers of a finished run still show when Start finds nothing selected.
		select("ka", "shi");
		drill.pause = 1;
		// Leaves an answers frame showing from a finished run, so the test can check that Start
		// with nothing selected hides it.
		run("Hiragana", "ka:romaji", "shi:romaji");
		drill.pause = DrillTimedSelfTest.DEFAULT_PAUSE;
		pressWithNothingSelected(drill.jbStart);
		// Waiting for Start to be enabled lets the press's handler finish before the frame's
		// visibility is checked.
		waitFor(new Callable() {
			public Object call() {
				return drill.jbStart.isEnabled();
			}
		});
		assertFalse(drill.answersDisplay.isVisible());
		paint(drill);
	}

	/** Runs the test in this view and returns the answer numbers shown by Next, Next and Previous. */
	private List run(String view, String... expected) throws Exception {
		drill.kanaView = view;
		onEdt(new Runnable() {
			public void run() {
				drill.jbStart.doClick();
			}
		});
		waitFor(new Callable() {
			public Object call() {
				return drill.answersDisplay.isShowing() && drill.jbStart.isEnabled();
			}
		});
		// answers is private to AnswersFrame, so it is read by reflection.
		Field answers = AnswersFrame.class.getDeclaredField("answers");
		answers.setAccessible(true);
		List shown = (List) answers.get(drill.answersDisplay);
		assertEquals(2, shown.size());
		assertEquals(new HashSet(Arrays.asList(expected)), new HashSet(shown));
		paint(drill.answersDisplay);
		final String[] pages = new String[3];
		final String[] buttons = {"Next", "Next", "Previous"};
		onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < 3; i++) {
					(i < 2 ? drill.answersDisplay.jbNext : drill.answersDisplay.jbPrevious).doClick();
					pages[i] = buttons[i] + ":" + drill.answersDisplay.jtfNumber.getText();
				}
			}
		});
		paint(drill.answersDisplay);
		return Arrays.asList(pages);
	}
}
