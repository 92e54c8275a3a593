/*
 * Passes mouse clicks to Frame_QuadrosTecn_2's jButton_QuadrosTecn_1Ins_mouseClicked, using the
 * adaptee frame given at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_QuadrosTecn_2_jButton_QuadrosTecn_1Ins_mouseAdapter
    extends MouseAdapter {
  Frame_QuadrosTecn_2 adaptee;

  Frame_QuadrosTecn_2_jButton_QuadrosTecn_1Ins_mouseAdapter(Frame_QuadrosTecn_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_QuadrosTecn_1Ins_mouseClicked(e);
  }
}
