package org.example.utils;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.example.Home;

/**
 * The "Sobre Alchemy" window: logo, name and the running version.
 */
public class About extends JFrame {
    /**
     * The running version, which UpdatedAlchemy compares with the latest one.
     */
    public static final double VERSION = 1.0;

    public About() {
        super("Sobre Alchemy");
        add(new JLabel(new ImageIcon(getClass().getResource("/Logo.png"))), BorderLayout.CENTER);
        add(new JLabel("Alchemy versión " + VERSION, SwingConstants.CENTER), BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(300, 250);
        setResizable(false);
        setLocationRelativeTo(Home.getInstance());
    }
}
