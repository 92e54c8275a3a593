/*
 * Clears the selected cell of the JTable that fired the event to an empty string when Delete is
 * pressed.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/** Teclas dos quadros: Delete apaga o conteúdo da célula seleccionada */
class TableKeyListener extends KeyAdapter {
	CBTabela t;

	TableKeyListener(CBTabela _t) {
		t= _t;
	}

	public void keyPressed(KeyEvent e) {
		JTable j= (JTable) e.getSource();
		// Ignored while a cell is being edited, so Delete stays with the open editor.
		if (e.getKeyCode()!=KeyEvent.VK_DELETE || j.isEditing()) return;
		int r= j.getSelectedRow(), c= j.getSelectedColumn();
		// No selection (index -1) or a read-only cell leaves the table unchanged.
		if (r>=0 && c>=0 && j.isCellEditable(r, c)) j.setValueAt("", r, c);
	}
}
