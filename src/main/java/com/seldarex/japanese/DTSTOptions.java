/*
 * Options window that writes the user's choices straight into fields of the shared
 * HiraganaCards2.drillTST object. A text field sets the integer pause, committed on Enter or when
 * focus leaves. Three grouped radio buttons set kanaView to the string "Hiragana", "Romaji" or
 * "Mixed". The controls' starting values only appear on screen; drillTST changes only when the
 * user commits a value or clicks a button. A bad number is reverted to the pause currently stored.
 */
package com.seldarex.japanese;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

public class DTSTOptions extends JFrame
{
	public DTSTOptions(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setLocation(150, 150);
		
		final JPanel contentPane = new GenericPanel(this);
		SpringLayout sp = new SpringLayout();
		contentPane.setLayout(sp);
		
		final JPanel juOptions = new GenericPanel3(this);
		juOptions.setLayout(new GridLayout(0,1));
		
		juOptions.add(new JLabel("Seconds between each hiragana display change:"));
		
		final JPanel juSecondsPanel = new JPanel(); 
		juSecondsPanel.setLayout(new FlowLayout());
		// Displays 5 at start, but this is not written to drillTST.pause until the field is
		// committed.
		final JTextField jt = new JTextField("5");
		jt.setColumns(5);
		jt.addFocusListener(new FocusListener()
		{
			public void focusGained(FocusEvent fe)
			{
				return;
			}

			// Commits when focus leaves the field. Text such as "abc" makes parseInt throw, and
			// the field is reset to the stored pause. Any integer that parses, including 0 or a
			// negative one, is stored as it is.
			public void focusLost(FocusEvent fe)
			{
				try
				{
					int value = Integer.parseInt(jt.getText().trim());
					HiraganaCards2.drillTST.pause = value;
				}
				catch(Exception e)
				{
					jt.setText(Integer.toString(HiraganaCards2.drillTST.pause));
				}
			}
		});
		// Enter commits exactly as leaving the field does, so a value takes effect without moving
		// focus.
		jt.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				try
				{
					int value = Integer.parseInt(jt.getText().trim());
					HiraganaCards2.drillTST.pause = value;
				}
				catch(Exception e)
				{
					jt.setText(Integer.toString(HiraganaCards2.drillTST.pause));
				}
			}
		});
		juSecondsPanel.add(jt);
		juOptions.add(juSecondsPanel);
		
		JLabel jlKanaOptions = new JLabel("View to be quizzed on:");
		juOptions.add(jlKanaOptions);
		// The group keeps exactly one button selected, and each button's listener writes its own
		// label string into kanaView; these three strings are the only values this window ever
		// assigns.
		ButtonGroup bg = new ButtonGroup();
		final JRadioButton jrb1 = new JRadioButton("Hiragana", true);
		final JRadioButton jrb2 = new JRadioButton("Romaji", false);
		final JRadioButton jrb3 = new JRadioButton("Mixed", false);
		bg.add(jrb1);
		bg.add(jrb2);
		bg.add(jrb3);
	
		juOptions.add(jrb1);
		juOptions.add(jrb2);
		juOptions.add(jrb3);
		
		// Action listeners fire only on user clicks, so the starting Hiragana selection does not
		// set kanaView.
		jrb1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				HiraganaCards2.drillTST.kanaView = "Hiragana";
			}
		});
		jrb2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				HiraganaCards2.drillTST.kanaView = "Romaji";
			}
		});
		jrb3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				HiraganaCards2.drillTST.kanaView = "Mixed";
			}
		});
		
		contentPane.add(juOptions);
		
		sp.putConstraint(SpringLayout.WEST, juOptions, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, juOptions, 0, SpringLayout.NORTH, contentPane);
		
		// Tying the pane's bottom and right edges to the options panel lets pack() size the window
		// to it.
		sp.putConstraint(SpringLayout.SOUTH, contentPane, 0, SpringLayout.SOUTH, juOptions);
		sp.putConstraint(SpringLayout.EAST, contentPane, 0, SpringLayout.EAST, juOptions);
	
		getContentPane().add(contentPane);		
		
		setResizable(false);
		pack();
	}
	
	private static class GenericPanel extends JPanel
    {
    	private final DTSTOptions options;
    	
    	private GenericPanel(DTSTOptions options)
    	{
    		this.options = options;
    	}
    	
		/**
		 * Gives a 10-pixel margin around the options column.
		 */
		public Insets getInsets()
		{
			return new Insets(10,10,10,10);
		}
	}
	
	private static class GenericPanel2 extends JPanel
	{
		private final DTSTOptions options;
    	
    	private GenericPanel2(DTSTOptions options)
    	{
    		this.options = options;
    	}
    	
		public Insets getInsets()
		{
			return new Insets(10,0,0,0);
		}
	}
	
	private static class GenericPanel3 extends JPanel
	{
		private final DTSTOptions options;
    	
    	private GenericPanel3(DTSTOptions options)
    	{
    		this.options = options;
    	}
    	
		public Insets getInsets()
		{
			return new Insets(0,0,0,0);
		}
	}
}
