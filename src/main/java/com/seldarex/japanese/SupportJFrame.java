/*
 * Builds a small fixed-size window showing two lines of contact text. The labels sit in a
 * one-column grid panel pinned inside an outer SpringLayout panel with 10-pixel insets. The outer
 * panel's south and east edges follow the inner panel, so pack sizes the window to the text.
 * Closing only hides the frame.
 */
package com.seldarex.japanese;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

public class SupportJFrame extends JFrame {
	
	public SupportJFrame(final String windowLabel) {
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
		// Zero rows with one column means each added label becomes a new row, so the grid grows
		// with the label count.
		labelsPanel.setLayout(new GridLayout(0,1));
		labelsPanel.add(new JLabel("Email questions or comments to sales@cardsoftware.example,"));
		labelsPanel.add(new JLabel("or visit us at www.cardsoftware.example"));		
		
		ours.add(labelsPanel);

		// Offsets of 0 place the labels at the outer panel's inset corner; SpringLayout adds the
		// 10-pixel insets itself.
		layout.putConstraint(SpringLayout.WEST, labelsPanel, 0, SpringLayout.WEST, ours);
		layout.putConstraint(SpringLayout.NORTH, labelsPanel, 0, SpringLayout.NORTH, ours);
		// These two constraints make the outer panel's preferred size follow the labels, which
		// pack then uses.
		layout.putConstraint(SpringLayout.SOUTH, ours, 0, SpringLayout.SOUTH, labelsPanel);
		layout.putConstraint(SpringLayout.EAST, ours, 0, SpringLayout.EAST, labelsPanel);
		//////////////////////////////////////////////////
		// end labels panel
		//////////////////////////////////////////////////
		
		
		getContentPane().add(ours);
		// The window stays at the size pack computes from the labels.
		setResizable(false);
		pack();
	}
	

	
	
	private static class GenericPanel extends JPanel {
		
		private final SupportJFrame frame;
		
		private GenericPanel(final SupportJFrame frame) {
			super();
			this.frame = frame;
		}
	
		public Insets getInsets() {
			return new Insets(10,10,10,10);
		}
	}
	

	private static class GenericPanel2 extends JPanel {
		
		private final SupportJFrame frame;
		
		private GenericPanel2(final SupportJFrame frame) {
			super();
			this.frame = frame;
		}
	
		/**
		 * Adds a 10-pixel gap above the content only.
		 */
		public Insets getInsets() {
			return new Insets(10,0,0,0);
		}
	}
	
	private static class GenericPanel3 extends JPanel {
		
		private final SupportJFrame frame;
		
		private GenericPanel3(final SupportJFrame frame) {
			super();
			this.frame = frame;
		}
	
		public Insets getInsets() {
			return new Insets(0,0,0,0);
		}
	}

}
