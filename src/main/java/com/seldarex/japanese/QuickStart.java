/*
 * Builds a resizable help window whose only content is a read-only HTML page from helpPageHtml.
 * The constructor puts a JEditorPane in a scroll pane and places that in a one-column grid panel.
 * The grid panel is pinned inside an outer SpringLayout panel whose fixed 10-pixel insets give the
 * margin. Because the outer panel's south and east edges follow the inner panel, pack sizes the
 * window from the page's preferred size. Closing only hides the frame, so the same instance can be
 * shown again.
 */
package com.seldarex.japanese;

import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

/**
 * Scrollable, resizable help window that shows the HTML page built by helpPageHtml.
 */
public class QuickStart extends JFrame {
	
	public QuickStart(final String windowLabel) {
		super(windowLabel);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setLocation(150,150);
		
		GenericPanel ours = new GenericPanel(this);
		SpringLayout layout = new SpringLayout();
		ours.setLayout(layout);
		
		
		//////////////////////////////////////////////////
		// labels panel
		//////////////////////////////////////////////////
		GenericPanel3 labelsPanel = new GenericPanel3(this);
		// GridLayout(0,1) means any number of rows in a single column; with one child, the scroll
		// pane fills the whole panel.
		labelsPanel.setLayout(new GridLayout(0,1));
		
		JEditorPane jep = new JEditorPane();
		// Setting an HTML content type before setText makes the pane parse the string as HTML
		// markup rather than show it as plain text.
		jep.setContentType("text/html; charset=EUC-JP");
		jep.setText(helpPageHtml());
		// After setText the caret can sit at the end of the document; moving it to 0 keeps the
		// scroll pane showing the top of the page.
		jep.setCaretPosition(0);
		jep.setEditable(false);
		labelsPanel.add(new JScrollPane(jep));
		
		ours.add(labelsPanel);

		// West and north tie the inner panel to the outer panel's inset corner; SpringLayout
		// offsets children by the parent's insets, so 0 here still leaves the 10-pixel margin.
		layout.putConstraint(SpringLayout.WEST, labelsPanel, 0, SpringLayout.WEST, ours);
		layout.putConstraint(SpringLayout.NORTH, labelsPanel, 0, SpringLayout.NORTH, ours);
		// Tying the outer panel's south and east edges to the inner panel makes the outer
		// preferred size equal the content plus insets, which is what pack measures.
		layout.putConstraint(SpringLayout.SOUTH, ours, 0, SpringLayout.SOUTH, labelsPanel);
		layout.putConstraint(SpringLayout.EAST, ours, 0, SpringLayout.EAST, labelsPanel);
		//////////////////////////////////////////////////
		// end labels panel
		//////////////////////////////////////////////////
		
		
		getContentPane().add(ours);
		// Resizing is allowed so the user can enlarge the scroll pane to see more of the page at
		// once.
		setResizable(true);
		pack();
	}
	
	
	/**
	 * Appends fixed HTML in display order: a centred image, paragraphs on how the option selection
	 * applies to each drill when it is next started, a rule, then notice and contact text.
	 */
	private static String helpPageHtml() {
		
		// The system class loader returns a full URL, so the img src works even though the HTML
		// text has no base location of its own.
		URL url = ClassLoader.getSystemResource("images/splash.gif");
		
		StringBuffer sb = new StringBuffer();
		sb.append("");
		sb.append("<center>");
		sb.append("<img src=\"");
		sb.append(url.toString());
		sb.append("\" border=1 vspace=10 hspace=5>");
		sb.append("</center>");
		
		sb.append("<br><br> " );
		sb.append("Welcome to <i>Hiragana Cards 2</i><br><br>" );
		
		sb.append("Important to note, first off, is that you may ");
		sb.append("choose which hiragana you wish to study by changing ");
		sb.append("the hiragana selected under Options in the main menu. ");
		sb.append("These changes of selected hiragana do not take effect ");
		sb.append("until after you click the 'Start', 'Start Drill' or ");
		sb.append("'New Game' buttons in the drill you wish to do.");
		sb.append("<br><br>");
		
		sb.append("For instance, if you wish to practice using the ");
		sb.append("\"Matching Drill\", you would first select the ");
		sb.append("hiragana that you wish to choose, then you would ");
		sb.append("click \"New Game\" to start a new matching drill with ");
		sb.append("the newly selected hiragana.");
		sb.append("<br><br>");
		
		sb.append("The default is to practice all hiragana.");
		sb.append("<br><br>");
		
		sb.append("\"Timed Self Test\" tests you on the hiragana ");
		sb.append("selected before you clicked the \"Start\" button. ");
		sb.append("Follow the instructions on the screen.");
		sb.append("<br><br>");

		sb.append("\"Elimination\" tests you on the hiragana ");
		sb.append("selected before you clicked the \"Start Drill\" button. ");
		sb.append("Follow the instructions on the screen.");
		sb.append("<br><br>");
		
		sb.append("\"Matching\" tests you on the hiragana ");
		sb.append("selected before you clicked the \"New Game\" button. ");
		sb.append("Match the hiragana to the romaji (romanization) by ");
		sb.append("selecting cards until all matches are found. ");
		sb.append("Because the number of hiragana you have selected to ");
		sb.append("drill on may be larger ");
		sb.append("than the number of cards in the game, ");
		sb.append("you are not tested on all ");
		sb.append("selected hiragana sometimes.");
		sb.append("<br><br>");
		
		sb.append("<br><br>" );
		sb.append("<center><hr width=\"80%\"></center>");
		sb.append("<br><br>" );
		
		sb.append("'<i>Hiragana Cards 2</i>' copyright 2004 by Pat Morgan. " );
		sb.append("Permission to use on one computer \"as is\" is given. All other rights reserved.");
		sb.append("<br><br>");
		sb.append("Thank you for your interest in <i>Hiragana Cards 2</i>. ");
		sb.append("This is version ");sb.append("1.0");sb.append(".<br><br>");
		sb.append("Send questions, comments or requests to sales@cardsoftware.example<br><br>");
		sb.append("This product includes software developed by the Apache Software Foundation (http://www.apache.org/). ");
		sb.append("Specifically it contains the xmlrpc implementation maintained by Apache Software Foundation. "); 
		sb.append("See the JAR file for the license by which those libraries are distributed.");
		sb.append("<br><br>");
		sb.append("Thank you for choosing <i>Hiragana Cards 2</i>." );
		return sb.toString();
	}
	
	
	private static class GenericPanel extends JPanel {
		
		private final QuickStart frame;
		
		private GenericPanel(final QuickStart frame) {
			super();
			this.frame = frame;
		}
	
		/**
		 * Fixed insets on every side; SpringLayout reads these both when placing the child and
		 * when computing the preferred size.
		 */
		public Insets getInsets() {
			return new Insets(10,10,10,10);
		}
	}
	

	
	private static class GenericPanel3 extends JPanel {
		
		private final QuickStart frame;
		
		private GenericPanel3(final QuickStart frame) {
			super();
			this.frame = frame;
		}
	
		/**
		 * Zero insets let the scroll pane reach the panel edges; the only margin comes from the
		 * outer panel.
		 */
		public Insets getInsets() {
			return new Insets(0,0,0,0);
		}
	}

}
