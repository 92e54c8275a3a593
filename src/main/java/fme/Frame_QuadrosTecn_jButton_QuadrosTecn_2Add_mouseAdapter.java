/*
 * Forwards mouse clicks on the new-line button to Frame_QuadrosTecn, which then calls
 * CBData.QuadrosTecn_Conj.on_add_row.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_QuadrosTecn_jButton_QuadrosTecn_2Add_mouseAdapter extends MouseAdapter {
  Frame_QuadrosTecn adaptee;
  
  Frame_QuadrosTecn_jButton_QuadrosTecn_2Add_mouseAdapter(Frame_QuadrosTecn adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_QuadrosTecn_2Add_mouseClicked(e);
  }
}
