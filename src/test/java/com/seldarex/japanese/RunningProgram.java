package com.seldarex.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Starts the program once, through HiraganaCards2.main, for every test class in the run, and
 * dismisses its trial notice as a user would. Also gives the tests ways to find and press the
 * program's buttons and dialogs, and fails a test when any thread of the program threw.
 */
public abstract class RunningProgram {
	static final List errors = Collections.synchronizedList(new Vector());
	static NavFrame nav = null;
	/** What start-up showed: the trial notice's text, and whether the navigation window was up before it was dismissed. */
	static String trialNotice = null;
	static boolean navShownBeforeNotice = true;

	@BeforeClass
	public static synchronized void startProgram() throws Exception {
		if (nav != null)
			return;
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				e.printStackTrace();
				errors.add(e);
			}
		});
		HiraganaCards2.main(new String[0]);
		JOptionPane notice = dialog("Trial Version Only");
		for (Frame f : Frame.getFrames())
			if (f instanceof NavFrame)
				nav = (NavFrame) f;
		navShownBeforeNotice = nav.isVisible();
		trialNotice = dismiss(notice);
		waitFor(new Callable() {
			public Object call() {
				return nav.isShowing();
			}
		});
	}

	@After
	public void nothingThrew() {
		String thrown = errors.toString();
		errors.clear();
		assertEquals("the program threw", "[]", thrown);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Presses a button on the event thread; a dialog it opens keeps the press from returning, so it is not waited for. */
	static void press(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static void show(final Window w) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				w.setVisible(true);
			}
		});
	}

	/** With nothing selected, presses the button that deals the cards and dismisses the dialog that says so. */
	static void pressWithNothingSelected(AbstractButton b) throws Exception {
		select();
		press(b);
		dismiss(dialog("No Hiragana Selected"));
	}

	static void waitFor(Callable condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!Boolean.TRUE.equals(condition.call())) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** Waits for the showing dialog with this title and returns its option pane. */
	static JOptionPane dialog(final String title) throws Exception {
		final JOptionPane[] found = new JOptionPane[1];
		waitFor(new Callable() {
			public Object call() {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
						found[0] = (JOptionPane) find(w, JOptionPane.class, null);
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Presses the dialog's OK button and returns the message it showed. */
	static String dismiss(final JOptionPane pane) throws Exception {
		final Window w = SwingUtilities.getWindowAncestor(pane);
		onEdt(new Runnable() {
			public void run() {
				((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick();
			}
		});
		waitFor(new Callable() {
			public Object call() {
				return !w.isShowing();
			}
		});
		return String.valueOf(pane.getMessage());
	}

	/** The first component of this type, with this text when one is given, in a depth-first search that enters menus. */
	static Component find(Component c, Class type, String text) {
		if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))))
			return c;
		if (c instanceof Container)
			for (Component child : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : ((Container) c).getComponents()) {
				Component hit = find(child, type, text);
				if (hit != null)
					return hit;
			}
		return null;
	}

	/** Leaves just these kana selected. */
	static void select(String... names) {
		List wanted = java.util.Arrays.asList(names);
		for (Iterator i = HiraganaCards2.kutil.kanaHshMp.values().iterator(); i.hasNext();) {
			Kana k = (Kana) i.next();
			k.selected = wanted.contains(k.name);
		}
	}

	static Kana kana(String name) {
		return (Kana) HiraganaCards2.kutil.kanaHshMp.get(name);
	}

	/** Paints the window's contents off screen on the event thread, so a paint that throws fails the test. */
	static void paint(final Window w) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				BufferedImage image = new BufferedImage(w.getWidth(), w.getHeight(), BufferedImage.TYPE_INT_RGB);
				w.paint(image.getGraphics());
			}
		});
	}
}
