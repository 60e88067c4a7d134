/*
 * Builds a fixed-size window showing a splash image with a column of text lines stacked under it.
 * SpringLayout pins the image to the top-left corner and the text block directly beneath it. It
 * ties the content pane's bottom edge to the text and its right edge to the image, so pack() sizes
 * the window from those two children.
 */
package com.seldarex.japanese;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

public class AboutJFrame extends JFrame
{	
	public AboutJFrame(String title)
	{
		super(title);
		// Closing only hides the frame, so the same instance can be shown again without being
		// rebuilt.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setLocation(150, 150);
		
		// This outer panel reports 10-pixel insets on every side, which gives a margin around the
		// image and text.
		final JPanel contentPane = new GenericPanel(this);
		SpringLayout sp = new SpringLayout();
	
		contentPane.setLayout(sp);

		// The image is looked up through the system class loader, so images/splash.gif has to be
		// on the class path.
		ImageIcon ii = new ImageIcon(ClassLoader.getSystemResource("images/splash.gif"));
		JLabel label = new JLabel(ii);
		contentPane.add(label);
	
		// Its 10-pixel top inset puts a gap between the image and the first text line.
		JPanel labels = new GenericPanel2(this);
		// Zero rows and one column give each label its own equal-height row, so the labels holding
		// a single space act as blank spacer lines.
		labels.setLayout(new GridLayout(0,1));
		
		labels.add(new JLabel("Hiragana Cards version 2 ** TRIAL VERSION **"));
		labels.add(new JLabel("Copyright 2005 by Example Works"));
		labels.add(new JLabel(" "));
		labels.add(new JLabel("This is a demo version. It may be freely distributed."));
		labels.add(new JLabel(" "));
		labels.add(new JLabel("All other rights reserved."));
		labels.add(new JLabel(" "));
		labels.add(new JLabel("Visit us at www.exampleworks.example"));
		
		contentPane.add(labels);

		sp.putConstraint(SpringLayout.WEST, label, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, label, 0, SpringLayout.NORTH, contentPane);
		
		sp.putConstraint(SpringLayout.WEST, labels, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, labels, 0, SpringLayout.SOUTH, label);
		
		// Without constraints on the pane's own south and east edges, SpringLayout has nothing to
		// derive a preferred size from, and pack() could not fit the window to its contents.
		sp.putConstraint(SpringLayout.SOUTH, contentPane, 0, SpringLayout.SOUTH, labels);
		sp.putConstraint(SpringLayout.EAST, contentPane, 0, SpringLayout.EAST, label);
	
		getContentPane().add(contentPane);		
		
		setResizable(false);
		pack();
    }
    private static class GenericPanel3 extends JPanel
    {
    	private final AboutJFrame frame;
    	
    	private GenericPanel3(AboutJFrame frame)
    	{
    		this.frame = frame;
    	}
    	
		public Insets getInsets()
    	{
    		return new Insets(0,0,0,0);
    	}
    }
    
    private static class GenericPanel2 extends JPanel
    {
    	private final AboutJFrame frame;
    	
    	private GenericPanel2(AboutJFrame frame)
    	{
    		this.frame = frame;
    	}
    	
		public Insets getInsets()
    	{
    		return new Insets(10,0,0,0);
    	}
    }

	private static class GenericPanel extends JPanel
	{
    	private final AboutJFrame frame;
    	
    	private GenericPanel(AboutJFrame frame)
    	{
    		this.frame = frame;
    	}
    	
		/**
		 * Overriding getInsets fixes the margin no matter what border is set on the panel.
		 */
		public Insets getInsets()
		{
			return new Insets(10,10,10,10);
		}
	}

}
