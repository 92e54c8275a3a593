/*
 * Forwards each mouse click on the MercadosUp button to jButton_MercadosUp_mouseClicked of the
 * given Frame_Mercados, which moves the rows.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *  sobe linhas
 */

class Frame_Mercados_jButton_MercadosUp_mouseAdapter extends MouseAdapter {
  Frame_Mercados adaptee;

  Frame_Mercados_jButton_MercadosUp_mouseAdapter(Frame_Mercados adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_MercadosUp_mouseClicked(e);
  }
}
