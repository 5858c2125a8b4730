/*
 * Picks a serial port name from those listed by the RXTX CommPortIdentifier enumeration. The
 * private constructor collects the names and, only when two or more exist, builds and shows a
 * modal list; setVisible blocks inside the constructor until Ok or Cancel disposes it.
 * showSerialPortChooserDialog then reads the flags the constructor set: it throws when no port
 * exists, returns the single name when there is one, and otherwise returns the chosen name, or
 * null after Cancel or closing the window.
 */
import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class choose a serial port among available serial ports. If only one
 * port is available, no dialog is showed.
 */
public class SerialPortChooserDialog extends JDialog implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;

	private boolean onlyOneChoice;
	private boolean emptyChoice;

	private ArrayList<String> portNames;
	private String choosedPort = null;

	private JList<String> list;
	private JButton ok;
	private JButton cancel;

	private SerialPortChooserDialog() {
		Enumeration<?> portEnum = CommPortIdentifier.getPortIdentifiers();
		portNames = new ArrayList<String>();
		while (portEnum.hasMoreElements()) {
			CommPortIdentifier currPortId = (CommPortIdentifier) portEnum.nextElement();
			portNames.add(currPortId.getName());
		}

		// Both flags are true when no port is found, so emptyChoice must be tested before
		// onlyOneChoice.
		onlyOneChoice = portNames.size() <= 1;
		emptyChoice = portNames.size() == 0;
		// No window is built or shown for zero or one port.
		if (onlyOneChoice || emptyChoice)
			return;

		JPanel mainPanel = new JPanel(new BorderLayout());
		setModal(true);
		setTitle("Serial port chooser");

		mainPanel.add(new JLabel("Choose a serial port : "), BorderLayout.NORTH);

		DefaultListModel<String> listModel = new DefaultListModel<String>();
		for (String str : portNames) {
			listModel.addElement(str);
		}
		list = new JList<String>(listModel);
		list.addListSelectionListener(this);
		list.setVisibleRowCount(3);
		list.setLayoutOrientation(JList.VERTICAL);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPane = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(200, 100));

		mainPanel.add(scrollPane, BorderLayout.CENTER);

		JPanel borderLayoutPanel = new JPanel(new BorderLayout());
		JPanel buttonsLayout = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 3));

		ok = new JButton("Ok");
		cancel = new JButton("Cancel");
		ok.addActionListener(this);
		cancel.addActionListener(this);
		// Ok stays disabled until valueChanged sees a selection, so pressing it always reads a
		// selected value.
		ok.setEnabled(false);
		buttonsLayout.add(cancel);
		buttonsLayout.add(ok);

		borderLayoutPanel.add(buttonsLayout, BorderLayout.EAST);
		mainPanel.add(borderLayoutPanel, BorderLayout.SOUTH);

		JPanel padding = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 5));
		padding.add(mainPanel);
		add(padding);

		setResizable(false);
		pack();
		setLocationRelativeTo(null);
		// Modal, so this returns only after the dialog is disposed, and the static method reads
		// choosedPort afterwards.
		setVisible(true);
	}

	/**
	 * Show a dialog to the user to choose a serial port. This static method
	 * checks itself the number of available ports.
	 * 
	 * @return name of the choosed port
	 * @throws NoSerialPortException
	 */
	public static String showSerialPortChooserDialog() throws NoSerialPortException {
		SerialPortChooserDialog dialog = new SerialPortChooserDialog();
		if (dialog.emptyChoice)
			throw new NoSerialPortException();
		else if (dialog.onlyOneChoice)
			return dialog.portNames.get(0);
		return dialog.choosedPort;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ok) {
			choosedPort = list.getSelectedValue();
			dispose();
		} else if (e.getSource() == cancel) {
			// Cancel leaves choosedPort at null, which the static method then returns.
			dispose();
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// An index of -1 means nothing is selected; single selection mode allows at most one
		// chosen row.
		if (e.getSource() == list)
			ok.setEnabled(list.getSelectedIndex() != -1);
	}

}
